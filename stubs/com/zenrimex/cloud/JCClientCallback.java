/* Stand-in for the calling service and its SDK, which can't be had: no server and no media, only the
 * state of the client, its calls and devices, reported through the callbacks on the main thread. The
 * caller that rings after a login is set by -Djc.caller, -Djc.caller.video, -Djc.caller.after (README). */
package com.zenrimex.cloud;

/** Tells the app of the client: login results, logouts and state changes. */
public interface JCClientCallback {
    void onLogin(boolean result, int reason);

    void onLogout(int reason);

    void onClientStateChange(int state, int oldState);
}
