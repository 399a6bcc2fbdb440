/* Stand-in for the native media engine (libzmf): drawing on I420 images, which this stand-in does not serve. */
package com.cyvabex.cloud.zmf;

/**
 * A canvas an I420 image is copied onto and pasted back from; neither is served by this stand-in,
 * so both fail with -1.
 */
public class I420Canvas {

    public int copyFrom(I420Image image, int offsetX, int offsetY, int anchor, int width, int height) {
        return -1;
    }

    public int pasteTo(I420Image image, int offsetX, int offsetY, int anchor, int width, int height) {
        return -1;
    }
}
