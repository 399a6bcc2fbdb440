/*
 * Wraps a native struct with the fields pucStr and iLen. pucStr is exchanged only as an opaque
 * SWIGTYPE_p_unsigned_char address, never as Java data. The public constructor owns its
 * allocation, and delete releases it at most once.
 */
package com.zenrimex.cloud.rtc;

public class ST_ZOS_USTR {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected ST_ZOS_USTR(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ST_ZOS_USTR obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcJNI.delete_ST_ZOS_USTR(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPucStr(SWIGTYPE_p_unsigned_char value) {
    // A null argument becomes address zero through getCPtr.
    MtcJNI.ST_ZOS_USTR_pucStr_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getPucStr() {
    long cPtr = MtcJNI.ST_ZOS_USTR_pucStr_get(swigCPtr, this);
    // Zero maps to null. Otherwise the wrapper is built with false, a flag its constructor
    // ignores, so the wrapper never owns or frees the bytes.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setILen(long value) {
    MtcJNI.ST_ZOS_USTR_iLen_set(swigCPtr, this, value);
  }

  public long getILen() {
    return MtcJNI.ST_ZOS_USTR_iLen_get(swigCPtr, this);
  }

  public ST_ZOS_USTR() {
    this(MtcJNI.new_ST_ZOS_USTR(), true);
  }

}
