/*
 * Connection follows a fixed chain. connect opens GATT, and a successful state change starts
 * service discovery. The found service is then checked and its notifications enabled. ready,
 * reached from the descriptor write (or directly when none was started), saves the bound device
 * and starts the queue. Sending and receiving share mSending, mWaiting and the single mTimeout
 * runnable, so at most one packet is in flight and one listener is awaited at a time. Any close,
 * whether asked for or reported, fails every pending listener once. The link is also published to
 * BleSdkWrapper's static fields and to BluzDeviceFactory.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BaseDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.ByteDataConvertUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.CmdHelper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.device.DataBuffer;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.factory.BluzDeviceFactory;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The GATT link to the watch. Everything runs on the main thread: Android's callbacks are posted
 * there. Writes are queued and sent one packet at a time, each after the previous one's write
 * acknowledgement. A packet with a listener then waits for the reply, unless the next packet
 * belongs to the same listener (one command split into packets) or startExecutor was set. Every
 * notification goes to BaseDataHandler; each result it returns goes to the first listener in
 * mListenerList, and a complete result removes that listener and lets the next packet go.
 */
public class BleManager {
    /**
     * Set by a sender before a write whose packets need no reply: the core takes it with the
     * packets it queues and clears it.
     */
    public static boolean startExecutor;
    /**
     * Stage of a message push, set by BaseDataHandler from the watch's replies.
     */
    public static boolean isTitle;
    /**
     * Neither read nor written anywhere in this class.
     */
    public static boolean isMessage;

    /**
     * The core's own error codes, beside Android's GATT statuses: no usable link, no reply in time.
     */
    public static final int STATUS_NOT_CONNECTED = -1;
    public static final int STATUS_TIMEOUT = -2;
    /**
     * In milliseconds, and used both for a write acknowledgement and for each reply. notified
     * restarts it on every result for the awaited listener, so a long multi-part reply fails only
     * after 5 s of silence.
     */
    static final long REPLY_TIMEOUT = 5000;
    private static final String TAG = "BleManager";
    private static final boolean DEBUG = true;

