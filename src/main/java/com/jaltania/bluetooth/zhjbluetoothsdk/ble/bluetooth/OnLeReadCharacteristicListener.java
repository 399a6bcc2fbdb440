/*
 * Callback for a characteristic read, reporting the characteristic on success or a
 * ReadBleException on failure, through a method named onFailure.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ReadBleException;

public abstract class OnLeReadCharacteristicListener extends LeListener {
    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);
    public abstract void onFailure(ReadBleException exception);
}
