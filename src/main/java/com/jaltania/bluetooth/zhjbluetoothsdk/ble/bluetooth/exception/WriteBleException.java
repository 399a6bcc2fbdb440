/*
 * Failure while writing; it differs from BleException only by type, for catch blocks.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

/**
 * A command was not written or not answered in time.
 */
public class WriteBleException extends BleException {
    public WriteBleException(int status, String message) {
        super(status, message);
    }
}
