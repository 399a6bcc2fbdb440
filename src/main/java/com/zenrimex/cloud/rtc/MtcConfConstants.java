/*
 * Gathers the conference module's shared vocabulary as interface constants: notification names,
 * the string keys that those notifications' javadoc lists as their details, command names,
 * recording, statistics and push keys, and integer codes for roles, states, events, reasons and
 * media settings. Every field is implicitly public, static and final, and each is a compile-time
 * constant, so Java copies its value into every class that reads it; a changed value reaches
 * callers only after they are recompiled. Roles, states and the media type are bit flags that
 * combine with OR and split with the mask constants, while most other integer groups are plain
 * enumerations. Several groups reuse the same numbers or the same key text, so a value is only
 * meaningful together with the field or key it came from.
 */
package com.zenrimex.cloud.rtc;

/**
 * 会议相关常量
 */
public interface MtcConfConstants {

    /*======= 相关常量的定义 ========*/

    /**
     * 会议 API 出错填写事件的时候使用
     */
    int EN_MTC_CONF_EVENT_UNKNOWN = 0;
    /**
     * 会议 API 出错通知
     */
    String MtcConfErrorNotification = "MtcConfErrorNotification";

    /**
     * 加入会议成功
     * <p>
     * Name: MtcConfJoinOkNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfNumberKey: 会议ID
     * <p>MtcConfTitleKey: 会议标题，如果存在（）
     * <p>MtcConfExInfoKey: 会议创建者扩展信息，如果存在（）
     * <p>MtcConfRoleKey: 本端会议终端的角色
     * <p>MtcConfStateKey: 本端会议终端的状态
     * <p>MtcConfConfigMediaMergeKey: 会议多媒体合流推送配置，如果存在（）
     * <p>MtcConfConfigMediaMergeIKey: 会议多媒体合流推送配置，如果存在（）
     * <p>MtcConfPartpLstKey: 会议成员列表
     * <p>MtcConfMediaEncodeTypeKey: 视频编码类型
     * <p>
     */
    String MtcConfJoinOkNotification = "MtcConfJoinOkNotification";

    /**
     * 加入会议被拒绝
     * <p>
     * Name: MtcConfJoinDidFailNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfReasonKey: 会议失败原因
     * <p>MtcConfDetailReasonKey: 会议失败详细原因，如果存在（）
     * <p>
     */
    String MtcConfJoinDidFailNotification = "MtcConfJoinDidFailNotification";

    /**
     * 调用离开会议接口成功则会收到此通知
     * <p>
     * Name: MtcConfLeavedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfDomainIdKey: 会议域ID
     * <p>MtcConfReasonKey: 参加会议失败的原因（加入后才需要填写）
     * <p>MtcConfDetailReasonKey: 详细原因（加入后才需要填写）
     * <p>
     */
    String MtcConfLeavedNotification = "MtcConfLeavedNotification";

    /**
     * 服务器将会因会议结束、终端被踢出或其他原因退出会议，通过这个通知来告知上层
     * <p>
     * Name: MtcConfJoinedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfReasonKey： 会议失败原因
     * <p>MtcConfDetailReasonKey： 详细原因
     * <p>
     */
    String MtcConfJoinedNotification = "MtcConfJoinedNotification";

    /**
     * 离开会议通知
     */
    String MtcConfDidLeaveNotification = "MtcConfDidLeaveNotification";

    /**
     * 媒体网络状态改变通知。网络状态包括：上下行网络变化、上下行网络质量变化、对端网络质量变化。终端与信令服务器网络质量变化。
     * <p>
     * Name: MtcConfNetworkStatusChangedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfNetworkStatusKey： 系统网络状态
     * <p>
     */
    String MtcConfNetworkStatusChangedNotification = "MtcConfNetworkStatusChangedNotification";

    /**
     * 会议成员发生变化的通知，此通知在加入、离开会议和角色、状态、属性变化的时候均会通知此事件，因此请APP加以区分
     * <p>
     * Name: MtcConfParticipantChangedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfPartpLstKey: 会议成员列表
     * <p>MtcConfReasonKey： 引起此事件的原因
     * <p>
     */
    String MtcConfParticipantChangedNotification = "MtcConfParticipantChangedNotification";

    /**
     * 分辨率变化
     * <p>
     * Name: MtcConfRenderTagChangedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfRenderTagKey：渲染TAG
     * <p>
     */
    String MtcConfRenderTagChangedNotification = "MtcConfRenderTagChangedNotification";

    /**
     * 渲染改变
     * <p>
     * Name: MtcConfRenderChangedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfRenderTagKey：渲染TAG
     * <p>MtcConfIsVideoKey：是否是视频
     * <p>
     */
    String MtcConfRenderChangedNotification = "MtcConfRenderChangedNotification";

    /**
     * 此通知告知终端会议的服务关键配置信息，在加入会议后，终端通过此通知来获得该信息，并根据配置信息上传终端的设备状态。
     * 此信息是会议本身属性，全部会议终端是共享的
     * <p>
     * Name: MtcConfPropertyChangedNotfication
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfCapacityKey： 会议容量
     * <p>MtcConfDataKey： 用户自定义数据
     * <p>
     */
    String MtcConfPropertyChangedNotfication = "MtcConfPropertyChangedNotfication";

    /**
     * 此通知告知终端被邀请加入会议，终端根据通知所携带的参数选择接受或拒绝被邀请加入会议
     * <p>
     * Name: MtcConfInviteReceivedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议id
     * <p>MtcConfInitiatorKey： 会议邀请的发起者
     * <p>MtcConfTitleKey：会议主题
     * <p>MtcConfExInfoKey：会议创建的可扩展信息
     * <p>MtcConfCustomNoKey:应用自定义会议号，类似meetyouNumberid，用于自己服务器的查询会议信息，启动会议
     * <p>MtcConfCapacityKey:会议容量
     * <p>MtcConfIsVideoKey:是否为视频会议
     * <p>
     */
    String MtcConfInviteReceivedNotification = "MtcConfInviteReceivedNotification";

    /**
     * 当调用会议 Cancel API 而结束会议时，此通知告知终端会议已结束，同时描述了结束会议的原因
     * <p>
     * Name:MtcConfCancelReceivedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议Id
     * <p>MtcConfReasonKey：结束会议的原因
     * <p>
     */
    String MtcConfCancelReceivedNotification = "MtcConfCancelReceivedNotification";

    /**
     * 如果收到此通知，则表示终端是因为某种原因被网管踢出会议
     * <p>
     * Name: MtcConfKickOkNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议ID
     * <p>MtcConfUdidKey：用户的设备ID
     * <p>
     */
    String MtcConfKickOkNotification = "MtcConfKickOkNotification";

    /**
     * 如果收到此通知，则表示终端是因为某种原因被网管踢出会议失败
     * <p>
     * Name: MtcConfKickDidFailNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议ID
     * <p>MtcConfUdidKey：用户的设备ID
     * <p>MtcConfReasonKey：失败原因
     * <p>
     */
    String MtcConfKickDidFailNotification = "MtcConfKickDidFailNotification";

    /**
     * 此通知用来获取在邀请人加入会议时向邀请人发邀请的结果
     * <p>
     * Name: MtcConfInviteOkNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议ID
     * <p>
     */
    String MtcConfInviteOkNotification = "MtcConfInviteOkNotification";

    /**
     * 用来获取多个用户在邀请人加入会议时的邀请结果
     * <p>
     * Name: MtcConfInviteDidFailNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议ID
     * <p>MtcConfMemberListKey：用户列表
     * <p>MtcConfUserUriKey：账号ID
     * <p>MtcConfReasonKey：失败原因
     * <p>
     */
    String MtcConfInviteDidFailNotification = "MtcConfInviteDidFailNotification";

    /**
     * 账号资源以及参加会议的参数能查询到时，则该通知会通知终端， 客户端可以根据通知中的内容来更新继续邀请的UI，以及下一步的会议控制
     * <p>
     * Name: MtcConfQueryOkNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议ID
     * <p>MtcConfConfigMediaMergeKey：会议多媒体合流推送配置，如果存在（）
     * <p>MtcConfConfigMediaMergeIKey：会议多媒体合流推送配置扩展，如果存在（）
     * <p>MtcConfConfigMediaMergeI2Key：会议多媒体合流推送配置扩展，如果存在（）
     * <p>
     */
    String MtcConfQueryOkNotification = "MtcConfQueryOkNotification";

    /**
     * 账号的资源以及参加会议的参数数据来自服务器，而会议API发出的程序本地检测，则此通知告知失败
     * <p>
     * Name: MtcConfQueryDidFailNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议ID
     * <p>MtcConfReasonKey：失败原因
     * <p>
     */
    String MtcConfQueryDidFailNotification = "MtcConfQueryDidFailNotification";

    /**
     * 此通知用来获取服务器端反馈设置会议Types API的结果
     * <p>
     * Name: MtcConfCreateOkNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议ID
     * <p>MtcConfNumberKey：会议号码
     * <p>MtcConfTitleKey：会议主题
     * <p>
     */
    String MtcConfCreateOkNotification = "MtcConfCreateOkNotification";

    /**
     * 此通知用来获取服务器反馈设置会议Types API失败的结果。
     * <p>
     * Name:MtcConfCreateDidFailNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议ID
     * <p>MtcConfNumberKey：会议号码
     * <p>MtcConfReasonKey：失败的原因
     */
    String MtcConfCreateDidFailNotification = "MtcConfCreateDidFailNotification";

    /**
     * 此通知用来获取服务器端反馈预约会议Types API的结果
     * <p>
     * Name: MtcConfReserveOkNotification
     * <p>
     * Info:
     * <p>MtcConfNumberKey： 会议号码
     * <p>MtcConfTitleKey：会议主题
     * <p>MtcConfStartTimeKey：会议时间
     * <p>
     */
    String MtcConfReserveOkNotification = "MtcConfReserveOkNotification";

    /**
     * 此通知用来获取服务器反馈预约会议Types API失败的结果
     * <p>
     * Name: MtcConfReserveDidFailNotification
     * <p>
     * Info:
     * <p>MtcConfTitleKey：会议主题
     * <p>MtcConfNumberKey：会议号码
     * <p>MtcConfReasonKey：失败的原因
     * <p>
     */
    String MtcConfReserveDidFailNotification = "MtcConfReserveDidFailNotification";

    /**
     * 此通知用来获取服务器反馈加载城市地址Types API的结果
     * <p>
     * Name: MtcConfLoadRegionInfoOkNotification
     * <p>
     * Info:
     * <p>MtcConfDefaultRegionKey：默认城市
     * <p>MtcConfOtherRegionKey：其他城市
     * <p>
     */
    String MtcConfLoadRegionInfoOkNotification = "MtcConfLoadRegionInfoOkNotification";

    /**
     * 此通知用来获取服务器反馈城市地址Types API失败的结果
     * <p>
     * Name:MtcConfLoadRegionInfoDidFailNotification
     * <p>
     * Info:
     * <p>MtcConfReasonKey：失败原因
     * <p>
     */
    String MtcConfLoadRegionInfoDidFailNotification = "MtcConfLoadRegionInfoDidFailNotification";

    /**
     * 取消预约会议成功
     * <p>
     * Name: MtcConfCancelReservationOkNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey： 会议ID
     * <p>MtcConfNumberKey： 会议号码
     * <p>MtcConfTitleKey：会议主题
     * <p>
     */
    String MtcConfCancelReservationOkNotification = "MtcConfCancelReservationOkNotification";

