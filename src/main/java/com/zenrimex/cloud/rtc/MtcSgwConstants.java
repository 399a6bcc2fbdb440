package com.zenrimex.cloud.rtc;

/**
 * SIP 网关相关常量
 */
public interface MtcSgwConstants {
    /**
     * 邀请 SIP 用户成功
     */
    String MtcSgwDeliInviteOkNotification = "MtcSgwDeliInviteOkNotification";
    /**
     * 邀请 SIP 用户失败
     */
    String MtcSgwDeliInviteDidFailNotification = "MtcSgwDeliInviteDidFailNotification";
}
