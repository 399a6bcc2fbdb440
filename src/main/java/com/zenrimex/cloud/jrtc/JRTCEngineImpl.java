/*
 * Implements the engine facade of an Android real-time audio and video SDK. It validates input,
 * initializes the network and Mtc layers, and keeps the joined channels in a map keyed by channel
 * id. Most per-channel calls are forwarded to the matching JRTCChannelImpl, with an error or null
 * result when the id is unknown. Conference notifications arrive in onNotify, are parsed by
 * JRTCChannelNotify and matched to a channel by conference id and usually by channel number; they
 * then update the channel's fields and participant list and are reported to the registered
 * JRTCEventHandler objects. Most reports are posted to JRTCClientThreadImpl and re-check the
 * channel state when they run, so the join report must move the channel to STATE_JOINED before
 * member and update reports are accepted. Zmf media notifications and raw audio and video frames
 * are passed on to handlers and frame callbacks in the same way.
 */
package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.cloud.rtc.MtcCliConstants;
import com.zenrimex.cloud.rtc.MtcConf;
import com.zenrimex.cloud.rtc.MtcConfConstants;
import com.zenrimex.cloud.rtc.MtcVer;
import com.cyvabex.cloud.zmf.Zmf;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance is the Mtc and Zmf notification listener, the network callback and the Zmf
 * audio and video frame callback, so every incoming event funnels into the methods of this class.
 */
class JRTCEngineImpl extends JRTCEngine implements ZmfEngine.ZmfNotifyListener, MtcEngine.MtcNotifyListener, JRTCNetCallback, ZmfAudio.InputCallback, ZmfAudio.OutputCallback, ZmfVideo.CaptureCallback, ZmfVideo.RenderCallback {
    /**
     * Channels keyed by channel id in insertion order. An entry is added only when the channel's
     * own joinChannel returns ERR_NONE. In this class it is removed by notifyLeave or by a failed
     * notifyJoin, after which getConfChannel can no longer route notifications to that channel.
     */
    protected LinkedHashMap<String, JRTCChannelImpl> mRtcChannels = new LinkedHashMap<>();
    /**
     * Handlers that every report loops over when it runs. The constructor adds the one required
     * handler and destroy clears the list, so reports still queued at that point run against an
     * empty list.
     */
    private List<JRTCEventHandler> mCallbacks = new ArrayList<>();
    JRTCAdvanced mAdvanced;
    JRTCMediaDevice mMediaDevice;
    /**
     * Set by setAudioFrameCallback and read by onAudioInputFrame and onAudioOutputFrame; null
     * means frames are dropped.
     */
    private JRTCAudioFrameCallback mAudioFrameCallback;
    private JRTCVideoFrameCallback mVideoFrameCallback;
    /**
     * Handles returned by ZmfVideo.captureAddCallback and renderAddCallback. setVideoFrameCallback
     * needs them to unregister, and they are not reset after removal.
     */
    private int mCaptureHandle;
    private int mRenderHandle;
    /**
     * Last config accepted by setMediaConfig; the same object is also handed to the media device.
     */
    JRTCMediaConfig mMediaConfig;
    /**
     * Canvas returned by the last camera start. startLocalVideoDevice passes it to stopVideo on
     * stop and does not clear it afterwards.
     */
    private JRTCVideoCanvas localCanvas;


    /**
     * Arguments are checked in the order context, handler, app key, and the first failure throws a
     * RuntimeException before anything is initialized. An empty app key counts as missing because
     * TextUtils.isEmpty is used.
     */
    JRTCEngineImpl(Context context, String appKey, JRTCEventHandler eventHandler, JRTCEngineConfig engineConfig) {
        if (context == null) {
            throw new RuntimeException("JRTCEngine Context cannot be null!");
        }
        if (eventHandler == null) {
            throw new RuntimeException("JRTCEngine JRTCEventHandler cannot be null!");
        }
        if (TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("JRTCEngine app key cannot be empty!");
        }
        // Only the application context is kept, so the engine does not hold on to an Activity
        // passed in as context.
        mContext = context.getApplicationContext();
        // A null engineConfig falls back to a default JRTCEngineConfig built from the context; its
        // fields are then copied one by one into the Init parameters.
        JRTCEngineConfig config = engineConfig != null ? engineConfig : new JRTCEngineConfig(context);

        JRTCParam.Init init = new JRTCParam.Init();
        init.context = mContext;
        init.needLoadLibrary = config.needLoadLibrary;
        init.sdkInfoDir = config.sdkInfoDir;
        init.sdkLogDir = config.sdkLogDir;
        // The log level goes through translateToMtcSdkLog, which passes 0 to 2 through and turns
        // every other value into 3.
        init.sdkLogLevel = translateToMtcSdkLog(config.sdkLogLevel);
        init.appKey = appKey;
        init.serverAddress = config.serverAddress;
        init.isEncrypt = config.isEncrypt;

        // JRTCNet is initialized before the Mtc engine. If the Mtc initialization fails, the
        // constructor throws with result.strValue as its message, and by then no handler or
        // listener has been registered.
        JRTCNet.getInstance().initialize(mContext);
        JRTCResult result = MtcEngine.getInstance().initialize(init);
        if (!result.succ) {
            JRTCLog.error(TAG, "SDK initialized failed");
            throw new RuntimeException("JRTCEngine " + result.strValue);
        }
        JRTCLog.info(TAG, "SDK initialized successfully");
        // The required handler is added only after initialization succeeded.
        mCallbacks.add(eventHandler);

        // The media device gets this engine as owner, and the advanced interface is built on top
        // of that device. Both exist before the listeners below are registered, so methods such as
        // onZmfNotify that use mMediaDevice are not reached through these registrations before it
        // is set.
        mMediaDevice = new JRTCMediaDeviceImpl(context, this);
        mAdvanced = new JRTCAdvancedImpl(mMediaDevice);

        MtcEngine.getInstance().addMtcNotifyListener(this);
        ZmfEngine.getInstance().addZmfNotifyListener(this);
        JRTCNet.getInstance().addCallback(this);
    }

    @Override
    public void destroy() {
        // sJRTCEngine acts as the live-instance marker: destroy sets it to null, so a second call
        // returns at once.
        if (sJRTCEngine == null) {
            return;
        }
        // Leave all channels and release all channel objects
        for (JRTCChannelImpl jRtcChannel : mRtcChannels.values()) {
            jRtcChannel.leaveChannel();
        }
        mCallbacks.clear();
        mRtcChannels.clear();

        // mAdvanced was built from mMediaDevice and is destroyed first. Once both fields are
        // nulled here, the methods below that delegate to mMediaDevice require an instance on
        // which destroy has not run.
        mAdvanced.destroy();
        mMediaDevice.destroy();
        mAdvanced = null;
        mMediaDevice = null;
        sJRTCEngine = null;

        // Stop listening for notifications and release the SDK resources
        MtcEngine.getInstance().removeMtcNotifyListener(this);
        MtcEngine.getInstance().uninitialize();
        JRTCNet.getInstance().removeCallback(this);
        JRTCNet.getInstance().uninitialize();
        ZmfEngine.getInstance().removeZmfNotifyListener(this);
        ZmfEngine.getInstance().uninitialize();
    }