    /**
     * 取消预约会议不成功
     * <p>
     * Name: MtcConfCancelReservationDidFailNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey: 会议ID
     * <p>MtcConfNumberKey：会议号码
     * <p>MtcConfTitleKey：会议主题
     * <p>MtcConfReasonKey：失败原因
     * <p>
     */
    String MtcConfCancelReservationDidFailNotification = "MtcConfCancelReservationDidFailNotification";

    /**
     * 回调函数，表明是否是授权用户的回调
     * <p>
     * Name: MtcConfCandidateUpdateNotification
     * <p>
     */
    String MtcConfCandidateUpdateNotification = "MtcConfCandidateUpdateNotification";

    /**
     * 此通知用来获取服务器端反馈设置酒店会议候选人API成功的结果
     * <p>
     * Name: MtcConfCandidateRejectOkNotification
     * <p>
     * Info:
     * <p>MtcConfCandLstKey：此次设置酒店会议候选人的列表
     * <p>
     */
    String MtcConfCandidateRejectOkNotification = "MtcConfCandidateRejectOkNotification";

    /**
     * 此通知用来获取服务器端反馈设置酒店会议候选人API失败的结果
     * <p>
     * Name: MtcConfCandidateRejectFailedNotification
     * <p>
     * Info:
     * <p>MtcConfCandLstKey：此次设置酒店会议候选人的列表
     * <p>MtcConfReasonKey：失败原因
     * <p>
     */
    String MtcConfCandidateRejectFailedNotification = "MtcConfCandidateRejectFailedNotification";

    /**
     * 此通知用来获取服务器端反馈导入酒店会议候选人API的成功结果
     * <p>
     * Name: MtcConfImportCandidateOkNotification
     * <p>
     * Info:
     * <p>MtcConfCandLstKey：此次设置酒店会议候选人的列表
     * <p>
     */
    String MtcConfImportCandidateOkNotification = "MtcConfImportCandidateOkNotification";

    /**
     * 此通知用来获取服务器端反馈导入酒店会议候选人API失败的结果
     * <p>
     * Name: MtcConfImportCandidateFailedNotification
     * <p>
     */
    String MtcConfImportCandidateFailedNotification = "MtcConfImportCandidateFailedNotification";

    /**
     * 该回调通知在终端被邀请人终端为服务器端在进行点名，被点名会挂断或者取消电话
     * <p>
     * Name: MtcConfBypassDataReceivedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议ID
     * <p>MtcConfDataContentKey：当前会话的数据内容
     * <p>MtcConfDataTypeKey：需要传输的数据内容类型
     * <p>
     */
    String MtcConfBypassDataReceivedNotification = "MtcConfBypassDataReceivedNotification";

    /**
     * 收到会议数据
     */
    String MtcConfDataReceivedNotification = "MtcConfDataReceivedNotification";

    /**
     * 收到会议文本
     */
    String MtcConfTextReceivedNotification = "MtcConfTextReceivedNotification";

    /**
     * 会议成员的质量状态变化时触发该消息
     * <p>
     * Name:MtcConfQualityStatusChangedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议会话的ID
     * <p>MtcConfPartpQualityStateKey：会议成员的质量状态
     * <p>MtcConfResolutionInfoKey：会议成员的质量信息
     * <p>
     */
    String MtcConfQualityStatusChangedNotification = "MtcConfQualityStatusChangedNotification";

    /**
     * 会议成员的音量值<br>
     * <p>
     * Name:MtcConfVolumeChangedNotification
     * <p>
     * Info:
     * <p>MtcConfIdKey：会议会话的ID
     * <p>MtcConfVolumeKey：会议成员的音量
     * <p>
     */
    String MtcConfVolumeChangedNotification = "MtcConfVolumeChangedNotification";

    /*======= 会议录制通知 ========*/
    String MtcConfRecordStartOkNotification = "MtcConfRecordStartOkNotification";
    /**
     * Recording results come as an Ok and a Fail name for start and for stop, a standalone record
     * failure, and an Ok and DidFail pair for query; as with every notification constant in this
     * file, the text equals the field name.
     */
    String MtcConfRecordStartFailNotification = "MtcConfRecordStartFailNotification";
    String MtcConfRecordStopOkNotification = "MtcConfRecordStopOkNotification";
    String MtcConfRecordStopFailNotification = "MtcConfRecordStopFailNotification";
    /**
     * Stands apart from the start and stop failure names just above, which each belong to one
     * operation.
     */
    String MtcConfRecordFailNotification = "MtcConfRecordFailNotification";
    /**
     * Query success is paired with a DidFail name below, while the start and stop pairs above use
     * Fail, so a receiver comparing strings must use these exact spellings rather than build them
     * from a pattern.
     */
    String MtcConfRecordQueryOkNotification = "MtcConfRecordQueryOkNotification";
    String MtcConfRecordQueryDidFailNotification = "MtcConfRecordQueryDidFailNotification";

    /**
     * 通知加入会议终端信息
     * <p>
     * Name:MtcConfJoinSignalKey
     * <p>
     * Info：
     * <p>MtcConfJoinSignalKey:加入会议终端信息
     * <p>MtcConfUserUriKey:加入会议终端userId
     * <p>
     */
    String MtcConfJoinSignalKey = "MtcConfJoinSignalKey";

    /**
     * 跟会议无关的参数
     * <p>
     * Name:MtcConfTestPeerKey
     * <p>
     */
    String MtcConfTestPeerKey = "MtcConfTestPeerKey";

    /**
     * 跟会议无关的参数
     * <p>
     * Name:MtcConfTestJsmsKey
     * <p>
     */
    String MtcConfTestJsmsKey = "MtcConfTestJsmsKey";

    /**
     * 跟会议无关的参数
     * <p>
     * Name:MtcConfMediaTestKey
     * <p>
     */
    String MtcConfMediaTestKey = "MtcConfMediaTestKey";

    /**
     * 应用自定义会议号
     * <p>
     * Name:MtcConfCustomNoKey
     * <p>
     */
    String MtcConfCustomNoKey = "MtcConfCustomNoKey";

    /*======= 通知携带的 KEY ========*/
    String MtcConfIdKey = "MtcConfIdKey";
    /**
     * Conference number, a separate value from the id under MtcConfIdKey: join success and create
     * success carry both, while reservation success carries the number without the id.
     */
    String MtcConfNumberKey = "MtcConfNumberKey";
    /**
     * Its text, MtcConfUriKey, is also the value of MtcConfPropConfUri, so both constants address
     * the same map entry.
     */
    String MtcConfUriKey = "MtcConfUriKey";
    /**
     * Shares its text with MtcConfPropTitle; the title appears in join success, invite received,
     * create success, both reservation notifications and both cancel-reservation notifications.
     */
    String MtcConfTitleKey = "MtcConfTitleKey";
    String MtcConfExInfoKey = "MtcConfExInfoKey";
    /**
     * Carries the local terminal's role in join success; the MTC_CONF_ROLE_* flags further down
     * are the role bits this file defines.
     */
    String MtcConfRoleKey = "MtcConfRoleKey";
    String MtcConfRoleMaskKey = "MtcConfRoleMaskKey";
    /**
     * Carries the local terminal's state in join success; the MTC_CONF_STATE_* flags further down
     * are the state bits this file defines, and MtcConfStateMaskKey sits beside it as
     * MtcConfRoleMaskKey sits beside the role key.
     */
    String MtcConfStateKey = "MtcConfStateKey";
    String MtcConfStateMaskKey = "MtcConfStateMaskKey";
    /**
     * Unlike most keys here, the text is not the field name: it begins with Mtc_ and has no Key
     * suffix, so code that reads a payload by literal string must use Mtc_ConfConfigMediaMerge.
     */
    String MtcConfConfigMediaMergeKey = "Mtc_ConfConfigMediaMerge";
    /**
     * The _i and _i2 forms keep the Mtc_ prefix and add a lower-case suffix; join success lists
     * the base and _i forms, while query success lists all three.
     */
    String MtcConfConfigMediaMergeIKey = "Mtc_ConfConfigMediaMerge_i";
    String MtcConfConfigMediaMergeI2Key = "Mtc_ConfConfigMediaMerge_i2";
    /**
     * Carried by join success and by participant-changed notifications; the other Partp keys below
     * hold per-participant network status, quality state, video states and video tags under
     * separate entries.
     */
    String MtcConfPartpLstKey = "MtcConfPartpLstKey";
    String MtcConfPartpNetworkStatusListKey = "MtcConfPartpNetworkStatusListKey";
    /**
     * Arrives with MtcConfResolutionInfoKey in the quality-status-changed notification, next to
     * the conference id.
     */
    String MtcConfPartpQualityStateKey = "MtcConfPartpQualityStateKey";
    String MtcConfPartpVideoStateLstKey = "MtcConfPartpVideoStateLstKey";
    String MtcConfPartpVideoTagLstKey = "MtcConfPartpVideoTagLstKey";
    /**
     * Video encode type in join success; the EN_MTC_CONF_MEDIA_ENCODE_TYPE_* codes near the end
     * are the encode types this file defines.
     */
    String MtcConfMediaEncodeTypeKey = "MtcConfMediaEncodeTypeKey";
    String MtcConfMediaOptionKey = "MtcConfMediaOptionKey";
    /**
     * Join failure, leave, forced exit, cancel, kick failure, invite failure, query failure and
     * the create, reserve, region and candidate failures all carry their cause under this key;
     * MtcConfDetailReasonKey joins it where the javadoc names a detailed cause.
     */
    String MtcConfReasonKey = "MtcConfReasonKey";
    String MtcConfDetailReasonKey = "MtcConfDetailReasonKey";
    String MtcConfDeclineReasonKey = "MtcConfDeclineReasonKey";
    /**
     * Among the notifications documented above, only the leave notification lists this key, next
     * to the conference id.
     */
    String MtcConfDomainIdKey = "MtcConfDomainIdKey";
    /**
     * The only detail besides the conference id in the network-status-changed notification.
     */
    String MtcConfNetworkStatusKey = "MtcConfNetworkStatusKey";
    /**
     * Carried by both render-tag-changed and render-changed; only the latter adds
     * MtcConfIsVideoKey.
     */
    String MtcConfRenderTagKey = "MtcConfRenderTagKey";
    /**
     * Also carried by invite-received, where it marks whether the conference is a video one.
     */
    String MtcConfIsVideoKey = "MtcConfIsVideoKey";
    String MtcConfIsUpstreamKey = "MtcConfIsUpstreamKey";
    /**
     * Capacity appears in property-changed and invite-received notifications, and its text is also
     * the value of MtcConfPropCapacity.
     */
    String MtcConfCapacityKey = "MtcConfCapacityKey";
    /**
     * Shares its text with MtcConfPropUserDefined, so data written under the property name and
     * read under this key meet at the same entry; property-changed lists it as user-defined data.
     */
    String MtcConfDataKey = "MtcConfDataKey";
    /**
     * Content and type of bypass data arrive under this key and MtcConfDataTypeKey in the
     * bypass-data-received notification.
     */
    String MtcConfDataContentKey = "MtcConfDataContentKey";
    String MtcConfDataTypeKey = "MtcConfDataTypeKey";
    String MtcConfTextKey = "MtcConfTextKey";
    /**
     * Among the notifications documented above, only invite-received lists this key.
     */
    String MtcConfInitiatorKey = "MtcConfInitiatorKey";
    /**
     * Invite failure carries this member list together with MtcConfUserUriKey and the reason, so
     * the failure can name the users concerned.
     */
    String MtcConfMemberListKey = "MtcConfMemberListKey";
    /**
     * Also listed in the join-signal info, where it holds the joining terminal's user id.
     */
    String MtcConfUserUriKey = "MtcConfUserUriKey";
    String MtcConfDisplayNameKey = "MtcConfDisplayNameKey";
    /**
     * Reservation success returns the start time here; MtcConfPropStartTime has the same text, as
     * MtcConfPropDuration and MtcConfPropPassword do for the duration and password keys below.
     */
    String MtcConfStartTimeKey = "MtcConfStartTimeKey";
    String MtcConfDurationKey = "MtcConfDurationKey";
    String MtcConfTimeRemainingKey = "MtcConfTimeRemainingKey";
    String MtcConfPasswordKey = "MtcConfPasswordKey";
    String MtcConfSecurityKey = "MtcConfSecurityKey";
    String MtcConfTokenKey = "MtcConfTokenKey";
    String MtcConfLicenseKeyKey = "MtcConfLicenseKeyKey";
    /**
     * Default and other regions arrive under this pair in the load-region-info success
     * notification; the MtcRegion*Key constants further down describe single regions under a
     * different prefix.
     */
    String MtcConfDefaultRegionKey = "MtcConfDefaultRegionKey";
    String MtcConfOtherRegionKey = "MtcConfOtherRegionKey";
    /**
     * Candidate list echoed by the candidate reject and import notifications, on success and on
     * reject failure alike.
     */
    String MtcConfCandLstKey = "MtcConfCandLstKey";
    String MtcConfResolutionInfoKey = "MtcConfResolutionInfoKey";
    String MtcConfClientCountKey = "MtcConfClientCountKey";
    String MtcConfEventKey = "MtcConfEventKey";
    String MtcConfDevTypeKey = "MtcConfDevTypeKey";
    String MtcConfDevUniqueIDKey = "MtcConfDevUniqueIDKey";
    String MtcConfJsmidKey = "MtcConfJsmidKey";
    String MtcConfHbTimeKey = "MtcConfHbTimeKey";
    String MtcConfHbTimeoutKey = "MtcConfHbTimeoutKey";
    String MtcConfDtmfTypeKey = "MtcConfDtmfTypeKey";
    String MtcConfCompositeModeKey = "MtcConfCompositeModeKey";
    String MtcConfPictureSizeKey = "MtcConfPictureSizeKey";
    String MtcConfImageRatioKey = "MtcConfImageRatioKey";
    String MtcConfFpsKey = "MtcConfFpsKey";
    String MtcConfDefaultBitrateKey = "MtcConfDefaultBitrateKey";
    String MtcConfMaxBitrateKey = "MtcConfMaxBitrateKey";
    String MtcConfMaxSenderKey = "MtcConfMaxSenderKey";
    String MtcConfTemporalLayersKey = "MtcConfTemporalLayersKey";
    String MtcConfDirectSubLevelKey = "MtcConfDirectSubLevelKey";
    String MtcConfVideoLevelKey = "MtcConfVideoLevelKey";
    String MtcConfVideoSquareKey = "MtcConfVideoSquareKey";
    String MtcConfVideoStateKey = "MtcConfVideoStateKey";
    String MtcConfViewModeKey = "MtcConfViewModeKey";
    String MtcConfQualityGradeKey = "MtcConfQualityGradeKey";
    String MtcConfRectangleKey = "MtcConfRectangleKey";
    String MtcConfReplayKey = "MtcConfReplayKey";
    String MtcConfOffLineRecordKey = "MtcConfOffLineRecordKey";
    String MtcConfWebCastingUriKey = "MtcConfWebCastingUriKey";
    /**
     * Text is SipSessVideo, outside the MtcConf naming used around it, so a payload key of that
     * spelling maps to this field even though the name differs.
     */
    String MtcConfSipVideoKey = "SipSessVideo";
    String MtcConfScreenStateKey = "MtcConfScreenStateKey";
    String MtcConfScreenUserKey = "MtcConfScreenUserKey";
    String MtcConfScreenVideoBitrateKey = "MtcConfScreenVideoBitrateKey";
    String MtcConfScreenVideoFramerateKey = "MtcConfScreenVideoFramerateKey";
    String MtcConfScreenVideoSizeKey = "MtcConfScreenVideoSizeKey";
    /**
     * Unlike the keys around them, these two names drop the Key suffix, yet their text still
     * equals the field name.
     */
    String MtcConfStsLinkId = "MtcConfStsLinkId";
    String MtcConfStsLinkType = "MtcConfStsLinkType";
    /**
     * Region detail keys use the MtcRegion prefix instead of MtcConf; the MTC_CONF_REGION_ID_*
     * constants near the end give a default id of 0 and a range from 10 to 99.
     */
    String MtcRegionIdKey = "MtcRegionIdKey";
    String MtcRegionNameKey = "MtcRegionNameKey";
    String MtcRegionDescKey = "MtcRegionDescKey";

