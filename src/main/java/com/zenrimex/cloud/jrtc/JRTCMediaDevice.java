/*
 * Declares the abstract media layer for the rest of the package: audio start, stop and restart,
 * video canvases made per source id or per camera and looked up by render id, camera choice and
 * controls such as zoom, exposure, torch and focus, a video-file source fed raw frames, speaker
 * routing, and raw audio in and out through ByteBuffers. Subclasses supply all behavior; the only
 * shared state here is the media configuration and the default camera.
 */
package com.zenrimex.cloud.jrtc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.List;

abstract class JRTCMediaDevice {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraType {
    }

    /**
     * Camera kind codes for the CameraType annotation, from 0 to 4; CAMERA_NONE is 0.
     */
    public static final int CAMERA_NONE = 0;
    public static final int CAMERA_FRONT = 1;
    public static final int CAMERA_BACK = 2;
    public static final int CAMERA_UNKNOWN = 3;
    public static final int CAMERA_EXTERAL = 4;

    JRTCMediaConfig mediaConfig;

    public JRTCMediaDeviceCamera defaultCamera;

    abstract boolean startAudio();

    abstract boolean stopAudio();

    abstract void restartAudio();

    /**
     * Returns the canvas that stopVideo, takeSnapshot, renderMirror, renderFreeze and renderEffect
     * later take, so callers keep it to address that render.
     */
    abstract JRTCVideoCanvas startVideo(String id, int renderMode);

    abstract void stopVideo(JRTCVideoCanvas jrtcVideoCanvas);

    abstract int takeSnapshot(JRTCVideoCanvas jrtcVideoCanvas, int width, int height, String filePath);

    abstract JRTCVideoCanvas startCameraVideo(JRTCMediaDeviceCamera camera, int renderMode);

    abstract void stopAllVideos();

    abstract int switchCamera(JRTCMediaDeviceCamera camera);

    abstract JRTCMediaDeviceCamera getCamera();

    abstract List<JRTCMediaDeviceCamera> getCameras();

    abstract JRTCVideoCanvas getCanvasByRenderId(String renderId);

    abstract int setVideoAngle(int angle);

    abstract int renderMirror(JRTCVideoCanvas jrtcVideoCanvas, JRTCAdvanced.RenderMirrorType renderMirrorType);

    abstract String getVideoFileId();

    abstract int startVideoFile();

    abstract int stopVideoFile();

    /**
     * Takes one raw frame with its size, pixel format, rotation, timestamp and mirror flag; it
     * belongs with startVideoFile, stopVideoFile and isVideoFileOpen.
     */
    abstract int setVideoFileFrame(byte[] data, int width, int height, int pixelFormat, int rotation, int timestamp, boolean mirror);

    abstract boolean isVideoFileOpen();

    abstract boolean isCameraOpen();

    abstract int setCameraZoom(int level);

    abstract int getCameraMaxZoom();

    abstract float getExposureCompensationStep();

    abstract int getMaxExposureCompensation();

    abstract int getMinExposureCompensation();

    abstract int setCameraExposureLevel(int level);

    abstract boolean isCameraTorchSupported();

    abstract int setCameraTorchOn(boolean on);

    abstract int setCameraFocus(float x, float y);

    abstract int getAudioRouteType();

    abstract int enableSpeaker(boolean speaker);

    abstract int renderFreeze(JRTCVideoCanvas jrtcVideoCanvas, boolean freeze);

    abstract int renderEffect(JRTCVideoCanvas jrtcVideoCanvas, String type, String param, Object[] data);

    abstract void destroy();

    public abstract boolean inputCustomAudioData(int type, int sampleRate, ByteBuffer buffer, int bufferSize, int microLevel, int localVadMode);

    public abstract boolean getAudioOutputData(int sampleRate, int channel, ByteBuffer buffer);

}
