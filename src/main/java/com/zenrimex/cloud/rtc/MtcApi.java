/*
 * Wraps the native client as a static facade. init loads the "mtc" library, picks and creates log
 * and profile directories, registers this class's notified method as the native callback target,
 * and listens for connectivity changes. login configures the user and client databases from a JSON
 * options object, starts the client and begins a login attempt. Native events arrive in notified,
 * which drives a state machine kept in sState, sReloginWhenFailed and idType through account
 * query, creation, auth code and retry steps, and finally broadcasts results through
 * LocalBroadcastManager. init must run before login, and destroy reverses init.
 */
package com.zenrimex.cloud.rtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvabex.cloud.avatar.ZpandTimer;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

/**API层JAVA封装，不能修改API名称，否则相应Notification不会触发*/
public class MtcApi {
    private static final String TAG = MtcApi.class.getName();

    /**
     * sState moves through these values: login is accepted only from NONE, doLogin sets LOGIN_ING,
     * loginOk sets LOGIN_OK, loginWillFail sets RETRY_WAITING, a successful logout sets
     * LOGOUT_ING, and logouted or loginDidFail return it to NONE.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LOGIN_ING = 1;
    private static final int STATE_LOGIN_OK = 2;
    private static final int STATE_RETRY_WAITING = 3;
    private static final int STATE_LOGOUT_ING = 4;
    /**
     * login sets this from KEY_ID_TYPE, using 3 when the key is missing or 0. queryOk reads it to
     * choose which field stores the user name and whether to create the account directly or to
     * request an auth code first.
     */
    private static int idType;

    private static Context sContext;
    private static int sState;
    private static LocalBroadcastManager sBroadcastManager;
    private static String sApplicationName;
    /**
     * Set when the network comes back while a login is in progress. The next loginWillFail then
     * retries at once instead of starting the 5 second failure wait. loginOk and that retry clear
     * it.
     */
    private static boolean sReloginWhenFailed;

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day.
     */
    private static final int MDM_CHECK_TIME_INTERVAL = 1000 * 60 * 60 * 24;
    private static final String MDM_LAST_DOWNLOAD = "mdm_last_download";
    /**
     * The what code of the delayed failure message that loginWillFail posts and doLogin cancels.
     */
    private static final int MSG_LOGIN_FAILED = 100;

    public static final String MtcLoginOkNotification = "MtcLoginOkNotification";
    public static final String MtcLoginDidFailNotification = "MtcLoginDidFailNotification";
    public static final String MtcDidLogoutNotification = "MtcDidLogoutNotification";
    public static final String MtcLogoutedNotification = "MtcLogoutedNotification";
    public static final String MtcLoginPasswordNotification = "MtcLoginPasswordNotification";

    /**
     * Keys read from the options JSON passed to init (log and profile directories, log level) and
     * to login (all the others).
     */
    public static final String KEY_APP_KEY = "key_app_key";
    public static final String KEY_ID_TYPE = "key_id_type";
    public static final String KEY_ENTRY_ADDRESS = "key_entry_address";
    public static final String KEY_NETWORK_ADDRESS = "key_network_address";
    public static final String KEY_PASSWORD = "key_password";
    public static final String KEY_DEVICE_ID = "key_device_id";
    public static final String KEY_ASYNC_DNS = "key_async_dns";
    public static final String KEY_FIRST_CONN = "key_first_conn";
    public static final String KEY_FORCE_LOGIN = "key_force_login";
    public static final String KEY_PATHALGO = "key_pathalgo";
    public static final String KEY_LOG_DIR = "key_log_dir";
    public static final String KEY_LOG_LEVEL = "key_log_level";
    public static final String KEY_PROFILES_DIR = "key_profiles_dir";

    /**
     * Extras attached to every intent this class broadcasts, apart from the plain login-ok intent.
     */
    public static final String EXTRA_INFO = "extra_info";
    public static final String EXTRA_COOKIE = "extra_cookie";

