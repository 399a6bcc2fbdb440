/*
 * Failure while connecting; it adds nothing to BleException except its type, so catch blocks can
 * tell it apart.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

/**
 * The link could not be made or was lost while it was being set up.
 */
public class ConnBleException extends BleException {
    public ConnBleException(int status, String message) {
        super(status, message);
    }
}
