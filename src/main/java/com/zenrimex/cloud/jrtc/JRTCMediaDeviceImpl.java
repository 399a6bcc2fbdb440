/*
 * Manages local capture devices for the engine. It lists built-in and UVC cameras, opens and
 * closes camera capture through ZmfEngine.dealCamera, starts and stops audio through dealAudio,
 * and pushes video-file frames supplied by the app into the capture path under mVideoFileId. Each
 * video source is tracked as a canvas in one of three lists (camera, file or other). Stopping the
 * last canvas in the camera or file list closes that source, and opening camera capture closes
 * file capture, and the reverse. mCamera is the working camera and falls back to defaultCamera
 * when capture stops, and each open or close of camera or file capture is reported through
 * notifyCameraUpdate.
 */
package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

class JRTCMediaDeviceImpl extends JRTCMediaDevice {
    static final String TAG = JRTCMediaDeviceImpl.class.getSimpleName();

    private JRTCEngineImpl mJRTCEngine;

    private boolean mCameraOpen;
    private boolean mVideoFileOpen;
    private AudioManager mAudioManager;
    private String mVideoFileId;
    private int mVideoAngle;
    /**
     * Camera canvases; stopVideo closes the camera when this list becomes empty, and switchCamera
     * rebinds each entry to the new camera id.
     */
    private List<JRTCVideoCanvas> mCameraCanvas = new ArrayList<>();
    /**
     * Canvases whose source id matched mVideoFileId when they were started; removing the last one
     * stops file capture.
     */
    private List<JRTCVideoCanvas> mVideoFileCanvas = new ArrayList<>();
    /**
     * Canvases for any other source id; adding or removing them never opens or closes a device.
     */
    private List<JRTCVideoCanvas> mOtherCanvas = new ArrayList<>();
    /**
     * Output buffer handed to onVideoCapture: it holds the encoded bytes as given for H264 input,
     * or the I420 conversion result for raw input. It is reused across frames, reallocated only
     * when too small, and set to null by stopVideoFile.
     */
    private ByteBuffer mVideoFileFrameBuffer;
    /**
     * Direct copy of the raw input frame used as the source for convertToI420; it is kept across
     * stopVideoFile.
     */
    private ByteBuffer mOriginalVideoFileFrameBuffer;
    private boolean mAudioStart;
    private JRTCMediaDeviceCamera mCamera;
    private List<JRTCMediaDeviceCamera> mCameraDevices = new ArrayList<>();
    private AndroidAudioManager mAndroidAudioManager;

    JRTCMediaDeviceImpl(Context context, JRTCEngineImpl jrtcEngineImpl) {
        JRTCParam.Init mtcMediaEngineInit = new JRTCParam.Init();
        mtcMediaEngineInit.context = context;
        // ZmfEngine is initialised with the context before refreshCameras below, which queries
        // ZmfVideo for the camera list.
        ZmfEngine.getInstance().initialize(mtcMediaEngineInit);
        mJRTCEngine = jrtcEngineImpl;
        mCameraOpen = false;
        mVideoFileOpen = false;
        mAudioStart = false;
        mVideoAngle = JRTCAdvanced.VIDEO_ANGLE_AUTO;
        refreshCameras();
        // The same literal is restored in setVideoFileFrame when raw frames follow encoded ones,
        // and startVideo compares ids against this field to decide which canvas list a new canvas
        // joins.
        mVideoFileId = "6e946949562a5cee94987c91ae53162b";

        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        mAndroidAudioManager = new AndroidAudioManager(context,
                new AndroidAudioManager.ICallback() {
                    @Override
                    public void onAudioRouteChange(int type) {
                        // The route type passed to the callback is ignored; the current type is
                        // read back from the manager and forwarded with false as the second
                        // argument.
                        mJRTCEngine.notifyAudioOutputTypeChange(mAndroidAudioManager.getAudioType(), false);
                    }
                });

        // Creates the inherited mediaConfig; startAudio, restartAudio, startCamera and
        // switchCamera read capture and audio settings from it, so changes to it apply on the next
        // such call.
        mediaConfig = new JRTCMediaConfig();
    }

    @Override
    boolean isCameraOpen() {
        return mCameraOpen;
    }

