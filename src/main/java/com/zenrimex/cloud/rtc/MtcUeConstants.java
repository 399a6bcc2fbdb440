/*
 * Holds the shared constants for the MtcUe account calls: int reason codes and request types, and
 * string values for auth code channel, language and property name prefixes. It then lists the
 * names of Ok and DidFail notifications and of the keys that go with them. Interface fields are
 * implicitly public static final, so each is a compile-time constant inlined into the code that
 * uses it, and changing a value needs that code recompiled. Nearly every notification and key name
 * has a string value identical to its identifier.
 */
package com.zenrimex.cloud.rtc;

public interface MtcUeConstants
{
  /**
   * Reason codes run from 0 to 12 without gaps, and UNKNOWN is 6, in the middle of the range. A
   * range test such as code >= 6 therefore cannot separate unknown from known reasons, since
   * NOT_FOUND is 8 and PWD_ERROR is 9.
   */
  public final static int EN_MTC_UE_REASON_ACCOUNT_EXIST = 0;
  public final static int EN_MTC_UE_REASON_ACCOUNT_NOT_EXIST = 1;
  public final static int EN_MTC_UE_REASON_AUTH_CODE_ERROR = 2;
  public final static int EN_MTC_UE_REASON_AUTH_CODE_EXPIRED = 3;
  public final static int EN_MTC_UE_REASON_AUTH_TOO_MANY_TIMES = 4;
  public final static int EN_MTC_UE_REASON_AUTH_BLOCKED = 5;
  public final static int EN_MTC_UE_REASON_UNKNOWN = 6;
  public final static int EN_MTC_UE_REASON_NO_USER_ENTRY = 7;
  public final static int EN_MTC_UE_REASON_NOT_FOUND = 8;
  public final static int EN_MTC_UE_REASON_PWD_ERROR = 9;
  public final static int EN_MTC_UE_REASON_ACCOUNT_BANNED = 10;
  public final static int EN_MTC_UE_REASON_USERNAME_SENSITIVE = 11;
  public final static int EN_MTC_UE_REASON_NICKNAME_SENSITIVE = 12;
  /**
   * Request types reuse 0 to 3, the same values as the first four reason codes, so an int alone
   * does not tell which set it belongs to; RESET_PASSWORD and ACCOUNT_NOT_EXIST are both 1.
   */
  public final static int EN_MTC_UE_REQUEST_FETCH_PASSWORD = 0;
  public final static int EN_MTC_UE_REQUEST_RESET_PASSWORD = 1;
  public final static int EN_MTC_UE_REQUEST_CREATE_ACCOUNT = 2;
  public final static int EN_MTC_UE_REQUEST_ADD_RELATIONSHIP = 3;
  /**
   * Lowercase words; comparisons with String.equals are case sensitive, so "SMS" would not match.
   */
  public final static String MTC_UE_AUTHCODE_BYSMS = "sms";
  public final static String MTC_UE_AUTHCODE_BYCALL = "call";
  /**
   * Two-letter lowercase language codes in ISO 639-1 form.
   */
  public final static String MTC_UE_AUTHCODE_IN_ENG = "en";
  public final static String MTC_UE_AUTHCODE_IN_CHN = "zh";
  /**
   * Both prefixes end in a dot, so joining one with a name gives a dotted name; for example "SC."
   * + "Mood" yields "SC.Mood".
   */
  public final static String MTC_UE_PROPERTY_STATUS_PREFIX = "SC.";
  public final static String MTC_UE_PROPERTY_PUBLIC_PREFIX = "Public.";

