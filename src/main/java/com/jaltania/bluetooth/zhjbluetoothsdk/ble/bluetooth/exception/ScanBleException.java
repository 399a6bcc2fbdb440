/*
 * Failure when a scan starts; catch this type to separate scan errors from link errors.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

/**
 * The scan could not start; the status is Android's ScanCallback error code.
 */
public class ScanBleException extends BleException {
    public ScanBleException(int status, String message) {
        super(status, message);
    }
}