    /*======= 会议命令 ========*/
    String MtcConfCmdChangeTitle = "MtcConfCmdChangeTitle";
    /**
     * Command names follow the same rule as the notifications: each text equals its field name, so
     * a received command string can be compared directly with these constants.
     */
    String MtcConfCmdInviteUsers = "MtcConfCmdInviteUsers";
    /**
     * Replay commands split into settings (layout, mode, video level) and Start and Stop pairs for
     * play, PushX, record and web casting.
     */
    String MtcConfCmdReplayApplyLayout = "MtcConfCmdReplayApplyLayout";
    String MtcConfCmdReplayApplyMode = "MtcConfCmdReplayApplyMode";
    String MtcConfCmdReplaySetVideoLevel = "MtcConfCmdReplaySetVideoLevel";
    String MtcConfCmdReplayStartPlay = "MtcConfCmdReplayStartPlay";
    String MtcConfCmdReplayStartPushX = "MtcConfCmdReplayStartPushX";
    String MtcConfCmdReplayStartRecord = "MtcConfCmdReplayStartRecord";
    String MtcConfCmdReplayStartWebCasting = "MtcConfCmdReplayStartWebCasting";
    /**
     * The stops appear in the same order as the starts above: play, PushX, record, web casting.
     */
    String MtcConfCmdReplayStopPlay = "MtcConfCmdReplayStopPlay";
    String MtcConfCmdReplayStopPushX = "MtcConfCmdReplayStopPushX";
    String MtcConfCmdReplayStopRecord = "MtcConfCmdReplayStopRecord";
    String MtcConfCmdReplayStopWebCasting = "MtcConfCmdReplayStopWebCasting";
    String MtcConfCmdRequestVideo = "MtcConfCmdRequestVideo";
    String MtcConfCmdRequestVideoX = "MtcConfCmdRequestVideoX";
    String MtcConfCmdSetPartpProp = "MtcConfCmdSetPartpProp";
    /**
     * The DTMF symbols this file defines are the EN_MTC_CONF_DTMF_* codes 0 to 15 near the end.
     */
    String MtcConfCmdSipSendDtmf = "MtcConfCmdSipSendDtmf";
    /**
     * The forward event codes in this file are EN_MTC_CONF_EVENT_START_FORWARD (3) and
     * STOP_FORWARD (4), with callback codes START_FORWARD_CALLBACK (1016) and
     * STOP_FORWARD_CALLBACK (1017).
     */
    String MtcConfCmdStartForward = "MtcConfCmdStartForward";
    String MtcConfCmdStopForward = "MtcConfCmdStopForward";

    /*======= 会议录制 KEY ========*/
    String MtcConfRecordChannelIdKey = "channelID";
    /**
     * Most recording keys use short text that differs from the field name, such as channelID,
     * communicationID, data, list and code, while the Fail and FilePath keys keep the
     * MtcConf...Key form; payload lookups must use these exact strings.
     */
    String MtcConfRecordCommunicationIdKey = "communicationID";
    String MtcConfRecordDataKey = "data";
    String MtcConfRecordEndTimeKey = "endTime";
    /**
     * The three failure keys split a failure into info, number and type; the
     * EN_MTC_CONF_RECORD_REASON_TYPE_* codes near the end are the record failure types this file
     * defines.
     */
    String MtcConfRecordFailInfoKey = "MtcConfRecordFailInfoKey";
    String MtcConfRecordFailNoKey = "MtcConfRecordFailNoKey";
    String MtcConfRecordFailTypeKey = "MtcConfRecordFailTypeKey";
    String MtcConfRecordFilePathKey = "MtcConfRecordFilePathKey";
    String MtcConfRecordListKey = "list";
    String MtcConfRecordMessageKey = "msg";
    /**
     * Text is recordNo rather than a form of the field name; in the same way the state key is
     * fileState and the URL key is fileUrl.
     */
    String MtcConfRecordNumberKey = "recordNo";
    String MtcConfRecordReasonKey = "reason";
    String MtcConfRecordSpanTimeKey = "spanTime";
    String MtcConfRecordStartTimeKey = "startTime";
    String MtcConfRecordStateKey = "fileState";
    /**
     * The status code uses the plain text code, kept apart from the reason under reason and the
     * message under msg.
     */
    String MtcConfRecordStatusCodeKey = "code";
    String MtcConfRecordTypeKey = "recordType";
    String MtcConfRecordUrlKey = "fileUrl";

    /*======= 统计信息 ========*/
    String MTC_CONF_STS_CONFIG = "MtcConfStsConfig";
    /**
     * Statistics categories come in pairs: each base category (config, network, participant,
     * transport) has a _RELAY twin whose text is the base text plus Relay, for example
     * MtcConfStsNetwork and MtcConfStsNetworkRelay.
     */
    String MTC_CONF_STS_CONFIG_RELAY = "MtcConfStsConfigRelay";
    String MTC_CONF_STS_NETWORK = "MtcConfStsNetwork";
    String MTC_CONF_STS_NETWORK_RELAY = "MtcConfStsNetworkRelay";
    String MTC_CONF_STS_PARTICIPANT = "MtcConfStsParticipant";
    String MTC_CONF_STS_PARTICIPANT_RELAY = "MtcConfStsParticipantRelay";
    String MTC_CONF_STS_TRANSPORT = "MtcConfStsTransport";
    String MTC_CONF_STS_TRANSPORT_RELAY = "MtcConfStsTransportRelay";

    /**
     * 视频分辨率
     */
    String MtcConfRecVideoWidthKey = "VideoWidth";  //见ConfConfigParam  数据类型int:存储为String类型，解析用 Integer.parseInt();
    //输入源只要有一个为720p以上（含720p）的分辨率则认为是高帧率兼容高清
    String MtcConfRecVideoHeightKey = "VideoHeight";
    /**
     * 视频fps
     */
    String MtcConfRecVideoLevelKey = "VideoLevel";
    /**
     * 视频录制画布
     */
    String MtcConfRecCanvasModeKey = "CanvasMode"; // 见ConfConfigParam 数据类型string
    /**
     * 输入源视频的透明渲染模式
     */
    String MtcConfRecScsModeKey = "ScsMode"; // 见ConfConfigParam  数据类型string

