/*
 * Reads settings from the Q32 preferences file, choosing the getter from the type of the default
 * value passed in.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {
    private static final String FILE = "zhj_bluetooth_q32";

    /**
     * The stored value of key, of the type of defaultValue (String, Integer, Long, Float or
     * Boolean), or defaultValue when none is stored.
     */
    public static Object readPreferences(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        // Because of this check, a missing key returns defaultValue itself (even null), and only
        // keys that exist reach a typed getter.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, 0);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, 0);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, 0);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, false);
        }
        // Any other default, such as a String or null, reads the value as a string; if the stored
        // value has another type, this getter throws ClassCastException.
        return preferences.getString(key, null);
    }
}
