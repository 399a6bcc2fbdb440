/* Stand-in for the native media engine and its cloud (libmtc/librtc): the SIP gateway, which this cloud has not. */
package com.zenrimex.cloud.rtc;

/**
 * Inviting a SIP user into a channel; the stand-in cloud has no SIP gateway, so it fails.
 */
public class MtcSgw implements MtcConstants {

    public static int Mtc_SgwDeliSipInviteX(int cookie, String number, String password, String userId, String callerNum, String coreNetId, String param) {
        return ZFAILED;
    }
}
