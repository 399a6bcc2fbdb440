/*
 * Wraps a scan record that may be null, so each getter returns null instead of throwing when the
 * result carried no record.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner;

import android.os.ParcelUuid;

import java.util.List;

/**
 * The SDK's view of Android's scan record: the raw advertisement and the first service UUID it
 * advertises (the parcel id), which the bound device keeps.
 */
public class ScanRecord {
    private final android.bluetooth.le.ScanRecord record;

    public ScanRecord(android.bluetooth.le.ScanRecord record) {
        this.record = record;
    }

    public byte[] getBytes() {
        return record == null ? null : record.getBytes();
    }

    public String getParcelId() {
        // Only the first advertised UUID is kept; a null or empty list gives null.
        List<ParcelUuid> uuids = record == null ? null : record.getServiceUuids();
        return uuids == null || uuids.isEmpty() ? null : uuids.get(0).toString();
    }
}
