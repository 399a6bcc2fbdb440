/*
 * Holds the single process-wide link between the app and the watch over Bluetooth LE. A scan runs
 * on a main-thread timer: each sighting is first cached in mBleManager.mScanned and then passed to
 * the listener, and the end timer stops the scan and reports completion. Connecting, writing and
 * queue control all go straight to mBleManager. mMessageStage and mMessageSize follow a message
 * push across sendTitleMessage, messageSize, isSendingData and destroy(name, count).
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BaseDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanRecord;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The SDK's entry to Bluetooth LE: init, scanning, the link to one watch (held by mBleManager)
 * and the commands written to it. Call init first; the other calls need the context it keeps.
 */
public class BluetoothLe {
    /**
     * Created eagerly when the class loads, so getDefault always returns this same object.
     */
    private static final BluetoothLe INSTANCE = new BluetoothLe();
    private static final String TAG = "BluetoothLe";

    /**
     * Built with a null argument; it gets its context only in init, so it has none until init
     * runs.
     */
    public final BleManager mBleManager = new BleManager(null);
    private Context mContext;
    /**
     * Bound to the main looper, so the scan-end runnable always runs on the main thread, whichever
     * thread started the scan.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by every startConnect; reconnect uses it when no watch is bound.
     */
    private String mLastAddress;

    /**
     * Milliseconds before a scan is ended by the timer; the default is 10 s. A new value applies
     * from the next startScan.
     */
    private int mScanPeriod = 10000;
    /**
     * Defaults to 0, which reports each sighting on its own through onScanResult.
     */
    private int mReportDelay;
    private UUID mScanService;
    private String mScanAddress;
    /**
     * Non-null only while a scan runs; the end runnable checks it by identity to tell its own scan
     * from a newer one.
     */
    private ScanCallback mScanCallback;
    private Runnable mScanEnd;

    /**
     * What BleSdkWrapper.setDeviceClosListing hands over; it declares no method, so nothing is
     * called on it.
     */
    public interface DeviceCloseing {
    }

    public static BluetoothLe getDefault() {
        return INSTANCE;
    }

