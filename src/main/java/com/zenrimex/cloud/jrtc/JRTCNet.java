/*
 * A single instance serves the whole process. initialize reads the current net type and registers
 * a connectivity broadcast receiver; each broadcast re-reads the type and notifies callbacks only
 * when it has changed, passing the new type and then the old one. uninitialize unregisters the
 * receiver and resets the type to UNAVAILABLE. Callbacks stay registered through both calls.
 */
package com.zenrimex.cloud.jrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Network state from Android's connectivity service: the active network as a JRTCEngine NetType
 * (UNAVAILABLE, WIFI, MOBILE, ETHERNET, UNKNOWN), and each change of it passed to the callbacks.
 */
class JRTCNet {
    private static final String TAG = "JRTCNet";

    static JRTCNet getInstance() {
        return JRTCNetHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates the instance once, thread-safely, on the first getInstance
     * call.
     */
    private static final class JRTCNetHolder {
        private static final JRTCNet INSTANCE = new JRTCNet();
    }

    private Context mContext;
    /**
     * UNAVAILABLE until initialize runs, and again after uninitialize.
     */
    private int mNetType = JRTCEngine.UNAVAILABLE;
    /**
     * Callbacks are told in the order they were added; adding the same callback twice keeps only
     * one entry.
     */
    private final Set<JRTCNetCallback> mCallbacks = new LinkedHashSet<>();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int oldNetType = mNetType;
            mNetType = readNetType();
            // A broadcast that leaves the type unchanged, such as moving from one Wi-Fi network to
            // another, notifies nobody.
            if (oldNetType != mNetType) {
                JRTCLog.info(TAG, "net change %d->%d", oldNetType, mNetType);
                // A copy, so a callback may remove itself while being told.
                for (JRTCNetCallback callback : new ArrayList<>(mCallbacks)) {
                    // Passes the new type first and the old type second.
                    callback.onNetChange(mNetType, oldNetType);
                }
            }
        }
    };

    private JRTCNet() {
    }

    /**
     * A second call before uninitialize keeps the first context.
     */
    void initialize(Context context) {
        if (mContext != null) {
            return;
        }
        // Keeps the application context, so the singleton does not hold on to an Activity passed
        // in.
        mContext = context.getApplicationContext();
        // Reads the type before registering, so getNetType and hasNet are right even before the
        // first broadcast.
        mNetType = readNetType();
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void uninitialize() {
        if (mContext == null) {
            return;
        }
        mContext.unregisterReceiver(mReceiver);
        mContext = null;
        // Resets the type without notifying any callback.
        mNetType = JRTCEngine.UNAVAILABLE;
    }

    void addCallback(JRTCNetCallback callback) {
        mCallbacks.add(callback);
    }

    void removeCallback(JRTCNetCallback callback) {
        mCallbacks.remove(callback);
    }

    int getNetType() {
        return mNetType;
    }

    boolean hasNet() {
        return mNetType != JRTCEngine.UNAVAILABLE;
    }

    private int readNetType() {
        // Uses mContext, which is set only between initialize and uninitialize, the same span in
        // which the receiver is registered.
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as unavailable.
        if (info == null || !info.isConnected()) {
            return JRTCEngine.UNAVAILABLE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return JRTCEngine.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return JRTCEngine.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return JRTCEngine.ETHERNET;
            default:
                // Other transports, such as Bluetooth tethering or VPN, map to UNKNOWN.
                return JRTCEngine.UNKNOWN;
        }
    }
}
