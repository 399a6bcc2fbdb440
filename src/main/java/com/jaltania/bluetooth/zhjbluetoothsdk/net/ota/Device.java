/*
 * The transfer runs as a chain. Each write acknowledgement arrives on a binder thread and is
 * posted to the main looper, where written advances mSent and then writes the next slice or
 * finishes, so every callback and state change happens on the main thread. mFirmware also marks a
 * transfer as under way: finish clears it, and acknowledgements or disconnects that arrive
 * afterwards are then ignored. Call connect first and wait for services to be discovered before
 * startOta, or the service lookup fails the transfer at once.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.net.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothUUID;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.List;
import java.util.UUID;

/**
 * A watch in update mode, on a link of its own: connect, then startOta writes the firmware to
 * CHARACTERISTIC_UUID_WRITE of SERVICE_UUID in packets of 20 bytes, each after the previous one
 * was acknowledged. onOtaStateChanged reports 2 after every packet, then 1 when all were
 * written, or 0 when a write fails or the link drops before the end.
 */
public class Device {
    public static final UUID CHARACTERISTIC_UUID_WRITE = BluetoothUUID.WRITE;
    public static final int STATE_FAIL = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_PROGRESS = 2;
    /**
     * Bytes per write; 20 fits the payload of the default 23-byte ATT MTU.
     */
    static final int PACKET = 20;

    /**
     * The service that holds the write characteristic; the watch's usual one unless the caller
     * finds another.
     */
    public UUID SERVICE_UUID = BluetoothUUID.SERVICE;

    private final BluetoothDevice mDevice;
    private final byte[] mScanRecord;
    private final int mRssi;
    /**
     * GATT callbacks arrive off the main thread and are posted through this handler, so state is
     * only touched on one thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DeviceStateCallback mCallback;
    /**
     * Set by connect; closed on disconnect but not cleared, so the next connect replaces it.
     */
    private BluetoothGatt mGatt;
    /**
     * Non-null only while a transfer is under way; written and the disconnect path both test it.
     */
    private byte[] mFirmware;
    /**
     * Bytes acknowledged so far, which is also the offset of the next packet.
     */
    private int mSent;
    private int mProgress;

    public interface DeviceStateCallback {
        void onServicesDiscovered(Device device, List<BluetoothGattService> services);

        void onConnected(Device device);

        void onDisconnected(Device device);

        void onOtaStateChanged(Device device, int state);
    }

    /**
     * The watch with the advertisement and signal strength it was found with.
     */
    public Device(BluetoothDevice device, byte[] scanRecord, int rssi) {
        mDevice = device;
        mScanRecord = scanRecord;
        mRssi = rssi;
    }

    public void setDeviceStateCallback(DeviceStateCallback callback) {
        mCallback = callback;
    }

    public void connect(Context context) {
        LogUtil.d("OTA connect " + mDevice.getAddress() + " rssi " + mRssi + " record " + (mScanRecord == null ? 0 : mScanRecord.length));
        // autoConnect false makes a direct connection attempt; every result comes back through
        // mGattCallback.
        mGatt = mDevice.connectGatt(context, false, mGattCallback);
    }

    public void startOta(byte[] firmware) {
        mFirmware = firmware;
        mSent = 0;
        mProgress = 0;
        // Only the first packet is written here; the rest are sent from onCharacteristicWrite
        // acknowledgements through written.
        writeNext();
    }

    /**
     * Percent of the firmware written.
     */
    public int getOtaProgress() {
        return mProgress;
    }

    private void writeNext() {
        // Looked up again for each packet; getService returns null until discovery has run, which
        // ends the transfer as a failure.
        BluetoothGattService service = mGatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(CHARACTERISTIC_UUID_WRITE);
        if (characteristic == null) {
            finish(STATE_FAIL);
            return;
        }
        // The last packet holds the remainder: a 45-byte image goes out as 20, 20, then 5 bytes.
        int length = Math.min(PACKET, mFirmware.length - mSent);
        byte[] packet = new byte[length];
        System.arraycopy(mFirmware, mSent, packet, 0, length);
        characteristic.setValue(packet);
        // A false return means the write was never queued, so no acknowledgement will come and the
        // transfer must end here.
        if (!mGatt.writeCharacteristic(characteristic)) {
            finish(STATE_FAIL);
        }
    }

    private void written(int status) {
        // An acknowledgement that comes after finish, or when no transfer was started, is dropped.
        if (mFirmware == null) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            finish(STATE_FAIL);
            return;
        }
        // Recomputes the length writeNext sent, because the acknowledgement does not carry it.
        mSent += Math.min(PACKET, mFirmware.length - mSent);
        // Long arithmetic stops mSent*100 from overflowing an int on large images; for 45 bytes
        // the steps report 44, 88, then 100.
        mProgress = (int) (mSent * 100L / mFirmware.length);
        mCallback.onOtaStateChanged(this, STATE_PROGRESS);
        if (mSent < mFirmware.length) {
            writeNext();
        } else {
            finish(STATE_SUCCESS);
        }
    }

    private void finish(int state) {
        // Cleared before the callback, so a listener that starts a new transfer keeps it, and
        // stray acknowledgements are ignored.
        mFirmware = null;
        mCallback.onOtaStateChanged(this, state);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        mCallback.onConnected(Device.this);
                        // Discovery starts as soon as the link is up; if startOta runs before
                        // onServicesDiscovered, it finds no service and fails.
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // Closes this GATT client; a later connect opens a new one.
                        gatt.close();
                        // A link lost mid-transfer reports failure before the disconnect callback
                        // runs.
                        if (mFirmware != null) {
                            finish(STATE_FAIL);
                        }
                        mCallback.onDisconnected(Device.this);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onServicesDiscovered(Device.this, gatt.getServices());
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // status is captured as final, so the posted runnable sees the value from the
                    // binder callback.
                    written(status);
                }
            });
        }
    };
}
