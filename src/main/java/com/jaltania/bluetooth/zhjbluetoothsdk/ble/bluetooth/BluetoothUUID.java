/*
 * Fixes the UUIDs the SDK uses to find and talk to the watch.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import java.util.UUID;

/**
 * The watch's GATT layout: one service that it also advertises, a characteristic the phone writes
 * commands to and one that notifies the replies, enabled through the standard client
 * configuration descriptor.
 */
public class BluetoothUUID {
    public static final UUID SERVICE = UUID.fromString("c68a0001-0b1e-4a5c-9d3e-5f7a2b8c1d00");
    /**
     * The scan filter and the connected service use the same UUID, so a device that passes the
     * filter is expected to offer SERVICE.
     */
    public static final UUID SCAN_SERVICE = SERVICE;
    public static final UUID WRITE = UUID.fromString("c68a0002-0b1e-4a5c-9d3e-5f7a2b8c1d00");
    public static final UUID NOTIFY = UUID.fromString("c68a0003-0b1e-4a5c-9d3e-5f7a2b8c1d00");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
