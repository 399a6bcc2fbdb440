/* Stand-in for the uni-app runtime (the host that loads this plug-in): only the members the plug-in calls. */
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

import io.dcloud.feature.uniapp.UniSDKInstance;

/** A module: the host creates it, sets both instance fields to its page, then calls its JS methods by name. */
public class UniModule {
    public UniSDKInstance mUniSDKInstance;
    public WXSDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityDestroy() {
    }
}
