/*
 * Mutable settings for joining a channel, with defaults: both local streams published, capacity
 * 16, quality kept first under degradation, 24 fps, heartbeat 20 and timeout 60, plus toString for
 * logging.
 */
package com.zenrimex.cloud.jrtc;

public class JRTCChannelConfig {
    /**
     * The two values accepted for degradationMode.
     */
    public static final int MAINTAIN_QUALITY = 0;
    public static final int MAINTAIN_FRAMERATE = 1;
    public boolean publishLocalAudio = true;
    public boolean publishLocalVideo = true;
    public int capacity = 16;
    public int degradationMode = MAINTAIN_QUALITY;
    public int maxResolution = 0;
    public int heartbeatTime = 20;
    public int heartbeatTimeout = 60;
    public int frameRate = 24;
    /**
     * 1.78 is close to 16/9, which is 1.777 rounded up.
     */
    public float videoRatio = 1.78f;
    public int defaultBitrate = 0;
    /**
     * Empty by default; toString prints it between single quotes.
     */
    public String customVideoResolution = "";
    public boolean volumeChangeNotify;

    /**
     * Always returns null in this class.
     */
    public String getLicenseKey() {
        return null;
    }

    @Override
    public String toString() {
        return "JRTCChannelConfig{" +
                ", publishLocalAudio=" + publishLocalAudio +
                ", publishLocalVideo=" + publishLocalVideo +
                ", capacity=" + capacity +
                ", degradationMode=" + degradationMode +
                ", maxResolution=" + maxResolution +
                ", heartbeatTime=" + heartbeatTime +
                ", heartbeatTimeout=" + heartbeatTimeout +
                ", frameRate=" + frameRate +
                ", videoRatio=" + videoRatio +
                ", defaultBitrate=" + defaultBitrate +
                ", customVideoResolution='" + customVideoResolution + '\'' +
                ", volumeChangeNotify=" + volumeChangeNotify +
                '}';
    }
}