    /**
     * 用户名
     */
    String MtcConfRecUserNameKey = "UserName";
    /**
     * 关注用户
     */
    String MtcConfRecMergeFocusKey = "FocusUser";
    /**
     * 合流模式
     */
    String MtcConfRecMergeModeKey = "MergeMode";  //见ConfConfigParam  数据类型int
    /**
     * 自己关注视频
     */
    String MtcConfRecMergeSelfKey = "MergeSelf"; // 见ConfConfigParam  数据类型string
    /**
     * 旁路合流的视频分辨率（即合流后的分辨率），仅SDK有效，服务器对此无效
     */
    String MtcConfRecMergeWidthKey = "MergeWidth"; //(int)参见pTVideoTypeSize值
    /**
     * Height partner of MtcConfRecMergeWidthKey; together they give the merged video's resolution,
     * which the width note says takes effect in the SDK only.
     */
    String MtcConfRecMergeHeightKey = "MergeHeight";
    /**
     * 旁路合流的视频码率，仅SDK有效，服务器对此无效
     */
    String MtcConfRecMergeBitrateKey = "MergeBitrate";
    /**
     * 旁路合流的视频帧率，仅SDK有效，服务器对此无效
     */
    String MtcConfRecMergeFpsKey = "MergeFPS";
    /**
     * 旁路合流水印字符串
     */
    String MtcConfRecWatermarkTextKey = "RecordWatermarkText";
    /**
     * 旁路合流水印备注
     */
    String MtcConfRecWatermarkTextMemoKey = "RecordWatermarkTextMemo";

    /**
     * 收录音频，可设置在线还是回呼方式
     */
    String MtcConfRecAudioKey = "RecAudio";
    /**
     * 收录视频,可设置在线还是回呼方式
     */
    String MtcConfRecVideoKey = "RecVideo";
    /**
     * 录像文件写入存储路径
     */
    String MtcConfStorageKey = "Storage";
    /**
     * 上传文件服务地址
     */
    String MtcConfUploadEndpointKeyKey = "UploadEndpoint";
    /**
     * 播放录像文件
     */
    String MtcConfPlayFileKey = "PlayFile";
    /**
     * 上传文件AK
     */
    String MtcConfAccessKeyKey = "AccessKey";
    /**
     * 上传文件bucketName
     */
    String MtcConfBucketNameKey = "BucketName";
    /**
     * 上传文件secKey
     */
    String MtcConfSecretKeyKey = "SecretKey";
    /**
     * 上传文件fileKey
     */
    String MtcConfFileKeyKey = "FileKey";
    /**
     * 录像分割文件大小
     */
    String MtcConfSplitFileSizeKey = "SplitFileSize";
    /**
     * 协议
     */
    String MtcConfProtocolKey = "Protocol";
    /**
     * 录像自动分割
     */
    String MtcConfAutoSplitKey = "AutoSplit";
    /**
     * 设备ID
     */
    String MtcConfUdidKey = "MtcConfUdidKey";
    /**
     * 上传文件使用通道id
     */
    String MtcConfChannelTokenKey = "MtcConfChannelTokenKey";
    /**
     * 是否自动调整
     */
    String MtcConfIsAutoAdjustKey = "MtcConfIsAutoAdjustKey";
    /**
     * 上传文件兼容本地路径&网络路径文件
     */
    String MtcConfFileNameKey = "FileName";
    /**
     * SIP 会话更新命令
     */
    String MtcConfCmdSipSessUpdateKey = "MtcConfCmdSipSessUpdateKey";
    /**
     * 暂存直播码流视频宽
     */
    String MtcConfPictureWidthKey = "MtcConfPictureWidthKey";
    /**
     * 暂存直播码流视频高
     */
    String MtcConfPictureHeightKey = "MtcConfPictureHeightKey";
    /**
     * 暂存直播码流视频帧率
     */
    String MtcConfFrameRateKey = "MtcConfFrameRateKey";
    /**
     * 开启合流参数
     */
    String MtcConfPushMergeModeKey = "MergeMode";
    /**
     * 无说话轮询间隔
     */
    String MtcConfMergeKeyIntervalKey = "MergeKeyInterval";
    /**
     * 同期模式
     */
    String MtcConfSmoothModeKey = "MtcConfSmoothModeKey";

    /**
     * Same text, VideoLevel, as MtcConfRecVideoLevelKey; likewise MtcConfPushMergeModeKey and
     * MtcConfPushMergeFpsKey share MergeMode and MergeFPS with their recording counterparts, so
     * one map cannot hold separate push and record values under these keys.
     */
    String MtcConfPushVideoLevelKey = "VideoLevel";
    /**
     * 推流合流帧率
     */
    String MtcConfPushMergeFpsKey = "MergeFPS";

    /**
     * 标题
     */
    String MtcConfPropTitle = "MtcConfTitleKey";
    /**
     * 会议号码
     */
    String MtcConfPropConfNumber = "MtcConfNumberKey";
    /**
     * 连接地址
     */
    String MtcConfPropConfUri = "MtcConfUriKey";
    /**
     * 容量
     */
    String MtcConfPropCapacity = "MtcConfCapacityKey";

    /**
     * Most Prop constants around here reuse an existing key's text, for example MtcConfPropTitle
     * is MtcConfTitleKey and MtcConfPropUdid is MtcConfUdidKey, so the two names are
     * interchangeable; ScreenURI is new text that matches no other key.
     */
    String MtcConfPropScreenUri = "ScreenURI";
    /**
     * Like ScreenURI, its upper-case URI text matches no other key in this file.
     */
    String MtcConfPropDeliveryUri = "DeliveryURI";
    /**
     * 设备ID
     */
    String MtcConfPropUdid = "MtcConfUdidKey";
    /**
     * 会议密码
     */
    String MtcConfPropPassword = "MtcConfPasswordKey";
    /**
     * 开始时间
     */
    String MtcConfPropStartTime = "MtcConfStartTimeKey";
    /**
     * 持续时间
     */
    String MtcConfPropDuration = "MtcConfDurationKey";
    /**
     * 自定义数据
     */
    String MtcConfPropUserDefined = "MtcConfDataKey";
    /**
     * 文档Uri
     */
    String MtcConfPropDocumentUri = "DSR.Uri";
    /**
     * 文档页码Id
     */
    String MtcConfPropDocumentPageId = "DSR.PageId";
    /**
     * AppId
     */
    String MtcConfAppIdKey = "MtcConfAppIdKey";

    /**
     * Uses the Mtc_ prefix like the media-merge configuration keys, not the MtcConf...Key form of
     * most keys.
     */
    String MtcConfStartMediaRecordKey = "Mtc_ConfStartMediaRecord";

    /**
     * Stop partner of MtcConfStartMediaRecordKey, with the same Mtc_ prefix.
     */
    String MtcConfStopMediaRecordKey = "Mtc_ConfStopMediaRecord";

    //mediaMerge相关
    /**
     * 会议自定义合流
     */
    String MtcConfRecMergeModeIKey = "MergeModeI";
    /**
     * 会议混音列表
     */
    String MtcConfPartpVolumeLstKey = "MtcConfPartpVolumeLstKey";
    /**
     * 混音参数
     */
    String MtcConfVolumeKey = "MtcConfVolumeKey";
    /**
     * 会议合流尺寸
     */
    String MtcConfCompositePictureSizeKey = "MtcConfCompositePictureSizeKey";
    /**
     * 自定义的DTMF输入类型
     */
    String MtcConfCompositeDtmfKey = "MtcConfCompositeDtmfKey";

    /*======= Conf: Role ========*/
    /**
     * 角色-听众
     */
    int MTC_CONF_ROLE_VIEWER = 0x0000_0001;
    /**
     * 角色-主讲
     */
    int MTC_CONF_ROLE_SENDER = 0x0000_0002;
    /**
     * 角色-嘉宾
     */
    int MTC_CONF_ROLE_ACTOR = 0x0000_0003;
    /**
     * 角色-点播
     */
    int MTC_CONF_ROLE_PLAYER = 0x0000_0004;
    /**
     * 角色-参与者
     */
    int MTC_CONF_ROLE_PARTP = 0x0000_0007;
    /**
     * 角色-主持人
     */
    int MTC_CONF_ROLE_OWNER = 0x0000_0008;

    /**
     * 边缘角色
     */
    int MTC_CONF_ROLE_DELIVERY_MASK = 0x0000_0F00;
    /**
     * 边缘角色-网页
     */
    int MTC_CONF_ROLE_DELIVERY_WEBRTC = 0x0000_0200;
    /**
     * 边缘角色-IRC
     */
    int MTC_CONF_ROLE_DELIVERY_IRC = 0x0000_0100;
    /**
     * 边缘角色-PSTN
     */
    int MTC_CONF_ROLE_DELIVERY_PSTN = 0x0000_0400;
    /**
     * 边缘角色-MCU
     */
    int MTC_CONF_ROLE_DELIVERY_MCU = 0x0000_0800;

    /**
     * Covers the low 16 bits, which hold both the basic role bits and the delivery nibble 0x0F00.
     * For example a role of 0x0203 keeps all its bits under this mask, gives 0x0200 (WEBRTC) under
     * MTC_CONF_ROLE_DELIVERY_MASK, and its low bits 0x03 equal MTC_CONF_ROLE_ACTOR, which is
     * itself VIEWER 0x01 OR SENDER 0x02; PARTP 0x07 is VIEWER OR SENDER OR PLAYER.
     */
    int MTC_CONF_ROLE_SERVICE_MASK = 0x0000_FFFF;


    /*======= Conf: State ========*/
    /**
     * 会议状态-无效状态
     */
    int MTC_CONF_STATE_INVALID = 0x0000_0000;
    /**
     * 会议状态-转发视频
     */
    int MTC_CONF_STATE_FWD_VIDEO = 0x0000_0001;
    /**
     * 会议状态-转发音频
     */
    int MTC_CONF_STATE_FWD_AUDIO = 0x0000_0002;
    /**
     * 会议状态-上行视频
     */
    int MTC_CONF_STATE_VIDEO = 0x0000_0004;
    /**
     * 会议状态-上行音频
     */
    int MTC_CONF_STATE_AUDIO = 0x0000_0008;
    /**
     * 会议状态-推送第三方合流直播
     */
    int MTC_CONF_STATE_CDN_PUSH = 0x0000_0010;
    /**
     * 会议边缘状态
     */
    int MTC_CONF_STATE_DELIVERY_MASK = 0x0000_0F00;
    /**
     * 会议边缘状态-录像中
     */
    int MTC_CONF_STATE_DELIVERY_REC = 0x0000_0200;
    /**
     * 会议边缘状态-语音提示中
     */
    int MTC_CONF_STATE_DELIVERY_IVR = 0x0000_0100;
    /**
     * 会议边缘状态-SIP拨叫中
     */
    int MTC_CONF_STATE_DELIVERY_SIP_ALERTING = 0x0000_0400;
    /**
     * 会议边缘状态-SIP通话中
     */
    int MTC_CONF_STATE_DELIVERY_SIP_TALKING = 0x0000_0800;

    /**
     * Covers the low 16 bits, holding the media state bits and the delivery nibble. For example a
     * state of 0x080C gives 0x0800 (SIP talking) under MTC_CONF_STATE_DELIVERY_MASK, and its low
     * bits 0x0C are VIDEO 0x04 OR AUDIO 0x08, both uplink flags set; INVALID is 0, no bit set.
     */
    int MTC_CONF_STATE_SERVICE_MASK = 0x0000_FFFF;