    /**
     * Rebuilds mCameraDevices, built-in cameras first and then UVC cameras, then picks a default.
     * If defaultCamera is still listed (matched by id) it is kept and only fills mCamera when that
     * is null. Otherwise the loop keeps the last front camera and the last back camera it sees, so
     * for [front A, back B, front C] both mCamera and defaultCamera become C. With no front or
     * back camera, the first entry is used. An empty list leaves mCamera and defaultCamera
     * unchanged.
     */
    private void refreshCameras() {
        JRTCLog.info(TAG, "refreshCameras");
        mCameraDevices.clear();
        refreshNativeCameras();
        refreshExtCameras();

        // 设置默认摄像头
        if (mCameraDevices.size() > 0) {
            if (!hasCamera(defaultCamera)) {
                JRTCMediaDeviceCamera front = null;
                JRTCMediaDeviceCamera back = null;
                for (JRTCMediaDeviceCamera camera : mCameraDevices) {
                    if (camera.cameraType == CAMERA_FRONT) {
                        front = camera;
                    } else if (camera.cameraType == CAMERA_BACK) {
                        back = camera;
                    }
                }

                if (front != null) {
                    mCamera = front;
                    defaultCamera = front;
                } else if (back != null) {
                    mCamera = back;
                    defaultCamera = back;
                } else {
                    mCamera = mCameraDevices.get(0);
                    defaultCamera = mCameraDevices.get(0);
                }
            } else {
                if (mCamera == null) {
                    mCamera = defaultCamera;
                }
            }
        }
    }

    private void refreshNativeCameras() {
        final int cameraCount = ZmfVideo.cameraGetCount();
        for (int i = 0; i < cameraCount; i++) {
            // cameraGetName fills index 0 with the camera id and index 1 with its display name.
            String[] cameraInfo = new String[2];
            ZmfVideo.cameraGetName(i, cameraInfo);
            JRTCMediaDeviceCamera cameraDevice = new JRTCMediaDeviceCamera();
            cameraDevice.cameraId = cameraInfo[0];
            cameraDevice.cameraName = cameraInfo[1];

            int[] out = new int[4];
            ZmfVideo.captureGetOrient(cameraDevice.cameraId, out);
            // Only out[0] is read: 1 maps to front, 2 to back, and any other value to unknown.
            int type = out[0];
            if (type == 1) {
                cameraDevice.cameraType = CAMERA_FRONT;
            } else if (type == 2) {
                cameraDevice.cameraType = CAMERA_BACK;
            } else {
                cameraDevice.cameraType = CAMERA_UNKNOWN;
            }
            mCameraDevices.add(cameraDevice);
        }
    }

    /**
     * Same as refreshNativeCameras but enumerates UVC devices; their facing is looked up through
     * the same captureGetOrient call by id.
     */
    private void refreshExtCameras() {
        final int cameraCount = ZmfVideo.UVCCameraGetCount();
        for (int i = 0; i < cameraCount; i++) {
            String[] cameraInfo = new String[2];
            ZmfVideo.UVCCameraGetName(i, cameraInfo);
            JRTCMediaDeviceCamera cameraDevice = new JRTCMediaDeviceCamera();
            cameraDevice.cameraId = cameraInfo[0];
            cameraDevice.cameraName = cameraInfo[1];

            int[] out = new int[4];
            ZmfVideo.captureGetOrient(cameraDevice.cameraId, out);
            int type = out[0];
            if (type == 1) {
                cameraDevice.cameraType = CAMERA_FRONT;
            } else if (type == 2) {
                cameraDevice.cameraType = CAMERA_BACK;
            } else {
                cameraDevice.cameraType = CAMERA_UNKNOWN;
            }
            mCameraDevices.add(cameraDevice);
        }
    }

