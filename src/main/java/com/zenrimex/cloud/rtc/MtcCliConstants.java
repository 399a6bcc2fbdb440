package com.zenrimex.cloud.rtc;

/**
 * Constants shared by the client layer: registration and login states, network type codes, login
 * error codes, database parameter keys, notification names and the keys that notification payloads
 * carry.
 */
public interface MtcCliConstants
{
    /**
     * Registration states run from 0 to 4 and are compared as plain ints, so a new state needs a
     * value that is not already taken.
     */
    int MTC_REG_STATE_IDLE = 0; /**< 当前状态，无注册 */
    int MTC_REG_STATE_REGING = 1; /**< 当前状态，正在注册 */
    int MTC_REG_STATE_REGED = 2; /**< 当前状态，已注册 */
    int MTC_REG_STATE_REREGING = 3; /**< 当前状态，正在参数位楚雄的重注册 */
    int MTC_REG_STATE_UNREGING = 4; /**< 当前状态，正在去注册 */

    int MTC_LOGIN_OPTION_NONE = 0; /**< 无 */
    int MTC_LOGIN_OPTION_PREEMPTIVE = 1; /**< 抢先模式，不会因使用同一账号登录导致被踢掉 */

    /**
     * ERR is -1 and sits below NOT_FOUND so that any value of 0 or more comes from a query that
     * succeeded.
     */
    int MTC_ACCOUNT_STATUS_ERR = -1; /**< 状态，查询错误 */
    int MTC_ACCOUNT_STATUS_NOT_FOUND = 0; /**< 状态，账号不存在 */
    int MTC_ACCOUNT_STATUS_OFFLINE = 1; /**< 状态，账号离线 */
    int MTC_ACCOUNT_STATUS_PUSH = 2; /**< 状态，账号可以推送消息 */
    int MTC_ACCOUNT_STATUS_ONLINE = 3; /**< 状态，账号在线 */

    /**
     * Module lifecycle states are negative, from -3 to -1, so that a test such as state >=
     * EN_MTC_CLI_STATE_IDLE is true only once the module is open and a login state applies.
     */
    int EN_MTC_CLI_STATE_INVALID = -3; /**< 无效，模块还未初始化 */
    int EN_MTC_CLI_STATE_INITED = -2; /**< 已经初始化了 */
    int EN_MTC_CLI_STATE_OPENED = -1; /**< 模块已经打开初始化完成 */
    /**
     * Login states start at 0 and rise with login progress; LOGOUTING is 4, so ordered comparisons
     * treat it as later than LOGINED.
     */
    int EN_MTC_CLI_STATE_IDLE = 0; /**< 当前状态，无登录 */
    int EN_MTC_CLI_STATE_AUTH = 1; /**< 当前状态，证认证 */
    int EN_MTC_CLI_STATE_LOGINING = 2; /**< 当前状态，登录中 */
    int EN_MTC_CLI_STATE_LOGINED = 3; /**< 当前状态，已登录 */
    int EN_MTC_CLI_STATE_LOGOUTING = 4; /**< 当前状态，正在退出登录 */

