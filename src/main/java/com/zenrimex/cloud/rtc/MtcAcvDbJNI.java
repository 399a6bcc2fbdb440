/*
 * Declares the static native entry points for setting a URL and for four value holder types:
 * string, number, pointer and byte array. Each holder has a new_ call that returns a long handle,
 * a delete_ call that takes that handle, and get/set pairs for its fields that take the handle
 * together with the Java wrapper object. A holder is created with new_, read or written through
 * its accessors, and released with delete_. None of these methods can be called until the native
 * library that defines them has been loaded.
 */
package com.zenrimex.cloud.rtc;

public class MtcAcvDbJNI {
  public final static native int Mtc_AcvDbSetAcvUrl(String jarg1);

  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);

  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);

  public final static native void MtcPtr_value_set(long jarg1, MtcPtr jarg1_, long jarg2);
  public final static native long MtcPtr_value_get(long jarg1, MtcPtr jarg1_);
  public final static native long new_MtcPtr();
  public final static native void delete_MtcPtr(long jarg1);

  /**
   * The byte array holder has three fields: a size, the bytes as a Java array, and a raw data
   * handle carried as a long.
   */
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
}
