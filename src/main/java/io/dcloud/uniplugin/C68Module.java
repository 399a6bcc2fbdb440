/*
 * Connects a uni-app JavaScript page to a Bluetooth LE device SDK. Each @UniJSMethod reads its
 * arguments from fastjson objects and calls BluetoothLe or BleSdkWrapper. It then turns the SDK's
 * asynchronous listener results into the JSON replies built by the status helpers near the top.
 * Connection state lives in macAddress, isQ32 and isConnecting: startConnect sets them, a
 * background retry thread and the Handler read them, and the connect listener clears isConnecting
 * once services are discovered. A separate path registers with EventBus, checks
 * notification-listener access, enqueues a WorkManager job and forwards posted events to a
 * kept-alive JS callback. onActivityDestroy tears all of this down.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Contacts;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoList;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthDataBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRate;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSleepItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSport;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBeans;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SportModeBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TempInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TempWaring;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WarningInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WeatherBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleCallbackWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothUUID;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DeviceCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeConnectListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeScanListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanRecord;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.QthreeUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.dcloud.io.uniplugin_module_c68.BuildConfig;

/**
 * Extends UniModule so that mUniSDKInstance gives the hosting page's context. Many methods cast
 * that context to Activity, so the module must run inside an Activity-backed page or those calls
 * throw ClassCastException.
 */
public class C68Module extends UniModule {
    String TAG = "C68Module";
    /**
     * Copied from the startConnect argument. onDeviceDisconnected reads it to decide whether a
     * disconnect reaches JS or is silently retried.
     */
    private     boolean isQ32;
    /**
     * Static copy of the SDK instance, stored by init and by initNotification. The static
     * getContext and isNLServiceEnabled go through it, so until one of those two methods has run,
     * getContext returns null and isNLServiceEnabled cannot get a context.
     */
    private static AbsSDKInstance mInstance;
    /**
     * Kept-alive JS callback stored by initNotification. onMessageEvent forwards every delivered
     * EventBus event to it, and a later initNotification call replaces it with the new callback.
     */
    private UniJSCallback mCallback;
    /**
     * Every reply is a JSON object whose status is 0 for success, 1 for failure with errCode, or 3
     * for scan finished. It can also be a method-specific event code set through
     * getSuccessWithState or getStateWithData, so JS must read status per method.
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_ERR_CODE = "errCode";
    public static final String KEY_DATA = "data";
    /**
     * Scan results keyed by MAC address. A ConcurrentHashMap lets scan callbacks put entries
     * without extra locking, and a device seen again overwrites its earlier entry with the newer
     * RSSI, record bytes and parcel id.
     */
    private ConcurrentHashMap<String, BLEDevice> deviceMap = new ConcurrentHashMap<>();

    /**
     * yLog writes to logcat only while this is true. It starts as the build's DEBUG flag, so
     * release builds log nothing through yLog unless the public field is set at runtime.
     */
    public boolean enableLog = BuildConfig.DEBUG;
    /**
     * Full timestamp pattern used for the heart-rate measureTime fields. dayFormat below gives the
     * date-only form used for step and sleep data.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public void yLog(String log) {
        if (enableLog) {
            Log.d(TAG, log);
        }
    }

    /**
     * Returns null before init or initNotification has stored mInstance. Callers such as
     * onActivityResult and openNotificationListening pass the result straight to Android APIs, so
     * one of those two must have run first.
     */
    public static Context getContext() {
        return mInstance == null ? null : mInstance.getContext();
    }

    /**
     * Bare success reply {status: 0}. Every write command whose SDK callback carries no payload
     * uses it.
     */
    public JSONObject getSuccess() {
        JSONObject json = new JSONObject();
        json.put(KEY_STATUS, 0);
        return json;
    }

    /**
     * Wraps an object payload as {status: 0, data}. Read commands also use it with an empty
     * JSONObject when the SDK returns null, so JS sees status 0 with {} instead of a failure.
     */
    public JSONObject getSuccessWithData(JSONObject data) {
        JSONObject json = new JSONObject();
        json.put(KEY_STATUS, 0);
        json.put(KEY_DATA, data);
        return json;
    }

    /**
     * Lets a stream of events share one callback, with status carrying the event or stage code and
     * data the details. The device warning uses code 13, and OTA progress passes the SDK's
     * currentState here.
     */
    public JSONObject getStateWithData(int status, JSONObject data) {
        JSONObject json = new JSONObject();
        json.put(KEY_STATUS, status);
        json.put(KEY_DATA, data);
        return json;
    }

    /**
     * Same shape as getSuccessWithData, but data is an array; it is used for the alarm and
     * sport-mode lists.
     */
    public JSONObject getSuccessWithDataList(JSONArray data) {
        JSONObject json = new JSONObject();
        json.put(KEY_STATUS, 0);
        json.put(KEY_DATA, data);
        return json;
    }

    /**
     * Puts an event code in status with no data. The connect listener and the device callback rely
     * on it, so status values 0 to 12 identify events there rather than meaning plain success.
     */
    public JSONObject getSuccessWithState(int status) {
        JSONObject json = new JSONObject();
        json.put(KEY_STATUS, status);
        return json;
    }

    /**
     * Failure reply {status: 1, errCode}. errCode is the SDK exception's getStatus() in every
     * listener here, except init, which always passes 1.
     */
    public JSONObject getFail(int errCode) {
        JSONObject json = new JSONObject();
        json.put(KEY_STATUS, 1);
        json.put(KEY_ERR_CODE, errCode);
        return json;
    }

    /**
     * Status 3 marks the end of a scan, after which startScan sends no further results on that
     * callback.
     */
    public JSONObject getFinish() {
        JSONObject json = new JSONObject();
        json.put(KEY_STATUS, 3);
        return json;
    }

