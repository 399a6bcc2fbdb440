/*
 * Declares the static native entry points for a pack call taking two strings and a commit call
 * taking a long, a string and a boolean. It also declares the same four holder types as
 * MtcAcvDbJNI (string, number, pointer, byte array), each with new_/delete_ handle calls and field
 * accessors. The int results come straight from native code.
 */
package com.zenrimex.cloud.rtc;

public class MtcAcvJNI {
  public final static native int Mtc_AcvPack(String jarg1, String jarg2);
  public final static native int Mtc_AcvCommitJ(long jarg1, String jarg2, boolean jarg3);

  /**
   * JNI symbol names include the declaring class, so these accessors must be present in the loaded
   * library under this class's name, separately from the identical ones in MtcAcvDbJNI.
   */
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

  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
}
