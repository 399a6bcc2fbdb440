/* Stand-in for the calling service and its SDK, which can't be had: no server and no media, only the
 * state of the client, its calls and devices, reported through the callbacks on the main thread. The
 * caller that rings after a login is set by -Djc.caller, -Djc.caller.video, -Djc.caller.after (README). */
package com.zenrimex.cloud;

import android.view.SurfaceView;

/** Where a video shows: its view. */
public class JCMediaDeviceVideoCanvas {
    private final SurfaceView videoView;

    public JCMediaDeviceVideoCanvas(SurfaceView videoView) {
        this.videoView = videoView;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }
}
