/* Stand-in for the native media engine and its cloud (libmtc/librtc): the client, its connection and the notifications it sends. */
package com.zenrimex.cloud.rtc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The client. Its state is -3 before Init and after Destroy, 0 once inited or closed, 1 once an
 * account is open, 2 while starting and 3 once connected to the cloud, which Start reaches at once
 * and reports with MtcCliConnectOkNotification. Every notification, here and in the other
 * stand-in classes, is posted on the main looper to the static method named to
 * Mtc_CliSetJavaNotify, as (name, cookie, json).
 */
public class MtcCli implements MtcConstants, MtcCliConstants {
    private static final String TAG = "MtcCli";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static int sState = -3;
    private static String sDevId;
    private static String sUser;
    /** The network type last told by the app, -1 (unknown) until then. */
    private static int sNetType = -1;
    private static String sNotifyClass;
    private static String sNotifyMethod;

    /** The profile directory must exist; the context is not used. */
    public static int Mtc_CliInit(String profileDir, SWIGTYPE_p_void context) {
        if (profileDir == null || !new File(profileDir).isDirectory()) {
            return ZFAILED;
        }
        if (sDevId == null) {
            sDevId = UUID.randomUUID().toString().replace("-", "");
        }
        sState = 0;
        return ZOK;
    }

    public static int Mtc_CliSetJavaNotify(String className, String methodName) {
        sNotifyClass = className;
        sNotifyMethod = methodName;
        return ZOK;
    }

    public static void Mtc_CliDestroy() {
        MtcConfJNI.closeAll();
        sState = -3;
        sUser = null;
        sNotifyClass = null;
        sNotifyMethod = null;
    }

    public static String Mtc_CliGetDevId() {
        return sDevId;
    }

    public static int Mtc_CliApplyDevId(String devId) {
        if (devId == null || devId.isEmpty()) {
            return ZFAILED;
        }
        sDevId = devId;
        return ZOK;
    }

    public static int Mtc_CliApplySessId(String sessId) {
        return sState >= 1 ? ZOK : ZFAILED;
    }

    public static int Mtc_CliOpen(String user) {
        if (sState != 0 || user == null || user.isEmpty()) {
            return ZFAILED;
        }
        sUser = user;
        sState = 1;
        return ZOK;
    }

    public static void Mtc_CliClose() {
        if (sState >= 0) {
            sUser = null;
            sState = 0;
        }
    }

    public static int Mtc_CliStart() {
        if (sState != 1) {
            return ZFAILED;
        }
        sState = 2;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (sState == 2) {
                    sState = 3;
                    report(MtcCliConnectOkNotification, 0, new JSONObject());
                }
            }
        });
        return ZOK;
    }

    public static void Mtc_CliStop() {
        if (sState >= 2) {
            MtcConfJNI.closeAll();
            sState = 1;
        }
    }

    public static int Mtc_CliGetState() {
        return sState;
    }

    /** Logging in again on a connected client; the cloud knows every account. */
    public static int Mtc_CliLogin(long mode, String address) {
        if (sState != 3) {
            return ZFAILED;
        }
        report(MtcCliServerLoginOkNotification, 0, new JSONObject());
        return ZOK;
    }

    public static int Mtc_CliLogout() {
        if (sState != 3) {
            return ZFAILED;
        }
        report(MtcCliServerDidLogoutNotification, 0, MtcConfJNI.json(MtcCliStatusCodeKey, 0));
        return ZOK;
    }

    public static void Mtc_CliRefresh() {
    }

    public static void Mtc_CliWakeup(boolean wakeup) {
    }

    public static void Mtc_CliNetworkChanged(int netType) {
        sNetType = netType;
    }

    public static int Mtc_CliSetDevInfo(String name, String value) {
        return ZOK;
    }

    static String user() {
        return sUser;
    }

    static int netType() {
        return sNetType;
    }

    static boolean connected() {
        return sState == 3;
    }

    /**
     * Posts a notification. The cloud answers after the call that caused it has returned and after
     * what its caller posted along with it, so it takes two turns of the looper; it is dropped if
     * the client is destroyed before then.
     */
    static void report(final String name, final int cookie, final JSONObject info) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(name, cookie, info);
                    }
                });
            }
        });
    }

    private static void deliver(String name, int cookie, JSONObject info) {
        if (sNotifyClass == null) {
            return;
        }
        try {
            Method method = Class.forName(sNotifyClass.replace('/', '.'))
                    .getDeclaredMethod(sNotifyMethod, String.class, int.class, String.class);
            method.setAccessible(true);
            method.invoke(null, name, cookie, info.toString());
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "notify " + name, e);
        }
    }
}
