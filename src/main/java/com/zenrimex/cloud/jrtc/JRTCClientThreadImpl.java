/*
 * Runs queued Runnables on the Android main thread through one Handler bound to the main looper,
 * and is exposed as a lazily created singleton. The two boolean overloads post when the flag is
 * true and otherwise run the Runnable at once on the caller's thread.
 */
package com.zenrimex.cloud.jrtc;

import android.os.Handler;
import android.os.Looper;

class JRTCClientThreadImpl implements JRTCClientThread {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static JRTCClientThread getInstance() {
        return MainThreadHolder.INSTANCE;
    }

    private static final class MainThreadHolder {
        private static final JRTCClientThread INSTANCE = new JRTCClientThreadImpl();
    }

    private JRTCClientThreadImpl() {
    }

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }

    @Override
    public void removeRunnable(Runnable runnable) {
        // Only cancels posts still waiting in the queue; a Runnable that the boolean overloads ran
        // inline has already finished.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void post(Runnable runnable, boolean thread) {
        if (thread) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void post(Runnable runnable, boolean thread, long sec) {
        if (thread) {
            mHandler.postDelayed(runnable, sec);
        } else {
            runnable.run();
        }
    }
}
