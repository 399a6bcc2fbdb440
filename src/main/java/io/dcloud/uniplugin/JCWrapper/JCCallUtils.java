/*
 * Builds new call media settings on each call; the context is not used.
 */
package io.dcloud.uniplugin.JCWrapper;

import android.content.Context;

import com.zenrimex.cloud.JCCall;

/**
 * Call settings of the app.
 */
public class JCCallUtils {

    /** Media of a call: 640x360 at 30 fps, as the camera captures (VideoCallModule.onInitJC). */
    public static JCCall.MediaConfig getCallMediaConfig(Context context) {
        // 640x360 is 16:9. A new object each time lets callers change it without affecting others.
        JCCall.MediaConfig config = new JCCall.MediaConfig();
        config.videoWidth = 640;
        config.videoHeight = 360;
        config.frameRate = 30;
        return config;
    }
}