    //网络类型
    int MTC_ANET_UNKNOWN = -1; /**< 未知网络 */
    /**
     * Both values are negative, so neither can collide with a masked category or a cellular
     * subtype, which are always zero or positive.
     */
    int MTC_ANET_UNAVAILABLE = -2; /**< 无网络 */
    //WIFI，WIMAX和ETHERNET
    int MTC_ANET_MASK_CATEGORY = 0xFF00; /**< 第一层网络类型 */
    int MTC_ANET_WIFI = 0x0100; /**< WIFI网络  */
    int MTC_ANET_WIMAX = 0x0600; /**< WIMAX */
    int MTC_ANET_ETHERNET = 0x0900; /**< ETHERNET */
    int MTC_ANET_BLUETOOTH = 0x0700; /**< BLUETOOTH */
    //所有蜂窝数据
    int MTC_ANET_MOBILE = 0x0000; /**< 蜂窝网，统称 */
    int MTC_ANET_MOBILE_GPRS = 0x0001; /**< 蜂窝网，GPRS版本 */
    int MTC_ANET_MOBILE_EDGE = 0x0002; /**< 蜂窝网，EDGE版本 */
    int MTC_ANET_MOBILE_UMTS = 0x0003; /**< 蜂窝网，UMTS版本 */
    int MTC_ANET_MOBILE_CDMA = 0x0004; /**< 蜂窝网，CDMA版本 */
    int MTC_ANET_MOBILE_EVDO_0 = 0x0005; /**< 蜂窝网，EVDO_0版本 */
    int MTC_ANET_MOBILE_EVDO_A = 0x0006; /**< 蜂窝网，EVDO_A版本 */
    int MTC_ANET_MOBILE_1XRTT = 0x0007; /**< 蜂窝网，1XRTT版本 */
    int MTC_ANET_MOBILE_HSDPA = 0x0008; /**< 蜂窝网，HSDPA版本 */
    int MTC_ANET_MOBILE_HSUPA = 0x0009; /**< 蜂窝网，HSUPA版本 */
    int MTC_ANET_MOBILE_HSPA = 0x000A; /**< 蜂窝网，HSPA版本 */
    int MTC_ANET_MOBILE_IDEN = 0x000B; /**< 蜂窝网，IDEN版本 */
    int MTC_ANET_MOBILE_EVDO_B = 0x000C; /**< 蜂窝网，EVDO_B版本 */
    int MTC_ANET_MOBILE_LTE = 0x000D; /**< 蜂窝网，LTE版本 */
    int MTC_ANET_MOBILE_EHRPD = 0x000E; /**< 蜂窝网，EHRPD版本 */
    int MTC_ANET_MOBILE_HSPAP = 0x000F; /**< 蜂窝网，HSPAP版本 */

    //登录错误码
    int MTC_EBASE_REG = 0xE100; /**< Registration errors */
    int MTC_EBASE_CP = 0xE000; /**< Common Platform errors */
    int MTC_EBASE_CALL = 0xE200; /**< Call errors */
    int MTC_EBASE_VSHARE = 0xE300; /**< Video share errors */
    int MTC_EBASE_CAP = 0xE400; /**< Capability errors */
    int MTC_EBASE_GRP = 0xE600; /**< Group errors */
    int MTC_EBASE_BUDDY = 0xE500; /**< Buddy errors */
    int MTC_EBASE_CONF = 0xE700; /**< Conference errors */
    int MTC_EBASE_GS = 0xE800; /**< Generic services errors */
    int MTC_EBASE_IM = 0xEA00; /**< Instant message errors */
    int MTC_EBASE_PRES = 0xE900; /**< Presence errors */
    int MTC_EBASE_CONTACT = 0xEB00; /**< Contacts errors */
    int MTC_EBASE_LOG = 0xEC00; /**< Log errors */

    /**
     * Registration detail codes must stay within 0x00 to 0xFF. For example, MTC_EBASE_REG | 0x0003
     * is 0xE103, and a detail of 0x100 or more would spill into the CALL block at 0xE200.
     */
    int MTC_CLI_ERR_NO = MTC_EBASE_REG | 0x0000; /**< 登录相关，无错误,即本地登录成功 */
    int MTC_CLI_ERR_LCL_FAILED = MTC_EBASE_REG | 0x0001; /**< 登录相关，本地通用错误，例如等待服务无响应 */
    /**
     * The detail values here are not in numeric order. Gaps such as 0x0004 and 0x000D are defined
     * further down, so check the whole list before taking a new value.
     */
    int MTC_CLI_REG_ERR_AUTH_FAILED = MTC_EBASE_REG | 0x0003; /**< 登录相关，鉴权失败错误 */
    int MTC_CLI_REG_ERR_SEND_MSG = MTC_EBASE_REG | 0x0002; /**< 登录相关，底层消息发送失败错误 */
    int MTC_CLI_REG_ERR_TIMEOUT = MTC_EBASE_REG | 0x0005; /**< 登录相关，等待服务器响应超时错误 */
    int MTC_CLI_REG_ERR_SERV_BUSY = MTC_EBASE_REG | 0x0006; //服务器忙
    int MTC_CLI_REG_ERR_SERV_NOT_REACH = MTC_EBASE_REG | 0x0007; //服务地址不可达
    int MTC_CLI_REG_ERR_SRV_FORBIDDEN = MTC_EBASE_REG | 0x0008; //服务禁止
    int MTC_CLI_REG_ERR_SRV_UNAVAIL = MTC_EBASE_REG | 0x0009; //服务不可用
    int MTC_CLI_REG_ERR_DNS_QRY = MTC_EBASE_REG | 0x000A; /**< 域名解析错误 */