    Context mContext;
    /**
     * All GATT callbacks and the timeout run through this one main-looper handler, so they never
     * overlap each other.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Ordered by when write first added each listener; a listener that is already present keeps
     * its old place.
     */
    final CopyOnWriteArrayList<LeListener> mListenerList = new CopyOnWriteArrayList<>();
    /**
     * Packets not yet written, in order; next polls the head only when nothing is in flight or
     * awaited.
     */
    private final ArrayDeque<Packet> mQueue = new ArrayDeque<>();
    /**
     * The two strings each listener's onSuccess gets: the service and characteristic UUIDs, or the
     * title and text of a message stage.
     */
    private final Map<LeListener, String[]> mTexts = new HashMap<>();
    /**
     * The packet whose write acknowledgement is pending; while it is non-null, next sends nothing.
     */
    private Packet mSending;
    /**
     * The listener whose reply is awaited after its last packet was acknowledged; it also blocks
     * next, so later commands wait until it completes or times out.
     */
    private LeListener mWaiting;
    /**
     * The current link; callbacks from any other BluetoothGatt are ignored by comparing against
     * it.
     */
    BluetoothGatt mGatt;
    /**
     * Null until the service is found and again after close; next treats null as not connected.
     */
    private BluetoothGattCharacteristic mWrite;
    private BluetoothGattCharacteristic mNotify;
    /**
     * Set on a successful connect; when the link drops, it tells a failed attempt apart from a
     * lost link.
     */
    private boolean mConnected;
    /**
     * Optional; every call to it is null-checked.
     */
    OnLeConnectListener mConnectListener;
    /**
     * Advertisements seen by the last scans, by address, kept with the bound device.
     */
    final Map<String, BLEDevice> mScanned = new HashMap<>();

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            // Blames the awaited listener first, then the in-flight packet's reply listener, then
            // its ack listener; when there is none, the queue just moves on.
            LeListener listener = mWaiting != null ? mWaiting : mSending == null ? null
                    : mSending.listener != null ? mSending.listener : mSending.ack;
            BleLogger.w(DEBUG, TAG, "no answer in time");
            // Both are cleared before failing, so a listener that queues a new command in onFailed
            // finds the queue free.
            mSending = null;
            mWaiting = null;
            if (listener != null) {
                // Removed before onFailed, so it gets no further results for this command.
                remove(listener);
                fail(listener, STATUS_TIMEOUT, "no answer from the watch");
            }
            next();
        }
    };

    BleManager(Context context) {
        mContext = context;
    }

    /**
     * One write: the bytes, the characteristic (the watch's write characteristic when null), the
     * listener waiting for the reply, and one that only hears the write acknowledgement.
     */
    private static class Packet {
        final byte[] data;
        final BluetoothGattCharacteristic target;
        final LeListener listener;
        final OnLeWriteCharacteristicListener ack;
        /**
         * Captured when the packet is built, so startExecutor must be set before the write call
         * that queues it; every packet of that command then shares the flag.
         */
        final boolean noReply = startExecutor;

        Packet(byte[] data, BluetoothGattCharacteristic target, LeListener listener, OnLeWriteCharacteristicListener ack) {
            this.data = data;
            this.target = target;
            this.listener = listener;
            this.ack = ack;
        }
    }

    /**
     * Android calls these on a binder thread; each one hands its work to mHandler.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    connectionStateChange(gatt, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        connectFail(gatt, status, "service discovery failed");
                    } else if (findServiceAndCharacteristic(gatt) && !enableNotify(gatt)) {
                        ready(gatt);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        ready(gatt);
                    } else {
                        // Without notifications no reply could arrive, so the link is dropped.
                        connectFail(gatt, status, "notifications not enabled");
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    written(characteristic, status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Puts the delivered bytes on the characteristic before super, so code that reads
            // getValue, such as the overload below, sees this notification's bytes.
            characteristic.setValue(value);
            super.onCharacteristicChanged(gatt, characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Cloned on the binder thread, because the characteristic's value can be replaced by a
            // later notification before the posted runnable runs.
            final byte[] value = characteristic.getValue().clone();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notified(characteristic, value);
                }
            });
        }
    };

    void connect(String address) {
        // Closing first fails anything pending on an older link and makes that link's late
        // callbacks miss mGatt.
        close();
        // getRemoteDevice throws IllegalArgumentException on a malformed address.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        if (mConnectListener != null) {
            mConnectListener.onDeviceConnecting();
        }
        // With autoConnect false this is a direct attempt; the outcome arrives in
        // onConnectionStateChange.
        mGatt = device.connectGatt(mContext, false, mGattCallback);
    }

    void disconnect() {
        if (mGatt != null) {
            // Only asks Android to disconnect; cleanup happens when the disconnected state is
            // reported.
            mGatt.disconnect();
        }
    }

    /**
     * Drops the link without waiting for Android to report it; pending writes fail.
     */
    void close() {
        if (mGatt != null) {
            mGatt.close();
            // Nulled so callbacks still coming from the closed object fail the gatt != mGatt
            // checks.
            mGatt = null;
        }
        mWrite = null;
        mConnected = false;
        BluzDeviceFactory.linkClosed();
        // Runs after the fields are cleared, so a listener that writes again from onFailed sees no
        // link and fails at once.
        failAll(STATUS_NOT_CONNECTED, "link closed");
    }

    private void connectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (gatt != mGatt) {
            return;
        }
        // Discovery starts only after a clean connect; a connected report with an error status
        // matches neither branch and is ignored.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            mConnected = true;
            if (mConnectListener != null) {
                mConnectListener.onDeviceConnected();
            }
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Read before close, which resets it.
            boolean wasConnected = mConnected;
            close();
            // Never having connected plus an error status means the attempt failed; any other
            // disconnect, including one during discovery, is reported as onDeviceDisconnected.
            if (!wasConnected && status != BluetoothGatt.GATT_SUCCESS) {
                if (mConnectListener != null) {
                    mConnectListener.onDeviceConnectFail(new ConnBleException(status, "connect failed"));
                }
            } else if (mConnectListener != null) {
                mConnectListener.onDeviceDisconnected();
            }
        }
    }

    private void connectFail(BluetoothGatt gatt, int status, String message) {
        if (gatt != mGatt) {
            return;
        }
        BleLogger.w(DEBUG, TAG, message + " " + status);
        // close runs first, so pending writes have already failed by the time onDeviceConnectFail
        // is called.
        close();
        if (mConnectListener != null) {
            mConnectListener.onDeviceConnectFail(new ConnBleException(status, message));
        }
    }

    /**
     * Finds the watch's service on a discovered link and makes it the one commands go to: keeps
     * its write and notify characteristics, fills the link fields of BleSdkWrapper, and hands the
     * link to a Q32 (Bluz) device waiting for it. False, and a failed connect, when the watch
     * lacks the service.
     */
    public boolean findServiceAndCharacteristic(BluetoothGatt gatt) {
        // getService gives null when the watch lacks the service; both null cases lead to the same
        // failure.
        BluetoothGattService service = gatt.getService(BluetoothUUID.SERVICE);
        mWrite = service == null ? null : service.getCharacteristic(BluetoothUUID.WRITE);
        mNotify = service == null ? null : service.getCharacteristic(BluetoothUUID.NOTIFY);
        if (mWrite == null || mNotify == null) {
            connectFail(gatt, BluetoothGatt.GATT_FAILURE, "watch service not found");
            return false;
        }
        BleSdkWrapper.mBluetoothGatt = gatt;
        BleSdkWrapper.mCharacteristicWriteFifo = mWrite;
        BleSdkWrapper.mCharacteristicReadFifo = mNotify;
        // Fresh buffers for each link, wrapping the characteristics just found.
        BleSdkWrapper.mWriteBuffer = new DataBuffer.WriteDataBuffer(mWrite);
        BleSdkWrapper.mReadBuffer = new DataBuffer.ReadDataBuffer(mNotify);
        BleSdkWrapper.macAddress = gatt.getDevice().getAddress();
        BluzDeviceFactory.linkFound(gatt);
        return true;
    }

    /**
     * Turns on the notify characteristic; true when a descriptor write was started, whose answer
     * then completes the connect.
     */
    private boolean enableNotify(BluetoothGatt gatt) {
        // Enabling locally is not enough for the watch to send; the client configuration
        // descriptor must also be written.
        gatt.setCharacteristicNotification(mNotify, true);
        BluetoothGattDescriptor descriptor = mNotify.getDescriptor(BluetoothUUID.CLIENT_CONFIG);
        // A characteristic without that descriptor is treated as ready without the write.
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // False when Android refuses to start the write; the caller then calls ready directly.
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * The link can carry commands: the watch becomes the bound device.
     */
    private void ready(BluetoothGatt gatt) {
        // Also ignores a late descriptor callback that arrives after close has nulled mWrite.
        if (gatt != mGatt || mWrite == null) {
            return;
        }
        BluetoothDevice device = gatt.getDevice();
        // Prefers the scanned record, which carries the advertisement data; a device that was
        // never scanned is saved with only its address and name.
        BLEDevice bound = mScanned.get(device.getAddress());
        if (bound == null) {
            bound = new BLEDevice();
            bound.mDeviceAddress = device.getAddress();
            bound.mDeviceName = device.getName();
        }
        // Stored before onServicesDiscovered is called.
        SPHelper.saveBLEDevice(mContext, bound);
        if (mConnectListener != null) {
            mConnectListener.onServicesDiscovered(gatt);
        }
        next();
    }

    /**
     * Queues a command. The listener, when given, is tagged with code and waits in mListenerList
     * for the replies; texts are the two strings its onSuccess gets. Frames longer than a packet
     * are split into packets of 20 bytes.
     */
    void write(BleSdkWrapper.BLUETOOTH_CODE code, byte[] data, LeListener listener, String... texts) {
        if (listener != null) {
            listener.setTag(code);
            // A reused listener keeps its place in the list; its tag and texts are replaced by the
            // new command's.
            if (!mListenerList.contains(listener)) {
                mListenerList.add(listener);
            }
            mTexts.put(listener, texts);
        }
        // Every piece carries the same listener, which is how written knows the command has more
        // packets.
        for (byte[] packet : CmdHelper.spliteData(data)) {
            mQueue.add(new Packet(packet, null, listener, null));
        }
        // Cleared after queuing, so the next command waits for replies again unless its sender
        // sets the flag anew.
        startExecutor = false;
        next();
    }

    /**
     * Queues raw bytes for a characteristic of the link; ack hears the write acknowledgement or the
     * failure, and no reply is awaited.
     */
    public void write(BluetoothGattCharacteristic target, byte[] data, OnLeWriteCharacteristicListener ack) {
        // A non-null target makes next write to it instead of mWrite; with no reply listener,
        // written never sets mWaiting for it.
        mQueue.add(new Packet(data, target, null, ack));
        next();
    }

    private void next() {
        if (mSending != null || mWaiting != null || mQueue.isEmpty()) {
            return;
        }
        // With no link, everything queued fails now rather than waiting.
        if (mGatt == null || mWrite == null) {
            failAll(STATUS_NOT_CONNECTED, "not connected");
            return;
        }
        mSending = mQueue.poll();
        BluetoothGattCharacteristic characteristic = mSending.target != null ? mSending.target : mWrite;
        BleLogger.d(DEBUG, TAG, "write " + ByteDataConvertUtil.bytesToHexString(mSending.data));
        characteristic.setValue(mSending.data);
        // The same timeout covers the write acknowledgement; written cancels it.
        mHandler.postDelayed(mTimeout, REPLY_TIMEOUT);
        if (!mGatt.writeCharacteristic(characteristic)) {
            // A refused write is handled at once like a failed acknowledgement, which also removes
            // the timeout just posted.
            written(characteristic, BluetoothGatt.GATT_FAILURE);
        }
    }

    private void written(BluetoothGattCharacteristic characteristic, int status) {
        Packet packet = mSending;
        // An acknowledgement that arrives with nothing in flight, such as after a timeout, is
        // dropped.
        if (packet == null) {
            return;
        }
        mSending = null;
        mHandler.removeCallbacks(mTimeout);
        // Success and failure go to the reply listener when there is one, otherwise to ack.
        LeListener listener = packet.listener != null ? packet.listener : packet.ack;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // Removed so that no reply to the failed command reaches it.
            remove(listener);
            fail(listener, status, "write failed");
        } else {
            if (listener instanceof OnLeWriteCharacteristicListener) {
                ((OnLeWriteCharacteristicListener) listener).onSuccessCharac(characteristic);
            }
            Packet following = mQueue.peek();
            // For example, a 45-byte command split into three packets waits only after the third.
            // A noReply packet, or one whose listener has already completed or failed, is not
            // waited on.
            if (packet.listener != null && !packet.noReply && mListenerList.contains(packet.listener)
                    && (following == null || following.listener != packet.listener)) {
                mWaiting = packet.listener;
                mHandler.postDelayed(mTimeout, REPLY_TIMEOUT);
            }
        }
        next();
    }

    private void notified(BluetoothGattCharacteristic characteristic, byte[] value) {
        BleLogger.d(DEBUG, TAG, "notify " + ByteDataConvertUtil.bytesToHexString(value));
        characteristic.setValue(value);
        // A null result, or an empty list, ends handling here without touching the timeout.
        HandlerBleDataResult result = BaseDataHandler.getInstance().handler(mContext, value, mListenerList);
        if (result == null || mListenerList.isEmpty()) {
            return;
        }
        // Results always go to the oldest listener, whether or not it is the one being awaited.
        LeListener head = mListenerList.get(0);
        if (head == mWaiting) {
            // Any result for the awaited listener restarts its 5 s wait.
            mHandler.removeCallbacks(mTimeout);
            mHandler.postDelayed(mTimeout, REPLY_TIMEOUT);
        }
        // Read before remove, which deletes the texts.
        String[] texts = mTexts.get(head);
        if (result.isComplete) {
            // Removed before onSuccess, so a write made from inside the callback can reuse the
            // listener and is added at the back.
            remove(head);
        }
        // Without texts, the service and write UUIDs are passed instead.
        if (head instanceof OnLeWriteCharacteristicListener) {
            ((OnLeWriteCharacteristicListener) head).onSuccess(result,
                    texts != null && texts.length > 0 ? texts[0] : BluetoothUUID.SERVICE.toString(),
                    texts != null && texts.length > 1 ? texts[1] : BluetoothUUID.WRITE.toString(), characteristic);
        }
        // Only a complete result frees the queue; partial results keep the wait going.
        if (result.isComplete && head == mWaiting) {
            mHandler.removeCallbacks(mTimeout);
            mWaiting = null;
        }
        next();
    }

    private void remove(LeListener listener) {
        mListenerList.remove(listener);
        mTexts.remove(listener);
    }

    private static void fail(LeListener listener, int status, String message) {
        // Only OnLeWriteCharacteristicListener hears failures; other LeListener types and null are
        // passed over.
        if (listener instanceof OnLeWriteCharacteristicListener) {
            ((OnLeWriteCharacteristicListener) listener).onFailed(new WriteBleException(status, message));
        }
    }

    /**
     * Every queued packet and waiting listener fails once, and all are dropped.
     */
    private void failAll(int status, String message) {
        // A LinkedHashSet, so a listener that is both waiting and queued fails only once, with the
        // waiting listeners first.
        Set<LeListener> listeners = new LinkedHashSet<>(mListenerList);
        for (Packet packet : mQueue) {
            // Reply listeners of queued packets are already in the set; only their ack listeners
            // are added, and null entries are skipped by fail.
            listeners.add(packet.ack);
        }
        // Once mSending is null, cancelAllTag also removes the timeout that guarded this write.
        if (mSending != null) {
            listeners.add(mSending.ack);
            mSending = null;
        }
        // State is cleared before any callback, so a listener that writes again from onFailed
        // starts from an empty queue.
        clearQueue();
        cancelAllTag();
        for (LeListener listener : listeners) {
            fail(listener, status, message);
        }
    }

    /**
     * Drops the packets not yet sent.
     */
    void clearQueue() {
        // Leaves mSending and mWaiting alone, so the packet in flight and any awaited reply still
        // finish.
        mQueue.clear();
    }

    /**
     * Drops the listeners waiting for replies, without telling them.
     */
    void cancelAllTag() {
        mListenerList.clear();
        mTexts.clear();
        mWaiting = null;
        // While a packet is in flight the timeout stays, because then it guards that write's
        // acknowledgement.
        if (mSending == null) {
            mHandler.removeCallbacks(mTimeout);
        }
    }

    boolean isSendingData() {
        // True from queuing until the last awaited reply completes or fails.
        return mSending != null || mWaiting != null || !mQueue.isEmpty();
    }
}
