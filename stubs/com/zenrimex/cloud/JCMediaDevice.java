/* Stand-in for the calling service and its SDK, which can't be had: no server and no media, only the
 * state of the client, its calls and devices, reported through the callbacks on the main thread. The
 * caller that rings after a login is set by -Djc.caller, -Djc.caller.video, -Djc.caller.after (README). */
package com.zenrimex.cloud;

import android.util.Log;

/** Camera and speaker: which camera is used and whether the speaker is on. */
public class JCMediaDevice {
    public boolean defaultSpeakerOn;
    private boolean frontCamera = true;
    private boolean speakerOn;

    public void setCameraProperty(int width, int height, int frameRate) {
        Log.i("JCMediaDevice", "camera " + width + "x" + height + " at " + frameRate + " fps");
    }

    public void setScreenCaptureProperty(int width, int height, int frameRate) {
        Log.i("JCMediaDevice", "screen capture " + width + "x" + height + " at " + frameRate + " fps");
    }

    public void setVideoAngle(int angle) {
        Log.i("JCMediaDevice", "video angle " + angle);
    }

    public boolean switchCamera() {
        frontCamera = !frontCamera;
        Log.i("JCMediaDevice", (frontCamera ? "front" : "back") + " camera");
        return true;
    }

    /** No video file is ever opened here: the camera is what sends. */
    public boolean isVideoFileOpen() {
        return false;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerOn = enable;
        Log.i("JCMediaDevice", "speaker " + (speakerOn ? "on" : "off"));
        return true;
    }
}