    @Override
    public String getSdkVersion() {
        // Fixed SDK version string; getVersionInfo also uses it for its first line.
        return "4.1.1";
    }

    @Override
    JRTCChannel getChannel(String channelId) {
        return mRtcChannels.get(channelId);
    }

    /**
     * @param channelId  Call the id of the group to be added
     * @param uid        Uid of the group to be added
     * @param token      token
     * @param channelConfig Channel Config
     * @return JRTCError
     */
    @Override
    public int joinChannel(String channelId, String uid, String token, JRTCChannelConfig channelConfig) {
        JRTCLog.info(TAG, "joinChannel");
        // A null or empty channelId or uid throws a RuntimeException instead of returning an error
        // code.
        if (TextUtils.isEmpty(channelId)) {
            throw new RuntimeException("JRTCEngine channelId cannot be null!");
        }
        if (TextUtils.isEmpty(uid)) {
            throw new RuntimeException("JRTCEngine uid cannot be null!");
        }
        // An id already in the map yields ERR_CHANNEL_JOIN_ALREADY and leaves the existing channel
        // untouched; the id becomes free again only after its entry is removed.
        if (mRtcChannels.containsKey(channelId)) {
            JRTCLog.error(TAG, "JRTCEngine channel already join!");
            return JRTCErrorCode.ERR_CHANNEL_JOIN_ALREADY;
        }
        // Initialize the conference object
        JRTCChannelImpl channel = new JRTCChannelImpl(token, uid, channelId, (JRTCEngineImpl) sJRTCEngine, mMediaDevice);
        int result = channel.joinChannel(channelConfig);
        if (result == JRTCErrorCode.ERR_NONE) {
            mRtcChannels.put(channelId, channel);
            return JRTCErrorCode.ERR_NONE;
        }
        return JRTCErrorCode.ERR_METHOD;
    }

    /**
     * @param channelId channel id
     * @return JRTCError
     */
    @Override
    public int leaveChannel(String channelId) {
        JRTCLog.info(TAG, "leaveChannel");
        // Only delegates to the channel. This method itself removes nothing from mRtcChannels;
        // within this class the entry is removed by notifyLeave or by a failed notifyJoin.
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "leaveChannel channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        return channel.leaveChannel();
    }

    /**
     * @param screenFill   Fill mode of the camera canvas
     * @return localCanvas
     */
    @Override
    public JRTCVideoCanvas startLocalVideoDevice(JRTCMediaDeviceCamera camera, int screenFill, boolean start) {
        JRTCLog.info(TAG, "startLocalVideoDevice");
        // With start false, the canvas from the previous start is stopped and that same reference
        // is returned. If no start has happened yet, localCanvas is null, so null is passed to
        // stopVideo and returned.
        if (start) {
            localCanvas = mMediaDevice.startCameraVideo(camera, screenFill);
        } else {
            mMediaDevice.stopVideo(localCanvas);
        }
        return localCanvas;
    }

    @Override
    public int publishLocalAudioStream(String channelId, boolean publish) {
        JRTCLog.info(TAG, "publishLocalAudioStream");
        // Like the other per-channel calls, an unknown channel id is logged and answered with
        // ERR_METHOD before any delegation.
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "publishLocalAudioStream channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        return channel.publishAudioStream(publish);
    }

    @Override
    public int publishLocalVideoStream(String channelId, boolean publish) {
        JRTCLog.info(TAG, "publishLocalVideoStream");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "publishLocalVideoStream channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        return channel.publishVideoStream(publish);
    }

    @Override
    public int playRemoteAudioStream(String channelId, String uid, boolean play) {
        JRTCLog.info(TAG, "playRemoteAudioStream");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "playRemoteAudioStream channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        // Playing remote audio maps onto subscribing to that participant's audio in the channel;
        // uid is passed through without a check here.
        return channel.subscribeParticipantAudio(uid, play);
    }