    int MTC_CLI_REG_ERR_DEACTED = MTC_EBASE_REG | 0x000C; /**< 账号去激活 */

    int MTC_CLI_REG_ERR_NETWORK = MTC_EBASE_REG | 0x000B; /**< 登录 网络错误 */

    int MTC_CLI_REG_ERR_INTERNAL = MTC_EBASE_REG | 0x000E; /**< 登录 内部错误 */
    int MTC_CLI_REG_ERR_NO_RESOURCE = MTC_EBASE_REG | 0x000F; /**< 登录 系统异常 */
    int MTC_CLI_REG_ERR_OTHER = MTC_EBASE_REG | 0x0010; /**<  登录 其它异常 */
    int MTC_CLI_REG_ERR_NO_NONCE = MTC_EBASE_REG | 0x0011; /**<  登录 无效nonce */
    int MTC_CLI_REG_ERR_INV_AUTH_CODE = MTC_EBASE_REG | 0x0012; /**<  登录 无效验证码 */
    int MTC_CLI_REG_ERR_APP_KEY = MTC_EBASE_REG | 0x0013; /**<  登录 无法验证AppKey */
    int MTC_CLI_REG_ERR_DOMAIN = MTC_EBASE_REG | 0x0014; /**<  登录 域错误 */
    int MTC_CLI_REG_ERR_TOKEN_MISMATCH = MTC_EBASE_REG | 0x0015; /**<  登录 Token不匹配 */
    int MTC_CLI_REG_ERR_BANNED = MTC_EBASE_REG | 0x0016; /**<  登录被Ban */
    int MTC_CLI_REG_ERR_DELETED = MTC_EBASE_REG | 0x0017; /**<  登录 账号被删除 */
    int MTC_CLI_REG_ERR_TOKEN_SIZE_INVALID = MTC_EBASE_REG | 0x0018; /**<  登录 TOKEN无效 */
    int MTC_CLI_REG_ERR_SECRET_NOT_FOUND = MTC_EBASE_REG | 0x0019; /**<  登录 AccountId错误 */
    int MTC_CLI_REG_ERR_HMAC_ERROR = MTC_EBASE_REG | 0x001a; /**<  登录 */
    int MTC_CLI_REG_ERR_BASE64_PAYLOAD_ERROR = MTC_EBASE_REG | 0x001b; /**<  登录 */
    int MTC_CLI_REG_ERR_PAYLOAD_INVALID = MTC_EBASE_REG | 0x001c; /**<  登录 */
    int MTC_CLI_REG_ERR_VERSIGN_APPKEY_ERROR = MTC_EBASE_REG | 0x001d; /**<  登录 */

    /**
     * 0x001f is listed before 0x001e. Both are distinct values.
     */
    int MTC_CLI_REG_ERR_TOKEN_EXPIRED = MTC_EBASE_REG | 0x001f; /**<  登录 token已过期 */
    int MTC_CLI_REG_ERR_ACCOUNTID_MISMATCH = MTC_EBASE_REG | 0x001e; /**<  登录 accountid与token中的不同 */
    int MTC_CLI_REG_ERR_PROBATION = MTC_EBASE_REG | 0x000D; /**< 已经在其它设备登录了。 */
    int MTC_CLI_REG_ERR_INVALID_USER = MTC_EBASE_REG | 0x0004; //Server验证失败

