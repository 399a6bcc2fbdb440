/* Stand-in for the native media engine (libzmf): its version and its notifications. */
package com.cyvabex.cloud.zmf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The media engine's notifications go to every observer, posted on the main looper.
 */
public class Zmf {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<ZmfObserver> OBSERVERS = new ArrayList<>();

    public static void addObserver(ZmfObserver observer) {
        if (!OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static void removeObserver(ZmfObserver observer) {
        OBSERVERS.remove(observer);
    }

    public static String getVersion() {
        return "stand-in 1.0";
    }

    static void report(final int type, final JSONObject info) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                for (ZmfObserver observer : new ArrayList<>(OBSERVERS)) {
                    observer.handleNotification(type, info);
                }
            }
        });
    }
}
