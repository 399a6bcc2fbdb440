/*
 * Groups plain parameter holders, one static nested class per conference operation such as join,
 * leave, media control, messaging, role and state changes, statistics and recording. The classes
 * have no behaviour: callers fill the public fields and pass the object on. Most holders identify
 * their conference by a long confId.
 */
package com.zenrimex.cloud.jrtc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

class JRTCChannelParam {

    public static class ConfJoin {
        public String channelId;
        public int timeout;
        public String resolutionInfo;
        /**
         * Defaults to "" rather than null, so a join request with no display name set still
         * carries a non-null value.
         */
        public String displayName = "";
        public float imageRatio = 1.78F;
        public String licenseKey;
        public boolean square;
        public int defaultBitrate;
        public int maxBitrate;
        public int frameRate;
        public int maxResolution;
        public int degradationMode;
        public boolean video;
        public boolean localVideo;
        public boolean localAudio;
        public int heartbeatTimeout;
        public int heartbeatTime;
        public int capacity;
        public int customState;
        public int customRole;
        public String password;
        public int regionId;
    }

    public static class ConfJoinEx {
        public String confUri;
        public String displayName;
        public int role;
        public String password;
    }

    public static class ConfLeave {
        /**
         * Source-only marker for type, which takes LEAVE or TERMINATE; it is not present or
         * checked at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }

        public static final int LEAVE = 0;
        public static final int TERMINATE = 1;

        /**
         * Unlike the other fields this one is package-private, so only code in this package can
         * set whether the request leaves or terminates.
         */
        @Type
        int type;
        public long confId;
    }

    public static class ConfCancel {
        public long confId;
    }

    public static class ConfMedia {
        /**
         * Values for type, which selects the media action this holder describes; 6 and 7 are not
         * among them. Which of the other fields matter depends on the chosen type.
         */
        public static final int LOCAL_AUDIO = 0;
        public static final int LOCAL_VIDEO = 1;
        public static final int LOCAL_ALL = 2;
        public static final int REQUEST_VIDEO = 3;
        public static final int BIND_CAMERA = 4;
        public static final int LOCAL_AUDIO_OUT = 5;
        public static final int SCREEN_SHARE = 8;
        public static final int SELF_VIDEO_RATIO = 9;
        public static final int SUBSCRIBE_PARTICIPANT_AUDIO = 10;
        public static final int LOCAL_AUDIO_MUTE = 11;

        @ConfMediaType
        public int type;
        @Retention(RetentionPolicy.SOURCE)
        public @interface ConfMediaType {
        }

        public long confId;
        public boolean on;
        public String camera;
        public String uri;
        public int pictureSize;
        public int pictureWidth;
        public int pictureHight;
        public float ratio;
        public String userId;
        public int frameRate;
        public int screenShareFrameRate;
        public int screenShareBitrate;
        public int screenShareResolution;
        public String recordParam;
    }

    public static class ConfCommand {
        public long confId;
        public String name;
        public String param;
    }

    public static class ConfMessage {
        public long confId;
        public String toUserID;
        public String type;
        public String content;
    }

    public static class ConfCustomProperty {
        public long confId;
        public String customProperty;
    }

    public static class ConfInviteSipUser {
        public String callerNum;
        public String userId;
        public String password = "123456";
        public String param;
        public int channelNumber;
        public String coreNetId;

    }


    public static class ConfSetAdaptiveAspect {
        public long confId;
        public float ratio;
    }

    /**
     * Each value field is paired with a mask field of the same kind, one pair for the built-in
     * role and one for the custom role.
     */
    public static class ConfSetRole {
        public long confId;
        public String userId;
        public int maskRole;
        public int role;
        public int maskCustomRole;
        public int customRole;
    }

    /**
     * Same layout as ConfSetRole, with one state pair and one custom-state pair.
     */
    public static class ConfSetState {
        public long confId;
        public String userId;
        public int maskState;
        public int state;
        public int maskCustomState;
        public int customState;
    }

    public static class ConfKick {
        public long confId;
        public String userId;
    }

    public static class ConfStatistics {
        public long confId;
        /**
         * Starts as an empty list so callers can add entries without a null check.
         */
        public List<String> parts = new ArrayList<>();
    }

    public static class ConfRecord {
        public long confId;
        public int frameRate;
        public int width;
        public int height;
        public boolean audio;
        public boolean video;
        public String filePath;
    }
}
