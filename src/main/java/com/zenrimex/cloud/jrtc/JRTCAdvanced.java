package com.zenrimex.cloud.jrtc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * 提供一些高级功能相关的接口
 */
public abstract class JRTCAdvanced {
    /**
     * 接收对端视频流
     */
    public static final int VIDEO_SOURCE_PEER = 0;
    /**
     * 采集视频流
     */
    public static final int VIDEO_SOURCE_CAPTURE = 1;
    /**
     * 文件视频流
     */
    public static final int VIDEO_SOURCE_FILE = 2;

    /**
     * 视频数据格式，YUV的一种，色度采样一种格式
     */
    public static final int I420 = 1;
    /**
     * 视频数据格式，YUV的一种，色度采样一种格式
     */
    public static final int IYUV = 2;
    /**
     * 视频数据格式，RGB格式的一种
     */
    public static final int RGB24 = 3;
    /**
     * 视频数据格式，RGB格式的一种
     */
    public static final int ABGR = 4;
    /**
     * 视频数据格式，RGB格式的一种
     */
    public static final int ARGB = 5;
    /**
     * 视频数据格式，16位表示的RGB格式属于p408
     */
    public static final int ARGB444 = 6;
    /**
     * 视频数据格式，16位表示的RGB格式属于p565
     */
    public static final int RGB565 = 7;
    /**
     * 视频数据格式，16位表示的RGB格式属于p555
     */
    public static final int ARGB1555 = 8;
    /**
     * 视频数据格式,YUV Packed, 16bpp, 色度采样一种格式,属于YUV的一种
     */
    public static final int YUY2 = 9;
    /**
     * 视频数据格式，YUV的一种，色度采样一种格式
     */
    public static final int YV12 = 10;
    /**
     * 视频数据格式,YUV Packed，色度采样一种格式,属于YUV的一种
     */
    public static final int UYVY = 11;
    /**
     * MJPG through BGRA carry no doc comment; they continue the same numbering, so any new raw
     * format needs a value no other constant uses.
     */
    public static final int MJPG = 12;
    public static final int NV21 = 13;
    public static final int NV12 = 14;
    public static final int BGRA = 15;
    /**
     * h264
     */
    public static final int H264 = 100;
    /**
     * Encoded formats start at 100, apart from the raw pixel formats 1 to 15, so the two ranges
     * cannot collide.
     */
    public static final int H264_SVC = 101;

    /**
     * 保持不旋转
     */
    public static final int VIDEO_ANGLE_0 = 0;
    /**
     * 旋转90度
     */
    public static final int VIDEO_ANGLE_90 = 90;
    /**
     * 旋转180度
     */
    public static final int VIDEO_ANGLE_180 = 180;
    /**
     * 旋转270度
     */
    public static final int VIDEO_ANGLE_270 = 270;
    /**
     * 采集视频时自动旋转到与屏幕方向一致
     */
    public static final int VIDEO_ANGLE_AUTO = -2;

    /**
     * Effect types are compared as strings, so these exact spellings, case included, are the
     * values passed to setRenderEffect.
     */
    public static final String RENDER_EFFECT_NONE = "None";
    public static final String RENDER_EFFECT_MASK = "Mask";
    public static final String RENDER_EFFECT_BLUR = "Blur";
    public static final String RENDER_EFFECT_GREY = "Grey";
    public static final String RENDER_EFFECT_MAGNIFIER = "Magnifier";

    /**
     * The four annotations are kept only in source and declare no members; they document which
     * constant group a parameter expects and check nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoSourceType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoPixelFormat {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoAngle {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderEffectType {
    }

    /**
     * The order of these constants defines their ordinal values, so reordering them changes any
     * mapping that relies on ordinal().
     */
    public enum RenderMirrorType {
        /**
         * 不进行任何镜像
         */
        MIRROR_NONE,
        /**
         * 默认值，水平镜像
         */
        MIRROR_HORIZONTAL,
        /**
         * 垂直镜像
         */
        MIRROR_VERTICAL,
        /**
         * 水平镜像旋转180度
         */
        MIRROR_AUTO,
        /**
         * 分别在上下拼一副左右水平镜像的，后上前下
         */
        MIRROR_FLIP_FROM_LEFT,
        /**
         * 分别在左右拼一副上下垂直镜像的图，后左前右
         */
        MIRROR_FLIP_FROM_TOP,
    }

    /**
     * Empty here; subclasses may override it to release resources, and callers within the package
     * can invoke it without knowing which subclass they hold.
     */
    protected void destroy() {
    }

