/*
 * Holds plain parameter bundles, one mutable static nested class per kind of request such as init,
 * login, logout, audio and camera handling, rendering, snapshots and focus. They carry no logic;
 * callers fill the fields, and a few classes define int codes for their type field.
 */
package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.view.SurfaceView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class JRTCParam {

    public static class Init {
        public String appKey;
        public String serverAddress;
        public String sdkInfoDir;
        public String sdkLogDir;
        public int sdkLogLevel;
        public boolean needLoadLibrary;
        public boolean isEncrypt;
        public Context context;
    }

    public static class Net {

        @Retention(RetentionPolicy.SOURCE)
        public @interface NetType {
        }

        /**
         * CHANGE is the only code defined for type; oldNetType and newNetType carry the network
         * kinds before and after.
         */
        public static final int CHANGE = 0;

        // CHANGE
        public int type;

        public int oldNetType;

        public int newNetType;
    }

    public static class Log {

        @Retention(RetentionPolicy.SOURCE)
        public @interface LogType {
        }

        /**
         * Severity codes for type, 0 to 2.
         */
        public static final int INFO = 0;
        public static final int ERROR = 1;
        public static final int DEBUG = 2;

        // the type for log
        public int type;
        public String log;
    }

    public static class Login {
        public boolean relogin;
        public String username;
        public String password;
        public String appkey;
        public String server;
        public String proxy;
        public String deviceId;
        public String terminalType;
        /**
         * Defaults: timeout 60 and stsEnable true unless the caller overwrites them; relogin and
         * autoCreate default to false.
         */
        public int timeout = 60;
        public boolean stsEnable = true;
        public boolean autoCreate;
    }

    public static class Logout {
        /**
         * Defaults to 2, far shorter than the login timeout of 60.
         */
        public int timeout = 2;
    }

    public static class UeProperty {
        public String name;
    }

    public static class OnlineMessage {
        public String userId;
        public String content;
    }

    public static class AudioDeal {
        public boolean start;
        public String inputDevice;
        public String outputDevice;
        public int inputSamplingRate;
        public int inputChannelNumber;
        public int outputSamplingRate;
        public int outputChannelNumber;
        public int aecType;
        public int agcType;
        public boolean autoStartAudioInputDevice;
        public boolean autoStartAudioOutputDevice;
    }

    public static class CameraDeal {
        @Retention(RetentionPolicy.SOURCE)
        public @interface CameraDealType {
        }

        /**
         * Codes stored in type; width, height, framerate and angle default to 0 when unset.
         */
        public static final int START = 0;
        public static final int STOP = 1;
        public static final int SWITCH = 2;

        public SurfaceView view;
        public String camera;
        // START, STOP, SWITCH
        public int type;
        public int width;
        public int height;
        public int framerate;
        public int angle;
        public int callId;

        public String switchedCamera;
    }

    public static class RenderDeal {
        @Retention(RetentionPolicy.SOURCE)
        public @interface RenderDealType {
        }

        /**
         * Codes stored in type, 0 to 3; autoRotate and renderType default to false and 0.
         */
        public static final int START = 0;
        public static final int STOP = 1;
        public static final int REPLACE = 2;
        public static final int ROTATE = 3;

        public SurfaceView view;
        // START, STOP, REPLACE, ROTATE
        public int type;
        public int angle;
        public boolean autoRotate;
        public String oldVideoSource;
        public String videoSource;
        public int renderType;
    }

    public static class Snapshot {
        /**
         * These fields have package access, unlike most here, so only code in this package can
         * fill a snapshot request.
         */
        String videoSource;
        int width;
        int height;
        String filePath;
    }

    public static class Focus {
        /**
         * Package access like Snapshot, while view and videoSource are public.
         */
        float xPercent;
        float yPercent;
        public SurfaceView view;
        public String videoSource;
    }

    public static class RenderFreeze {
        public String videoSource;
        public boolean enable;
        public SurfaceView view;
    }

    public static class RenderEffect {
        public String videoSource;
        public int enEffectType;
        public String strJson;
        /**
         * Extra arguments passed as an untyped array; null when the caller sets none.
         */
        public Object[] extraObjs;
        public SurfaceView view;
    }

}
