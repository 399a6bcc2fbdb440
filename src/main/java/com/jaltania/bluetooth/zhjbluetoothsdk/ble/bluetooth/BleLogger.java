/*
 * Wraps android.util.Log so that each call writes to the system log only when the caller passes
 * debug as true; otherwise nothing happens. Each method hands tag, message and any throwable
 * unchanged to the Log method of the same name, so the caller controls verbosity with one boolean.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.util.Log;

class BleLogger {

    public static void v(boolean debug, String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void d(boolean debug, String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(boolean debug, String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void w(boolean debug, String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

    public static void e(boolean debug, String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void e(boolean debug, String tag, String msg, Throwable tr) {
        if (debug) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Log.wtf reports a condition that should never happen, and under some platform settings this
     * can end the process.
     */
    public static void wtf(boolean debug, String tag, String msg) {
        if (debug) {
            Log.wtf(tag, msg);
        }
    }

    public static void wtf(boolean debug, String tag, String msg, Throwable tr) {
        if (debug) {
            Log.wtf(tag, msg, tr);
        }
    }
}
