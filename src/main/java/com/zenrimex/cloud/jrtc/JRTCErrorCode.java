package com.zenrimex.cloud.jrtc;

/**
 * 错误码
 */

public class JRTCErrorCode {
    /**
     * 正常，无错误
     */
    public static final int ERR_NONE = 0;
    /**
     * 一般错误
     */
    public static final int ERR_NORMAL = 1;
    /**
     * 无效参数
     */
    public static final int ERR_INVALID_PARAMETE = 2;
    /**
     * 条件未满足
     */
    public static final int ERR_PRECONDITION = 3;
    /**
     * 对象被重复使用
     */
    public static final int ERR_REUSE = 4;
    /**
     * 缓存错误，本地错误
     */
    public static final int ERR_CACHE = 5;
    /**
     * 方法超时
     */
    public static final int ERR_METHOD_TIMEOUT = 6;
    /**
     * 方法错误，本地错误
     */
    public static final int ERR_METHOD = 7;
    /**
     * 请求错误
     */
    public static final int ERR_REQUEST = 8;
    /**
     * 资源不足
     */
    public static final int ERR_RESOURCES = 9;
    /**
     * 网络错误
     */
    public static final int ERR_NET = 10;
    /**
     * 错误的AppKey
     */
    public static final int ERR_APPKEY = 11;
    /**
     * 错误的用户Id
     */
    public static final int ERR_UID = 12;
    /**
     * 错误的令牌
     */
    public static final int ERR_TOKEN = 13;
    /**
     * 证书错误
     */
    public static final int ERR_LICENSE = 14;
    /**
     * 没有权能
     */
    public static final int ERR_NO_ABILITY = 15;


    /**
     * 无法加入会议其他错误
     */
    public static final int ERR_CHANNEL_OTHER = 100;
    /**
     * 已经加入会议
     */
    public static final int ERR_CHANNEL_JOIN_ALREADY = 101;
    /**
     * 加入会议超时
     */
    public static final int ERR_CHANNEL_JOIN_TIMEOUT = 102;
    /**
     * 加入会议错误，检测参数
     */
    public static final int ERR_CHANNEL_JOIN_PARAM = 103;
    /**
     * 加入会议失败，被拒绝
     */
    public static final int ERR_CHANNEL_JOIN_REJECT = 104;

    /**
     * 音频设备错误
     */
    public static final int ERR_DEVICE_AUDIO = 200;
    /**
     * 视频设备错误
     */
    public static final int ERR_DEVICE_VIDEO = 201;
    /**
     * 采集设备错误
     */
    public static final int ERR_DEVICE_CAPTURE = 202;
    /**
     * 没有设备访问权限
     */
    public static final int ERR_DEVICE_PERMISSION = 203;


    /**
     * 录制时没有会议
     */
    public static final int ERR_RECORD_NO_CHANNEL = 300;
    /**
     * 录制已经开始
     */
    public static final int ERR_RECORD_STARTED = 301;
    /**
     * 录制文件类型错误
     */
    public static final int ERR_RECORD_FILE_TYPE = 302;
    /**
     * 录制时传入参数错误
     */
    public static final int ERR_RECORD_PARAM_ERROR = 303;
    /**
     * 其他异常导致录制失败
     */
    public static final int ERR_RECORD_OTHER = 305;
}
