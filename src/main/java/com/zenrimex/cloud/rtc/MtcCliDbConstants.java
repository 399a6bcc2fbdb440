package com.zenrimex.cloud.rtc;

/**
 * Product, server and router option codes used with the client database.
 */
public interface MtcCliDbConstants {

    /**
     * Product vendor types are 11 to 19, server types are 60 to 66, and 127 is the catch-all
     * value. These ranges must not overlap.
     */
    int EN_MTC_CLI_DB_STANDARD = 1; /**< 入门级 */  // standard level

    int EN_MTC_CLI_DB_REC_RTMP_CD = 11; /**< 录屏RTMP产商类型 */  // SSDK ScreenRec
    int EN_MTC_CLI_DB_WEBRTC_BROWSER_CD = 12; /**< WebRTC产商类型,企业版 */  // WebRTC
    int EN_MTC_CLI_DB_WEBRTC_TRTC_CD = 13; /**< TRTC产商类型 */  // WebRTC
    int EN_MTC_CLI_DB_RTMP_WECHAT_CD = 14; /**< 微信RTMP产商类型 */  // SSDK ThirdPush
    int EN_MTC_CLI_DB_SIP_CLIENT_CD =15; /**< SIP客户产商类型 */ // soft-client
    int EN_MTC_CLI_DB_SIP_SERVER_CD =16; /**< SIP服务器产商类型 */ // SBC
    int EN_MTC_CLI_DB_SIP_PSTN_CD = 17; /**< SIP PSTN运营商产品类型 */ // soft-client
    int EN_MTC_CLI_DB_SIP_VOLTE_CD = 18; /**< SIP VOLTE运营商产品类型 */ // soft-client
    int EN_MTC_CLI_DB_IOT_CLIENT_CD= 19;/**< SIP IOT客户产商类型 */

    int EN_MTC_CLI_DB_JSMS_SERVER = 60;
    int EN_MTC_CLI_DB_ACCOUNT_SERVER = 61;
    int EN_MTC_CLI_DB_IOTGATEWAY_SERVER = 62;
    int EN_MTC_CLI_DB_ROUTER_SERVER = 63;
    int EN_MTC_CLI_DB_JSME_SERVER = 64;
    int EN_MTC_CLI_DB_CALLSERVEREX_SERVER = 65;
    int EN_MTC_CLI_DB_GROUP_SERVER = 66;

    /**
     * Values accepted by Mtc_CliDbSetFirstConnType.
     */
    int EN_MTC_CLI_DB_ROUTER_FIRSTCONN_UDP = 0;/**< UDP */
    int EN_MTC_CLI_DB_ROUTER_FIRSTCONN_TCP = 1;/**< TCP */
    int EN_MTC_CLI_DB_ROUTER_FIRSTCONN_HTTP = 2;/**< HTTP */

    /**
     * Values accepted by Mtc_CliDbSetPathAlgoType.
     */
    int EN_MTC_CLI_DB_ROUTER_PATHALGO_INTERVALBEST = 0;/**< INTERVALBEST */
    int EN_MTC_CLI_DB_ROUTER_PATHALGO_ALLTIMEBEST = 1;/**< ALLTIMEBEST */

    int EN_MTC_CLI_DB_OTHERS = 127;
}
