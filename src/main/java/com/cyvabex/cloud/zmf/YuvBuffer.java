/*
 * Repacks a YUV_420_888 camera Image into one reusable direct buffer holding the Y plane followed
 * by chroma. The constructor or reset probes plane strides and buffer aliasing, then stores a
 * format code plus flag bits. update copies each frame's planes according to that stored layout,
 * so it relies on an earlier probe of an image laid out the same way. width(), height(), buffer()
 * and crop() report what the last update produced.
 */
package com.cyvabex.cloud.zmf;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

//--------------------------------------------------------------------------------
class YuvBuffer {
    public int  width()      { return _imgW; }
    public int  height()     { return _imgH; }
    public int  zmfFormat()  { return _zmfFmt; }
    public ByteBuffer buffer() { return _imgBuf; }
    public Rect crop() { return _crop; }
    //-----------------------------------------------------------------
    public YuvBuffer(Image image)throws Exception {
        _flags = check_YUV_420_888_Image(image);
        // The top four bits hold the FLAG_ layout hints; masking them off leaves the format code
        // 1, 13 or 14 that update switches on.
        _zmfFmt = _flags&0x0fffffff;
    }
    //---------------------------------------------------------
    public void reset(Image image)throws Exception {
        _flags = check_YUV_420_888_Image(image);
        _zmfFmt = _flags&0x0fffffff;
    }
    //---------------------------------------------------------
    public void update(Image image) {
        Image.Plane planes[] = image.getPlanes();
        ByteBuffer yBuf = planes[0].getBuffer();
        ByteBuffer uBuf = planes[1].getBuffer();
        ByteBuffer vBuf = planes[2].getBuffer();
        //-----------------------------------------------------
        int ySz = (_imgW = planes[0].getRowStride())*(_imgH = yBuf.remaining()/_imgW);
        int nSz = ySz;
        ((Buffer) yBuf).limit(yBuf.position()+ySz); nSz = nSz*3/2;
        _crop = image.getCropRect();
        // The buffer is reallocated only when a larger frame arrives, so buffer() keeps returning
        // the same object for frames of equal size.
        if (null == _imgBuf || nSz > _imgBuf.capacity())
             { _imgBuf = ByteBuffer.allocateDirect(nSz).order(ByteOrder.nativeOrder()); }
        ((Buffer) _imgBuf).position(0);
        //-----------------------------------------------------
        _imgBuf.put(yBuf);
        int uRem = uBuf.remaining();
        int vRem = vBuf.remaining();
        switch (_zmfFmt) {
            case 13: // NV21
            if (vRem < (ySz/2-1) || uRem < (ySz/2-1)) throw new RuntimeException("Illegal NV21");
            ((Buffer) vBuf).limit(vBuf.position()+ySz/2-1);
            // vBuf aliases the interleaved VU bytes but stops one byte short of the last U. So
            // ySz/2-1 bytes come from vBuf and the final byte is read from uBuf at absolute index
            // ySz/2-2; with ySz 16 that is 7 bytes plus uBuf[6].
            _imgBuf.put(vBuf).put(uBuf.get(ySz/2-2));
            break;
            case 14: // NV12
            if (uRem < (ySz/2-1) || vRem < (ySz/2-1)) throw new RuntimeException("Illegal NV12");
            ((Buffer) uBuf).limit(uBuf.position()+ySz/2-1);
            // Same as the NV21 case, with U leading each interleaved pair.
            _imgBuf.put(uBuf).put(vBuf.get(ySz/2-2));
            break;
            default: {
                if ((_flags&FLAG_STD) != 0) {
                    // Chroma is planar with pixel stride 1 and packed rows, so each quarter-size
                    // plane is copied in one bulk put.
                    if (vRem < ySz/4 || uRem < ySz/4) throw new RuntimeException("Illegal std I420");
                    ((Buffer) uBuf).limit(uBuf.position()+ySz/4);
                    ((Buffer) vBuf).limit(vBuf.position()+ySz/4);
                    _imgBuf.put(uBuf).put(vBuf);
                }else
                if ((_flags&FLAG_GAP) == 0) {
                    int uRs = planes[1].getPixelStride();
                    int vRs = planes[2].getPixelStride();
                    // Rows are contiguous here, so samples are taken every pixel stride from index
                    // 0 without regard to row boundaries, ySz/4 per plane.
                    for (int i = 0, k = 0; i < ySz/4; i++, k += uRs) _imgBuf.put(uBuf.get(k));
                    for (int i = 0, l = 0; i < ySz/4; i++, l += vRs) _imgBuf.put(vBuf.get(l));
                }else {
                    int uStrd = planes[1].getRowStride();
                    int uRs   = planes[1].getPixelStride();
                    // Chroma row strides do not match the luma layout, so each sample is addressed
                    // by row stride and pixel stride over an _imgW/2 by _imgH/2 grid.
                    for (int row = 0; row < _imgH/2; row++)
                         for (int col = 0; col < _imgW/2; col++)
                              { _imgBuf.put(uBuf.get(row*uStrd+col*uRs)); }
                    int vStrd = planes[2].getRowStride();
                    int vRs   = planes[2].getPixelStride();
                    for (int row = 0; row < _imgH/2; row++)
                         for (int col = 0; col < _imgW/2; col++)
                              { _imgBuf.put(vBuf.get(row*vStrd+col*vRs)); }
                }
            }
        }
    }
    //---------------------------------------------------------
    // 以下为私有函数
    //---------------------------------------------------------
    private static final int FLAG_MASK = 0xf0000000;
    private static final int FLAG_STD  = 0x10000000;
    private static final int FLAG_GAP  = 0x20000000;
    //---------------------------------------------------------
    @SuppressWarnings("SameReturnValue")
    private static Boolean CheckOverlaped(ByteBuffer hBuf, ByteBuffer lBuf) {
        // A match between eight bytes at lBuf[0] and hBuf[1] only suggests that the two views
        // share memory.
        if (lBuf.getLong(0) == hBuf.getLong(1)) {
            byte saved = hBuf.get(1);
            // Writing 0 and then -1 into hBuf[1] and seeing each value appear at lBuf[0] proves
            // the aliasing. The saved byte is restored on every path, so the frame data is left
            // unchanged.
            hBuf.put(1, (byte)0); if (lBuf.get(0) != (byte)0) { hBuf.put(1, saved); return false; }
            hBuf.put(1, (byte)-1); if (lBuf.get(0) != (byte)-1) { hBuf.put(1, saved); return false; }
            hBuf.put(1, saved); return true;
        }else
            { return false; }
    }
    //---------------------------------------------------------
    private static int check_YUV_420_888_Image(Image image)throws Exception {
        if (image.getFormat() != ImageFormat.YUV_420_888) throw new Exception("Illegal image format");
        Image.Plane planes[] = image.getPlanes();
        ByteBuffer uBuf = planes[1].getBuffer();
        ByteBuffer vBuf = planes[2].getBuffer();
        int ys = planes[0].getRowStride();
        // update copies Y bytes straight through, so Y samples must be tightly packed within each
        // row.
        if (planes[0].getPixelStride() != 1) throw new Exception("Illegal y plane pixelstride");
        int us = planes[1].getRowStride();
        int un = planes[1].getPixelStride();
        int vs = planes[2].getRowStride();
        int vn = planes[2].getPixelStride();
        // For example, ys 640 with un 2 needs us 640; a padded chroma stride such as 704 selects
        // the row-by-row copy.
        if (us*2 != ys*un || vs*2 != ys*vn) return FLAG_GAP|1; // 如果U/V分量没有2x2降采样
        if (un != vn) return 1;
        if (un == 1) return FLAG_STD|1;
        // When ZmfVideo.isChromeOS is set, the aliasing probe is skipped and stride-2 chroma falls
        // through to the gathered copy.
        if (un == 2 && !ZmfVideo.isChromeOS) {
            // uBuf starting one byte after vBuf means V leads each interleaved pair.
            if (CheckOverlaped(vBuf, uBuf)) return 13; // NV21
            if (CheckOverlaped(uBuf, vBuf)) return 14; // NV12
        }
        // I420 gathered by pixel stride
        return 1;
    }
    //---------------------------------------------------------
    private int _zmfFmt;
    private int _flags;
    private int _imgW;
    private int _imgH;
    private ByteBuffer _imgBuf;
    private Rect       _crop;
}
//--------------------------------------------------------------------------------
