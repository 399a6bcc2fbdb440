/* Stand-in for the native media engine and its cloud (libmtc/librtc): the log archive upload. */
package com.zenrimex.cloud.rtc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a log archive request; the cloud stand-in keeps no archives, so a well-formed request with
 * its paths is all that is checked.
 */
public class MtcAcv implements MtcConstants {

    public static int Mtc_AcvCommitJ(long cookie, String info, boolean encrypt) {
        try {
            return new JSONObject(info).has("Paths") ? ZOK : ZFAILED;
        } catch (JSONException e) {
            return ZFAILED;
        }
    }
}
