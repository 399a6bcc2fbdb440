/*
 * Implements the advanced-feature API by forwarding each call except setRenderAngle to the
 * JRTCMediaDevice given at construction and returning its result. The two audio-data methods turn
 * the device's boolean into a result code. setRenderAngle does not use the device: it builds a
 * rotate request for the canvas and passes it to the ZmfEngine singleton.
 */
package com.zenrimex.cloud.jrtc;

import java.nio.ByteBuffer;

class JRTCAdvancedImpl extends JRTCAdvanced {
    static final String TAG = "JRTCAdvancedImpl";
    /**
     * Set once by the constructor and used by every method except setRenderAngle, so it must be
     * non-null before any of those calls.
     */
    private JRTCMediaDevice mMediaDevice;

    public JRTCAdvancedImpl(JRTCMediaDevice device) {
        mMediaDevice = device;
    }

    @Override
    public int enableVideoFile(boolean enable) {
        // True starts the simulated video-file source and false stops it; per the base class docs,
        // publishVideoStream should already have been called.
        if (enable) {
            return mMediaDevice.startVideoFile();
        }
        return mMediaDevice.stopVideoFile();
    }

    @Override
    public int inputVideoFileFrame(byte[] buf, int width, int height, @VideoPixelFormat int format, int angle, int position, boolean flip) {
        // Arguments pass through unchanged, so format and angle are not checked here.
        return mMediaDevice.setVideoFileFrame(buf, width, height, format, angle, position, flip);
    }

    @Override
    public int inputCustomAudioData(int channel, int type, ByteBuffer dataBuf, int dataLength, int samples, int channels) {
        boolean ret = mMediaDevice.inputCustomAudioData(channel, type, dataBuf, dataLength, samples, channels);
        // A true from the device gives 0 and a false gives 7, so callers see an int code like the
        // other methods.
        return ret ? 0 : 7;
    }

    @Override
    public int getAudioOutputData(int channel, int frameType, ByteBuffer dataBuf) {
        boolean ret = mMediaDevice.getAudioOutputData(channel, frameType, dataBuf);
        // Same mapping as inputCustomAudioData: true gives 0, false gives 7.
        return ret ? 0 : 7;
    }

    @Override
    public int setLocalCaptureAngle(@VideoAngle int angle) {
        return mMediaDevice.setVideoAngle(angle);
    }

    @Override
    public int setRenderMirror(JRTCVideoCanvas view, RenderMirrorType mirror) {
        return mMediaDevice.renderMirror(view, mirror);
    }

    @Override
    public int setRenderEffect(JRTCVideoCanvas view, @RenderEffectType String effect, String path, Object[] params) {
        return mMediaDevice.renderEffect(view, effect, path, params);
    }

    @Override
    public int freezeRenderEffect(JRTCVideoCanvas view, boolean hint) {
        return mMediaDevice.renderFreeze(view, hint);
    }

    @Override
    public int takeOnceSnapshot(JRTCVideoCanvas view, int maxPixel, int minPixel, String snapSavedId) {
        return mMediaDevice.takeSnapshot(view, maxPixel, minPixel, snapSavedId);
    }

    @Override
    public int setRenderAngle(JRTCVideoCanvas view, @VideoAngle int angle) {
        // Returns 2 for a null canvas before view.getVideoView() could throw.
        if (view == null) {
            return 2;
        }
        // The request carries ROTATE, the canvas's underlying view and the angle. The result of
        // dealRender is not read, so the 0 returned below only means the request was handed over.
        final JRTCParam.RenderDeal deal = new JRTCParam.RenderDeal();
        deal.type = JRTCParam.RenderDeal.ROTATE;
        deal.view = view.getVideoView();
        deal.angle = angle;
        ZmfEngine.getInstance().dealRender(deal);
        return 0;
    }

    @Override
    public int getMinExposureCompensation() {
        return mMediaDevice.getMinExposureCompensation();
    }

    @Override
    public int getMaxExposureCompensation() {
        return mMediaDevice.getMaxExposureCompensation();
    }

    @Override
    public float getExposureCompensationStep() {
        return mMediaDevice.getExposureCompensationStep();
    }
}