  /**
   * Notification names from here on are mostly Ok and DidFail pairs per operation. Each value
   * equals its identifier, so a received name can be compared with the constant or with the same
   * literal text.
   */
  public final static String MtcUeResetPasswordOkNotification = "MtcUeResetPasswordOkNotification";
  public final static String MtcUeResetPasswordDidFailNotification = "MtcUeResetPasswordDidFailNotification";
  public final static String MtcUeChangePasswordOkNotification = "MtcUeChangePasswordOkNotification";
  public final static String MtcUeChangePasswordDidFailNotification = "MtcUeChangePasswordDidFailNotification";
  public final static String MtcUeCreateOkNotification = "MtcUeCreateOkNotification";
  public final static String MtcUeCreateDidFailNotification = "MtcUeCreateDidFailNotification";
  public final static String MtcUeRequestAuthCodeOkNotification = "MtcUeRequestAuthCodeOkNotification";
  public final static String MtcUeRequestAuthCodeDidFailNotification = "MtcUeRequestAuthCodeDidFailNotification";
  public final static String MtcUeRequestClientAuthCodeOkNotification = "MtcUeRequestClientAuthCodeOkNotification";
  public final static String MtcUeRequestClientAuthCodeDidFailNotification = "MtcUeRequestClientAuthCodeDidFailNotification";
  public final static String MtcUeFetchPasswordOkNotification = "MtcUeFetchPasswordOkNotification";
  public final static String MtcUeFetchPasswordDidFailNotification = "MtcUeFetchPasswordDidFailNotification";
  public final static String MtcUeBindRelationshipOkNotification = "MtcUeBindRelationshipOkNotification";
  public final static String MtcUeBindRelationshipDidFailNotification = "MtcUeBindRelationshipDidFailNotification";
  public final static String MtcUeQueryAccountOkNotification = "MtcUeQueryAccountOkNotification";
  public final static String MtcUeQueryAccountDidFailNotification = "MtcUeQueryAccountDidFailNotification";
  public final static String MtcUeUnbindRelationshipOkNotification = "MtcUeUnbindRelationshipOkNotification";
  public final static String MtcUeUnbindRelationshipDidFailNotification = "MtcUeUnbindRelationshipDidFailNotification";
  /**
   * Identifier and value both spell Notifcation, as does MtcUeGetAllRelationsOkNotifcation, while
   * their DidFail partners spell Notification. Matching must use this exact spelling, so referring
   * to the constant avoids a mismatch.
   */
  public final static String MtcUeDeleteUserOkNotifcation = "MtcUeDeleteUserOkNotifcation";
  public final static String MtcUeDeleteUserDidFailNotification = "MtcUeDeleteUserDidFailNotification";
  public final static String MtcUeAuthorizationRequireNotification = "MtcUeAuthorizationRequireNotification";
  public final static String MtcUeAuthorizationExpiredNotification = "MtcUeAuthorizationExpiredNotification";
  public final static String MtcUeAuthorizationRefreshOkNotification = "MtcUeAuthorizationRefreshOkNotification";
  public final static String MtcUeAuthorizationRefreshDidFailNotification = "MtcUeAuthorizationRefreshDidFailNotification";
  public final static String MtcUeQueryUserIdOkNotification = "MtcUeQueryUserIdOkNotification";
  public final static String MtcUeQueryUserIdDidFailNotification = "MtcUeQueryUserIdDidFailNotification";
  public final static String MtcUeRelationshipReleasedNotification = "MtcUeRelationshipReleasedNotification";
  public final static String MtcUeSetPropertyDidFailNotification = "MtcUeSetPropertyDidFailNotification";

