/*
 * Wraps the Zmf audio and video library for the engine. initialize stores the Android context,
 * initialises the audio and video modules and registers an observer; uninitialize undoes this,
 * removing the observer first. Camera, audio and render requests are dispatched on a type field to
 * Zmf calls, while the other methods pass a source or view straight through and treat a zero
 * return as success. Library notifications arrive as numeric types, are mapped to the string
 * constants by typeToName and are passed to every registered ZmfNotifyListener. initialize must
 * run before createView, which builds views with the stored context.
 */
package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.zenrimex.cloud.rtc.MtcConstants;
import com.cyvabex.cloud.zmf.Zmf;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfObserver;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

class ZmfEngine {

    /**
     * Returns the shared instance, created lazily when the holder class is first initialised.
     */
    static ZmfEngine getInstance() {
        return ZmfEngineHolder.INSTANCE;
    }

    private static final class ZmfEngineHolder {
        private static final ZmfEngine INSTANCE = new ZmfEngine();
    }

    /**
     * Receives each library notification as its name, a result that the observer always sets to
     * -1, and the message as JSON text.
     */
    interface ZmfNotifyListener {

        void onZmfNotify(String type, int result, String param);
    }

    /**
     * These names are what listeners receive as the type argument; typeToName maps the library's
     * numeric codes onto them.
     */
    public static final String ZmfAudioInputRequestStart = "ZmfAudioInputRequestStart";
    public static final String ZmfAudioInputRequestStop = "ZmfAudioInputRequestStop";
    public static final String ZmfAudioInputDidStart = "ZmfAudioInputDidStart";
    public static final String ZmfAudioOutputRequestStart = "ZmfAudioOutputRequestStart";
    public static final String ZmfAudioOutputRequestStop = "ZmfAudioOutputRequestStop";
    public static final String ZmfAudioOutputDidStart = "ZmfAudioOutputDidStart";
    public static final String ZmfAudioErrorOccurred = "ZmfAudioErrorOccurred";

    public static final String ZmfVideoCaptureRequestStart = "ZmfVideoCaptureRequestStart";
    public static final String ZmfVideoCaptureRequestStop = "ZmfVideoCaptureRequestStop";
    public static final String ZmfVideoCaptureDidStart = "ZmfVideoCaptureDidStart";
    public static final String ZmfVideoCaptureStatus = "ZmfVideoCaptureStatus";

    public static final String ZmfVideoRenderRequestAdd = "ZmfVideoRenderRequestAdd";
    public static final String ZmfVideoRenderRequestRemove = "ZmfVideoRenderRequestRemove";
    public static final String ZmfVideoRenderDidReceive = "ZmfVideoRenderDidReceive";
    public static final String ZmfVideoRenderDidStart = "ZmfVideoRenderDidStart";
    public static final String ZmfVideoRenderDidResize = "ZmfVideoRenderDidResize";
    public static final String ZmfVideoCaptureRequestChange = "ZmfVideoCaptureRequestChange";
    public static final String ZmfVideoErrorOccurred = "ZmfVideoErrorOccurred";

    /**
     * Null until initialize runs; createView passes it to the renderer.
     */
    private Context context;
    /**
     * Created on the first addZmfNotifyListener call. As a HashSet it ignores a listener added
     * twice and fixes no order for calls.
     */
    private Set<ZmfNotifyListener> mZmfNotifyListeners;

    /**
     * Audio and video are initialised before the observer is added. The result is always success,
     * since no outcome of the Zmf calls is checked.
     */
    public JRTCResult initialize(JRTCParam.Init param) {
        context = param.context;

        ZmfAudio.initialize(context);
        ZmfVideo.initialize(context);
        Zmf.addObserver(mZmfObserver);

        return new JRTCResult(true);
    }

    /**
     * 反初始化
     */
    public void uninitialize() {
        // The observer is removed first so that it stops calling listeners during teardown, and
        // all streams are stopped before the modules terminate.
        Zmf.removeObserver(mZmfObserver);
        ZmfAudio.inputStopAll();
        ZmfAudio.outputStopAll();
        ZmfAudio.terminate();
        ZmfVideo.terminate();
    }

    void addZmfNotifyListener(ZmfNotifyListener listener) {
        if (mZmfNotifyListeners == null) {
            mZmfNotifyListeners = new HashSet<>();
        }
        mZmfNotifyListeners.add(listener);
    }

