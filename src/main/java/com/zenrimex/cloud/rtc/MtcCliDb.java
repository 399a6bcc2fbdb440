/*
 * Exposes the client configuration store as static getters and setters. Each one passes its
 * arguments unchanged to the native method of the same name in MtcCliDbJNI and returns that
 * method's result as it is. No state is kept on the Java side, no argument is checked, and nothing
 * here fixes an order of calls, so any ordering or validation happens inside the native
 * implementation. Setters hand back the native int status without looking at it. Getters return
 * the stored value in the native method's own type.
 */
package com.zenrimex.cloud.rtc;

/**
 * Implementing MtcCliDbConstants only brings its int constants into scope without qualification.
 * The class has no fields or instance methods, and every method is static.
 */
public class MtcCliDb implements MtcCliDbConstants
{

  // Management Begin
  public static int Mtc_CliDbApplyAll()
  {
    return MtcCliDbJNI.Mtc_CliDbApplyAll();
  }

  /**
   * Each read and write of this flag crosses into native code. No Java field mirrors it, so the
   * value seen is whatever the native side holds at the moment of the call.
   */
  public static boolean Mtc_CliDbGetApplyChange()
  {
    return MtcCliDbJNI.Mtc_CliDbGetApplyChange();
  }

  public static int Mtc_CliDbSetApplyChange(boolean applyChange)
  {
    return MtcCliDbJNI.Mtc_CliDbSetApplyChange(applyChange);
  }
  // Management End

  // Server Http Proxy Server
  public static String Mtc_CliDbGetHttpProxy()
  {
    return MtcCliDbJNI.Mtc_CliDbGetHttpProxy();
  }

  public static int Mtc_CliDbSetHttpProxy(String httpProxy)
  {
    return MtcCliDbJNI.Mtc_CliDbSetHttpProxy(httpProxy);
  }

  // Client DNS Local Port
  public static long Mtc_CliDbGetDnsLclPort()
  {
    return MtcCliDbJNI.Mtc_CliDbGetDnsLclPort();
  }

  public static int Mtc_CliDbSetDnsLclPort(long dnsLclPort)
  {
    return MtcCliDbJNI.Mtc_CliDbSetDnsLclPort(dnsLclPort);
  }

  /**
   * The boolean first argument is passed straight through with the request. The matching setter
   * takes the same boolean before the value, and the DNS server port pair below follows the same
   * shape.
   */
  public static long Mtc_CliDbGetDnsServIp(boolean dnsServIp1)
  {
    return MtcCliDbJNI.Mtc_CliDbGetDnsServIp(dnsServIp1);
  }

  public static int Mtc_CliDbSetDnsServIp(boolean dnsServIp1, long dnsServIp)
  {
    return MtcCliDbJNI.Mtc_CliDbSetDnsServIp(dnsServIp1, dnsServIp);
  }

  public static long Mtc_CliDbGetDnsServPort(boolean dnsServPort1)
  {
    return MtcCliDbJNI.Mtc_CliDbGetDnsServPort(dnsServPort1);
  }

  public static int Mtc_CliDbSetDnsServPort(boolean dnsServPort1, long dnsServPort)
  {
    return MtcCliDbJNI.Mtc_CliDbSetDnsServPort(dnsServPort1, dnsServPort);
  }

  public static boolean Mtc_CliDbGetDnsUseGoogle()
  {
    return MtcCliDbJNI.Mtc_CliDbGetDnsUseGoogle();
  }

  public static int Mtc_CliDbSetDnsUseGoogle(boolean dnsUseGoogle)
  {
    return MtcCliDbJNI.Mtc_CliDbSetDnsUseGoogle(dnsUseGoogle);
  }

  public static String Mtc_CliDbGetHostMaps()
  {
    return MtcCliDbJNI.Mtc_CliDbGetHostMaps();
  }

  public static int Mtc_CliDbSetHostMaps(String hostMaps)
  {
    return MtcCliDbJNI.Mtc_CliDbSetHostMaps(hostMaps);
  }

  public static long Mtc_CliDbGetFirstConnType()
  {
    return MtcCliDbJNI.Mtc_CliDbGetFirstConnType();
  }

  /**
   * An int constant widens to long implicitly here. For example,
   * Mtc_CliDbSetFirstConnType(EN_MTC_CLI_DB_ROUTER_FIRSTCONN_TCP) sends 1L. There is no range
   * check, so any long reaches native code.
   */
  public static int Mtc_CliDbSetFirstConnType(long firstConnType)
  {
    return MtcCliDbJNI.Mtc_CliDbSetFirstConnType(firstConnType);
  }

  public static boolean Mtc_CliDbGetStsEnable()
  {
    return MtcCliDbJNI.Mtc_CliDbGetStsEnable();
  }

  public static int Mtc_CliDbSetStsEnable(boolean stsEnable)
  {
    return MtcCliDbJNI.Mtc_CliDbSetStsEnable(stsEnable);
  }

  public static boolean Mtc_CliDbGetAsyncDns()
  {
    return MtcCliDbJNI.Mtc_CliDbGetAsyncDns();
  }

