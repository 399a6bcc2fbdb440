/* Stand-in for the native media engine (libmtc): the timer service it runs on. */
package com.cyvabex.cloud.avatar;

import android.content.Context;

/**
 * The engine's timers, started for an app and stopped again.
 */
public class ZpandTimer {
    private static Context sContext;
    private static String sPackage;

    public static void init(Context context, String packageName) {
        sContext = context;
        sPackage = packageName;
    }

    public static void destroy() {
        sContext = null;
        sPackage = null;
    }
}
