/* Stand-in for the uni-app runtime (the host that loads this plug-in): only the members the plug-in calls. */
package com.taobao.weex;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import io.dcloud.feature.uniapp.AbsSDKInstance;

/** A page instance: global events go from here to the page's JavaScript. */
public class WXSDKInstance extends AbsSDKInstance {

    public WXSDKInstance(Context context) {
        super(context);
    }

    /** The page is gone once its Activity is finishing or destroyed. */
    public boolean isDestroy() {
        // Weex's isDestroy reports whether the instance's destroy() ran; this stub asks the
        // Activity instead.
        Context context = getContext();
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /** Hands the event to the page's JavaScript listeners; the host overrides this to deliver it. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }
}
