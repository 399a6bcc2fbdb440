/* Stand-in for the uni-app runtime (the host that loads this plug-in): only the members the plug-in calls. */
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.View;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

/** A native view placed in a page: built with its attributes, then its host view is made, then its JS methods are called. */
public abstract class UniComponent<T extends View> {
    protected UniSDKInstance mUniSDKInstance;
    private T mHost;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        // The parent and the component data are dropped here, unlike the real component, which
        // keeps both.
        mUniSDKInstance = instance;
    }

    protected abstract T initComponentHostView(Context context);

    protected void onHostViewInitialized(T host) {
    }

    /** Called by the host once the component is built: makes its view. */
    public void createView() {
        mHost = initComponentHostView(mUniSDKInstance.getContext());
        onHostViewInitialized(mHost);
    }

    public T getHostView() {
        return mHost;
    }

    public void destroy() {
    }
}
