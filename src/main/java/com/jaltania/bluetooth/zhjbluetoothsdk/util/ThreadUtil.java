/*
 * Runs work on the main thread; each call uses a new Handler, which the caller never gets back to
 * cancel the task.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public static void delayTask(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
