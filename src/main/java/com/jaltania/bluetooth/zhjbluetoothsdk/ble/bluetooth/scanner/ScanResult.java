/*
 * Thin wrapper that passes the device and RSSI straight through from Android's result.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

/**
 * One device of a batch of scan results: Android's result with the SDK's scan record.
 */
public class ScanResult {
    private final android.bluetooth.le.ScanResult result;

    public ScanResult(android.bluetooth.le.ScanResult result) {
        this.result = result;
    }

    public BluetoothDevice getDevice() {
        return result.getDevice();
    }

    public int getRssi() {
        return result.getRssi();
    }

    public ScanRecord getScanRecord() {
        // Builds a new wrapper on every call; if the result has no record, the wrapper's getters
        // return null.
        return new ScanRecord(result.getScanRecord());
    }
}
