/* Stand-in for the calling service and its SDK, which can't be had: no server and no media, only the
 * state of the client, its calls and devices, reported through the callbacks on the main thread. The
 * caller that rings after a login is set by -Djc.caller, -Djc.caller.video, -Djc.caller.after (README). */
package com.zenrimex.cloud;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The calls: the caller's incoming call after a login, and answer, hang-up, mute and camera on it. */
public class JCCall {
    public int maxCallNum = 1;
    public boolean termWhenNetDisconnected;

    /** The calls' video size and frame rate. */
    public static class MediaConfig {
        public int videoWidth;
        public int videoHeight;
        public int frameRate;
    }

    private final JCClient client;
    private final JCMediaDevice mediaDevice;
    private final JCCallCallback callback;
    private final List<JCCallItem> items = new ArrayList<>();

    public JCCall(JCClient client, JCMediaDevice mediaDevice, JCCallCallback callback) {
        this.client = client;
        this.mediaDevice = mediaDevice;
        this.callback = callback;
        client.call = this;
    }

    public void updateMediaConfig(MediaConfig config) {
        Log.i("JCCall", "media " + config.videoWidth + "x" + config.videoHeight + " at " + config.frameRate + " fps");
    }

    public List<JCCallItem> getCallItems() {
        return items;
    }

    public JCCallItem getActiveCallItem() {
        return items.isEmpty() ? null : items.get(0);
    }

    /** After a login: the caller -Djc.caller (none when unset) rings in -Djc.caller.after ms (1000). */
    void expectCaller() {
        final String caller = System.getProperty("jc.caller");
        if (caller == null) {
            return;
        }
        client.handler.postDelayed(() -> {
            if (items.size() >= maxCallNum) {
                return;
            }
            JCCallItem item = new JCCallItem(client.context, caller, Boolean.parseBoolean(System.getProperty("jc.caller.video", "true")));
            items.add(item);
            Log.i("JCCall", "incoming " + (item.getVideo() ? "video" : "audio") + " call from " + caller);
            callback.onCallItemAdd(item);
        }, Long.getLong("jc.caller.after", 1000));
    }

    public boolean answer(JCCallItem item, boolean video) {
        if (item.state != JCCallItem.STATE_PENDING) {
            return false;
        }
        item.state = JCCallItem.STATE_TALKING;
        item.uploadSelf = video;
        item.uploadOther = item.getVideo();
        mediaDevice.enableSpeaker(mediaDevice.defaultSpeakerOn);
        return update(item, "answered");
    }

    public boolean term(JCCallItem item, int reason, String description) {
        if (!items.remove(item)) {
            return false;
        }
        item.state = JCCallItem.STATE_OK;
        Log.i("JCCall", "ended: " + description);
        callback.onCallItemRemove(item, reason, description);
        return true;
    }

    public boolean mute(JCCallItem item) {
        item.mute = !item.mute;
        return update(item, "mute " + item.mute);
    }

    public boolean enableUploadVideoStream(JCCallItem item) {
        item.uploadSelf = !item.uploadSelf;
        return update(item, "sends video " + item.uploadSelf);
    }

    private boolean update(JCCallItem item, String change) {
        Log.i("JCCall", change);
        callback.onCallItemUpdate(item);
        return true;
    }
}
