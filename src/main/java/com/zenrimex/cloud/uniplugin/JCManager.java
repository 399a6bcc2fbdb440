/*
 * Keeps a single process-wide engine and its advanced module, and turns the argument objects from
 * JCEngine into engine calls. initSDK creates the engine and stores both references in fields.
 * Every other operation uses those fields without a null check, except unInitSDK and the three
 * logging helpers, so initSDK must succeed first. Each translator reads named keys from the JSON
 * object and copies optional values onto the engine's config objects only when they are present,
 * leaving the engine's defaults otherwise. Audio payloads are copied into direct ByteBuffers
 * before they are handed to the advanced module.
 */
package com.zenrimex.cloud.uniplugin;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrimex.cloud.jrtc.JRTCAdvanced;
import com.zenrimex.cloud.jrtc.JRTCChannelConfig;
import com.zenrimex.cloud.jrtc.JRTCEngine;
import com.zenrimex.cloud.jrtc.JRTCEventHandler;
import com.zenrimex.cloud.jrtc.JRTCMediaConfig;
import com.zenrimex.cloud.jrtc.JRTCMediaDeviceCamera;
import com.taobao.weex.WXSDKInstance;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class JCManager {
    private final static String TAG = "uni_app";
    /**
     * Holder idiom: LazyHolder is initialized, and the instance created, the first time
     * getInstance runs. The JVM's class initialization guarantees this happens once across
     * threads.
     */
    private static final class LazyHolder {
        private static final JCManager instance = new JCManager();
    }
    private JCManager() {
    }

    public final static JCManager getInstance() {
        return LazyHolder.instance;
    }

    private int QINIU = 0;
    private int ALIOSS = 1;
    /**
     * Set by initSDK and shared by every caller of the singleton; unInitSDK destroys the engine
     * but leaves this reference in place.
     */
    protected JRTCEngine engine;
    // 高级模块
    protected JRTCAdvanced advanced;

    private byte[] _spkTmpBuf;

    /**
     * Builds the engine config from the optional "engineConfig" object, creates the engine with
     * the given handler, fetches its advanced module, then applies "mediaConfig" if present.
     * JCEngine reports the returned engine to JavaScript as a boolean.
     */
    public JRTCEngine initSDK(WXSDKInstance instance, JSONObject args, JRTCEventHandler handler) {

        String appKey = args.getString("appKey");

        JRTCEngine.JRTCEngineConfig config = new JRTCEngine.JRTCEngineConfig(instance.getContext());
        JSONObject engineConfig = args.getJSONObject("engineConfig");
        if (engineConfig != null) {
            // Only present values override the config default; getInteger yields null for a
            // missing key.
            Integer sdkLogLevel = engineConfig.getInteger("sdkLogLevel");
            if (sdkLogLevel != null) {
                config.sdkLogLevel = engineConfig.getInteger("sdkLogLevel");
            }


            String sdkInfoDir = engineConfig.getString("sdkInfoDir");
            // Empty values and the literal "log" leave the default directory in place, so
            // {"sdkLogDir":"log"} keeps the engine's own default.
            if (!TextUtils.isEmpty(sdkInfoDir) && !sdkInfoDir.equals("log")) {
                config.sdkInfoDir = sdkInfoDir;
            }
            String sdkLogDir = engineConfig.getString("sdkLogDir");
            if (!TextUtils.isEmpty(sdkLogDir) && !sdkLogDir.equals("log")) {
                config.sdkLogDir = engineConfig.getString("sdkLogDir");
            }

            String serverAddress = engineConfig.getString("serverAddress");
            if (!TextUtils.isEmpty(serverAddress)) {
                config.serverAddress = serverAddress;
            }
            // Unlike the fields above, isEncrypt is always assigned: getBooleanValue turns a
            // missing key into false.
            config.isEncrypt = engineConfig.getBooleanValue("isEncrypt");
        }
        engine = JRTCEngine.createEngine(instance.getContext(), appKey, handler, config);
        // 高级模块
        advanced = engine.getAdvanced();
        // Deserialized by fastjson into JRTCMediaConfig and applied only after the engine exists,
        // since it goes through engine.setMediaConfig; with no engineConfig it is skipped.
        JRTCMediaConfig mediaConfig = engineConfig == null ? null : engineConfig.getObject("mediaConfig", JRTCMediaConfig.class);
        if (mediaConfig != null) {
            engine.setMediaConfig(mediaConfig);
        }

        return engine;
    }

    /**
     * Logs and returns when no engine was created; otherwise destroys it without clearing the
     * field.
     */
    public void unInitSDK() {
        if (engine == null) {
            Log.e(TAG, "engine is not init");
            return;
        }
        engine.destroy();
    }

    public void enableSpeaker(JSONObject args) {
        // getBoolean returns a Boolean that is unboxed here, so a missing "enable" throws
        // NullPointerException instead of defaulting. The same holds for the "publish", "enable"
        // and "play" keys in the channel methods below, while methods using getBooleanValue
        // default to false.
        boolean enable = args.getBoolean("enable");
        engine.enableSpeaker(enable);
    }

    /**
     * Starts from a default JRTCChannelConfig and overwrites each field only when "channelConfig"
     * supplies it. So {"channelConfig":{"frameRate":15}} changes the frame rate and keeps every
     * other default. channelId, uid and token are passed through as read, null when missing.
     */
    public int joinChannel(JSONObject args) {

        JRTCChannelConfig channelConfig = new JRTCChannelConfig();

        String channelId = args.getString("channelId");
        String uid = args.getString("uid");
        String token = args.getString("token");
        JSONObject channelConfigJSON = args.getJSONObject("channelConfig");
        if (channelConfigJSON != null) {
            Boolean publishLocalAudio = channelConfigJSON.getBoolean("publishLocalAudio");
            Boolean publishLocalVideo = channelConfigJSON.getBoolean("publishLocalVideo");
            Integer capacity = channelConfigJSON.getInteger("capacity");
            Integer degradationMode = channelConfigJSON.getInteger("degradationMode");
            Integer maxResolution = channelConfigJSON.getInteger("maxResolution");
            Integer heartbeatTime = channelConfigJSON.getInteger("heartbeatTime");
            Integer heartbeatTimeout = channelConfigJSON.getInteger("heartbeatTimeout");
            Integer frameRate = channelConfigJSON.getInteger("frameRate");
            Float videoRatio = channelConfigJSON.getFloat("videoRatio");
            Integer defaultBitrate = channelConfigJSON.getInteger("defaultBitrate");
            String customVideoResolution = channelConfigJSON.getString("customVideoResolution");
            Boolean volumeChangeNotify = channelConfigJSON.getBoolean("volumeChangeNotify");
            String password = channelConfigJSON.getString("password");

            if (capacity != null) {
                channelConfig.capacity = capacity;
            }
            if (degradationMode != null) {
                channelConfig.degradationMode = degradationMode;
            }
            if (maxResolution != null) {
                channelConfig.maxResolution = maxResolution;
            }
            if (heartbeatTime != null) {
                channelConfig.heartbeatTime = heartbeatTime;
            }
            if (heartbeatTimeout != null) {
                channelConfig.heartbeatTimeout = heartbeatTimeout;
            }
            if (frameRate != null) {
                channelConfig.frameRate = frameRate;
            }
            if (videoRatio != null) {
                channelConfig.videoRatio = videoRatio;
            }
            if (defaultBitrate != null) {
                channelConfig.defaultBitrate = defaultBitrate;
            }
            if (customVideoResolution != null) {
                channelConfig.customVideoResolution = customVideoResolution;
            }
            if (volumeChangeNotify != null) {
                channelConfig.volumeChangeNotify = volumeChangeNotify;
            }
            if (publishLocalAudio != null) {
                channelConfig.publishLocalAudio = publishLocalAudio;
            }
            if (publishLocalVideo != null) {
                channelConfig.publishLocalVideo = publishLocalVideo;
            }
        }

        return engine.joinChannel(channelId, uid, token, channelConfig);
    }

    public int leaveChannel(JSONObject args) {
        String channelId = args.getString("channelId");
        return engine.leaveChannel(channelId);
    }

    public int publishLocalAudioStream(JSONObject args) {
        boolean publish = args.getBoolean("publish");
        String channelId = args.getString("channelId");
        return engine.publishLocalAudioStream(channelId, publish);
    }

    public int enableAudioOutput(JSONObject args) {
        boolean enable = args.getBoolean("enable");
        String channelId = args.getString("channelId");
        return engine.enableAudioOutput(channelId, enable);
    }

    public String getStatistics(JSONObject args) {
        String channelId = args.getString("channelId");
        return engine.getStatistics(channelId);
    }

    public int playRemoteAudioStream(JSONObject args) {
        boolean play = args.getBoolean("play");
        String uid = args.getString("uid");
        String channelId = args.getString("channelId");
        return engine.playRemoteAudioStream(channelId, uid, play);
    }

    public int publishLocalVideoStream(JSONObject args) {
        String channelId = args.getString("channelId");
        boolean publish = args.getBoolean("publish");
        return engine.publishLocalVideoStream(channelId, publish);
    }

    /**
     * Returns the current camera serialized to a JSON string, while getAllCameras hands back a
     * JSONArray of the camera objects themselves.
     */
    public String getCamera() {
        JRTCMediaDeviceCamera camera = engine.getCamera();
        return JSON.toJSONString(camera);
    }

    public JSONArray getAllCameras() {
        List<JRTCMediaDeviceCamera> cameras = engine.getAllCameras();
        JSONArray array = new JSONArray();
        array.addAll(cameras);
        return array;
    }

    public int switchCamera(JSONObject args) {
        // The target camera is read from the key "JCMediaDeviceCamera" and deserialized into
        // JRTCMediaDeviceCamera; a missing key passes null to the engine.
        JRTCMediaDeviceCamera camera = args.getObject("JCMediaDeviceCamera", JRTCMediaDeviceCamera.class);
        return engine.switchCamera(camera);
    }

    public int getCameraMaxZoom() {
        return engine.getCameraMaxZoom();
    }

    public int setCameraZoom(JSONObject args) {
        // A missing "zoom" reads as 0.
        int zoom = args.getIntValue("zoom");
        return engine.setCameraZoom(zoom);
    }

    public boolean isCameraTorchSupported() {
        return engine.isCameraTorchSupported();
    }

    public int setCameraTorchOn(JSONObject args) {
        // The torch flag is read from the key "enable", and a missing key means off.
        boolean on = args.getBooleanValue("enable");
        return engine.setCameraTorchOn(on);
    }

    public int setCameraExposureLevel(JSONObject args) {
        int level = args.getIntValue("level");
        return engine.setCameraExposureLevel(level);
    }

    public int enableScreenShare(JSONObject args) {
        // Optional: when "screenShareParam" is absent, null is passed to the engine.
        JRTCEngine.ScreenShareParam param = args.getObject("screenShareParam", JRTCEngine.ScreenShareParam.class);

        boolean enable = args.getBooleanValue("enable");
        String channelId = args.getString("channelId");
        return engine.enableScreenShare(channelId, enable, param);
    }

    public int enableVideoFile(JSONObject args) {
        boolean enable = args.getBooleanValue("enable");
        // Goes through the advanced module, which exists only after initSDK.
        return advanced.enableVideoFile(enable);
    }

    public void setVideoFileFrame(JSONObject args) {
        // getBytes converts the "data" value to a byte array; the remaining frame fields default
        // to 0 or false when missing.
        byte[] data = args.getBytes("data");

        int format = args.getIntValue("format");
        int width = args.getIntValue("width");
        int height = args.getIntValue("height");
        int angle = args.getIntValue("angle");
        int mirror = args.getIntValue("mirror");
        boolean keyFrame = args.getBooleanValue("keyFrame");
        advanced.inputVideoFileFrame(data, format, width, height, angle, mirror, keyFrame);
    }

    /**
     * Copies the payload into a direct buffer and feeds it to the advanced module in 32 KB chunks,
     * ignoring their status codes. It then passes the buffer itself, whose position now sits after
     * the last full chunk, in one final call. For 100000 bytes, length is 100000 / 32768 = 3, so
     * three 32768-byte chunks are sent and the final call starts at byte 98304 with 1696 bytes
     * left. A payload under 32 KB makes no chunk calls, and a missing "byteBuffer" key makes
     * encodeValue throw NullPointerException.
     */
    public int inputCustomAudioData(JSONObject args) {
        int sampleRateHz = args.getIntValue("sampleRateHz");
        int channels = args.getIntValue("channels");
        int playDelayMS = args.getIntValue("playDelayMS");
        int recDelayMS = args.getIntValue("recDelayMS");
        int clockDrift = args.getIntValue("clockDrift");
        ByteBuffer byteBuffer = encodeValue(args.getBytes("byteBuffer"));

        int capacity = byteBuffer.capacity();
        // 数据包 32kb
        int packFlag = 32 * 1024;
        // 需要发送的份数
        int length = capacity / packFlag;

        ByteBuffer[] byteBuffers = new ByteBuffer[length];

        for (int index = 0; index < length; index++) {
            byte[] buf = new byte[packFlag];
            // get advances byteBuffer's position by packFlag, so each pass copies the next chunk.
            byteBuffer.get(buf, 0, packFlag);
            ByteBuffer buffer = encodeValue(buf);
            byteBuffers[index] = buffer;
            advanced.inputCustomAudioData(sampleRateHz, channels, buffer, playDelayMS, recDelayMS, clockDrift);
        }

        // Only this last call's status code reaches JavaScript.
        return advanced.inputCustomAudioData(sampleRateHz, channels, byteBuffer, playDelayMS, recDelayMS, clockDrift);
    }

    public Object getAudioOutputData(JSONObject args) {
        int sampleRateHz = args.getIntValue("sampleRateHz");
        int channels = args.getIntValue("channels");

        // One hundredth of a second of output at 2 bytes per sample per channel: 48000 Hz stereo
        // gives 48000 / 100 * 2 * 2 = 1920 bytes. Integer division truncates, so 44100 Hz gives
        // 441 samples per channel, and a zero rate or channel count gives an empty buffer.
        int sizeInBytes = sampleRateHz / 100 * 2 * channels;
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(sizeInBytes);

        // Direct buffers start big-endian; this switches to the platform's byte order before the
        // engine fills it.
        byteBuffer.order(ByteOrder.nativeOrder());

        if (!byteBuffer.hasArray() && (_spkTmpBuf == null || _spkTmpBuf.length < byteBuffer.capacity())) {
            _spkTmpBuf = new byte[byteBuffer.capacity()];
        }

        // The buffer is read into data from its current position whatever rt is. When rt is
        // nonzero, that status code is returned instead of the bytes.
        int rt = advanced.getAudioOutputData(sampleRateHz, channels, byteBuffer);
        byte[] data = new byte[sizeInBytes];
        byteBuffer.get(data);
        return rt == 0 ? data : rt;
    }

    public void setLocalCaptureAngle(JSONObject args) {
        int angle = args.getIntValue("angle");
        advanced.setLocalCaptureAngle(angle);
    }

    /**
     * Builds the record config from the page's Android context. filePath and fileName are
     * overridden only when non-empty, and the numeric fields only when present.
     */
    public int startRecording(WXSDKInstance instance, JSONObject args) {
        String channelId = args.getString("channelId");
        JSONObject jrtcRecordConfigJSON = args.getJSONObject("jrtcRecordConfig");
        JRTCEngine.JRTCRecordConfig config = new JRTCEngine.JRTCRecordConfig(instance.getContext());

        if (jrtcRecordConfigJSON != null) {
            String filePath = jrtcRecordConfigJSON.getString("filePath");
            String fileName = jrtcRecordConfigJSON.getString("fileName");
            Integer recordType = jrtcRecordConfigJSON.getInteger("recordType");
            Integer width = jrtcRecordConfigJSON.getInteger("width");
            Integer height = jrtcRecordConfigJSON.getInteger("height");
            Integer frameRate = jrtcRecordConfigJSON.getInteger("frameRate");

            if (!TextUtils.isEmpty(filePath)) {
                config.filePath = filePath;
            }
            if (!TextUtils.isEmpty(fileName)) {
                config.fileName = fileName;
            }
            if (recordType != null) {
                config.recordType = recordType;
            }
            if (width != null) {
                config.width = width;
            }
            if (height != null) {
                config.height = height;
            }
            if (frameRate != null) {
                config.frameRate = frameRate;
            }
        }

        return engine.startRecording(channelId, config);
    }

    /**
     * The engine's result is returned as an Object and sent to JavaScript unchanged.
     */
    public Object stopRecording(JSONObject args) {
        String channelId = args.getString("channelId");
        return engine.stopRecording(channelId);
    }

    /**
     * Maps "type" 0, 1 and 2 to the engine's info, error and debug logs with an empty tag. A
     * missing type reads as 0 and logs at info, and any other value logs nothing.
     */
    public void log(JSONObject args) {
        int type = args.getIntValue("type");
        if (type == 0) {
            engine.info("", args.getString("content"));
        } else if (type == 1) {
            engine.error("", args.getString("content"));
        } else if (type == 2) {
            engine.debug("", args.getString("content"));
        }
    }

    /**
     * Does nothing until initSDK has created the engine, so JCEngine's own log lines before
     * createEngine are dropped; error and debug below follow the same rule.
     */
    public void info(String tag, String format, Object... args) {
        if (engine == null) return;
        engine.info(tag, format, args);
    }

    public void error(String tag, String format, Object... args) {
        if (engine == null) return;
        engine.error(tag, format, args);
    }

    public void debug(String tag, String format, Object... args) {
        if (engine == null) return;
        engine.debug(tag, format, args);
    }

    /**
     * Copies the bytes into a newly allocated direct buffer of the same length.
     */
    private ByteBuffer encodeValue(byte[] value){
        ByteBuffer buff = ByteBuffer.allocateDirect(value.length);
        // After the put, flip sets position to 0 and limit to the array length so the engine reads
        // the whole payload. Calling flip through Buffer binds to Buffer.flip, whose return type
        // differs from ByteBuffer.flip on newer JDKs.
        buff.put(value);
        ((Buffer) buff).flip();
        return buff;
    }
}
