/*
 * Holds the address of a native struct and exposes its fields wYear through iTzOffset as getter
 * and setter pairs. Each accessor is a direct MtcJNI call with the stored address. The constructor
 * flag sets ownership: the public constructor owns its allocation, and delete releases it at most
 * once.
 */
package com.zenrimex.cloud.rtc;

public class ST_ZOS_SYS_TIME {
  /**
   * Native address. It becomes zero after delete, and from then on the accessors pass zero to
   * MtcJNI.
   */
  private long swigCPtr;

  /**
   * When true, delete must release the native struct. It is false for addresses this wrapper only
   * borrows.
   */
  protected boolean swigCMemOwn;

  protected ST_ZOS_SYS_TIME(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to zero, so callers can pass a missing wrapper as a native null pointer.
   */
  protected static long getCPtr(ST_ZOS_SYS_TIME obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so a finalizer thread and an explicit call cannot both release the same address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcJNI.delete_ST_ZOS_SYS_TIME(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing this along with the address keeps the wrapper reachable during the call, so finalize
   * cannot delete the struct while the native call is still running.
   */
  public void setWYear(int value) {
    MtcJNI.ST_ZOS_SYS_TIME_wYear_set(swigCPtr, this, value);
  }

  public int getWYear() {
    return MtcJNI.ST_ZOS_SYS_TIME_wYear_get(swigCPtr, this);
  }

  /**
   * No range check happens on the Java side. A value such as 13 reaches the native field
   * unchanged.
   */
  public void setUcMonth(short value) {
    MtcJNI.ST_ZOS_SYS_TIME_ucMonth_set(swigCPtr, this, value);
  }

  public short getUcMonth() {
    return MtcJNI.ST_ZOS_SYS_TIME_ucMonth_get(swigCPtr, this);
  }

  public void setUcDay(short value) {
    MtcJNI.ST_ZOS_SYS_TIME_ucDay_set(swigCPtr, this, value);
  }

  public short getUcDay() {
    return MtcJNI.ST_ZOS_SYS_TIME_ucDay_get(swigCPtr, this);
  }

  public void setUcWeekDay(short value) {
    MtcJNI.ST_ZOS_SYS_TIME_ucWeekDay_set(swigCPtr, this, value);
  }

  public short getUcWeekDay() {
    return MtcJNI.ST_ZOS_SYS_TIME_ucWeekDay_get(swigCPtr, this);
  }

  public void setUcHour(short value) {
    MtcJNI.ST_ZOS_SYS_TIME_ucHour_set(swigCPtr, this, value);
  }

  public short getUcHour() {
    return MtcJNI.ST_ZOS_SYS_TIME_ucHour_get(swigCPtr, this);
  }

  public void setUcMinute(short value) {
    MtcJNI.ST_ZOS_SYS_TIME_ucMinute_set(swigCPtr, this, value);
  }

  public short getUcMinute() {
    return MtcJNI.ST_ZOS_SYS_TIME_ucMinute_get(swigCPtr, this);
  }

  public void setUcSecond(short value) {
    MtcJNI.ST_ZOS_SYS_TIME_ucSecond_set(swigCPtr, this, value);
  }

  public short getUcSecond() {
    return MtcJNI.ST_ZOS_SYS_TIME_ucSecond_get(swigCPtr, this);
  }

  public void setIMilliSecond(long value) {
    MtcJNI.ST_ZOS_SYS_TIME_iMilliSecond_set(swigCPtr, this, value);
  }

  public long getIMilliSecond() {
    return MtcJNI.ST_ZOS_SYS_TIME_iMilliSecond_get(swigCPtr, this);
  }

  public void setITzOffset(int value) {
    MtcJNI.ST_ZOS_SYS_TIME_iTzOffset_set(swigCPtr, this, value);
  }

  public int getITzOffset() {
    return MtcJNI.ST_ZOS_SYS_TIME_iTzOffset_get(swigCPtr, this);
  }

  public ST_ZOS_SYS_TIME() {
    this(MtcJNI.new_ST_ZOS_SYS_TIME(), true);
  }

}
