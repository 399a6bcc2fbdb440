/* Stand-in for the uni-app runtime (the host that loads this plug-in): only the members the plug-in calls. */
package com.taobao.weex.bridge;

/** A JavaScript function handed to a native method: invoke answers once, invokeAndKeepAlive keeps it for more. */
public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
