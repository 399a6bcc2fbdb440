/*
 * Controls one meeting session by sending requests to the MtcMediaChannelEngine singleton. Each
 * operation checks mState, builds a JRTCChannelParam request tagged with mConfId, and on success
 * updates the local participant or mChannelInfo state and notifies the owning JRTCEngineImpl.
 * joinChannel only records the conference id and moves to joining. Later transitions go through
 * setState, which runs doWhenJoin on entering joined and doWhenIdle on returning to idle. Screen
 * sharing has two layers that are switched separately: local capture through ZmfEngine, and the
 * conference media request.
 */
package com.zenrimex.cloud.jrtc;

import android.text.TextUtils;

import com.cyvabex.cloud.zmf.ZmfVideo;
import com.zenrimex.cloud.rtc.MtcConfConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the control class for a single meeting.
 * Use JRTCEngine to create this class
 */
class JRTCChannelImpl extends JRTCChannel {
    private static final String TAG = "JRTCChannelImpl";

    static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    static final String MESSAGE_SENDER = "MESSAGE_SENDER";

    /**
     * Meeting ID
     */
    String mChannelId;
    /**
     * User ID
     */
    String mUid;
    /**
     * mtc meeting room ID (long integer)
     */
    long mConfId;
    /**
     * Meeting status
     */
    int mState;
    /**
     * Meeting title
     */
    String mTitle;
    /**
     * Meeting participant list
     */
    List<JRTCChannelParticipant> mParticipants = new ArrayList<>();
    /**
     * Meeting password
     */
    private String mPassword = DEFAULT_PASSWORD;

    /**
     * Cleared with the rest of the session state in doWhenIdle.
     */
    private Map<Integer, String> mMapQuery = new HashMap<>();
    /**
     * doWhenJoin reads this without a null check, so it must be set before the state becomes
     * joined. Several other operations return ERR_METHOD while it is null.
     */
    JRTCChannelParticipant mSelfParticipant;
    /**
     * audioOutput starts true in the constructor, and doWhenJoin reapplies whatever value it holds
     * on every join.
     */
    ChannelInfo mChannelInfo = new ChannelInfo();
    private JRTCEngineImpl mJRTCEngine;
    /**
     * Set by startScreenShareVideo and cleared by stopScreenShareVideo. Non-null means a screen
     * share render is active in this channel.
     */
    private JRTCVideoCanvas mScreenShareCanvas;
    private JRTCMediaDevice mMediaDevice;
    /**
     * Last picture size requested for a remote screen share. startScreenShareVideo re-requests
     * only when the size changes.
     */
    private int mScreenSharePictureSize;
    /**
     * Compared with mUid to choose between local and remote share rendering. Any channel where
     * this is non-empty counts as sharing when enableScreenShare(false, ...) decides whether to
     * stop capture.
     */
    String mScreenUserId;
    /**
     * Render id of the remote share stream. It is used both as the render source and as the uri in
     * requestScreenVideo.
     */
    String mScreenRenderId;
    String mDeliveryUri;
    int mChannelNumber;
    String mSessionId;
    String mCustomProperty;
    int mMaxResolution;
    /**
     * These capture defaults are replaced by the values in ScreenShareParam each time sharing is
     * enabled, and enableScreenShare(boolean) reads them when it starts capture.
     */
    int mScreenCaptureWidth = 1280;
    int mScreenCaptureHeight = 720;
    int mScreenCaptureFrameRate = 10;

    JRTCChannelConfig mChannelConfig;
    private int mode = 1;

    /**
     * Only passed when stopping remote videos in doWhenIdle. The stop branch of playVideoStream
     * ignores the size, so this value has no effect there.
     */
    private int pictureSize = JRTCEngine.PICTURESIZE_MIN;
    private static final int KEY_INTERVAL_LIMIT = 1000;
    /**
     * Used when the constructor receives an empty password, and restored on every return to idle.
     */
    private static final String DEFAULT_PASSWORD = "123456";

    JRTCChannelImpl(String password, String uid, String channelId, JRTCEngineImpl jrtcEngine,
                    JRTCMediaDevice jrtcMediaDevice) {
        // TextUtils.isEmpty is true for both null and "", so either keeps the default password.
        if (!TextUtils.isEmpty(password)) {
            mPassword = password;
        }
        mUid = uid;
        mChannelId = channelId;
        mJRTCEngine = jrtcEngine;
        mMediaDevice = jrtcMediaDevice;
        MtcMediaChannelEngine.getInstance();
        // Output defaults to on, so the first join sends an enable request for audio output unless
        // the caller changed the flag beforehand.
        mChannelInfo.audioOutput = true;
    }