    /*======= Conf: Event ========*/
    /**
     * CONF 事件，通过 MTC_CONF_ERROR_NTF 通知上层，一般用作撤销操作
     */
    int EN_MTC_CONF_EVENT_START_MEDIA = 0x0000_0001;
    /**
     * The first event group runs 1 to 12 (0x01 to 0x0C), one code per operation with no callback
     * codes; 0 belongs to EN_MTC_CONF_EVENT_UNKNOWN at the top of the file.
     */
    int EN_MTC_CONF_EVENT_STOP_MEDIA = 0x0000_0002;
    int EN_MTC_CONF_EVENT_START_FORWARD = 0x0000_0003;
    int EN_MTC_CONF_EVENT_STOP_FORWARD = 0x0000_0004;
    int EN_MTC_CONF_EVENT_SET_TITLE = 0x0000_0005;
    int EN_MTC_CONF_EVENT_SET_SCREEN = 0x0000_0006;
    int EN_MTC_CONF_EVENT_INVITE = 0x0000_0007;
    int EN_MTC_CONF_EVENT_KICKOUT = 0x0000_0008;
    int EN_MTC_CONF_EVENT_LEAVE = 0x0000_0009;
    /**
     * LEAVE2 is 0x0A, which is 10, one above LEAVE.
     */
    int EN_MTC_CONF_EVENT_LEAVE2 = 0x0000_000A;
    int EN_MTC_CONF_EVENT_JOIN = 0x0000_000B;
    /**
     * CHAT at 0x0C, which is 12, closes the small group; the next event codes jump to 1000
     * (0x03E8).
     */
    int EN_MTC_CONF_EVENT_CHAT = 0x0000_000C;

    /**
     * 加入会议的操作
     */
    int EN_MTC_CONF_EVENT_JOIN_2 = 0x0000_03E9;
    /**
     * 0x03EA is 1002. Declaration order is not numeric order here: JOIN_CALLBACK, declared below,
     * is 1000, JOIN_2 above is 1001, and this callback is 1002.
     */
    int EN_MTC_CONF_EVENT_JOIN_2_CALLBACK = 0x0000_03EA;
    /**
     * 加入会议的回调
     */
    int EN_MTC_CONF_EVENT_JOIN_CALLBACK = 0x0000_03E8;
    /**
     * 加入会议的房间
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid(pModuleLabel)}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_SMALL_ID , smallConf(>0,pCookie),MTC_MSI_ENTITY_ID_TYPE_MEMBER_BIG_ID,bigConf}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JSMID_ID, JSM ID (pModuleLabel)}
     */
    int EN_MTC_CONF_EVENT_JOIN_ROOM = 0x0000_03EB;
    /**
     * JOIN_ROOM is 0x03EB, which is 1003, and its callback is 1004; from here most operations are
     * followed by a callback one value higher.
     */
    int EN_MTC_CONF_EVENT_JOIN_ROOM_CALLBACK = 0x0000_03EC;
    /**
     * JOIN_ROOM_2 is 1005 and its callback 1006, continuing the operation-then-callback layout.
     */
    int EN_MTC_CONF_EVENT_JOIN_ROOM_2 = 0x0000_03ED;
    int EN_MTC_CONF_EVENT_JOIN_ROOM_2_CALLBACK = 0x0000_03EE;
    /**
     * conf 终端订阅音频数据
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID , confid}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid (pModuleLabel)}
     */
    int EN_MTC_CONF_EVENT_SUBSCRIBE_AUDIO = 0x0000_03EF;
    /**
     * 订阅 actor 点名回调
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid}
     */
    int EN_MTC_CONF_EVENT_SUBSCRIBE_ACTOR_AUDIO = 0x0000_03F0;
    /**
     * 0x03F1 is 1009; it follows SUBSCRIBE_AUDIO (1007) and SUBSCRIBE_ACTOR_AUDIO (1008), neither
     * of which has a callback code, and the only plain KICKOUT code in the file is 8 in the first
     * group.
     */
    int EN_MTC_CONF_EVENT_KICKOUT_CALLBACK = 0x0000_03F1;
    /**
     * 1010, 1011,剔除指定参与者
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid}
     */
    int EN_MTC_CONF_EVENT_KICKOUT_X = 0x0000_03F2;
    /**
     * Callback at KICKOUT_X plus one: 0x03F2 + 1 = 0x03F3.
     */
    int EN_MTC_CONF_EVENT_KICKOUT_X_CALLBACK = 0x0000_03F3;
    /**
     * 1012, 1013, 同步所有会议媒体操作
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid}
     */
    int EN_MTC_CONF_EVENT_START_MEDIA_ALL = 0x0000_03F4;
    /**
     * 0x03F5 is 1013, one above START_MEDIA_ALL (1012), though the callback name drops the _ALL.
     */
    int EN_MTC_CONF_EVENT_START_MEDIA_CALLBACK = 0x0000_03F5;
    /**
     * 1014, 1015, 同步所有会议媒体操作
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid}
     */
    int EN_MTC_CONF_EVENT_STOP_MEDIA_ALL = 0x0000_03F6;
    /**
     * 0x03F7 is 1015, one above STOP_MEDIA_ALL (1014), again without the _ALL in its name.
     */
    int EN_MTC_CONF_EVENT_STOP_MEDIA_CALLBACK = 0x0000_03F7;
    /**
     * 1016,1017 会议媒体转发操作
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()}
     * {MTC_MSI_ENTITY_ID_TYPE_FORWARD_ID, auid(pModuleLabel) , udid(pCookie)}
     */
    int EN_MTC_CONF_EVENT_START_FORWARD_CALLBACK = 0x0000_03F8;
    /**
     * 0x03F9 is 1017, one above START_FORWARD_CALLBACK (1016); neither forward callback has an
     * operation code in the 1000 range.
     */
    int EN_MTC_CONF_EVENT_STOP_FORWARD_CALLBACK = 0x0000_03F9;
    /**
     * 1018,  操作conf title回调
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()}
     */
    int EN_MTC_CONF_EVENT_SET_TITLE_CALLBACK = 0x0000_03FA;
    /**
     * 设置屏幕共享
     */
    int EN_MTC_CONF_EVENT_SET_SCREEN_2 = 0x0000_03FB;
    /**
     * SET_SCREEN_2 is 1019 and this callback 1020; the plain SET_SCREEN code is 6 in the first
     * group.
     */
    int EN_MTC_CONF_EVENT_SET_SCREEN_CALLBACK = 0x0000_03FC;
    /**
     * 邀请的回调
     */
    int EN_MTC_CONF_EVENT_INVITE_CALLBACK = 0x0000_03FD;
    /**
     * INVITE_CALLBACK (1021) comes before this, and INVITE_X takes 1022 with its own callback at
     * 1023; the plain INVITE code is 7.
     */
    int EN_MTC_CONF_EVENT_INVITE_X = 0x0000_03FE;
    /**
     * 0x03FF is 1023, the last code below 0x0400.
     */
    int EN_MTC_CONF_EVENT_INVITE_X_CALLBACK = 0x0000_03FF;
    /**
     * 会议主持人进入会议发起进行邀请其他人进入会议
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid(*pModuleLabel,*pCookie)}
     */
    int EN_MTC_CONF_EVENT_INVITE_2 = 0x0000_0400;
    /**
     * INVITE_2 is 0x0400, which is 1024, and this callback 0x0401 is 1025.
     */
    int EN_MTC_CONF_EVENT_INVITE_2_CALLBACK = 0x0000_0401;
    /**
     * 一般在邀请类的接口调用失败后撤销操作
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()}
     */
    int EN_MTC_CONF_EVENT_TERM_X = 0x0000_0402;
    /**
     * TERM_X is 1026 and this callback 1027.
     */
    int EN_MTC_CONF_EVENT_TERM_X_CALLBACK = 0x0000_0403;
    /**
     * 延时加入会议所绑定的事件
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid() pCookie:交互指令}
     */
    int EN_MTC_CONF_EVENT_DELAY_X = 0x0000_0404;
    /**
     * DELAY_X is 1028 and this callback 1029.
     */
    int EN_MTC_CONF_EVENT_DELAY_X_CALLBACK = 0x0000_0405;
    /**
     * 操作锁定/解锁会议
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid() (pModuleLabel,ctrl:xxx)}
     */
    int EN_MTC_CONF_EVENT_LOCK_X = 0x0000_0406;
    /**
     * LOCK_X is 1030 and this callback 1031.
     */
    int EN_MTC_CONF_EVENT_LOCK_X_CALLBACK = 0x0000_0407;
    /**
     * 操作某个参与者为禁麦状态
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid() (pModuleLabel,ctrl:xxx)}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid(pCookie)}
     */
    int EN_MTC_CONF_EVENT_MUTE_USER_X = 0x0000_0408;
    /**
     * MUTE_USER_X is 1032 and this callback 1033.
     */
    int EN_MTC_CONF_EVENT_MUTE_USER_X_CALLBACK = 0x0000_0409;
    /**
     * 设置角色
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid() (pModuleLabel,ctrl:xxx)}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid(pCookie)}
     */
    int EN_MTC_CONF_EVENT_SET_ROLE_X = 0x0000_040A;
    /**
     * SET_ROLE_X is 1034 and this callback 1035.
     */
    int EN_MTC_CONF_EVENT_SET_ROLE_X_CALLBACK = 0x0000_040B;
    /**
     * 设置状态
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel,*pCookie}
     */
    int EN_MTC_CONF_EVENT_SET_STATE_X = 0x0000_040E;
    /**
     * SET_STATE_X takes 1038 and 1039, skipping 1036 and 1037, which CHANGE_ROLE below claims even
     * though it is declared later.
     */
    int EN_MTC_CONF_EVENT_SET_STATE_X_CALLBACK = 0x0000_040F;

