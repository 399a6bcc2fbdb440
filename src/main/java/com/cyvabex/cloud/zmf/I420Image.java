package com.cyvabex.cloud.zmf;

import java.nio.ByteBuffer;

/**
 * An I420 image.
 * @hide
 */
public class I420Image {
    /**
     * The image data.
     * @hide
     */
    public ByteBuffer data;

    /**
     * The image width.
     * @hide
     */
    public int width;

    /**
     * The image height.
     * @hide
     */
    public int height;

    /**
     * The image rotate angle.
     * @hide
     */
    public int angle;

    /** Create a image. */
    public I420Image(ByteBuffer data, int width, int height, int angle) {
        // Only the pixel fields are set from arguments; the canvas state starts detached with
        // offsets 0, anchor 0 and width/height -1.
        this.data = data;
        this.width = width;
        this.height = height;
        this.angle = angle;
        mCanvas = null;
        mOffsetY = 0;
        mOffsetX = 0;
        mHeight  = -1;
        mWidth   = -1;
        mAnchor  = 0;
    }

    /** Reset the image. */
    public void reset(ByteBuffer data, int width, int height, int angle) {
        // Keeps any canvas binding made by begin, so end() still pastes into the new buffer.
        this.data = data;
        this.width = width;
        this.height = height;
        this.angle = angle;
    }

    /** Begin process the image on the canvas */
    public int begin(I420Canvas canvas, int offsetX, int offsetY, int anchor, int width, int height) {
        int ret = canvas.copyFrom(this, offsetX, offsetY, anchor, width, height);
        // The canvas and region are remembered only when copyFrom returns 0; a failed begin leaves
        // end() returning -1.
        mCanvas = (0 == ret) ? canvas : null;
        if (mCanvas != null) { mOffsetX = offsetX; mOffsetY = offsetY; mAnchor = anchor; mWidth = width; mHeight = height; }
        return ret;
    }

    /** Begin process the image on the canvas */
    public int begin(I420Canvas canvas, int offsetX, int offsetY, int anchor) {
        // Width and height of -1 are passed through to copyFrom and pasteTo unchanged.
        return begin(canvas, offsetX, offsetY, anchor, -1, -1);
    }

    /** Begin process the image on the canvas */
    public int begin(I420Canvas canvas, int offsetX, int offsetY) {
        return begin(canvas, offsetX, offsetY, 0, -1, -1);
    }

    /** End process the image, and write output to the image. */
    public int end() {
        I420Canvas canvas = mCanvas;
        if (null == canvas) return -1;
        // Cleared before pasting so a second end() returns -1 instead of pasting twice.
        mCanvas = null;
        return canvas.pasteTo(this, mOffsetX, mOffsetY, mAnchor, mWidth, mHeight);
    }

    private I420Canvas mCanvas;
    private int mOffsetX;
    private int mOffsetY;
    private int mWidth;
    private int mHeight;
    private int mAnchor;
}
