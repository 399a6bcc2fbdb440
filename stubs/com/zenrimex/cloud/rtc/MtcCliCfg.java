/* Stand-in for the native media engine and its cloud (libmtc/librtc): the client's configuration. */
package com.zenrimex.cloud.rtc;

import android.content.Context;

/**
 * Settings read by the client when it starts; held here as they are set.
 */
public class MtcCliCfg implements MtcConstants {
    private static int sLogLevel;
    private static String sLogDir;
    private static String sAppVer;
    private static Context sContext;
    private static boolean sProvisionUnreadable;
    private static boolean sMmeLogFileUnreadable;
    private static boolean sLogConfusionEnable;
    private static boolean sDiagEnable;

    public static int Mtc_CliCfgSetLogLevel(int level) {
        sLogLevel = level;
        return ZOK;
    }

    public static int Mtc_CliCfgSetLogDir(String dir) {
        sLogDir = dir;
        return ZOK;
    }

    public static String Mtc_CliCfgGetLogDir() {
        return sLogDir;
    }

    public static int Mtc_CliCfgSetAppVer(String version) {
        sAppVer = version;
        return ZOK;
    }

    public static String Mtc_CliCfgGetAppVer() {
        return sAppVer;
    }

    public static int Mtc_CliCfgSetContext(Context context) {
        sContext = context;
        return ZOK;
    }

    public static int Mtc_CliCfgSetProvisionUnreadable(boolean unreadable) {
        sProvisionUnreadable = unreadable;
        return ZOK;
    }

    public static int Mtc_CliCfgSetMmeLogFileUnreadable(boolean unreadable) {
        sMmeLogFileUnreadable = unreadable;
        return ZOK;
    }

    public static int Mtc_CliCfgSetLogConfusionEnable(boolean enable) {
        sLogConfusionEnable = enable;
        return ZOK;
    }

    public static int Mtc_CliCfgSetDiagEnable(boolean enable) {
        sDiagEnable = enable;
        return ZOK;
    }
}
