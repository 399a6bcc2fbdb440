/*
 * Receives raw audio frames from the media engine, with captured and played audio coming in
 * separately.
 */
package com.zenrimex.cloud.jrtc;

import java.nio.ByteBuffer;

/**
 * 音频数据回调, set with JRTCEngine.setAudioFrameCallback: every captured and every played audio
 * frame of the media engine.
 */
public interface JRTCAudioFrameCallback {

    void onAudioInputFrame(String engine, int index, int channels, ByteBuffer buffer, int rate, int bits, int numbers);

    /**
     * Output frames carry no sample rate or bit depth.
     */
    void onAudioOutputFrame(String engine, int index, int channels, ByteBuffer buffer);
}