    //存储参数
    String MTC_PUBLIC_PARAM_NOTIFY_KEY = "Notify.IntegratedPush"; //存储开关, 作用于DB

    //默认参数
    String MTC_INFO_SOFTWARE_VENDOR_KEY = "DeviceInfo.CLIENT_VENDOR";
    String MTC_INFO_SOFTWARE_VERSION_KEY = "DeviceInfo.CLIENT_VERSION";
    String MTC_INFO_TERMINAL_VENDOR_KEY = "DeviceInfo.TERMINAL_VENDOR";
    String MTC_INFO_TERMINAL_VERSION_KEY = "DeviceInfo.TERMINAL_SW_VERSION";
    String MTC_INFO_TERMINAL_MODEL_KEY = "DeviceInfo.TERMINAL_MODEL";
    String MTC_INFO_TERMINAL_LANGUAGE_KEY = "DeviceInfo.LANG";

    /**
     * key MtcCliTypeKey MtcCliUserNameKey
     * value Bundle
     */
    String MtcCliLocalLoginOkNotification = "MtcCliLocalLoginOkNotification";

    /**
     * key MtcCliServerLoginOkNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliServerLoginOkNotification = "MtcCliServerLoginOkNotification";

    /**
     * key MtcCliServerLoginDidFailNotification MtcCliUserNameKey MtcCliTypeKey MtcCliReasonKey MtcCliAutnKey MtcCliRandKey MtcCliExpiresKey
     */
    String MtcCliServerLoginDidFailNotification = "MtcCliServerLoginDidFailNotification";

    /**
     * key MtcCliLocalDidLogoutNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliLocalDidLogoutNotification = "MtcCliLocalDidLogoutNotification";

    /**
     * key MtcCliServerDidLogoutNotification MtcCliUserNameKey MtcCliTypeKey MtcCliReasonKey MtcCliAutnKey MtcCliRandKey MtcCliExpiresKey
     */
    String MtcCliServerDidLogoutNotification = "MtcCliServerDidLogoutNotification";

    /**
     * key MtcCliServerLogoutedNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliServerLogoutedNotification = "MtcCliServerLogoutedNotification";

    /**
     * key MtcCliActiveIdKey MtcCliUserNameKey MtcCliTypeKey MtcCliActiveEventKey
     */
    String MtcCliActiveNotification = "MtcCliActiveNotification";

    /**
     * key MtcCliConnectOkNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliConnectOkNotification = "MtcCliConnectOkNotification";

    /**
     * key MtcCliReconnectingNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliReconnectingNotification = "MtcCliReconnectingNotification";

    /**
     * key MtcCliReconnectOkNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliReconnectOkNotification = "MtcCliReconnectOkNotification";

    /**
     * key MtcCliConnectDidFailNotification MtcCliUserNameKey MtcCliTypeKey MtcCliReasonKey
     */
    String MtcCliConnectDidFailNotification = "MtcCliConnectDidFailNotification";

    /**
     * key MtcCliAbortNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliAbortNotification = "MtcCliAbortNotification";

    /**
     * key MtcCliDigestChallengeNotification MtcCliUserNameKey MtcCliTypeKey MtcCliRealmKey MtcCliNonceKey
     */
    String MtcCliDigestChallengeNotification = "MtcCliDigestChallengeNotification";

    /**
     * key MtcCliAkaChallengeNotification MtcCliUserNameKey MtcCliTypeKey MtcCliRealmKey MtcCliNonceKey
     */
    String MtcCliAkaChallengeNotification = "MtcCliAkaChallengeNotification";

