/*
 * Declares the Java side of a native client interface in which every member is a static native
 * method. Each call goes straight into native code through JNI and throws UnsatisfiedLinkError
 * unless a loaded native library supplies the matching symbol. The class keeps no Java fields, so
 * all client state lives behind these calls. The last group handles small native structs by a long
 * handle. A new_ method returns the handle, the value, data and size accessors take it back, and
 * the matching delete_ method receives it when the struct is done.
 */
package com.zenrimex.cloud.rtc;

/**
 * Holds no instances or state; callers use the static methods directly.
 */
public class MtcCliJNI {
  /**
   * These three calls each pass one string identifier to native code and return an int status.
   */
  public final static native int Mtc_CliApplyDevId(String jarg1);
  public final static native int Mtc_CliApplyAppId(String jarg1);
  public final static native int Mtc_CliApplySessId(String jarg1);
  public final static native int Mtc_CliGetState();
  public final static native boolean Mtc_CliGetClientLoadResult();
  public final static native boolean Mtc_CliIsReconning();
  /**
   * Open takes a string while Close, Destroy and Stop return nothing, so only Open can report a
   * failure code.
   */
  public final static native int Mtc_CliOpen(String jarg1);
  public final static native void Mtc_CliClose();
  public final static native void Mtc_CliDestroy();
  public final static native int Mtc_CliCleanTempFiles();
  /**
   * Init takes a string and a long. Both are forwarded as they are, with no Java-side checks.
   */
  public final static native int Mtc_CliInit(String jarg1, long jarg2);
  public final static native void Mtc_CliWakeup(boolean jarg1);
  public final static native void Mtc_CliRefresh();
  public final static native void Mtc_CliStop();
  /**
   * Login takes a long before its string, and Logout takes no argument and returns an int status.
   */
  public final static native int Mtc_CliLogin(long jarg1, String jarg2);
  public final static native int Mtc_CliLogout();
  public final static native void Mtc_CliNetworkChanged(int jarg1);
  public final static native long Mtc_CliDetLclIp();
  public final static native int Mtc_CliStart();
  /**
   * Drive takes one long and returns an int status.
   */
  public final static native int Mtc_CliDrive(long jarg1);
  public final static native int Mtc_CliloadJusslLib(String jarg1);
  public final static native int Mtc_CliSetKeepAlive(boolean jarg1, int jarg2);
  public final static native long Mtc_CliGetClient();
  public final static native int Mtc_CliSetProperty(String jarg1, String jarg2);
  public final static native int Mtc_CliSetPublicParam(String jarg1, String jarg2);
  public final static native String Mtc_CliGetDevId();
  public final static native String Mtc_CliGetDevIdX();
  /**
   * The callback setters each name their Java target with two strings rather than an object
   * reference. A misspelled name is therefore not caught when the Java code compiles.
   */
  public final static native int Mtc_CliCbSetJavaEvent(String jarg1, String jarg2);
  public final static native int Mtc_CliCbSetJavaPrint(String jarg1, String jarg2);
  public final static native int Mtc_CliCbSetJavaPrintX(String jarg1, String jarg2);
  /**
   * SetJavaAbort adds a long after the same two-string pair the callback setters take.
   */
  public final static native int Mtc_CliSetJavaAbort(String jarg1, String jarg2, long jarg3);
  /**
   * Unsubscribing takes only the string that subscribing takes along with a long.
   */
  public final static native int Mtc_CliSubServerMessage(String jarg1, long jarg2);
  public final static native int Mtc_CliUnsubServerMessage(String jarg1);
  public final static native int Mtc_CliSetJavaNotify(String jarg1, String jarg2);
  public final static native int Mtc_CliQueryStatus(String jarg1, long jarg2);
  public final static native String Mtc_CliGetRouterInfo();
  /**
   * The New push variant puts a long before its string, and clearing takes a single string.
   */
  public final static native int Mtc_CliSetPushParm(String jarg1);
  public final static native int Mtc_CliSetPushParmNew(long jarg1, String jarg2);
  public final static native int Mtc_CliClrPushParm(String jarg1);
  public final static native int Mtc_CliSetDevInfo(String jarg1, String jarg2);
  /**
   * new_MtcNumber returns a long handle that the MtcNumber accessors and delete_MtcNumber take
   * back as their first argument.
   */
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);
  /**
   * Each struct accessor passes both the raw long handle and the matching Java wrapper object to
   * native code.
   */
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native long new_MtcPtr();
  public final static native void delete_MtcPtr(long jarg1);
  public final static native void MtcPtr_value_set(long jarg1, MtcPtr jarg1_, long jarg2);
  public final static native long MtcPtr_value_get(long jarg1, MtcPtr jarg1_);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
  /**
   * MtcByteArray exposes three fields: data and size as longs, and value as a Java byte array.
   */
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  /**
   * value_set and value_get move a whole byte array across JNI, whereas data_get returns only a
   * long.
   */
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
}