    /**
     * Matches by cameraId only, using TextUtils.equals, so two cameras with null ids count as
     * equal; a null argument returns false.
     */
    boolean hasCamera(JRTCMediaDeviceCamera cameraDevice) {
        if (cameraDevice == null) {
            return false;
        }
        for (JRTCMediaDeviceCamera camera : mCameraDevices) {
            if (TextUtils.equals(camera.cameraId, cameraDevice.cameraId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected JRTCMediaDeviceCamera getCamera() {
        return mCamera;
    }

    /**
     * Re-enumerates on every call and returns the internal list itself, so a later refresh clears
     * and refills the list the caller holds.
     */
    @Override
    protected List<JRTCMediaDeviceCamera> getCameras() {
        refreshCameras();
        return mCameraDevices;
    }

    @Override
    int setCameraExposureLevel(int level) {
        if (mCamera != null) {
            JRTCResult result = ZmfEngine.getInstance().setExposureCompensation(mCamera.cameraId, level);
            if (result.succ) {
                return JRTCErrorCode.ERR_NONE;
            } else {
                return JRTCErrorCode.ERR_METHOD;
            }
        } else {
            return JRTCErrorCode.ERR_DEVICE_VIDEO;
        }
    }

    @Override
    boolean isCameraTorchSupported() {
        if (mCamera != null) {
            // Reports on mCamera even when capture is closed; false without a camera.
            return ZmfEngine.getInstance().isCameraFlashSupported(mCamera.cameraId);
        } else {
            return false;
        }
    }

    @Override
    int setCameraTorchOn(boolean open) {
        if (mCamera != null) {
            JRTCResult result = ZmfEngine.getInstance()
                    .enableFlash(mCamera.cameraId, open);
            if (result.succ) {
                return JRTCErrorCode.ERR_NONE;
            } else {
                return JRTCErrorCode.ERR_METHOD;
            }
        }
        return JRTCErrorCode.ERR_DEVICE_VIDEO;
    }

    @Override
    protected int setCameraFocus(float x, float y) {
        if (mCamera != null) {
            JRTCVideoCanvas canvas = getCanvasByRenderId(mCamera.cameraId);
            if (canvas != null) {
                JRTCResult result = ZmfEngine.getInstance()
                        .setCameraFocus(canvas.getVideoSource(), canvas
                                .getVideoView(), x, y);
                if (result.succ) {
                    return JRTCErrorCode.ERR_NONE;
                } else {
                    return JRTCErrorCode.ERR_METHOD;
                }
            }
        }
        return JRTCErrorCode.ERR_DEVICE_VIDEO;
    }

    @Override
    public int setCameraZoom(int zoom) {
        if (mCamera == null) {
            JRTCLog.error(TAG, "setCameraZoom mCamera = null");
            return JRTCErrorCode.ERR_DEVICE_VIDEO;
        }

        if (zoom < 0) {
            JRTCLog.error(TAG, "Wrong zoom parameters");
            return JRTCErrorCode.ERR_INVALID_PARAMETE;
        }

        int max = getCameraMaxZoom();
        if (max < 0) {
            JRTCLog.error(TAG, "The current lens does not support zoom");
            return JRTCErrorCode.ERR_DEVICE_VIDEO;
        }

        if (zoom > max) {
            JRTCLog.error(TAG, "Wrong zoom parameter, the maximum focal length is exceeded");
            return JRTCErrorCode.ERR_INVALID_PARAMETE;
        }

        JRTCResult result = ZmfEngine.getInstance().setCameraZoom(mCamera.cameraId, zoom);
        if (result.succ) {
            JRTCLog.info(TAG, "Set zoom %d succ", zoom);
        } else {
            JRTCLog.info(TAG, "Set zoom failed!");
            return JRTCErrorCode.ERR_METHOD;
        }

        return JRTCErrorCode.ERR_NONE;
    }

    @Override
    int getCameraMaxZoom() {
        if (mCamera == null) {
            JRTCLog.error(TAG, "getCameraMaxZoom mCamera = null");
            return 201;
        }
        JRTCLog.info(TAG, "getCameraMaxZoom, camera info: " + mCamera.cameraName);

        return ZmfEngine.getInstance().getCameraMaxZoom(mCamera.cameraId);
    }

    @Override
    boolean isVideoFileOpen() {
        return mVideoFileOpen;
    }

    @Override
    String getVideoFileId() {
        return mVideoFileId;
    }

    @Override
    int startVideoFile() {
        if (mVideoFileOpen) {
            JRTCLog.info(TAG, "Video file capture is turned on");
            return 7;
        }

        JRTCLog.info(TAG, "startVideoFile");
        stopCamera();
        mCameraCanvas.clear();
        mVideoFileOpen = true;
        mJRTCEngine.notifyCameraUpdate(true);
        return 0;
    }

    @Override
    protected void stopAllVideos() {
        JRTCLog.info(TAG, "stopAllVideos");
        for (JRTCVideoCanvas canvas : mCameraCanvas) {
            canvas.pause();
        }
        mCameraCanvas.clear();

        for (JRTCVideoCanvas canvas : mVideoFileCanvas) {
            canvas.pause();
        }
        mVideoFileCanvas.clear();

        stopVideoFile();

        for (JRTCVideoCanvas canvas : mOtherCanvas) {
            canvas.pause();
        }
        mOtherCanvas.clear();

        if (mCameraOpen) {
            stopCamera();
        }
    }

    @Override
    protected boolean stopAudio() {
        if (mAudioStart) {
            JRTCParam.AudioDeal audioDeal = new JRTCParam.AudioDeal();
            audioDeal.start = false;
            JRTCResult result = ZmfEngine.getInstance().dealAudio(audioDeal);
            if (result.succ) {
                JRTCLog.info(TAG, "Turn off audio");
            } else {
                JRTCLog.info(TAG, "Turn off audio failed");
            }

            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioStart = false;
            mAndroidAudioManager.stop();
        } else {
            JRTCLog.info(TAG, "Audio has been turned off");
        }
        return !mAudioStart;
    }

    @Override
    protected int enableSpeaker(boolean enabled) {
        if (mediaConfig.defaultAudioRouter) {
            mAndroidAudioManager.setSpeakerphoneOn(enabled);
        } else {
            mAndroidAudioManager.onSetSpeaker(enabled);
        }
        return JRTCErrorCode.ERR_NONE;
    }

    @Override
    protected boolean startAudio() {
        if (mAudioStart) {
            JRTCLog.info(TAG, "Audio is turned on");
            return true;
        }
        JRTCParam.AudioDeal audioDeal = new JRTCParam.AudioDeal();
        audioDeal.start = true;
        audioDeal.aecType = mediaConfig.aecMode;
        audioDeal.agcType = mediaConfig.agcMode;
        audioDeal.inputDevice = mediaConfig.audioInputDevice;
        audioDeal.outputDevice = mediaConfig.audioOutputDevice;
        audioDeal.inputSamplingRate = mediaConfig.audioInputSamplingRate;
        audioDeal.outputSamplingRate = mediaConfig.audioOutputSamplingRate;
        audioDeal.inputChannelNumber = mediaConfig.audioInputChannelNumber;
        audioDeal.outputChannelNumber = mediaConfig.audioOutputChannelNumber;
        audioDeal.autoStartAudioOutputDevice = mediaConfig.autoStartAudioOutputDevice;
        audioDeal.autoStartAudioInputDevice = mediaConfig.autoStartAudioInputDevice;

        if (mediaConfig.defaultAudioRouter) {
            mAndroidAudioManager.start(mediaConfig.defaultSpeakerOn, mediaConfig.androidAudioMode);
        }

        JRTCResult result = ZmfEngine.getInstance().dealAudio(audioDeal);
        if (result.succ) {
            JRTCLog.info(TAG, "Turn on the audio");
        } else {
            JRTCLog.info(TAG, "Turn on the audio failed");
        }
        mAudioStart = true;
        return mAudioStart;
    }

    @Override
    protected JRTCVideoCanvas startCameraVideo(JRTCMediaDeviceCamera camera, int renderMode) {
        // The camera argument is taken only while capture is closed; with capture already open,
        // the new canvas is bound to the camera that is open.
        if (camera != null && !mCameraOpen) {
            mCamera = camera;
        }

        if (mCamera == null) {
            JRTCLog.error(TAG, "startCameraVideo camera = null");
            return null;
        }
        JRTCLog.info(TAG, "startCameraVideo");

        startCamera(mCamera);
        // Each call adds a new canvas, even for the same camera. The camera stays open until
        // stopVideo has removed every one of them.
        JRTCVideoCanvas canvas = new JRTCVideoCanvas(mCamera.cameraId, renderMode);
        canvas.resume();
        mCameraCanvas.add(canvas);
        return canvas;
    }

    @Override
    protected JRTCVideoCanvas startVideo(String videoId, int renderMode) {
        JRTCLog.info(TAG, "startVideo " + videoId);
        JRTCVideoCanvas canvas = new JRTCVideoCanvas(videoId, renderMode);
        canvas.resume();

        if (TextUtils.equals(videoId, mVideoFileId)) {
            startVideoFile();
            mVideoFileCanvas.add(canvas);
        } else {
            mOtherCanvas.add(canvas);
        }
        return canvas;
    }

    @Override
    protected void stopVideo(JRTCVideoCanvas canvas) {
        if (canvas == null) {
            JRTCLog.error(TAG, "canvas is empty");
            return;
        }
        JRTCLog.info(TAG, "stopVideo");
        // The canvas is paused before lookup, so a canvas found in none of the lists is still
        // paused and then removed from mOtherCanvas, which does nothing if it is absent.
        canvas.pause();
        if (mCameraCanvas.contains(canvas)) {
            mCameraCanvas.remove(canvas);
            if (mCameraCanvas.size() == 0) {
                JRTCLog.info(TAG, "No local video object");
                stopCamera();
            }
        } else if (mVideoFileCanvas.contains(canvas)) {
            mVideoFileCanvas.remove(canvas);
            if (mVideoFileCanvas.size() == 0) {
                JRTCLog.info(TAG, "Fileless video object");
                stopVideoFile();
            }
        } else {
            mOtherCanvas.remove(canvas);
        }
    }

    @Override
    protected int switchCamera(JRTCMediaDeviceCamera cameraDevice) {
        if (mCameraOpen) {
            JRTCParam.CameraDeal cameraDeal = new JRTCParam.CameraDeal();
            cameraDeal.type = JRTCParam.CameraDeal.SWITCH;
            if (mCamera == null) {
                JRTCLog.error(TAG, "switchCamera mCamera = null");
                return JRTCErrorCode.ERR_METHOD;
            }
            cameraDeal.switchedCamera = mCamera.cameraId;
            cameraDeal.camera = cameraDevice.cameraId;
            if (mCameraDevices.size() == 0) {
                JRTCLog.error(TAG, "no camera");
                return JRTCErrorCode.ERR_METHOD;
            } else if (mCameraDevices.size() == 1) {
                JRTCLog.error(TAG, "Only one camera");
                return JRTCErrorCode.ERR_METHOD;
            } else {
                cameraDeal.width = mediaConfig.captureWidth;
                cameraDeal.height = mediaConfig.captureHeight;
                cameraDeal.framerate = mediaConfig.captureFrameRate;
                JRTCResult result = ZmfEngine.getInstance().dealCamera(cameraDeal);
                if (result.succ) {
                    JRTCLog.debug(TAG, "Switching camera");
                    // On success, mCamera and every camera canvas move to the new camera before
                    // listeners are told; on failure, state is left as it was.
                    mCamera = cameraDevice;
                    for (JRTCVideoCanvas canvas : mCameraCanvas) {
                        canvas.switchCamera(cameraDeal.camera);
                    }
                    mJRTCEngine.notifyCameraUpdate(true);
                } else {
                    JRTCLog.error(TAG, "Switching camera failed");
                    return JRTCErrorCode.ERR_METHOD;
                }
            }
        } else {
            JRTCLog.error(TAG, "Switching camera is not turned on");
            return JRTCErrorCode.ERR_METHOD;
        }
        return JRTCErrorCode.ERR_NONE;
    }

    /**
     * Returns false when there is no default camera or no working camera, checked against mCamera
     * before it is replaced by the argument. If capture is already open, nothing changes and true
     * is returned.
     */
    private boolean startCamera(JRTCMediaDeviceCamera camera) {
        if (defaultCamera == null) {
            JRTCLog.error(TAG, "no default camera");
            return false;
        }
        if (mCamera == null) {
            JRTCLog.error(TAG, "startCamera mCamera = null");
            return false;
        }
        if (mCameraOpen) {
            JRTCLog.info(TAG, "Camera is on");
        } else {
            // File capture is closed before the camera start request, keeping the two sources
            // exclusive.
            stopVideoFile();
            mCamera = camera;
            JRTCParam.CameraDeal cameraDeal = new JRTCParam.CameraDeal();
            cameraDeal.type = JRTCParam.CameraDeal.START;
            cameraDeal.camera = mCamera.cameraId;
            cameraDeal.width = mediaConfig.captureWidth;
            cameraDeal.height = mediaConfig.captureHeight;
            cameraDeal.framerate = mediaConfig.captureFrameRate;
            JRTCResult result = ZmfEngine.getInstance().dealCamera(cameraDeal);
            if (result.succ) {
                JRTCLog.info(TAG, "open camera");
                // mCameraOpen is set only on success, so a failed start leaves mCamera set to the
                // argument but capture still closed.
                mCameraOpen = true;
                mJRTCEngine.notifyCameraUpdate(true);
                return true;
            } else {
                JRTCLog.error(TAG, "open camera failed");
                return false;
            }
        }
        return true;
    }

    /**
     * Closing resets mCamera to defaultCamera and clears mCameraOpen even if the engine reports
     * failure. The only false return is an open state with a null mCamera; a call while closed
     * just logs and returns true.
     */
    private boolean stopCamera() {
        if (mCameraOpen) {
            JRTCParam.CameraDeal cameraDeal = new JRTCParam.CameraDeal();
            cameraDeal.type = JRTCParam.CameraDeal.STOP;
            if (mCamera == null) {
                JRTCLog.error(TAG, "stopCamera mCamera = null");
                return false;
            }
            cameraDeal.camera = mCamera.cameraId;
            JRTCResult result = ZmfEngine.getInstance().dealCamera(cameraDeal);
            if (result.succ) {
                JRTCLog.info(TAG, "close camera");
            } else {
                JRTCLog.error(TAG, "close camera failed");
            }
            mCameraOpen = false;
            mCamera = defaultCamera;
            mJRTCEngine.notifyCameraUpdate(true);
        } else {
            JRTCLog.info(TAG, "camera is off");
        }
        return true;
    }

    @Override
    protected void restartAudio() {
        if (!mAudioStart) {
            return;
        }

        JRTCParam.AudioDeal audioDeal = new JRTCParam.AudioDeal();
        audioDeal.start = false;
        ZmfEngine.getInstance().dealAudio(audioDeal);

        audioDeal.start = true;
        audioDeal.aecType = mediaConfig.aecMode;
        audioDeal.agcType = mediaConfig.agcMode;
        audioDeal.inputDevice = mediaConfig.audioInputDevice;
        audioDeal.outputDevice = mediaConfig.audioOutputDevice;
        audioDeal.inputSamplingRate = mediaConfig.audioInputSamplingRate;
        audioDeal.outputSamplingRate = mediaConfig.audioOutputSamplingRate;
        audioDeal.inputChannelNumber = mediaConfig.audioInputChannelNumber;
        audioDeal.outputChannelNumber = mediaConfig.audioOutputChannelNumber;
        audioDeal.autoStartAudioOutputDevice = mediaConfig.autoStartAudioOutputDevice;
        audioDeal.autoStartAudioInputDevice = mediaConfig.autoStartAudioInputDevice;

        JRTCResult result = ZmfEngine.getInstance().dealAudio(audioDeal);
        if (result.succ) {
            JRTCLog.info(TAG, "restart audio succ");
        } else {
            JRTCLog.info(TAG, "restart audio fail");
        }
    }

    @Override
    int getMinExposureCompensation() {
        if (mCamera != null) {
            return ZmfEngine.getInstance().getMinExposureCompensation(mCamera.cameraId);
        } else {
            return 0;
        }
    }

    @Override
    int getMaxExposureCompensation() {
        if (mCamera != null) {
            return ZmfEngine.getInstance().getMaxExposureCompensation(mCamera.cameraId);
        } else {
            return 0;
        }
    }

    @Override
    float getExposureCompensationStep() {
        if (mCamera != null) {
            return ZmfEngine.getInstance().getExposureCompensationStep(mCamera.cameraId);
        } else {
            return 0;
        }
    }

    @Override
    public boolean inputCustomAudioData(int sample_rate, int number_of_channel, ByteBuffer buffer, int audio_buf_type, int audio_buf_len, int timeStamp) {
        if (mediaConfig.autoStartAudioInputDevice) {
            JRTCLog.error(TAG, "onInput fail, auto start audio input");
            return false;
        } else {
            ZmfAudio.onInput("inputId", sample_rate,
                    number_of_channel, buffer, audio_buf_type, audio_buf_len, timeStamp);
            return true;
        }
    }

    @Override
    public boolean getAudioOutputData(final int sample_rate, final int number_of_channel, final ByteBuffer buffer) {
        if (mediaConfig.autoStartAudioOutputDevice) {
            JRTCLog.error(TAG, "onOutput fail, auto start audio output");
            return false;
        } else {
            ZmfAudio.onOutput("outputId", sample_rate, number_of_channel, buffer);
            return true;
        }
    }

    @Override
    protected JRTCVideoCanvas getCanvasByRenderId(String renderId) {
        for (JRTCVideoCanvas canvas : mCameraCanvas) {
            if (TextUtils.equals(canvas.getVideoSource(), renderId)) {
                return canvas;
            }
        }

        for (JRTCVideoCanvas canvas : mOtherCanvas) {
            if (TextUtils.equals(canvas.getVideoSource(), renderId)) {
                return canvas;
            }
        }

        for (JRTCVideoCanvas canvas : mVideoFileCanvas) {
            if (TextUtils.equals(canvas.getVideoSource(), renderId)) {
                return canvas;
            }
        }
        return null;
    }

    @Override
    int setVideoFileFrame(byte[] frame, int inputFormat, int width, int height, int fileFrameOrientation, int timestamp, boolean isKeyFrame) {
        if (!mVideoFileOpen) {
            JRTCLog.error(TAG, "Video file capture is not open");
            return 7;
        }

        int rotation = width >= height ? 0 : 90;
        final String x264Common = "H264";
        final String x264Svc = "H264-SVC";
        String codecType = null;
        int[] codecOutParams = null;
        // 100: H264 编码帧, 101: H264-SVC 编码帧, 其余为原始帧
        if (inputFormat == JRTCAdvanced.H264 || inputFormat == JRTCAdvanced.H264_SVC) {
            codecType = inputFormat == JRTCAdvanced.H264 ? x264Common : x264Svc;
            codecOutParams = new int[11];
            codecOutParams[0] = frame.length;
            codecOutParams[1] = isKeyFrame ? 64 : 0;
            codecOutParams[2] = 1;
            codecOutParams[3] = 1;
            codecOutParams[4] = 0;
            codecOutParams[5] = isKeyFrame ? 1 : 0;
            codecOutParams[6] = 0;

            if (mVideoFileFrameBuffer == null || mVideoFileFrameBuffer.capacity() < frame.length) {
                mVideoFileFrameBuffer = ByteBuffer.allocateDirect(frame.length).order(ByteOrder.nativeOrder());
            }
            mVideoFileFrameBuffer.position(0);
            mVideoFileFrameBuffer.put(frame);
        } else {
            // Raw frames are first copied into a direct buffer, then converted to I420 into an
            // output buffer sized at width*height*4 bytes. For example, 640x480 needs 1,228,800
            // bytes; a smaller existing buffer is replaced.
            if (mOriginalVideoFileFrameBuffer == null || mOriginalVideoFileFrameBuffer.limit() < frame.length) {
                mOriginalVideoFileFrameBuffer = ByteBuffer.allocateDirect(frame.length).order(ByteOrder.nativeOrder());
            }
            mOriginalVideoFileFrameBuffer.clear();
            mOriginalVideoFileFrameBuffer.put(frame);

            int bufferSize = width * height * 4;
            if (mVideoFileFrameBuffer == null || mVideoFileFrameBuffer.capacity() < bufferSize) {
                mVideoFileFrameBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder());
            }
            ZmfVideo.convertToI420(mVideoFileFrameBuffer, inputFormat, mOriginalVideoFileFrameBuffer, width, height, rotation, new int[]{width, height});
        }

        // For a 720x1280 frame, rotation is 90, so the size is sent as {1280, 720}, and with
        // fileFrameOrientation 0 the angle passed is 0 + 360 - 90 = 270.
        ZmfVideo.onVideoCapture(mVideoFileId, timestamp,
                fileFrameOrientation + 360 - rotation, fileFrameOrientation + 360 - rotation,
                rotation == 0 ? new int[]{width, height} : new int[]{height, width},
                mVideoFileFrameBuffer, codecType, codecOutParams);

        // Index 6 is set to 0 before the call, so this fires only if onVideoCapture writes 1
        // there; the engine is then asked for a key frame.
        if (codecOutParams != null && codecOutParams[6] == 1) {
            mJRTCEngine.notifyNeedKeyFrame();
        }

        // The id is updated after onVideoCapture, so the frame that causes a switch is still sent
        // under the previous id. Encoded input moves the id to the prefixed H264 form, raw input
        // moves it back to the initial literal, and the engine is notified only when the id
        // changes.
        if (inputFormat == JRTCAdvanced.H264 || inputFormat == JRTCAdvanced.H264_SVC) {
            if (!mVideoFileId.startsWith("ju_" + x264Common + "-")) {
                mVideoFileId = "ju_" + x264Common + "-1234";
                mJRTCEngine.notifyCameraUpdate(true);
            }
        } else {
            if (mVideoFileId.startsWith("ju_" + x264Common + "-")) {
                mVideoFileId = "6e946949562a5cee94987c91ae53162b";
                mJRTCEngine.notifyCameraUpdate(true);
            }
        }
        return 0;
    }

    @Override
    int stopVideoFile() {
        if (!mVideoFileOpen) {
            JRTCLog.info(TAG, "Video file capture is off");
            return 0;
        }
        JRTCLog.info(TAG, "stopVideoFile");

        JRTCParam.CameraDeal cameraDeal = new JRTCParam.CameraDeal();
        cameraDeal.type = JRTCParam.CameraDeal.STOP;
        cameraDeal.camera = mVideoFileId;
        ZmfEngine.getInstance().dealCamera(cameraDeal);

        mVideoFileOpen = false;
        mVideoFileFrameBuffer = null;
        mJRTCEngine.notifyCameraUpdate(true);
        return 0;
    }

    @Override
    int getAudioRouteType() {
        // Reads the current route from AndroidAudioManager, the same value the route-change
        // callback forwards.
        return mAndroidAudioManager.getAudioType();
    }

    @Override
    int setVideoAngle(int angle) {
        mVideoAngle = angle;
        if (angle == JRTCAdvanced.VIDEO_ANGLE_AUTO) {
            ZmfVideo.captureListenRotation(15, 0);
        } else {
            ZmfVideo.captureListenRotation(0, angle);
        }
        return 0;
    }

    @Override
    int renderMirror(JRTCVideoCanvas videoCanvas, JRTCAdvanced.RenderMirrorType renderMirror) {
        if (videoCanvas == null) {
            JRTCLog.error(TAG, "setRenderMirror fail, videoCanvas==null");
            return 7;
        }

        if (renderMirror == null) {
            JRTCLog.error(TAG, "setRenderMirror fail, renderMirror==null");
            return 7;
        }

        if (videoCanvas.getVideoView() == null) {
            JRTCLog.error(TAG, "setRenderMirror fail, surfaceView==null");
            return 7;
        }

        if (TextUtils.isEmpty(videoCanvas.getVideoSource())) {
            JRTCLog.error(TAG, "setRenderMirror fail, renderId is empty");
            return 7;
        }

        int result;
        switch (renderMirror) {
            case MIRROR_FLIP_FROM_LEFT:
                result = JRTCEngine.MIRROR_FLIP_FROM_LEFT;
                break;
            case MIRROR_FLIP_FROM_TOP:
                result = JRTCEngine.MIRROR_FLIP_FROM_TOP;
                break;
            case MIRROR_HORIZONTAL:
                result = JRTCEngine.MIRROR_HORIZONTAL;
                break;
            case MIRROR_VERTICAL:
                result = JRTCEngine.MIRROR_VERTICAL;
                break;
            case MIRROR_AUTO:
                result = JRTCEngine.MIRROR_AUTO;
                break;
            // Any enum value not listed above maps to MIRROR_NONE.
            default:
                result = JRTCEngine.MIRROR_NONE;
                break;
        }

        JRTCLog.info(TAG, "setRenderMirror success, mirror is :" + result);
        JRTCResult mirrorResult =
                ZmfEngine.getInstance()
                        .setVideoMirror(videoCanvas.getVideoView(), videoCanvas.getVideoSource(), result);
        if (!mirrorResult.succ) {
            JRTCLog.error(TAG, "设置镜像失败");
            return 7;
        }

        return 0;
    }

    @Override
    int renderEffect(JRTCVideoCanvas videoCanvas, String type, String strJson, Object[] extraObjs) {
        JRTCParam.RenderEffect renderEffect = new JRTCParam.RenderEffect();
        renderEffect.view = videoCanvas.getVideoView();
        renderEffect.videoSource = videoCanvas.getVideoSource();
        renderEffect.enEffectType = translateEffectTypeToMtc(type);
        renderEffect.strJson = strJson;
        renderEffect.extraObjs = extraObjs;
        JRTCResult result = ZmfEngine.getInstance().videoRenderEffect(renderEffect);

        if (result.succ) {
            return 0;
        } else {
            JRTCLog.error(TAG, "渲染特效失败");
            return 7;
        }
    }

    @Override
    int renderFreeze(JRTCVideoCanvas videoCanvas, boolean freeze) {
        JRTCParam.RenderFreeze renderFreeze = new JRTCParam.RenderFreeze();
        renderFreeze.view = videoCanvas.getVideoView();
        renderFreeze.videoSource = videoCanvas.getVideoSource();
        renderFreeze.enable = freeze;
        JRTCResult result = ZmfEngine.getInstance().videoRenderFreeze(renderFreeze);

        if (result.succ) {
            return 0;
        } else {
            JRTCLog.error(TAG, "冻结渲染失败");
            return 7;
        }
    }

    @Override
    int takeSnapshot(JRTCVideoCanvas videoCanvas, int width, int height, String filePath) {
        JRTCParam.Snapshot snapshot = new JRTCParam.Snapshot();
        snapshot.videoSource = videoCanvas.getVideoSource();
        snapshot.width = width;
        snapshot.height = height;
        snapshot.filePath = filePath;
        JRTCResult result = ZmfEngine.getInstance().videoSnapshot(snapshot);

        if (result.succ) {
            return 0;
        } else {
            JRTCLog.error(TAG, "截屏失败");
            return 7;
        }
    }

    /**
     * The match is exact and case-sensitive; any other name maps to 0.
     */
    private int translateEffectTypeToMtc(String type) {
        int result;
        switch (type) {
            case "Grey":
                result = 2;
                break;
            case "Blur":
                result = 1;
                break;
            case "Magnifier":
                result = 4;
                break;
            case "Mask":
                result = 3;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    @Override
    void destroy() {
        mCameraDevices.clear();
    }
}