    /**
     * 设置参与者角色
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid(pCookie)}
     */
    int EN_MTC_CONF_EVENT_CHANGE_ROLE = 0x0000_040C;
    /**
     * 0x040D is 1037, filling the gap between SET_ROLE_X_CALLBACK (1035) and SET_STATE_X (1038).
     */
    int EN_MTC_CONF_EVENT_CHANGE_ROLE_CALLBACK = 0x0000_040D;
    /**
     * 设置主持人
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel,*pCookie}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid}
     */
    int EN_MTC_CONF_EVENT_CHANGE_CHAIRMAN_X = 0x0000_0410;
    /**
     * CHANGE_CHAIRMAN_X is 1040 and this callback 1041.
     */
    int EN_MTC_CONF_EVENT_CHANGE_CHAIRMAN_X_CALLBACK = 0x0000_0411;
    /**
     * 配置会议
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel,*pCookie}
     */
    int EN_MTC_CONF_EVENT_CFG_X = 0x0000_0412;
    /**
     * CFG_X is 1042 and this callback 1043.
     */
    int EN_MTC_CONF_EVENT_CFG_X_CALLBACK = 0x0000_0413;
    /**
     * 控制视频
     */
    int EN_MTC_CONF_EVENT_CTRL_VIDEO_X = 0x0000_0414;
    /**
     * CTRL_VIDEO_X is 1044 and this callback 1045.
     */
    int EN_MTC_CONF_EVENT_CTRL_VIDEO_X_CALLBACK = 0x0000_0415;
    /**
     * 修改会议昵称
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid(*pModuleLabel,*pCookie)}
     */
    int EN_MTC_CONF_EVENT_CHANGE_DISPLAY_NAME_X = 0x0000_0416;
    /**
     * CHANGE_DISPLAY_NAME_X is 1046 and this callback 1047; the separate CHANGE_NICKNAME code
     * further down is 1064.
     */
    int EN_MTC_CONF_EVENT_CHANGE_DISPLAY_NAME_X_CALLBACK = 0x0000_0417;
    /**
     * 修改会议服务属性
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid(*pModuleLabel char*pModuleLabel:banlance ,pCookie,uint = 1 ，  *pModuleLabel char *pModuleLabel:data ,  pCookie,uint = 2）}
     */
    int EN_MTC_CONF_EVENT_SET_PROPERTY_X = 0x0000_0418;
    /**
     * SET_PROPERTY_X is 1048 and this callback 1049.
     */
    int EN_MTC_CONF_EVENT_SET_PROPERTY_X_CALLBACK = 0x0000_0419;
    /**
     * 设置参与者属性
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid(*pCookie)}
     */
    int EN_MTC_CONF_EVENT_SET_MEMBER_PROPERTY_X = 0x0000_041A;
    /**
     * SET_MEMBER_PROPERTY_X is 1050 and this callback 1051.
     */
    int EN_MTC_CONF_EVENT_SET_MEMBER_PROPERTY_X_CALLBACK = 0x0000_041B;
    /**
     * 订阅参与者视频
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel}
     * {MTC_MSI_ENTITY_ID_TYPE_MEMBER_JOIN_ID , uuid(*pCookie)}
     */
    int EN_MTC_CONF_EVENT_SUBSCRIBE_VIDEO_X = 0x0000_041C;
    /**
     * 设置逻辑管道播放器
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel}
     */
    int EN_MTC_CONF_EVENT_SET_PLAYOUT_FILTER = 0x0000_041D;
    /**
     * 设置conf会议的属性
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel,*pCookie}
     */
    int EN_MTC_CONF_EVENT_SET_PARTP_PROP = 0x0000_041E;
    /**
     * SUBSCRIBE_VIDEO_X (1052) and SET_PLAYOUT_FILTER (1053) just above have no callback codes, so
     * this pair starts at 1054 with its callback at 1055.
     */
    int EN_MTC_CONF_EVENT_SET_PARTP_PROP_CALLBACK = 0x0000_041F;
    /**
     * 设置角色
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel,*pCookie}
     */
    int EN_MTC_CONF_EVENT_SET_ROLE = 0x0000_0420;
    /**
     * SET_ROLE is 1056 and its callback 1057, codes distinct from SET_ROLE_X (1034).
     */
    int EN_MTC_CONF_EVENT_SET_ROLE_CALLBACK = 0x0000_0421;
    /**
     * 设置参与者/player/sender/owner状态
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel,*pCookie}
     */
    int EN_MTC_CONF_EVENT_SET_STATE = 0x0000_0422;
    /**
     * SET_STATE is 1058 and its callback 1059, codes distinct from SET_STATE_X (1038).
     */
    int EN_MTC_CONF_EVENT_SET_STATE_CALLBACK = 0x0000_0423;
    /**
     * 开始推送直播码流
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel,Pcookie 合流信息}
     */
    int EN_MTC_CONF_EVENT_START_DELIVERY_PUSH = 0x0000_0424;
    /**
     * START_DELIVERY_PUSH is 1060 and this callback 1061.
     */
    int EN_MTC_CONF_EVENT_START_DELIVERY_PUSH_CALLBACK = 0x0000_0425;
    /**
     * 停止推送流直播码流
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()}
     */
    int EN_MTC_CONF_EVENT_STOP_DELIVERY_PUSH = 0x0000_0426;
    /**
     * STOP_DELIVERY_PUSH is 1062 and this callback 1063.
     */
    int EN_MTC_CONF_EVENT_STOP_DELIVERY_PUSH_CALLBACK = 0x0000_0427;
    /**
     * CHANGE_NICKNAME
     */
    int EN_MTC_CONF_EVENT_CHANGE_NICKNAME = 0x0000_0428;
    /**
     * 设置合流参数
     * {MTC_MSI_ENTITY_ID_TYPE_CONF_ID, confid()*pModuleLabel}
     */
    int EN_MTC_CONF_EVENT_SET_MERGE_PARAM = 0x0000_0429;
    /**
     * SET_MERGE_PARAM is 1065; the merge codes that follow have no callbacks and run
     * consecutively, 1066 to 1069.
     */
    int EN_MTC_CONF_EVENT_SET_MERGE_PARAM_I = 0x0000_042A;
    int EN_MTC_CONF_EVENT_SET_MERGE_PARAM_I2 = 0x0000_042B;
    int EN_MTC_CONF_EVENT_SET_MEDIA_MERGE_MODE = 0x0000_042C;
    int EN_MTC_CONF_EVENT_SET_MEDIA_MERGE_MODE_I = 0x0000_042D;
    /**
     * 配置conf会议的统计信息
     */
    int EN_MTC_CONF_EVENT_SET_STATSPARAM = 0x0000_042E;
    /**
     * 开始旁路合流推流
     */
    int EN_MTC_CONF_EVENT_START_DELIVERY = 0x0000_042F;
    /**
     * 停止旁路合流推流
     */
    int EN_MTC_CONF_EVENT_STOP_DELIVERY = 0x0000_0430;
    /**
     * AI文件回调
     */
    int EN_MTC_CONF_EVENT_START_FILE_REC_RECV = 0x0000_0431;
    /**
     * The file-record codes are 1073 and 1074; STATSPARAM, START_DELIVERY and STOP_DELIVERY above
     * take 1070 to 1072, also without callbacks.
     */
    int EN_MTC_CONF_EVENT_STOP_FILE_REC_RECV = 0x0000_0432;

    /**
     * Video start and stop return to the operation-then-callback layout: 1075 and 1076, then 1077
     * and 1078.
     */
    int EN_MTC_CONF_EVENT_START_VIDEO = 0x0000_0433;
    int EN_MTC_CONF_EVENT_START_VIDEO_CALLBACK = 0x0000_0434;
    int EN_MTC_CONF_EVENT_STOP_VIDEO = 0x0000_0435;
    int EN_MTC_CONF_EVENT_STOP_VIDEO_CALLBACK = 0x0000_0436;

    /**
     * 开启自适应宽高比
     */
    int EN_MTC_CONF_EVENT_ENABLE_ADAPTIVE_ASPECT = 0x0000_0437;
    /**
     * 开启会议语音
     */
    int EN_MTC_CONF_EVENT_START_AUDIO = 0x0000_0438;
    /**
     * START_AUDIO is 1080 and this callback 1081; ENABLE_ADAPTIVE_ASPECT above is 1079 with no
     * callback.
     */
    int EN_MTC_CONF_EVENT_START_AUDIO_CALLBACK = 0x0000_0439;
    /**
     * 结束会议语音
     */
    int EN_MTC_CONF_EVENT_STOP_AUDIO = 0x0000_043A;
    /**
     * STOP_AUDIO is 1082 and this callback 1083.
     */
    int EN_MTC_CONF_EVENT_STOP_AUDIO_CALLBACK = 0x0000_043B;
    /**
     * 订阅视频
     */
    int EN_MTC_CONF_EVENT_SUBSCRIBE_VIDEO = 0x0000_043C;
    /**
     * 取消订阅视频
     */
    int EN_MTC_CONF_EVENT_UNSUBSCRIBE_VIDEO = 0x0000_043D;
    /**
     * 静音语音
     */
    int EN_MTC_CONF_EVENT_MUTE_AUDIO = 0x0000_043E;
    /**
     * SUBSCRIBE_VIDEO (1084) and UNSUBSCRIBE_VIDEO (1085) above have no callbacks, and
     * SUBSCRIBE_VIDEO differs from SUBSCRIBE_VIDEO_X (1052); MUTE_AUDIO is 1086 and this callback
     * 1087.
     */
    int EN_MTC_CONF_EVENT_MUTE_AUDIO_CALLBACK = 0x0000_043F;
    /**
     * 取消静音语音
     */
    int EN_MTC_CONF_EVENT_UNMUTE_AUDIO = 0x0000_0440;
    /**
     * UNMUTE_AUDIO is 1088 and this callback 1089.
     */
    int EN_MTC_CONF_EVENT_UNMUTE_AUDIO_CALLBACK = 0x0000_0441;
    /**
     * 隐藏视频
     */
    int EN_MTC_CONF_EVENT_HIDE_VIDEO = 0x0000_0442;
    /**
     * HIDE_VIDEO is 1090 and this callback 1091.
     */
    int EN_MTC_CONF_EVENT_HIDE_VIDEO_CALLBACK = 0x0000_0443;
    /**
     * 显示视频
     */
    int EN_MTC_CONF_EVENT_SHOW_VIDEO = 0x0000_0444;
    /**
     * SHOW_VIDEO is 1092 and this callback 1093.
     */
    int EN_MTC_CONF_EVENT_SHOW_VIDEO_CALLBACK = 0x0000_0445;
    /**
     * 设置播放器
     */
    int EN_MTC_CONF_EVENT_SET_PLAYER = 0x0000_0446;
    /**
     * SET_PLAYER is 1094 and this callback 1095.
     */
    int EN_MTC_CONF_EVENT_SET_PLAYER_CALLBACK = 0x0000_0447;
    /**
     * 设置owner
     */
    int EN_MTC_CONF_EVENT_SET_OWNER = 0x0000_0448;
    /**
     * SET_OWNER is 1096 and this callback 1097.
     */
    int EN_MTC_CONF_EVENT_SET_OWNER_CALLBACK = 0x0000_0449;
    /**
     * 设置画布
     */
    int EN_MTC_CONF_EVENT_SET_CAPTURE_LAYOUT = 0x0000_044A;
    /**
     * 设置文件替换麦克风
     */
    int EN_MTC_CONF_EVENT_SET_FILE_AS_MICROPHONE = 0x0000_044B;
    /**
     * 设置屏幕采集
     */
    int EN_MTC_CONF_EVENT_SET_SCREEN_CAPTURE = 0x0000_044C;
    /**
     * SHARE_DATA
     */
    int EN_MTC_CONF_EVENT_SHARE_DATA = 0x0000_044D;
    /**
     * CAPTURE_LAYOUT (1098), FILE_AS_MICROPHONE (1099) and SCREEN_CAPTURE (1100) above have no
     * callbacks; SHARE_DATA is 1101 and this callback 1102.
     */
    int EN_MTC_CONF_EVENT_SHARE_DATA_CALLBACK = 0x0000_044E;
    /**
     * JSM 相关事件
     */
    int EN_MTC_CONF_EVENT_JSM_LEAVE = 0x0000_044F;
    /**
     * The JSM events run 1103 to 1107 without callbacks, and JSM_ROOM at 0x0453, which is 1107, is
     * the highest event code in the file.
     */
    int EN_MTC_CONF_EVENT_JSM_ACTOR_JOIN = 0x0000_0450;
    int EN_MTC_CONF_EVENT_JSM_ACTOR_LEAVE = 0x0000_0451;
    int EN_MTC_CONF_EVENT_JSM_ACTOR = 0x0000_0452;
    /**
     * JSM_ROOM
     */
    int EN_MTC_CONF_EVENT_JSM_ROOM = 0x0000_0453;


