/*
 * Declares the callbacks a caller passes to each BluetoothLe.startScan.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanRecord;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;

import java.util.List;

/**
 * Results of BluetoothLe.startScan: each sighting, or batches when a report delay is set; then
 * onScanCompleted once the scan period ends, unless the scan failed or was stopped first.
 */
public abstract class OnLeScanListener extends LeListener {
    /**
     * Called once per sighting, only when no report delay is set; scanRecord wraps the raw
     * advertisement.
     */
    public abstract void onScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord);

    public abstract void onBatchScanResults(List<ScanResult> results);

    public abstract void onScanCompleted();

    /**
     * Gets the platform's error code, or SCAN_FAILED_INTERNAL_ERROR when there is no scanner
     * because there is no adapter or Bluetooth is off. In both cases the scan is already stopped.
     */
    public abstract void onScanFailed(ScanBleException exception);
}
