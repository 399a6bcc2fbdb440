/*
 * Defines the integer codes and string names that conference code shares, as constants on an
 * interface with no state and no methods. The ints give conference states, member roles,
 * conference and member property indices, chat permission levels and recurrence kinds. The strings
 * name events, most of them as failure and success pairs, and then give the keys under which
 * conference and member fields are stored. Every field is a compile-time constant, so javac copies
 * its value into each class that reads it, and a changed value takes effect there only after that
 * class is recompiled. A class implementing the interface can use every name without
 * qualification.
 */
package com.zenrimex.cloud.rtc;

/**
 * The "unused" token silences unused-member warnings in tools that recognise it, and javac ignores
 * tokens it does not know, so it changes no behaviour. The public static final modifiers on each
 * field are implied by the interface and could be dropped without effect.
 */
@SuppressWarnings("unused")
public interface MtcConf2Constants {

    //会议状态
    public static final int EN_MTC_CONF_STATE_RESERVED = 0;
    /**
     * The single conference states run one step apart, from 0 for RESERVED to 3 for ENDED, so a
     * stored state can be range-checked against 0 and 3.
     */
    public static final int EN_MTC_CONF_STATE_STARTED = 1;
    public static final int EN_MTC_CONF_STATE_CANCELED = 2;
    public static final int EN_MTC_CONF_STATE_ENDED = 3;
    /**
     * -1 lies below the 0 to 3 range, so it equals no single state, and a comparison of a
     * conference's state with any one of the four codes is never true for it.
     */
    public static final int EN_MTC_CONF_STATE_ALL = -1;

    //会议ID
    public static final int EN_MTC_CONF_ID_GROUP = 0;

    //会中成员角色
    public static final int EN_MTC_CONF_MEMBER_ROLE_VIDEO = 0;
    /**
     * Roles are 0 for VIDEO, 1 for AUDIO and 2 for VIEWER, and only these int values tell them
     * apart, so a role number outside 0 to 2 matches none of them.
     */
    public static final int EN_MTC_CONF_MEMBER_ROLE_AUDIO = 1;
    public static final int EN_MTC_CONF_MEMBER_ROLE_VIEWER = 2;

    //会议属性
    public static final int EN_MTC_CONF_PROERTY_JOINMUTE = 0;
    /**
     * JOINMUTE and ALLOW_ACTOR_UNMUTE are indices 0 and 1 in the same conference property group as
     * the chat permission levels below.
     */
    public static final int EN_MTC_CONF_PROERTY_ALLOW_ACTOR_UNMUTE = 1;
    /**
     * The four chat permission levels take 0 to 3, so 0 and 1 equal JOINMUTE and
     * ALLOW_ACTOR_UNMUTE above, and an int alone cannot say which meaning it carries. For example,
     * 1 reads as ALLOW_ACTOR_UNMUTE in one place and as CHATPERMISSION_PUBLICONLY in the other, so
     * the field or key it came from has to decide.
     */
    public static final int EN_MTC_CONF_PROERTY_CHATPERMISSION_FREE = 0;         // 自由讨论
    public static final int EN_MTC_CONF_PROERTY_CHATPERMISSION_PUBLICONLY = 1;    // 仅公聊
    public static final int EN_MTC_CONF_PROERTY_CHATPERMISSION_CHAIRMANONLY = 2;  // 仅主席
    public static final int EN_MTC_CONF_PROERTY_CHATPERMISSION_MUTEALL = 3;       // 全体禁言

    //会议聊天室的聊天权限
    public static final int EN_MTC_CONF_CHATPERMISSION_PUBLIC = 0;
    /**
     * These two are numbered apart from the four-level chat permission above: PUBLIC is 0 like
     * CHATPERMISSION_FREE, and PRIVATE is 1 like CHATPERMISSION_PUBLICONLY, so the two sets must
     * not be mixed in one comparison.
     */
    public static final int EN_MTC_CONF_CHATPERMISSION_PRIVATE = 1;


