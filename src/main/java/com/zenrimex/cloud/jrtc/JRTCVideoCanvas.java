/*
 * Wraps one SurfaceView made by ZmfEngine and drives its rendering by sending RenderDeal requests
 * (START, STOP, REPLACE) to ZmfEngine.dealRender. The mRendering flag makes resume and pause
 * idempotent: START is sent only when stopped, STOP only when started. switchCamera while stopped
 * only records the new source, and the next resume starts with it.
 */
package com.zenrimex.cloud.jrtc;

import android.view.SurfaceView;

/**
 * 视频画布: one render view of the media engine showing one video source (a camera, the screen
 * capture, a video file or a member's render id). resume attaches the source to the view and
 * pause detaches it; both may be called again.
 */
public class JRTCVideoCanvas {

    /**
     * Not final because switchCamera changes it; resume always sends the latest value.
     */
    private String mVideoSource;
    private final int mRenderType;
    private final SurfaceView mVideoView;
    /**
     * True between a sent START and the next STOP; it stops either request from going out twice.
     */
    private boolean mRendering;

    JRTCVideoCanvas(String videoSource, int renderType) {
        mVideoSource = videoSource;
        mRenderType = renderType;
        // The view exists from construction, before any resume, so it can be put in a layout
        // first.
        mVideoView = ZmfEngine.getInstance().createView();
    }

    void resume() {
        if (!mRendering) {
            JRTCParam.RenderDeal deal = new JRTCParam.RenderDeal();
            deal.type = JRTCParam.RenderDeal.START;
            deal.view = mVideoView;
            deal.videoSource = mVideoSource;
            deal.renderType = mRenderType;
            ZmfEngine.getInstance().dealRender(deal);
            mRendering = true;
        }
    }

    void pause() {
        if (mRendering) {
            JRTCParam.RenderDeal deal = new JRTCParam.RenderDeal();
            // STOP carries only the view; the source is not needed to detach it.
            deal.type = JRTCParam.RenderDeal.STOP;
            deal.view = mVideoView;
            ZmfEngine.getInstance().dealRender(deal);
            mRendering = false;
        }
    }

    /**
     * Shows another camera in the same view.
     */
    void switchCamera(String camera) {
        if (mRendering) {
            JRTCParam.RenderDeal deal = new JRTCParam.RenderDeal();
            // REPLACE names both the old and the new source, so the view changes source without a
            // STOP and START.
            deal.type = JRTCParam.RenderDeal.REPLACE;
            deal.view = mVideoView;
            deal.oldVideoSource = mVideoSource;
            deal.videoSource = camera;
            ZmfEngine.getInstance().dealRender(deal);
        }
        // Updated even when not rendering, so a later resume shows the new camera.
        mVideoSource = camera;
    }

    public String getVideoSource() {
        return mVideoSource;
    }

    public SurfaceView getVideoView() {
        return mVideoView;
    }
}