    /**
     * Allowed only from idle. A null config is replaced by defaults, and the join always requests
     * video, uses the uid as display name and region 0. On success the conference id comes from
     * result.longValue and the state moves only to joining. doWhenJoin waits for a later setState
     * to joined. On failure the engine is told of a failed join and mState stays idle.
     */
    @Override
    int joinChannel(JRTCChannelConfig config) {
        if (mState != JRTCEngine.STATE_IDLE) {
            JRTCLog.error(TAG, "Have joined the meeting");
            return JRTCErrorCode.ERR_METHOD;
        } else {
            mChannelConfig = config;
            if (mChannelConfig == null) {
                mChannelConfig = new JRTCChannelConfig();
            }
            JRTCChannelParam.ConfJoin joinParam = new JRTCChannelParam.ConfJoin();
            joinParam.channelId = mChannelId;
            joinParam.displayName = mUid;
            joinParam.video = true;
            joinParam.localAudio = mChannelConfig.publishLocalAudio;
            joinParam.localVideo = mChannelConfig.publishLocalVideo;
            joinParam.regionId = 0;
            joinParam.capacity = mChannelConfig.capacity;
            joinParam.password = mPassword;
            joinParam.maxResolution = mChannelConfig.maxResolution;
            joinParam.degradationMode = mChannelConfig.degradationMode;
            joinParam.heartbeatTime = mChannelConfig.heartbeatTime;
            joinParam.heartbeatTimeout = mChannelConfig.heartbeatTimeout;
            joinParam.frameRate = mChannelConfig.frameRate;
            joinParam.resolutionInfo = mChannelConfig.customVideoResolution;
            joinParam.imageRatio = mChannelConfig.videoRatio;
            joinParam.defaultBitrate = mChannelConfig.defaultBitrate;
            joinParam.licenseKey = mChannelConfig.getLicenseKey();
            JRTCResult result = MtcMediaChannelEngine.getInstance().joinConf(joinParam);
            if (result.succ) {
                mConfId = result.longValue;
                JRTCLog.info(TAG, "joinChannel ConfId %d", mConfId);
                setState(JRTCEngine.STATE_JOINING, true);
                return JRTCErrorCode.ERR_NONE;
            } else {
                JRTCLog.error(TAG, "join function call failed");
                mJRTCEngine.notifyJoin(this, false, JRTCErrorCode.ERR_METHOD, true);
                return JRTCErrorCode.ERR_METHOD;
            }
        }
    }

    /**
     * Allowed while joining as well as joined. It does not change mState; the cleanup in
     * doWhenIdle runs only when setState later moves the channel to idle.
     */
    @Override
    int leaveChannel() {
        if (mState != JRTCEngine.STATE_IDLE) {
            JRTCChannelParam.ConfLeave leaveParam = new JRTCChannelParam.ConfLeave();
            leaveParam.confId = mConfId;
            leaveParam.type = JRTCChannelParam.ConfLeave.LEAVE;
            JRTCResult result = MtcMediaChannelEngine.getInstance().leaveConf(leaveParam);
            if (result.succ) {
                JRTCLog.info(TAG, "leave Leave the meeting");
                return JRTCErrorCode.ERR_NONE;
            } else {
                JRTCLog.error(TAG, "leave function call failed");
                return JRTCErrorCode.ERR_METHOD;
            }
        } else {
            JRTCLog.error(TAG, "leave Not in the meeting");
            return JRTCErrorCode.ERR_METHOD;
        }
    }

    /**
     * Requires joined. Empty or null content is rejected with ERR_INVALID_PARAMETE before any
     * engine call, and uid is passed through unchanged as the recipient.
     */
    @Override
    int sendMessage(String content, String uid) {
        if (mState == JRTCEngine.STATE_JOINED) {
            if (!TextUtils.isEmpty(content)) {
                JRTCChannelParam.ConfMessage messageParam = new JRTCChannelParam.ConfMessage();
                messageParam.confId = mConfId;
                messageParam.toUserID = uid;
                messageParam.content = content;
                JRTCResult result = MtcMediaChannelEngine.getInstance().sendConfMessage(messageParam);
                if (result.succ) {
                    return JRTCErrorCode.ERR_NONE;
                } else {
                    JRTCLog.error(TAG, "sendMessage failed");
                    return JRTCErrorCode.ERR_METHOD;
                }
            } else {
                JRTCLog.error(TAG, "Failed to send message, content cannot be empty");
                return JRTCErrorCode.ERR_INVALID_PARAMETE;
            }
        } else {
            JRTCLog.error(TAG, "sendMessage Not in the meeting");
            return JRTCErrorCode.ERR_PRECONDITION;
        }
    }

