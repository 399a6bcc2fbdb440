/*
 * Keeps one shared loading dialog behind static show, message, dismiss and query methods.
 * showProgress builds the dialog through LoadingDialog only when it is given a different Context
 * than the last one, and otherwise reshows the existing dialog. setMessage forwards to
 * LoadingDialog's static text view, so it only changes anything after a dialog has been built.
 */
package io.dcloud.uniplugin;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import java.lang.ref.WeakReference;

public class ProgressDialogUtil {
    private static Dialog progress;
    private  static WeakReference<Context> contextReference;

    public static void showProgress(Context context, String showMessage) {
        showProgress(context);

    }
    public static void setMessage(String message) {
        if (progress != null) {
            LoadingDialog.setMessage(message);
        }
    }

    public static void showProgress(Context context ) {
        // The check compares object identity; if the weakly held context has been collected, get()
        // returns null, which differs from any real context and forces a rebuild.
        if (contextReference == null || contextReference.get() != context) {
            contextReference = new WeakReference<>(context);
            Context sContext = contextReference.get();
            progress = LoadingDialog.createLoadingDialog(sContext);
        }
        progress.setCancelable(true);
        // Set on every call, so a tap outside the dialog or the back key always dismisses it.
        progress.setCanceledOnTouchOutside(true);
        // Skips show() while the dialog is already visible, so repeated calls leave one dialog on
        // screen.
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    public static void dismiss() {
        // Any exception thrown while dismissing is logged instead of propagated to the caller.
        try {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } catch (Exception e) {
            Log.e("qpp: ", "" + e.toString());
        }
    }

    public static boolean isShowing() {
       return progress != null && progress.isShowing();
    }

    private static void countDown() {
        // Runs for 15000 ms with a tick every 1000 ms; ticks do nothing, and the shared dialog is
        // dismissed when the time runs out.
        new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }
}
