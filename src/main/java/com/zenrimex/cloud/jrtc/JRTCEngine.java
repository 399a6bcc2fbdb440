package com.zenrimex.cloud.jrtc;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.UUID;

/**
 * JRTC的引擎类，所有功能操作类
 */

public abstract class JRTCEngine {

    /**
     * The single engine shared across the process. It is set by createEngine and never cleared
     * here.
     */
    static JRTCEngine sJRTCEngine;

    /**
     * These annotations are kept only in source, so they serve as lint hints for the int constants
     * below and have no runtime cost.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
    }

    /**
     * 日志输出：disable 关闭日志
     */
    public static final int LOG_LEVEL_DISABLE = 0;
    /**
     * 日志输出：error
     */
    public static final int LOG_LEVEL_ERROR = 1;
    /**
     * 日志输出：info
     */
    public static final int LOG_LEVEL_INFO = 2;
    /**
     * 日志输出：debug
     */
    public static final int LOG_LEVEL_DEBUG = 3;


    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaChannelState {
    }

    /**
     * Lifecycle is IDLE, JOINING, JOINED, LEAVING, then IDLE again.
     */
    public static final int STATE_IDLE = 0;       //未加入会议
    public static final int STATE_JOINING = 1;    //加入会议中
    public static final int STATE_JOINED = 2;     //已加入会议
    public static final int STATE_LEAVING = 3;    //正在退出会议


    /**
     * These values are opaque codes; callers must use the constants and not rely on their order.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoSourceType {
    }

    /**
     * 视频源类型：对端
     */
    public static final int VIDEO_SOURCE_PEER = 0;
    /**
     * 视频源类型：摄像头采集数据
     */
    public static final int VIDEO_SOURCE_CAPTURE = 1;
    /**
     * 视频源类型：媒体文件
     */
    public static final int VIDEO_SOURCE_FILE = 2;


    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioRouteType {
    }

    /**
     * 音频路由类型：听筒
     */
    public static final int AUDIO_ROUTE_RECEIVER = 0;
    /**
     * 音频路由类型：扬声器
     */
    public static final int AUDIO_ROUTE_SPEAKER = 1;
    /**
     * 音频路由类型：有线耳机
     */
    public static final int AUDIO_ROUTE_HEADSET = 2;
    /**
     * 音频路由类型：蓝牙
     */
    public static final int AUDIO_ROUTE_BLUETOOTH = 3;


    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderType {
    }

    /**
     * 全屏填充模式：全屏
     */
    public static final int RENDER_FULL_SCREEN = 0;
    /**
     * 全屏填充模式：内容裁剪填充
     */
    public static final int RENDER_FULL_CONTENT = 1;

    /**
     * 全屏填充模式：自动
     */
    public static final int RENDER_FULL_AUTO = 2;


    /**
     * MIRROR_FLIP_FROM_LEFT (4) and MIRROR_FLIP_FROM_TOP (8) sit on separate bits and do not
     * continue the 0-3 run.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MirrorType {
    }

    /**
     * 镜像模式：不使用
     */
    public static final int MIRROR_NONE = 0;
    /**
     * 镜像模式：水平翻转
     */
    public static final int MIRROR_HORIZONTAL = 1;
    /**
     * 镜像模式：垂直翻转
     */
    public static final int MIRROR_VERTICAL = 2;

    /**
     * 镜像模式：根据底层适配的镜像模式
     */
    public static final int MIRROR_AUTO = 3;

    /**
     * 镜像模式：从左面翻转
     */
    public static final int MIRROR_FLIP_FROM_LEFT = 4;

    /**
     * 镜像模式：从上面翻转
     */
    public static final int MIRROR_FLIP_FROM_TOP = 8;