    /**
     * Returns false if the library fails to load, if no log or profile directory can be created,
     * or if Mtc_CliInit does not return ZOK. The context and broadcast manager are stored before
     * any of these checks.
     */
    public static boolean init(Context context, JSONObject opt) {
        try {
            // The library must load before any native call; once loaded, the later MtcCli* and
            // MtcCliCfg* calls can bind.
            System.loadLibrary("mtc");
        } catch (UnsatisfiedLinkError e) {
            return false;
        }

        sContext = context;
        sApplicationName = sContext.getPackageName();
        sBroadcastManager = LocalBroadcastManager.getInstance(context);

        String logDir = getLogDir(context);
        // The log level defaults to 3 whether opt is absent or opt lacks KEY_LOG_LEVEL. An empty
        // KEY_LOG_DIR falls back to the default directory.
        int logLevel = 3;
        if (opt != null) {
            logDir = opt.optString(KEY_LOG_DIR);
            if (TextUtils.isEmpty(logDir)) {
                logDir = getLogDir(context);
            }
            logLevel = opt.optInt(KEY_LOG_LEVEL, 3);
        }

        // getLogDir returns null when none of its candidate directories exists or can be created.
        if (logDir == null) return false;
        MtcCliCfg.Mtc_CliCfgSetLogDir(logDir);
        MtcCliCfg.Mtc_CliCfgSetLogLevel(logLevel);
        MtcCliCfg.Mtc_CliCfgSetDiagEnable(false);
        MtcCliCfg.Mtc_CliCfgSetAppVer(getAppVersion(context));
        MtcCliCfg.Mtc_CliCfgSetContext(context);
        ZpandTimer.init(sContext, sApplicationName);

        // Uses the same override-then-fallback rule as the log directory, here with
        // KEY_PROFILES_DIR.
        String profileDir = getProfileDir(context);
        if (opt != null) {
            profileDir = opt.optString(KEY_PROFILES_DIR);
            if (TextUtils.isEmpty(profileDir)) {
                profileDir = getProfileDir(context);
            }
        }

        if (profileDir == null) return false;
        // On failure the log settings and ZpandTimer are already set up, so destroy is still the
        // way to undo them.
        if (MtcCli.Mtc_CliInit(profileDir, null) != MtcConstants.ZOK) return false;
        // The class name is passed in JNI form with slashes, e.g. com/zenrimex/cloud/rtc/MtcApi,
        // together with the method name "notified". Renaming that method or changing its (String,
        // int, String) -> int signature would stop callbacks from arriving.
        MtcCli.Mtc_CliSetJavaNotify(MtcApi.class.getName().replace('.', '/'), "notified");

        //network changed
        sContext.registerReceiver(sNetworkChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The connectivity receiver is registered only on this successful path, which is why
        // destroy catches IllegalArgumentException when unregistering it.
        MtcUtil.Mtc_AnyLogInfoStr("MTCAPI", "Inited.");
        return true;
    }

    /**
     * Reports the OS release, model, manufacturer, client version and default locale. login calls
     * it after Mtc_CliStart and before doLogin.
     */
    public static void setDevInfo() {
        MtcUtil.Mtc_AnyLogInfoStr("MTCAPI", "setDevInfo.");

        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.TERMINAL_SW_VERSION", Build.VERSION.RELEASE);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.TERMINAL_MODEL", Build.MODEL);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.TERMINAL_VENDOR", Build.MANUFACTURER);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.CLIENT_VERSION", MtcVer.Mtc_GetLemonVersion());
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.LANG", Locale.getDefault().toString());
    }

    public static void destroy() {
        MtcUtil.Mtc_AnyLogInfoStr("MTCAPI", "destroy.");
        // The Java callback target is cleared before the client is destroyed.
        MtcCli.Mtc_CliSetJavaNotify(null, null);
        MtcCli.Mtc_CliDestroy();
        ZpandTimer.destroy();

        MtcCliCfg.Mtc_CliCfgSetContext(null);

        sBroadcastManager = null;
        sApplicationName = null;
        sState = STATE_NONE;
        // sContext is null if init never reached its assignment or destroy already ran, so a
        // second destroy skips unregistering.
        if (sContext != null) {
            try {
                sContext.unregisterReceiver(sNetworkChangedReceiver);
            } catch (IllegalArgumentException e) {
                // Not registered when init returned false before registering it.
            }
            sContext = null;
        }
    }

    /**
     * Returns false only when sState is not NONE. Otherwise it returns true at once, and the real
     * outcome arrives later as MtcLoginOkNotification or MtcLoginDidFailNotification.
     */
    public static boolean login(String userName, JSONObject opt) {
        MtcUtil.Mtc_AnyLogInfoStr("MTCAPI", "login.");
        if (sState != STATE_NONE) {
            MtcUtil.Mtc_AnyLogErrStr("MTCAPI", "login invalid state.");
            return false;
        }
        MtcCli.Mtc_CliOpen(userName);

        MtcUeDb.Mtc_UeDbSetUserName(userName);
        // 1300 is applied through Mtc_CliDbSetCommonMtuSize whether or not opt is given.
        long mtuSize = 1300;
        MtcVer.Mtc_GetLemonVersion();
        if (opt != null) {
            String network = opt.optString(KEY_NETWORK_ADDRESS);
            // An empty network address clears the setting with null. An empty entry address or
            // password leaves the previous value in place.
            if (!TextUtils.isEmpty(network)) {
                MtcUeDb.Mtc_UeDbSetNetwork(network);
            } else {
                MtcUeDb.Mtc_UeDbSetNetwork(null);
            }

            String entry = opt.optString(KEY_ENTRY_ADDRESS);
            if (!TextUtils.isEmpty(entry)) {
                MtcUeDb.Mtc_UeDbSetEntry(entry);
            }

            String password = opt.optString(KEY_PASSWORD);
            if (!TextUtils.isEmpty(password)) {
                MtcUeDb.Mtc_UeDbSetPassword(password);
            }

            // has() tests only presence, so an empty device id string is still applied.
            if (opt.has(KEY_DEVICE_ID)) {
                String devId = opt.optString(KEY_DEVICE_ID);
                MtcCli.Mtc_CliApplyDevId(devId);
            }

            // Defaults when keys are missing: async DNS on, path algorithm ALLTIMEBEST, first
            // connection HTTP, force login on.
            boolean asyncDns = opt.optBoolean(KEY_ASYNC_DNS, true);
            MtcCliDb.Mtc_CliDbSetAsyncDns(asyncDns);
            int pathAlgo = opt.optInt(KEY_PATHALGO, MtcCliDbConstants.EN_MTC_CLI_DB_ROUTER_PATHALGO_ALLTIMEBEST);
            MtcCliDb.Mtc_CliDbSetPathAlgoType(pathAlgo);
            int firstConn = opt.optInt(KEY_FIRST_CONN, MtcCliDbConstants.EN_MTC_CLI_DB_ROUTER_FIRSTCONN_HTTP);
            MtcCliDb.Mtc_CliDbSetFirstConnType(firstConn);
            boolean forceLogin = opt.optBoolean(KEY_FORCE_LOGIN, true);
            MtcCliDb.Mtc_CliDbSetForceLogin(forceLogin);
            MtcUtil.Mtc_AnyLogInfoStr("MTCAPI", String.format("AsyncDns: %b PathAlgo:%d FistConn: %d ForceLogin: %b.", asyncDns, pathAlgo, firstConn, forceLogin));

            // optString yields an empty string when KEY_APP_KEY is missing, and that empty string
            // is what gets stored.
            MtcUeDb.Mtc_UeDbSetAppKey(opt.optString(KEY_APP_KEY));

            // 0 means no id type given, fall back to user name (3)
            idType = opt.optInt(KEY_ID_TYPE, 0);
            if (idType == 0) idType = 3;
            Log.d(TAG, "idType: " + idType);
        }
        if (opt == null) {
            idType = 3;
        }
        MtcCliDb.Mtc_CliDbSetCommonMtuSize(mtuSize);
        MtcUeDb.Mtc_UeDbSetIdType(idType);
        // Called after every database setter above, so all of these values are applied in one step
        // before provisioning and start.
        MtcCliDb.Mtc_CliDbApplyAll();

        MtcProf.Mtc_ProfSaveProvision();
        MtcCli.Mtc_CliStart();
        setDevInfo();
        // doLogin switches sState from NONE to LOGIN_ING, so a second login call now returns
        // false.
        doLogin();

        return true;
    }

    public static int loginPassword(String password) {
        return 0;
    }

    /**
     * The current state is not checked here. The server's logout notification later goes through
     * logouted, which resets sState to NONE.
     */
    public static int logout() {
        MtcUtil.Mtc_AnyLogInfoStr("MTCAPI", "logout.");

        // On ZOK the state stays LOGOUT_ING until a logout notification is handled. Any other
        // value returns it to NONE at once.
        int ret = MtcCli.Mtc_CliLogout();
        if (ret == MtcConstants.ZOK) {
            sState = STATE_LOGOUT_ING;
        } else {
            sState = STATE_NONE;
        }
        return ret;
    }


    /**
     * Runs on every connectivity broadcast. The native client is told about the change only while
     * it is logged in. Example: a login fails at t=0, the state becomes RETRY_WAITING and a
     * failure is due at t=5 s; if the network returns at t=2 s, doLogin removes that message and
     * tries again.
     */
    private static void networkChanged() {
        Log.d(TAG, "networkChanged login state:" + sState);
        boolean hasNet = hasNet();
        int lastNetState = MtcCli.Mtc_CliGetState();
        if (lastNetState == MtcCliConstants.EN_MTC_CLI_STATE_LOGINED) {
            // With a network present the type is reported as MTC_ANET_UNKNOWN; without one it is
            // MTC_ANET_UNAVAILABLE.
            MtcCli.Mtc_CliNetworkChanged(hasNet ? MtcCliConstants.MTC_ANET_UNKNOWN : MtcCliConstants.MTC_ANET_UNAVAILABLE);
        }
        if (hasNet) {
            if (sState == STATE_LOGIN_ING) {
                sReloginWhenFailed = true;
            } else if (sState == STATE_RETRY_WAITING) {
                doLogin();
            }
        }
    }

    /**
     * Returns versionCode as text, for example 42 becomes "42", or an empty string when the
     * package is not found.
     */
    private static String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = Integer.toString(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version == null ? "" : version;
    }

    /**
     * Reads sContext, so this needs a prior init. A null active network counts as no network.
     */
    private static boolean hasNet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Called from native code with a notification name, a cookie and a JSON info string, and
     * returns 0 on every path. Login, logout and account events feed the state machine; every
     * other name is rebroadcast unchanged.
     */
    private static int notified(String name, int cookie, String info) {
        //处理登录、密码错误、强制下线
        if ("MtcCliLocalLoginOkNotification".equals(name) || "MtcCliServerLoginOkNotification".equals(name)) {
            loginOk();
        } else if ("MtcCliServerDidLogoutNotification".equals(name)) {
            //被踢下线了，不重连
            logouted("MtcDidLogoutNotification", cookie, info);
        } else if ("MtcCliServerLogoutedNotification".equals(name)) {
            logouted("MtcLogoutedNotification", cookie, info);
        } else if ("MtcCliServerLoginDidFailNotification".equals(name)) {
            // code stays 0 when info is not a JSON object. That differs from
            // MTC_CLI_REG_ERR_INVALID_USER, so the failure path still runs.
            int code = 0;
            try {
                JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
                // A missing status key counts as MTC_CLI_REG_ERR_OTHER, and an unparsable payload
                // leaves code at 0. In both cases the failure path below runs.
                code = obj.optInt("MtcCliStatusCodeKey", MtcCliConstants.MTC_CLI_REG_ERR_OTHER);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // on this status code, restart the client and create the account
            if (code == MtcCliConstants.MTC_CLI_REG_ERR_INVALID_USER) {
                MtcCli.Mtc_CliStop();
                MtcCli.Mtc_CliStart();
                // Creates the account from the stored name and password. MtcUeCreateOkNotification
                // then calls doLogin again, and MtcUeCreateDidFailNotification is handled below.
                MtcUe.Mtc_UeCreate(0, MtcUeDb.Mtc_UeDbGetUserName(), MtcUeDb.Mtc_UeDbGetPassword());
                return 0;
            }
            loginWillFail(cookie, info);
        } else if ("MtcUeQueryAccountOkNotification".equals(name)) {
            queryOk(info);
        } else if ("MtcUeQueryAccountDidFailNotification".equals(name)) {
            loginWillFail(cookie, info);
        } else if ("MtcUeCreateOkNotification".equals(name)) {
            //用户从无到有，再登录
            doLogin();
        } else if ("MtcUeCreateDidFailNotification".equals(name)) {
            int reason = MtcUeConstants.EN_MTC_UE_REASON_UNKNOWN;
            try {
                JSONTokener tokenizer = new JSONTokener(info);
                JSONObject json = (JSONObject) tokenizer.nextValue();
                reason = json.optInt("MtcUeReasonKey", MtcUeConstants.EN_MTC_UE_REASON_UNKNOWN);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing reason or an unparsable payload defaults to EN_MTC_UE_REASON_UNKNOWN and
            // takes the failure path.
            if (reason == MtcUeConstants.EN_MTC_UE_REASON_ACCOUNT_EXIST) {
                doLogin();
            } else {
                loginWillFail(cookie, info);
            }
        } else if ("MtcUeRequestClientAuthCodeOkNotification".equals(name)) {
            // If parsing fails or MtcUeAuthCodeKey is missing, authCode stays an empty string and
            // is still passed to the create call.
            String authCode = "";
            try {
                JSONTokener tokenizer = new JSONTokener(info);
                JSONObject json = (JSONObject) tokenizer.nextValue();
                authCode = json.getString("MtcUeAuthCodeKey");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result of this create comes back as MtcUeCreateOk or MtcUeCreateDidFail, both
            // handled above.
            MtcUe.Mtc_UeCreateWithAuthCode(0, authCode, idType, MtcUeDb.Mtc_UeDbGetUserName(), MtcUeDb.Mtc_UeDbGetPassword());
        } else if ("MtcUeRequestClientAuthCodeDidFailNotification".equals(name)) {
            loginWillFail(cookie, info);
        } else {
            // Every unhandled name is delivered as an intent action, with the info and cookie as
            // extras. Delivery is synchronous on the calling thread.
            Intent intent = new Intent(name);
            intent.putExtra(EXTRA_INFO, info);
            intent.putExtra(EXTRA_COOKIE, cookie);
            sBroadcastManager.sendBroadcastSync(intent);
        }
        return 0;
    }

    /**
     * Removing the pending failure message stops an earlier 5 second retry window from reporting
     * failure after this new attempt has started.
     */
    private static void doLogin() {
        Log.d(TAG, "doLogin");
        sHandler.removeMessages(MSG_LOGIN_FAILED);
        sState = STATE_LOGIN_ING;
        MtcCli.Mtc_CliLogin(MtcCliConstants.MTC_LOGIN_OPTION_PREEMPTIVE, "0.0.0.0");
    }

    /**
     * Handles MtcUeQueryAccountOkNotification by parsing a reason code from info, which defaults
     * to EN_MTC_UE_REASON_UNKNOWN when missing or unparsable. It then either logs in or starts
     * account creation.
     */
    private static void queryOk(String info) {
        int reason = MtcUeConstants.EN_MTC_UE_REASON_UNKNOWN;
        try {
            JSONTokener tokenizer = new JSONTokener(info);
            JSONObject json = (JSONObject) tokenizer.nextValue();
            reason = json.optInt("MtcUeReasonKey", MtcUeConstants.EN_MTC_UE_REASON_UNKNOWN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String userName = MtcUeDb.Mtc_UeDbGetUserName();
        String password = MtcUeDb.Mtc_UeDbGetPassword();
        // If the account exists, the user name is stored in the field matching idType and login
        // proceeds; any other reason creates the account.
        if (reason == MtcUeConstants.EN_MTC_UE_REASON_ACCOUNT_EXIST) {
            Log.d(TAG, "QueryOK: EXIST");
            MtcUeDb.Mtc_UeDbSetIdType(idType);
            // Type 3 stores the name, 2 an email, 1 a phone, and 5 to 11 a social account. Any
            // other value, such as 4, stores nothing before the login call.
            switch (idType) {
                case 3:
                    MtcUeDb.Mtc_UeDbSetUserName(userName);
                    break;
                case 2:
                    MtcUeDb.Mtc_UeDbSetEmail(userName);
                    break;
                case 1:
                    MtcUeDb.Mtc_UeDbSetPhone(userName);
                    break;
                case 5:
                    MtcUeDb.Mtc_UeDbSetFacebook(userName);

                    break;
                case 6:
                    MtcUeDb.Mtc_UeDbSetTwitter(userName);
                    break;
                case 7:
                    MtcUeDb.Mtc_UeDbSetSnapchat(userName);
                    break;
                case 8:
                    MtcUeDb.Mtc_UeDbSetInstagram(userName);
                    break;
                case 9:
                    MtcUeDb.Mtc_UeDbSetWeibo(userName);
                    break;
                case 10:
                    MtcUeDb.Mtc_UeDbSetWechat(userName);
                    break;
                case 11:
                    MtcUeDb.Mtc_UeDbSetQq(userName);
                    break;
                default:
                    break;
            }
            MtcUeDb.Mtc_UeDbSetPassword(password);
            // Unlike doLogin, this login call neither changes sState nor cancels a pending failure
            // message.
            MtcCli.Mtc_CliLogin(MtcCliConstants.MTC_LOGIN_OPTION_PREEMPTIVE, "0.0.0.0");
        } else {
            //which create
            Log.d(TAG, "QueryOK: NOT_EXIST");
            // user name accounts are created directly, other id types request an auth code first
            if (idType == 3) {
                MtcUe.Mtc_UeCreate(0, userName, password);
            } else {
                // A successful request raises MtcUeRequestClientAuthCodeOkNotification, which
                // notified turns into Mtc_UeCreateWithAuthCode.
                MtcUe.Mtc_UeRequestClientAuthCode(2L,0, idType, userName, 1800);
            }
        }
    }

    /**
     * Clearing the relogin flag stops a later failure from being turned into an immediate retry.
     */
    private static void loginOk() {
        sState = STATE_LOGIN_OK;
        sReloginWhenFailed = false;
        Intent intent = new Intent(MtcLoginOkNotification);
        sBroadcastManager.sendBroadcastSync(intent);
    }

    /**
     * The work is posted to sHandler, so the client stop and close and the broadcast run later on
     * the handler's thread, not inside the native callback.
     */
    private static void logouted(final String name, final int cookie, final String info) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                sState = STATE_NONE;
                MtcCli.Mtc_CliStop();
                MtcCli.Mtc_CliClose();

                // destroy may have cleared the manager while this task was queued.
                if (sBroadcastManager == null) return;
                Intent intent = new Intent(name);
                intent.putExtra(EXTRA_COOKIE, cookie);
                intent.putExtra(EXTRA_INFO, info);
                sBroadcastManager.sendBroadcastSync(intent);
            }
        });
    }

    /**
     * Example: if the network came back during the attempt, the flag is set and doLogin runs at
     * once. Otherwise the state becomes RETRY_WAITING, and about 5000 ms later loginDidFail
     * reports failure unless doLogin cancels it first.
     */
    private static void loginWillFail(int cookie, String info) {
        if (sReloginWhenFailed) {
            sReloginWhenFailed = false;
            doLogin();
            return;
        }

        sState = STATE_RETRY_WAITING;
        // The cookie travels in arg1 and info in obj; handleMessage reads both back for
        // loginDidFail.
        Message msg = sHandler.obtainMessage(MSG_LOGIN_FAILED, cookie, 0, info);
        sHandler.sendMessageDelayed(msg, 5000);
    }

    /**
     * The final failure step: it resets the state, stops and closes the client, and broadcasts
     * MtcLoginDidFailNotification if destroy has not yet cleared the manager.
     */
    private static void loginDidFail(int cookie, String info) {
        sState = STATE_NONE;
        MtcCli.Mtc_CliStop();
        MtcCli.Mtc_CliClose();

        if (sBroadcastManager == null) return;
        Intent intent = new Intent(MtcLoginDidFailNotification);
        intent.putExtra(EXTRA_COOKIE, cookie);
        intent.putExtra(EXTRA_INFO, info);
        sBroadcastManager.sendBroadcastSync(intent);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first initialises MtcApi, so
     * that thread must have one. Delayed failures and logout handling all run on it.
     */
    private static Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOGIN_FAILED) {
                loginDidFail(msg.arg1, (String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Tries the app's external files directory, then its internal files directory. Only below API
     * 29 does it fall back to a package-named folder on shared external storage. Returns null if
     * every candidate fails.
     */
    private static String getProfileDir(Context context) {
        String dir = null;
        File file = context.getExternalFilesDir(null);
        if (file != null) {
            dir = NotExistAndCreate(file.getAbsolutePath() + "/mtc/profiles");
        }
        if (dir != null) return dir;

        //获取内部存储空间
        file = context.getFilesDir();
        if (file != null) {
            dir = NotExistAndCreate(file.getAbsolutePath() + "/mtc/profiles");
        }

        //获取外部存储空间
        if (dir != null || Build.VERSION.SDK_INT >= 29) return dir;

        file = Environment.getExternalStorageDirectory();
        if (file == null) return null;
        dir = file.getAbsolutePath() + File.separator + context.getPackageName();
        return NotExistAndCreate(dir + "/mtc/profiles");
    }

    /**
     * Uses the same fallback order as getProfileDir, but with the cache directories and a trailing
     * slash on the path.
     */
    private static String getLogDir(Context context) {
        String dir = null;
        File file = context.getExternalCacheDir();
        if (file != null) {
            dir = NotExistAndCreate(file.getAbsolutePath() + "/mtc/log/");
        }
        if (dir != null) return dir;

        //获取内部存储空间
        file = context.getCacheDir();
        if (file != null) {
            dir = NotExistAndCreate(file.getAbsolutePath() + "/mtc/log/");
        }

        //获取外部存储空间
        if (dir != null || Build.VERSION.SDK_INT >= 29) return dir;

        file = Environment.getExternalStorageDirectory();
        if (file == null) return null;
        dir = file.getAbsolutePath() + File.separator + context.getPackageName();
        return NotExistAndCreate(dir + "/mtc/log/");
    }

    /**
     * Tries mkdirs when the path is missing, then returns dir only if the path exists afterwards.
     * A failed mkdirs or any exception yields null.
     */
    private static String NotExistAndCreate(String dir) {
        try {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }

            if (!file.exists()) return null;
            return dir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void resetProf(String loserName) {
        MtcProf.Mtc_ProfResetProvision();
        MtcProf.Mtc_ProfGetCurUser();
    }

    /**
     * Registered by a successful init for CONNECTIVITY_ACTION and unregistered by destroy. Each
     * broadcast runs networkChanged.
     */
    private static BroadcastReceiver sNetworkChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            networkChanged();
        }
    };
}
