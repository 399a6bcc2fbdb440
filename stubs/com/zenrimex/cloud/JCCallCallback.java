/* Stand-in for the calling service and its SDK, which can't be had: no server and no media, only the
 * state of the client, its calls and devices, reported through the callbacks on the main thread. The
 * caller that rings after a login is set by -Djc.caller, -Djc.caller.video, -Djc.caller.after (README). */
package com.zenrimex.cloud;

/** Tells the app of call items: one added, changed or ended. */
public interface JCCallCallback {
    void onCallItemAdd(JCCallItem item);

    void onCallItemRemove(JCCallItem item, int reason, String description);

    void onCallItemUpdate(JCCallItem item);
}
