/*
 * Shows one remote user's video stream as a uni-app native component. The constructor reads the
 * renderType, channelId, uid and pictureSize attributes. initComponentHostView asks the JCManager
 * engine to play that channelId and uid stream with play set to true, and uses the returned
 * canvas's view as the host view. JS actions come in through callMethod's reflection dispatch.
 * startLocalVideoDevice and playRemoteVideoStream both reissue the engine call with new
 * renderType, pictureSize and play values, always for the channelId and uid taken from the
 * attributes. destroy repeats the call with play false.
 */
package com.zenrimex.cloud.uniplugin;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenrimex.cloud.jrtc.JRTCAdvanced;
import com.zenrimex.cloud.jrtc.JRTCVideoCanvas;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.dom.AbsAttr;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JRTCRemoteVideoCanvas extends UniComponent<View> {

    private static final String TAG = "JRTCRemoteVideoCanvas";
    /**
     * Public mirror mode codes; setRenderMirror below instead reads its mode from JSON as a
     * JRTCAdvanced.RenderMirrorType.
     */
    public static final int MIRROR_NONE = 0;
    public static final int MIRROR_HORIZONTAL = 1;
    public static final int MIRROR_VERTICAL = 2;
    public static final int MIRROR_AUTO = 3;
    public static final int MIRROR_FLIP_FROM_LEFT = 4;
    public static final int MIRROR_FLIP_FROM_TOP = 8;
    /**
     * channelId and uid come only from attributes and no JS action changes them, so every play
     * call targets the same stream.
     */
    private String channelId;
    private String uid;
    private int renderType;
    /**
     * Stays 0 when the pictureSize attribute is missing.
     */
    private int pictureSize;
    private JRTCVideoCanvas videoCanvas;

    public JRTCRemoteVideoCanvas(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        // Logs to logcat as well as through JCManager.info.
        Log.d(TAG, "JRTCRemoteCanvas");
        JCManager.getInstance().info(TAG, "create");
        AbsAttr attrs = basicComponentData.getAttrs();
        if (attrs.get("renderType") != null) {
            // A non-numeric attribute throws NumberFormatException out of the constructor.
            this.renderType = Integer.parseInt((String) attrs.get("renderType"));
        }
        if (attrs.get("channelId") != null) {
            this.channelId = (String) attrs.get("channelId");
        }
        if (attrs.get("uid") != null) {
            this.uid = (String) attrs.get("uid");
        }
        if (attrs.get("pictureSize") != null) {
            this.pictureSize = Integer.parseInt((String) attrs.get("pictureSize"));
        }
    }

    @Override
    protected View initComponentHostView(Context context) {
        JCManager.getInstance().info(TAG, "initComponentHostView");
        // play is fixed to true, so the stream shows as soon as the view is built.
        videoCanvas = JCManager.getInstance().engine.playRemoteVideoStream(channelId, uid, true, pictureSize, renderType);
        return videoCanvas.getVideoView();
    }

    @Override
    protected void onHostViewInitialized(View view) {
        super.onHostViewInitialized(view);
        JCManager.getInstance().info(TAG, "onHostViewInitialized");
    }

    @UniJSMethod
    public void callMethod(JSONObject params, JSCallback callback) {
        String methodName = params.getString("method");
        JCManager.getInstance().info(TAG, "callMethod %s", methodName);
        JSONObject args = params.getJSONObject("args");
        // Dispatch by reflection to a method of this class with the requested name
        try {
            if (args != null) {
                // For example
                // {"method":"playRemoteVideoStream","args":{"renderType":1,"pictureSize":2,"play":true}}
                // calls playRemoteVideoStream with that args object.
                Method method = this.getClass().getDeclaredMethod(methodName, JSONObject.class, JSCallback.class);
                method.invoke(this, args, callback);
            } else {
                Method method = this.getClass().getDeclaredMethod(methodName, JSCallback.class);
                method.invoke(this, callback);
            }
            return;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the callback when it is null or when the uni-app instance is already destroyed.
     */
    private void callbackNotNull(JSCallback callback, Object result) {
        if (callback != null) {
            if (!mUniSDKInstance.isDestroy()) {
                callback.invoke(result);
            }
        }
    }
    private void callbackNotNull(JSCallback callback) {
        callbackNotNull(callback, null);
    }

    /**
     * Makes the same engine call as playRemoteVideoStream below, so JS can use either name.
     */
    public void startLocalVideoDevice(JSONObject params, JSCallback callback) {
        // getInteger returns an Integer that is unboxed into int, so renderType and pictureSize
        // must both be present.
        int renderType = params.getInteger("renderType");
        int pictureSize = params.getInteger("pictureSize");
        boolean play = params.getBooleanValue("play");
        // Replaces videoCanvas, so later mirror, freeze, snapshot and angle actions act on the new
        // canvas.
        videoCanvas = JCManager.getInstance().engine.playRemoteVideoStream(channelId, uid, play, pictureSize, renderType);
        callbackNotNull(callback);
    }

    public void playRemoteVideoStream(JSONObject params, JSCallback callback) {
        int renderType = params.getInteger("renderType");
        int pictureSize = params.getInteger("pictureSize");
        // Defaults to false when play is missing.
        boolean play = params.getBooleanValue("play");
        videoCanvas = JCManager.getInstance().engine.playRemoteVideoStream(channelId, uid, play, pictureSize, renderType);
        callbackNotNull(callback);
    }

    public void setCameraFocus(JSONObject params, JSCallback callback) {
        float xPercent = params.getFloatValue("xPercent");
        float yPercent = params.getFloatValue("yPercent");
        // Acts on the engine directly, not on this component's canvas; the callback must not be
        // null because it is invoked without a check.
        callback.invoke(JCManager.getInstance().engine.setCameraFocus(xPercent, yPercent));
    }

    public void setRenderMirror(JSONObject params, JSCallback callback) {
        // fastjson converts the renderMirror value into the RenderMirrorType enum.
        JRTCAdvanced.RenderMirrorType renderMirror = params.getObject("renderMirror", JRTCAdvanced.RenderMirrorType.class);
        JCManager.getInstance().advanced.setRenderMirror(videoCanvas, renderMirror);
        callbackNotNull(callback);
    }

    public void freezeRenderEffect(JSONObject params, JSCallback callback) {
        boolean enable = params.getBooleanValue("enable");
        JCManager.getInstance().advanced.freezeRenderEffect(videoCanvas, enable);
        callbackNotNull(callback);
    }

    public void takeOnceSnapshot(JSONObject params, JSCallback callback) {
        int width = params.getIntValue("width");
        int height = params.getIntValue("height");
        String filePath = params.getString("filePath");
        // The engine's snapshot result goes straight back to JS; width and height become 0 when
        // missing.
        callback.invoke(JCManager.getInstance().advanced.takeOnceSnapshot(videoCanvas, width, height, filePath));
    }

    public void setRenderAngle(JSONObject params, JSCallback callback) {
        int angle = params.getIntValue("angle");
        JCManager.getInstance().advanced.setRenderAngle(videoCanvas, angle);
        // Always reports true, whatever setRenderAngle did.
        callback.invoke(true);
    }

    @Override
    public void destroy() {
        super.destroy();
        JCManager.getInstance().info(TAG, "destroy");
        // Uses the stored attribute values, not values from a later playRemoteVideoStream call,
        // with play false.
        JCManager.getInstance().engine.playRemoteVideoStream(channelId, uid, false,pictureSize, renderType);
    }
}
