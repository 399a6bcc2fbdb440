/*
 * Lets any thread show a toast by posting it to the main looper, where the toast is created and
 * shown.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shows a short toast on the main thread, whichever thread calls.
     */
    public static void showToast(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable holds the context until it runs.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
