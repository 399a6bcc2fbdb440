/* Stand-in for the native media engine (libzmf): cameras, video capture and rendering. */
package com.cyvabex.cloud.zmf;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The video side of the engine: the cameras, named by the system property "jrtc.cameras" (a comma
 * separated list of name:facing, facing being front, back or other; their ids are 0, 1, ...), the
 * sources being captured (by id, with their size and frame rate; a source whose frames the app
 * gives with onVideoCapture is captured from its first frame), the render views (plain
 * SurfaceViews, each with the sources added to it, whether it is started, its angle and each
 * source's mirror and freeze) and the frame callbacks. Every camera zooms from 0 to 10 and takes
 * an exposure from -4 to 4 in steps of 0.5; back cameras have a torch. A capturing camera keeps
 * its zoom, exposure, torch and focus point. No picture is captured: a snapshot is black.
 * Render effects are not served: they answer -1.
 */
public class ZmfVideo {
    /** The id of the screen capture source. */
    public static final String CaptureScreen = "ScreenCapture";
    public static boolean isChromeOS;

    private static final int MAX_ZOOM = 10;
    private static final int MIN_EXPOSURE = -4;
    private static final int MAX_EXPOSURE = 4;

    /** Called with each captured frame. */
    public interface CaptureCallback {
        boolean onFrame(String engine, int index, int rate, int bytes, int[] format, ByteBuffer buffer);
    }

    /** Called with each rendered frame. */
    public interface RenderCallback {
        boolean onFrame(String engine, int index, int rate, int bytes, int format, int rgb, ByteBuffer buffer, int mirror);
    }

    private static class Camera {
        String name;
        int facing;
        int zoom;
        int exposure;
        boolean torch;
        float[] focus;
    }

    private static class Render {
        final List<String> sources = new ArrayList<>();
        boolean started;
        int angle;
        final Map<String, Integer> mirrors = new HashMap<>();
        final Set<String> frozen = new HashSet<>();
    }

    private static Context sContext;
    private static final Map<String, Camera> CAMERAS = new LinkedHashMap<>();
    private static final Map<String, int[]> CAPTURES = new HashMap<>();
    private static final Map<SurfaceView, Render> RENDERS = new LinkedHashMap<>();
    private static final Map<Integer, Object> CALLBACKS = new HashMap<>();
    private static int sNextCallback = 1;
    private static int[] sRotation = {15, 0};

    public static void initialize(Context context) {
        sContext = context;
        isChromeOS = context.getPackageManager().hasSystemFeature("org.chromium.arc");
        CAMERAS.clear();
        for (String entry : System.getProperty("jrtc.cameras", "").split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts[0].isEmpty()) {
                continue;
            }
            Camera camera = new Camera();
            camera.name = parts[0];
            String facing = parts.length > 1 ? parts[1] : "";
            camera.facing = facing.equals("front") ? 1 : facing.equals("back") ? 2 : 0;
            CAMERAS.put(String.valueOf(CAMERAS.size()), camera);
        }
    }

    public static void terminate() {
        CAMERAS.clear();
        CAPTURES.clear();
        RENDERS.clear();
        sContext = null;
    }

    public static int cameraGetCount() {
        return CAMERAS.size();
    }

    public static int cameraGetName(int index, String[] idAndName) {
        if (index < 0 || index >= CAMERAS.size()) {
            return -1;
        }
        idAndName[0] = String.valueOf(index);
        idAndName[1] = CAMERAS.get(idAndName[0]).name;
        return 0;
    }

    public static int UVCCameraGetCount() {
        return 0;
    }

    public static int UVCCameraGetName(int index, String[] idAndName) {
        return -1;
    }

    /** The facing (1 front, 2 back, 0 other) comes first; the angles stay 0. */
    public static int captureGetOrient(String id, int[] facingAndAngles) {
        Camera camera = CAMERAS.get(id);
        if (camera == null) {
            return -1;
        }
        facingAndAngles[0] = camera.facing;
        return 0;
    }

    /** Captures a camera or the screen. */
    public static int captureStart(String id, int width, int height, int frameRate) {
        if (sContext == null || !(CAMERAS.containsKey(id) || CaptureScreen.equals(id))) {
            return -1;
        }
        CAPTURES.put(id, new int[]{width, height, frameRate});
        return 0;
    }

    /** A camera that stops capturing loses its zoom, exposure, torch and focus. */
    public static int captureStop(String id) {
        if (CAPTURES.remove(id) == null) {
            return -1;
        }
        Camera camera = CAMERAS.get(id);
        if (camera != null) {
            camera.zoom = 0;
            camera.exposure = 0;
            camera.torch = false;
            camera.focus = null;
        }
        return 0;
    }

    /** Rotation: a mask of the device angles followed, and a fixed angle. */
    public static void captureListenRotation(int mask, int angle) {
        sRotation = new int[]{mask, angle};
    }

    /**
     * Converts a planar or semi-planar YUV 4:2:0 frame (I420, IYUV, YV12, NV21, NV12) into I420,
     * turned clockwise by rotation (0 or 90); size is given the converted width and height.
     */
    public static int convertToI420(ByteBuffer dst, int format, ByteBuffer src, int width, int height, int rotation, int[] size) {
        int luma = width * height;
        int chroma = luma / 4;
        boolean planar = format == 1 || format == 2 || format == 10;
        if (!(planar || format == 13 || format == 14) || (rotation != 0 && rotation != 90)
                || src.capacity() < luma + 2 * chroma || dst.capacity() < luma + 2 * chroma) {
            return -1;
        }
        int step = planar ? 1 : 2;
        int next = planar ? chroma : 1;
        boolean vFirst = format == 10 || format == 13;
        plane(src, 0, 1, width, height, dst, 0, rotation);
        plane(src, vFirst ? luma + next : luma, step, width / 2, height / 2, dst, luma, rotation);
        plane(src, vFirst ? luma : luma + next, step, width / 2, height / 2, dst, luma + chroma, rotation);
        size[0] = rotation == 0 ? width : height;
        size[1] = rotation == 0 ? height : width;
        return 0;
    }

    /** Copies a plane of width x height samples that lie step bytes apart, turned by rotation. */
    private static void plane(ByteBuffer src, int from, int step, int width, int height, ByteBuffer dst, int to, int rotation) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int at = rotation == 0 ? y * width + x : x * height + height - 1 - y;
                dst.put(to + at, src.get(from + (y * width + x) * step));
            }
        }
    }

    /**
     * Takes in a frame of the source id that the app captures itself: I420 of size[0] x size[1],
     * or, with a codec, codecParams[0] bytes of encoded video. The source is captured from then on.
     */
    public static void onVideoCapture(String id, int timestamp, int angle, int mirrorAngle, int[] size, ByteBuffer buffer, String codec, int[] codecParams) {
        int bytes = codec == null ? size[0] * size[1] * 3 / 2 : codecParams[0];
        if (sContext != null && id != null && bytes <= buffer.capacity()) {
            CAPTURES.put(id, new int[]{size[0], size[1], 0});
        }
    }

    public static SurfaceView renderNew(Context context) {
        SurfaceView view = new SurfaceView(context);
        RENDERS.put(view, new Render());
        return view;
    }

    public static int renderStart(SurfaceView view) {
        Render render = RENDERS.get(view);
        if (render == null || render.started) {
            return -1;
        }
        render.started = true;
        return 0;
    }

    public static int renderStop(SurfaceView view) {
        Render render = RENDERS.get(view);
        if (render == null || !render.started) {
            return -1;
        }
        render.started = false;
        return 0;
    }

    public static int renderAdd(SurfaceView view, String source, int index, int renderType) {
        Render render = RENDERS.get(view);
        if (render == null || source == null) {
            return -1;
        }
        render.sources.add(source);
        return 0;
    }

    public static int renderRemoveAll(SurfaceView view) {
        Render render = RENDERS.get(view);
        if (render == null) {
            return -1;
        }
        render.sources.clear();
        render.mirrors.clear();
        render.frozen.clear();
        return 0;
    }

    public static int renderReplace(SurfaceView view, String oldSource, String newSource) {
        Render render = RENDERS.get(view);
        int index = render == null ? -1 : render.sources.indexOf(oldSource);
        if (index < 0 || newSource == null) {
            return -1;
        }
        render.sources.set(index, newSource);
        return 0;
    }

    /** The angle the view is turned by; -2 follows the device. */
    public static int renderRotate(SurfaceView view, int angle) {
        Render render = RENDERS.get(view);
        if (render == null) {
            return -1;
        }
        render.angle = angle;
        return 0;
    }

    /** The mirror of a source in the view: 0 none, 1 horizontal, 2 vertical, 3 auto, 4 and 8 flips. */
    public static int renderMirror(SurfaceView view, String source, int mirror) {
        Render render = RENDERS.get(view);
        if (render == null || !render.sources.contains(source)) {
            return -1;
        }
        render.mirrors.put(source, mirror);
        return 0;
    }

    /** A frozen source keeps showing its last frame. */
    public static int renderFreeze(SurfaceView view, String source, boolean freeze) {
        Render render = RENDERS.get(view);
        if (render == null || !render.sources.contains(source)) {
            return -1;
        }
        if (freeze) {
            render.frozen.add(source);
        } else {
            render.frozen.remove(source);
        }
        return 0;
    }

    public static int renderEffect(SurfaceView view, String source, int effect, String json, Object[] extras) {
        return -1;
    }

    /** Writes what a started view shows of the source, width x height, as PNG (a .png path) or JPEG. */
    public static int renderSnapshot(String source, int width, int height, String filePath) {
        if (!rendered(source) || width <= 0 || height <= 0 || filePath == null || filePath.isEmpty()) {
            return -1;
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF000000);
        try (OutputStream out = new FileOutputStream(filePath)) {
            Bitmap.CompressFormat format = filePath.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return picture.compress(format, 90, out) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        } finally {
            picture.recycle();
        }
    }

    public static int handleFocusMetering(String source, View view, float xPercent, float yPercent) {
        Camera camera = capturing(source);
        Render render = RENDERS.get(view);
        if (camera == null || render == null || !render.sources.contains(source)) {
            return -1;
        }
        camera.focus = new float[]{xPercent, yPercent};
        return 0;
    }

    public static int setZoom(String source, int zoom) {
        Camera camera = capturing(source);
        if (camera == null || zoom < 0 || zoom > MAX_ZOOM) {
            return -1;
        }
        camera.zoom = zoom;
        return 0;
    }

    public static int getMaxZoom(String source) {
        return CAMERAS.containsKey(source) ? MAX_ZOOM : -1;
    }

    public static int getCurrentZoom(String source) {
        Camera camera = capturing(source);
        return camera == null ? -1 : camera.zoom;
    }

    public static int setExposureCompensation(String source, int compensation) {
        Camera camera = capturing(source);
        if (camera == null || compensation < MIN_EXPOSURE || compensation > MAX_EXPOSURE) {
            return -1;
        }
        camera.exposure = compensation;
        return 0;
    }

    public static int getMinExposureCompensation(String source) {
        return CAMERAS.containsKey(source) ? MIN_EXPOSURE : 0;
    }

    public static int getMaxExposureCompensation(String source) {
        return CAMERAS.containsKey(source) ? MAX_EXPOSURE : 0;
    }

    public static float getExposureCompensationStep(String source) {
        return CAMERAS.containsKey(source) ? 0.5f : 0;
    }

    public static boolean hasFlash(String source) {
        Camera camera = CAMERAS.get(source);
        return camera != null && camera.facing == 2;
    }

    public static int enableFlash(String source, boolean enable) {
        Camera camera = capturing(source);
        if (camera == null || camera.facing != 2) {
            return -1;
        }
        camera.torch = enable;
        return 0;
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

    /** The camera with this id, if it is capturing. */
    private static Camera capturing(String id) {
        return CAPTURES.containsKey(id) ? CAMERAS.get(id) : null;
    }

    private static boolean rendered(String source) {
        for (Render render : RENDERS.values()) {
            if (render.started && render.sources.contains(source)) {
                return true;
            }
        }
        return false;
    }
}