    //会中成员属性
    public static final int EN_MTC_CONF_MEMBER_PROERTY_RECORD = 0;
    public static final int EN_MTC_CONF_MEMBER_PROERTY_SCREENSHARE = 1;
    /**
     * FOCUS and CHATPERMISSION on the next line both equal 2, so a member property index of 2
     * cannot say which one is meant. A switch also cannot list both as case labels, because Java
     * rejects duplicate constant labels.
     */
    public static final int EN_MTC_CONF_MEMBER_PROERTY_FOCUS = 2;
    public static final int EN_MTC_CONF_MEMBER_PROERTY_CHATPERMISSION = 2;
    public static final int EN_MTC_CONF_MEMBER_PROERTY_HANDSUP = 3;
    /**
     * This shares 3 with HANDSUP on the line above, the same clash as at 2. Of the seven member
     * property constants, the values read 0, 1, 2, 2, 3, 3 and 4, so RECORD, SCREENSHARE and
     * ISALLOWMEMBEROPENVIDEO are the ones with values of their own.
     */
    public static final int EN_MTC_CONF_MEMBER_PROERTY_ISJOINCLOSEVIDEO = 3;       //会成员加入会议是否要求关闭视频
    public static final int EN_MTC_CONF_MEMBER_PROERTY_ISALLOWMEMBEROPENVIDEO = 4; //会成员是否允许打开视频

    //重复会议类型
    public static final int EN_MTC_CONF_REGULAR_NONE = 0;
    /**
     * Recurrence kinds run without gaps from 0 for NONE to 5 for YEAR, so any other stored number
     * matches none of them.
     */
    public static final int EN_MTC_CONF_REGULAR_DAILY = 1;
    public static final int EN_MTC_CONF_REGULAR_WEEKLY = 2;
    public static final int EN_MTC_CONF_REGULAR_TWO_WEEKS = 3;
    public static final int EN_MTC_CONF_REGULAR_MOUTH = 4;
    public static final int EN_MTC_CONF_REGULAR_YEAR = 5;

    //event
    public static final String MtcConf2ParticipantChangedNotification = "MtcConf2ParticipantChangedNotification";
    /**
     * Each event constant in this file holds its own identifier as its string value. Being
     * literals, they are interned, so == holds between two of these constants, but a name built or
     * read at runtime must be compared with equals.
     */
    public static final String MtcConf2VolumeChangedNotification = "MtcConf2VolumeChangedNotification";
    public static final String MtcConf2RenderChangedNotification = "MtcConf2RenderChangedNotification";
    public static final String MtcConf2RenderTagChangedNotification = "MtcConf2RenderTagChangedNotification";
    public static final String MtcConf2JoinedNotification = "MtcConf2JoinedNotification";
    public static final String MtcConf2LeavedNotification = "MtcConf2LeavedNotification";
    public static final String MtcConf2DidLeaveNotification = "MtcConf2DidLeaveNotification";
    public static final String MtcConf2BypassDataReceivedNotification = "MtcConf2BypassDataReceivedNotification";
    public static final String MtcConf2DataReceivedNotification = "MtcConf2DataReceivedNotification";
    public static final String MtcConf2TextReceivedNotification = "MtcConf2TextReceivedNotification";
    public static final String MtcConf2MessageReceivedNotification = "MtcConf2MessageReceivedNotification";
    public static final String MtcConf2QualityStatusChangedNotification = "MtcConf2QualityStatusChangedNotification";
    public static final String MtcConf2NetworkStatusChangedNotification = "MtcConf2NetworkStatusChangedNotification";
    public static final String MtcConf2PropertyChangedNotfication = "MtcConf2PropertyChangedNotfication";


    /**
     * This error event stands alone with no success partner, like the change and received events
     * above it.
     */
    public static final String MtcConf2ErrorNotification = "MtcConf2ErrorNotification";

    /**
     * From here to the end of the event block, each operation has a failure name followed by a
     * success name. Every success name ends in OkNotification, but the failure endings vary, so
     * one name cannot be derived from the other by swapping a fixed suffix.
     */
    public static final String MtcConf2AckDidFailNotification = "MtcConf2AckDidFailNotification";
    public static final String MtcConf2AckOkNotification = "MtcConf2AckOkNotification";

    public static final String MtcConf2InviteDidFailNotification = "MtcConf2InviteDidFailNotification";
    public static final String MtcConf2InviteOkNotification = "MtcConf2InviteOkNotification";