    void removeZmfNotifyListener(ZmfNotifyListener listener) {
        // Does nothing if no listener has ever been added.
        if (mZmfNotifyListeners != null) {
            mZmfNotifyListeners.remove(listener);
        }
    }

    /**
     * Returns a new render surface built with the context stored by initialize.
     */
    public SurfaceView createView() {
        return ZmfVideo.renderNew(context);
    }

    /**
     * SWITCH stops param.switchedCamera and then starts param.camera with the given size and frame
     * rate; STOP uses param.camera. The result is always success, because capture errors are not
     * reported here.
     */
    public JRTCResult dealCamera(JRTCParam.CameraDeal param) {

        if (param.type == JRTCParam.CameraDeal.SWITCH) {
            ZmfVideo.captureStop(param.switchedCamera);
            ZmfVideo.captureStart(param.camera, param.width, param.height, param.framerate);
        } else if (param.type == JRTCParam.CameraDeal.START) {
            ZmfVideo.captureStart(param.camera, param.width, param.height, param.framerate);
        } else if (param.type == JRTCParam.CameraDeal.STOP) {
            ZmfVideo.captureStop(param.camera);
        }

        return new JRTCResult(true);
    }

    public JRTCResult dealAudio(JRTCParam.AudioDeal param) {
        // Output is started before input, each only when its auto-start flag is set. A start that
        // does not return ZOK is logged, and the method still returns success.
        if (param.start) {
            if (param.autoStartAudioOutputDevice) {
                int ret = ZmfAudio.outputStart(param.outputDevice, param.outputSamplingRate, param.outputChannelNumber);
                if (ret != MtcConstants.ZOK) {
                    JRTCLog.error("Zmf", "outputStart fail");
                }
            }
            JRTCLog.info("Zmf", "inputStart param.agcType=" + param.agcType);
            if (param.autoStartAudioInputDevice) {
                int ret = ZmfAudio.inputStart(param.inputDevice, param.inputSamplingRate, param.inputChannelNumber, param.aecType, param.agcType);
                if (ret != MtcConstants.ZOK) {
                    JRTCLog.error("Zmf", "inputStart fail");
                }
            }
        } else {
            // Stopping ignores the device fields and stops every input and output stream.
            ZmfAudio.inputStopAll();
            ZmfAudio.outputStopAll();
        }
        return new JRTCResult(true);
    }

    /**
     * START starts the view, adds the source with the render type, then applies rotation -2; STOP
     * stops rendering before removing all sources from the view. Every branch returns success.
     */
    public JRTCResult dealRender(JRTCParam.RenderDeal param) {
        if (param.type == JRTCParam.RenderDeal.START) {
            ZmfVideo.renderStart(param.view);
            ZmfVideo.renderAdd(param.view, param.videoSource, 0, param.renderType);
            ZmfVideo.renderRotate(param.view, -2);
        } else if (param.type == JRTCParam.RenderDeal.STOP) {
            ZmfVideo.renderStop(param.view);
            ZmfVideo.renderRemoveAll(param.view);
        } else if (param.type == JRTCParam.RenderDeal.REPLACE) {
            ZmfVideo.renderReplace(param.view, param.oldVideoSource, param.videoSource);
        } else if (param.type == JRTCParam.RenderDeal.ROTATE) {
            ZmfVideo.renderRotate(param.view, param.angle);
        }
        return new JRTCResult(true);
    }

    public JRTCResult videoSnapshot(JRTCParam.Snapshot param) {
        // Zero from the library means success and any other value means failure; the same rule
        // holds for the pass-through setters below.
        int ret = ZmfVideo.renderSnapshot(param.videoSource, param.width, param.height, param.filePath);
        return new JRTCResult(ret == 0);
    }

    public JRTCResult videoFocus(JRTCParam.Focus param) {
        int ret = ZmfVideo.handleFocusMetering(param.videoSource, param.view, param.xPercent, param.yPercent);
        return new JRTCResult(ret == 0);
    }

    public JRTCResult setCameraZoom(String source, int zoom) {
        int ret = ZmfVideo.setZoom(source, zoom);
        return new JRTCResult(ret == 0);
    }

    public JRTCResult setVideoMirror(SurfaceView view, String videoSource, int mirror) {
        int ret = ZmfVideo.renderMirror(view, videoSource, mirror);
        return new JRTCResult(ret == 0);
    }

