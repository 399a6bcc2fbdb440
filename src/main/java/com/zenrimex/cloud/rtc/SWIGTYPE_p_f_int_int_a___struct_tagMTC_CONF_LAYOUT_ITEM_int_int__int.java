/*
 * Keeps one native address as an opaque value with no owner flag, so nothing here frees it. The
 * protected no-argument constructor gives address zero, and getCPtr also maps null to zero.
 */
package com.zenrimex.cloud.rtc;

public class SWIGTYPE_p_f_int_int_a___struct_tagMTC_CONF_LAYOUT_ITEM_int_int__int {
  private long swigCPtr;

  protected SWIGTYPE_p_f_int_int_a___struct_tagMTC_CONF_LAYOUT_ITEM_int_int__int(long cPtr, boolean futureUse) {
      swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_int_int_a___struct_tagMTC_CONF_LAYOUT_ITEM_int_int__int() {
      swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_int_int_a___struct_tagMTC_CONF_LAYOUT_ITEM_int_int__int obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }
}
