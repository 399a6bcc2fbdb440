/* Stand-in for the calling service and its SDK, which can't be had: no server and no media, only the
 * state of the client, its calls and devices, reported through the callbacks on the main thread. The
 * caller that rings after a login is set by -Djc.caller, -Djc.caller.video, -Djc.caller.after (README). */
package com.zenrimex.cloud;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

/** One call: who, its state, and what it sends and shows. */
public class JCCallItem {
    public static final int DIRECTION_IN = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_TALKING = 2;
    public static final int STATE_OK = 3;

    int state = STATE_PENDING;
    boolean uploadSelf;
    boolean uploadOther;
    boolean mute;
    private final Context context;
    private final String displayName;
    private final boolean video;

    JCCallItem(Context context, String displayName, boolean video) {
        this.context = context;
        this.displayName = displayName;
        this.video = video;
    }

    /** The stand-in's calls all come in. */
    public int getDirection() {
        return DIRECTION_IN;
    }

    public int getState() {
        return state;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean getVideo() {
        return video;
    }

    public boolean getUploadVideoStreamSelf() {
        return uploadSelf;
    }

    public boolean getUploadVideoStreamOther() {
        return uploadOther;
    }

    public boolean getMute() {
        return mute;
    }

    public JCMediaDeviceVideoCanvas startSelfVideo(int renderType) {
        Log.i("JCCallItem", "local video shown");
        return new JCMediaDeviceVideoCanvas(new SurfaceView(context));
    }

    public JCMediaDeviceVideoCanvas startOtherVideo(int renderType) {
        Log.i("JCCallItem", "remote video of " + displayName + " shown");
        return new JCMediaDeviceVideoCanvas(new SurfaceView(context));
    }

    public void stopSelfVideo() {
        Log.i("JCCallItem", "local video stopped");
    }

    public void stopOtherVideo() {
        Log.i("JCCallItem", "remote video stopped");
    }
}
