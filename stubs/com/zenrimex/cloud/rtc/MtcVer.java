/* Stand-in for the native media engine and its cloud (libmtc/librtc): its versions. */
package com.zenrimex.cloud.rtc;

/**
 * The versions of the stand-in's parts.
 */
public class MtcVer {
    /**
     * All three parts report this same fixed string here, not each part's own version.
     */
    private static final String VERSION = "stand-in 1.0";

    public static String Mtc_GetVersion() {
        return VERSION;
    }

    public static String Mtc_GetAvatarVersion() {
        return VERSION;
    }

    public static String Mtc_GetLemonVersion() {
        return VERSION;
    }
}
