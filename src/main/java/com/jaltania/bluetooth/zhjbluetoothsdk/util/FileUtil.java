/*
 * Loads a whole file into memory at once.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readFile2Bytes(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            // readFully blocks until the array is full; if the file ends early it throws
            // EOFException (an IOException), so a short read also returns null.
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            LogUtil.e("readFile2Bytes " + file, e);
            return null;
        }
    }
}