    /**
     * CAMERA_EXTERAL is spelled this way and is part of the public API; renaming it would break
     * callers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraType {
    }

    /**
     * 摄像头类型：无类型
     */
    public static final int CAMERA_NONE = 0;
    /**
     * 摄像头类型：前置摄像头
     */
    public static final int CAMERA_FRONT = 1;
    /**
     * 摄像头类型：后置摄像头
     */
    public static final int CAMERA_BACK = 2;
    /**
     * 摄像头类型：类型未知的摄像头
     */
    public static final int CAMERA_UNKNOWN = 3;
    /**
     * 摄像头类型：外置摄像头
     */
    public static final int CAMERA_EXTERAL = 4;


    /**
     * These are indexes, not pixel counts: 0 is 640x360, 1 is 1280x720, 2 is 1920x1080.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MaxResolution {
    }

    /**
     * 最大分辨率：640  * 360
     */
    public static final int MAX_RESOLUTION_360p = 0;
    /**
     * 最大分辨率：1280 * 720
     */
    public static final int MAX_RESOLUTION_720p = 1;
    /**
     * 最大分辨率：1920 * 1080
     */
    public static final int MAX_RESOLUTION_1080p = 2;


    /**
     * The values are ordered, so a larger number means better quality; 0 means disconnected.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetStatus {
    }

    /**
     * 网络状态：断开
     */
    public static final int NET_STATUS_DISCONNECTED = 0;
    /**
     * 网络状态：非常差
     */
    public static final int NET_STATUS_VERY_BAD = 1;
    /**
     * 网络状态：差
     */
    public static final int NET_STATUS_BAD = 2;
    /**
     * 网络状态：正常
     */
    public static final int NET_STATUS_NORMAL = 3;
    /**
     * 网络状态：好
     */
    public static final int NET_STATUS_GOOD = 4;
    /**
     * 网络状态：非常好
     */
    public static final int NET_STATUS_VERY_GOOD = 5;


    /**
     * Ordered from silent (0) to too loud (4).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VolumeStatus {
    }

    /**
     * 音量状态：无音频
     */
    public static final int VOLUME_STATUS_ZERO = 0;
    /**
     * 音量状态：低
     */
    public static final int VOLUME_STATUS_LOW = 1;
    /**
     * 音量状态：中
     */
    public static final int VOLUME_STATUS_MID = 2;
    /**
     * 音量状态：高
     */
    public static final int VOLUME_STATUS_HIGH = 3;
    /**
     * 音量状态：过高
     */
    public static final int VOLUME_STATUS_TOO_HIGH = 4;


    @Retention(RetentionPolicy.SOURCE)
    public @interface ParticipantType {
    }

    /**
     * 参与者类型：普通类型
     */
    public static final int PARTICIPANT_TYPE_NORMAL = 0;
    /**
     * 参与者类型：PSTN
     */
    public static final int PARTICIPANT_TYPE_PSTN = 1;
    /**
     * 参与者类型：WEBRTC
     */
    public static final int PARTICIPANT_TYPE_WEBRTC = 2;
    /**
     * 参与者类型：IRC
     */
    public static final int PARTICIPANT_TYPE_IRC = 3;


    /**
     * Ordered from no stream (0) up to the largest stream (4). PICTURESIZE_NONE also serves to
     * cancel a remote video request.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PictureSize {
    }

    /**
     * 视频返回图像规格：不请求任何图像。
     */
    public static final int PICTURESIZE_NONE = 0;
    /**
     * 视频返回图像规格：最小图像。
     */
    public static final int PICTURESIZE_MIN = 1;
    /**
     * 视频返回图像规格：第2小的图像。
     */
    public static final int PICTURESIZE_SMALL = 2;
    /**
     * 视频返回图像规格：第2大的图像。
     */
    public static final int PICTURESIZE_LARGE = 3;
    /**
     * 视频返回图像规格：最大图像。
     */
    public static final int PICTURESIZE_MAX = 4;