    /**
     * 打开/关闭视频模拟文件，要先调用{@link JRTCChannel#publishVideoStream(boolean)}
     *
     * @param enable 是否打开
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int enableVideoFile(boolean enable);

    /**
     * 设置模拟视频帧
     *
     * @param buf      原始视频帧
     * @param width    视频宽度
     * @param height   视频高度
     * @param format   视频格式
     * @param angle    视频角度
     * @param position 视频帧时间戳
     * @param flip     是否颠倒
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int inputVideoFileFrame(byte[] buf, int width, int height, @VideoPixelFormat int format, int angle, int position, boolean flip);

    /**
     * 输入自定义音频数据，一般是麦克音频帧或者音频文件帧 音频会在本地播放，混音在主通道。
     * 音频输入必须要时连续的，设定开启自定义输入后，框架会丢弃正常的音频数据。
     *
     * @param channel    通道编号，默认是 {@link VmrtcConsts#AUDIO_CUSTOM_CHANNEL_LOOP}
     * @param type       帧类型，是音频文件还是通话音频，参照 {@link VmrtcConsts#AUDIO_CUSTOM_FRAME_FILE} 或者 {@link VmrtcConsts#AUDIO_CUSTOM_FRAME_PLAYOUT}
     * @param directBuf  内容缓存
     * @param dataLength 内容长度
     * @param samples    采样点，如果是 1秒10240个采样点，双通道（双声道），每个点16bit（2byte），缓存大小是 (10240 * 2 * 2)/8 = 5120byte
     * @param channels   频道数量，默认时2
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int inputCustomAudioData(int channel, int type, ByteBuffer directBuf, int dataLength, int samples, int channels);

    /**
     * 请求向调用者发送用于混音的音频包含远端数据，一般可用于屏幕录制。
     * 音频帧的格式默认是 {@link VmrtcConsts#AUDIO_SAMPLE_RATE_HIGH}
     *
     * @param channel    通道编号，默认是 {@link VmrtcConsts#AUDIO_CUSTOM_CHANNEL_LOOP}
     * @param type       帧类型，参照 {@link VmrtcConsts#AUDIO_CUSTOM_FRAME_RECORDING}
     * @param directBuf  内容缓存
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int getAudioOutputData(int channel, int type, ByteBuffer directBuf);

    /**
     * 设置本地视频采集图像的角度
     *
     * @param angle 参见{@link JRTCAdvanced#VIDEO_ANGLE_0}
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int setLocalCaptureAngle(@VideoAngle int angle);

    /**
     * 设置画面镜像模式
     *
     * @param view   预览画面
     * @param mirror 镜像类型
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int setRenderMirror(JRTCVideoCanvas view, RenderMirrorType mirror);

    /**
     * 设置预览画面的滤镜效果
     *
     * @param view   预览画面
     * @param effect 效果类型，参见{@link JRTCAdvanced#RENDER_EFFECT_NONE}
     * @param path   效果资源路径
     * @param params 效果参数，不用传null或者0
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int setRenderEffect(JRTCVideoCanvas view, @RenderEffectType String effect, String path, Object[] params);

    /**
     * 设置是否冻结预览，注意，发送给对端的视频帧也会被冻结
     *
     * @param view 预览画面
     * @param hint 是否冻结
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int freezeRenderEffect(JRTCVideoCanvas view, boolean hint);

    /**
     * 触发一次快照，在完成后会给相应的事件回调
     *
     * @param view        预览画面
     * @param maxPixel    视频宽
     * @param minPixel    视频高
     * @param snapSavedId 快照id
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int takeOnceSnapshot(JRTCVideoCanvas view, int maxPixel, int minPixel, String snapSavedId);

    /**
     * 设置预览画面角度
     *
     * @param view  预览画面
     * @param angle 角度，可以是 {@link JRTCAdvanced#VIDEO_ANGLE_90}
     * @return 参见{@link JRTCCallback.JRTCOnOperationCallback.OperationReason}
     */
    public abstract int setRenderAngle(JRTCVideoCanvas view, @VideoAngle int angle);

    /**
     * 获取最小曝光补偿值
     *
     * @return 曝光补偿值
     */
    public abstract int getMinExposureCompensation();

    /**
     * 获取最大曝光补偿值
     *
     * @return 曝光补偿值
     */
    public abstract int getMaxExposureCompensation();

    /**
     * 获取曝光补偿梯度
     *
     * @return 曝光补偿梯度
     */
    public abstract float getExposureCompensationStep();
}
