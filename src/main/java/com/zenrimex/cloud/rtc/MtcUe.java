/*
 * Exposes account operations as public static methods, each passing its arguments unchanged and in
 * the same order to the same-named static method of MtcUeJNI and returning that result as is, with
 * no checks, conversion or state of its own. Because the class implements MtcUeConstants, the
 * reason codes, request types, notification names and key names declared there can be read as
 * MtcUe members. Most methods take a long ueHandle, and the auth code requests take a userHandle
 * before it. The identity getters, Mtc_UeRefreshAuth, Mtc_UePromptAuthCode, Mtc_UeIsValidRelation,
 * Mtc_UeGetCC and Mtc_UeGetAppConfig take no handle.
 */
package com.zenrimex.cloud.rtc;

public class MtcUe implements MtcUeConstants
{
    /**
     * pinCode is a String here, while Mtc_UeDeleteUser takes its pinCode as an int, so a value
     * kept for one cannot be passed to the other without conversion.
     */
    public static int Mtc_UeCreate(long ueHandle, String password, String pinCode) {
        return MtcUeJNI.Mtc_UeCreate(ueHandle, password, pinCode);
    }

    public static int Mtc_UeCreate2(long ueHandle, String password, String userId, boolean isTel, String pinCode) {
        return MtcUeJNI.Mtc_UeCreate2(ueHandle, password, userId, isTel, pinCode);
    }

    /**
     * Takes a numeric codeType and a name, whereas the X variant below takes a userId and the
     * authCode text itself; both end with authNonce.
     */
    public static int Mtc_UeCreateWithAuthCode(long ueHandle, String password, int codeType, String name, String authNonce) {
        return MtcUeJNI.Mtc_UeCreateWithAuthCode(ueHandle, password, codeType, name, authNonce);
    }

    public static int Mtc_UeCreateWithAuthCodeX(long ueHandle, String password, String userId, String authCode, String authNonce) {
        return MtcUeJNI.Mtc_UeCreateWithAuthCodeX(ueHandle, password, userId, authCode, authNonce);
    }

    /**
     * The order here is requestType, id, codeType, while Mtc_UeRequestAuthCodeX puts codeType
     * before requestType. Both are int, so a call moved from one variant to the other without
     * reordering compiles fine but passes each value in the other's place.
     */
    public static int Mtc_UeRequestAuthCode(long userHandle, long ueHandle, int requestType, String id, int codeType, int length, String lang, String countryCode, String expiredTime) {
        return MtcUeJNI.Mtc_UeRequestAuthCode(userHandle, ueHandle, requestType, id, codeType, length, lang, countryCode, expiredTime);
    }

    public static int Mtc_UeRequestAuthCodeX(long userHandle, long ueHandle, String password, String username, int codeType, int requestType, String lang, String oldNumberCountryCode, String extra) {
        return MtcUeJNI.Mtc_UeRequestAuthCodeX(userHandle, ueHandle, password, username, codeType, requestType, lang, oldNumberCountryCode, extra);
    }

    public static int Mtc_UeRequestClientAuthCode(long userHandle, long ueHandle, int requestType, String id, int length) {
        return MtcUeJNI.Mtc_UeRequestClientAuthCode(userHandle, ueHandle, requestType, id, length);
    }

    public static int Mtc_UeRequestClientAuthCodeX(long userHandle, long ueHandle, String password, String username, int length) {
        return MtcUeJNI.Mtc_UeRequestClientAuthCodeX(userHandle, ueHandle, password, username, length);
    }

    public static int Mtc_UeFetchPassword(long ueHandle, String password, int codeType, String username) {
        return MtcUeJNI.Mtc_UeFetchPassword(ueHandle, password, codeType, username);
    }

    public static int Mtc_UeFetchPasswordX(long ueHandle, String userId, String authCode, String authNonce) {
        return MtcUeJNI.Mtc_UeFetchPasswordX(ueHandle, userId, authCode, authNonce);
    }

    public static int Mtc_UeFetchPassword2(long ueHandle, String userId, String authNonce) {
        return MtcUeJNI.Mtc_UeFetchPassword2(ueHandle, userId, authNonce);
    }

    public static int Mtc_UeResetPassword(long ueHandle, String password, String name, int codeType, String authNonce) {
        return MtcUeJNI.Mtc_UeResetPassword(ueHandle, password, name, codeType, authNonce);
    }

    public static int Mtc_UeResetPasswordX(long ueHandle, String password, String newPassword, String authCode, String authNonce) {
        return MtcUeJNI.Mtc_UeResetPasswordX(ueHandle, password, newPassword, authCode, authNonce);
    }

    public static int Mtc_UeChangePassword(long ueHandle, String oldPassword, String newPassword) {
        return MtcUeJNI.Mtc_UeChangePassword(ueHandle, oldPassword, newPassword);
    }

    /**
     * The three bind variants differ only in how the related account is named: a long
     * relationHandle here, a String relationId in the X variant, and nothing in
     * Mtc_UeBindRelationship2.
     */
    public static int Mtc_UeBindRelationship(long ueHandle, String password, long relationHandle, String relationPassword) {
        return MtcUeJNI.Mtc_UeBindRelationship(ueHandle, password, relationHandle, relationPassword);
    }

    public static int Mtc_UeBindRelationshipX(long ueHandle, String password, String relationId, String relationPassword) {
        return MtcUeJNI.Mtc_UeBindRelationshipX(ueHandle, password, relationId, relationPassword);
    }

