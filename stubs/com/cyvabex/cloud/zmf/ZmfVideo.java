/* Stand-in for the native media engine (libzmf): video capture and rendering. */
package com.cyvabex.cloud.zmf;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The video side of the engine: the sources being captured (by id, with their size and frame
 * rate), the render views (plain SurfaceViews, each with the sources added to it and whether it
 * is started) and the frame callbacks. This stand-in has no cameras. Camera controls, render
 * effects, snapshots and custom video frames are not served: they answer -1, 0 or false.
 */
public class ZmfVideo {
    /** The id of the screen capture source. */
    public static final String CaptureScreen = "ScreenCapture";
    public static boolean isChromeOS;

    /** Called with each captured frame. */
    public interface CaptureCallback {
        boolean onFrame(String engine, int index, int rate, int bytes, int[] format, ByteBuffer buffer);
    }

    /** Called with each rendered frame. */
    public interface RenderCallback {
        boolean onFrame(String engine, int index, int rate, int bytes, int format, int rgb, ByteBuffer buffer, int mirror);
    }

    private static Context sContext;
    private static final Map<String, int[]> CAPTURES = new HashMap<>();
    private static final Map<SurfaceView, List<String>> RENDERS = new LinkedHashMap<>();
    private static final Set<SurfaceView> STARTED = new HashSet<>();
    private static final Map<Integer, Object> CALLBACKS = new HashMap<>();
    private static int sNextCallback = 1;
    private static int[] sRotation = {15, 0};

    public static void initialize(Context context) {
        sContext = context;
        isChromeOS = context.getPackageManager().hasSystemFeature("org.chromium.arc");
    }

    public static void terminate() {
        CAPTURES.clear();
        RENDERS.clear();
        STARTED.clear();
        sContext = null;
    }

    public static int cameraGetCount() {
        return 0;
    }

    public static int cameraGetName(int index, String[] idAndName) {
        return -1;
    }

    public static int UVCCameraGetCount() {
        return 0;
    }

    public static int UVCCameraGetName(int index, String[] idAndName) {
        return -1;
    }

    public static int captureGetOrient(String id, int[] facingAndAngles) {
        return -1;
    }

    public static int captureStart(String id, int width, int height, int frameRate) {
        if (sContext == null || id == null) {
            return -1;
        }
        CAPTURES.put(id, new int[]{width, height, frameRate});
        return 0;
    }

    public static int captureStop(String id) {
        return CAPTURES.remove(id) != null ? 0 : -1;
    }

    /** Rotation: a mask of the device angles followed, and a fixed angle. */
    public static void captureListenRotation(int mask, int angle) {
        sRotation = new int[]{mask, angle};
    }

    public static int convertToI420(ByteBuffer dst, int format, ByteBuffer src, int width, int height, int rotation, int[] size) {
        return -1;
    }

    public static void onVideoCapture(String id, int timestamp, int angle, int mirrorAngle, int[] size, ByteBuffer buffer, String codec, int[] codecParams) {
    }

    public static SurfaceView renderNew(Context context) {
        SurfaceView view = new SurfaceView(context);
        RENDERS.put(view, new ArrayList<String>());
        return view;
    }

    public static int renderStart(SurfaceView view) {
        return RENDERS.containsKey(view) && STARTED.add(view) ? 0 : -1;
    }

    public static int renderStop(SurfaceView view) {
        return STARTED.remove(view) ? 0 : -1;
    }

    public static int renderAdd(SurfaceView view, String source, int index, int renderType) {
        List<String> sources = RENDERS.get(view);
        if (sources == null || source == null) {
            return -1;
        }
        sources.add(source);
        return 0;
    }

    public static int renderRemoveAll(SurfaceView view) {
        List<String> sources = RENDERS.get(view);
        if (sources == null) {
            return -1;
        }
        sources.clear();
        return 0;
    }

    public static int renderReplace(SurfaceView view, String oldSource, String newSource) {
        List<String> sources = RENDERS.get(view);
        int index = sources == null ? -1 : sources.indexOf(oldSource);
        if (index < 0 || newSource == null) {
            return -1;
        }
        sources.set(index, newSource);
        return 0;
    }

    public static int renderRotate(SurfaceView view, int angle) {
        return -1;
    }

    public static int renderMirror(SurfaceView view, String source, int mirror) {
        return -1;
    }

    public static int renderFreeze(SurfaceView view, String source, boolean freeze) {
        return -1;
    }

    public static int renderEffect(SurfaceView view, String source, int effect, String json, Object[] extras) {
        return -1;
    }

    public static int renderSnapshot(String source, int width, int height, String filePath) {
        return -1;
    }

    public static int handleFocusMetering(String source, View view, float xPercent, float yPercent) {
        return -1;
    }

    public static int setZoom(String source, int zoom) {
        return -1;
    }

    public static int getMaxZoom(String source) {
        return -1;
    }

    public static int getCurrentZoom(String source) {
        return -1;
    }

    public static int setExposureCompensation(String source, int compensation) {
        return -1;
    }

    public static int getMinExposureCompensation(String source) {
        return 0;
    }

    public static int getMaxExposureCompensation(String source) {
        return 0;
    }

    public static float getExposureCompensationStep(String source) {
        return 0;
    }

    public static boolean hasFlash(String source) {
        return false;
    }

    public static int enableFlash(String source, boolean enable) {
        return -1;
    }

    public static int captureAddCallback(CaptureCallback callback) {
        return addCallback(callback);
    }

    public static int renderAddCallback(RenderCallback callback) {
        return addCallback(callback);
    }

    public static int captureRemoveCallback(int handle) {
        return CALLBACKS.remove(handle) instanceof CaptureCallback ? 0 : -1;
    }

    public static int renderRemoveCallback(int handle) {
        return CALLBACKS.remove(handle) instanceof RenderCallback ? 0 : -1;
    }

    private static int addCallback(Object callback) {
        CALLBACKS.put(sNextCallback, callback);
        return sNextCallback++;
    }
}
