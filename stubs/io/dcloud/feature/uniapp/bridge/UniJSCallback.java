/* Stand-in for the uni-app runtime (the host that loads this plug-in): only the members the plug-in calls. */
package io.dcloud.feature.uniapp.bridge;

import com.taobao.weex.bridge.JSCallback;

/** A JavaScript function handed to a native method: invoke answers once, invokeAndKeepAlive keeps it for more. */
public interface UniJSCallback extends JSCallback {
}
