/*
 * Callback for an indication operation. onSuccess receives the characteristic, and onFailed
 * receives a BleException.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.BleException;

public abstract class OnLeIndicationListener extends LeListener {
    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);
    public abstract void onFailed(BleException exception);
}
