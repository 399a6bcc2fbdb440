/*
 * Mutable holder for a channel's local audio and video mute flags, its audio output flag and a
 * screen-share user id; toString prints each field.
 */
package com.zenrimex.cloud.jrtc;

public class ChannelInfo {
    public boolean muteLocalAudioStream;
    public boolean muteLocalVideoStream;
    public boolean audioOutput;
    public String screenUserId;

    @Override
    public String toString() {
        return "ChannelInfo{" +
                "muteLocalAudioStream=" + muteLocalAudioStream +
                ", muteLocalVideoStream=" + muteLocalVideoStream +
                ", audioOutput=" + audioOutput +
                ", screenUserId='" + screenUserId + '\'' +
                '}';
    }
}
