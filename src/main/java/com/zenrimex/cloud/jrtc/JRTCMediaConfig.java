/*
 * Holds audio and capture settings as public mutable fields with defaults, for a caller to adjust
 * and pass to JRTCEngine.setMediaConfig. The int and String constants give the values meant for
 * the mode and device fields, but nothing in the class checks that a field holds one of them.
 */
package com.zenrimex.cloud.jrtc;

import android.media.AudioManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 媒体配置类
 */

public class JRTCMediaConfig {
    /**
     * AecMode and AgcMode have no members and SOURCE retention, so they only mark intent and are
     * dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AecMode {
    }

    /**
     * 回声抑制：自动检测
     */
    public static final int AEC_AUTO = -1;
    /**
     * 回声抑制：关闭
     */
    public static final int AEC_OFF = 0;
    /**
     * 回声抑制：打开
     */
    public static final int AEC_ON = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AgcMode {
    }

    /**
     * 自动增益：自动
     */
    public static final int AGC_AUTO = -1;
    /**
     * 自动增益：关闭
     */
    public static final int AGC_OFF = 0;
    /**
     * 自动增益：打开
     */
    public static final int AGC_ON = 1;


    /**
     * The input names match the MediaRecorder.AudioSource constant names, and the output names
     * match the AudioManager STREAM_ constant names. They are strings, not the platform's int
     * values.
     */
    public static final String INPUT_DEFAULT = "DEFAULT";
    /**
     * 音频输入设备：手机MIC
     */
    public static final String INPUT_MIC = "MIC";
    /**
     * 音频输入设备：麦克风近端音频
     */
    public static final String INPUT_VOICE_UPLINK = "VOICE_UPLINK";
    /**
     * 音频输入设备：麦克风远端音频
     */
    public static final String INPUT_VOICE_DOWNLINK = "VOICE_DOWNLINK";
    /**
     * 音频输入设备：通话音频
     */
    public static final String INPUT_VOICE_CALL = "VOICE_CALL";
    /**
     * 音频输入设备：录像音频
     */
    public static final String INPUT_CAMCORDER = "CAMCORDER";
    /**
     * 音频输入设备：语音识别
     */
    public static final String INPUT_VOICE_RECOGNITION = "VOICE_RECOGNITION";
    /**
     * 音频输入设备：语音通信
     */
    public static final String INPUT_VOICE_COMMUNICATION = "VOICE_COMMUNICATION";

    /**
     * 音频输出设备：通话
     */
    public static final String OUTPUT_VOICE_CALL = "STREAM_VOICE_CALL";
    /**
     * 音频输出设备：系统声音
     */
    public static final String OUTPUT_SYSTEM = "STREAM_SYSTEM";
    /**
     * 音频输出设备：铃声
     */
    public static final String OUTPUT_RING = "STREAM_RING";
    /**
     * 音频输出设备：音乐声
     */
    public static final String OUTPUT_MUSIC = "STREAM_MUSIC";
    /**
     * 音频输出设备：闹钟
     */
    public static final String OUTPUT_ALARM = "STREAM_ALARM";
    /**
     * 音频输出设备：通告
     */
    public static final String OUTPUT_NOTIFICATION = "STREAM_NOTIFICATION";
    /**
     * 音频输出设备：DTMF
     */
    public static final String OUTPUT_DTMF = "STREAM_DTMF";


    /**
     * <p>音频输入采样率</p>
     */
    public int audioInputSamplingRate = 0;
    /**
     * <p>音频输出采样率</p>
     */
    public int audioOutputSamplingRate = 0;
    /**
     * <p>音频采集通道数量</p>
     */
    public int audioInputChannelNumber = 0;
    /**
     * <p>音频输出通道数量</p>
     */
    public int audioOutputChannelNumber = 0;
    /**
     * <p>是否使用默认路由</p>
     */
    public boolean defaultAudioRouter = true;
    /**
     * <p>默认扬声器开启状态</p>
     */
    public boolean defaultSpeakerOn = false;
    /**
     * <p>音频输入采集设备</p>
     */
    public String audioInputDevice = JRTCMediaConfig.INPUT_VOICE_COMMUNICATION;
    /**
     * <p>音频输出设备</p>
     */
    public String audioOutputDevice = JRTCMediaConfig.OUTPUT_VOICE_CALL;
    /**
     * <p>Android 音频启动模式</p>
     */
    public int androidAudioMode = AudioManager.MODE_IN_COMMUNICATION;
    /**
     * <p>是否自动启动音频输出设备</p>
     */
    public boolean autoStartAudioOutputDevice = true;
    /**
     * <p>是否自动启动音频输入设备</p>
     */
    public boolean autoStartAudioInputDevice = true;
    /**
     * <p>回声抑制是否开启，默认开启</p>
     */
    public int aecMode = AEC_ON;
    /**
     * <p>自动增益是否开启,默认开启</p>
     */
    public int agcMode = AGC_ON;

    /**
     * The 640 by 360 default at 24 frames per second gives a 16:9 frame, the same 640 x 360 listed
     * for MAX_RESOLUTION_360p in JRTCEngine. These fields are separate from ScreenShareParam's
     * capture fields, which default to 1280 by 720 at 10.
     */
    public int captureWidth = 640;
    public int captureHeight = 360;
    public int captureFrameRate = 24;

}
