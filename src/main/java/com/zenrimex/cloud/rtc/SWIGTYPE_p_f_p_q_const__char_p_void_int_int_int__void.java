/*
 * Opaque wrapper around one native address that is read only through getCPtr. Both constructors
 * store the address without ownership, and the boolean parameter of the first is unused.
 */
package com.zenrimex.cloud.rtc;

public class SWIGTYPE_p_f_p_q_const__char_p_void_int_int_int__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_q_const__char_p_void_int_int_int__void(long cPtr, boolean futureUse) {
      swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_q_const__char_p_void_int_int_int__void() {
      swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_q_const__char_p_void_int_int_int__void obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }
}