    /*======= 会议模块 Room 状态 ========*/
    /**
     * 该状态直接发现错误后抛错Conf 层
     */
    int EN_MTC_CONF_JOIN_ERROR_LEAVING = 0x0000_03E8;
    /**
     * These room states reuse 1000 and 1001, the same numbers as EN_MTC_CONF_EVENT_JOIN_CALLBACK
     * and EN_MTC_CONF_EVENT_JOIN_2, so a bare integer must be read by the group it came from.
     */
    int EN_MTC_CONF_JOIN_ERROR_JOINING = 0x0000_03E9;

    /*======= 回声消除 ========*/
    int EN_MTC_CONF_AEC_ECAEC = 0;
    /**
     * Echo-cancellation choices are numbered 0 to 5 without gaps, so six modes exist.
     */
    int EN_MTC_CONF_AEC_ECOS = 1;
    int EN_MTC_CONF_AEC_ECAES = 2;
    int EN_MTC_CONF_AEC_ECFDE = 3;
    int EN_MTC_CONF_AEC_ECSDE = 4;
    int EN_MTC_CONF_AEC_ECFRAUNHOFER = 5;

    /*======= 降噪等级 ========*/
    int EN_MTC_CONF_NS_LOW = 0;
    /**
     * Noise-suppression values rise in the same order as the names: LOW 0, MID 1, HIGH 2, VERYHIGH
     * 3.
     */
    int EN_MTC_CONF_NS_MID = 1;
    int EN_MTC_CONF_NS_HIGH = 2;
    int EN_MTC_CONF_NS_VERYHIGH = 3;

    /*======= DTMF ========*/
    int EN_MTC_CONF_DTMF_0 = 0;
    /**
     * Each digit's value equals the digit it names, so EN_MTC_CONF_DTMF_7 is 7 and a digit
     * character c maps to c - '0'.
     */
    int EN_MTC_CONF_DTMF_1 = 1;
    int EN_MTC_CONF_DTMF_2 = 2;
    int EN_MTC_CONF_DTMF_3 = 3;
    int EN_MTC_CONF_DTMF_4 = 4;
    int EN_MTC_CONF_DTMF_5 = 5;
    int EN_MTC_CONF_DTMF_6 = 6;
    int EN_MTC_CONF_DTMF_7 = 7;
    int EN_MTC_CONF_DTMF_8 = 8;
    int EN_MTC_CONF_DTMF_9 = 9;
    /**
     * After the digits, STAR is 10, POUND 11 and A to D are 12 to 15, so all sixteen symbols fit
     * in 0 to 15, a 4-bit range.
     */
    int EN_MTC_CONF_DTMF_STAR = 10;
    int EN_MTC_CONF_DTMF_POUND = 11;
    int EN_MTC_CONF_DTMF_A = 12;
    int EN_MTC_CONF_DTMF_B = 13;
    int EN_MTC_CONF_DTMF_C = 14;
    int EN_MTC_CONF_DTMF_D = 15;

    /*======= 编码类型 ========*/
    int EN_MTC_CONF_MEDIA_ENCODE_TYPE_DEFAULT = 0;
    /**
     * Video encode types are DEFAULT 0, H265 1 and AV1 2.
     */
    int EN_MTC_CONF_MEDIA_ENCODE_TYPE_H265 = 1;
    int EN_MTC_CONF_MEDIA_ENCODE_TYPE_AV1 = 2;
    /**
     * MAX is 3, one past the last video encode type (AV1 = 2) and equal to the count of types 0 to
     * 2.
     */
    int EN_MTC_CONF_MEDIA_ENCODE_TYPE_MAX = 3;
    /**
     * Audio override types form their own group whose DEFAULT is also 0, so the same number means
     * different things in the two groups.
     */
    int EN_MTC_CONF_OVERRIDE_AUDIO_ENCODE_TYPE_DEFAULT = 0;
    int EN_MTC_CONF_OVERRIDE_AUDIO_ENCODE_TYPE_PCMA = 1;
    int EN_MTC_CONF_OVERRIDE_AUDIO_ENCODE_TYPE_PCMU = 2;

    /*======= 会议原因 ========*/
    int EN_MTC_CONF_REASON_UNKNOWN = 2000;
    /**
     * Reason codes are grouped by hundreds: 20xx ordinary outcomes such as leaving or being
     * kicked, 21xx general errors, 22xx missing parameters, 23xx exceeded limits, 24xx server,
     * 25xx JSMCONF and 26xx authorisation; dividing by 100 gives the group, for example 2306 / 100
     * = 23, an exceeded-limit code.
     */
    int EN_MTC_CONF_REASON_LEAVED = 2001;
    int EN_MTC_CONF_REASON_KICKED = 2002;
    int EN_MTC_CONF_REASON_OFFLINE = 2003;
    int EN_MTC_CONF_REASON_DECLINE = 2004;
    int EN_MTC_CONF_REASON_OVER = 2005;
    /**
     * Each hundred after 2000 opens with a general entry for its group: GENERAL_ERROR 2100,
     * PARAM_ERROR 2200, EXCEED_LIMIT_ERROR 2300, SERVER_ERROR 2400, JSMCONF_ERROR 2500 and
     * AUTH_ERROR 2600.
     */
    int EN_MTC_CONF_REASON_GENERAL_ERROR = 2100;
    int EN_MTC_CONF_REASON_INVALID_CONFERENCE = 2101;
    int EN_MTC_CONF_REASON_INVALID_PARTICIPANT = 2102;
    int EN_MTC_CONF_REASON_TIMEOUT = 2103;
    int EN_MTC_CONF_REASON_INVALID_PASSWORD = 2104;
    int EN_MTC_CONF_REASON_NO_PERMISSION = 2105;
    int EN_MTC_CONF_REASON_MEMBER_FULL = 2106;
    int EN_MTC_CONF_REASON_MEDIA_ENGINE = 2107;
    int EN_MTC_CONF_REASON_INVALID_PARAM = 2108;
    int EN_MTC_CONF_REASON_INVALID_CONFERENCE_NUMBER = 2109;
    int EN_MTC_CONF_REASON_INVALID_DOMAIN = 2110;
    int EN_MTC_CONF_REASON_MISMATCH = 2111;
    /**
     * The NO_ codes from 2201 to 2229 each name one absent field, consecutive with no gaps.
     */
    int EN_MTC_CONF_REASON_PARAM_ERROR = 2200;
    int EN_MTC_CONF_REASON_NO_DOMAIN_ID = 2201;
    int EN_MTC_CONF_REASON_NO_APP_ID = 2202;
    int EN_MTC_CONF_REASON_NO_CONFERENCE_ID = 2203;
    int EN_MTC_CONF_REASON_NO_CONFERENCE_NUMBER = 2204;
    int EN_MTC_CONF_REASON_NO_PASSWORD = 2205;
    int EN_MTC_CONF_REASON_NO_REALY_ID = 2206;
    int EN_MTC_CONF_REASON_NO_ROOM_ID = 2207;
    int EN_MTC_CONF_REASON_NO_CONFERENCE_SID = 2208;
    int EN_MTC_CONF_REASON_NO_ACCOUNT_ID = 2209;
    int EN_MTC_CONF_REASON_NO_SESSION_ID = 2210;
    int EN_MTC_CONF_REASON_NO_HOST = 2211;
    int EN_MTC_CONF_REASON_NO_START_TIME = 2212;
    int EN_MTC_CONF_REASON_NO_END_TIME = 2213;
    int EN_MTC_CONF_REASON_NO_DURATION = 2214;
    int EN_MTC_CONF_REASON_NO_RESERVATION_FLAG = 2215;
    int EN_MTC_CONF_REASON_NO_CAPACITY = 2216;
    int EN_MTC_CONF_REASON_NO_VIDEO_FLAG = 2217;
    int EN_MTC_CONF_REASON_NO_RESERVATION_TIME = 2218;
    int EN_MTC_CONF_REASON_NO_RESERVATION_START_TIME = 2219;
    int EN_MTC_CONF_REASON_NO_MEDIA_TYPE = 2220;
    int EN_MTC_CONF_REASON_NO_TERMINATION_REASON = 2221;
    int EN_MTC_CONF_REASON_NO_PICTURE_SIZE = 2222;
    int EN_MTC_CONF_REASON_NO_PICTURE_RATIO = 2223;
    int EN_MTC_CONF_REASON_NO_WEBCASTING_URI = 2224;
    int EN_MTC_CONF_REASON_NO_COMPOSITE_MODE = 2225;
    int EN_MTC_CONF_REASON_NO_COMPOSITE_PICTURE_SIZE = 2226;
    int EN_MTC_CONF_REASON_NO_ACCOUNT_NAME = 2227;
    int EN_MTC_CONF_REASON_NO_IVR_ROLE = 2228;
    int EN_MTC_CONF_REASON_NO_RECORDER_ROLE = 2229;
    int EN_MTC_CONF_REASON_EXCEED_LIMIT_ERROR = 2300;
    /**
     * The exceed codes repeat four limits (resolution 1, participant count 2, room count 3, total
     * participant count 4) across three scopes (unqualified, DOMAIN, APP), so a code is 2300 +
     * scope * 4 + limit; for example APP room count is 2300 + 2 * 4 + 3 = 2311.
     */
    int EN_MTC_CONF_REASON_EXCEED_RESOLUTION = 2301;
    int EN_MTC_CONF_REASON_EXCEED_PARTICIPANT_COUNT = 2302;
    int EN_MTC_CONF_REASON_EXCEED_ROOM_COUNT = 2303;
    int EN_MTC_CONF_REASON_EXCEED_TOTAL_PARTICIPANT_COUNT = 2304;
    int EN_MTC_CONF_REASON_EXCEED_DOMAIN_RESOLUTION = 2305;
    int EN_MTC_CONF_REASON_EXCEED_DOMAIN_PARTICIPANT_COUNT = 2306;
    int EN_MTC_CONF_REASON_EXCEED_DOMAIN_ROOM_COUNT = 2307;
    int EN_MTC_CONF_REASON_EXCEED_DOMAIN_TOTAL_PARTICIPANT_COUNT = 2308;
    /**
     * The APP scope starts here at 2309, four after the DOMAIN scope's first code 2305.
     */
    int EN_MTC_CONF_REASON_EXCEED_APP_RESOLUTION = 2309;
    int EN_MTC_CONF_REASON_EXCEED_APP_PARTICIPANT_COUNT = 2310;
    int EN_MTC_CONF_REASON_EXCEED_APP_ROOM_COUNT = 2311;
    int EN_MTC_CONF_REASON_EXCEED_APP_TOTAL_PARTICIPANT_COUNT = 2312;
    int EN_MTC_CONF_REASON_SERVER_ERROR = 2400;
    /**
     * Server resource codes run 2401 to 2406, the first four about missing resources of different
     * kinds.
     */
    int EN_MTC_CONF_REASON_SERVER_NO_RESOURCE = 2401;
    int EN_MTC_CONF_REASON_SERVER_NO_RESOURCE_JSMS = 2402;
    int EN_MTC_CONF_REASON_SERVER_NO_RESOURCE_RELAY = 2403;
    int EN_MTC_CONF_REASON_SERVER_NO_RESOURCE_JMDS = 2404;
    int EN_MTC_CONF_REASON_SERVER_ALLOC_CONTENT = 2405;
    int EN_MTC_CONF_REASON_SERVER_NO_ENGINED = 2406;
    int EN_MTC_CONF_REASON_JSMCONF_ERROR = 2500;
    /**
     * JSMCONF codes run 2501 to 2529 without gaps.
     */
    int EN_MTC_CONF_REASON_JSMCONF_PARAM_PARSE = 2501;
    int EN_MTC_CONF_REASON_JSMCONF_OVER_LIMIT = 2502;
    int EN_MTC_CONF_REASON_JSMCONF_SAVE_DB = 2503;
    int EN_MTC_CONF_REASON_JSMCONF_UPDATE_DB = 2504;
    int EN_MTC_CONF_REASON_JSMCONF_LOCK = 2505;
    int EN_MTC_CONF_REASON_JSMCONF_PASSWORD_ERROR = 2506;
    int EN_MTC_CONF_REASON_JSMCONF_CANCELED = 2507;
    int EN_MTC_CONF_REASON_JSMCONF_NOT_BELONG = 2508;
    int EN_MTC_CONF_REASON_JSMCONF_DENY_BEFORE_CHAIRMAN = 2509;
    int EN_MTC_CONF_REASON_JSMCONF_DENY_CREATER = 2510;
    int EN_MTC_CONF_REASON_JSMCONF_DENY_CHAIRMAN = 2511;
    int EN_MTC_CONF_REASON_JSMCONF_NOT_IN_CONF = 2512;
    int EN_MTC_CONF_REASON_JSMCONF_UUID_NOT_FOUND = 2513;
    int EN_MTC_CONF_REASON_JSMCONF_NOT_IN_RESERVE = 2514;
    int EN_MTC_CONF_REASON_JSMCONF_ROOMID_NOT_FOUND = 2515;
    int EN_MTC_CONF_REASON_JSMCONF_SYSTEM_ERROR = 2516;
    int EN_MTC_CONF_REASON_JSMCONF_CONFID_NOT_FOUND = 2517;
    int EN_MTC_CONF_REASON_JSMCONF_CONFID_ALREADY_USED = 2518;
    int EN_MTC_CONF_REASON_JSMCONF_RESERVE_TIME_INVALID = 2519;
    int EN_MTC_CONF_REASON_JSMCONF_GROUP_CONF_EXIST = 2520;
    int EN_MTC_CONF_REASON_JSMCONF_ACTOR_ALONE = 2521;
    int EN_MTC_CONF_REASON_JSMCONF_NO_CONF_IN_GROUP = 2522;
    int EN_MTC_CONF_REASON_JSMCONF_SUB_ID_REPEAT = 2523;
    /**
     * Chat restrictions take 2524 to 2527: no chat at all, then private only, public only and
     * chairman only.
     */
    int EN_MTC_CONF_REASON_JSMCONF_NOT_ALLOWED_CHAT = 2524;
    int EN_MTC_CONF_REASON_JSMCONF_ONLY_ALLOW_PRIVATE_CHAT = 2525;
    int EN_MTC_CONF_REASON_JSMCONF_ONLY_ALLOW_PUBLIC_CHAT = 2526;
    int EN_MTC_CONF_REASON_JSMCONF_ONLY_ALLOW_CHAIRMAN_CHAT = 2527;
    int EN_MTC_CONF_REASON_JSMCONF_TERMINATED = 2528;
    int EN_MTC_CONF_REASON_JSMCONF_NOT_ALLOW_BEFORE_CHAIRMAN = 2529;
    int EN_MTC_CONF_REASON_AUTH_ERROR = 2600;
    /**
     * Authorisation codes run 2601 to 2608, after AUTH_ERROR 2600.
     */
    int EN_MTC_CONF_REASON_AUTH_INVAILD_APPKEY = 2601;
    int EN_MTC_CONF_REASON_AUTH_LICENSE_NOT_EXIST = 2602;
    int EN_MTC_CONF_REASON_AUTH_LICENSE_EXPIRED = 2603;
    int EN_MTC_CONF_REASON_AUTH_LICENSE_NOT_ACTIVATE = 2604;
    int EN_MTC_CONF_REASON_AUTH_DEVICE_ALREADY_HAVE_LICENSE = 2605;
    int EN_MTC_CONF_REASON_AUTH_LICENSE_ALREADY_BIND_DEVICE = 2606;
    int EN_MTC_CONF_REASON_AUTH_TOKEN_VERIFY_FAIL = 2607;
    int EN_MTC_CONF_REASON_AUTH_NO_ABILITY = 2608;