    /**
     * Reports complete(1, adapter) and setSuccess when the phone has a Bluetooth adapter that is
     * on; complete(0, reason) without an adapter, complete(2, reason) while Bluetooth is off.
     */
    public void init(Activity activity, BleCallback callback) {
        // The application context is kept, so the singleton does not hold on to the activity.
        mContext = activity.getApplicationContext();
        mBleManager.mContext = mContext;
        BleSdkWrapper.init(mContext);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            callback.complete(0, "no Bluetooth on this phone");
        } else if (!adapter.isEnabled()) {
            callback.complete(2, "Bluetooth is off");
        } else {
            callback.complete(1, adapter);
            callback.setSuccess();
        }
    }

    public BluetoothLe setScanPeriod(int scanPeriod) {
        mScanPeriod = scanPeriod;
        return this;
    }

    /**
     * Above 0, results come in batches this many milliseconds apart.
     */
    public BluetoothLe setReportDelay(int reportDelay) {
        mReportDelay = reportDelay;
        return this;
    }

    /**
     * Scans report only devices advertising this service; replaces an address filter.
     */
    public BluetoothLe setScanWithServiceUUID(UUID service) {
        mScanService = service;
        mScanAddress = null;
        return this;
    }

    /**
     * Scans report only this device; replaces a service filter.
     */
    public BluetoothLe setScanWithDeviceAddress(String address) {
        mScanAddress = address;
        mScanService = null;
        return this;
    }

    public void startScan(Context context, final OnLeScanListener listener) {
        // Any earlier scan is stopped and its end timer removed, so only one scan callback is ever
        // live.
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        // getBluetoothLeScanner gives null while Bluetooth is off, so a missing adapter and a
        // switched-off one both end here with SCAN_FAILED_INTERNAL_ERROR.
        if (scanner == null) {
            listener.onScanFailed(new ScanBleException(ScanCallback.SCAN_FAILED_INTERNAL_ERROR, "Bluetooth is off"));
            return;
        }
        // With neither filter set, the built filter is empty and matches every device; the two
        // setters clear each other, so at most one is ever applied.
        ScanFilter.Builder filter = new ScanFilter.Builder();
        if (mScanService != null) {
            filter.setServiceUuid(new ParcelUuid(mScanService));
        }
        if (mScanAddress != null) {
            filter.setDeviceAddress(mScanAddress);
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(mReportDelay)
                .build();
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                // The sighting is cached before the listener runs, so the listener can already
                // find the device in mBleManager.mScanned.
                keep(result);
                listener.onScanResult(result.getDevice(), result.getRssi(), new ScanRecord(result.getScanRecord()));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                List<ScanResult> list = new ArrayList<>();
                for (android.bluetooth.le.ScanResult result : results) {
                    keep(result);
                    list.add(new ScanResult(result));
                }
                listener.onBatchScanResults(list);
            }

            @Override
            public void onScanFailed(int errorCode) {
                // Stopping here clears mScanCallback and removes the end timer, so onScanCompleted
                // never follows a failure.
                stopScan();
                listener.onScanFailed(new ScanBleException(errorCode, "scan failed"));
            }
        };
        // This scan's callback is captured so the runnable can check later whether it is still the
        // current one.
        final ScanCallback callback = mScanCallback;
        mScanEnd = new Runnable() {
            @Override
            public void run() {
                // If stopScan or a newer startScan has already replaced or cleared mScanCallback,
                // the runnable does nothing, so it never stops another scan or reports a second
                // completion.
                if (mScanCallback == callback) {
                    stopScan();
                    listener.onScanCompleted();
                }
            }
        };
        // The end timer is posted before the platform scan starts. With the default period,
        // onScanCompleted comes about 10 s after this call.
        mHandler.postDelayed(mScanEnd, mScanPeriod);
        scanner.startScan(Collections.singletonList(filter.build()), settings, callback);
    }

    /**
     * The advertisement is kept, so the device saved when it is bound carries it.
     */
    private void keep(android.bluetooth.le.ScanResult result) {
        ScanRecord record = new ScanRecord(result.getScanRecord());
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = result.getDevice().getAddress();
        device.mDeviceName = result.getDevice().getName();
        device.mRssi = result.getRssi();
        device.setmBytes(record.getBytes());
        device.setParcelId(record.getParcelId());
        // Keyed by the device's address, so a later sighting of the same watch is stored under the
        // same key.
        mBleManager.mScanned.put(device.mDeviceAddress, device);
    }

    /**
     * Stops the running scan, which then reports no completion.
     */
    public void stopScan() {
        // Does nothing when no scan is running, so it can be called twice or before any scan.
        if (mScanCallback == null) {
            return;
        }
        // The timer is removed first, so a stopped scan never reports completion.
        mHandler.removeCallbacks(mScanEnd);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(mScanCallback);
        }
        // Cleared even when the scanner is gone because Bluetooth went off, so the next startScan
        // starts fresh.
        mScanCallback = null;
    }

    public void setOnConnectListener(OnLeConnectListener listener) {
        mBleManager.mConnectListener = listener;
    }

    public void startConnect(String address) {
        // Saved before connecting, so reconnect can retry this address even if the watch is never
        // bound.
        mLastAddress = address;
        mBleManager.connect(address);
    }

    /**
     * Connects again to the bound watch, or else to the last one asked for.
     */
    public void reconnect(Context context) {
        BLEDevice bound = SPHelper.getBindBLEDevice(context);
        // A bound watch takes priority: with one bound and another address asked for last, the
        // bound one is used.
        String address = bound != null ? bound.mDeviceAddress : mLastAddress;
        if (address != null) {
            startConnect(address);
        } else if (mBleManager.mConnectListener != null) {
            // With no address and no listener, nothing is reported at all.
            mBleManager.mConnectListener.onDeviceConnectFail(new ConnBleException(BleManager.STATUS_NOT_CONNECTED, "no bound watch"));
        }
    }

    public void disconnect() {
        mBleManager.disconnect();
    }

    public void close() {
        mBleManager.close();
    }

    /**
     * Forgets the bound watch and drops the link to it.
     */
    public void unBind(Activity activity) {
        SPHelper.saveBLEDevice(activity, null);
        // Disconnect comes before close, the same order the separate disconnect and close calls
        // give.
        mBleManager.disconnect();
        mBleManager.close();
    }

    public BluetoothGatt getBluetoothGatt() {
        return mBleManager.mGatt;
    }

    public void addDeviceCallback(DeviceCallback callback) {
        BaseDataHandler.getInstance().addDeviceCallback(callback);
    }

    public void setDeviceClosListing(DeviceCloseing deviceCloseing) {
    }

    public void clearQueue() {
        mBleManager.clearQueue();
    }

    public void cancelAllTag() {
        mBleManager.cancelAllTag();
    }

    /**
     * Drops what is queued or awaited, before a message push starts.
     */
    public void destroy() {
        clearQueue();
        cancelAllTag();
    }

    /**
     * Set only through sendTitleMessage. It is read by isSendingData and by the wait loop in
     * messageSize.
     */
    private int mMessageStage;
    private int mMessageSize;

    /**
     * Ends a message push: the push flags go back to rest; the stage stays 5 (answered) until the
     * push's worker ends with stage 0.
     */
    public void destroy(String name, int count) {
        // mMessageSize is only logged here. For example, name "push", count 3 and size 5 log "push
        // done, 3 of 5".
        BleLogger.d(true, TAG, name + " done, " + count + " of " + mMessageSize);
        BleManager.isTitle = false;
        BleManager.isMessage = false;
    }

    /**
     * Stage of the message push under way: 1 header, 2 title, 3 text, 4 end, 5 answered, 0 none.
     */
    public void sendTitleMessage(int stage) {
        mMessageStage = stage;
    }

    /**
     * How many messages the push starting now sends. The worker of an answered push waits on
     * BleSdkWrapper.TAGs: it is woken to end, and awaited up to a second, so that the new push
     * starts a worker of its own.
     */
    public void messageSize(int size) {
        synchronized (BleSdkWrapper.TAGs) {
            // At most 10 rounds of 100 ms each, so about a second. The loop ends early once the
            // stage leaves 5, and an interrupt also ends it.
            for (int i = 0; i < 10 && mMessageStage == 5; i++) {
                BleSdkWrapper.TAGs.notifyAll();
                try {
                    // wait releases the TAGs monitor, so the worker can take it and finish while
                    // this call waits.
                    BleSdkWrapper.TAGs.wait(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        // The size is stored whether or not the earlier worker has ended.
        mMessageSize = size;
    }

    /**
     * True while commands are queued or awaiting replies, or a message push is between stages.
     */
    public boolean isSendingData() {
        // && binds tighter than ||, so this reads "manager busy, or stage 1 to 4". Stage 3 with an
        // idle manager gives true; stage 5 gives false.
        return mBleManager.isSendingData() || mMessageStage > 0 && mMessageStage < 5;
    }

    public void writeDataToCharacteristic(BleSdkWrapper.BLUETOOTH_CODE code, byte[] data, OnLeWriteCharacteristicListener listener) {
        mBleManager.write(code, data, listener);
    }

    /**
     * All packets are sent before the reply is awaited.
     */
    public void writeDataToCharacteristic(BleSdkWrapper.BLUETOOTH_CODE code, List<byte[]> data, OnLeWriteCharacteristicListener listener) {
        // Each packet is queued with the same code and the same listener, in list order.
        for (byte[] packet : data) {
            mBleManager.write(code, packet, listener);
        }
    }

    public void writeDataToCharacteristic(byte[] data, OnLeWriteCharacteristicListener listener) {
        // These raw writes pass null as the code.
        mBleManager.write(null, data, listener);
    }

    public void writeDataToCharacteristic(byte[] data) {
        mBleManager.write(null, data, null);
    }

    /**
     * A message stage: the listener's onSuccess gets title and message as its two strings.
     */
    public void writeDataToCharacteristicMessage(BleSdkWrapper.BLUETOOTH_CODE code, String title, String message, byte[] data, OnLeWriteCharacteristicListener listener) {
        mBleManager.write(code, data, listener, title, message);
    }

    /**
     * A packet of a message stage; kind says which (the message type for the last title packet, 4
     * other title packets, 2 the last text packet, 3 other text packets) and is only logged. The
     * listener's onSuccess gets the message as its second string.
     */
    public void writeDataToCharacteristicMessage(int kind, BleSdkWrapper.BLUETOOTH_CODE code, String message, byte[] data, OnLeWriteCharacteristicListener listener) {
        BleLogger.d(true, TAG, "message packet " + kind);
        // The kind, as text, fills the slot the other overload uses for the title.
        mBleManager.write(code, data, listener, String.valueOf(kind), message);
    }
}