  public final static String MtcUeResetUsernameOkNotification = "MtcUeResetUsernameOkNotification";
  public final static String MtcUeResetUsernameDidFailNotification = "MtcUeResetUsernameDidFailNotification";
  /**
   * Key names from here are strings equal to their identifiers, except the message keys that use
   * an MtcIm prefix below.
   */
  public final static String MtcUeRelationIdKey = "MtcUeRelationIdKey";
  public final static String MtcUeRelationTypeKey = "MtcUeRelationTypeKey";
  public final static String MtcUeIdKey = "MtcUeIdKey";
  public final static String MtcUeUriKey = "MtcUeUriKey";
  public final static String MtcUeAuthCodeKey = "MtcUeAuthCodeKey";
  public final static String MtcUePasswordKey = "MtcUePasswordKey";
  public final static String MtcUeCallParamNameKey = "MtcUeCallParamNameKey";
  public final static String MtcUeCallParamValueKey = "MtcUeCallParamValueKey";
  public final static String MtcUeIdTypeKey = "MtcUeIdTypeKey";
  public final static String MtcUeAuthNonceKey = "MtcUeAuthNonceKey";
  public final static String MtcUeCountKey = "MtcUeCountKey";
  public final static String MtcUeInitialPropertyNameKey = "MtcUeInitialPropertyNameKey";
  public final static String MtcUeInitialPropertyValueKey = "MtcUeInitialPropertyValueKey";
  public final static String MtcUePropertyNameKey = "MtcUePropertyNameKey";
  public final static String MtcUePropertyValueKey = "MtcUePropertyValueKey";
  public final static String MtcUeStatusNameKey = "MtcUeStatusNameKey";
  public final static String MtcUeStatusValueKey = "MtcUeStatusValueKey";
  public final static String MtcUeOnlineMessageDidReceiveNotification = "MtcUeOnlineMessageDidReceiveNotification";
  public final static String MtcUe3rdOnlineMessageDidReceiveNotification = "MtcUe3rdOnlineMessageDidReceiveNotification";
  /**
   * These values carry an MtcIm prefix instead of MtcUe, so the text differs from the identifier:
   * MtcUeSenderUriKey holds "MtcImSenderUriKey". A lookup with the literal "MtcUeSenderUriKey"
   * would not match.
   */
  public final static String MtcUeSenderUriKey = "MtcImSenderUriKey";
  public final static String MtcUeTextKey = "MtcImTextKey";
  public final static String MtcUeTypeKey = "MtcImTypeKey";
  public final static String MtcUeSendOnlineMessageOkNotification = "MtcUeSendOnlineMessageOkNotification";
  public final static String MtcUeSendOnlineMessageDidFailNotification = "MtcUeSendOnlineMessageDidFailNotification";
  /**
   * Also uses the MtcIm prefix, and differs from MtcUeReasonKey, whose value is "MtcUeReasonKey".
   */
  public final static String MtcUeMsgFailReasonKey = "MtcImReasonKey";

  public final static String MtcUeGetAllRelationsOkNotifcation = "MtcUeGetAllRelationsOkNotifcation";
  public final static String MtcUeGetAllRelationsDidFailNotification = "MtcUeGetAllRelationsDidFailNotification";
  public final static String MtcUeSetStatusOkNotification = "MtcUeSetStatusOkNotification";
  public final static String MtcUeSetStatusDidFailNotification = "MtcUeSetStatusDidFailNotification";
  public final static String MtcUeReasonKey = "MtcUeReasonKey";
  public final static String MtcUeReasonDetailKey = "MtcUeReasonDetailKey";
  /**
   * The Ok name for SetProperty sits here while its DidFail name is declared in the earlier group;
   * GetProperty, SetProperties and GetProperties each have both names here.
   */
  public final static String MtcUeSetPropertyOkNotification = "MtcUeSetPropertyOkNotification";
  public final static String MtcUeGetPropertyOkNotification = "MtcUeGetPropertyOkNotification";
  public final static String MtcUeGetPropertyDidFailNotification = "MtcUeGetPropertyDidFailNotification";
  public final static String MtcUeSetPropertiesOkNotification = "MtcUeSetPropertiesOkNotification";
  public final static String MtcUeSetPropertiesDidFailNotification = "MtcUeSetPropertiesDidFailNotification";
  public final static String MtcUeGetPropertiesOkNotification = "MtcUeGetPropertiesOkNotification";
  public final static String MtcUeGetPropertiesDidFailNotification = "MtcUeGetPropertiesDidFailNotification";
}
