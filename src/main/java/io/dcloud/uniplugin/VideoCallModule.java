/*
 * Connects uni-app JS calls to a Zenrimex video-call client. transUserInfo saves the user fields
 * from JS through SPUtils, registers this module on the default EventBus, and then initialises the
 * client and logs in. Login reads userId and nickName back from SPUtils, so they must be stored
 * first. Client events then arrive in onEvent, and state-change and call events run
 * updateJCCallUI, which finds an incoming active call and either answers it and opens CallActivity
 * or opens CalledActivity, depending on the static NativePageActivity.isAppCall flag. This module
 * and NativePageActivity share static fields such as its layouts, media player and isAppCall, as
 * well as needCancel here.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.JCClient;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.uniplugin.JCWrapper.JCCallUtils;
import io.dcloud.uniplugin.JCWrapper.JCEvent.JCEvent;
import io.dcloud.uniplugin.JCWrapper.JCEvent.JCLoginEvent;
import io.dcloud.uniplugin.JCWrapper.JCManager;
import io.dcloud.uniplugin.Toos.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Module called from uni-app JS. It stores user info, initialises the Zenrimex client and logs in,
 * then listens on EventBus for login and call events and opens the native call screens.
 */
public class VideoCallModule extends UniModule {
    String TAG = "TestModule";
    /**
     * Every startActivityForResult in this module uses this code, so onActivityResult can
     * recognise results from any of the native screens opened here.
     */
    public static int REQUEST_CODE = 1000;
    public static int REQUEST_CODE1 = 1001;
    /**
     * Public and static, so its value is shared across module instances and visible to other
     * classes. goneWait sets it to true when no call screen exists and the app is not in the
     * foreground, and CALL_ADD or CALL_UPDATE events reset it to false.
     */
    public static boolean needCancel=false;


