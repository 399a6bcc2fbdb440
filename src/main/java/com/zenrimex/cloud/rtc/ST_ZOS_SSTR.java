/*
 * Wraps a native struct through the address in swigCPtr and reads or writes its pcStr and iLen
 * fields with MtcJNI calls. The public constructor allocates the struct and owns it, and delete,
 * called by hand or by finalize, releases it at most once.
 */
package com.zenrimex.cloud.rtc;

public class ST_ZOS_SSTR {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected ST_ZOS_SSTR(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ST_ZOS_SSTR obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing the owner flag before the native call and zeroing the pointer afterwards make any
    // second delete, such as finalize after an explicit call, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcJNI.delete_ST_ZOS_SSTR(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPcStr(String value) {
    MtcJNI.ST_ZOS_SSTR_pcStr_set(swigCPtr, this, value);
  }

  public String getPcStr() {
    return MtcJNI.ST_ZOS_SSTR_pcStr_get(swigCPtr, this);
  }

  public void setILen(long value) {
    MtcJNI.ST_ZOS_SSTR_iLen_set(swigCPtr, this, value);
  }

  public long getILen() {
    return MtcJNI.ST_ZOS_SSTR_iLen_get(swigCPtr, this);
  }

  public ST_ZOS_SSTR() {
    this(MtcJNI.new_ST_ZOS_SSTR(), true);
  }

}
