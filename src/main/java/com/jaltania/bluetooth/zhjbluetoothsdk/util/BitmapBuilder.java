/*
 * Scales images to an exact width and height with filtering, ignoring the aspect ratio.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Images at the watch screen's exact size, for BitmapUtil.bitmap2Bytes.
 */
public class BitmapBuilder {

    public static Bitmap getBitmap(Resources resources, int resId, int width, int height) {
        return getBitmap(BitmapFactory.decodeResource(resources, resId), width, height);
    }

    public static Bitmap getBitmap(Bitmap bitmap, int width, int height) {
        // filter true smooths the result; a source with other proportions is stretched to fit.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
