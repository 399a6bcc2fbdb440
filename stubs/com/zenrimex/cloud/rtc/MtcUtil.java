/* Stand-in for the native media engine and its cloud (libmtc/librtc): its log. */
package com.zenrimex.cloud.rtc;

import android.util.Log;

/**
 * The engine's log, written to Android's log.
 */
public class MtcUtil {

    public static void Mtc_AnyLogInfoStr(String tag, String message) {
        Log.i(tag, message);
    }

    public static void Mtc_AnyLogErrStr(String tag, String message) {
        Log.e(tag, message);
    }

    public static void Mtc_AnyLogDbgStr(String tag, String message) {
        Log.d(tag, message);
    }
}
