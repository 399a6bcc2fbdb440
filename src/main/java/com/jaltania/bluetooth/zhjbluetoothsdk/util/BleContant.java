package com.jaltania.bluetooth.zhjbluetoothsdk.util;

/**
 * Marker that BleSdkWrapper implements; it declares nothing.
 */
public interface BleContant {
}
