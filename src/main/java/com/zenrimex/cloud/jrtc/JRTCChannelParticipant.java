/*
 * Keeps one channel member's state, from flags and status codes to the video canvas that shows
 * them, and starts or stops that video. A local member's video comes from the device camera. A
 * remote member's video first needs a size request through the owning channel, after which the
 * device renders it by its render id. Stopping a remote video sends a request for size none. The
 * channel and device are passed in once by the constructor and shared by both video paths, while
 * the plain setters only store values.
 */
package com.zenrimex.cloud.jrtc;

/**
 *  参与者信息
 */

class JRTCChannelParticipant {

    private String mUserId; // 用户id
    private boolean mIsSelf;
    private String mRenderId; // 视频id
    private boolean mIsAudio; // 是否有音频
    private boolean mIsVideo; // 是否有视频
    private int mVolumeStatus; // 用户音量状态
    private int mNetStatus; // 网络状态
    private int mType; // 参与者的类型
    private int mPictureSize; // 视频流大小
    /**
     * Non-null only while video is running; startVideo reuses it instead of opening a second
     * canvas, and stopVideo clears it.
     */
    private JRTCVideoCanvas mVideoCanvas;
    private long mLastUpdateTime; // 最后一次更新时间
    private boolean mIsAudioSubscribe; // 是否订阅该参与者音频

    private JRTCMediaDevice mMediaDevice;
    private JRTCChannelImpl mMediaChannel;

    protected JRTCChannelParticipant(boolean self, JRTCChannelImpl mediaChannel, JRTCMediaDevice mediaDevice) {
        mNetStatus = JRTCEngine.NET_STATUS_NORMAL;
        mVolumeStatus = JRTCEngine.VOLUME_STATUS_ZERO;
        mLastUpdateTime = 0;
        mPictureSize = JRTCEngine.PICTURESIZE_MIN;
        mIsAudioSubscribe = true;
        mMediaChannel = mediaChannel;
        mMediaDevice = mediaDevice;
        mIsSelf = self;
    }

    /**
     * Returns the running canvas, creating it on the first call. For a remote member the size is
     * requested before the device starts rendering, and a failed request returns null with nothing
     * started. Once a canvas exists, renderType is ignored and only a remote size change is
     * requested again. For example, with MIN stored, startVideo(t, LARGE) asks for LARGE and, on
     * success, returns the same canvas with mPictureSize now LARGE. On failure it returns null,
     * but the canvas keeps running.
     */
    JRTCVideoCanvas startVideo(int renderType, int pictureSize) {
        if (mVideoCanvas == null) {
            if (mIsSelf) {
                // The local path ignores pictureSize and leaves mPictureSize unchanged.
                mVideoCanvas = mMediaDevice.startCameraVideo(mMediaDevice.getCamera(), renderType);
            } else {
                if (mMediaChannel.requestVideo(this, pictureSize) != JRTCErrorCode.ERR_NONE) {
                    return null;
                }
                mVideoCanvas = mMediaDevice.startVideo(mRenderId, renderType);
                mPictureSize = pictureSize;
            }
        } else {
            if (!mIsSelf && mPictureSize != pictureSize) {
                if (mMediaChannel.requestVideo(this, pictureSize) != JRTCErrorCode.ERR_NONE) {
                    return null;
                }
                mPictureSize = pictureSize;
            }
        }
        return mVideoCanvas;
    }

    /**
     * Does nothing if no video is running. The remote size-none request is sent after the canvas
     * is released, and its result is not checked; mPictureSize keeps its last value.
     */
    void stopVideo() {
        if (mVideoCanvas != null) {
            mMediaDevice.stopVideo(mVideoCanvas);
            mVideoCanvas = null;

            if (!mIsSelf) {
                mMediaChannel.requestVideo(this, JRTCEngine.PICTURESIZE_NONE);
            }
        }
    }

    protected boolean isSelf() {
        return mIsSelf;
    }

    boolean isAudioSubscribe() {
        return mIsAudioSubscribe;
    }

    void setAudioSubscribe(boolean audioSubscribe) {
        if (mIsAudioSubscribe != audioSubscribe) {
            mIsAudioSubscribe = audioSubscribe;
        }
    }

    int getVolumeStatus() {
        return mVolumeStatus;
    }

    void setVolumeStatus(int volumeStatus) {
        if (mVolumeStatus != volumeStatus) {
            mVolumeStatus = volumeStatus;
        }
    }

    public String getUserId() {
        return mUserId;
    }

    void setUserId(String userId) {
        mUserId = userId;
    }

    protected String getRenderId() {
        return mRenderId;
    }

    void setRenderId(String renderId) {
        mRenderId = renderId;
    }

    boolean isAudio() {
        return mIsAudio;
    }

    void setAudio(boolean audio) {
        if (mIsAudio != audio) {
            mIsAudio = audio;
        }
    }

    boolean isVideo() {
        return mIsVideo;
    }

    void setVideo(boolean video) {
        if (mIsVideo != video) {
            mIsVideo = video;
        }
    }

    int getType() {
        return mType;
    }

    void setType(int type) {
        if (mType != type) {
            mType = type;
        }
    }

    int getPictureSize() {
        return mPictureSize;
    }

    void setPictureSize(int pictureSize) {
        if (this.mPictureSize != pictureSize) {
            this.mPictureSize = pictureSize;
        }
    }

    int getNetStatus() {
        return mNetStatus;
    }

    void setNetStatus(int netStatus) {
        if (mNetStatus != netStatus) {
            mNetStatus = netStatus;
        }
    }

    long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    @Override
    public String toString() {
        StringBuilder stb = new StringBuilder();
        stb.append("netStatus:").append(getNetStatus());
        stb.append("\nuserId:").append(getUserId());
        stb.append("\nrenderId:").append(getRenderId());
        stb.append("\nvolumeStatus:").append(getVolumeStatus());
        stb.append("\naudio:").append(isAudio());
        stb.append("\nvideo:").append(isVideo());
        stb.append("\nlastUpdateTime:").append(getLastUpdateTime());
        stb.append("\ntype:").append(getType());
        stb.append("\naudioSubscribe:").append(isAudioSubscribe());
        stb.append("\n");
        return stb.toString();
    }
}
