/*
 * Wraps one native address without ownership or accessors. Code in the package reads it with
 * getCPtr, where a null wrapper yields zero.
 */
package com.zenrimex.cloud.rtc;

public class SWIGTYPE_p_f_p_void_p_q_const__void_int__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_void_p_q_const__void_int__void(long cPtr, boolean futureUse) {
      swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_p_q_const__void_int__void() {
      swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_p_q_const__void_int__void obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }
}
