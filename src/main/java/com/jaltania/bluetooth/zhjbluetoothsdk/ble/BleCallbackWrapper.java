/*
 * Abstract base that implements BleCallback without adding members of its own.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

public abstract class BleCallbackWrapper implements BleCallback {

}