    public JRTCResult setExposureCompensation(String source, int compensation) {
        int ret = ZmfVideo.setExposureCompensation(source, compensation);
        return new JRTCResult(ret == 0);
    }

    /**
     * These getters return the library's values unchanged, with no error wrapping.
     */
    public int getMinExposureCompensation(String source) {
        return ZmfVideo.getMinExposureCompensation(source);
    }

    public int getMaxExposureCompensation(String source) {
        return ZmfVideo.getMaxExposureCompensation(source);
    }

    public int getCameraMaxZoom(String source) {
        return ZmfVideo.getMaxZoom(source);
    }

    public float getExposureCompensationStep(String source) {
        return ZmfVideo.getExposureCompensationStep(source);
    }

    public boolean isCameraFlashSupported(String source) {
        return ZmfVideo.hasFlash(source);
    }

    public JRTCResult enableFlash(String source, boolean enable) {
        int ret = ZmfVideo.enableFlash(source, enable);
        return new JRTCResult(ret == 0);
    }

    public JRTCResult setCameraFocus(String source, View view, float xPercent, float yPercent) {
        // The same library call as videoFocus, but taking its arguments directly instead of from a
        // Focus param.
        int ret = ZmfVideo.handleFocusMetering(source, view, xPercent, yPercent);
        return new JRTCResult(ret == 0);
    }

    public JRTCResult videoRenderEffect(JRTCParam.RenderEffect param) {
        int ret = ZmfVideo.renderEffect(param.view, param.videoSource, param.enEffectType, param.strJson, param.extraObjs);
        return new JRTCResult(ret == 0);
    }

    public JRTCResult videoRenderFreeze(JRTCParam.RenderFreeze param) {
        int ret = ZmfVideo.renderFreeze(param.view, param.videoSource, param.enable);
        return new JRTCResult(ret == 0);
    }

    public int getCurrentZoom(String source) {
        return ZmfVideo.getCurrentZoom(source);
    }

    /**
     * Maps library notification codes to names. Codes 1 to 7 map to the audio names and 20 to 33
     * to the video names, with gaps; any unlisted code, such as 23, yields the empty string.
     */
    private String typeToName(int type) {
        String notify = "";
        switch (type) {
            case 1:
                notify = ZmfAudioInputRequestStart;
                break;
            case 2:
                notify = ZmfAudioInputRequestStop;
                break;
            case 3:
                notify = ZmfAudioInputDidStart;
                break;
            case 4:
                notify = ZmfAudioOutputRequestStart;
                break;
            case 5:
                notify = ZmfAudioOutputRequestStop;
                break;
            case 6:
                notify = ZmfAudioOutputDidStart;
                break;
            case 7:
                notify = ZmfAudioErrorOccurred;
                break;
            case 20:
                notify = ZmfVideoCaptureRequestStart;
                break;
            case 21:
                notify = ZmfVideoCaptureRequestStop;
                break;
            case 22:
                notify = ZmfVideoCaptureDidStart;
                break;
            case 33:
                notify = ZmfVideoCaptureStatus;
                break;
            case 25:
                notify = ZmfVideoRenderRequestAdd;
                break;
            case 29:
                notify = ZmfVideoRenderRequestRemove;
                break;
            case 26:
                notify = ZmfVideoRenderDidReceive;
                break;
            case 27:
                notify = ZmfVideoRenderDidStart;
                break;
            case 28:
                notify = ZmfVideoRenderDidResize;
                break;
            case 30:
                notify = ZmfVideoCaptureRequestChange;
                break;
            case 31:
                notify = ZmfVideoErrorOccurred;
                break;
        }
        return notify;
    }

    private ZmfObserver mZmfObserver = new ZmfObserver() {

        @Override
        public void handleNotification(int type, JSONObject msg) {
            String notify = typeToName(type);
            // A null message becomes an empty object, so listeners receive "{}" rather than null.
            if (msg == null) {
                msg = new JSONObject();
            }
            // If no listener has ever been added, the notification is dropped.
            if (mZmfNotifyListeners == null) {
                return;
            }
            for (ZmfNotifyListener listener : mZmfNotifyListeners) {
                // Each listener gets the mapped name, a fixed -1 and the message text; an unknown
                // code arrives as an empty name.
                listener.onZmfNotify(notify, -1, msg.toString());
            }
        }
    };

}
