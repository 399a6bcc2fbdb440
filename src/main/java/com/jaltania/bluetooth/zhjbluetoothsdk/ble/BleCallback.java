/*
 * A two-method callback; complete carries an int result code and an untyped data object, which the
 * receiver must cast.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

/**
 * What BluetoothLe.init reports: complete(1, adapter) when Bluetooth LE can be used, another code
 * and the reason otherwise; setSuccess follows a usable result.
 */
public interface BleCallback {
    void complete(int resultCode, Object data);

    void setSuccess();
}
