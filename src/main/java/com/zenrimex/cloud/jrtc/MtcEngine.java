/*
 * Wraps the native RTC client as a process-wide singleton that loads the native libraries,
 * configures and starts the client, logs in with the device id and manages logout with a timeout.
 * Native events enter through the static notified callback and go to dealNotify. dealNotify
 * updates the timers and client state and then passes the event to each registered listener.
 * Synthetic events built in forceLogout and the login timer reuse the same path. Foreground state
 * and whether a media channel is open decide, in dealActive, whether the client is woken or put to
 * sleep.
 */
package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenrimex.cloud.rtc.MtcAcv;
import com.zenrimex.cloud.rtc.MtcCli;
import com.zenrimex.cloud.rtc.MtcCliCfg;
import com.zenrimex.cloud.rtc.MtcCliConstants;
import com.zenrimex.cloud.rtc.MtcCliDb;
import com.zenrimex.cloud.rtc.MtcConstants;
import com.zenrimex.cloud.rtc.MtcProf;
import com.zenrimex.cloud.rtc.MtcUe;
import com.zenrimex.cloud.rtc.MtcUeConstants;
import com.zenrimex.cloud.rtc.MtcUeDb;
import com.zenrimex.cloud.rtc.MtcUser;
import com.zenrimex.cloud.rtc.MtcUserConstants;
import com.zenrimex.cloud.rtc.MtcUtil;
import com.cyvabex.cloud.avatar.ZpandTimer;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MtcEngine implements MtcConstants, MtcCliConstants, MtcUserConstants, MtcUeConstants {

    static final String TAG = MtcEngine.class.getSimpleName();
    static final String JRTCSDK = "JRTCSDK";
    /**
     * Together with mForeground, decides in dealActive whether the client may go inactive; an open
     * media channel keeps it awake while in the background.
     */
    private boolean hasMediaChannel = false;
    protected boolean sendAlert = true;
    private boolean mForeground = true;
    private Context mContext;
    private boolean mHasInit = false;
    private String mAppkey;
    private boolean mHasNet = true;
    /**
     * Read only by the auto-create branch of dealNotify; while it is null, a login failure is
     * never turned into account creation.
     */
    private JRTCParam.Login mLoginParam;
    private ScheduledFuture mLoginScheduled;
    private ScheduledFuture mLogoutScheduled;
    /**
     * A single worker thread only waits out timer delays; the timeout work itself is re-posted to
     * the client thread.
     */
    private ScheduledExecutorService mScheduledExecutor =
            new ScheduledThreadPoolExecutor(1);

    /**
     * A HashSet, so adding the same listener twice registers it once, and the order in which
     * listeners are notified is not defined.
     */
    private Set<MtcNotifyListener> mMtcNotifyListeners = new HashSet<>();

    interface MtcNotifyListener {
        void onNotify(String name, int userData, String message);
    }

    private MtcEngine() {
    }

    /**
     * The holder class is initialised on the first call, so the one instance is created lazily and
     * the JVM class-init rules make that creation thread-safe.
     */
    static MtcEngine getInstance() {
        return MtcEngineHolder.INSTANCE;
    }

    private static final class MtcEngineHolder {
        private static final MtcEngine INSTANCE = new MtcEngine();
    }

    protected boolean isIot() {
        return "app".equals("iot");
    }

    // Called from native code via Mtc_CliSetJavaNotify
    private static int notified(String name, int userData, String message) {
        getInstance().dealNotify(name, userData, message);
        return 0;
    }

    private static AtomicInteger mCookie = new AtomicInteger(0);

    /**
     * The first cookie is 1; after Integer.MAX_VALUE, incrementAndGet wraps to negative values.
     */
    static int genCookie() {
        return mCookie.incrementAndGet();
    }

    /**
     * Steps run in a fixed order: load libraries, create directories, apply MtcCliCfg settings,
     * Mtc_CliInit, register the callback, then log in. Any failure before login returns a failed
     * result, and mHasInit stays false.
     */
    JRTCResult initialize(JRTCParam.Init param) {
        mContext = param.context;
        if (param.needLoadLibrary) {
            try {
                System.loadLibrary("zmf");
                System.loadLibrary("rtc");
                System.loadLibrary("uvccam");
            } catch (UnsatisfiedLinkError e) {
                JRTCLog.error(TAG, "Link error");
                return new JRTCResult(false, "UnsatisfiedLinkError");
            }
        }
        File sdkInfoDir = new File(param.sdkInfoDir);
        if (!sdkInfoDir.exists() && !sdkInfoDir.mkdirs()) {
            return new JRTCResult(false, param.sdkInfoDir + " mkdirs error");
        }
        File logDir = new File(param.sdkLogDir);
        if (!logDir.exists() && !logDir.mkdirs()) {
            return new JRTCResult(false, param.sdkLogDir + " mkdirs error");
        }
        String appPackage = mContext.getPackageName();
        // All of these config values are set before Mtc_CliInit runs below.
        MtcCliCfg.Mtc_CliCfgSetLogLevel(param.sdkLogLevel);
        MtcCliCfg.Mtc_CliCfgSetLogDir(param.sdkLogDir);
        MtcCliCfg.Mtc_CliCfgSetAppVer(JRTCUtils.getAppVersion(mContext));
        MtcCliCfg.Mtc_CliCfgSetContext(mContext);
        MtcCliCfg.Mtc_CliCfgSetProvisionUnreadable(param.isEncrypt);
        MtcCliCfg.Mtc_CliCfgSetMmeLogFileUnreadable(param.isEncrypt);
        MtcCliCfg.Mtc_CliCfgSetLogConfusionEnable(param.isEncrypt);
        ZpandTimer.init(mContext, appPackage);
        String profPath = param.sdkInfoDir + "/profiles";
        File profFile = new File(profPath);
        profFile.mkdirs();
        int rlt = MtcCli.Mtc_CliInit(profPath, null);
        if (rlt == ZOK) {
            // The native layer expects a slash-separated class name, e.g.
            // "com/zenrimex/cloud/jrtc/MtcEngine".
            String className = MtcEngine.class.getName().replace('.', '/');
            // The string "notified" must match the static method's name, so renaming that method
            // breaks event delivery from native code.
            MtcCli.Mtc_CliSetJavaNotify(className, "notified");
        } else {
            JRTCLog.error(TAG, "initialized failed");
            return new JRTCResult(false, " Mtc_CliInit failed");
        }
        mHasInit = true;
        // mAppkey must be set before login, because login writes it into the UE database.
        mAppkey = param.appKey;
        login(param.serverAddress);
        return new JRTCResult(true);
    }

    void uninitialize() {
        if (mHasInit) {
            MtcCli.Mtc_CliDestroy();
            // Only runs while mHasInit is true, so the XOR always clears the flag.
            mHasInit ^= true;
            mAppkey = null;
        }
    }

    void netChange(JRTCParam.Net param) {
        if (param.type == JRTCParam.Net.CHANGE) {
            MtcCli.Mtc_CliNetworkChanged(param.newNetType);
            // Only CHANGE events are handled; any other type leaves both the native client and
            // mHasNet untouched.
            mHasNet = param.newNetType != MTC_ANET_UNAVAILABLE;
        }
    }

    /**
     * Going to the foreground wakes and refreshes the client; going to the background lets it
     * sleep unless a media channel is open.
     */
    void setForeground(boolean param) {
        mForeground = param;
        dealActive(false);
    }

    /**
     * Acts only on a real change, and only calls dealActive when the channel closes while in the
     * background, so the pending inactive state is applied then.
     */
    void setHasMediaChannel(boolean param) {
        if (hasMediaChannel != param) {
            hasMediaChannel = param;
            if (!hasMediaChannel && !mForeground) {
                dealActive(false);
            }
        }
    }

    boolean getHasMediaChannel() {
        return hasMediaChannel;
    }

    String getDeviceId() {
        return MtcCli.Mtc_CliGetDevId();
    }

    /**
     * If Mtc_CliOpen fails, nothing else is configured and no error reaches the caller. On
     * success, the device id is used as the user name and applied as the device id. The UE
     * settings are applied and saved before the client database options are set and Mtc_CliStart
     * is called.
     */
    void login(String network) {
        int rlt = MtcCli.Mtc_CliOpen(getDeviceId());
        if (rlt == ZOK) {
            MtcUeDb.Mtc_UeDbSetUserName(getDeviceId());
            MtcUeDb.Mtc_UeDbSetNetwork(network);
            MtcUeDb.Mtc_UeDbSetAppKey(mAppkey);
            MtcUeDb.Mtc_UeDbSetPassword("");
            MtcUeDb.Mtc_UeDbSetIdType(3);
            MtcCli.Mtc_CliApplyDevId(getDeviceId());
            MtcUeDb.Mtc_UeDbSetChannelEnable(false);
            if (isIot()) {
                MtcUeDb.Mtc_UeDbSetPlatForm("Android wear");
            } else {
                MtcUeDb.Mtc_UeDbSetPlatForm("Android");
            }
            MtcUeDb.Mtc_UeDbSetVersion("4.1.1");
            MtcCliDb.Mtc_CliDbApplyAll();
            MtcProf.Mtc_ProfSaveProvision();
            MtcCliDb.Mtc_CliDbSetHttpProxy("");
            MtcCliDb.Mtc_CliDbSetAsyncDns(false);
            MtcCliDb.Mtc_CliDbSetSkipTlsCertVerify(false);
            MtcCliDb.Mtc_CliDbSetForceLogin(true);
            MtcCliDb.Mtc_CliDbSetTlsOnly(false);
            MtcCliDb.Mtc_CliDbSetTrustCert("TLS", "JCSDK");
            MtcCli.Mtc_CliStart();
            MtcCli.Mtc_CliApplySessId("");
        }
    }

    /**
     * Returns success in every case. If Mtc_CliLogout is rejected, the client is torn down at
     * once. Otherwise a timer of param.timeout seconds forces the logout unless dealNotify
     * receives the logout notification first and cancels it.
     */
    JRTCResult logout(JRTCParam.Logout param) {
        stopLoginTimer();
        int rlt = MtcCli.Mtc_CliLogout();
        if (rlt != ZOK) {
            forceLogout();
        } else {
            startLogoutTimer(param.timeout);
        }
        return new JRTCResult(true);
    }

    /**
     * The cookie is returned with the result so the caller holds the same id passed to
     * Mtc_UeSetProperty.
     */
    JRTCResult setName(JRTCParam.UeProperty param) {
        int cookie = genCookie();
        int rlt = MtcUe.Mtc_UeSetProperty(cookie, "Basic.NickName", param.name);
        return new JRTCResult(rlt == ZOK, cookie, 0);
    }

    void refreshClient() {
        MtcCli.Mtc_CliRefresh();
    }

    /**
     * Before initialisation the native logger is not used and lines go to Android's Log. An
     * unknown type logs nothing but still returns success.
     */
    JRTCResult log(JRTCParam.Log param) {
        if (param.type == JRTCParam.Log.INFO) {
            if (mHasInit) {
                MtcUtil.Mtc_AnyLogInfoStr(JRTCSDK, param.log);
            } else {
                Log.i(JRTCSDK, param.log);
            }
        } else if (param.type == JRTCParam.Log.ERROR) {
            if (mHasInit) {
                MtcUtil.Mtc_AnyLogErrStr(JRTCSDK, param.log);
            } else {
                Log.e(JRTCSDK, param.log);
            }
        } else if (param.type == JRTCParam.Log.DEBUG) {
            if (mHasInit) {
                MtcUtil.Mtc_AnyLogDbgStr(JRTCSDK, param.log);
            } else {
                Log.d(JRTCSDK, param.log);
            }
        }
        return new JRTCResult(true);
    }

    /**
     * Builds the JSON request for Mtc_AcvCommitJ: memo, device id, the log directory as the only
     * path, app version and, when set, the app key. The archive is named
     * JCLog-<user>-<timestamp>.tgz, or uses "anonymous" when no user name is stored. Returns false
     * on a JSON error or a non-ZOK result.
     */
    public boolean uploadLog(String memo) {
        try {
            JSONObject param = new JSONObject();
            param.put("Memo", memo);
            param.put("DeviceId", MtcCli.Mtc_CliGetDevId());
            if (TextUtils.isEmpty(MtcUeDb.Mtc_UeDbGetUserName())) {
                param.put("ArchiveName", "JCLog-anonymous-" +
                        JRTCUtils.formatDate(new Date(System.currentTimeMillis()), "yyyyMMddhhmmss", null)
                        + ".tgz");
            } else {
                param.put("ArchiveName", "JCLog-" + MtcUeDb.Mtc_UeDbGetUserName() + "-" +
                        JRTCUtils.formatDate(new Date(System.currentTimeMillis()), "yyyyMMddhhmmss", null)
                        + ".tgz");
            }
            JSONArray paths = new JSONArray();
            paths.put(MtcCliCfg.Mtc_CliCfgGetLogDir());
            param.put("Paths", paths);
            param.put("AppInfo", MtcCliCfg.Mtc_CliCfgGetAppVer());

            if (!TextUtils.isEmpty(mAppkey)) {
                param.put("AppKey", mAppkey);
            }
            int rlt = MtcAcv.Mtc_AcvCommitJ(0, param.toString(), false);
            return rlt == ZOK;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    void addMtcNotifyListener(MtcNotifyListener l) {
        if (mMtcNotifyListeners == null) {
            mMtcNotifyListeners = new HashSet<>();
        }
        mMtcNotifyListeners.add(l);
    }

    void removeMtcNotifyListener(MtcNotifyListener l) {
        if (mMtcNotifyListeners != null) {
            mMtcNotifyListeners.remove(l);
        }
    }

    /**
     * Runs on the client thread. It stops and closes the client, then raises a synthetic logout
     * notification with status 57600, so dealNotify and the listeners handle it like a server
     * logout. dealNotify then cancels the logout timer and calls Mtc_CliStop again.
     */
    private void forceLogout() {
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                MtcCli.Mtc_CliStop();
                MtcCli.Mtc_CliClose();
                JSONObject json = new JSONObject();
                try {
                    json.put(MtcCliStatusCodeKey, 57600);
                    notified(MtcCliServerDidLogoutNotification, 0, json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * param is true when an active event comes from the server. Does nothing until the native
     * client reaches at least the INITED state. Goes inactive only when in the background, not
     * forced active and no media channel is open. Otherwise wakes and refreshes the client.
     */
    private void dealActive(boolean param) {
        if (MtcCli.Mtc_CliGetState() < EN_MTC_CLI_STATE_INITED) {
            JRTCLog.info(TAG, "dealActive not init %d", MtcCli.Mtc_CliGetState());
            return;
        }
        if (!mForeground && !param) {
            if (!hasMediaChannel) {
                JRTCLog.info(TAG, "Inactive");
                MtcCli.Mtc_CliWakeup(false);
            } else {
                JRTCLog.info(TAG, "Do not handle active");
            }
        } else {
            JRTCLog.info(TAG, "Active");
            MtcCli.Mtc_CliWakeup(true);
            MtcCli.Mtc_CliRefresh();
        }
    }

    private void startLoginTimer(int delay) {
        stopLoginTimer();
        mLoginScheduled = mScheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                JRTCClientThreadImpl.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        JRTCLog.error(TAG, "Login timeout");
                        MtcCli.Mtc_CliStop();
                        MtcCli.Mtc_CliClose();
                        mLoginScheduled = null;
                        notified(MtcCliServerLoginDidFailNotification, 0, String.format(Locale.getDefault(), "{\"%s\":%d}",
                                MtcCliStatusCodeKey, 57605));
                    }
                });
            }
        }, delay, TimeUnit.SECONDS);
    }

    /**
     * cancel(true) may interrupt the scheduled task. Clearing the field means a later call is a
     * no-op.
     */
    private void stopLoginTimer() {
        if (mLoginScheduled != null) {
            mLoginScheduled.cancel(true);
            mLoginScheduled = null;
        }
    }

    /**
     * Replaces any pending logout timer. After delay seconds the work moves to the client thread
     * and forces the logout.
     */
    private void startLogoutTimer(int delay) {
        stopLogoutTimer();
        mLogoutScheduled = mScheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                JRTCClientThreadImpl.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        JRTCLog.error(TAG, "Logout timeout");
                        forceLogout();
                        mLogoutScheduled = null;
                    }
                });
            }
        }, delay, TimeUnit.SECONDS);
    }

    private void stopLogoutTimer() {
        if (mLogoutScheduled != null) {
            mLogoutScheduled.cancel(true);
            mLogoutScheduled = null;
        }
    }

    /**
     * Each branch adjusts timers or client state first, then every listener receives the event,
     * possibly rewritten. Nothing is done while the listener set is null.
     */
    private void dealNotify(String name, int userData, String message) {
        if (mMtcNotifyListeners != null) {
            if (TextUtils.equals(name, MtcCliServerLoginOkNotification)) {
                stopLoginTimer();
                // After a login succeeds, the nickname is requested under a fresh cookie.
                MtcUe.Mtc_UeGetProperty(genCookie(), "Basic.NickName");
            } else if (TextUtils.equals(name, MtcCliServerLoginDidFailNotification)) {
                JRTCNotify.Cli cliNotify = new JRTCNotify().new Cli(name, message);
                // With status 57604 and autoCreate set, an accepted Mtc_UeCreate returns early, so
                // listeners are not told of this failure. The result arrives later as a create-ok
                // or create-fail notification.
                if (cliNotify.loginFail.statusCode == 57604 && mLoginParam != null && mLoginParam.autoCreate) {
                    JRTCLog.info(TAG, "Automatically create an account");
                    int rlt = MtcUe.Mtc_UeCreate(0, mLoginParam.username, mLoginParam.password);
                    if (rlt == MtcConstants.ZOK) {
                        return;
                    }
                }
                stopLoginTimer();
                MtcCli.Mtc_CliStop();
            } else if (TextUtils.equals(name, MtcCliServerDidLogoutNotification)) {
                stopLogoutTimer();
                MtcCli.Mtc_CliStop();
            } else if (TextUtils.equals(name, MtcCliServerLogoutedNotification)) {
                JRTCLog.info(TAG, "Account is forced to log out");
                MtcCli.Mtc_CliStop();
            } else if (TextUtils.equals(name, MtcUeCreateOkNotification)) {
                JRTCLog.info(TAG, "Account created successfully");
                // A successful account creation immediately starts a login.
                MtcCli.Mtc_CliLogin(1, "0.0.0.0");
            } else if (TextUtils.equals(name, MtcUeCreateDidFailNotification)) {
                JRTCLog.info(TAG, "Account creation failed");
                // Report a failed account creation as a login failure
                message = String.format(Locale.getDefault(), "{\"%s\":%d}", MtcCliStatusCodeKey, 57604);
                // The name and message are rewritten, so listeners receive a login failure with
                // status 57604 instead of the create failure.
                name = MtcCliServerLoginDidFailNotification;
                stopLoginTimer();
            } else if (TextUtils.equals(name, MtcCliActiveNotification)) {
                if (!mForeground) {
                    JRTCNotify.Cli cliNotify = new JRTCNotify().new Cli(name, message);
                    // An active event in the background wakes the client unless its event is
                    // "Cancel"; in the foreground the client is already active.
                    if (!cliNotify.active.event.equals("Cancel")) {
                        JRTCLog.info(TAG, "inactive become active");
                        dealActive(true);
                    }
                }
            }
            // The singleton is this same object, so this iterates this instance's listeners.
            for (MtcNotifyListener l : MtcEngine.getInstance().mMtcNotifyListeners) {
                l.onNotify(name, userData, message);
            }
        }
    }

    /**
     * Falls back to the given id when no URI can be formed, so the caller always gets a non-empty
     * value if the input was non-empty.
     */
    protected static String userIdToUserUri(String userid) {
        String uri = MtcUser.Mtc_UserFormUri(3L, userid);
        if (TextUtils.isEmpty(uri)) {
            return userid;
        }
        return uri;
    }

    /**
     * Mirrors userIdToUserUri: the input is returned unchanged when no id can be extracted from
     * it.
     */
    protected String userUriToUserId(String uri) {
        String userid = MtcUser.Mtc_UserGetId(uri);
        if (TextUtils.isEmpty(userid)) {
            return uri;
        }
        return userid;
    }

}