    /**
     * RECORD_TYPE_ALL (2) is the default used by JRTCRecordConfig.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordType {
    }

    /**
     * 录制类型：音频参与录制
     */
    public static final int RECORD_TYPE_AUDIO = 0;
    /**
     * 录制类型：视频参会录制
     */
    public static final int RECORD_TYPE_VIDEO = 1;
    /**
     * 录制类型：音视频同时录制
     */
    public static final int RECORD_TYPE_ALL = 2;

    /**
     * 网络类型：不可用
     */
    public static final int UNAVAILABLE = 0;

    /**
     * 网络类型：WIFI
     */
    public static final int WIFI = 1;
    /**
     * 网络类型：移动网络
     */
    public static final int MOBILE = 2;
    /**
     * 网络类型：以太网
     */
    public static final int ETHERNET = 3;
    /**
     * 网络类型：不可知
     */
    public static final int UNKNOWN = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetType {
    }

    /**
     * Log tag shared by engine subclasses; it resolves to "JRTCEngine".
     */
    static final String TAG = JRTCEngine.class.getSimpleName();

    Context mContext;

    /**
     * JRTCEngine配置
     */
    public static class JRTCEngineConfig {
        /**
         * 是否加载底层库
         */
        public boolean needLoadLibrary = true;
        /**
         * 日志等级，默认为 LOG_LEVEL_INFO
         */
        public int sdkLogLevel = LOG_LEVEL_INFO;
        /**
         * 原生层需要存取的目录，SDK配置文件将放在该目录
         */
        public String sdkInfoDir;
        /**
         * 日志文件存放的缓存目录
         */
        public String sdkLogDir;
        /**
         * 是否加密传输，默认不加密
         */
        public boolean isEncrypt = false;
        /**
         * 接入服务地址
         */
        public String serverAddress;

        /**
         * @param context activity上下文
         */
        public JRTCEngineConfig(Context context) {
            // The log directory is derived from the info directory, so changing sdkInfoDir after
            // construction does not move sdkLogDir.
            sdkInfoDir = JRTCUtils.getSdkInfoDir(context);
            sdkLogDir = sdkInfoDir + "/log";
            // This placeholder address has no "//" after the scheme; callers are expected to set
            // serverAddress themselves.
            serverAddress = "http:jrtc.server.example:8080";
        }
    }

    /**
     * 录制配置
     */
    public static class JRTCRecordConfig {
        public String filePath = "";
        public String fileName = "";
        public int recordType = RECORD_TYPE_ALL;
        //视频的宽／高／帧率
        public int width = 640;
        public int height = 480;
        public int frameRate = 24;

        /**
         * @param context activity上下文
         */
        public JRTCRecordConfig(Context context) {
            // getExternalFilesDir can return null when external storage is unavailable, which
            // would throw here.
            filePath = context.getExternalFilesDir(null).getAbsolutePath();
            // A random UUID gives each recording a distinct default file name.
            fileName = UUID.randomUUID().toString();
        }
    }

    /**
     * 共享屏幕配置
     */
    public static class ScreenShareParam {
        /**
         * resolution, bitrate and frameRate default to 0; capture defaults are 1280x720 at 10 fps.
         */
        public int resolution;
        public int bitrate;
        public int frameRate;
        public int captureWidth = 1280;
        public int captureHeight = 720;
        public int captureFrameRate = 10;
    }

    /**
     * 加入房间
     *
     * @param channelId 房间号
     * @param userId    用户id
     * @param token     下发令牌
     * @param config    JRTCChannel配置参数
     * @return {@link JRTCErrorCode}
     */
    public abstract int joinChannel(String channelId, String userId, String token, JRTCChannelConfig config);

    /**
     * 退出房间
     *
     * @param channelId 房间号
     * @return {@link JRTCErrorCode}
     */
    public abstract int leaveChannel(String channelId);

    /**
     * 发布本地视频流
     *
     * @param channelId 房间号
     * @param publish   true：发布本地视频流，false：取消发布本地视频流
     * @return {@link JRTCErrorCode}
     */
    public abstract int publishLocalVideoStream(String channelId, boolean publish);