    public static int Mtc_UeBindRelationship2(long ueHandle, String password, String relationPassword) {
        return MtcUeJNI.Mtc_UeBindRelationship2(ueHandle, password, relationPassword);
    }

    /**
     * relationType is an int here and in Mtc_UeQueryStatus and Mtc_UeQueryAccount, while
     * Mtc_UeIsValidRelation takes the type as a String.
     */
    public static int Mtc_UeUnbindRelationship(long ueHandle, int relationType, String identity) {
        return MtcUeJNI.Mtc_UeUnbindRelationship(ueHandle, relationType, identity);
    }

    public static int Mtc_UeUnbindRelationshipX(long ueHandle, String relationId, String password) {
        return MtcUeJNI.Mtc_UeUnbindRelationshipX(ueHandle, relationId, password);
    }

    public static int Mtc_UeQueryStatus(long ueHandle, int relationType, String identity) {
        return MtcUeJNI.Mtc_UeQueryStatus(ueHandle, relationType, identity);
    }

    public static int Mtc_UeQueryStatusX(long ueHandle, String relationId, String password) {
        return MtcUeJNI.Mtc_UeQueryStatusX(ueHandle, relationId, password);
    }

    public static int Mtc_UeQueryAccount(long ueHandle, int relationType, String relationIdOrPhone) {
        return MtcUeJNI.Mtc_UeQueryAccount(ueHandle, relationType, relationIdOrPhone);
    }

    public static int Mtc_UeQueryAccountX(long ueHandle, String relationId, String password) {
        return MtcUeJNI.Mtc_UeQueryAccountX(ueHandle, relationId, password);
    }

    public static int Mtc_UeGetAllRelations(long ueHandle) {
        return MtcUeJNI.Mtc_UeGetAllRelations(ueHandle);
    }

    public static int Mtc_UeDeleteUser(long ueHandle, int pinCode) {
        return MtcUeJNI.Mtc_UeDeleteUser(ueHandle, pinCode);
    }

    public static boolean Mtc_UeIsValidRelation(String type) {
        return MtcUeJNI.Mtc_UeIsValidRelation(type);
    }

    /**
     * No handle is passed, so the id returned does not depend on any ueHandle given to the other
     * methods.
     */
    public static String Mtc_UeGetId() {
        return MtcUeJNI.Mtc_UeGetId();
    }

    public static String Mtc_UeGetUri() {
        return MtcUeJNI.Mtc_UeGetUri();
    }

    public static String Mtc_UeGetUid() {
        return MtcUeJNI.Mtc_UeGetUid();
    }

    public static int Mtc_UeRefreshAuth() {
        return MtcUeJNI.Mtc_UeRefreshAuth();
    }

    public static int Mtc_UePromptAuthCode(String authCode) {
        return MtcUeJNI.Mtc_UePromptAuthCode(authCode);
    }

    public static int Mtc_UeSetProperty(long ueHandle, String name, String value) {
        return MtcUeJNI.Mtc_UeSetProperty(ueHandle, name, value);
    }

    /**
     * Returns an int rather than the named property's value as a String.
     */
    public static int Mtc_UeGetProperty(long ueHandle, String name) {
        return MtcUeJNI.Mtc_UeGetProperty(ueHandle, name);
    }

    public static int Mtc_UeSetProperties(long ueHandle, String properties) {
        return MtcUeJNI.Mtc_UeSetProperties(ueHandle, properties);
    }

    public static int Mtc_UeGetProperties(long ueHandle, String names) {
        return MtcUeJNI.Mtc_UeGetProperties(ueHandle, names);
    }

    public static int Mtc_UeSetStatus(long ueHandle, String name, String value) {
        return MtcUeJNI.Mtc_UeSetStatus(ueHandle, name, value);
    }

    public static int Mtc_UeResetUserName(long ueHandle, String userName) {
        return MtcUeJNI.Mtc_UeResetUserName(ueHandle, userName);
    }

    /**
     * Unlike Mtc_UeSetStatus, this takes a single key and a long delay instead of a name and value
     * pair.
     */
    public static int Mtc_UeSetStatusX(long ueHandle, String key, long delay) {
        return MtcUeJNI.Mtc_UeSetStatusX(ueHandle, key, delay);
    }

    /**
     * Has exactly the same parameter list as Mtc_UeSendOnlineMessage2, so swapping the two at a
     * call site compiles without error. They differ only in which MtcUeJNI method they reach.
     */
    public static int Mtc_UeSendOnlineMessage(long ueHandle, String destId, String text, int idType) {
        return MtcUeJNI.Mtc_UeSendOnlineMessage(ueHandle, destId, text, idType);
    }

    public static int Mtc_UeSendOnlineMessage2(long ueHandle, String destId, String text, int idType) {
        return MtcUeJNI.Mtc_UeSendOnlineMessage2(ueHandle, destId, text, idType);
    }

    public static int Mtc_UeQueryUserId(long ueHandle, String idOrUri) {
        return MtcUeJNI.Mtc_UeQueryUserId(ueHandle, idOrUri);
    }

    public static String Mtc_UeGetCC() {
        return MtcUeJNI.Mtc_UeGetCC();
    }

    public static String Mtc_UeGetAppConfig(String config) {
        return MtcUeJNI.Mtc_UeGetAppConfig(config);
    }

}
