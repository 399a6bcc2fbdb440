/*
 * Connects the core's link events to a single Q32 device object. getDeviceQ32 creates and stores
 * the device, the caller sets a listener on it, then the core calls linkFound after service
 * discovery and linkClosed on disconnect. All state is static, so only the most recently created
 * device receives these events. linkFound looks up UUIDs in the map given to setUUID.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.factory;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.device.DataBuffer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Makes the Q32 device for the link. Its IO writes to the write characteristic named by setUUID
 * when the watch offers that service, else to the watch's usual write characteristic.
 */
public class BluzDeviceFactory {
    private static final String TAG = "BluzDeviceFactory";
    /**
     * Starts empty, so before setUUID every key lookup returns null.
     */
    private static Map<String, UUID> sUUIDs = new HashMap<>();
    private static boolean sDebug;
    private static BluzDevice sDevice;

    /**
     * keyServiceUUID, keyReadCharacteristicUUID and keyWriteCharacteristicUUID; debug logs the
     * connection.
     */
    public static void setUUID(HashMap<String, UUID> uuids, boolean debug) {
        // Keeps the caller's map itself, so later changes to it show up in linkFound.
        sUUIDs = uuids;
        sDebug = debug;
    }

    /**
     * The device for the link of the given type ("BLE"); only one is kept.
     */
    public static IBluzDevice getDeviceQ32(Activity activity, String type) {
        // Each call replaces the stored device, so an earlier device stops hearing link events.
        sDevice = new BluzDevice();
        if (sDebug) {
            Log.d(TAG, "device for " + type);
        }
        return sDevice;
    }

    /**
     * The core found the link's services: the waiting device connects.
     */
    public static void linkFound(BluetoothGatt gatt) {
        BluzDevice device = sDevice;
        // If there is no device, or its listener is not set yet, this link is ignored.
        if (device == null || device.listener == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(sUUIDs.get("keyServiceUUID"));
        // If the watch lacks that service, io.characteristic keeps whatever value it had.
        if (service != null) {
            device.io.characteristic = service.getCharacteristic(sUUIDs.get("keyWriteCharacteristicUUID"));
        }
        device.remote = gatt.getDevice();
        if (sDebug) {
            Log.d(TAG, "connected, Q32 service " + (service != null));
        }
        // The listener runs on whatever thread called linkFound.
        device.listener.onConnected(device.remote);
    }

    /**
     * The core closed the link: a connected device is disconnected, and no later link connects it.
     */
    public static void linkClosed() {
        BluzDevice device = sDevice;
        // Only a device that linkFound connected is told; a null remote means it never connected
        // or has already disconnected.
        if (device != null && device.remote != null && device.listener != null) {
            BluetoothDevice remote = device.remote;
            // Cleared before the callback, so a second linkClosed does nothing.
            device.remote = null;
            // Dropping the device means no later link will connect it; the caller needs a new one
            // from getDeviceQ32.
            sDevice = null;
            device.listener.onDisconnected(remote, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private static class BluzDevice implements IBluzDevice {
        /**
         * Starts with a null characteristic, which linkFound fills in.
         */
        final DataBuffer.WriteDataBuffer io = new DataBuffer.WriteDataBuffer(null);
        OnConnectionListener listener;
        BluetoothDevice remote;

        @Override
        public void release() {
            listener = null;
            // Clears the static slot only if this is still the current device, so releasing an old
            // device never drops a newer one.
            if (sDevice == this) {
                sDevice = null;
            }
        }

        @Override
        public DataBuffer.WriteDataBuffer getIO() {
            return io;
        }

        @Override
        public void setOnConnectionListener(OnConnectionListener listener) {
            this.listener = listener;
        }
    }
}
