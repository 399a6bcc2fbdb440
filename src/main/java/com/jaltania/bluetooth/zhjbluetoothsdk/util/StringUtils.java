/*
 * Formats with a fixed locale, so numbers never come out in another script's digits or separators.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import java.util.Locale;

public class StringUtils {

    /**
     * String.format with ASCII digits whatever the phone's language, as protocol parsing needs.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }
}