    public static final String MtcConf2JoinDidFailNotification = "MtcConf2JoinDidFailNotification";
    public static final String MtcConf2JoinOkNotification = "MtcConf2JoinOkNotification";

    public static final String MtcConf2TerminateDidFailNotification = "MtcConf2TerminateDidFailNotification";
    public static final String MtcConf2TerminateOkNotification = "MtcConf2TerminateOkNotification";

    /**
     * This Term pair is separate from the Terminate pair three lines up, and its failure name ends
     * in Fail rather than DidFail. The values differ, so a match on one never matches the other.
     */
    public static final String MtcConf2TermFailNotification = "MtcConf2TermFailNotification";
    public static final String MtcConf2TermOkNotification = "MtcConf2TermOkNotification";

    public static final String MtcConf2DeclineInviteDidFailNotification = "MtcConf2DeclineInviteDidFailNotification";
    public static final String MtcConf2DeclineInviteOkNotification = "MtcConf2DeclineInviteOkNotification";

    public static final String MtcConf2RefreshDidFailNotification = "MtcConf2RefreshDidFailNotification";
    public static final String MtcConf2RefreshOkNotification = "MtcConf2RefreshOkNotification";

    public static final String MtcConf2DelayDidFailNotification = "MtcConf2DelayDidFailNotification";
    public static final String MtcConf2DelayOkNotification = "MtcConf2DelayOkNotification";

    public static final String MtcConf2LockDidFailNotification = "MtcConf2LockDidFailNotification";
    public static final String MtcConf2LockOkNotification = "MtcConf2LockOkNotification";

    public static final String MtcConf2UnlockDidFailNotification = "MtcConf2UnlockDidFailNotification";
    public static final String MtcConf2UnlockOkNotification = "MtcConf2UnlockOkNotification";

    public static final String MtcConf2QueryDidFailNotification = "MtcConf2QueryDidFailNotification";
    public static final String MtcConf2QueryOkNotification = "MtcConf2QueryOkNotification";

    public static final String MtcConf2QueryReservedDidFailNotification = "MtcConf2QueryReservedDidFailNotification";
    public static final String MtcConf2QueryReservedOkNotification = "MtcConf2QueryReservedOkNotification";

    public static final String MtcConf2QueryGoingDidFailNotification = "MtcConf2QueryGoingDidFailNotification";
    public static final String MtcConf2QueryGoingOkNotification = "MtcConf2QueryGoingOkNotification";

    public static final String MtcConf2QueryByIdDidFailNotification = "MtcConf2QueryByIdDidFailNotification";
    public static final String MtcConf2QueryByIdOkNotification = "MtcConf2QueryByIdOkNotification";

    public static final String MtcConf2MuteUserDidFailNotification = "MtcConf2MuteUserDidFailNotification";
    public static final String MtcConf2MuteUserOkNotification = "MtcConf2MuteUserOkNotification";

    public static final String MtcConf2UnmuteUserDidFailNotification = "MtcConf2UnmuteUserDidFailNotification";
    public static final String MtcConf2UnmuteUserOkNotification = "MtcConf2UnmuteUserOkNotification";

    public static final String MtcConf2ChangeRoleDidFailNotification = "MtcConf2ChangeRoleDidFailNotification";
    public static final String MtcConf2ChangeRoleOkNotification = "MtcConf2ChangeRoleOkNotification";

    public static final String MtcConf2ChangeDisplayNameDidFailNotification = "MtcConf2ChangeDisplayNameDidFailNotification";
    public static final String MtcConf2ChangeDisplayNameOkNotification = "MtcConf2ChangeDisplayNameOkNotification";

    public static final String MtcConf2ChangeChairmanDidFailNotification = "MtcConf2ChangeChairmanDidFailNotification";
    public static final String MtcConf2ChangeChairmanOkNotification = "MtcConf2ChangeChairmanOkNotification";

    public static final String MtcConf2OpenUserVideoDidFailNotification = "MtcConf2OpenUserVideoDidFailNotification";
    public static final String MtcConf2OpenUserVideoOkNotification = "MtcConf2OpenUserVideoOkNotification";