  public static int Mtc_CliDbSetAsyncDns(boolean asyncDns)
  {
    return MtcCliDbJNI.Mtc_CliDbSetAsyncDns(asyncDns);
  }

  public static long Mtc_CliDbGetPathAlgoType()
  {
    return MtcCliDbJNI.Mtc_CliDbGetPathAlgoType();
  }

  /**
   * The same widening applies here: EN_MTC_CLI_DB_ROUTER_PATHALGO_ALLTIMEBEST arrives as 1L, and
   * unlisted values pass through unchecked.
   */
  public static int Mtc_CliDbSetPathAlgoType(long pathAlgoType)
  {
    return MtcCliDbJNI.Mtc_CliDbSetPathAlgoType(pathAlgoType);
  }

  public static boolean Mtc_CliDbGetAlwaysWorkMode()
  {
    return MtcCliDbJNI.Mtc_CliDbGetAlwaysWorkMode();
  }

  public static int Mtc_CliDbSetAlwaysWorkMode(boolean alwaysWorkMode)
  {
    return MtcCliDbJNI.Mtc_CliDbSetAlwaysWorkMode(alwaysWorkMode);
  }

  public static boolean Mtc_CliDbGetForceLogin()
  {
    return MtcCliDbJNI.Mtc_CliDbGetForceLogin();
  }

  public static int Mtc_CliDbSetForceLogin(boolean forceLogin)
  {
    return MtcCliDbJNI.Mtc_CliDbSetForceLogin(forceLogin);
  }

  public static boolean Mtc_CliDbGetAlwaysTryAlive()
  {
    return MtcCliDbJNI.Mtc_CliDbGetAlwaysTryAlive();
  }

  public static int Mtc_CliDbSetAlwaysTryAlive(boolean alwaysTryAlive)
  {
    return MtcCliDbJNI.Mtc_CliDbSetAlwaysTryAlive(alwaysTryAlive);
  }

  public static boolean Mtc_CliDbGetTlsOnly()
  {
    return MtcCliDbJNI.Mtc_CliDbGetTlsOnly();
  }

  public static int Mtc_CliDbSetTlsOnly(boolean tlsOnly)
  {
    return MtcCliDbJNI.Mtc_CliDbSetTlsOnly(tlsOnly);
  }

  /**
   * The getter returns int while the setter takes long, following the native signatures. A long
   * above Integer.MAX_VALUE can be passed in, and what comes back is whatever int the native
   * getter yields.
   */
  public static int Mtc_CliDbGetCommonMtuSize()
  {
    return MtcCliDbJNI.Mtc_CliDbGetCommonMtuSize();
  }

  public static int Mtc_CliDbSetCommonMtuSize(long commonMtuSize)
  {
    return MtcCliDbJNI.Mtc_CliDbSetCommonMtuSize(commonMtuSize);
  }
  /**
   * This pair has the same int-read, long-write asymmetry as the MTU pair above.
   */
  public static int Mtc_CliDbGetAccessType()
  {
    return MtcCliDbJNI.Mtc_CliDbGetAccessType();
  }

  public static int Mtc_CliDbSetAccessType(long accessType)
  {
    return MtcCliDbJNI.Mtc_CliDbSetAccessType(accessType);
  }

  // Client Root Certificate
  public static int Mtc_CliDbSetRootDerData(String rootDerData)
  {
    return MtcCliDbJNI.Mtc_CliDbSetRootDerData(rootDerData);
  }

  public static String Mtc_CliDbGetRootDerData()
  {
    return MtcCliDbJNI.Mtc_CliDbGetRootDerData();
  }

  // Client Trusted Certificate
  public static int Mtc_CliDbSetTrustCert(String certName, String certPem)
  {
    // The name and the PEM text are both forwarded unchanged. The getter looks up by the same name
    // string, and a null argument reaches native code as a null jstring.
    return MtcCliDbJNI.Mtc_CliDbSetTrustCert(certName,certPem);
  }

  public static String Mtc_CliDbGetTrustCert(String certName)
  {
    return MtcCliDbJNI.Mtc_CliDbGetTrustCert(certName);
  }

  //Client Agent Enable Call Level
  public static long Mtc_CliDbGetAgentCallLevel()
  {
    return MtcCliDbJNI.Mtc_CliDbGetAgentCallLevel();
  }

  public static int Mtc_CliDbSetAgentCallLevel(long agentCallLevel)
  {
    return MtcCliDbJNI.Mtc_CliDbSetAgentCallLevel(agentCallLevel);
  }

  // Client Skip TLS Cert Verify
  public static boolean Mtc_CliDbGetSkipTlsCertVerify()
  {
    return MtcCliDbJNI.Mtc_CliDbGetSkipTlsCertVerify();
  }

  public static int Mtc_CliDbSetSkipTlsCertVerify(boolean skipTlsCertVerify)
  {
    return MtcCliDbJNI.Mtc_CliDbSetSkipTlsCertVerify(skipTlsCertVerify);
  }



}
