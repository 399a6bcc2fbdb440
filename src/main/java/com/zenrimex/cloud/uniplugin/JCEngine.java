/*
 * Bridges a uni-app JavaScript page to the real-time audio/video engine held by JCManager.
 * JavaScript calls come in through callMethod, which finds a method of this class by name using
 * reflection. That method passes the argument object to the matching JCManager operation and
 * returns the result through the optional callback. Engine events return here because createEngine
 * registers this same instance as the engine's event handler, and each is fired as a global page
 * event whose payload is {"data": [arguments in call order]}. Both directions stop delivering once
 * the page's SDK instance is destroyed, and createEngine must run first because the JCManager
 * operations use the engine it creates.
 */
package com.zenrimex.cloud.uniplugin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenrimex.cloud.jrtc.ChannelInfo;
import com.zenrimex.cloud.jrtc.JRTCEngine;
import com.zenrimex.cloud.jrtc.JRTCEventHandler;
import com.zenrimex.cloud.jrtc.JRTCVideoCanvas;
import com.zenrimex.cloud.jrtc.UserInfo;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.common.UniModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JCEngine extends UniModule implements JRTCEventHandler {

    private final static String TAG = "JCEngine";

    /**
     * Wraps the arguments, in call order, as the list under "data", so onVolumeChange("c1", "u2",
     * 40) reaches listeners as {"data": ["c1", "u2", 40]} under the event name "onVolumeChange".
     * Events raised after the page instance is destroyed are logged and dropped instead of fired,
     * and that logging goes through JCManager, which does nothing before the engine exists.
     */
    private void sendEvent(String eventName, Object... args) {
        JCManager.getInstance().info(TAG, "eventName %s", eventName);
        List<Object> argsList = Arrays.asList(args);
        Map<String, Object> obj = new HashMap<>();
        obj.put("data", argsList);
        if (!mWXSDKInstance.isDestroy()) {
            mWXSDKInstance.fireGlobalEventCallback(eventName, obj);
        } else {
            JCManager.getInstance().error(TAG, "WXSDKInstance isDestroy");
        }
    }

    /**
     * Delivers a result only when a callback was supplied and the page instance is still alive, so
     * every bridge method may be called without a callback.
     */
    private void callbackNotNull(JSCallback callback, Object args) {
        if (callback != null && !mWXSDKInstance.isDestroy()) {
            callback.invoke(args);
        }
    }

    /**
     * Used by operations with no result: the callback is invoked with null just to signal
     * completion.
     */
    private void callbackNotNull(JSCallback callback) {
        callbackNotNull(callback, null);
    }

    /**
     * Single entry point from JavaScript, run on the UI thread. When the options carry "args",
     * only the (JSONObject, JSCallback) overload is looked up; otherwise only the (JSCallback) one
     * is. So {"method":"joinChannel","args":{...}} calls joinChannel(args, callback),
     * {"method":"getCamera"} calls getCamera(callback), and sending "args" to getCamera fails with
     * NoSuchMethodException. getDeclaredMethod also finds the private handlers below.
     */
    @JSMethod(uiThread = true)
    public void callMethod(JSONObject options, JSCallback callback) {
        String method = options.getString("method");
        JCManager.getInstance().info(TAG, "callMethod %s", method);
        // Dispatch by reflection to the method of this class named in "method"
        JSONObject args = options.getJSONObject("args");
        try {
            if (args != null) {
                Method declaredMethod = getClass().getDeclaredMethod(method, JSONObject.class, JSCallback.class);
                declaredMethod.invoke(this, args, callback);
            } else {
                Method declaredMethod = getClass().getDeclaredMethod(method, JSCallback.class);
                declaredMethod.invoke(this, callback);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the engine with this module as its event handler; the callback receives true when an
     * engine instance came back, false otherwise.
     */
    private void createEngine(JSONObject args, JSCallback callback) {
        JRTCEngine engine = JCManager.getInstance().initSDK(mWXSDKInstance, args, this);
        callbackNotNull(callback, engine != null);
    }

    private void destroyEngine(JSCallback callback) {
        JCManager.getInstance().unInitSDK();
        callbackNotNull(callback);
    }

    private void enableSpeaker(JSONObject args, JSCallback callback) {
        JCManager.getInstance().enableSpeaker(args);
        callbackNotNull(callback);
    }

    /**
     * Like most handlers below, passes the raw argument object to JCManager, which reads the keys
     * it needs, and returns the engine's integer status code unchanged.
     */
    private void joinChannel(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().joinChannel(args);
        callbackNotNull(callback, result);
    }

    private void leaveChannel(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().leaveChannel(args);
        callbackNotNull(callback, result);
    }

    private void publishLocalAudioStream(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().publishLocalAudioStream(args);
        callbackNotNull(callback, result);
    }

    private void enableAudioOutput(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().enableAudioOutput(args);
        callbackNotNull(callback, result);
    }

    /**
     * The callback receives the engine's statistics string for the given channel as-is.
     */
    private void getStatistics(JSONObject args, JSCallback callback) {
        String result = JCManager.getInstance().getStatistics(args);
        callbackNotNull(callback, result);
    }

    private void playRemoteAudioStream(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().playRemoteAudioStream(args);
        callbackNotNull(callback, result);
    }

    private void publishLocalVideoStream(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().publishLocalVideoStream(args);
        callbackNotNull(callback, result);
    }

    /**
     * Takes no argument object, so JavaScript must call it without "args"; the camera arrives as a
     * JSON string.
     */
    public void getCamera(JSCallback callback) {
        String camera = JCManager.getInstance().getCamera();
        callbackNotNull(callback, camera);
    }

    /**
     * The callback receives a JSONArray holding the engine's camera objects.
     */
    public void getAllCameras(JSCallback callback) {
        JSONArray objects = JCManager.getInstance().getAllCameras();
        callbackNotNull(callback, objects);
    }

    public void switchCamera(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().switchCamera(args);
        callbackNotNull(callback, result);
    }

    public void getCameraMaxZoom(JSCallback callback) {
        int result = JCManager.getInstance().getCameraMaxZoom();
        callbackNotNull(callback, result);
    }

    public void setCameraZoom(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().setCameraZoom(args);
        callbackNotNull(callback, result);
    }

    public void isCameraTorchSupported(JSCallback callback) {
        boolean result = JCManager.getInstance().isCameraTorchSupported();
        callbackNotNull(callback, result);
    }

    public void setCameraTorchOn(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().setCameraTorchOn(args);
        callbackNotNull(callback, result);
    }

    public void setCameraExposureLevel(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().setCameraExposureLevel(args);
        callbackNotNull(callback, result);
    }

    public void enableScreenShare(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().enableScreenShare(args);
        callbackNotNull(callback, result);
    }

    public void enableVideoFile(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().enableVideoFile(args);
        callbackNotNull(callback, result);
    }

    /**
     * The engine gives no status here, so the callback only signals that the frame was handed
     * over.
     */
    public void setVideoFileFrame(JSONObject args, JSCallback callback) {
        JCManager.getInstance().setVideoFileFrame(args);
        callbackNotNull(callback);
    }

    public void inputCustomAudioData(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().inputCustomAudioData(args);
        callbackNotNull(callback, result);
    }

    /**
     * The callback receives either the PCM bytes read from the engine or, when the engine returns
     * a nonzero code, that integer instead.
     */
    public void getAudioOutputData(JSONObject args, JSCallback callback) {
        Object result = JCManager.getInstance().getAudioOutputData(args);
        callbackNotNull(callback, result);
    }

    public void setLocalCaptureAngle(JSONObject args, JSCallback callback) {
        JCManager.getInstance().setLocalCaptureAngle(args);
        callbackNotNull(callback);
    }

    private void log(JSONObject args, JSCallback callback) {
        JCManager.getInstance().log(args);
        callbackNotNull(callback);
    }

    /**
     * Passes the page instance so JCManager can build the record config from its Android context.
     */
    public void startRecording(JSONObject args, JSCallback callback) {
        int result = JCManager.getInstance().startRecording(mWXSDKInstance, args);
        callbackNotNull(callback, result);
    }

    public void stopRecording(JSONObject args, JSCallback callback) {
        Object result = JCManager.getInstance().stopRecording(args);
        callbackNotNull(callback, result);
    }

    @Override
    public void onSelfJoinStateChange(String channelId, int state, int oldState) {
        sendEvent("onSelfJoinStateChange", channelId, state, oldState);
    }

    @Override
    public void onChannelUpdate(String channelId, ChannelInfo info) {
        // Copies these four ChannelInfo fields into a JSON object sent after the channel id.
        JSONObject o = new JSONObject();
        o.put("muteLocalAudioStream", info.muteLocalAudioStream);
        o.put("muteLocalVideoStream", info.muteLocalVideoStream);
        o.put("audioOutput", info.audioOutput);
        o.put("screenUserId", info.screenUserId);
        sendEvent("onChannelUpdate", channelId, o);
    }

    /**
     * Engine errors are not forwarded to JavaScript.
     */
    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onSelfJoined(String channelId, boolean success, int errorCode, UserInfo myUserInfo) {
        // UserInfo objects go through fastjson's toJSON so they reach JavaScript as plain JSON
        // objects.
        sendEvent("onSelfJoined", channelId, success, errorCode, JSONObject.toJSON(myUserInfo));
    }

    @Override
    public void onSelfLeft(String channelId, int reason) {
        sendEvent("onSelfLeft", channelId, reason);
    }

    @Override
    public void onOtherJoined(String channelId, UserInfo userInfo) {
        sendEvent("onOtherJoined", channelId, JSONObject.toJSON(userInfo));
    }

    @Override
    public void onOtherLeft(String channelId, UserInfo userInfo) {
        sendEvent("onOtherLeft", channelId, JSONObject.toJSON(userInfo));
    }

    @Override
    public void onUserUpdate(String channelId, UserInfo userInfo) {
        sendEvent("onUserUpdate", channelId, JSONObject.toJSON(userInfo));
    }

    @Override
    public void onMessageReceived(String channelId, String fromUserId, String content) {
        sendEvent("onMessageReceived", channelId, fromUserId, content);
    }

    @Override
    public void onVolumeChange(String channelId, String userId, int volume) {
        sendEvent("onVolumeChange", channelId, userId, volume);
    }

    /**
     * Key-frame requests are not forwarded.
     */
    @Override
    public void onNeedKeyFrame() {

    }

    @Override
    public void onCameraUpdate() {
        // The engine passes nothing here, so the event name itself is sent as the single data
        // item.
        sendEvent("onCameraUpdate", "onCameraUpdate");
    }

    @Override
    public void onAudioOutputTypeChange(int type) {
        sendEvent("onAudioOutputTypeChange", type);
    }

    @Override
    public void onRecordFailed(String filePath, String reason) {
        sendEvent("onRecordFailed", filePath, reason);
    }

    @Override
    public void onRecordStart() {
        // Fires with an empty data list.
        sendEvent("onRecordStart");
    }

    @Override
    public void onRecordStop(String filePath) {
        sendEvent("onRecordStop", filePath);
    }

    /**
     * Render start, render received and video error notifications are all ignored and never reach
     * JavaScript.
     */
    @Override
    public void onRenderStart(JRTCVideoCanvas jrtcVideoCanvas) {

    }

    @Override
    public void onRenderReceived(JRTCVideoCanvas jrtcVideoCanvas) {

    }

    @Override
    public void onVideoError(JRTCVideoCanvas jrtcVideoCanvas) {

    }

    @Override
    public void onClientInitResult(boolean result) {
        sendEvent("onClientInitResult", result);
    }
}