    public static final String MtcConf2CloseUserVideoDidFailNotification = "MtcConf2CloseUserVideoDidFailNotification";
    public static final String MtcConf2CloseUserVideoOkNotification = "MtcConf2CloseUserVideoOkNotification";

    public static final String MtcConf2CancelReservationDidFailNotification = "MtcConf2CancelReservationDidFailNotification";
    public static final String MtcConf2CancelReservationOkNotification = "MtcConf2CancelReservationOkNotification";

    public static final String MtcConf2ReserveDidFailNotification = "MtcConf2ReserveDidFailNotification";
    public static final String MtcConf2ReserveOkNotification = "MtcConf2ReserveOkNotification";

    public static final String MtcConf2EditReserveDidFailNotification = "MtcConf2EditReserveDidFailNotification";
    public static final String MtcConf2EditReserveOkNotification = "MtcConf2EditReserveOkNotification";

    /**
     * DeleteReserve, ReserveAddMember, ReserveRemoveSelf and ExportExcelMembers also end their
     * failure names in FailNotification, without Did.
     */
    public static final String MtcConf2DeleteReserveFailNotification = "MtcConf2DeleteReserveFailNotification";
    public static final String MtcConf2DeleteReserveOkNotification = "MtcConf2DeleteReserveOkNotification";

    public static final String MtcConf2ReserveAddMemberFailNotification = "MtcConf2ReserveAddMemberFailNotification";
    public static final String MtcConf2ReserveAddMemberOkNotification = "MtcConf2ReserveAddMemberOkNotification";

    public static final String MtcConf2ReserveRemoveSelfFailNotification = "MtcConf2ReserveRemoveSelfFailNotification";
    public static final String MtcConf2ReserveRemoveSelfOkNotification = "MtcConf2ReserveRemoveSelfOkNotification";

    public static final String MtcConf2ExportExcelMembersFailNotification = "MtcConf2ExportExcelMembersFailNotification";
    public static final String MtcConf2ExportExcelMembersOkNotification = "MtcConf2ExportExcelMembersOkNotification";

    /**
     * The failure name here ends in FailedNotification, the only one in the file with that ending.
     */
    public static final String MtcConf2ValidChatPermissionFailedNotification = "MtcConf2ValidChatPermissionFailedNotification";
    public static final String MtcConf2ValidChatPermissionOkNotification = "MtcConf2ValidChatPermissionOkNotification";

    public static final String MtcConf2SetExCfgDidFailNotification = "MtcConf2SetExCfgDidFailNotification";
    public static final String MtcConf2SetExCfgOkNotification = "MtcConf2SetExCfgOkNotification";

    /**
     * The three property setters list all their failures first and then all their successes in the
     * same order, so each success sits three lines below its failure rather than next to it.
     */
    public static final String MtcConf2SetPropertyXDidFailNotification = "MtcConf2SetPropertyXDidFailNotification";
    public static final String MtcConf2SetPropertyDidFailNotification = "MtcConf2SetPropertyDidFailNotification";
    public static final String MtcConf2SetMemberPropertyDidFailNotification = "MtcConf2SetMemberPropertyDidFailNotification";

    public static final String MtcConf2SetPropertyXOkNotification = "MtcConf2SetPropertyXOkNotification";
    public static final String MtcConf2SetPropertyOkNotification = "MtcConf2SetPropertyOkNotification";
    public static final String MtcConf2SetMemberPropertyOkNotification = "MtcConf2SetMemberPropertyOkNotification";


