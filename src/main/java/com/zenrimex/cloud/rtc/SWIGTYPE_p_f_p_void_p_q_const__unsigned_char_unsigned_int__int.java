/*
 * Stores a native address passed to the protected constructor and returns it through getCPtr,
 * which gives zero for a null wrapper. Nothing here frees the address.
 */
package com.zenrimex.cloud.rtc;

public class SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_unsigned_int__int {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_unsigned_int__int(long cPtr, boolean futureUse) {
      swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_unsigned_int__int() {
      swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_p_q_const__unsigned_char_unsigned_int__int obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }
}
