/*
 * Contract for queuing Runnables to a thread, optionally delayed, and cancelling queued ones.
 */
package com.zenrimex.cloud.jrtc;

interface JRTCClientThread {

    void post(Runnable runnable);

    void post(Runnable runnable, boolean thread);

    void post(Runnable runnable, boolean thread, long delay);

    void postDelayed(Runnable runnable, long delay);

    void removeRunnable(Runnable runnable);

}