    //结构体获取key值
    public static final String MtcConfInfoKey = "conference";
    /**
     * Key values come in two forms: short camel-case words such as "memberList", and strings equal
     * to the constant's own identifier, such as MtcConfGroupIdKey below. Data has to be read with
     * the exact value, not with the identifier.
     */
    public static final String MtcConfMembersListKey = "memberList";
    public static final String MtcConfIdentityKey = "confId";
    public static final String MtcConfUuidKey = "confUuid";
    public static final String MtcConfPwdKey = "password";
    public static final String MtcConfIsSaveMediaKey = "isSaveMedia";
    public static final String MtcConfUserIdentityKey = "userIdentity";
    /**
     * "memberName" is also the value of MtcConfMessageTypeMemberNameKey and
     * MtcConfMessageTypeNickNameChangeKey. In one map the three keys address a single entry, so a
     * write through any one of them replaces what another wrote.
     */
    public static final String MtcConfUserNameKey = "memberName";
    public static final String MtcConfTitleNameKey = "title";
    public static final String MtcConfKeepDurationKey = "keepDuration";
    public static final String MtcConfMaxSenderNumKey = "maxsender";
    /**
     * The value repeats the constant's name instead of a short word like its neighbours'.
     */
    public static final String MtcConfGroupIdKey = "MtcConfGroupIdKey";
    public static final String MtcConfStartKey = "startTime";
    public static final String MtcConfEndKey = "endTime";
    public static final String MtcConfIsWaitingKey = "isWaiting";    // 是否进入等候室
    public static final String MtcConfStatusKey = "confStatus";
    public static final String MtcConfCreateTimeKey = "createTime";
    public static final String MtcConfModifyTimeKey = "modifiedTime";
    public static final String MtcConfRegularTypeKey = "regularType";
    public static final String MtcConfMemberCountKey = "memberCount";
    public static final String MtcConfChangeUserKey = "changeUser";
    public static final String MtcConfMessageTypeKey = "messageType";
    public static final String MtcConfMessageTypeLeaveKey = "leave";
    public static final String MtcConfMessageTypeJoinKey = "join";
    public static final String MtcConfMessageTypeJoinOkKey = "joinOk";
    public static final String MtcConfMessageTypeVideoChangeKey = "video";
    public static final String MtcConfMessageTypeHandsUpKey = "handsUp";
    public static final String MtcConfMessageTypeDelayRemindKey = "delayRemind";
    public static final String MtcConfMessageTypeKickKey = "kick";
    public static final String MtcConfMessageTypeInviteKey = "invite";
    public static final String MtcConfMessageTypeLockKey = "lock";
    public static final String MtcConfMessagePartpChangedKey = "roleStateChange";
    public static final String MtcConfIsMemberVideoKey = "isMemberVideo";
    public static final String MtcConfIsHandsUpKey = "isHandsUp";
    public static final String MtcConfIsMemberMuteKey = "isMemberMute";
    public static final String MtcConfVideoUsersListKey = "videoUserIdentities";
    public static final String MtcConfIsLockKey = "isConfLock";
    public static final String MtcConfIsOpenedVideoKey = "isConfOpenVideo";
    public static final String MtcConfIsOpenedChairmanVideoKey = "isOpenedChairmanVideo";
    public static final String MtcConfIsOpenedMemberVideoKey = "isOpenedMemberVideo";
    public static final String MtcConfIsAllMuteKey = "isAllMute";
    public static final String MtcConfIsChairmanKey = "isChairman";
    public static final String MtcConfInfoUserIdKey = "MtcConfInfoUserIdKey";
    public static final String MtcConfMessageTypeFocusKey = "focus";
    public static final String MtcConfIsFocusEnableKey = "isFocus";
    public static final String MtcConfThirdUserIdKey = "userId";
    public static final String MtcConfIdTypeKey = "MtcConfIdTypeKey";
    public static final String MtcConfListKey = "MtcConfListKey";
    public static final String MtcConfDetailKey = "MtcConfDetailKey";
    public static final String MtcConfInfoContentKey = "MtcConfInfoContentKey";
    public static final String MtcConfInfoTypeKey = "MtcConfInfoTypeKey";
    public static final String MtcConfAckIdKey = "ackId";
    public static final String MtcConfMemberRoleKey = "memberRole";
    public static final String MtcConfAddedListKey = "MtcConfAddedListKey";
    public static final String MtcConfRemovedListKey = "MtcConfRemovedListKey";
    public static final String MtcConfUpdatedListKey = "MtcConfUpdatedListKey";
    public static final String MtcConfMessageMemberRolesChangeKey = "memberRoleChange";
    public static final String MtcConfIsRecordEnableKey = "isRecord";
    public static final String MtcConfIsScreenShareEnableKey = "isScreenShare";
    public static final String MtcConfDefaultMemberRoleKey = "defaultMemberRole";
    public static final String MtcConfCloseWhenAloneKey = "MtcConfCloseWhenAloneKey";
    public static final String MtcConfAllowJoinBeforeChairmanKey = "isJoinConferenceBeforeChairman";
    /**
     * This shares "chatPermissionType" with MtcConfChatPermissionTypeKey further down, so both
     * constants look up the same map entry.
     */
    public static final String MtcConfMessageTypeChatPermissionTypeKey = "chatPermissionType";
    public static final String MtcConfIsAllowActorUnmuteKey = "isAllowMemberUnMute";
    public static final String MtcConfMessageTypeAllMuteKey = "allMute";
    public static final String MtcConfIsAllVideoKey = "isAllVideo";
    public static final String MtcConfCanJoinTerminatedKey = "MtcConfCanJoinTerminatedKey";
    public static final String MtcConfIsVideoTypeKey = "mediaType";
    public static final String MtcConfPropertyXTypeKey = "MtcConfPropertyXTypeKey";
    public static final String MtcConfPropertyXValueKey = "MtcConfPropertyXValueKey";
    public static final String MtcConfPropertyTypeKey = "MtcConfPropertyTypeKey";
    public static final String MtcConfPropertyValueKey = "MtcConfPropertyValueKey";
    public static final String MtcConfChatPermissionTypeKey = "chatPermissionType";
    public static final String MtcConfMessageTypeAllowActorUnmuteKey = "allowMemberUnMute";
    public static final String MtcConfMessageTypeMuteKey = "mute";
    public static final String MtcConfMessageTypeDelayKey = "delay";
    public static final String MtcConfMessageTypeScreenShareKey = "screenShare";
    public static final String MtcConfMessageTypeReservedConfStartKey = "reserveConfStart";
    public static final String MtcConfMessageTypeRecordKey = "record";
    public static final String MtcConfMessageTypeRelayKey = "relay";
    public static final String MtcConfStartedCountKey = "startConf";
    public static final String MtcConfEndedCountKey = "endConf";
    public static final String MtcConfReserveCountKey = "reserveConf";
    public static final String MtcConfCanceledCountKey = "cancelConf";
    public static final String MtcConfUpdateTimeKey = "MtcConfUpdateTimeKey";
    public static final String MtcConfStartInfoKey = "MtcConfStartInfoKey";
    public static final String MtcConfEndInfoKey = "MtcConfEndInfoKey";
    public static final String MtcConfCandListKey = "MtcConfCandListKey";
    public static final String MtcConfRoomIdKey = "MtcConfRoomIdKey";
    public static final String MtcConfReserveMemberInfoKey = "MtcConfReserveMemberInfoKey";
    public static final String MtcConfExpandKey = "confExpand";
    public static final String MtcConfCountKey = "MtcConfCountKey";
    public static final String MtcConfMoreInfoKey = "confMoreInfo";
    /**
     * "role" and "state" are short, generic values, and any other key given the same text would
     * address the same map entry.
     */
    public static final String MtcConfRoleExKey = "role";
    public static final String MtcConfStateExKey = "state";
    public static final String MtcConfOwnerConfIdKey = "ownerConfId";
    public static final String MtcConfCreaterIdentityKey = "createUserIdentity";
    public static final String MtcConfUserExCfgKey = "MtcConfUserExCfgKey";
    public static final String MtcConfExcelKey = "MtcConfExcelKey";


    /**
     * Like several keys above, MtcConfChatMemberKey and MtcConfChatTypeKey hold their own
     * identifiers as values.
     */
    public static final String MtcConfChatMemberKey = "MtcConfChatMemberKey";
    public static final String MtcConfChatTypeKey = "MtcConfChatTypeKey";
    public static final String MtcConfMessageTypeMemberNameKey = "memberName";
    /**
     * This is the third constant holding "memberName", after MtcConfUserNameKey and the line
     * above. Changing any one of the three splits entries that now coincide.
     */
    public static final String MtcConfMessageTypeNickNameChangeKey = "memberName";
    public static final String MtcConfMessageTypeChangeChairmanKey = "changeChairman";
    /**
     * "memberExpand" differs from the "confExpand" value of MtcConfExpandKey, so these two keys
     * never collide.
     */
    public static final String MtcConfMessageTypeMemberExpandKey = "memberExpand";
    public static final String MtcConfMessageTypeMemberUpdateKey = "updateMember";
}
