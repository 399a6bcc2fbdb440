/* Stand-in for the native media engine and its cloud (libmtc/librtc): the microphone. */
package com.zenrimex.cloud.rtc;

/**
 * Whether the microphone is muted.
 */
public class MtcMedia implements MtcConstants {
    private static boolean sMicMute;

    public static int Mtc_MediaSetMicMute(boolean mute) {
        // Only this flag changes here; no microphone is muted.
        sMicMute = mute;
        return ZOK;
    }
}
