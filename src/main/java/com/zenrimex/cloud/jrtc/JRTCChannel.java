/*
 * Package-private contract for one channel session: join with a JRTCChannelConfig and leave,
 * publish or mute local media, share the screen, play and request remote video, subscribe to
 * participant audio, send messages, record, and report statistics.
 */
package com.zenrimex.cloud.jrtc;

abstract class JRTCChannel {
    static final String TAG = "JRTCEngine";

    abstract int joinChannel(JRTCChannelConfig config);

    abstract int leaveChannel();

    abstract int publishVideoStream(boolean publish);

    abstract int publishAudioStream(boolean publish);

    /**
     * Returns a canvas to render into instead of a result code, as playVideoStream does.
     */
    abstract JRTCVideoCanvas startScreenShareVideo(int width, int height);

    abstract void stopScreenShareVideo();

    abstract JRTCVideoCanvas playVideoStream(String userId, boolean isScreen, int width, int height);

    abstract int muteLocalAudioStream(boolean mute);

    abstract int subscribeParticipantAudio(String userId, boolean subscribe);

    abstract int sendMessage(String streamName, String message);

    abstract int startRecording(JRTCEngine.JRTCRecordConfig config);

    abstract int stopRecording();

    abstract int enableScreenShare(boolean start, JRTCEngine.ScreenShareParam param);

    abstract int enableAudioOutput(boolean enable);

    /**
     * pictureSize is an int code passed by the caller; the contract fixes no range for it.
     */
    abstract int requestVideo(JRTCChannelParticipant participant, int pictureSize);

    abstract String getStatistics();
}
