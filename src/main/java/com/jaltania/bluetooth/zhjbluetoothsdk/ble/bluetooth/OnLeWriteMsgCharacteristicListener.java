/*
 * Write callback like OnLeWriteCharacteristicListener but without onSuccessCharac. Success is
 * therefore always reported with a HandlerBleDataResult, a JSON string and a description.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

public abstract class OnLeWriteMsgCharacteristicListener extends LeListener {


    public abstract void onSuccess(HandlerBleDataResult handlerBleDataResult, String json,String description, BluetoothGattCharacteristic characteristic);
    public abstract void onFailed(WriteBleException exception);

}