    /**
     * Linear search returning the first participant whose id matches, or null. TextUtils.equals
     * treats two nulls as equal.
     */
    JRTCChannelParticipant getParticipant(String uid) {
        for (JRTCChannelParticipant p : mParticipants) {
            if (TextUtils.equals(p.getUserId(), uid)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Local capture is switched before the conference request. When disabling, capture stops only
     * if at most one channel in the engine has a sharer. For example, two channels with
     * mScreenUserId set give shareNum 2, so capture keeps running for the other channel and only
     * this conference's share media is turned off. If the conference request fails, capture is
     * stopped again at the end.
     */
    @Override
    int enableScreenShare(boolean enabled, JRTCEngine.ScreenShareParam param) {
        if (mState != JRTCEngine.STATE_JOINED) {
            JRTCLog.error(TAG, "Currently not joining the meeting");
            return JRTCErrorCode.ERR_PRECONDITION;
        }
        if (param == null) {
            param = new JRTCEngine.ScreenShareParam();
        }
        if (enabled) { //On
            mScreenCaptureWidth = param.captureWidth;
            mScreenCaptureHeight = param.captureHeight;
            mScreenCaptureFrameRate = param.captureFrameRate;
            // The capture result is ignored here. A failed conference request below is what
            // triggers rollback of capture.
            enableScreenShare(enabled);
        } else {
            int shareNum = 0;
            Collection<JRTCChannelImpl> channels = mJRTCEngine.mRtcChannels.values();
            for (JRTCChannelImpl channel : channels) {
                if (!TextUtils.isEmpty(channel.mScreenUserId)) {
                    shareNum++;
                }
            }
            if (shareNum <= 1) {
                enableScreenShare(enabled);
            }
        }
        JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
        mediaParam.type = JRTCChannelParam.ConfMedia.SCREEN_SHARE;
        mediaParam.confId = mConfId;
        mediaParam.on = enabled;
        mediaParam.camera = ZmfVideo.CaptureScreen;
        // Bitrate, frame rate and resolution are sent only when enabling. Turning off sends just
        // the on flag and user id.
        if (enabled && param != null) {
            mediaParam.screenShareBitrate = param.bitrate;
            mediaParam.screenShareFrameRate = param.frameRate;
            mediaParam.screenShareResolution = param.resolution;
        }
        mediaParam.userId = mUid;
        JRTCResult result = MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
        if (result.succ) {
            JRTCLog.info(TAG, "enableScreenShare " + enabled);
            return JRTCErrorCode.ERR_NONE;
        } else {
            JRTCLog.error(TAG, "enableScreenSharefunction call failed");
            // Stops the capture that was started above so it does not run without a conference
            // stream. On a failed disable this repeats the stop.
            enableScreenShare(false);
            return JRTCErrorCode.ERR_METHOD;
        }
    }

    /**
     * Starts or stops ZmfEngine capture of the screen device. Start uses the stored capture width,
     * height and frame rate. Returns whether the dealCamera call succeeded.
     */
    protected boolean enableScreenShare(boolean on) {
        JRTCParam.CameraDeal param = new JRTCParam.CameraDeal();
        if (on) {
            param.type = JRTCParam.CameraDeal.START;
            param.camera = ZmfVideo.CaptureScreen;
            param.width = mScreenCaptureWidth;
            param.height = mScreenCaptureHeight;
            param.framerate = mScreenCaptureFrameRate;
            JRTCResult result = ZmfEngine.getInstance().dealCamera(param);
            if (result.succ) {
                JRTCLog.info(TAG, "Screen sharing Capture is successfully turned on");
                return true;
            } else {
                JRTCLog.error(TAG, "Screen sharing Capture failed to open");
                return false;
            }
        } else {
            param.type = JRTCParam.CameraDeal.STOP;
            param.camera = ZmfVideo.CaptureScreen;
            JRTCResult result = ZmfEngine.getInstance().dealCamera(param);
            if (result.succ) {
                JRTCLog.info(TAG, "Screen sharing Capture closed successfully");
                return true;
            } else {
                JRTCLog.error(TAG, "Screen sharing Capture close failed");
                return false;
            }
        }
    }

    /**
     * Acts only when a share canvas exists. For a remote sharer it first asks the conference for
     * PICTURESIZE_NONE so the stream is no longer received, then stops rendering. A local share or
     * a null sharer id skips the request but still stops the canvas.
     */
    @Override
    void stopScreenShareVideo() {
        JRTCLog.info(TAG, "stopScreenShareVideo channelId %s", mChannelId);
        if (mScreenShareCanvas != null) {
            if (mScreenUserId == null) {
                JRTCLog.error(TAG, "screenUserId is null");
            }
            if (mScreenUserId != null && !mUid.equals(mScreenUserId)) {
                requestScreenVideo(mScreenRenderId, JRTCEngine.PICTURESIZE_NONE);
            }
            mMediaDevice.stopVideo(mScreenShareCanvas);
            mScreenShareCanvas = null;
        }
    }

    /**
     * Requests statistics for the ids of every current participant. Returns the engine's string
     * result, or "" when not joined.
     */
    @Override
    String getStatistics() {
        if (mState == JRTCEngine.STATE_JOINED) {
            JRTCChannelParam.ConfStatistics confStatistics = new JRTCChannelParam.ConfStatistics();
            confStatistics.confId = mConfId;
            for (JRTCChannelParticipant p : mParticipants) {
                confStatistics.parts.add(p.getUserId());
            }
            return MtcMediaChannelEngine.getInstance().confStatistics(confStatistics).strValue;
        } else {
            JRTCLog.error(TAG, "getStatistics Not in the meeting");
            return "";
        }
    }

    /**
     * The self participant's audio flag is changed and listeners notified only after the engine
     * accepts the request. Both a missing self participant and an engine failure return
     * ERR_METHOD, while not being joined returns ERR_PRECONDITION.
     */
    @Override
    int publishAudioStream(boolean publish) {
        if (mState == JRTCEngine.STATE_JOINED) {
            if (mSelfParticipant != null) {
                JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
                mediaParam.type = JRTCChannelParam.ConfMedia.LOCAL_AUDIO;
                mediaParam.confId = mConfId;
                mediaParam.on = publish;
                JRTCResult result = MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
                if (result.succ) {
                    mSelfParticipant.setAudio(publish);
                    mJRTCEngine.notifyUserUpdate(this, mSelfParticipant, true);
                    JRTCLog.info(TAG, "publishAudioStream %b", publish);
                    return JRTCErrorCode.ERR_NONE;
                } else {
                    JRTCLog.error(TAG, "publishAudioStream function call failed");
                }
            } else {
                JRTCLog.error(TAG, "publishAudioStream No self object");
            }
            return JRTCErrorCode.ERR_METHOD;
        } else {
            JRTCLog.info(TAG, "publishAudioStream Not in the meeting");
            return JRTCErrorCode.ERR_PRECONDITION;
        }
    }

    /**
     * On success this also stores the inverse of publish in mChannelInfo.muteLocalVideoStream and
     * sends both user and channel updates.
     */
    @Override
    int publishVideoStream(boolean publish) {
        if (mState == JRTCEngine.STATE_JOINED) {
            if (mSelfParticipant != null) {
                JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
                mediaParam.type = JRTCChannelParam.ConfMedia.LOCAL_VIDEO;
                mediaParam.confId = mConfId;
                mediaParam.on = publish;
                JRTCResult result = MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
                if (result.succ) {
                    mChannelInfo.muteLocalVideoStream = !publish;
                    mSelfParticipant.setVideo(publish);
                    mJRTCEngine.notifyUserUpdate(this, mSelfParticipant, true);
                    mJRTCEngine.notifyChannelUpdate(this, true);
                    JRTCLog.info(TAG, "publishVideoStream %b", publish);
                    if (publish) {
                        // Must follow setVideo(true), because bindCameraIfNeed only binds when the
                        // self participant has video on.
                        bindCameraIfNeed();
                    }
                    return JRTCErrorCode.ERR_NONE;
                } else {
                    JRTCLog.error(TAG, "publishVideoStream function call failed");
                }
            } else {
                JRTCLog.error(TAG, "publishVideoStream No self object");
            }
            return JRTCErrorCode.ERR_METHOD;
        } else {
            JRTCLog.info(TAG, "publishVideoStream Not in the meeting");
            return JRTCErrorCode.ERR_PRECONDITION;
        }
    }

    /**
     * Unlike publishAudioStream, this leaves the participant's audio flag unchanged and records
     * the mute only in mChannelInfo.muteLocalAudioStream.
     */
    @Override
    int muteLocalAudioStream(boolean mute) {
        if (mState == JRTCEngine.STATE_JOINED) {

            if (mSelfParticipant != null) {
                JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
                mediaParam.type = JRTCChannelParam.ConfMedia.LOCAL_AUDIO_MUTE;
                mediaParam.confId = mConfId;
                mediaParam.on = mute;
                JRTCResult result = MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
                if (result.succ) {
                    JRTCLog.info(TAG, "muteLocalAudioStream %b", mute);
                    mChannelInfo.muteLocalAudioStream = mute;
                    mJRTCEngine.notifyChannelUpdate(this, true);
                    return JRTCErrorCode.ERR_NONE;
                } else {
                    JRTCLog.error(TAG, "muteLocalAudioStream function call failed");
                }
            } else {
                JRTCLog.error(TAG, "muteLocalAudioStream No self object");
            }
            return JRTCErrorCode.ERR_METHOD;
        } else {
            JRTCLog.info(TAG, "muteLocalAudioStream Not in the meeting");
            return JRTCErrorCode.ERR_PRECONDITION;
        }
    }


    /**
     * recordConfig must be non-null. The record type picks both tracks and extension: audio gives
     * audio only in .aac, video gives video only in .mp4, and any other value gives both in .mp4.
     * For example, filePath "/rec", fileName "m1" and the audio type give "/rec/m1.aac". Engine
     * errors are mapped by translateToErrorCode.
     */
    @Override
    int startRecording(JRTCEngine.JRTCRecordConfig recordConfig) {
        if (mState != JRTCEngine.STATE_JOINED) {
            JRTCLog.info(TAG, "startRecording Not in the meeting");
            return JRTCErrorCode.ERR_RECORD_NO_CHANNEL;
        }
        JRTCChannelParam.ConfRecord record = new JRTCChannelParam.ConfRecord();
        record.confId = mConfId;

        if (recordConfig.recordType == JRTCEngine.RECORD_TYPE_AUDIO) {
            record.audio = true;
            record.video = false;
            record.filePath = recordConfig.filePath + "/" + recordConfig.fileName + ".aac";
        } else if (recordConfig.recordType == JRTCEngine.RECORD_TYPE_VIDEO) {
            record.audio = false;
            record.video = true;
            record.filePath = recordConfig.filePath + "/" + recordConfig.fileName + ".mp4";
        } else {
            record.audio = true;
            record.video = true;
            record.filePath = recordConfig.filePath + "/" + recordConfig.fileName + ".mp4";
        }

        record.width = recordConfig.width;
        record.height = recordConfig.height;
        record.frameRate = recordConfig.frameRate;
        JRTCResult result = MtcMediaChannelEngine.getInstance().confRecordStart(record);
        if (result.succ) {
            JRTCLog.info(TAG, "startRecording function call succ");
            return JRTCErrorCode.ERR_NONE;
        } else {
            JRTCLog.error(TAG, "startRecording function call failed, error : %d", result.error);
            return translateToErrorCode(result.error);
        }
    }

    /**
     * There is no state check here, so the stop request is sent with whatever mConfId is current.
     */
    @Override
    int stopRecording() {
        JRTCChannelParam.ConfRecord record = new JRTCChannelParam.ConfRecord();
        record.confId = mConfId;
        JRTCResult result = MtcMediaChannelEngine.getInstance().confRecordStop(record);
        if (result.succ) {
            JRTCLog.info(TAG, "stopRecording function call succ");
            return JRTCErrorCode.ERR_NONE;
        } else {
            JRTCLog.error(TAG, "stopRecording function call failed");
            return translateToErrorCode(result.error);
        }
    }

    /**
     * Three cases. If the local user is the sharer, the screen capture device is rendered directly
     * with no network request. If someone else shares and no canvas exists, rendering starts from
     * mScreenRenderId and the stream is requested at pictureSize. If a canvas exists and the size
     * changed, only a new request is sent. Otherwise the existing canvas, possibly null, is
     * returned.
     */
    @Override
    JRTCVideoCanvas startScreenShareVideo(int renderId, int pictureSize) {
        JRTCLog.info(TAG, "startScreenShareVideo channelId %s", mChannelId);
        // A null sharer id is only logged. The second branch can still run if mScreenRenderId is
        // set.
        if (mScreenUserId == null) {
            JRTCLog.error(TAG, "screenUserId is null");
        }
        if (mScreenUserId != null && mUid.equals(mScreenUserId)) {
            mScreenShareCanvas = mMediaDevice.startVideo(ZmfVideo.CaptureScreen, renderId);
        } else if (mScreenShareCanvas == null && !TextUtils.isEmpty(mScreenRenderId)) {
            mScreenShareCanvas = mMediaDevice.startVideo(mScreenRenderId, renderId);
            requestScreenVideo(mScreenRenderId, pictureSize);
            mScreenSharePictureSize = pictureSize;
        } else if (mScreenShareCanvas != null && mScreenSharePictureSize != pictureSize) {
            mScreenSharePictureSize = pictureSize;
            requestScreenVideo(mScreenRenderId, pictureSize);
        }
        return mScreenShareCanvas;
    }

    /**
     * Requires joined. The translated size is used as both picture size and height, with width
     * computed by integer arithmetic as size * 9 / 16; for example, a translated value of 1280
     * gives 720. Frame rate is fixed at 30.
     */
    private boolean requestScreenVideo(String uri, int pictureSize) {
        if (mState == JRTCEngine.STATE_JOINED) {
            JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
            mediaParam.type = JRTCChannelParam.ConfMedia.REQUEST_VIDEO;
            mediaParam.confId = mConfId;
            mediaParam.uri = uri;
            mediaParam.pictureSize = translateToMtcPictureSize(pictureSize);
            mediaParam.pictureHight = translateToMtcPictureSize(pictureSize);
            mediaParam.pictureWidth = translateToMtcPictureSize(pictureSize) * 9 / 16;
            mediaParam.frameRate = 30;
            JRTCResult result = MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
            if (result.succ) {
                JRTCLog.info(TAG, "requestScreenVideo");
                return true;
            } else {
                JRTCLog.error(TAG, "requestScreenVideo function call failed");
            }
        } else {
            JRTCLog.error(TAG, "requestScreenVideo Not in the meeting");
        }
        return false;
    }

    /**
     * participant must be non-null, and its isVideo flag must be on or the call returns
     * ERR_METHOD. The request targets the participant's render id. On success the chosen picture
     * size is stored on the participant and a user update is sent.
     */
    @Override
    int requestVideo(JRTCChannelParticipant participant, int pictureSize) {
        if (mState == JRTCEngine.STATE_JOINED) {
            if (participant.isVideo()) {
                JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
                mediaParam.type = JRTCChannelParam.ConfMedia.REQUEST_VIDEO;
                mediaParam.confId = mConfId;
                mediaParam.uri = participant.getRenderId();
                mediaParam.pictureSize = translateToMtcPictureSize(pictureSize);
                mediaParam.pictureHight = translateToMtcPictureSize(pictureSize);
                mediaParam.pictureWidth = translateToMtcPictureSize(pictureSize) * 9 / 16;
                mediaParam.frameRate = 30;
                JRTCResult result = MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
                if (result.succ) {
                    participant.setPictureSize(pictureSize);
                    mJRTCEngine.notifyUserUpdate(this, participant, true);
                    JRTCLog.info(TAG, "requestVideo");
                    return JRTCErrorCode.ERR_NONE;
                } else {
                    JRTCLog.error(TAG, "requestVideo function call failed");
                }
            } else {
                JRTCLog.error(TAG, "requestVideo The other party has not turned on the video");
            }
            return JRTCErrorCode.ERR_METHOD;
        } else {
            JRTCLog.error(TAG, "requestVideo Not in the meeting");
            return JRTCErrorCode.ERR_PRECONDITION;
        }
    }

    /**
     * Setting the same state again does nothing and sends no notification. mState is assigned
     * before the hooks run, so methods called from doWhenJoin that require joined pass their
     * checks. The notification follows the hooks and carries both old and new state. Joining runs
     * neither hook.
     */
    void setState(int newState, boolean notify) {
        int oldState = mState;
        if (oldState != newState) {
            mState = newState;
            if (mState == JRTCEngine.STATE_IDLE) {
                doWhenIdle();
            } else if (mState == JRTCEngine.STATE_JOINED) {
                doWhenJoin();
            }
            mJRTCEngine.notifySelfJoinStateChange(this, mState, oldState, notify);
        }
    }

    /**
     * Sends one combined request when both audio and video are on, otherwise a single-media
     * request. Nothing is sent when both are off. The engine results are not checked.
     */
    private void doWhenJoin() {
        if (mSelfParticipant.isVideo() && mSelfParticipant.isAudio()) {
            JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
            mediaParam.type = JRTCChannelParam.ConfMedia.LOCAL_ALL;
            mediaParam.confId = mConfId;
            mediaParam.on = true;
            MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
        } else if (mSelfParticipant.isVideo()) {
            JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
            mediaParam.type = JRTCChannelParam.ConfMedia.LOCAL_VIDEO;
            mediaParam.confId = mConfId;
            mediaParam.on = true;
            MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
        } else if (mSelfParticipant.isAudio()) {
            JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
            mediaParam.type = JRTCChannelParam.ConfMedia.LOCAL_AUDIO;
            mediaParam.confId = mConfId;
            mediaParam.on = true;
            MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
        }
        // Reapplies the last accepted output setting, which starts as true. This works only
        // because setState has already stored joined.
        enableAudioOutput(mChannelInfo.audioOutput);
        if (mMediaDevice != null) {
            bindCameraIfNeed();
            mMediaDevice.startAudio();
        } else {
            JRTCLog.error(TAG, "Destroyed");
        }

        // Runs whether or not a media device exists.
        MtcEngine.getInstance().setHasMediaChannel(true);
    }

    /**
     * Fields are reset before the media teardown. Because mScreenUserId is cleared first, the
     * later stopScreenShareVideo sends no conference request and only stops the local render.
     */
    private void doWhenIdle() {
        mPassword = DEFAULT_PASSWORD;
        mChannelNumber = -1;
        mSessionId = "";
        mTitle = "";
        mScreenUserId = null;
        mScreenRenderId = null;
        mDeliveryUri = null;
        // Must run before mParticipants.clear(), because playVideoStream finds each participant
        // through getParticipant on this list.
        for (JRTCChannelParticipant p : mParticipants) {
            if (!p.isSelf()) {
                playVideoStream(p.getUserId(), false, pictureSize, 0);
            }
        }
        mParticipants.clear();
        mCustomProperty = "";
        mMapQuery.clear();
        if (mMediaDevice != null) {
            // Audio, the media-channel flag and screen capture are stopped only when the engine's
            // channel map is empty. While other channels remain they are left running for them.
            if (mJRTCEngine.mRtcChannels.size() <= 0) {
                MtcEngine.getInstance().setHasMediaChannel(false);
                mMediaDevice.stopAudio();
                enableScreenShare(false);
            }
            stopScreenShareVideo();
        } else {
            JRTCLog.error(TAG, "Destroyed");
        }
    }

    /**
     * Looks up the participant and delegates to it. renderId and pictureSize are used only when
     * play is true. Stopping, or an unknown uid, returns null.
     */
    @Override
    JRTCVideoCanvas playVideoStream(String uid, boolean play, int pictureSize, int renderId) {
        JRTCChannelParticipant p = getParticipant(uid);
        if (p != null) {
            JRTCVideoCanvas canvas = null;
            if (play) {
                canvas = p.startVideo(renderId, pictureSize);
            } else {
                p.stopVideo();
                canvas = null;
            }
            return canvas;
        }
        JRTCLog.error(TAG, "participant not find");
        return null;
    }

    /**
     * Binds only when joined, the self participant has video on, and either a camera or a video
     * file is open. When both are open the video file id wins over the camera id. Returns true
     * once the request is sent; the engine result is not checked.
     */
    boolean bindCameraIfNeed() {
        if (mState == JRTCEngine.STATE_JOINED && mSelfParticipant != null) {
            if (mSelfParticipant.isVideo() && (mMediaDevice.isCameraOpen() || mMediaDevice
                    .isVideoFileOpen())) {
                JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
                mediaParam.type = JRTCChannelParam.ConfMedia.BIND_CAMERA;
                mediaParam.confId = mConfId;
                if (mMediaDevice.isVideoFileOpen()) {
                    mediaParam.camera = mMediaDevice.getVideoFileId();
                } else {
                    mediaParam.camera = mMediaDevice.getCamera().cameraId;
                }
                MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
                JRTCLog.info(TAG, "bindCamera true");
                return true;
            }
        }
        JRTCLog.info(TAG, "bindCamera false");
        return false;
    }

    /**
     * mChannelInfo.audioOutput changes only when the engine accepts the request, so a failed call
     * leaves the value that doWhenJoin will reapply.
     */
    @Override
    int enableAudioOutput(boolean enable) {
        if (mState == JRTCEngine.STATE_JOINED) {
            if (mSelfParticipant != null) {
                JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
                mediaParam.type = JRTCChannelParam.ConfMedia.LOCAL_AUDIO_OUT;
                mediaParam.confId = mConfId;
                mediaParam.on = enable;
                JRTCResult result = MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
                if (result.succ) {
                    mChannelInfo.audioOutput = enable;
                    mJRTCEngine.notifyChannelUpdate(this, true);
                    JRTCLog.info(TAG, "enableAudioOutput");
                    return JRTCErrorCode.ERR_NONE;
                } else {
                    JRTCLog.error(TAG, "enableAudioOutput function call failed");
                }
            } else {
                JRTCLog.error(TAG, "enableAudioOutput No self object");
            }
            return JRTCErrorCode.ERR_METHOD;
        } else {
            JRTCLog.info(TAG, "enableAudioOutput Not in the meeting");
            return JRTCErrorCode.ERR_PRECONDITION;
        }
    }

    /**
     * Checks run in order: joined, non-empty uid, and not the local user. Success is returned even
     * if the uid is not in mParticipants. In that case no participant flag is updated and no
     * notification is sent.
     */
    @Override
    int subscribeParticipantAudio(String uid, boolean subscribe) {
        if (mState != JRTCEngine.STATE_JOINED) {
            JRTCLog.error(TAG, "subscribeParticipantAudio failed, not joined");
            return JRTCErrorCode.ERR_PRECONDITION;
        }
        if (TextUtils.isEmpty(uid)) {
            JRTCLog.error(TAG, "subscribeParticipantAudio failed, uid null");
            return JRTCErrorCode.ERR_METHOD;
        }

        if (TextUtils.equals(mUid, uid)) {
            JRTCLog.error(TAG, "subscribeParticipantAudio failed, can not subscribe self");
            return JRTCErrorCode.ERR_METHOD;
        }

        JRTCChannelParam.ConfMedia mediaParam = new JRTCChannelParam.ConfMedia();
        mediaParam.type = JRTCChannelParam.ConfMedia.SUBSCRIBE_PARTICIPANT_AUDIO;
        mediaParam.confId = mConfId;
        mediaParam.userId = uid;
        mediaParam.on = subscribe;

        JRTCResult result = MtcMediaChannelEngine.getInstance().confMedia(mediaParam);
        if (result.succ) {
            JRTCLog.info(TAG, String.format("subscribeParticipantAudio userId:%s subscribe:%b",
                    uid, subscribe));
            JRTCChannelParticipant p = getParticipant(uid);
            if (p != null) {
                p.setAudioSubscribe(subscribe);
                mJRTCEngine.notifyUserUpdate(this, p, true);
            }
            return JRTCErrorCode.ERR_NONE;
        } else {
            JRTCLog.error(TAG, "subscribeParticipantAudio function call failed");
            return JRTCErrorCode.ERR_METHOD;
        }
    }

    /**
     * Without a self participant only uid is filled, and the remaining fields keep their defaults.
     */
    UserInfo getSelfUser() {
        UserInfo userInfo = new UserInfo();
        userInfo.uid = mUid;
        if (mSelfParticipant != null) {
            userInfo.publishLocalAudio = mSelfParticipant.isAudio();
            userInfo.publishLocalVideo = mSelfParticipant.isVideo();
            userInfo.pictureSize = mSelfParticipant.getPictureSize();
            userInfo.netStatus = mSelfParticipant.getNetStatus();
        }
        return userInfo;
    }

    /**
     * Copies the participant's current flags into a new UserInfo. user must be non-null.
     */
    UserInfo getUserInfo(JRTCChannelParticipant user) {
        UserInfo userInfo = new UserInfo();
        userInfo.uid = user.getUserId();
        userInfo.publishLocalAudio = user.isAudio();
        userInfo.publishLocalVideo = user.isVideo();
        userInfo.pictureSize = user.getPictureSize();
        userInfo.netStatus = user.getNetStatus();
        return userInfo;
    }

    /**
     * Used for both start and stop failures. Engine codes 2 and 3 both map to
     * ERR_RECORD_NO_CHANNEL, and any code not listed maps to ERR_RECORD_OTHER.
     */
    private int translateToErrorCode(int error) {
        switch (error) {
            case 2:
                return JRTCErrorCode.ERR_RECORD_NO_CHANNEL;
            case 3:
                return JRTCErrorCode.ERR_RECORD_NO_CHANNEL;
            case 4:
                return JRTCErrorCode.ERR_RECORD_PARAM_ERROR;
            case 6:
                return JRTCErrorCode.ERR_RECORD_STARTED;
            case 7:
                return JRTCErrorCode.ERR_RECORD_FILE_TYPE;
            default:
                return JRTCErrorCode.ERR_RECORD_OTHER;
        }
    }

    /**
     * Maps the four named JRTCEngine sizes one-to-one. Any other value maps to MTC_CONF_PS_OFF.
     */
    private int translateToMtcPictureSize(int pictureSize) {
        if (pictureSize == JRTCEngine.PICTURESIZE_MIN) {
            return MtcConfConstants.MTC_CONF_PS_MIN;
        } else if (pictureSize == JRTCEngine.PICTURESIZE_SMALL) {
            return MtcConfConstants.MTC_CONF_PS_SMALL;
        } else if (pictureSize == JRTCEngine.PICTURESIZE_LARGE) {
            return MtcConfConstants.MTC_CONF_PS_LARGE;
        } else if (pictureSize == JRTCEngine.PICTURESIZE_MAX) {
            return MtcConfConstants.MTC_CONF_PS_MAX;
        }
        return MtcConfConstants.MTC_CONF_PS_OFF;
    }

    static final int VOLUME_MID = 70;
    static final int VOLUME_LOW = 50;
    static final int VOLUME_ZERO = 30;
    static final int VOLUME_HIGH = 80;

}