    /*======= 录制失败原因 ========*/
    int EN_MTC_CONF_RECORD_REASON_TYPE_FAIL = 1;
    /**
     * Record failure types run 1 to 7 without gaps.
     */
    int EN_MTC_CONF_RECORD_REASON_TYPE_CONF_NOT_EXIST = 2;
    int EN_MTC_CONF_RECORD_REASON_TYPE_NO_ROOM = 3;
    int EN_MTC_CONF_RECORD_REASON_TYPE_PARAM_INVALID = 4;
    int EN_MTC_CONF_RECORD_REASON_TYPE_OTHER_ERROR = 5;
    int EN_MTC_CONF_RECORD_REASON_TYPE_MEDIAMERGE_STARTED = 6;
    int EN_MTC_CONF_RECORD_REASON_TYPE_FILETYPE_UNSUPPORTED = 7;
    /**
     * UNKNOWN is 99, leaving 8 to 98 unassigned in this group.
     */
    int EN_MTC_CONF_RECORD_REASON_TYPE_UNKNOWN = 99;

    /*======= 视频布局 ========*/
    int EN_MTC_VIDEO_PATTERN_SOLO = 0;
    /**
     * No pattern uses 1; the values go from SOLO 0 to TILE 2.
     */
    int EN_MTC_VIDEO_PATTERN_TILE = 2;
    int EN_MTC_VIDEO_PATTERN_CINEMA = 3;
    int EN_MTC_VIDEO_PATTERN_PIP = 4;

    /*======= 画布模式 ========*/
    int MTC_CONF_CANVAS_MODE_LANDSCAPE = 0;
    /**
     * Canvas orientation: 0 for landscape, 1 for portrait.
     */
    int MTC_CONF_CANVAS_MODE_PORTRAIT = 1;

    /*======= 合流模式 ========*/
    int MTC_CONF_COMPOSITE_MODE_SCREEN = 1;
    /**
     * The plain composite modes run 1 to 6; the _I modes below are a separate numbering that
     * starts again at 1.
     */
    int MTC_CONF_COMPOSITE_MODE_PLATFORM = 2;
    int MTC_CONF_COMPOSITE_MODE_SPEAKER = 3;
    int MTC_CONF_COMPOSITE_MODE_LAYOUT = 4;
    int MTC_CONF_COMPOSITE_MODE_INTELLEGENCE = 5;
    int MTC_CONF_COMPOSITE_MODE_SCREENSHARING = 6;
    /**
     * Several _I names share a value: FREE_LAYOUT_I and COMPOSITE_SCREENSHARE_I are 1,
     * RECT_LAYOUT_I and PLATFORM_I are 2, so a switch cannot list both names of a pair as case
     * labels and the number alone does not say which name was meant.
     */
    int MTC_CONF_COMPOSITE_MODE_FREE_LAYOUT_I = 1;
    int MTC_CONF_COMPOSITE_MODE_RECT_LAYOUT_I = 2;
    int MTC_CONF_COMPOSITE_MODE_PLATFORM_I = 2;
    int MTC_CONF_COMPOSITE_MODE_PLATFORM_COVER_I = 3;
    int MTC_CONF_COMPOSITE_MODE_SPEAKER_I = 4;
    int MTC_CONF_COMPOSITE_MODE_WITHOUT_SCREENSHARE_I = 5;
    /**
     * The BIG_SMALLX n _I values are n + 1, for example X2 is 3 and X10 is 11; X2 to X4 coincide
     * with PLATFORM_COVER_I, SPEAKER_I and WITHOUT_SCREENSHARE_I at 3, 4 and 5.
     */
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX2_I = 3;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX3_I = 4;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX4_I = 5;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX5_I = 6;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX6_I = 7;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX7_I = 8;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX8_I = 9;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX9_I = 10;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALLX10_I = 11;
    /**
     * After the BIG_SMALLX run ends at 11, the top, bottom and two divide layouts take 12 to 15.
     */
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALL_TOP_I = 12;
    int MTC_CONF_COMPOSITE_MODE_BIG_SMALL_BOTTOM_I = 13;
    int MTC_CONF_COMPOSITE_MODE_DIVIDE_LAYOUT_I = 14;
    int MTC_CONF_COMPOSITE_MODE_DIVIDE_LAYOUT_NOANGLE_I = 15;
    int MTC_CONF_COMPOSITE_SCREENSHARE_I = 1;

    /*======= 媒体类型 ========*/
    int MTC_CONF_MEDIA_AUDIO = 1;
    /**
     * ALL is 3, equal to AUDIO 1 OR VIDEO 2, so the media values work as bit flags.
     */
    int MTC_CONF_MEDIA_VIDEO = 2;
    int MTC_CONF_MEDIA_ALL = 3;

    /*======= 视图模式 ========*/
    int MTC_CONF_MODE_VIEW_FREEDOM = 1;
    /**
     * View modes are 1 for freedom and 2 for uniformity; 0 is not used.
     */
    int MTC_CONF_MODE_VIEW_UNIFORMITY = 2;

    /*======= 图像尺寸 ========*/
    int MTC_CONF_PS_OFF = 0;
    /**
     * Sizes step by 256 from OFF 0: MIN 256, SMALL 512, LARGE 768 and MAX 1024, which is 4 * 256.
     */
    int MTC_CONF_PS_MIN = 256;
    int MTC_CONF_PS_SMALL = 512;
    int MTC_CONF_PS_LARGE = 768;
    int MTC_CONF_PS_MAX = 1024;

    /*======= 质量等级 ========*/
    int MTC_CONF_QUALITY_GRADE_JUNIOR = 0;
    /**
     * Quality grades rise with the value: JUNIOR 0, MIDDLE 1, HIGH 2.
     */
    int MTC_CONF_QUALITY_GRADE_MIDDLE = 1;
    int MTC_CONF_QUALITY_GRADE_HIGH = 2;

    /*======= 区域 ========*/
    int MTC_CONF_REGION_ID_DEFAULT = 0;
    /**
     * Besides the default 0, region ids span 10 to 99, ninety two-digit values; 1 to 9 fall in
     * neither.
     */
    int MTC_CONF_REGION_ID_MIN = 10;
    int MTC_CONF_REGION_ID_MAX = 99;

    /*======= 渲染状态 ========*/
    int MTC_CONF_RENDER_STATE_NORMAL = 1;
    /**
     * Render states are NORMAL 1, BLOCKED 2 and PAUSED 3; 0 is not used.
     */
    int MTC_CONF_RENDER_STATE_BLOCKED = 2;
    int MTC_CONF_RENDER_STATE_PAUSED = 3;

    /*======= 设备测试 ========*/
    int MTC_CONF_TEST_MIC = 1;
    /**
     * Device tests: 1 for the microphone, 2 for the speaker.
     */
    int MTC_CONF_TEST_SPK = 2;

}
