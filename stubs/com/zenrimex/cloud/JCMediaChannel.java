/* Stand-in for the calling service and its SDK, which can't be had: no server and no media, only the
 * state of the client, its calls and devices, reported through the callbacks on the main thread. The
 * caller that rings after a login is set by -Djc.caller, -Djc.caller.video, -Djc.caller.after (README). */
package com.zenrimex.cloud;

/** Multi-party channels, which the app doesn't use: only their setting. */
public class JCMediaChannel {
    public boolean volumeChangeNotify;
}
