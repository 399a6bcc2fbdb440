/*
 * upgrade sends the first packet. Each acknowledgement in onSuccessCharac advances mSent and sends
 * the next one, and a failure resends the same packet while retries remain. mRunning gates every
 * step, so cancel, release or a final error stops the chain at the next callback. prepare must
 * succeed before upgrade, because upgrade reads mData. The Activity passed in is not kept.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ota;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.device.DataBuffer;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.FileUtil;

import java.io.File;

/**
 * Sends a file to a Q32 watch through its IO: prepare reads the file (status 2, then 3 when it can
 * be sent), upgrade writes it in packets, each after the previous one was acknowledged (status 4,
 * progress per packet, status 5 at the end). Errors report onError and status 0.
 */
public class OTAManager {
    public static final int STATUS_ERROR = 0;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_READY = 3;
    public static final int STATUS_UPGRADING = 4;
    public static final int STATUS_DONE = 5;
    /**
     * Bytes per packet; a 45-byte file goes out as 20, 20, then 5.
     */
    static final int PACKET = 20;

    private final DataBuffer.WriteDataBuffer mIO;
    private OTAListener mListener;
    private String mFile;
    private byte[] mData;
    private int mSent;
    /**
     * The retry budget each new packet starts with; it resets per packet, not per transfer.
     */
    private int mRetries;
    /**
     * False before upgrade, after the last acknowledgement, after a final failure, and after
     * cancel.
     */
    private boolean mRunning;

    public interface OTAListener {
        void onStatus(int status);

        void onError(int code, String message);

        void onProgress(int progress, int total);

        void onWriteBytes(int count);

        void onAudioDataReceived(int type, int length, byte[] data);

        void onRemoteStatusReceived(RemoteStatus status);
    }

    public OTAManager(Activity activity, DataBuffer.WriteDataBuffer io) {
        mIO = io;
    }

    public void setListener(OTAListener listener) {
        mListener = listener;
    }

    public void setOTAFile(String path) {
        mFile = path;
    }

    /**
     * The file's name without its extension.
     */
    public String getOTAVersion() {
        if (mFile == null) {
            return null;
        }
        String name = new File(mFile).getName();
        // Cuts only at the last dot, so fw.v1.2.bin gives fw.v1.2; a name without a dot is
        // returned whole.
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /**
     * Reads the file; type is 1 for firmware, 2 for a dial, and both are sent alike.
     */
    public void prepare(int type) {
        status(STATUS_PREPARING);
        // No file set, an unreadable file (null) and an empty file are all reported as an invalid
        // package.
        mData = mFile == null ? null : FileUtil.readFile2Bytes(new File(mFile));
        if (mData == null || mData.length == 0) {
            error(ErrorCode.PACKAGE_INVALID, ErrorCode.MESSAGE_PACKAGE_INVALID);
        } else {
            status(STATUS_READY);
        }
    }

    /**
     * Sends the prepared file; a packet whose write fails is tried again up to retries times.
     */
    public void upgrade(int retries) {
        if (mData == null) {
            error(ErrorCode.PACKAGE_INVALID, ErrorCode.MESSAGE_PACKAGE_INVALID);
            return;
        }
        mRetries = retries;
        // Every upgrade starts again from the file's first byte.
        mSent = 0;
        mRunning = true;
        status(STATUS_UPGRADING);
        // Starts the chain; every later packet is sent from the acknowledgement callback.
        sendNext(retries);
    }

    private void sendNext(final int triesLeft) {
        if (!mRunning) {
            return;
        }
        // length is final, so the acknowledgement callback adds exactly this packet's size to
        // mSent.
        final int length = Math.min(PACKET, mData.length - mSent);
        byte[] packet = new byte[length];
        System.arraycopy(mData, mSent, packet, 0, length);
        mIO.write(packet, new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                // An acknowledgement that arrives after cancel is ignored, which ends the chain.
                if (!mRunning) {
                    return;
                }
                mSent += length;
                if (mListener != null) {
                    mListener.onWriteBytes(length);
                    // Progress is reported as bytes sent and the total, not as a percentage.
                    mListener.onProgress(mSent, mData.length);
                }
                if (mSent < mData.length) {
                    // The next packet starts again with the full retry budget.
                    sendNext(mRetries);
                } else {
                    mRunning = false;
                    status(STATUS_DONE);
                }
            }

            @Override
            public void onFailed(WriteBleException exception) {
                // Resends the same slice, since mSent has not moved; with retries set to 2, a
                // packet is tried at most three times.
                if (triesLeft > 0) {
                    sendNext(triesLeft - 1);
                } else if (mRunning) {
                    mRunning = false;
                    error(ErrorCode.UNKNOWN, ErrorCode.MESSAGE_UNKNOWN + ": " + exception);
                }
            }

            @Override
            public void onSuccess(HandlerBleDataResult result, String json, String description, BluetoothGattCharacteristic characteristic) {
            }
        });
    }

    /**
     * Stops sending after the packet under way.
     */
    public void cancel() {
        // The packet already in flight still completes; its acknowledgement then finds mRunning
        // false and ends the chain.
        mRunning = false;
    }

    public void release() {
        cancel();
        mListener = null;
        // After release, upgrade finds no data and returns without sending anything.
        mData = null;
    }

    private void status(int status) {
        if (mListener != null) {
            mListener.onStatus(status);
        }
    }

    private void error(int code, String message) {
        if (mListener != null) {
            mListener.onError(code, message);
        }
        // Every error is followed by STATUS_ERROR, so listeners see onError and then onStatus(0).
        status(STATUS_ERROR);
    }
}
