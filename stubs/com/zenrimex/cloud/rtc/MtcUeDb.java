/* Stand-in for the native media engine and its cloud (libmtc/librtc): the account settings of the client. */
package com.zenrimex.cloud.rtc;

import java.util.HashMap;
import java.util.Map;

/**
 * The account the client logs in with, and the uid it uses in channels, by name.
 */
public class MtcUeDb implements MtcConstants {
    private static final Map<String, Object> DB = new HashMap<>();

    private static int set(String name, Object value) {
        DB.put(name, value);
        return ZOK;
    }

    static String get(String name) {
        Object value = DB.get(name);
        return value == null ? null : value.toString();
    }

    public static int Mtc_UeDbSetUserName(String value) {
        return set("UserName", value);
    }

    public static String Mtc_UeDbGetUserName() {
        return get("UserName");
    }

    public static int Mtc_UeDbSetPassword(String value) {
        return set("Password", value);
    }

    public static String Mtc_UeDbGetPassword() {
        return get("Password");
    }

    public static int Mtc_UeDbSetNetwork(String value) {
        return set("Network", value);
    }

    public static int Mtc_UeDbSetEntry(String value) {
        return set("Entry", value);
    }

    public static int Mtc_UeDbSetAppKey(String value) {
        return set("AppKey", value);
    }

    public static int Mtc_UeDbSetIdType(int value) {
        return set("IdType", value);
    }

    public static int Mtc_UeDbSetChannelEnable(boolean value) {
        return set("ChannelEnable", value);
    }

    public static int Mtc_UeDbSetChannelUid(String value) {
        return set("ChannelUid", value);
    }

    public static int Mtc_UeDbSetPlatForm(String value) {
        return set("PlatForm", value);
    }

    public static int Mtc_UeDbSetVersion(String value) {
        return set("Version", value);
    }

    public static int Mtc_UeDbSetEmail(String value) {
        return set("Email", value);
    }

    public static int Mtc_UeDbSetPhone(String value) {
        return set("Phone", value);
    }

    public static int Mtc_UeDbSetFacebook(String value) {
        return set("Facebook", value);
    }

    public static int Mtc_UeDbSetTwitter(String value) {
        return set("Twitter", value);
    }

    public static int Mtc_UeDbSetSnapchat(String value) {
        return set("Snapchat", value);
    }

    public static int Mtc_UeDbSetInstagram(String value) {
        return set("Instagram", value);
    }

    public static int Mtc_UeDbSetWeibo(String value) {
        return set("Weibo", value);
    }

    public static int Mtc_UeDbSetWechat(String value) {
        return set("Wechat", value);
    }

    public static int Mtc_UeDbSetQq(String value) {
        return set("Qq", value);
    }
}
