/*
 * Declares the callbacks for link states, set through BluetoothLe.setOnConnectListener, which
 * stores the listener in the BleManager.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;

/**
 * Link states, in order: connecting, connected, services discovered (notifications on, commands
 * can be written); then disconnected on a drop, or connect fail when the link never came up.
 */
public abstract class OnLeConnectListener extends LeListener {
    public abstract void onDeviceConnecting();

    public abstract void onDeviceConnected();

    public abstract void onDeviceDisconnected();

    /**
     * Gets the live gatt, the same one BluetoothLe.getBluetoothGatt returns.
     */
    public abstract void onServicesDiscovered(BluetoothGatt gatt);

    /**
     * BluetoothLe.reconnect also calls this, with STATUS_NOT_CONNECTED, when it has no address to
     * try.
     */
    public abstract void onDeviceConnectFail(ConnBleException exception);
}
