/* Stand-in for the native media engine and its cloud (libmtc/librtc): user URIs. */
package com.zenrimex.cloud.rtc;

/**
 * A user's URI in the cloud is "[username:ID]" for an id of type 3, a user name; the cloud knows
 * no other type.
 */
public class MtcUser {
    private static final String PREFIX = "[username:";

    public static String Mtc_UserFormUri(long type, String id) {
        return type == 3 && id != null ? PREFIX + id + "]" : null;
    }

    public static String Mtc_UserGetId(String uri) {
        if (uri == null || !uri.startsWith(PREFIX) || !uri.endsWith("]")) {
            return null;
        }
        return uri.substring(PREFIX.length(), uri.length() - 1);
    }
}
