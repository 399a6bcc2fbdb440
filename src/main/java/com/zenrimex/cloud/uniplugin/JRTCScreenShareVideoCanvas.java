/*
 * Shows a channel's screen-share video as a uni-app native component. The constructor reads the
 * channelId, renderType and pictureSize attributes. initComponentHostView asks the JCManager
 * engine to start screen-share video with play set to true, and uses the returned canvas's view as
 * the host view. JS reaches startScreenShareVideo through callMethod's reflection dispatch, which
 * reissues the engine call for the same channelId with new values. destroy repeats the call with
 * play false. The engine call takes renderType before pictureSize.
 */
package com.zenrimex.cloud.uniplugin;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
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

public class JRTCScreenShareVideoCanvas extends UniComponent<View> {

    private static final String TAG = "JRTCScreenShareVideoCanvas";
    private JRTCVideoCanvas videoCanvas;
    /**
     * Both ints stay 0 when their attributes are missing.
     */
    private int renderType;
    private int pictureSize;
    /**
     * Set only from the attribute; every engine call in this class uses it.
     */
    private String channelId;
    private boolean play;

    public JRTCScreenShareVideoCanvas(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        JCManager.getInstance().info(TAG, "create");
        AbsAttr attrs = basicComponentData.getAttrs();
        if (attrs.get("channelId") != null) {
            this.channelId = (String) attrs.get("channelId");
        }
        if (attrs.get("renderType") != null) {
            // A non-numeric attribute throws NumberFormatException out of the constructor.
            this.renderType = Integer.parseInt((String) attrs.get("renderType"));
        }
        if (attrs.get("pictureSize") != null) {
            this.pictureSize = Integer.parseInt((String) attrs.get("pictureSize"));
        }
    }

    @Override
    protected View initComponentHostView(Context context) {
        JCManager.getInstance().info(TAG, "initComponentHostView");
        // play is fixed to true, so sharing video shows as soon as the view is built.
        videoCanvas = JCManager.getInstance().engine.startScreenShareVideo(channelId, renderType, pictureSize, true);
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
                // {"method":"startScreenShareVideo","args":{"renderType":1,"pictureSize":2,"play":false}}
                // calls startScreenShareVideo with that args object.
                Method method = this.getClass().getDeclaredMethod(methodName, JSONObject.class, JSCallback.class);
                method.invoke(this, args, callback);
            } else {
                Method method = this.getClass().getDeclaredMethod(methodName, JSCallback.class);
                method.invoke(this, callback);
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

    public void startScreenShareVideo(JSONObject params, JSCallback callback) {
        // getIntValue and getBooleanValue turn missing keys into 0 and false instead of failing.
        int renderType = params.getIntValue("renderType");
        int pictureSize = params.getIntValue("pictureSize");
        boolean play = params.getBooleanValue("play");
        // Replaces videoCanvas with the canvas returned for the new settings.
        videoCanvas = JCManager.getInstance().engine.startScreenShareVideo(channelId, renderType, pictureSize, play);
        callbackNotNull(callback);
    }

    @Override
    public void destroy() {
        super.destroy();
        JCManager.getInstance().info(TAG, "destroy");
        // Uses the attribute values for renderType and pictureSize, not those from a later
        // startScreenShareVideo call.
        JCManager.getInstance().engine.startScreenShareVideo(channelId, renderType, pictureSize, false);
    }
}