    /**
     * @param channelId  channel id
     * @param uid        peer uid
     * @param play       play or stop play
     * @param resolution resolution
     * @param bitrate    code rate
     * @return JRTCVideoCanvas
     */
    @Override
    public JRTCVideoCanvas playRemoteVideoStream(String channelId, String uid, boolean play, int resolution, int bitrate) {
        JRTCLog.info(TAG, "playRemoteVideoStream");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "playRemoteVideoStream channel not find");
            return null;
        }
        // Returns the canvas produced by the channel for this uid, or null when the channel id is
        // unknown.
        return channel.playVideoStream(uid, play, resolution, bitrate);
    }

    @Override
    public int muteLocalAudioStream(String channelId, boolean mute) {
        JRTCLog.info(TAG, "muteLocalAudioStream");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "muteLocalAudioStream channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        return channel.muteLocalAudioStream(mute);
    }
    

    @Override
    public int muteLocalVideoStream(String channelId, boolean mute) {
        JRTCLog.info(TAG, "muteLocalVideoStream");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "muteLocalVideoStream channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        // Video mute is expressed through publishing: mute true becomes publishVideoStream(false),
        // the same call publishLocalVideoStream makes, whereas audio mute has a channel method of
        // its own.
        return channel.publishVideoStream(!mute);
    }

    /**
     * @param channelId channel id
     * @return String of stats
     */
    @Override
    public String getStatistics(String channelId) { // Obtain call data
        JRTCLog.info(TAG, "getStatistics");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "getStatistics channel not find");
            return null;
        }
        // Null means the channel id is unknown; otherwise the channel's statistics string is
        // returned as it is.
        return channel.getStatistics();
    }

    @Override
    public int sendMessage(String channelId, String destUserId, String message) {
        JRTCLog.info(TAG, "sendMessage");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "sendMessage channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        return channel.sendMessage(destUserId, message);
    }

    /**
     * @param channelId    channel id
     * @param enable       turn on screen sharing
     * @param param        screen sharing parameters
     * @return JRTCError
     */
    @Override
    public int enableScreenShare(String channelId, boolean enable, JRTCEngine.ScreenShareParam param) {
        JRTCLog.info(TAG, "enableScreenShare");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        return channel.enableScreenShare(enable, param);
    }

    /**
     * @param channelId  channel id
     * @param width      screen width
     * @param height     screen height
     * @param start      start of screen sharing
     * @return JRTCVideoCanvas
     */
    @Override
    public JRTCVideoCanvas startScreenShareVideo(String channelId, int width, int height, boolean start) {
        JRTCLog.info(TAG, "startScreenShareVideo");
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "startScreenShareVideo channel not find");
            return null;
        }
        // start true returns the canvas for the shared screen at the given width and height. start
        // false stops the screen-share video and always returns null, the same value as for an
        // unknown channel.
        if (start) {
            return channel.startScreenShareVideo(width, height);
        }
        channel.stopScreenShareVideo();
        return null;
    }

    /**
     * @param memo memo sent with the log archive
     * @return JRTCError
     */
    @Override
    public int uploadLog(String memo) {
        JRTCLog.info(TAG, "uploadLog");
        // The boolean outcome of JRTCLog.uploadLog is mapped to ERR_NONE or ERR_METHOD.
        boolean result = JRTCLog.uploadLog(memo);
        if (result) {
            return JRTCErrorCode.ERR_NONE;
        } else {
            return JRTCErrorCode.ERR_METHOD;
        }
    }

    @Override
    public void info(String tag, String message, Object... args) {
        // This and the next two logging entry points pass the tag, format and arguments straight
        // through to JRTCLog.
        JRTCLog.info(tag, message, args);
    }

    @Override
    public void error(String tag, String message, Object... args) {
        JRTCLog.error(tag, message, args);
    }

    @Override
    public void debug(String tag, String message, Object... args) {
        JRTCLog.debug(tag, message, args);
    }

    @Override
    public int getNetType() {
        return JRTCNet.getInstance().getNetType();
    }

    @Override
    public boolean hasNet() {
        return JRTCNet.getInstance().hasNet();
    }

    @Override
    public JRTCAdvanced getAdvanced() {
        return mAdvanced;
    }

    @Override
    public void setAudioFrameCallback(JRTCAudioFrameCallback callback) {
        // The engine registers itself with ZmfAudio only when going from no callback to a
        // callback. The first non-null callback adds both the input and output registrations,
        // later non-null callbacks only replace the field, and null clears the field and removes
        // both registrations.
        if (callback == null) {
            // The field is cleared before the registrations are removed, so frames delivered
            // during removal are dropped by the null checks in the frame methods.
            mAudioFrameCallback = null;
            ZmfAudio.inputRemoveCallback(this);
            ZmfAudio.outputRemoveCallback(this);
            JRTCLog.info(TAG, "setAudioFrameCallback null");
        } else if (mAudioFrameCallback != null) {
            mAudioFrameCallback = callback;
            JRTCLog.info(TAG, "setAudioFrameCallback, callback exit");
        } else {
            // Registration happens before the field is set, so a frame arriving in between sees a
            // null callback and is skipped.
            ZmfAudio.inputAddCallback(this);
            ZmfAudio.outputAddCallback(this);
            mAudioFrameCallback = callback;
            JRTCLog.info(TAG, "setAudioFrameCallback");
        }
    }

    @Override
    public void setVideoFrameCallback(JRTCVideoFrameCallback callback) {
        // Same pattern as audio, except that ZmfVideo returns handles at registration and needs
        // them to unregister. The removal results are only logged, not returned.
        if (callback == null) {
            mVideoFrameCallback = null;
            int captureRemoveResult = ZmfVideo.captureRemoveCallback(mCaptureHandle);
            int renderRemoveResult = ZmfVideo.renderRemoveCallback(mRenderHandle);
            JRTCLog.info(TAG, String.format(Locale.getDefault(),
                    "setVideoFrameCallback captureRemoveResult:%d renderRemoveResult:%d",
                    captureRemoveResult,
                    renderRemoveResult));
        } else if (mVideoFrameCallback != null) {
            mVideoFrameCallback = callback;
            JRTCLog.info(TAG, "setVideoFrameCallback, callback exit");
        } else {
            // The handles are stored before the callback field is assigned, so frames arriving in
            // between are skipped by the null checks in onFrame.
            mCaptureHandle = ZmfVideo.captureAddCallback(this);
            mRenderHandle = ZmfVideo.renderAddCallback(this);
            mVideoFrameCallback = callback;
            JRTCLog.info(TAG, String.format(Locale.getDefault(),
                    "setVideoFrameCallback captureHandle:%d renderHandle:%d",
                    mCaptureHandle, mRenderHandle));
        }
    }

    @Override
    public int startRecording(String channelId, JRTCRecordConfig config) {
        JRTCChannel channel = getChannel(channelId);
        // Unknown channels give ERR_RECORD_NO_CHANNEL rather than ERR_METHOD.
        if (channel == null) {
            JRTCLog.error(TAG, "startRecording channel not find");
            return JRTCErrorCode.ERR_RECORD_NO_CHANNEL;
        }
        int result = channel.startRecording(config);
        if (result == JRTCErrorCode.ERR_NONE) {
            JRTCLog.info(TAG, "startRecording success");
        } else {
            // A failed start is also reported through notifyRecordFailed on the caller's thread,
            // with config.filePath and the numeric result as a string; this path reads config, so
            // it must not be null here.
            JRTCLog.error(TAG, "startRecording failed: %d", result);
            notifyRecordFailed(config.filePath, String.valueOf(result));
        }
        return result;
    }

    @Override
    public int stopRecording(String channelId) {
        // In this class, stop outcomes reach handlers only through the record-stop notifications
        // in onNotify, not from this method.
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "startRecording channel not find");
            return JRTCErrorCode.ERR_RECORD_NO_CHANNEL;
        }
        return channel.stopRecording();
    }

    @Override
    public String getVersionInfo() {
        JRTCLog.info(TAG, "getVersionInfo");
        // Builds one line per component in the form label:version followed by a newline. The first
        // line holds this SDK's version and build string, and the following lines hold versions
        // queried from the Mtc, Zmf and conference libraries.
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append("JRTC:").append(getSdkVersion()).append("(").append("202510161").append(")").append('\n');// NON-NLS
        infoBuilder.append("Mtc:").append(MtcVer.Mtc_GetVersion()).append('\n');// NON-NLS
        infoBuilder.append("Avatar:").append(MtcVer.Mtc_GetAvatarVersion()).append('\n');// NON-NLS
        infoBuilder.append("Grape:").append(Zmf.getVersion()).append('\n');// NON-NLS
        infoBuilder.append("Jsm:").append(MtcConf.Mtc_GetJsmVersion()).append('\n');// NON-NLS
        infoBuilder.append("Lemon:").append(MtcVer.Mtc_GetLemonVersion()).append('\n');// NON-NLS
        return infoBuilder.toString();
    }

    @Override
    public JRTCMediaDeviceCamera getCamera() {
        // The camera and audio-route calls below delegate directly to the media device without any
        // channel lookup, so they act on the single device shared by all channels.
        return mMediaDevice.getCamera();
    }

    @Override
    public List<JRTCMediaDeviceCamera> getAllCameras() {
        return mMediaDevice.getCameras();
    }

    @Override
    public int switchCamera(JRTCMediaDeviceCamera camera) {
        return mMediaDevice.switchCamera(camera);
    }

    @Override
    public int enableAudioOutput(String channelId, boolean enabled) {
        // Unlike enableSpeaker, audio output is toggled per channel and needs a channel id present
        // in mRtcChannels.
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "channel not find");
            return JRTCErrorCode.ERR_METHOD;
        }
        return channel.enableAudioOutput(enabled);
    }

    @Override
    public int enableSpeaker(boolean enable) {
        return mMediaDevice.enableSpeaker(enable);
    }

    @Override
    public int setCameraFocus(float focusX, float focusY) {
        return mMediaDevice.setCameraFocus(focusX, focusY);
    }

    @Override
    public int getCameraMaxZoom() {
        return mMediaDevice.getCameraMaxZoom();
    }

    @Override
    public int setCameraZoom(int factor) {
        return mMediaDevice.setCameraZoom(factor);
    }

    @Override
    public boolean isCameraTorchSupported() {
        return mMediaDevice.isCameraTorchSupported();
    }

    @Override
    public int setCameraTorchOn(boolean enable) {
        return mMediaDevice.setCameraTorchOn(enable);
    }

    @Override
    public int setCameraExposureLevel(int level) {
        return mMediaDevice.setCameraExposureLevel(level);
    }

    @Override
    public int getAudioRoute() {
        return mMediaDevice.getAudioRouteType();
    }

    @Override
    public int setMediaConfig(JRTCMediaConfig config) {
        // A null config is rejected with ERR_METHOD and the previous one stays in place. Otherwise
        // the same object is stored on the engine and on the media device, so later changes to it
        // are seen by both.
        if (config == null) {
            JRTCLog.error(TAG, "setMediaConfig mediaConfig cannot be null");
            return JRTCErrorCode.ERR_METHOD;
        } else {
            mMediaConfig = config;
            mMediaDevice.mediaConfig = config;
            return JRTCErrorCode.ERR_NONE;
        }
    }

    @Override
    public void onNotify(String name, int userdata, String xml) {
        // Parse the notification and report it to the event handlers
        if (!TextUtils.equals(name, "MtcConfVolumeChangedNotification")) {
            JRTCLog.info(TAG, "name=%s cookie:%d info=%s",
                    name,
                    userdata,
                    xml == null ? "" : xml);
        }

        JRTCChannelNotify notify = new JRTCChannelNotify();
        JRTCChannelNotify.Conf msgConf = notify.new Conf(name, xml);

        // A successful join fills the channel from the notification: number, screen sharer and its
        // render id, title, session id, and the quality grade, which is stored as the maximum
        // resolution.
        if (msgConf.type == JRTCChannelNotify.CONF_JOIN_OK) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.joinOk.confId);
            if ((channelImpl == null)) {
                JRTCLog.info(TAG, "Join meeting id does not match");
                return;
            }
            JRTCChannelParticipant item;
            channelImpl.mChannelNumber = msgConf.joinOk.number;
            channelImpl.mScreenUserId = msgConf.joinOk.screenUserId;
            channelImpl.mScreenRenderId = msgConf.joinOk.screenRenderId;
            channelImpl.mTitle = msgConf.joinOk.title;
            channelImpl.mSessionId = msgConf.joinOk.sessionId;
            channelImpl.mMaxResolution = msgConf.joinOk.qualityGrade;
            channelImpl.mChannelInfo.screenUserId = channelImpl.mScreenUserId;
            // Members whose translated role is 3 are treated as the delivery member: only their
            // uri is kept, and they never enter mParticipants. For example, a role with bit 0x100
            // set but neither 0x400 nor 0x200 translates to 3 and is skipped.
            for (JRTCChannelNotify.Conf.Partp partp : msgConf.joinOk.partps) {
                if (translateFromMtcRole(partp.role) == 3) {
                    // filter delivery
                    channelImpl.mDeliveryUri = partp.uri;
                    JRTCLog.info(TAG, "filter delivery");
                    continue;
                }
                // isSelf compares the member's user id with the uid given to joinChannel, and the
                // matching member is kept as mSelfParticipant.
                boolean isSelf = TextUtils.equals(partp.userId, channelImpl.mUid);
                // Every member except the delivery is added to the member list, self included
                item = new JRTCChannelParticipant(isSelf, channelImpl, mMediaDevice);
                item.setUserId(partp.userId);
                item.setRenderId(partp.uri);// The member uri is used as render id
                item.setAudio(this.hasAudioFromMtcRoleState(partp.state));// Audio rights
                item.setVideo(this.hasVideoFromMtcRoleState(partp.state));// Video rights
                item.setType(this.translateFromMtcRole(partp.role));// Member role
                channelImpl.mParticipants.add(item);
                if (item.isSelf()) {
                    channelImpl.mSelfParticipant = item;
                }
            }
            channelImpl.mCustomProperty = msgConf.joinOk.customProperty;
            // Report the join result and the channel info
            notifyJoin(channelImpl, true, JRTCErrorCode.ERR_NONE, false);
            notifyChannelUpdate(channelImpl, false);

            // Report the other members already in the channel
            for (JRTCChannelParticipant participant : channelImpl.mParticipants) {
                // Self is skipped, so onOtherJoined is raised once for each other member present
                // at join time.
                if (!participant.isSelf()) {
                    notifyOtherJoined(channelImpl, participant, false);
                }
            }
        } else if (msgConf.type == JRTCChannelNotify.CONF_JOIN_FAIL) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.joinFail.confId);
            if (channelImpl == null) {
                JRTCLog.info(TAG, "Join meeting id does not match");
                return;
            }
            // The reason is translated and passed on. notifyJoin's runnable then removes the
            // channel from mRtcChannels and sets it idle.
            notifyJoin(channelImpl, false, translateFromMtcReason(msgConf.joinFail.reason), false);
        } else if (msgConf.type == JRTCChannelNotify.CONF_LEAVE) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.leave.confId);
            // A leave is accepted only for the matching channel number. notifyLeave removes the
            // map entry immediately.
            if ((channelImpl == null) || (msgConf.leave.number != channelImpl.mChannelNumber)) {
                return;
            }
            notifyLeave(channelImpl, translateFromMtcReason(msgConf.leave.reason), false);
        } else if (msgConf.type == JRTCChannelNotify.CONF_ADD_PARTICIPANT) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.addParticipant.confId);
            if (channelImpl == null) {
                return;
            }
            if (msgConf.addParticipant.number != channelImpl.mChannelNumber) {
                JRTCLog.error(TAG, "The conference number is wrong.");
                return;
            }
            JRTCChannelNotify.Conf.Partp partp = msgConf.addParticipant.partp;
            // A delivery member joining updates mDeliveryUri and triggers a channel update report
            // instead of an onOtherJoined report.
            if (translateFromMtcRole(partp.role) == 3) {
                // filter delivery
                channelImpl.mDeliveryUri = partp.uri;
                JRTCLog.info(TAG, "filter delivery");
                dealDeliveryJoin(channelImpl);
                return;
            }
            // Members added later are never self here: isSelf is fixed to false, unlike in the
            // member list built at join time.
            JRTCChannelParticipant item = new JRTCChannelParticipant(false, channelImpl, mMediaDevice);
            item.setUserId(partp.userId);
            item.setRenderId(partp.uri);// The member uri is used as render id
            item.setAudio(this.hasAudioFromMtcRoleState(partp.state));// Audio rights
            item.setVideo(this.hasVideoFromMtcRoleState(partp.state));// Video rights
            item.setType(this.translateFromMtcRole(partp.role));// Member role
            channelImpl.mParticipants.add(item);

            // Report the new member
            notifyOtherJoined(channelImpl, item, false);
        } else if (msgConf.type == JRTCChannelNotify.CONF_REMOVE_PARTICIPANT) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.removeParticipant.confId);
            if (channelImpl == null) {
                return;
            }
            if (msgConf.removeParticipant.number != channelImpl.mChannelNumber) {
                JRTCLog.error(TAG, "The conference number is wrong.");
                return;
            }
            // The member is looked up by user id, and an unknown id is logged and ignored. The
            // member is removed from the list before the leave report is posted, and the report
            // still carries the removed participant object.
            JRTCChannelParticipant part = channelImpl.getParticipant(msgConf.removeParticipant.partp.userId);
            if (part == null) {
                JRTCLog.error(TAG, "No such member");
                return;
            }
            channelImpl.mParticipants.remove(part);
            notifyOtherLeft(channelImpl, part, false);
        } else if (msgConf.type == JRTCChannelNotify.CONF_PARTICIPANT_CNANGED) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.participantChanged.confId);
            if (channelImpl == null) {
                return;
            }
            if (msgConf.participantChanged.number != channelImpl.mChannelNumber) {
                JRTCLog.error(TAG, "The conference number is wrong.");
                return;
            }
            JRTCChannelNotify.Conf.ParticipantChanged participantChanged = msgConf.participantChanged;
            JRTCChannelParticipant part = channelImpl.getParticipant(participantChanged.userId);
            if (part == null) {
                JRTCLog.error(TAG, "No such member");
                return;
            }
            // Audio and video rights are recomputed from the state bit mask and the role is
            // translated again, then a single user update is posted.
            part.setAudio(hasAudioFromMtcRoleState(participantChanged.state));
            part.setVideo(hasVideoFromMtcRoleState(participantChanged.state));
            part.setType(translateFromMtcRole(participantChanged.role));

            notifyUserUpdate(channelImpl, part, false);
        } else if (msgConf.type == JRTCChannelNotify.CONF_VOLUME_CHANGED) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.volumeChanged.confId);
            if (channelImpl == null) {
                return;
            }
            if (msgConf.volumeChanged.number != channelImpl.mChannelNumber) {
                JRTCLog.error(TAG, "The conference number is wrong.");
                return;
            }
            JRTCChannelNotify.Conf.VolumeChanged event = msgConf.volumeChanged;
            // Each user's raw volume is put into a bucket by translateFromMtcVolumeStatus. The
            // stored status changes only when the bucket changes, and it is reported only if the
            // channel config enables volume notifications. For example, 35 followed by 45 stays
            // LOW, so nothing is stored or reported.
            Set<String> userSet = event.mapVolume.keySet();
            for (String user : userSet) {
                JRTCChannelParticipant part = channelImpl.getParticipant(user);
                if (part == null) {
                    JRTCLog.error(TAG, "No such member");
                    continue;
                }
                int volumeStatus = translateFromMtcVolumeStatus(event.mapVolume.get(user));
                if (part.getVolumeStatus() != volumeStatus) {
                    part.setVolumeStatus(volumeStatus);
                    if (channelImpl.mChannelConfig.volumeChangeNotify) {
                        notifyVolumeChange(channelImpl, part, false);
                    }
                }
            }
        } else if (msgConf.type == JRTCChannelNotify.CONF_ERROR_EVENT) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.errorEvent.confId);
            if (channelImpl == null) {
                return;
            }
            // On an error event the conference is left first, while the channel is still in the
            // map and not yet idle; notifyLeave then reports the leave and removes the channel.
            leaveChannel(channelImpl.mChannelId);
            notifyLeave(channelImpl, translateFromMtcReason(msgConf.errorEvent.reason), false);
        } else if (msgConf.type == JRTCChannelNotify.CONF_PROP_CNANGED) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.propChange.confId);
            if (channelImpl == null) {
                return;
            }
            // The screen-sharing fields change only when the sharer differs. If the local user was
            // the sharer, channels with a non-empty sharer are counted: with at most one such
            // channel, which is this one, local screen sharing is turned off, and with two or more
            // it is left on.
            if (!TextUtils.equals(channelImpl.mScreenUserId, msgConf.propChange.screenUserId)) {
                if (TextUtils.equals(channelImpl.mUid, channelImpl.mScreenUserId)) {
                    int count = 0;
                    for (JRTCChannelImpl impl : mRtcChannels.values()) {
                        if (!TextUtils.isEmpty(impl.mScreenUserId)) {
                            count++;
                        }
                    }
                    if (count <= 1) {
                        channelImpl.enableScreenShare(false);
                    }
                }
                channelImpl.mScreenRenderId = msgConf.propChange.screenRenderId;
                channelImpl.mScreenUserId = msgConf.propChange.screenUserId;
                channelImpl.mChannelInfo.screenUserId = channelImpl.mScreenUserId;
            }
            // The channel update is posted whether or not the sharer changed.
            notifyChannelUpdate(channelImpl, false);
        } else if (msgConf.type == JRTCChannelNotify.CONF_MESSAGE_RECEIVED) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.messageReceived.confId);
            if (channelImpl == null) {
                return;
            }
            if (msgConf.messageReceived.number != channelImpl.mChannelNumber) {
                JRTCLog.error(TAG, "The conference number is wrong.");
                return;
            }
            // A sender named in the notification takes precedence, and the message is delivered
            // only if that sender is a current participant of the channel.
            String fromUserId = msgConf.messageReceived.fromUserId;
            if (!TextUtils.isEmpty(fromUserId)) {
                if (channelImpl.getParticipant(fromUserId) != null) {
                    // Sender reported by the notification
                    notifyMessageReceived(channelImpl, msgConf.messageReceived.content, fromUserId, false);
                }
            } else {
                try {
                    // Without a named sender, the sender is read from the MESSAGE_SENDER key of
                    // the JSON in the message type; optString gives an empty string when the key
                    // is missing. A type that is not valid JSON drops the message after its stack
                    // trace is printed.
                    JSONObject msgType = new JSONObject(msgConf.messageReceived.type);
                    String senderUserId = msgType.optString("MESSAGE_SENDER");
                    if (channelImpl.getParticipant(senderUserId) != null) {
                        // Fall back to the sender taken from the message type
                        notifyMessageReceived(channelImpl, msgConf.messageReceived.content, senderUserId, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (msgConf.type == JRTCChannelNotify.CONF_NETWORK_STATUSES_CHANGED) {
            JRTCChannelImpl channelImpl = getConfChannel(msgConf.netStatus.confId);
            if (channelImpl == null) {
                return;
            }
            if (msgConf.netStatus.number != channelImpl.mChannelNumber) {
                JRTCLog.error(TAG, "The conference number is wrong.");
                return;
            }
            // Each listed member found in the channel gets its status stored and its own user
            // update. Members that are not found are skipped without logging.
            for (JRTCChannelNotify.Conf.PartpNetStatus status : msgConf.netStatus.partpNetStatusList) {
                JRTCChannelParticipant part = channelImpl.getParticipant(status.userId);
                if (part != null) {
                    part.setNetStatus(status.status);
                    notifyUserUpdate(channelImpl, part, false);
                }
            }
        } else if (msgConf.type == JRTCChannelNotify.CONF_RECORD_START_OK) {
            // Record notifications are not matched to a channel. They are reported at once on the
            // calling thread, without the state checks that the posted reports make.
            notifyRecordStart();
        } else if (msgConf.type == JRTCChannelNotify.CONF_RECORD_START_FAIL ||
                msgConf.type == JRTCChannelNotify.CONF_RECORD_STOP_FAIL ||
                msgConf.type == JRTCChannelNotify.CONF_RECORD_FAIL) {
            notifyRecordFailed(msgConf.record.filePath, msgConf.record.reason);
        } else if (msgConf.type == JRTCChannelNotify.CONF_RECORD_STOP_OK) {
            notifyRecordStop(msgConf.record.filePath);
        } else if (TextUtils.equals(name, "MtcCliConnectOkNotification")) {// Initialization succeeds, distribute ready
            notifyClientInitResult(true, false);
        } else if (TextUtils.equals(name, "MtcCliConnectDidFailNotification")) {// Initialization failed
            // A failed connect leads, inside notifyClientInitResult, to destroy once the handlers
            // have been told.
            notifyClientInitResult(false, false);
        }
    }

    /* Get the corresponding conference from the conference id */
    private JRTCChannelImpl getConfChannel(long confId) {
        // Linear search over the channels in insertion order that returns the first whose mConfId
        // matches, or null. Notifications are routed by conference id, not by channel id.
        for (JRTCChannelImpl channel : mRtcChannels.values()) {
            if (channel.mConfId == confId) {
                return channel;
            }
        }
        return null;
    }

    /* Report the join result */
    void notifyJoin(final JRTCChannelImpl jRtcChannel, final boolean result, final int reason, boolean sync) {
        // Each report method posts a Runnable to JRTCClientThreadImpl and passes the sync flag
        // through; every call made from this class passes false, and the logged value is that same
        // flag.
        JRTCLog.info(TAG, "async:%b notifyJoin", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The state is checked again when the runnable runs, so a join report for a
                // channel that is no longer STATE_JOINING, such as a second result for the same
                // channel, is logged and dropped.
                if (jRtcChannel.mState != STATE_JOINING) {
                    JRTCLog.error(TAG, "Notification join, the status is abnormal %d", jRtcChannel.mState);
                    return;
                }
                JRTCLog.info(TAG, "Join result: %b reason: %d", result, reason);
                if (result) {
                    jRtcChannel.setState(STATE_JOINED, true);
                } else {
                    // A failed join frees the channel id for a new joinChannel before the channel
                    // goes idle and the handlers are told.
                    mRtcChannels.remove(jRtcChannel.mChannelId);
                    jRtcChannel.setState(STATE_IDLE, true);
                }
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onSelfJoined(jRtcChannel.mChannelId, result, reason, jRtcChannel.getSelfUser());
                }
            }
        }, sync);
    }

    /* Report the status of the conference exit */
    void notifyLeave(final JRTCChannelImpl jRtcChannel, final int reason, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyLeave", sync);
        // The map entry is removed at once on the calling thread, not in the runnable, so later
        // notifications for this conference id no longer find the channel even before the report
        // runs. The runnable drops the report if the channel is already idle, so a channel is not
        // reported as left twice.
        mRtcChannels.remove(jRtcChannel.mChannelId);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState == STATE_IDLE) {
                    JRTCLog.error(TAG, "notify leave, the status is abnormal %d", jRtcChannel.mState);
                    return;
                }
                JRTCLog.info(TAG, "leave reason:%d", reason);
                jRtcChannel.setState(STATE_IDLE, true);
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onSelfLeft(jRtcChannel.mChannelId, reason);
                }
            }
        }, sync);
    }

    /* Report status changes */
    void notifySelfJoinStateChange(final JRTCChannelImpl jRtcChannel, final int newState, final int oldState, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifySelfJoinStateChange", sync);
        // Unlike the other channel reports, this one has no state check and always forwards the
        // old and new states.
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCLog.info(TAG, "State change %d->%d", oldState, newState);
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onSelfJoinStateChange(jRtcChannel.mChannelId, newState, oldState);
                }
            }
        }, sync);
    }

    /* Report on conference attribute changes */
    void notifyChannelUpdate(final JRTCChannelImpl jRtcChannel, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyChannelUpdate", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Channel updates reach handlers only while the channel is STATE_JOINED, and the
                // channel info object is passed as it is.
                if (jRtcChannel.mState != STATE_JOINED) {
                    JRTCLog.error(TAG, "Attribute change, conference status is abnormal");
                    return;
                }
                JRTCLog.info(TAG, "Attribute change");
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onChannelUpdate(jRtcChannel.mChannelId, jRtcChannel.mChannelInfo);
                }
            }
        }, sync);
    }

    /* Notify users that someone has joined the meeting */
    private void notifyOtherJoined(final JRTCChannelImpl jRtcChannel, final JRTCChannelParticipant participant, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyOtherJoined", sync);
        // Like the member reports after it, the event is dropped unless the channel is
        // STATE_JOINED when the runnable runs; the participant is converted through getUserInfo
        // for each handler.
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != STATE_JOINED) {
                    JRTCLog.error(TAG, "User joins, the conference status is abnormal.");
                    return;
                }
                JRTCLog.info(TAG, "User joins %s", participant.getUserId());
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onOtherJoined(jRtcChannel.mChannelId, jRtcChannel.getUserInfo(participant));
                }
            }
        }, sync);
    }

    /* Notify the user that someone has left the conference */
    private void notifyOtherLeft(final JRTCChannelImpl jRtcChannel, final JRTCChannelParticipant participant, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyOtherLeft", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != STATE_JOINED) {
                    JRTCLog.error(TAG, "The user leaves, the conference status is abnormal.");
                    return;
                }
                JRTCLog.info(TAG, "User leaves %s", participant.getUserId());
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onOtherLeft(jRtcChannel.mChannelId, jRtcChannel.getUserInfo(participant));
                }
            }
        }, sync);
    }

    /* Notify user changes */
    void notifyUserUpdate(final JRTCChannelImpl jRtcChannel, final JRTCChannelParticipant participant, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyUserUpdate", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != STATE_JOINED) {
                    JRTCLog.error(TAG, "User update, conference status is abnormal");
                    return;
                }
                // A participant removed from the channel between posting and running is not
                // reported.
                if (!jRtcChannel.mParticipants.contains(participant)) {
                    return;
                }
                JRTCLog.info(TAG, "User update %s", participant.getUserId());
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onUserUpdate(jRtcChannel.mChannelId, jRtcChannel.getUserInfo(participant));
                }
            }
        }, sync);
    }

    /* Notify the incoming message */
    private void notifyMessageReceived(final JRTCChannelImpl jRtcChannel, final String content, final String fromUserId, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyMessageReceived", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != STATE_JOINED) {
                    JRTCLog.error(TAG, "Received a message, the conference status is abnormal");
                    return;
                }
                JRTCLog.info(TAG, "Received message sent by: %s content: %s", fromUserId, content);
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onMessageReceived(jRtcChannel.mChannelId, fromUserId, content);
                }
            }
        }, sync);
    }

    /* User volume notification */
    private void notifyVolumeChange(final JRTCChannelImpl jRtcChannel, final JRTCChannelParticipant participant, boolean sync) {
        // The volume is read from the participant here for the log and again when the runnable
        // runs, so handlers receive the status that is current at run time.
        JRTCLog.info(TAG, "volume change %s volume:%d", participant.getUserId(), participant.getVolumeStatus());
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != STATE_JOINED) {
                    JRTCLog.error(TAG, "volume change, the conference status is abnormal");
                    return;
                }
                JRTCLog.info(TAG, "volume change %s volume:%d", participant.getUserId(), participant.getVolumeStatus());
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onVolumeChange(jRtcChannel.mChannelId, participant.getUserId(), participant.getVolumeStatus());
                }
            }
        }, sync);
    }

    /* A delivery member joined: refresh the channel info */
    private void dealDeliveryJoin(final JRTCChannelImpl jRtcChannel) {
        notifyChannelUpdate(jRtcChannel, false);
    }

    @Override
    public void onZmfNotify(String name, int userdata, String info) {
        // Media notifications with a null or empty name are ignored. The rest are parsed by
        // JRTCNotify.Media, and every type except audio errors is reported for the canvas that
        // owns the render id.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        JRTCLog.info(TAG, "name=%s cookie:%d info=%s",
                name,
                userdata,
                info == null ? "" : info);

        JRTCNotify notify = new JRTCNotify();
        JRTCNotify.Media msgMedia = notify.new Media(name, info);
        if (msgMedia.type == JRTCNotify.MEDIA_TYPE_RENDER_RECEIVED) {
            notifyRenderReceived(msgMedia.renderReceived.renderId, false);
        } else if (msgMedia.type == JRTCNotify.MEDIA_TYPE_RENDER_START) {
            notifyRenderStart(msgMedia.renderStart.renderId, false);
        } else if (msgMedia.type == JRTCNotify.MEDIA_TYPE_VIDEO_ERROR) {
            notifyVideoError(msgMedia.videoError.renderId, false);
        } else if (msgMedia.type == JRTCNotify.MEDIA_TYPE_AUDIO_ERROR) {
            // An audio error is handled in place by restarting audio rather than reported.
            mMediaDevice.restartAudio();
        }
    }

    /* Key frames */
    void notifyNeedKeyFrame() {
        // Called directly rather than posted, so the handlers run on whichever thread calls this
        // method.
        JRTCLog.info(TAG, "need key frame");
        for (JRTCEventHandler handler : mCallbacks) {
            handler.onNeedKeyFrame();
        }
    }

    /* Camera change */
    void notifyCameraUpdate(boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyCameraUpdate", sync);
        // Before handlers hear of the camera change, each channel whose config publishes local
        // video rebinds the camera if needed, so handlers see the channels already bound.
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCLog.info(TAG, "Camera change");
                for (JRTCChannelImpl channel : mRtcChannels.values()) {
                    if (channel.mChannelConfig.publishLocalVideo) {
                        channel.bindCameraIfNeed();
                    }
                }
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onCameraUpdate();
                }
            }
        }, sync);
    }

    /* Audio output channel change */
    void notifyAudioOutputTypeChange(final int audioType, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyAudioOutputTypeChange", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCLog.info(TAG, "audio route change " + audioType);
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onAudioOutputTypeChange(audioType);
                }
            }
        }, sync);
    }

    /*Render data received*/
    private void notifyRenderReceived(final String renderId, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyRenderReceived", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The render id from Zmf is resolved to a canvas through the media device; ids
                // without a canvas are logged and not reported. The same lookup guards the render
                // start and video error reports.
                JRTCVideoCanvas canvas = mMediaDevice.getCanvasByRenderId(renderId);
                if (canvas == null) {
                    JRTCLog.error(TAG, "Render object not found");
                    return;
                }
                JRTCLog.info(TAG, "Received rendering data " + renderId);
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onRenderReceived(canvas);
                }
            }
        }, sync);
    }

    /*start rendering*/
    private void notifyRenderStart(final String renderId, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyRenderStart", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCVideoCanvas canvas = mMediaDevice.getCanvasByRenderId(renderId);
                if (canvas == null) {
                    JRTCLog.error(TAG, "Render object not found");
                    return;
                }
                JRTCLog.info(TAG, "Start of rendering");
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onRenderStart(canvas);
                }
            }
        }, sync);
    }

    /* Open video failed */
    private void notifyVideoError(final String renderId, boolean sync) {
        JRTCLog.info(TAG, "async:%b notifyVideoError", sync);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCVideoCanvas canvas = mMediaDevice.getCanvasByRenderId(renderId);
                if (canvas == null) {
                    JRTCLog.error(TAG, "Render object not found");
                    return;
                }
                JRTCLog.info(TAG, "video error");
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onVideoError(canvas);
                }
            }
        }, sync);
    }

    /* Client initialized */
    private void notifyClientInitResult(final boolean result, boolean sync) {
        JRTCLog.info(TAG, "notifyClientInitResult  result:%b", result);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Handlers are told first and destroy runs afterwards in the same runnable.
                // Because destroy clears mCallbacks, this order keeps the failure report from
                // being lost.
                for (JRTCEventHandler handler : mCallbacks) {
                    handler.onClientInitResult(result);
                }
                if (!result) {
                    destroy();// Release the engine object
                }
            }
        }, sync);
    }

    /* started record */
    private void notifyRecordStart() {
        JRTCLog.info(TAG, "notifyRecordOk");
        // The three record reports below run directly on the caller's thread, unlike the posted
        // channel reports.
        for (JRTCEventHandler handler : mCallbacks) {
            handler.onRecordStart();
        }
    }

    /* record stopped */
    private void notifyRecordStop(String filePath) {
        JRTCLog.info(TAG, "notifyRecordStop");
        for (JRTCEventHandler handler : mCallbacks) {
            handler.onRecordStop(filePath);
        }
    }

    /* record failed */
    private void notifyRecordFailed(String filePath, String reasonCode) {
        // Used both for failed record notifications and for a failed startRecording call; in the
        // latter case the reason is the numeric error code as a string.
        JRTCLog.info(TAG, "notifyRecordFailed");
        for (JRTCEventHandler handler : mCallbacks) {
            handler.onRecordFailed(filePath, reasonCode);
        }

    }

    /* Network type changed: pass it on to the Mtc engine */
    @Override
    public void onNetChange(int newNetType, int oldNetType) {
        JRTCLog.info(TAG, "onNetChange");
        JRTCParam.Net param = new JRTCParam.Net();
        param.type = JRTCParam.Net.CHANGE;
        // Both the new and the old JRTC network types are translated before the change is passed
        // on. Types other than mobile, Wi-Fi and Ethernet become MTC_ANET_UNAVAILABLE.
        param.newNetType = translateToMtcNetType(newNetType);
        param.oldNetType = translateToMtcNetType(oldNetType);
        MtcEngine.getInstance().netChange(param);
    }

    @Override
    public void onAudioInputFrame(String engine, int index, int channels, ByteBuffer buffer, int rate, int bits, int numbers) {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if setAudioFrameCallback clears the field meanwhile.
        JRTCAudioFrameCallback callback = this.mAudioFrameCallback;
        if (callback != null) {
            callback.onAudioInputFrame(engine, index, channels, buffer, rate, bits, numbers);
        }
    }

    @Override
    public void onAudioOutputFrame(String engine, int index, int channels, ByteBuffer buffer) {
        JRTCAudioFrameCallback callback = this.mAudioFrameCallback;
        if (callback != null) {
            callback.onAudioOutputFrame(engine, index, channels, buffer);
        }
    }

    @Override
    public boolean onFrame(String engine, int index, int rate, int bytes, int[] format, ByteBuffer buffer) {
        // Capture frames are passed to onVideoCaptureFrame with the format array as delivered, and
        // true is returned whether or not a callback is set.
        JRTCVideoFrameCallback callback = this.mVideoFrameCallback;
        if (callback != null) {
            callback.onVideoCaptureFrame(engine, index, rate, bytes, format, buffer);
        }
        return true;
    }

    @Override
    public boolean onFrame(String engine, int index, int rate, int bytes, int format, int rgb, ByteBuffer buffer, int mirror) {
        // Render frames are passed to onVideoRenderFrame together with the format, rgb and mirror
        // values, and true is returned whether or not a callback is set.
        JRTCVideoFrameCallback callback = this.mVideoFrameCallback;
        if (callback != null) {
            callback.onVideoRenderFrame(engine, index, rate, bytes, format, rgb, buffer, mirror);
        }
        return true;
    }

    /* Get audio permissions from current role state */
    private boolean hasAudioFromMtcRoleState(int state) {
        // Bit mask test: the state grants audio whenever the MTC_CONF_STATE_AUDIO bit is set,
        // regardless of the other bits; the video check below works the same way.
        return (state & MtcConfConstants.MTC_CONF_STATE_AUDIO) > 0;
    }

    /* Get video permissions from current role state */
    private boolean hasVideoFromMtcRoleState(int state) {
        return (state & MtcConfConstants.MTC_CONF_STATE_VIDEO) > 0;
    }

    /* Convert error conversion from mtc */
    private int translateFromMtcReason(int reason) {
        // Folds Mtc reason codes into JRTC codes through a table. Both 0 and 2001 become 0,
        // several codes share one result (2602 through 2606 all give 14), and any code not listed,
        // such as 2500, becomes 100.
        switch (reason) {
            case 0:
            case 2001:
                return 0;
            case 2005:
            case 2106:
                return 104;
            case 2103:
                return 102;
            case 2108:
                return 103;
            case 2601:
                return 11;
            case 2602:
            case 2603:
            case 2604:
            case 2605:
            case 2606:
                return 14;
            case 2607:
                return 13;
            case 2608:
                return 15;
            default:
                return 100;
        }
    }

    /* Convert permission mapping from mtc */
    private int translateFromMtcRole(int role) {
        // Bits are tested from highest to lowest, so the highest set bit among 0x400, 0x200 and
        // 0x100 decides. For example, 0x600 gives 1, 0x300 gives 2, 0x100 gives 3, and a role with
        // none of these bits gives 0. The value 3 is the one onNotify treats as the delivery
        // member.
        if ((role & 0x400) > 0) {
            return 1;
        } else if ((role & 0x200) > 0) {
            return 2;
        } else if ((role & 0x100) > 0) {
            return 3;
        } else {
            return 0;
        }
    }


    /* Translated from mtc to jrtc volume status */
    private int translateFromMtcVolumeStatus(int volume) {
        // Puts a raw volume into a bucket: below 30 is zero, 30 to 49 low, 50 to 69 mid and 70 to
        // 79 high. For example, 65 gives VOLUME_STATUS_MID and 80 gives VOLUME_STATUS_TOO_HIGH;
        // any value outside 0 to 79 lands in the last branch.
        if (volume >= 0 && volume < 30) {
            return VOLUME_STATUS_ZERO;
        } else if (volume >= 30 && volume < 50) {
            return VOLUME_STATUS_LOW;
        } else if (volume >= 50 && volume < 70) {
            return VOLUME_STATUS_MID;
        } else if (volume >= 70 && volume < 80) {
            return VOLUME_STATUS_HIGH;
        } else {
            return VOLUME_STATUS_TOO_HIGH;
        }
    }

    /* Translated from jrtc to mtc network type */
    private int translateToMtcNetType(int jrtcNetType) {
        // Only the mobile, Wi-Fi and Ethernet types have Mtc counterparts; every other value is
        // reported as unavailable.
        if (jrtcNetType == MOBILE) {
            return MtcCliConstants.MTC_ANET_MOBILE;
        } else if (jrtcNetType == WIFI) {
            return MtcCliConstants.MTC_ANET_WIFI;
        } else if (jrtcNetType == ETHERNET) {
            return MtcCliConstants.MTC_ANET_ETHERNET;
        } else {
            return MtcCliConstants.MTC_ANET_UNAVAILABLE;
        }
    }

    /* Translate from jrtc to mtc logs */
    private int translateToMtcSdkLog(int logLevel) {
        // Levels 0, 1 and 2 pass through unchanged; every other value, such as 7 or -1, becomes 3.
        if (logLevel == 0) {
            return 0;
        } else if (logLevel == 1) {
            return 1;
        } else if (logLevel == 2) {
            return 2;
        } else {
            return 3;
        }
    }
}