    /**
     * 发布本地音频流
     *
     * @param channelId 房间号
     * @param publish   true：发布本地音频流，false：取消发布本地音频流
     * @return {@link JRTCErrorCode}
     */
    public abstract int publishLocalAudioStream(String channelId, boolean publish);

    /**
     * 播放参与者视频
     *
     * @param channelId     房间号
     * @param userId        用户id
     * @param play          true：播放用户Id为userId的视频，false：停止播放用户Id为userId的视频
     * @param renderType    枚举视频填充类型
     * @param videoPostSize 返回视频大小
     * @return JRTCVideoCanvas
     */
    public abstract JRTCVideoCanvas playRemoteVideoStream(String channelId, String userId, boolean play, @RenderType int renderType, @PictureSize int videoPostSize);

    /**
     * 播放参与者音频
     *
     * @param channelId 房间号
     * @param userId    用户id
     * @param play      true：播放用户Id为userId的音频，false：停止播放用户Id为userId的音频
     * @return {@link JRTCErrorCode}
     */
    public abstract int playRemoteAudioStream(String channelId, String userId, boolean play);

    /**
     * 关闭／打开本地视频流
     *
     * @param channelId 房间号
     * @param mute      true：关闭本地视频流，false：打开本地视频流
     * @return {@link JRTCErrorCode}
     */
    public abstract int muteLocalVideoStream(String channelId, boolean mute);

    /**
     * 关闭／打开本地音频流
     *
     * @param channelId 房间号
     * @param mute      true：关闭本地音频流，false：打开本地音频流
     * @return {@link JRTCErrorCode}
     */
    public abstract int muteLocalAudioStream(String channelId, boolean mute);

    /**
     * 音频输出配置
     *
     * @param channelId 房间号
     * @param enable    true：允许音频输出，false：禁止音频输出
     * @return {@link JRTCErrorCode}
     */
    public abstract int enableAudioOutput(String channelId, boolean enable);

    /**
     * 设置媒体配置：录音/录像/AEC/AGC等
     *
     * @return {@link JRTCErrorCode}
     */
    public abstract int setMediaConfig(JRTCMediaConfig mediaConfig);


    /**
     * 查询SDK版本
     *
     * @return String
     */
    public abstract String getSdkVersion();

    /**
     * 查询可用摄像头列表
     */
    public abstract List<JRTCMediaDeviceCamera> getAllCameras();

    /**
     * 查询上次使用或者特定类型的摄像头
     *
     * @return JRTCMediaDeviceCamera
     */
    public abstract JRTCMediaDeviceCamera getCamera();

    /**
     * 创建本地视频设备
     *
     * @param camera     设定的摄像头
     * @param screenFill 枚举填充模式
     * @return JRTCVideoCanvas
     */
    public abstract JRTCVideoCanvas startLocalVideoDevice(JRTCMediaDeviceCamera camera, @RenderType int screenFill, boolean previewMirror);

    /**
     * 切换摄像头
     *
     * @param camera 枚举摄像头
     * @return {@link JRTCErrorCode}
     */
    public abstract int switchCamera(JRTCMediaDeviceCamera camera);

    /**
     * 查询摄像头支持最大数值
     *
     * @return int
     */
    public abstract int getCameraMaxZoom();

    /**
     * 设置摄像头缩放
     *
     * @param zoom 缩放比例 >=0 && <= 最大值,值越大缩放约大
     * @return {@link JRTCErrorCode}
     */
    public abstract int setCameraZoom(int zoom);

    /**
     * 设置摄像头聚焦位置
     *
     * @param x 水平轴值
     * @param y 垂直轴值
     * @return {@link JRTCErrorCode}
     */
    public abstract int setCameraFocus(float x, float y);

    /**
     * 手电筒是否可用
     *
     * @return true：可用，false：不可用
     */
    public abstract boolean isCameraTorchSupported();

