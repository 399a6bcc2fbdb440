/*
 * Declares the native entry points behind MtcCliDb's configuration accessors, plus native-backed
 * holder types for pointers, numbers, strings and byte arrays. Every method is static, final and
 * native with no Java body. Calling any of them before the library that provides them is loaded
 * throws UnsatisfiedLinkError. The holder functions take a long handle together with the Java
 * holder object, which is how a Java wrapper reaches its native counterpart.
 */
package com.zenrimex.cloud.rtc;

/**
 * There are no fields or constructors, so callers use this class only through its static natives.
 */
public class MtcCliDbJNI {
  /**
   * From here through the skip-TLS pair, the natives mirror MtcCliDb one to one in name, parameter
   * types and return type. Changing a signature here needs the matching change in MtcCliDb and in
   * the native library, or the call fails with a link error at run time.
   */
  public final static native int Mtc_CliDbApplyAll();
  public final static native boolean Mtc_CliDbGetApplyChange();
  public final static native int Mtc_CliDbSetApplyChange(boolean applyChange);

  public final static native String Mtc_CliDbGetHttpProxy();
  public final static native int Mtc_CliDbSetHttpProxy(String httpProxy);

  public final static native long Mtc_CliDbGetDnsLclPort();
  public final static native int Mtc_CliDbSetDnsLclPort(long dnsLclPort);
  public final static native long Mtc_CliDbGetDnsServIp(boolean dnsServIp1);
  public final static native int Mtc_CliDbSetDnsServIp(boolean dnsServIp1, long dnsServIp);
  public final static native long Mtc_CliDbGetDnsServPort(boolean dnsServPort1);
  public final static native int Mtc_CliDbSetDnsServPort(boolean dnsServPort1, long dnsServPort);
  public final static native boolean Mtc_CliDbGetDnsUseGoogle();
  public final static native int Mtc_CliDbSetDnsUseGoogle(boolean dnsUseGoogle);

  public final static native String Mtc_CliDbGetHostMaps();
  public final static native int Mtc_CliDbSetHostMaps(String hostMaps);

  public final static native long Mtc_CliDbGetFirstConnType();
  public final static native int Mtc_CliDbSetFirstConnType(long firstConnType);
  public final static native boolean Mtc_CliDbGetStsEnable();
  public final static native int Mtc_CliDbSetStsEnable(boolean stsEnable);
  public final static native boolean Mtc_CliDbGetAsyncDns();
  public final static native int Mtc_CliDbSetAsyncDns(boolean asyncDns);
  public final static native long Mtc_CliDbGetPathAlgoType();
  public final static native int Mtc_CliDbSetPathAlgoType(long pathAlgoType);
  public final static native boolean Mtc_CliDbGetAlwaysWorkMode();
  public final static native int Mtc_CliDbSetAlwaysWorkMode(boolean alwaysWorkMode);
  public final static native boolean Mtc_CliDbGetForceLogin();
  public final static native int Mtc_CliDbSetForceLogin(boolean forceLogin);
  public final static native boolean Mtc_CliDbGetAlwaysTryAlive();
  public final static native int Mtc_CliDbSetAlwaysTryAlive(boolean alwaysTryAlive);
  public final static native boolean Mtc_CliDbGetTlsOnly();
  public final static native int Mtc_CliDbSetTlsOnly(boolean isTlsOnly);


  /**
   * Get returns int and Set takes long. Both must match the native symbols exactly, because the
   * native side reads each argument and result by its declared JNI type.
   */
  public final static native int Mtc_CliDbGetCommonMtuSize();
  public final static native int Mtc_CliDbSetCommonMtuSize(long commonMtuSize);
  public final static native int Mtc_CliDbGetAccessType();
  public final static native int Mtc_CliDbSetAccessType(long accessType);

  public final static native int Mtc_CliDbSetRootDerData(String rootDerData);
  public final static native String Mtc_CliDbGetRootDerData();
  public final static native int Mtc_CliDbSetTrustCert(String certName,String certPem);
  public final static native String Mtc_CliDbGetTrustCert(String certName);
  public final static native long Mtc_CliDbGetAgentCallLevel();
  public final static native int Mtc_CliDbSetAgentCallLevel(long agentCallLevel);
  public final static native boolean Mtc_CliDbGetSkipTlsCertVerify();
  public final static native int Mtc_CliDbSetSkipTlsCertVerify(boolean skipTlsCertVerify);

  /**
   * new_MtcPtr returns a long, and the same kind of long is what delete_MtcPtr and the MtcPtr
   * accessors receive as jarg1. The MtcNumber, MtcString and MtcByteArray groups below follow the
   * same new, delete and accessor layout.
   */
  public final static native long new_MtcPtr();
  public final static native void delete_MtcPtr(long jarg1);
  /**
   * Accessors pass both the long handle and the Java holder object (jarg1_). In the setters, jarg2
   * is the value to write.
   */
  public final static native void MtcPtr_value_set(long jarg1, MtcPtr jarg1_, long jarg2);
  public final static native long MtcPtr_value_get(long jarg1, MtcPtr jarg1_);
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
  /**
   * The byte array holder has three accessor pairs: value as a Java byte[], size as a long, and
   * data as a long. The size and data accessors move plain longs, not array contents.
   */
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
}
