/* Stand-in for the native media engine and its cloud (libmtc/librtc): the saved account profile. */
package com.zenrimex.cloud.rtc;

/**
 * The provision is the account the client saved last.
 */
public class MtcProf implements MtcConstants {
    private static String sSavedUser;

    public static int Mtc_ProfSaveProvision() {
        sSavedUser = MtcUeDb.Mtc_UeDbGetUserName();
        return ZOK;
    }

    public static int Mtc_ProfResetProvision() {
        sSavedUser = null;
        return ZOK;
    }

    public static String Mtc_ProfGetCurUser() {
        return sSavedUser;
    }
}