    /**
     * 设置手电筒
     *
     * @param flashType true：打开手电筒 false：关闭手电筒
     * @return {@link JRTCErrorCode}
     */
    public abstract int setCameraTorchOn(boolean flashType);

    /**
     * 设置摄像头曝光级别
     *
     * @param level 曝光级别
     * @return {@link JRTCErrorCode}
     */
    public abstract int setCameraExposureLevel(int level);

    /**
     * 开启／关闭共享屏幕
     *
     * @param channelId 房间号
     * @param enable    true：开启共享屏幕，false：关闭共享屏幕
     * @param param     共享屏幕参数
     * @return {@link JRTCErrorCode}
     */
    public abstract int enableScreenShare(String channelId, boolean enable, ScreenShareParam param);

    /**
     * 开始／停止观看共享屏幕
     *
     * @param channelId 房间号
     * @param width     画布的渲染模式 {@link RenderType}
     * @param height    请求的视频尺寸 {@link PictureSize}
     * @param start     true：开始，false：停止
     * @return 共享屏幕的画布，停止时为 null
     */
    public abstract JRTCVideoCanvas startScreenShareVideo(String channelId, int width, int height, boolean start);

    /**
     * 声音输出控制
     *
     * @param useSpeaker :true:使用扬声器输出，false从听筒或有线耳机输出
     * @return {@link JRTCErrorCode}
     */
    public abstract int enableSpeaker(boolean useSpeaker);

    /**
     * 获取当前音频路由
     *
     * @return 音频路由类型
     */
    public abstract int getAudioRoute();

    /**
     * 获取会议对象
     *
     * @param channelId 房间号
     * @return JRTCChannel
     */
    abstract JRTCChannel getChannel(String channelId);

    /**
     * 获取统计信息
     *
     * @param channelId 房间号
     * @return 统计信息
     */
    public abstract String getStatistics(String channelId);

    /**
     * 发送消息
     *
     * @param channeId 房间号
     * @param userId   用户Id
     * @param message  消息体
     * @return {@link JRTCErrorCode}
     */
    public abstract int sendMessage(String channeId, String userId, String message);

    /**
     * 是否有网络
     *
     * @return true：有网络，false：无网络
     */
    public abstract boolean hasNet();

    /**
     * 获取当前网络类型
     *
     * @return 网络类型
     */
    public abstract int getNetType();

    /**
     * 查询高级功能
     *
     * @return JRTCAdvanced
     */
    public abstract JRTCAdvanced getAdvanced();

    /**
     * @return 当前版本信息
     */
    public abstract String getVersionInfo();

    /**
     * Every abstract method that returns int returns a JRTCErrorCode value, where ERR_NONE (0)
     * means success.
     */
    public abstract int uploadLog(String log);


    public abstract void destroy();

    public abstract void error(String tag, String msg, Object... obj);

    public abstract void info(String tag, String msg, Object... obj);

    public abstract void debug(String tag, String msg, Object... obj);

    public abstract void setVideoFrameCallback(JRTCVideoFrameCallback videoFrameCallback);

    public abstract void setAudioFrameCallback(JRTCAudioFrameCallback audioFrameCallback);

    public abstract int startRecording(String channelId, JRTCRecordConfig config);

    public abstract int stopRecording(String tag);

    /**
     * Process-wide singleton: once created, later calls return the existing engine and ignore
     * their new context, handler and config.
     */
    public static JRTCEngine createEngine(Context context, String deviceId, JRTCEventHandler handler, JRTCEngineConfig jrtcEngineConfig) {
        if (null != sJRTCEngine) {
            return sJRTCEngine;
        }

        // Not synchronized, so concurrent first calls could each build an engine and the last
        // assignment wins.
        sJRTCEngine = new JRTCEngineImpl(context, deviceId, handler, jrtcEngineConfig);
        return sJRTCEngine;
    }
}