    //Module 暴露给js，回调的写法
    @UniJSMethod(uiThread = true)
    public void testAsyncFunc(JSONObject options, UniJSCallback callback) {
        Log.e(TAG, "testAsyncFunc--" + options);
        // A null callback simply means JS gets no reply; the call still succeeds silently.
        if (callback != null) {
            //模拟一个js端的返回值，并将其传给js
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    //保存js传来的用户信息，注册事件并初始化登录
    @UniJSMethod(uiThread = true)
    public void transUserInfo(JSONObject options) {
        Log.e(TAG, "transUserInfo--");
        // options must not be null. A missing key gives null from fastjson's getString, and that
        // null is passed to SPUtils.put as is.
        String deviceId = options.getString("deviceId");
        String userId = options.getString("userId");
        String token = options.getString("token");
        String nickname = options.getString("nickName");
        String watchNick = options.getString("watchNick");
        String environ = options.getString("environ");
        Log.i("qpp--userInfo: ", deviceId + "  " + userId + "    " + nickname + "  "+ environ);
        // These are persisted before initZenrimex runs, because onLogin, called later in this same
        // method, reads userId and nickName back from SPUtils rather than from options.
        SPUtils.put(mUniSDKInstance.getContext(), "deviceId", deviceId);
        SPUtils.put(mUniSDKInstance.getContext(), "userId", userId);
        SPUtils.put(mUniSDKInstance.getContext(), "token", token);
        SPUtils.put(mUniSDKInstance.getContext(), "nickName", nickname);
        SPUtils.put(mUniSDKInstance.getContext(), "watchNick", watchNick);
        SPUtils.put(mUniSDKInstance.getContext(), "environ", environ);

        Log.i("qpp: ", "eventbus--before");

        try{
            // EventBus refuses to register the same subscriber twice, so this check lets JS call
            // transUserInfo more than once. Any other registration failure is only logged, and
            // initialisation still goes ahead.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        catch (Exception e){
            Log.e("qpp:",Log.getStackTraceString(e));
        }
        Log.i("qpp: ", "eventbus--after");

        // Runs after registration, so the subscriber is already in place when the client posts
        // login and state events.
        initZenrimex();
    }

    //Module 暴露给js，同步返回的写法
    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc() {
        //模拟一个js端的返回值，并将其传给js
        JSONObject data = new JSONObject();
        data.put("code", "success");
        return data;
    }

    /**
     * Runs off the UI thread. An appKey from JS replaces JCManager.sAppkey before initialisation,
     * but initZenrimex later overwrites sAppkey with its own fixed value.
     */
    @UniJSMethod(uiThread = false)
    public void initJupoon(JSONObject options,UniJSCallback callback) {
        //初始化客户端，appKey 可由js传入
        if (options != null && options.getString("appKey") != null) {
            JCManager.sAppkey = options.getString("appKey");
        }
        onInitJC();
        if (callback != null) {
            JSONObject data = new JSONObject();
            // onInitJC swallows its exceptions, so the callback always runs and reports the
            // outcome only through isInited().
            data.put("code", JCManager.getInstance().isInited() ? "success" : "fail");
            callback.invoke(data);
        }
    }

    //解析返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE results that carry a "respond" extra are handled, and only by logging
        // it. Everything else, including a null Intent, goes to the superclass.
        if (requestCode == REQUEST_CODE && data != null && data.hasExtra("respond")) {
            Log.e("TestModule", "原生页面返回----" + data.getStringExtra("respond"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        // startActivityForResult needs an Activity. If the context is anything else, nothing opens
        // and JS receives no signal.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.i("qpp: ", "调到gotoNativePage");
            Intent intent = new Intent(mUniSDKInstance.getContext(), NativePageActivity.class);
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @UniJSMethod(uiThread = true)
    public void goneWait() {
        Log.i("qpp:","goneWait000");
        // When the NativePageActivity layouts exist, they switch from the waiting view to the call
        // view. Otherwise the module records whether the app is in the background; for example, a
        // backgrounded app makes isAppInForeground return false, so needCancel becomes true.
        if(NativePageActivity.callLayout!=null && NativePageActivity.waitLayout!=null) {
            Log.i("qpp:","goneWait111");
            NativePageActivity.callLayout.setVisibility(View.VISIBLE);
            NativePageActivity.waitLayout.setVisibility(View.GONE);
        }
        else{
            Log.i("qpp",":V1.0-forground");
            needCancel=!isAppInForeground(mUniSDKInstance.getContext(),mUniSDKInstance.getContext().getPackageName());
        }

        // stop() is only called on a player that is currently playing. This runs whichever branch
        // above was taken.
        if(NativePageActivity.mediaPlayer!=null && NativePageActivity.mediaPlayer.isPlaying()){
            Log.i("qpp:","goneWait222");
            NativePageActivity.mediaPlayer.stop();
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoCalledPage() {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Log.i("qpp: ", "调到gotoCalledPage");
            Intent intent = new Intent(mUniSDKInstance.getContext(), CalledActivity.class);
            Log.i("qpp: ", "调到gotoCalledPage111");
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);
            Log.i("qpp: ", "调到gotoCalledPage222");
        }
    }

    @UniJSMethod(uiThread = true)
    public void logout() {
        Log.i("qpp: ", "logout0000");

        // Logout is skipped when the client has not been created. The outcome is not returned to
        // JS, and onEvent only logs LOGOUT events.
        if (JCManager.getInstance() != null) {
            if (JCManager.getInstance().client != null) {
                Log.i("qpp: ", "logout1111");
                JCManager.getInstance().client.logout();
                Log.i("qpp: ", "logout2222");
            }
        }
    }

    private void initZenrimex() {
        //初始化
        Log.i("qpp: ", "initj--before");
        // Assigned every time, so any appKey given earlier through initJupoon is replaced. The
        // value is also stored under "Appkey" for later reads.
        JCManager.sAppkey = "YOUR_ZENRIMEX_APPKEY";
        SPUtils.put(mUniSDKInstance.getContext(), "Appkey", JCManager.sAppkey);

        Log.i("qpp: ", "initj--before11");
        // onInitJC does not rethrow or signal failure, so onLogin is attempted even when
        // initialisation did not succeed.
        onInitJC();

        //登录
        Log.i("qpp: ", "login-before");
        onLogin();
    }

    public void onInitJC() {
        Log.i("qpp: ", "onInitJC--before");
        try {
            // If initialize returns false, none of the media and call settings below are applied.
            // Exceptions from any step are logged and not rethrown.
            boolean result = JCManager.getInstance().initialize(mUniSDKInstance.getContext());

            if (!result) {
                Log.i("qpp: ", "onInitJC--before000");
                return;
            }
            Log.i("qpp: ", "onInitJC--111");
            // 设置媒体引擎属性
            JCManager.getInstance().mediaDevice.defaultSpeakerOn = true; // 扬声器设为默认
            JCManager.getInstance().mediaDevice.setCameraProperty(640, 360, 30); // 设置摄像头采集本地属性
            JCManager.getInstance().mediaDevice.setScreenCaptureProperty(640, 640, 10); // 设置共享屏幕采集本地属性
            JCManager.getInstance().mediaDevice.setVideoAngle(0); // 设置视频角度
            // 设置呼叫相关属性
            JCManager.getInstance().client.setDisplayName(""); // 呼叫显示名称
            JCManager.getInstance().call.maxCallNum = 1; // 设置最大并发呼叫个数
            JCManager.getInstance().call.termWhenNetDisconnected = true; // 网络断开时挂断通话
            JCManager.getInstance().call.updateMediaConfig(JCCallUtils.getCallMediaConfig(mUniSDKInstance.getContext())); // 设置呼叫的媒体属性
            JCManager.getInstance().mediaChannel.volumeChangeNotify = false; // 不用播放电平通知

            Log.i("qpp: ", "onInitJC--before");
        } catch (Exception e) {
            Log.e("qpp:",Log.getStackTraceString(e));
        }

    }

    //登录
    public void onLogin() {
        Log.i("qpp", "开始登录了");
        try {
            Log.i("qpp", "开始登录了11");
            // Login is attempted only in state 1, and other states are just logged with no retry.
            // For example, state 2 logs "开始登录了332", because the state is appended directly to the
            // text.
            int state = JCManager.getInstance().client.getState();
            // 仅在状态为 1 时发起登录
            if (state == 1) {
                Log.i("qpp", "开始登录了22");
                JCClient.LoginParam loginParam = new JCClient.LoginParam();
                // Reads back the values saved by transUserInfo. The casts assume they were stored
                // as strings.
                String userId = (String) SPUtils.get(mUniSDKInstance.getContext(), "userId", "");
                String name = (String) SPUtils.get(mUniSDKInstance.getContext(), "nickName", "");
                JCManager.getInstance().client.login(
                        userId,
                        name,
                        loginParam);
            }
            else{
                Log.i("qpp", "开始登录了33" + state);
            }
        } catch (Exception e) {
            Log.e("qpp:",Log.getStackTraceString(e));
        }
    }

    private void updateJCClientUI() {
        if (JCManager.getInstance().isInited()) {
            JCManager.getInstance().client.getState();
        }
    }

    @Subscribe
    public void onEvent(JCEvent event) {
        // With the default @Subscribe mode, this runs on whatever thread posted the event, and the
        // activities started further down are launched from that thread.
        Log.i("qpp:", event.getEventType().toString());
        if (event.getEventType() == JCEvent.EventType.LOGOUT) {
            Log.i("qpp", "登出");
        } else if (event.getEventType() == JCEvent.EventType.LOGIN) {
            // The cast assumes LOGIN events are always posted as JCLoginEvent. On failure, the
            // numeric reason is turned into readable text for the log.
            JCLoginEvent loginEvent = (JCLoginEvent)event;
            if (loginEvent.result) {
                Log.i("qpp", "登入成功");
            } else {
                Log.i("qpp", "登入失败11，" + getClientReasonFromJCSDK(loginEvent.reason));
                Log.i("qpp", "登入失败");
            }
        } else if (event.getEventType() == JCEvent.EventType.CLIENT_STATE_CHANGE) {
            Log.i("qpp:", "CLIENT_STATE_CHANGE");
            updateJCClientUI();
            updateJCCallUI();
        } else if (event.getEventType() == JCEvent.EventType.CALL_ADD || event.getEventType() == JCEvent.EventType.CALL_UPDATE) {
            Log.i("qpp:", event.getEventType().toString() + "0");
            // A new or changed call clears needCancel, which goneWait may have set while the app
            // was in the background.
            needCancel=false;
            updateJCCallUI();
        }
        else if (event.getEventType() == JCEvent.EventType.CALL_REMOVE) {
            Log.i("qpp:", event.getEventType().toString() + "1");
            // Clearing isAppCall means the next incoming call is routed to CalledActivity instead
            // of being answered automatically.
            NativePageActivity.isAppCall=false;
            updateJCCallUI();
        }

    }

    private void updateJCCallUI() {
        if (JCManager.getInstance().isInited()) {
            JCManager.getInstance().client.getState();
            // Acts only when at least one call item exists. Only the active item is inspected, not
            // the whole list.
            if(JCManager.getInstance().call.getCallItems().size() > 0 )
            {
                JCCallItem callItem = JCManager.getInstance().call.getActiveCallItem();
                // 方向 0 且状态 1 视为来电
                boolean isincoming = false;
                // For example, direction 0 with state 1 sets isincoming and leads to
                // onIncomingCallChange, while direction 0 with state 2, or any other direction,
                // changes nothing.
                if (callItem.getDirection() == 0) {
                    if (callItem.getState() == 1) {
                        isincoming = true;
                    }
                }

                int callItemState = callItem.getState();
                boolean isvideo = callItem.getVideo();

                if (isincoming) {
                    onIncomingCallChange(callItem);
                }
            }
        }
    }

    private void onIncomingCallChange(JCCallItem incomingCall) {
        if (incomingCall == null) {
            Toast.makeText(mUniSDKInstance.getContext(), "当前没有活跃的通话", Toast.LENGTH_SHORT).show();
        }else {
            if (incomingCall != null) {
                // When isAppCall is set, or no SDK instance is attached, the call is answered at
                // once, with video if the call itself has video. UI work follows only when an
                // instance exists.
                if (NativePageActivity.isAppCall || mUniSDKInstance == null) {
                    Log.i("qpp", "主叫111");
                    JCManager.getInstance().call.answer(incomingCall, incomingCall.getVideo());
                    if (mUniSDKInstance != null) {
                        // If NativePageActivity is showing its waiting view, it is switched to the
                        // call view before CallActivity is opened on top.
                        if(NativePageActivity.callLayout!=null && NativePageActivity.waitLayout!=null) {
                            NativePageActivity.callLayout.setVisibility(View.VISIBLE);
                            NativePageActivity.waitLayout.setVisibility(View.GONE);
                        }

                        if (mUniSDKInstance.getContext() != null) {
                            Log.i("qpp", "主叫222");
                            Intent intent = new Intent(mUniSDKInstance.getContext(), CallActivity.class);
                            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);

                        }
                    }
                } else {
                    // In this path the call is not answered here. CalledActivity is opened
                    // instead, using the same REQUEST_CODE as every other launch.
                    Log.i("qpp", "被叫111");
                    if (mUniSDKInstance != null) {
                        if (mUniSDKInstance.getContext() != null) {
                            Log.i("qpp", "被叫222");
                            Intent intent = new Intent(mUniSDKInstance.getContext(), CalledActivity.class);
                            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                }
            }
        }
    }

    //判断app是否在前台
    public static boolean isAppInForeground(Context context, String appPackageName) {
        // Returns true only if a running process whose name exactly equals the package name has
        // IMPORTANCE_FOREGROUND. A process under a different name, such as one with a ":suffix",
        // does not match, and a null process list counts as background.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> taskList = am.getRunningAppProcesses();
        if (taskList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : taskList) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (process.processName.equals(appPackageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getClientReasonFromJCSDK(int reason) {
        // Converts login failure reason codes 0 to 29 into Chinese text, used only in onEvent's
        // failure log. Any other code gives the generic "其他错误".
        switch (reason) {
            case 0: return "正常";
            case 1: return "sdk 未初始化";
            case 2: return "无效参数";
            case 3: return "函数调用失败";
            case 4: return "当前状态无法再次登录";
            case 5: return "登录超时";
            case 6: return "网络异常";
            case 7: return "appkey 错误";
            case 8: return "账号密码错误";
            case 9: return "无该用户";
            case 10: return "强制登出";
            case 11: return "登录其他设备";
            case 12: return "本地请求失败";
            case 13: return "发消息失败";
            case 14: return "服务器忙";
            case 15: return "服务器不可达";
            case 16: return "服务器拒绝(无权限访问)";
            case 17: return "服务器不可用";
            case 18: return "DNS 查询错误";
            case 19: return "服务器内部错误";
            case 20: return "无资源";
            case 21: return "没有回应验证码";
            case 22: return "无效验证码";
            case 23: return "Token 不匹配";
            case 24: return "Token 长度无效";
            case 25: return "找不到对应的 AppSecret";
            case 26: return "Token 解析错误";
            case 27: return "Token 携带的 Appkey 校验错误";
            case 28: return "Token 与账号不匹配";
            case 29: return "Token 已过期";
            default:
                return "其他错误";
        }
    }

}
