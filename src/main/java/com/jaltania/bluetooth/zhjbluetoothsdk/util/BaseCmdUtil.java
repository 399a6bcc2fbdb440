/*
 * Byte-array copy; taking the minimum length keeps arraycopy from running past the end of either
 * array.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

public class BaseCmdUtil {

    /**
     * Copies src into the start of dest, as much as fits.
     */
    public static void copy(byte[] src, byte[] dest) {
        System.arraycopy(src, 0, dest, 0, Math.min(src.length, dest.length));
    }
}
