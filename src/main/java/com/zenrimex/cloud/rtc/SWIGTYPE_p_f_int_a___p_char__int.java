/*
 * Keeps a native address as an opaque value. Nothing here calls, frees or inspects it, and getCPtr
 * turns null into zero.
 */
package com.zenrimex.cloud.rtc;

public class SWIGTYPE_p_f_int_a___p_char__int {
  private long swigCPtr;

  /**
   * The boolean argument is ignored; only the address is stored.
   */
  protected SWIGTYPE_p_f_int_a___p_char__int(long cPtr, boolean futureUse) {
      swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int_a___p_char__int() {
      swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_a___p_char__int obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }
}
