/*
 * Callback for an RSSI read, delivering the value with a status code.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

public abstract class OnLeReadRssiListener extends LeListener {
    public abstract void onSuccess(int rssi, int status);
}
