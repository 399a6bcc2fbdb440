/*
 * Opaque holder of one native address. It has no accessors and no delete, so it never releases
 * what it points to.
 */
package com.zenrimex.cloud.rtc;

public class SWIGTYPE_p_bool {
  private long swigCPtr;

  protected SWIGTYPE_p_bool(long cPtr, boolean futureUse) {
      swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_bool() {
      swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_bool obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }
}
