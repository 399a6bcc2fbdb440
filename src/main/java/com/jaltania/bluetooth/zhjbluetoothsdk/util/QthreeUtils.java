/*
 * Keeps Q32 pairing state in the same preferences file that the qthree Utils reads, plus a static
 * flag for the current connection.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.content.Context;

/**
 * State of Q32 watches, which must be paired before their link is used.
 */
public class QthreeUtils {
    /**
     * True while the connected watch is a Q32; the reply handlers read some frames differently.
     */
    public static boolean isQ32Device;

    static final String FILE = "zhj_bluetooth_q32";
    static final String KEY_PAIR_SUCCESS = "pair_success";

    /**
     * Whether a Q32 watch has reported a successful pairing, as stored in the preferences.
     */
    public static boolean isQ32PairSuccess(Context context) {
        // Returns false when nothing has ever been saved.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_PAIR_SUCCESS, false);
    }

    /**
     * Stored when the watch's pairing-code reply reports status 0.
     */
    public static void saveQ32PairSuccess(Context context) {
        // apply writes to disk asynchronously but updates the in-memory value at once; nothing in
        // this class ever clears the flag.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_PAIR_SUCCESS, true).apply();
    }
}
