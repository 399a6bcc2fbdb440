/*
 * Shows the local camera preview as a uni-app native component. The constructor reads the
 * renderType and camera attributes. initComponentHostView parses the camera JSON with fastjson,
 * asks the JCManager engine to start the local video device with play set to true, and uses the
 * returned canvas's view as the host view. JS actions come in through callMethod, which finds a
 * same-named method of this class by reflection; most of these act on the videoCanvas stored by
 * initComponentHostView or startLocalVideoDevice. destroy stops the preview by calling
 * startLocalVideoDevice with a null camera and play false.
 */
package com.zenrimex.cloud.uniplugin;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zenrimex.cloud.jrtc.JRTCAdvanced;
import com.zenrimex.cloud.jrtc.JRTCMediaDeviceCamera;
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

public class JRTCLocalVideoCanvas extends UniComponent<View> {

    /**
     * Tag passed to every JCManager.info call from this component.
     */
    private static final String TAG = "JRTCLocalVideoCanvas";
    /**
     * Canvas returned by the engine; each startLocalVideoDevice call replaces it, and the mirror,
     * freeze, snapshot and angle actions all act on it.
     */
    private JRTCVideoCanvas videoCanvas;
    /**
     * Stays 0, the int default, when the renderType attribute is missing.
     */
    private int renderType;
    /**
     * JSON text of a JRTCMediaDeviceCamera; null when the attribute is missing, and overwritten by
     * startLocalVideoDevice.
     */
    private String camera;

    public JRTCLocalVideoCanvas(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        JCManager.getInstance().info(TAG, "create");
        AbsAttr attrs = basicComponentData.getAttrs();
        if (attrs.get("renderType") != null) {
            // The attribute is cast to String and parsed, so "1" gives 1, while a non-numeric
            // value throws NumberFormatException out of the constructor.
            this.renderType = Integer.parseInt((String) attrs.get("renderType"));
        }
        if (attrs.get("camera") != null) {
            this.camera = (String) attrs.get("camera");
        }
    }

    @Override
    protected View initComponentHostView(Context context) {
        JCManager.getInstance().info(TAG, "initComponentHostView");
        JRTCMediaDeviceCamera camera = JSON.parseObject(this.camera, new TypeReference<JRTCMediaDeviceCamera>() {
        });
        // play is fixed to true, so the preview starts as soon as the view is built.
        videoCanvas = JCManager.getInstance().engine.startLocalVideoDevice(camera, this.renderType, true);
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
        // Whether args is present decides which method signature is looked up below.
        JSONObject args = params.getJSONObject("args");
        // Dispatch by reflection to a method of this class with the requested name
        try {
            if (args != null) {
                // For example {"method":"setRenderAngle","args":{"angle":90}} finds
                // setRenderAngle(JSONObject, JSCallback) and calls it with the args object.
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
     * Does nothing when the callback is null or the uni-app instance is already destroyed.
     */
    private void callbackNotNull(JSCallback callback, Object result) {
        if (callback != null) {
            if (!mUniSDKInstance.isDestroy()) {
                callback.invoke(result);
            }
        }
    }
    /**
     * A null result serves as a plain completion signal.
     */
    private void callbackNotNull(JSCallback callback) {
        callbackNotNull(callback, null);
    }

    public void startLocalVideoDevice(JSONObject params, JSCallback callback) {
        // getInteger returns an Integer that is unboxed into int, so renderType must be present in
        // params.
        int renderType = params.getInteger("renderType");
        this.camera = (String) params.get("camera");
        // Defaults to false when play is missing.
        boolean play = params.getBooleanValue("play");
        JRTCMediaDeviceCamera camera = JSON.parseObject(this.camera, new TypeReference<JRTCMediaDeviceCamera>() {
        });
        videoCanvas = JCManager.getInstance().engine.startLocalVideoDevice(camera, renderType, play);
        callbackNotNull(callback);
    }

    public void setCameraFocus(JSONObject params, JSCallback callback) {
        float xPercent = params.getFloatValue("xPercent");
        float yPercent = params.getFloatValue("yPercent");
        // Returns the engine's result to JS; the callback is invoked directly, so it must not be
        // null.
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
        // Width and height become 0 when missing.
        int width = params.getIntValue("width");
        int height = params.getIntValue("height");
        String filePath = params.getString("filePath");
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
        // A null camera with play false stops the device this component started.
        JCManager.getInstance().engine.startLocalVideoDevice(null, 0, false);
    }
}
