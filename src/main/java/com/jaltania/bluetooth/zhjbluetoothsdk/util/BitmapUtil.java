/*
 * Loads images from a file or byte array, downsampled toward a requested size, reports a bitmap's
 * allocation in whole MiB, and packs bitmap pixels into big-endian RGB565 bytes.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * Throwing here blocks instantiation even through reflection, so only the static methods are
     * used.
     */
    private BitmapUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Bitmap readBitmapFromFile(String file, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 对图片不做解码
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(file, options); // 解析图片的属性
        int sampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            // The ratio comes from the shorter side: a 4000x3000 image with a 800x600 request
            // gives round(3000/600) = 5.
            sampleSize = options.outWidth > options.outHeight
                    ? Math.round((float) options.outHeight / (float) reqHeight)
                    : Math.round((float) options.outWidth / (float) reqWidth);
        }
        options.inJustDecodeBounds = false; // 对图片做解码
        // The decoder may round this factor down to a power of two.
        options.inSampleSize = sampleSize; // 给定缩放系数
        return BitmapFactory.decodeFile(file, options);
    }

    /**
     * 利用bytearray读取图片
     */
    public static Bitmap readBitmapFromByteArray(byte[] data, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 对图片不做解码
        BitmapFactory.decodeByteArray(data, 0, data.length, options); // 解析图片的属性
        int sampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            sampleSize = options.outWidth > options.outHeight
                    ? Math.round((float) options.outHeight / (float) reqHeight)
                    : Math.round((float) options.outWidth / (float) reqWidth);
        }

        options.inJustDecodeBounds = false; // 对图片做解码
        options.inSampleSize = sampleSize; // 给定缩放系数
        // RGB_565 drops alpha and uses 2 bytes per pixel instead of 4.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 获得bitmap分配的内存大小
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Integer division truncates, so 8,294,400 bytes gives 7, and anything under 1 MiB gives
        // 0.
        return bitmap.getAllocationByteCount() / 1024 / 1024; // 返回bitmap分配的内存大小
    }

    /**
     * 图片转成byte
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // 由于当前Bitmap是ARGB888，所以只好把ARGB888 转成RGB565 数据
        int[] rgb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(rgb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] dataBuf = new byte[bitmap.getWidth() * bitmap.getHeight() * 2];  //一个像素点占用2个字节
        int offset = 0;
        // Pixels are written row by row, two bytes each, in the order getPixels filled them.
        for (int i = 0; i < rgb.length; i++) {
            short sColor = (short) RGB888ToRGB565(rgb[i]);
            offset = shortToByteArray1(sColor, dataBuf, offset);
        }
        return dataBuf;
    }

    private static int shortToByteArray1(short value, byte[] b, int offset) {
        // The high byte comes first (big-endian).
        b[offset] = (byte) ((value >> 8) & 0xFF);
        b[offset + 1] = (byte) (value & 0xFF);
        return offset + 2;
    }

    //将888的颜色转成565
    private static int RGB888ToRGB565(int color) {
        // This keeps the top 5 bits of blue, 6 of green and 5 of red and drops alpha; for example,
        // 0xFFFF8000 gives r=31, g=32, b=0, which is 0xFC00.
        int b = (color >> 3) & 0x1F;
        int g = (color >> 10) & 0x3F;
        int r = (color >> 19) & 0x1F;
        return (r << 11) | (g << 5) | b;
    }

}
