/*
 * Each method compares Build.VERSION.SDK_INT against a release and returns true on that release
 * and every later one, so callers can guard calls to newer APIs.
 */
package com.zenrimex.cloud.jrtc;

import android.os.Build;

/**
 * Whether the device runs at least the named Android version.
 */
class AndroidSdkUtils {

    static boolean hasJellyBeanMr2() {
        // API 18, the first release with Android's BLE API.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    static boolean hasLollipopMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    static boolean hasO() {
        // API 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    static boolean hasP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    static boolean hasS() {
        // API 31.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