    /**
     * Receives the empty messages posted by mRunnable and also runs the delayed
     * vibrateAndMediaRunnable checks. Each message retries startConnect on the stored macAddress,
     * but only once QthreeUtils reports the Q32 pairing as successful. Before that, messages are
     * read and dropped, so the loop costs nothing but a check every three seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // macAddress is read here, so startConnect must have stored the target before the
            // retry thread posts its first message.
            if (QthreeUtils.isQ32PairSuccess(mUniSDKInstance.getContext())) {
                Log.d("#####", "handleMessage重新连接");
                BluetoothLe.getDefault()
                        .startConnect(macAddress);
            }
        }
    };


    /**
     * Target MAC of the most recent startConnect call. The retry handler reconnects to this value,
     * and it stays an empty string until startConnect runs.
     */
    private String macAddress = "";
    /**
     * Background retry loop. startConnect reuses it while it is alive and replaces it once it has
     * finished; onServicesDiscovered and onActivityDestroy interrupt it.
     */
    private Thread connectStateThread;
    // 连接中时每 3 秒触发一次重连
    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // The loop ends only when isConnecting turns false. An interrupt only cuts the current
            // three-second sleep short, and the caught exception lets the loop test the flag
            // again, so clearing the flag is what actually stops it.
            while (isConnecting) {
                try {
                    Log.d("#####", "mRunnable重新连接");
                    // Posts to handler instead of connecting on this background thread, so the
                    // reconnect runs on the handler's thread. handleMessage does not look at the
                    // message code at all.
                    handler.sendEmptyMessage(342);
                    Thread.sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Asks the hosting Activity for Bluetooth scan/connect and coarse/fine location permissions.
     * The request is posted to the main looper so the runtime dialog is started from the UI thread
     * whatever thread invokes the method.
     */
    @UniJSMethod(uiThread = true)
    public void requetPermission() {
        yLog("requetPermission");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The page context is cast to Activity, so this throws ClassCastException when the
                // module is used from a context that is not an Activity.
                ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), new String[]{
                        android.Manifest.permission.BLUETOOTH_SCAN,
                        android.Manifest.permission.BLUETOOTH_CONNECT,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                }, 2);
            }
        });
    }

    /**
     * Entry point for notification forwarding. It registers this module with EventBus once and
     * remembers the package to check and the JS callback. It then either opens the system
     * notification-listener settings screen or, when access is already granted, enqueues the
     * worker directly.
     */
    @UniJSMethod(uiThread = true)
    public void initNotification(String pkgName, UniJSCallback callback) {
        Log.d("#####1", "注册EventBus监听器");
        // The isRegistered check lets initNotification be called repeatedly, since EventBus throws
        // when the same subscriber is registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // mInstance and mPkgName must both be set before isNLServiceEnabled runs on the next line,
        // because that method reads both of them.
        mInstance = mUniSDKInstance;
        mPkgName = pkgName;
        mCallback = callback;
        // When access is missing the method returns after launching settings. The worker is
        // started later from onActivityResult, once the user comes back and the re-check finds
        // access granted.
        if (!isNLServiceEnabled()) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            ((Activity)mInstance.getContext()).startActivityForResult(intent, NOTIFICATION_SERVICE_REQUEST);
            return;
        }
        openNotificationListening();
    }

    /**
     * EventBus calls this on the main thread for any posted org.json.JSONObject, not for fastjson
     * objects. Each event is stringified and pushed to the kept-alive callback, and events that
     * arrive while mCallback is null are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(org.json.JSONObject json) {
        Log.d("#####2", json.toString());
        if (mCallback != null) {
            mCallback.invokeAndKeepAlive(json.toString());
        }
    }

    /**
     * Request code that ties the settings screen launched in initNotification to the matching
     * branch of onActivityResult.
     */
    private final int NOTIFICATION_SERVICE_REQUEST = 38183;
    /**
     * Package whose notification-listener access is checked. It stays null until initNotification
     * runs, which keeps isNLServiceEnabled false.
     */
    private String mPkgName;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case NOTIFICATION_SERVICE_REQUEST:
                if (isNLServiceEnabled()) {
                    openNotificationListening();
                } else {
                    // getContext reads the static mInstance, which initNotification stored before
                    // launching the settings screen, so it is non-null on this path.
                    ToastUtil.showToast(getContext(), "通知服务未开启!");
                }
                break;
        }
    }

    /**
     * Enqueues a one-time ServiceWorker that WorkManager holds back until a network connection is
     * available. Each call enqueues a separate request with no unique name, and onActivityDestroy
     * cancels them all through cancelAllWork.
     */
    public void openNotificationListening() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(ServiceWorker.class)
                        .setConstraints(constraints)
                        .build();

        WorkManager.getInstance(getContext()).enqueue(workRequest);

        Log.d("#####", "启动提醒通知服务2...");
    }

    /**
     * True only when mPkgName is set and appears in the set of packages with notification-listener
     * access. It needs mInstance to be non-null, so it must follow init or initNotification.
     */
    public boolean isNLServiceEnabled() {
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(mInstance.getContext());
        return mPkgName != null && packageNames.contains(mPkgName);
    }

    /**
     * Stateless check for any package name, independent of mPkgName and mInstance. It replies with
     * a bare 1 or 0 instead of a status object and keeps the callback alive.
     */
    @UniJSMethod(uiThread = true)
    public void isNIEnable(String pkgName, UniJSCallback callback) {
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(mUniSDKInstance.getContext());
        boolean isEnable = pkgName != null && packageNames.contains(pkgName);
        if (callback != null) callback.invokeAndKeepAlive(isEnable ? 1 : 0);
    }

    /**
     * Initialises the BluetoothLe singleton with the hosting Activity and stores mInstance for the
     * static helpers. Only result code 1 from complete counts as success; any other code is
     * reported as getFail(1), whatever the SDK's code was.
     */
    @UniJSMethod(uiThread = true)
    public void init(final UniJSCallback callback) {
        mInstance = mUniSDKInstance;
        yLog("init c68");
        BluetoothLe.getDefault().init((Activity) mUniSDKInstance.getContext(), new BleCallbackWrapper() {
            @Override
            public void complete(int i, Object o) {
                yLog("init c68 success resultCode " + i);
                if (i == 1) {
                    if (callback != null) {
                        callback.invoke(getSuccess());
                    }
                } else {
                    yLog("SDK不能使用");
                    if (callback != null) {
                        callback.invoke(getFail(1));
                    }
                }
            }

            @Override
            public void setSuccess() {
                yLog("init c68 success");
            }
        });
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Log.d("#####", "onActivityDestroy（）");
        BluetoothLe.getDefault().close();
        BluetoothLe.getDefault().clearQueue();
        BluetoothLe.getDefault().cancelAllTag();
        EventBus.getDefault().unregister(this);
        try {
            // Clearing the flag before the interrupt matters: the interrupt only ends the current
            // sleep, and with the flag still true the loop would keep posting reconnect messages.
            isConnecting = false;
            if (connectStateThread != null) {
                connectStateThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("C68销毁");
        WorkManager.getInstance(getContext()).cancelAllWork();
    }

    @UniJSMethod(uiThread = false)
    public JSONObject checkBind() {
        boolean bind = SPHelper.getBindBLEDevice((Activity) mUniSDKInstance.getContext()) != null;
        yLog("is binded" + bind);
        return getSuccessWithState(bind ? 1 : 0);
    }

    @UniJSMethod(uiThread = false)
    public JSONObject isComplete() {
        boolean success = BleSdkWrapper.isSendingData();
        yLog("isComplete=" + success);
        return getSuccessWithState(success ? 0 : 1);
    }

    @UniJSMethod(uiThread = true)
    public void disConnect() {
        yLog("disConnect");
        BluetoothLe.getDefault().disconnect();
        BluetoothLe.getDefault().close();
        BluetoothLe.getDefault().clearQueue();
        BluetoothLe.getDefault().cancelAllTag();
    }

    @UniJSMethod(uiThread = true)
    public void reconnect() {
        yLog("reconnect");
        BLEDevice device = SPHelper.getBindBLEDevice(mUniSDKInstance.getContext());
        if(device == null){
            yLog("device == null");
        }
        BluetoothLe.getDefault().reconnect(mUniSDKInstance.getContext());
    }


    @UniJSMethod(uiThread = true)
    public void stopScan() {
        yLog("stopScan");
        BluetoothLe.getDefault().stopScan();
    }


    @UniJSMethod(uiThread = true)
    public void startScan(JSONObject json, final UniJSCallback callback) {
        Integer scanPeriod = json.getInteger("scanPeriod");//扫描时长
        Integer reportDelay = json.getInteger("reportDelayMillis");//批量上报结果时间，单位毫秒
        if (scanPeriod == null) scanPeriod = 10000;
        if (reportDelay == null) reportDelay = 0;
        yLog("startScan scanPeriod=" + scanPeriod + " reportDelayMillis=" + reportDelay);
        BluetoothLe.getDefault().setScanPeriod(scanPeriod).setReportDelay(reportDelay).setScanWithServiceUUID(BluetoothUUID.SCAN_SERVICE).startScan(mUniSDKInstance.getContext(), new OnLeScanListener() {
            @Override
            public void onScanResult(BluetoothDevice bluetoothDevice, int rssi, ScanRecord scanRecord) {
                JSONObject json = new JSONObject();
                json.put("name", bluetoothDevice.getName());
                json.put("mac", bluetoothDevice.getAddress());
                yLog("device " + json.toJSONString());
                BLEDevice bleDevice = new BLEDevice();
                bleDevice.mDeviceAddress = bluetoothDevice.getAddress();
                bleDevice.mDeviceName = bluetoothDevice.getName();
                bleDevice.mRssi = rssi;
                bleDevice.setmBytes(scanRecord.getBytes());
                bleDevice.setParcelId(scanRecord.getParcelId());
                deviceMap.put(bluetoothDevice.getAddress(), bleDevice);
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithData(json));
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> list) {
                yLog("onBatchScanResults ");
                JSONArray arr = new JSONArray();
                for (ScanResult result : list) {
                    JSONObject json = new JSONObject();
                    json.put("name", result.getDevice().getName());
                    json.put("mac", result.getDevice().getAddress());
                    arr.add(json);
                    BLEDevice bleDevice = new BLEDevice();
                    bleDevice.mDeviceAddress = result.getDevice().getAddress();
                    bleDevice.mDeviceName = result.getDevice().getName();
                    bleDevice.mRssi = result.getRssi();
                    bleDevice.setmBytes(result.getScanRecord().getBytes());
                    bleDevice.setParcelId(result.getScanRecord().getParcelId());
                    deviceMap.put(result.getDevice().getAddress(), bleDevice);
                }
                JSONObject json = new JSONObject();
                json.put("list", arr);
                yLog("device list " + json.toJSONString());
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithData(json));
                }
            }

            @Override
            public void onScanCompleted() {
                yLog("onScanCompleted ");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getFinish());
                }
            }

            @Override
            public void onScanFailed(ScanBleException e) {
                yLog("onScanFailed ");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void releaseBle() {
        BluetoothLe.getDefault().close();
        BluetoothLe.getDefault().clearQueue();
        BluetoothLe.getDefault().cancelAllTag();
    }

    @UniJSMethod(uiThread = true)
    public void startConnect(JSONObject json) {
        String mac = json.getString("mac");
        isQ32 = json.getBoolean("isQ32");
        QthreeUtils.isQ32Device = isQ32;
        isConnecting = true;
        macAddress = mac;
        yLog("startConnect47 mac=" + mac + ",isQ32=" + isQ32);
        // Every branch calls startConnect exactly once. The only difference is that an unpaired
        // Q32 device also gets the loop that posts a reconnect every three seconds, which the
        // handler acts on once pairing succeeds.
        if (isQ32) {
            if (QthreeUtils.isQ32PairSuccess(mUniSDKInstance.getContext())) {
                BluetoothLe.getDefault().startConnect(mac);
            } else {
                BluetoothLe.getDefault().startConnect(mac);
                // A second thread is not started while one is alive, so repeated calls during
                // pairing share one loop; a thread that has already ended is replaced by a new
                // one.
                if (connectStateThread == null || !connectStateThread.isAlive()) {
                    connectStateThread = new Thread(mRunnable);
                    connectStateThread.start();
                }
            }
        } else {
            BluetoothLe.getDefault().startConnect(mac);
        }
    }

    private void scan(String macAddress) {
        BluetoothLe.getDefault().
                setScanPeriod(5000)
                .setReportDelay(0)
                .setScanWithDeviceAddress(macAddress)
                .startScan(mUniSDKInstance.getContext(), new OnLeScanListener() {
                    @Override
                    public void onScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
                        BLEDevice bleDevice = new BLEDevice();
                        bleDevice.mDeviceAddress = device.getAddress();

                        ActivityCompat.checkSelfPermission(mUniSDKInstance.getContext(), "android.permission.BLUETOOTH_CONNECT");
                        bleDevice.mDeviceName = device.getName();

                        bleDevice.mRssi = rssi;
                        bleDevice.setmBytes(scanRecord.getBytes());
                        bleDevice.setParcelId(scanRecord.getParcelId());
                        LogUtil.d("device.mDeviceAddress:" + bleDevice.mDeviceAddress);
                        if (device.getAddress().equals(macAddress)) {
                            SPHelper.saveBLEDevice(mUniSDKInstance.getContext(), bleDevice);
                            if (!isConnect) {
                                isConnect = true;
                                new Thread(mRunnable).start();
                                BluetoothLe.getDefault().
                                        startConnect(macAddress);
                            }
                        }
                    }

                    @Override
                    public void onBatchScanResults(List<ScanResult> results) {
                        Log.i(TAG, "扫描到设备：" + results.toString());
                    }

                    @Override
                    public void onScanCompleted() {
                        Log.e(TAG, "扫描完成");
                    }

                    @Override
                    public void onScanFailed(ScanBleException exception) {
                        Log.e(TAG, "扫描错误：" + exception.toString());

                    }
                });
    }

    private boolean isConnect = false;
    /**
     * True from startConnect until onServicesDiscovered or onActivityDestroy clears it. It both
     * keeps the retry loop running and hides disconnects of a paired Q32 device from JS.
     */
    private boolean isConnecting = false;
    //反绑定
    @UniJSMethod(uiThread = true)
    public void unBind() {
        yLog("unBind");
        BluetoothLe.getDefault().unBind((Activity) mUniSDKInstance.getContext());
    }

    @UniJSMethod(uiThread = true)
    public void setOnConnectListener(final UniJSCallback callback) {
        yLog("setOnConnectListener");
        BluetoothLe.getDefault().setOnConnectListener(new OnLeConnectListener() {
            @Override
            public void onDeviceConnecting() {
                yLog("onDeviceConnecting");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(0));
                }
            }

            @Override
            public void onDeviceConnected() {
                yLog("onDeviceConnected");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(1));
                }
            }

            @Override
            public void onDeviceDisconnected() {
                yLog("onDeviceDisconnected");
                if (callback != null) {
                    if (isQ32 && !QthreeUtils.isQ32PairSuccess(mUniSDKInstance.getContext())) {
                        BluetoothLe.getDefault().reconnect(mUniSDKInstance.getContext());
                        return;
                    }
                    if (isQ32 && isConnecting) {
                        Log.d("####", "isQ32,isConnecting");
                        return;
                    }
                    callback.invokeAndKeepAlive(getSuccessWithState(2));
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt) {
                yLog("onServicesDiscovered");
                try {
                    if (connectStateThread != null) {
                        connectStateThread.interrupt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    isConnecting = false;
                    callback.invokeAndKeepAlive(getSuccessWithState(3));
                }
            }

            // 连接异常
            @Override
            public void onDeviceConnectFail(ConnBleException e) {
                yLog("onDeviceConnectFail");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(4));
                }
            }

        });
    }

    // 获取设备信息
    @UniJSMethod(uiThread = true)
    public void getDeviceInfo(final UniJSCallback callback) {
        yLog("getDeviceInfo ");
        BleSdkWrapper.getDeviceInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                // result.data is cast without a null check. A null device serialises to the text
                // null, which parseObject turns into a null object, giving a null data field.
                BLEDevice device = (BLEDevice) result.data;
                JSONObject json = JSON.parseObject(JSON.toJSONString(device));
                yLog("getDeviceInfo " + json.toJSONString());
                if (callback != null) {
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void setDeviceState(JSONObject params, final UniJSCallback callback) {
        BleSdkWrapper.setDeviceState(JSONObject.toJavaObject(params, DeviceState.class), new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    @UniJSMethod(uiThread = true)
    public void getPower(final UniJSCallback callback) {
        BleSdkWrapper.getPower(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                int power = (int) result.data;
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    json.put("power", power);
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    @UniJSMethod(uiThread = true)
    public void getDeviceState(final UniJSCallback callback) {
        BleSdkWrapper.getDeviceState(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                DeviceState device = (DeviceState) result.data;
                JSONObject json = JSON.parseObject(JSON.toJSONString(device));
                yLog("getDeviceState" + json.toJSONString());
                if (callback != null) {
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void getUserInfo(final UniJSCallback callback) {
        BleSdkWrapper.getUserInfo(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                UserBean user = (UserBean) result.data;
                if (user != null) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(user));
                    if (callback != null) {
                        callback.invoke(getSuccessWithData(json));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void setUserInfo(JSONObject params, final UniJSCallback callback) {
        BleSdkWrapper.setUserInfo(JSONObject.toJavaObject(params, UserBean.class), new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });

    }

    /**
     * Each of the six time fields is required. getInteger returns null for a missing key, and
     * unboxing that into an int throws NullPointerException before any command is sent.
     */
    @UniJSMethod(uiThread = true)
    public void setDeviceData(JSONObject params, final UniJSCallback callback) {
        /*
            year 年
            month 月
            day 日
            hour 时
            minute 分
            second 秒
            */
        int year = params.getInteger("year");
        int month = params.getInteger("month");
        int day = params.getInteger("day");
        int hour = params.getInteger("hour");
        int minute = params.getInteger("minute");
        int second = params.getInteger("second");
        BleSdkWrapper.setDeviceData(year, month, day, hour, minute, second, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void getAlarmList(final UniJSCallback callback) {
        yLog("getAlarmList");
        BleSdkWrapper.getAlarmList(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                List<Alarm> list = (List<Alarm>) result.data;
                boolean isComplete = result.isComplete;
                if (isComplete) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    JSONArray arr = JSON.parseArray(JSON.toJSONString(list));
                    yLog("getAlarmList = " + arr.toJSONString());
                    if (callback != null) {
                        callback.invoke(getSuccessWithDataList(arr));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void setAlarm(JSONObject json, final UniJSCallback callback) {
        yLog("getAlarmList" + json.toJSONString());
        JSONArray arr = json.getJSONArray("list");
        List<Alarm> list = JSON.parseArray(arr.toJSONString(), Alarm.class);
        for (int i = 0; i < list.size(); i++) {
            yLog("alarm=" + list.get(i).getAlarmHour() + "/" + list.get(i).getAlarmMinute());
        }
        BleSdkWrapper.setAlarm(list, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void getTarget(final UniJSCallback callback) {
        BleSdkWrapper.getTarget(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (!result.isComplete) return;
                Goal goal = (Goal) result.data;
                if (goal != null) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(goal));
                    yLog("getTarget=" + json.toJSONString());
                    if (callback != null) {
                        callback.invoke(getSuccessWithData(json));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void setTarget(JSONObject params, final UniJSCallback callback) {
        Goal goal = JSONObject.toJavaObject(params, Goal.class);
        yLog("setTarget=" + goal.toString());
        BleSdkWrapper.setTarget(goal, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void setTargetQ32(JSONObject params, final UniJSCallback callback) {
        Goal goal = JSONObject.toJavaObject(params, Goal.class);
        yLog("setTarget=" + goal.toString());
        BleSdkWrapper.setTargetTwo(goal, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    @UniJSMethod(uiThread = true)
    public void getNotice(final UniJSCallback callback) {
        BleSdkWrapper.getNotice(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                AppNotice notice = (AppNotice) result.data;
                JSONObject json = JSON.parseObject(JSON.toJSONString(notice));
                yLog("getNotice=" + json.toJSONString());
                if (callback != null) {
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    @UniJSMethod(uiThread = true)
    public void setNotice(JSONObject params, final UniJSCallback callback) {
        AppNotice notice = JSONObject.toJavaObject(params, AppNotice.class);
        yLog("setNotice " + notice.toString());
        BleSdkWrapper.setNotice(notice, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //设置消息内容
    @UniJSMethod(uiThread = true)
    public void setMessage(JSONObject params, final UniJSCallback callback) {
        // type, title and message are read as given and passed to BleSdkWrapper.setMessage; the
        // reply confirms only that the write succeeded.
        Integer type = params.getInteger("type");
        String title = params.getString("title");
        String message = params.getString("message");
        BleSdkWrapper.setMessage(type, title, message, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) callback.invoke(getSuccess());
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) callback.invoke(getFail(e.getStatus()));
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void addDeviceCallback(final UniJSCallback callback) {
        BluetoothLe.getDefault().addDeviceCallback(new DeviceCallback() {
            @Override
            public void enterCamare() {
                LogUtil.d("进入拍照");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(0));
                }
            }

            @Override
            public void camare() {
                LogUtil.d("拍照");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(1));
                }
            }

            @Override
            public void exitCamare() {
                LogUtil.d("退出拍照");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(2));
                }
            }

            @Override
            public void musicControl() {

                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(3));
                }
            }

            @Override
            public void preMusic() {
                LogUtil.d("上一首");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(4));
                }
            }

            @Override
            public void nextMusic() {
                LogUtil.d("下一首");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(5));
                }
            }

            @Override
            public void exitMusic() {
                LogUtil.d("退出音乐");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(6));
                }
            }

            @Override
            public void addVol() {
                LogUtil.d("音量加");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(7));
                }
            }

            @Override
            public void subVol() {
                LogUtil.d("音量减");
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(8));
                }
            }

            @Override
            public void findPhone() {
                LogUtil.d("进入查找手机");
                playRingtone(true);
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(9));

                }
            }

            @Override
            public void answerRingingCall() {
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(10));
                }
            }

            @Override
            public void endRingingCall() {
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(11));
                }
            }

            @Override
            public void sos() {
                if (callback != null) {
                    callback.invokeAndKeepAlive(getSuccessWithState(12));
                }
            }

            @Override
            public void WarningInfo(WarningInfo info) {
                JSONObject json = JSON.parseObject(JSON.toJSONString(info));
                if (callback != null) {
                    callback.invokeAndKeepAlive(getStateWithData(13, json));
                }
            }
        });
    }


    @UniJSMethod(uiThread = true)
    public void findPhone(final UniJSCallback callback) {
        BleSdkWrapper.findPhone(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    /**
     * Created lazily by playRingtone. It is set back to null once the ten-second check has stopped
     * and released it, so the next alert builds a fresh player.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Fetched only when vibration is requested. The ten-second check cancels it and sets it to
     * null, so the next alert fetches the service again.
     */
    private Vibrator mVib;

    // 每秒检查一次，响铃/振动持续 10 秒后停止
    Runnable vibrateAndMediaRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks once per second. Once 10000 ms have passed since ringStartTime, playback is
            // stopped and released and vibration is cancelled. For example, a ring started at
            // ringStartTime is stopped by the first check at or after ringStartTime + 10000. The check
            // reschedules itself as long as isRingOrVibrate is true, including after the stop.
            if (isRingOrVibrate) {
                long time = System.currentTimeMillis() - ringStartTime;
                if (time >= 10000) {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    if (mVib != null) {
                        mVib.cancel();
                        mVib = null;
                    }
                }
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Recorded just before playback starts, or when starting fails, so the once-a-second check
     * measures its ten seconds from that moment.
     */
    private long ringStartTime = 0;
    private boolean isRingOrVibrate = true;

    /**
     * Restarts the alert from scratch. It cancels any pending check, reuses or recreates the
     * player, loads the default ringtone on loop, records the start time and schedules the check
     * at once; with isVibrator it also starts a repeating vibration.
     */
    private void playRingtone(boolean isVibrator) {
        // Removing the pending check first keeps two check loops from running against the same
        // player when a second find-phone event arrives during an alert.
        handler.removeCallbacks(vibrateAndMediaRunnable);

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        if (mVib == null && isVibrator) {
            mVib = (Vibrator) mUniSDKInstance.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        boolean isPlay = false;
        // isPlaying throws IllegalStateException on a player that was released or failed. That
        // case is handled by replacing it with a fresh player and treating it as not playing.
        try {
            isPlay = mMediaPlayer.isPlaying();
        } catch (Exception e) {
            mMediaPlayer = null;
            mMediaPlayer = new MediaPlayer();
        }

        // A player that is already playing cannot take a new data source. It is stopped, released
        // and replaced before setDataSource runs below.
        if (isPlay) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mMediaPlayer = new MediaPlayer();
        }

        // Any exception in this block, including a missing default ringtone, skips playback. The
        // 10-second check is still posted so vibration is cancelled.
        try {
            Uri uri = getSystemDefultRingtoneUri();
            mMediaPlayer.setDataSource(mUniSDKInstance.getContext(), uri);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            // The start time is taken after prepare(), so the time spent preparing the ringtone
            // does not count toward the ten seconds.
            ringStartTime = System.currentTimeMillis();
            mMediaPlayer.start();
            // A zero delay runs the first check on the handler's next turn. That check finds less
            // than 10000 ms elapsed and reschedules itself every second until the limit is
            // reached.
            handler.postDelayed(vibrateAndMediaRunnable, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ringStartTime = System.currentTimeMillis();
            handler.postDelayed(vibrateAndMediaRunnable, 0);
        }
        if (isVibrator) {
            // Pattern {500, 2000} with repeat index 0 waits 500 ms, vibrates 2000 ms and repeats
            // from the start until cancel() is called by the ten-second check.
            mVib.vibrate(new long[]{500, 2000}, 0);
        }

    }

    /**
     * Reads the ringtone currently chosen in system settings for the TYPE_RINGTONE slot.
     */
    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(mUniSDKInstance.getContext(), RingtoneManager.TYPE_RINGTONE);
    }

    //获取计步睡眠
    @UniJSMethod(uiThread = true)
    public void getStepOrSleepHistory(JSONObject json, final UniJSCallback callback) {

        // All seven keys are required, since each getInteger result is unboxed into an int and a
        // missing one throws. height, weight, age and sex are passed to the SDK after the
        // listener, and hasNext in the reply is copied from the SDK result.
        int year = json.getInteger("year");
        int month = json.getInteger("month");
        int day = json.getInteger("day");
        int height = json.getInteger("height"); //身高
        int weight = json.getInteger("weight"); //体重
        int age = json.getInteger("age"); //年龄
        int sex = json.getInteger("sex"); //性别

        BleSdkWrapper.getStepOrSleepHistory(year, month, day, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                boolean isComplete = result.isComplete;
                // Partial results are skipped; only the complete result is converted and sent, and
                // only when a callback exists.
                if (callback != null && isComplete) {
                    List<HealthSportItem> list = (List<HealthSportItem>) result.data;
                    List<YheHealthSportItem> yheList = new ArrayList<>();
                    if (list != null) {
                        // Each HealthSportItem becomes a YheHealthSportItem. stepCount is renamed
                        // steps, distance mileage and calory calories, and measureTime holds the
                        // item's date formatted as yyyy-MM-dd.
                        for (HealthSportItem sportItem : list) {
                            YheHealthSportItem item = new YheHealthSportItem();
                            item.setDay(sportItem.getDay());
                            item.setHour(sportItem.getHour());
                            item.setMinuter(sportItem.getMinuter());
                            item.setYear(sportItem.getYear());
                            item.setMonth(sportItem.getMonth());
                            item.setDate(sportItem.getDate());
                            item.setSteps(sportItem.getStepCount());
                            item.setMileage(sportItem.getDistance());
                            item.setCalories(sportItem.getCalory());
                            item.setMeasureTime(dayFormat.format(sportItem.getDate()));
                            yheList.add(item);
                        }
                    }
                    // Sleep items come in a separate field of the same result and are serialised
                    // unchanged, or as [] when that field is null.
                    List<HealthSleepItem> sleepItemList = result.sleepItems;
                    if (sleepItemList == null) {
                        sleepItemList = new ArrayList<>();
                    }
                    JSONObject json = new JSONObject();
                    json.put("step", JSON.parseArray(JSON.toJSONString(yheList)));
                    json.put("sleep", JSON.parseArray(JSON.toJSONString(sleepItemList)));
                    json.put("hasNext", result.hasNext);
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        }, height, weight, age, sex);
    }

    /**
     * Fixed version string returned by getSDKVersion; it is not read from BuildConfig or from the
     * device.
     */
    public static final String SDK_VERSION = "100";
    @UniJSMethod(uiThread = true)
    public void getSDKVersion(UniJSCallback callback) {
        if (callback != null) {
            JSONObject json = new JSONObject();
            json.put("version", SDK_VERSION);
            callback.invoke(getSuccessWithData(json));
        }
    }


    //获取当天计步
    @UniJSMethod(uiThread = true)
    public void getCurrentStep(UniJSCallback callback) {

        // Reads today's totals and renames them for JS. totalStepCount becomes steps; totalCalory
        // is sent as both totalCalory and calories; totalDistance as both totalDistance and
        // mileage; measureTime is the date-only string. A null HealthSport gives an empty data
        // object.
        BleSdkWrapper.getCurrentStep(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                HealthSport sport = (HealthSport) result.data;
                if (sport != null) {
                    YheHealthSport ySport = new YheHealthSport();
                    ySport.setSteps(sport.getTotalStepCount());
                    ySport.setTotalCalory(sport.getTotalCalory());
                    ySport.setCalories(sport.getTotalCalory());
                    ySport.setTotalCalory(sport.getTotalCalory());
                    ySport.setTotalDistance(sport.getTotalDistance());
                    ySport.setMileage(sport.getTotalDistance());
                    ySport.setMeasureTime(dayFormat.format(sport.getDate()));
                    ySport.setYear(sport.getYear());
                    ySport.setMonth(sport.getMonth());
                    ySport.setDay(sport.getDay());
                    ySport.setDate(sport.getDate());
                    JSONObject json = JSON.parseObject(JSON.toJSONString(ySport));
                    yLog("getCurrentStep raw" + json.toJSONString());
                    yLog("getCurrentStep " + json.toJSONString());
                    if (callback != null) {
                        callback.invoke(getSuccessWithData(json));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //获取当前心率
    @UniJSMethod(uiThread = true)
    public void getHeartRate(UniJSCallback callback) {
        // The reply is built from a YheHealthHeartRate, not the raw bean. silentHeart fills both
        // heartRate and silentHeart; fz is sent as dbp and fz, ss as sbp and ss; measureTime uses
        // the full timestamp format. The raw bean's JSON is built only for the debug log.
        BleSdkWrapper.getHeartRate(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                HealthHeartRate rate = (HealthHeartRate) result.data;
                if (rate != null) {
                    YheHealthHeartRate yRate = new YheHealthHeartRate();
                    yRate.setHeartRate(rate.getSilentHeart());
                    yRate.setSilentHeart(rate.getSilentHeart());
                    yRate.setDbp(rate.getFz());
                    yRate.setSbp(rate.getSs());
                    yRate.setSs(rate.getSs());
                    yRate.setOxygen(rate.getOxygen());
                    yRate.setFz(rate.getFz());
                    yRate.setDate(rate.getDate());
                    yRate.setMeasureTime(format.format(rate.getDate()));
                    yRate.setStartTime(rate.getStartTime());
                    yRate.setYear(rate.getYear());
                    yRate.setMonth(rate.getMonth());
                    yRate.setDay(rate.getDay());

                    JSONObject json = JSON.parseObject(JSON.toJSONString(rate));
                    JSONObject yheJson = JSON.parseObject(JSON.toJSONString(yRate));
                    yLog("getHeartRate data raw " + json.toJSONString());
                    yLog("getHeartRate data yhe " + yheJson.toJSONString());
                    if (callback != null) {
                        callback.invoke(getSuccessWithData(yheJson));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //获取历史心率
    @UniJSMethod(uiThread = true)
    public void getHistoryHeartRateData(JSONObject json, final UniJSCallback callback) {
        // Unlike getStepOrSleepHistory, this uses getIntValue, which turns a missing year, month
        // or day into 0 instead of throwing. An empty argument therefore asks the SDK for year 0,
        // month 0, day 0.
        int year = json.getIntValue("year");
        int month = json.getIntValue("month");
        int day = json.getIntValue("day");
        yLog("getHistoryHeartRateData " + year + "_" + month + "_" + day);
        BleSdkWrapper.getHistoryHeartRateData(year, month, day, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                yLog("getHistoryHeartRateData success " + result.data);
                boolean isComplete = result.isComplete;
                if (isComplete) {
                    List<HealthHeartRateItem> list = (List<HealthHeartRateItem>) result.data;
                    List<YheHealthHeartRateItem> yheList = new ArrayList<>();
                    if (list != null) {
                        // Per item, heartRaveValue fills both heartRate and heartRaveValue, and fz
                        // and ss fill dbp and sbp as well as their own names. offsetMinute, hour,
                        // minuter and the date parts pass through, and the reply is {list,
                        // hasNext}.
                        for (HealthHeartRateItem rateItem : list) {
                            YheHealthHeartRateItem item = new YheHealthHeartRateItem();
                            item.setHeartRate(rateItem.getHeartRaveValue());
                            item.setHeartRaveValue(rateItem.getHeartRaveValue());
                            item.setDbp(rateItem.getFz());
                            item.setSbp(rateItem.getSs());
                            item.setSs(rateItem.getSs());
                            item.setOxygen(rateItem.getOxygen());
                            item.setFz(rateItem.getFz());
                            item.setDate(rateItem.getDate());
                            item.setMeasureTime(format.format(rateItem.getDate()));
                            item.setOffsetMinute(rateItem.getOffsetMinute());
                            item.setYear(rateItem.getYear());
                            item.setMonth(rateItem.getMonth());
                            item.setDay(rateItem.getDay());
                            item.setMinuter(rateItem.getMinuter());
                            item.setHour(rateItem.getHour());
                            yheList.add(item);
                        }
                    }
                    JSONObject json = new JSONObject();
                    json.put("list", JSON.parseArray(JSON.toJSONString(yheList)));
                    json.put("hasNext", result.hasNext);
                    yLog("getHistoryHeartRateData data " + json.toJSONString());
                    if (callback != null) {
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //设置心率测试
    @UniJSMethod(uiThread = true)
    public void setHeartTest(JSONObject params, final UniJSCallback callback) {
        // Reads state and interval as boxed values and passes them straight to setHeartTest; the
        // reply is bare success or the SDK failure status.
        Boolean open = params.getBoolean("state");
        Integer interval = params.getInteger("interval");
        BleSdkWrapper.setHeartTest(open, interval, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //查询心率设置
    @UniJSMethod(uiThread = true)
    public void getHeartOpen(final UniJSCallback callback) {
        // result.data is unboxed to boolean, so the SDK must deliver a Boolean here; the reply is
        // {open}.
        BleSdkWrapper.getHeartOpen(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                boolean on = (boolean) result.data;
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    json.put("open", on);
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //查询运动模式
    @UniJSMethod(uiThread = true)
    public void getSportMode(final UniJSCallback callback) {
        // A non-null list replies as an array through getSuccessWithDataList, but a null list
        // replies with an empty object, so the type of the data field depends on the case.
        BleSdkWrapper.getSportMode(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                List<SportModeBean> modeBeans = (List<SportModeBean>) result.data;
                if (modeBeans != null) {
                    JSONArray array = JSON.parseArray(JSON.toJSONString(modeBeans));
                    yLog("getSportMode" + array.toJSONString());
                    if (callback != null) {
                        callback.invoke(getSuccessWithDataList(array));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //设置运动模式
    @UniJSMethod(uiThread = true)
    public void setSportMode(JSONObject json, final UniJSCallback callback) {
        // Expects {list: [...]} of SportModeBean entries and sends the list in one call. On
        // failure the exception text is logged before the status is returned.
        yLog(json.toJSONString());
        JSONArray array = json.getJSONArray("list");
        List<SportModeBean> list = JSON.parseArray(array.toJSONString(), SportModeBean.class);
        BleSdkWrapper.setSportMode(list, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                yLog("setSportMode = " + e.toString());
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //获取久坐设置
    @UniJSMethod(uiThread = true)
    public void getLongSit(final UniJSCallback callback) {
        // The LongSit bean is replied as JSON as soon as onSuccess fires, with neither a null
        // check nor an isComplete check.
        BleSdkWrapper.getLongSit(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                LongSit longSit = (LongSit) result.data;
                JSONObject json = JSON.parseObject(JSON.toJSONString(longSit));
                if (callback != null) {
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //设置久坐
    @UniJSMethod(uiThread = true)
    public void setLongSit(JSONObject params, final UniJSCallback callback) {

        // The LongSit is built from the JS object by field name and written in one command.
        LongSit longSit = JSONObject.toJavaObject(params, LongSit.class);
        BleSdkWrapper.setLongSit(longSit, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //升级
    @UniJSMethod(uiThread = true)
    public void enterUpdate(JSONObject json, final UniJSCallback callback) {
        // Starts an OTA update of the bound device from the path given in file. Each progress
        // report is kept alive with status set to the SDK's currentState and data {progress}, so
        // JS tells the stages apart by status. The device from SPHelper is passed even when
        // nothing is bound.
        BLEDevice device = SPHelper.getBindBLEDevice(mUniSDKInstance.getContext());
        String otaFile = json.getString("file");
        yLog("otaFile=" + otaFile);
        BleSdkWrapper.updateDfu(mUniSDKInstance.getContext(), otaFile, device, new BleSdkWrapper.OnCallBackOtaUpdate() {
            @Override
            public void onCallBackOtaUpdate(int progress, int currentState) {
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    json.put("progress", progress);
                    callback.invokeAndKeepAlive(getStateWithData(currentState, json));
                }
            }
        });
    }

    //刷表盘
    @UniJSMethod(uiThread = true)
    public void updateDfu(String file, String name, final UniJSCallback callback) {

        // Takes the file and name as two separate JS arguments and streams sendDial progress with
        // outer status 0 and data {progress, total, status}. For example, a report of 30 out of
        // 120 with result 0 gives {progress: 30, total: 120, status: 0}.
        new BleSdkWrapper().sendDial((Activity) mUniSDKInstance.getContext(), file, name, new BleSdkWrapper.SendDialBack() {
            @Override
            public void sendDialBack(int currentCount, int totalPackage, int result) {
                Log.d("ttrtr5", "progress:" + currentCount + "total:" + totalPackage + "status:" + result);
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    json.put("progress", currentCount);
                    json.put("total", totalPackage);
                    json.put("status", result);
                    callback.invokeAndKeepAlive(getSuccessWithData(json));
                }
            }
        });
    }

    //获取当前体温
    @UniJSMethod(uiThread = true)
    public void getCurrentTmp(final UniJSCallback callback) {
        // A null TempInfo still replies status 0 with an empty data object; otherwise the bean is
        // returned as JSON.
        BleSdkWrapper.getCurrentTmp(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                TempInfo info = (TempInfo) result.data;
                if (info != null) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(info));
                    if (callback != null) {
                        callback.invoke(getSuccessWithData(json));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //获取历史体温

    @UniJSMethod(uiThread = true)
    public void syncTempHistory(JSONObject params, final UniJSCallback callback) {

        // Missing date fields become 0 through getIntValue. Only the complete result replies,
        // always as {hasNext, list}, with an empty list when the SDK data is null.
        int year = params.getIntValue("year");
        int month = params.getIntValue("month");
        int day = params.getIntValue("day");
        BleSdkWrapper.getHistoryTemp(year, month, day, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                boolean isComplete = result.isComplete;
                boolean hasNext = result.hasNext;
                if (isComplete) {
                    List<?> list = (List<?>) result.data;
                    if (list != null) {
                        JSONArray array = JSON.parseArray(JSON.toJSONString(list));
                        JSONObject json = new JSONObject();
                        json.put("hasNext", hasNext);
                        json.put("list", array);
                        if (callback != null) {
                            callback.invoke(getSuccessWithData(json));
                        }
                    } else {
                        JSONArray array = JSON.parseArray(JSON.toJSONString(new ArrayList<>()));
                        JSONObject json = new JSONObject();
                        json.put("hasNext", hasNext);
                        json.put("list", array);
                        if (callback != null) {
                            callback.invoke(getSuccessWithData(json));
                        }
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    //获取温度告警设置
    @UniJSMethod(uiThread = true)
    public void getTempWaring(final UniJSCallback callback) {
        // A null TempWaring gives an empty data object; otherwise the warning settings are
        // returned as JSON.
        BleSdkWrapper.getTempWaring(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                TempWaring warning = (TempWaring) result.data;
                if (warning != null) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(warning));
                    if (callback != null) {
                        callback.invoke(getSuccessWithData(json));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    //获取温度测试设置
    @UniJSMethod(uiThread = true)
    public void getTempTest(final UniJSCallback callback) {
        // result.data is unboxed to boolean, so it must not be null; the reply is {isOpen}.
        BleSdkWrapper.getTempTest(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                boolean isOpen = (boolean) result.data;
                JSONObject json = new JSONObject();
                json.put("isOpen", isOpen);
                if (callback != null) {
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    //设置温度测试设置
    @UniJSMethod(uiThread = true)
    public void setTempTest(JSONObject params, final UniJSCallback callback) {
        // state is passed as a boxed Boolean, while interval uses getIntValue, so a missing
        // interval is sent as 0.
        Boolean isOpen = params.getBoolean("state");
        int interval = params.getIntValue("interval");
        BleSdkWrapper.setTempTest(isOpen, interval, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //设置温度告警设置
    @UniJSMethod(uiThread = true)
    public void setTempWaring(JSONObject params, final UniJSCallback callback) {
        // A missing temp is sent as 0 through getIntValue; state is passed as a boxed Boolean.
        Boolean isOpen = params.getBoolean("state");
        int temp = params.getIntValue("temp");
        BleSdkWrapper.setTempWaring(isOpen, temp, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //刷表盘
    @UniJSMethod(uiThread = true)
    public void sendDialToDevice(JSONObject params, final UniJSCallback callback) {
        // Transfers a dial file for slot dialId. Every onSuccess carries an int progress and is
        // forwarded with the callback kept alive, and failures also keep it alive. A missing file
        // makes new File throw NullPointerException before anything is sent.
        int dialId = params.getIntValue("dialId");
        String file = params.getString("file");
        BleSdkWrapper.sendDailCenter(dialId, new File(file), new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                int progress = (int) result.data;
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    json.put("progress", progress);
                    callback.invokeAndKeepAlive(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invokeAndKeepAlive(getFail(e.getStatus()));
                }
            }
        });
    }

    //获取饮水提醒
    @UniJSMethod(uiThread = true)
    public void getDrinkWaterWarm(final UniJSCallback callback) {
        // Partial results are ignored; the complete result replies with the DrinkWaterBean as
        // JSON, or an empty object when it is null.
        BleSdkWrapper.getDrinkWaterWarm(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {

                boolean isComplete = result.isComplete;
                if (isComplete) {
                    DrinkWaterBean bean = (DrinkWaterBean) result.data;
                    if (bean != null) {
                        JSONObject json = JSON.parseObject(JSON.toJSONString(bean));
                        if (callback != null) {
                            callback.invoke(getSuccessWithData(json));
                        }
                    } else {
                        if (callback != null) {
                            JSONObject json = new JSONObject();
                            callback.invoke(getSuccessWithData(json));
                        }
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //设置饮水提醒
    @UniJSMethod(uiThread = true)
    public void setDrinkWaterWarm(JSONObject params, final UniJSCallback callback) {

        // The DrinkWaterBean is built from the JS object by field name and written in one command.
        DrinkWaterBean bean = JSONObject.toJavaObject(params, DrinkWaterBean.class);
        BleSdkWrapper.setDrinkWaterWarm(bean, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //查询勿扰模式
    @UniJSMethod(uiThread = true)
    public void getDisturbSetting(final UniJSCallback callback) {
        // Returns the SleepBeans read from the device as JSON, or an empty object when it is null.
        // setDisturbSetting below writes a single SleepBean, so the read and write shapes differ.
        BleSdkWrapper.getDisturbSetting(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {

                SleepBeans sleepBeans = (SleepBeans) result.data;
                if (sleepBeans != null) {
                    JSONObject json = JSON.parseObject(JSON.toJSONString(sleepBeans));
                    if (callback != null) {
                        callback.invoke(getSuccessWithData(json));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //设置 勿扰模式

    @UniJSMethod(uiThread = true)
    public void setDisturbSetting(JSONObject params, final UniJSCallback callback) {

        // Converts the JS object into one SleepBean by field name and sends it; the reply carries
        // no data.
        SleepBean bean = JSONObject.toJavaObject(params, SleepBean.class);
        BleSdkWrapper.setDisturbSetting(bean, new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    //app主动发起测心率
    @UniJSMethod(uiThread = true)
    public void startHeart(final UniJSCallback callback) {
        // Takes no arguments and replies once with bare success when the SDK confirms the start
        // command; measured values do not come back through this callback.
        BleSdkWrapper.startHeartTest(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //结束心率测试
    @UniJSMethod(uiThread = true)
    public void endHeart(final UniJSCallback callback) {
        // Counterpart of startHeart, with the same one-shot reply of bare success or the SDK
        // failure status.
        BleSdkWrapper.endHeartTest(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //还原设置

    @UniJSMethod(uiThread = true)
    public void recoverSet(final UniJSCallback callback) {
        // Takes no arguments; replies once with bare success or the SDK failure status, and
        // returns none of the settings.
        BleSdkWrapper.recoverSet(new OnLeWriteCharacteristicListener() {


            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //进入拍照

    @UniJSMethod(uiThread = true)
    public void enterCamare(final UniJSCallback callback) {
        // Asks the device to enter camera mode. Shutter presses made afterwards on the device
        // arrive through addDeviceCallback as status 1, not through this callback.
        BleSdkWrapper.enterCamare(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //退出拍照模式
    @UniJSMethod(uiThread = true)
    public void exitCamare(final UniJSCallback callback) {
        // Counterpart of enterCamare, with the same one-shot success or failure reply.
        BleSdkWrapper.exitCamare(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //切换到指定的自定义表盘

    @UniJSMethod(uiThread = true)
    public void switchCustomDial(JSONObject params, final UniJSCallback callback) {
        int dialId = params.getIntValue("dialId");
        // dialId becomes 0 when missing, since getIntValue never returns null; the reply carries
        // no data.
        BleSdkWrapper.switchCustomDial(dialId, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //删除指定的表盘
    @UniJSMethod(uiThread = true)
    public void deleteDial(JSONObject params, final UniJSCallback callback) {
        int dialId = params.getIntValue("dialId");
        // Same dialId handling as switchCustomDial: a missing value is sent as 0.
        BleSdkWrapper.deleteDial(dialId, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    // 获取表盘信息
    @UniJSMethod(uiThread = true)
    public void getDialInfo(final UniJSCallback callback) {
        yLog("getDialInfo ");
        // Partial results are skipped until isComplete is set; the complete DialInfoList is
        // replied as a JSON object.
        BleSdkWrapper.getDialInfo(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (!result.isComplete) return;
                DialInfoList list = (DialInfoList) result.data;
                JSONObject json = JSON.parseObject(JSON.toJSONString(list));
                yLog("getDialInfo " + json.toJSONString());
                if (callback != null) {
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    @UniJSMethod(uiThread = true)
    public void getMettInfo() {
        BleSdkWrapper.getMettInfo(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                LogUtil.d("Heart rate monitoring has ended");
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
            }
        });
    }


    //app主动发起测体温
    @UniJSMethod(uiThread = true)
    public void startTemperatureMonitoring(final UniJSCallback callback) {
        // Takes no arguments and replies once; any temperature readings come through getCurrentTmp
        // or syncTempHistory, not this callback.
        BleSdkWrapper.startTemperatureMonitoring(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //结束体温测试
    @UniJSMethod(uiThread = true)
    public void endTemperatureMonitoring(final UniJSCallback callback) {
        // Counterpart of startTemperatureMonitoring, with the same one-shot success or failure
        // reply.
        BleSdkWrapper.endTemperatureMonitoring(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //app 响应来电
    @UniJSMethod(uiThread = true)
    public void answerRingingCallToDevice(final UniJSCallback callback) {
        // Sends the answer command to the device and replies once. Call events that start on the
        // device arrive through addDeviceCallback as status 10 and 11 instead.
        BleSdkWrapper.answerRingingCallToDevice(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //app 结束响应来电
    @UniJSMethod(uiThread = true)
    public void endRingingCallToDevice(final UniJSCallback callback) {
        // Sends the end command to the device and replies once; it does not touch the phone's own
        // call state.
        BleSdkWrapper.endRingingCallToDevice(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //发送sos信息指令
    @UniJSMethod(uiThread = true)
    public void sendSos(JSONObject params, final UniJSCallback callback) {
        String phoneNumber = params.getString("phoneNumber");
        String name = params.getString("name");

        // phoneNumber and name are passed to the SDK as read, null when a key is absent.
        BleSdkWrapper.sendSos(phoneNumber, name, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    //发送联系人信息指令
    @UniJSMethod(uiThread = true)
    public void sendContacts(JSONObject json, final UniJSCallback callback) {
        // Expects {list: [...]} parsed into Contacts beans; the whole list goes to the device in
        // one sendContacts call.
        JSONArray array = json.getJSONArray("list");
        List<Contacts> list = JSON.parseArray(array.toJSONString(), Contacts.class);
        BleSdkWrapper.sendContacts(list, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    // 更新天气信息
    @UniJSMethod(uiThread = true)
    public void setWeather(JSONObject params, final UniJSCallback callback) {
        // Converts the object into a single WeatherBean and logs its currentTemp before sending.
        // setWeatherMore sends a three-day set through the overloaded setWeather instead.
        WeatherBean weather = JSONObject.toJavaObject(params, WeatherBean.class);
        yLog("setWeather temp" + weather.getCurrentTemp());
        BleSdkWrapper.setWeather(weather, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailed(WriteBleException e) {
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    // 更新预测天气信息
    @UniJSMethod(uiThread = true)
    public void setWeatherMore(JSONObject json, final UniJSCallback callback) {
        // All three day keys are required: getObject returns null for a missing key, and the
        // temperature log lines dereference each bean before anything is sent. weatherUnit becomes
        // 0 when missing.
        yLog(json.toJSONString());
        int weatherUnit = json.getIntValue("weatherUnit");
        WeatherBean weatherToday = json.getObject("weatherToday", WeatherBean.class);
        WeatherBean weatherTomorrow = json.getObject("weatherTomorrow", WeatherBean.class);
        WeatherBean weatherAfaterTomorrow = json.getObject("weatherAfaterTomorrow", WeatherBean.class);
        yLog("setWeatherMore weatherUnit " + weatherUnit);
        yLog("setWeatherMore weatherToday temp" + weatherToday.getCurrentTemp());
        yLog("setWeatherMore weatherTomorrow temp" + weatherTomorrow.getCurrentTemp());
        yLog("setWeatherMore weatherAfaterTomorrow temp" + weatherAfaterTomorrow.getCurrentTemp());
        BleSdkWrapper.setWeather(weatherUnit, weatherToday, weatherTomorrow, weatherAfaterTomorrow, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailed(WriteBleException e) {
                yLog("setWeatherMore = " + e.toString());
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    // 设置设备参数（userId）
    @UniJSMethod(uiThread = true)
    public void setDeviceParameter(JSONObject json, final UniJSCallback callback) {
        // userId is required, or getBytes throws. It is sent as String.getBytes() in the platform
        // default charset. getDeviceParameter reads it back one byte per character, so only ASCII
        // ids come back unchanged.
        String userId = json.getString("userId");
        yLog("setDeviceParameter " + userId);
        BleSdkWrapper.setDeviceParameter(userId.getBytes(), new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                yLog("setDeviceParameter success");
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                yLog("setDeviceParameter fail");
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    // 读取设备参数（userId）
    @UniJSMethod(uiThread = true)
    public void getDeviceParameter(final UniJSCallback callback) {
        yLog("getDeviceParameter");
        BleSdkWrapper.getDeviceParameter(new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                // Replies only for the complete result. Trailing zero bytes are stripped before
                // conversion, so {49, 50, 0, 0} becomes "12". An empty byte array or null data
                // gives an empty data object.
                if (!result.isComplete) return;
                if (result.data != null) {
                    byte[] bytes = (byte[]) result.data;
                    yLog("getDeviceParameter success " + bytesToHex(bytes));
                    if (bytes == null || bytes.length == 0) {
                        if (callback != null) {
                            JSONObject json = new JSONObject();
                            callback.invoke(getSuccessWithData(json));
                        }
                        return;
                    }
                    String userId = bytesToChar(trimTrailingZeros(bytes));
                    yLog("getDeviceParameter success " + userId);
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        json.put("userId", userId);
                        callback.invoke(getSuccessWithData(json));
                    }
                } else {
                    if (callback != null) {
                        JSONObject json = new JSONObject();
                        callback.invoke(getSuccessWithData(json));
                    }
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailed(WriteBleException e) {
                yLog("getDeviceParameter fail" + e.toString());
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }
        });
    }


    /**
     * 将字节数组转换为字符串
     */
    public static String bytesToChar(byte[] bytes) {
        // Maps each byte to one char without a charset. Values 0 to 127 become the matching ASCII
        // character, while negative bytes sign-extend into chars U+FF80 to U+FFFF, so multi-byte
        // text does not round-trip. trim then removes leading and trailing characters up to space,
        // including NUL.
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < bytes.length; j++) {
            sb.append(byteAsciiToChar(bytes[j]));
        }
        return sb.toString().trim(); // 去除首尾空白
    }

    /**
     * ASCII字符转换为对应字符
     */
    public static char byteAsciiToChar(int ascii) {
        // The byte argument is widened to int with its sign, and the cast keeps the low 16 bits:
        // 65 becomes 'A', and -1 becomes U+FFFF.
        return (char) ascii;
    }

    /**
     * Two uppercase hex digits per byte, separated by spaces. Formatter treats a negative byte as
     * unsigned, so {10, -1} gives "0A FF", and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            result.append(String.format("%02X ", b));
        }
        return result.toString().trim();
    }

    /**
     * Returns a copy ending at the last non-zero byte: for {5, 7, 0, 0}, i steps 4, 3, 2 and the
     * result is {5, 7}. An all-zero or empty array yields an empty one, and zeros in the middle
     * are kept.
     */
    private static byte[] trimTrailingZeros(byte[] arr) {
        int i = arr.length;
        while (i > 0 && arr[i - 1] == 0) {
            i--;
        }
        return Arrays.copyOfRange(arr, 0, i);
    }

    /**
     * 发送健康数据
     */
    @UniJSMethod(uiThread = true)
    public void sendHealthData(JSONObject params, final UniJSCallback callback) {
        // type, uploadDis and uploadNumber are passed as boxed values. Only the complete result
        // replies, with the HealthDataBean serialised as data.
        Integer type = params.getInteger("type");
        Integer uploadDis = params.getInteger("uploadDis");
        Integer uploadNumber = params.getInteger("uploadNumber");
        BleSdkWrapper.sendHealthData(type, uploadDis, uploadNumber, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                if (!result.isComplete) return;
                HealthDataBean data = (HealthDataBean) result.data;
                JSONObject json = JSON.parseObject(JSON.toJSONString(data));
                yLog("sendHealthData " + json.toJSONString());
                if (callback != null) {
                    callback.invoke(getSuccessWithData(json));
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                yLog("sendHealthData fail");
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }


    /**
     * 获取活动数据，
     * isComplete 标识是否上传完成，hasNext 标识是否还有下一次数据
     */

    @UniJSMethod(uiThread = true)
    public void getActivity(final UniJSCallback callback) {
        // Unlike the other history reads, every onSuccess reaches JS, partial ones included, with
        // hasNext and isComplete copied so JS can see when the data is finished. The callback
        // stays alive for that, while a failure replies with one-shot invoke.
        BleSdkWrapper.getActivity(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                JSONObject json = new JSONObject();
                json.put("hasNext", result.hasNext);
                json.put("isComplete", result.isComplete);
                if (result.data != null) {
                    json.put("activity", JSON.parseArray(JSON.toJSONString((List<?>) result.data)));
                } else {
                    json.put("activity", JSON.parseArray(JSON.toJSONString(new ArrayList<>())));
                }
                yLog("getActivity" + json.toJSONString());
                if (callback != null) callback.invokeAndKeepAlive(getSuccessWithData(json));
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                yLog("getActivity fail");
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

    /*
     * 删除健康数据
     * **/
    @UniJSMethod(uiThread = true)
    public void delHealthData(JSONObject json, final UniJSCallback callback) {
        // Deletes the health data for the given type. The SDK result is not inspected, so any
        // onSuccess is reported as bare success.
        Integer type = json.getInteger("type");
        BleSdkWrapper.delHealthData(type, new OnLeWriteCharacteristicListener() {

            @Override
            public void onSuccess(HandlerBleDataResult result, String uuid_service, String uuid_write_cha, BluetoothGattCharacteristic characteristic) {
                yLog("delHealthData success");
                if (callback != null) {
                    callback.invoke(getSuccess());
                }
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailed(WriteBleException e) {
                yLog("delHealthData fail");
                if (callback != null) {
                    callback.invoke(getFail(e.getStatus()));
                }
            }
        });
    }

}
