/*
 * Failure while reading; it differs from BleException only by type.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

/**
 * A characteristic could not be read.
 */
public class ReadBleException extends BleException {
    public ReadBleException(int status, String message) {
        super(status, message);
    }
}
