/*
 * Frame hooks: capture frames give their format as an array, while render frames give one format
 * plus rgb and mirror values.
 */
package com.zenrimex.cloud.jrtc;

import java.nio.ByteBuffer;

/**
 * 视频数据回调, set with JRTCEngine.setVideoFrameCallback: every captured and every rendered video
 * frame of the media engine.
 */
public interface JRTCVideoFrameCallback {

    void onVideoCaptureFrame(String engine, int index, int rate, int bytes, int[] format, ByteBuffer buffer);

    void onVideoRenderFrame(String engine, int index, int rate, int bytes, int format, int rgb, ByteBuffer buffer, int mirror);
}
