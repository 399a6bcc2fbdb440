/* Stand-in for the native media engine and its cloud (libmtc/librtc): the account service. */
package com.zenrimex.cloud.rtc;

/**
 * The account of the client: its id and URI are those of the user it opened with. The account
 * service itself (creating accounts, passwords, relations, properties, online messages) is not
 * served by this stand-in; those calls answer ZFAILED, null or false.
 */
public class MtcUeJNI implements MtcConstants {

    public static String Mtc_UeGetId() {
        return MtcCli.user();
    }

    public static String Mtc_UeGetUid() {
        return MtcCli.user();
    }

    public static String Mtc_UeGetUri() {
        return MtcUser.Mtc_UserFormUri(3, MtcCli.user());
    }

    public static int Mtc_UeCreate(long ueHandle, String password, String pinCode) {
        return ZFAILED;
    }

    public static int Mtc_UeCreate2(long ueHandle, String password, String userId, boolean isTel, String pinCode) {
        return ZFAILED;
    }

    public static int Mtc_UeCreateWithAuthCode(long ueHandle, String password, int codeType, String name, String authNonce) {
        return ZFAILED;
    }

    public static int Mtc_UeCreateWithAuthCodeX(long ueHandle, String password, String userId, String authCode, String authNonce) {
        return ZFAILED;
    }

    public static int Mtc_UeRequestAuthCode(long userHandle, long ueHandle, int requestType, String id, int codeType, int length, String lang, String countryCode, String expiredTime) {
        return ZFAILED;
    }

    public static int Mtc_UeRequestAuthCodeX(long userHandle, long ueHandle, String password, String username, int codeType, int requestType, String lang, String oldNumberCountryCode, String extra) {
        return ZFAILED;
    }

    public static int Mtc_UeRequestClientAuthCode(long userHandle, long ueHandle, int requestType, String id, int length) {
        return ZFAILED;
    }

    public static int Mtc_UeRequestClientAuthCodeX(long userHandle, long ueHandle, String password, String username, int length) {
        return ZFAILED;
    }

    public static int Mtc_UeFetchPassword(long ueHandle, String password, int codeType, String username) {
        return ZFAILED;
    }

    public static int Mtc_UeFetchPasswordX(long ueHandle, String userId, String authCode, String authNonce) {
        return ZFAILED;
    }

    public static int Mtc_UeFetchPassword2(long ueHandle, String userId, String authNonce) {
        return ZFAILED;
    }

    public static int Mtc_UeResetPassword(long ueHandle, String password, String name, int codeType, String authNonce) {
        return ZFAILED;
    }

    public static int Mtc_UeResetPasswordX(long ueHandle, String password, String newPassword, String authCode, String authNonce) {
        return ZFAILED;
    }

    public static int Mtc_UeChangePassword(long ueHandle, String oldPassword, String newPassword) {
        return ZFAILED;
    }

    public static int Mtc_UeBindRelationship(long ueHandle, String password, long relationHandle, String relationPassword) {
        return ZFAILED;
    }

    public static int Mtc_UeBindRelationshipX(long ueHandle, String password, String relationId, String relationPassword) {
        return ZFAILED;
    }

    public static int Mtc_UeBindRelationship2(long ueHandle, String password, String relationPassword) {
        return ZFAILED;
    }

    public static int Mtc_UeUnbindRelationship(long ueHandle, int relationType, String identity) {
        return ZFAILED;
    }

    public static int Mtc_UeUnbindRelationshipX(long ueHandle, String relationId, String password) {
        return ZFAILED;
    }

    public static int Mtc_UeQueryStatus(long ueHandle, int relationType, String identity) {
        return ZFAILED;
    }

    public static int Mtc_UeQueryStatusX(long ueHandle, String relationId, String password) {
        return ZFAILED;
    }

    public static int Mtc_UeQueryAccount(long ueHandle, int relationType, String relationIdOrPhone) {
        return ZFAILED;
    }

    public static int Mtc_UeQueryAccountX(long ueHandle, String relationId, String password) {
        return ZFAILED;
    }

    public static int Mtc_UeGetAllRelations(long ueHandle) {
        return ZFAILED;
    }

    public static int Mtc_UeDeleteUser(long ueHandle, int pinCode) {
        return ZFAILED;
    }

    public static boolean Mtc_UeIsValidRelation(String type) {
        return false;
    }

    public static int Mtc_UeRefreshAuth() {
        return ZFAILED;
    }

    public static int Mtc_UePromptAuthCode(String authCode) {
        return ZFAILED;
    }

    public static int Mtc_UeSetProperty(long ueHandle, String name, String value) {
        return ZFAILED;
    }

    public static int Mtc_UeGetProperty(long ueHandle, String name) {
        return ZFAILED;
    }

    public static int Mtc_UeSetProperties(long ueHandle, String properties) {
        return ZFAILED;
    }

    public static int Mtc_UeGetProperties(long ueHandle, String names) {
        return ZFAILED;
    }

    public static int Mtc_UeSetStatus(long ueHandle, String name, String value) {
        return ZFAILED;
    }

    public static int Mtc_UeResetUserName(long ueHandle, String userName) {
        return ZFAILED;
    }

    public static int Mtc_UeSetStatusX(long ueHandle, String key, long delay) {
        return ZFAILED;
    }

    public static int Mtc_UeSendOnlineMessage(long ueHandle, String destId, String text, int idType) {
        return ZFAILED;
    }

    public static int Mtc_UeSendOnlineMessage2(long ueHandle, String destId, String text, int idType) {
        return ZFAILED;
    }

    public static int Mtc_UeQueryUserId(long ueHandle, String idOrUri) {
        return ZFAILED;
    }

    public static String Mtc_UeGetCC() {
        return null;
    }

    public static String Mtc_UeGetAppConfig(String config) {
        return null;
    }
}
