/* Stand-in for the calling service and its SDK, which can't be had: no server and no media, only the
 * state of the client, its calls and devices, reported through the callbacks on the main thread. The
 * caller that rings after a login is set by -Djc.caller, -Djc.caller.video, -Djc.caller.after (README). */
package com.zenrimex.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/** The client: logs a user in to the calling service and out again. */
public class JCClient {
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOGINING = 2;
    public static final int STATE_LOGINED = 3;

    public static final int REASON_NONE = 0;
    public static final int REASON_INVALID_PARAM = 2;
    public static final int REASON_APPKEY = 7;

    /** Options of a login; the stand-in needs none. */
    public static class LoginParam {
    }

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    JCCall call;
    private final String appKey;
    private final JCClientCallback callback;
    private int state = STATE_IDLE;
    private String displayName = "";

    public JCClient(Context context, String appKey, JCClientCallback callback) {
        this.context = context;
        this.appKey = appKey;
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Starts a login from the idle state; onLogin tells the result: an empty user id or app key fails. */
    public boolean login(String userId, String password, LoginParam param) {
        if (state != STATE_IDLE) {
            return false;
        }
        final int reason = TextUtils.isEmpty(userId) ? REASON_INVALID_PARAM : TextUtils.isEmpty(appKey) ? REASON_APPKEY : REASON_NONE;
        setState(STATE_LOGINING);
        handler.post(() -> {
            Log.i("JCClient", "login " + userId + ": " + (reason == REASON_NONE ? "ok" : "reason " + reason));
            setState(reason == REASON_NONE ? STATE_LOGINED : STATE_IDLE);
            callback.onLogin(reason == REASON_NONE, reason);
            if (reason == REASON_NONE && call != null) {
                call.expectCaller();
            }
        });
        return true;
    }

    /** Logs out; a caller that has not rung yet no longer will. */
    public boolean logout() {
        if (state == STATE_IDLE) {
            return false;
        }
        handler.removeCallbacksAndMessages(null);
        setState(STATE_IDLE);
        callback.onLogout(REASON_NONE);
        return true;
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        callback.onClientStateChange(newState, oldState);
    }
}
