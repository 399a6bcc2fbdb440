/*
 * Pairs an int status with the message, so handlers can branch on the code instead of parsing
 * text.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

/**
 * A failed Bluetooth operation. The status is the GATT or scan error code from Android, or one of
 * the core's own codes (see BleManager).
 */
public class BleException extends Exception {
    private final int status;

    public BleException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // getSimpleName gives the runtime subclass, so a write failure prints as
        // WriteBleException{status=…, message}.
        return getClass().getSimpleName() + "{status=" + status + ", " + getMessage() + "}";
    }
}