    /**
     * key MtcCliInfoSendOkNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliInfoSendOkNotification = "MtcCliInfoSendOkNotification";

    /**
     * key MtcCliInfoSendDidFailNotification MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliInfoSendDidFailNotification = "MtcCliInfoSendDidFailNotification";

    /**
     * key MtcCliMessageKey MtcCliCookieKey MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliServerMessageReceivedNotification = "MtcCliServerMessageReceivedNotification";

    /**
     * key MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliRefreshOkNotification = "MtcCliRefreshOkNotification";

    /**
     * key MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliRefreshDidFailNotification = "MtcCliRefreshDidFailNotification";

    /**
     *  key MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliRefreshedNotification = "MtcCliRefreshedNotification";

    /**
     * key MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliRefreshFailedNotification = "MtcCliRefreshFailedNotification";

    /**
     * key MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliRegisterOkNotification = "MtcCliRegisterOkNotification";


    /**
     * key MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliUnRegisterOkNotification = "MtcCliUnRegisterOkNotification";

    /**
     * key MtcCliUserNameKey MtcCliTypeKey MtcCliReasonKey MtcCliRealmKey MtcCliNonceKey MtcCliAutnKey MtcCliRandKey
     */
    String MtcCliRegisterDidFailNotification = "MtcCliRegisterDidFailNotification";

    /**
     * key MtcCliUserNameKey MtcCliTypeKey
     */
    String MtcCliSetPushParamsOkNotification = "MtcCliSetPushParamsOkNotification";

    /**
     * key MtcCliUserNameKey MtcCliTypeKey MtcCliStatusCodeKey
     */
    String MtcCliSetPushParamsDidFailNotification = "MtcCliSetPushParamsDidFailNotification";

    //key
    String MtcCliUserNameKey = "MtcCliUserNameKey";
    String MtcCliTypeKey = "MtcCliTypeKey"; //长短连接key
    String MtcCliChangedKey = "MtcCliChangedKey";
    String MtcCliActiveEventKey = "MtcCliActiveEventKey"; //应用活跃状态key
    String MtcCliActiveIdKey = "MtcCliActiveIdKey"; //应用活跃ID key
    String MtcCliReasonKey = "MtcCliReasonKey";
    String MtcCliStatusCodeKey = "MtcCliStatusCodeKey"; //play code
    String MtcCliParamesKey = "MtcCliParamesKey";
    String MtcCliExpiresKey = "MtcCliExpiresKey";
    String MtcCliStatusKey = "MtcCliStatusKey"; //状态,在线；推送；
    String MtcCliAutnKey = "MtcCliAutnKey";
    String MtcCliRandKey = "MtcCliRandKey";
    String MtcCliCookieKey = "MtcCliCookieKey";
    String MtcCliMessageKey = "MtcCliMessageKey"; //消息key
    String MtcCliSetPushParamsReasonKey = "MtcCliSetPushParamsReasonKey";

    /**
     * key MtcCliProvisionOkNotification MtcCliTypeKey MtcCliUserNameKey MtcCliChangedKey
     */
    String MtcCliProvisionOkNotification = "MtcCliProvisionOkNotification";

    /**
     * key MtcCliProvisionDidFailNotification MtcCliTypeKey MtcCliUserNameKey MtcCliReasonKey
     */
    String MtcCliProvisionDidFailNotification = "MtcCliProvisionDidFailNotification";

    /**
     * key MtcCliAccountQueryOkNotification MtcCliBuinessTargetKey MtcCliBusinessIdKey MtcCliStatusKey
     */
    String MtcCliAccountQueryOkNotification = "MtcCliAccountQueryOkNotification";

    /**
     * key MtcCliAccountQueryDidFailNotification MtcCliBuinessTargetKey MtcCliBusinessIdKey MtcCliStatusCodeKey
     */
    String MtcCliAccountQueryDidFailNotification = "MtcCliAccountQueryDidFailNotification";

    //key
    String MtcCliBuinessTargetKey = "MtcCliBuinessTargetKey"; //业务目标key
    String MtcCliBusinessIdKey = "MtcCliBusinessIdKey"; //业务ID key

}
