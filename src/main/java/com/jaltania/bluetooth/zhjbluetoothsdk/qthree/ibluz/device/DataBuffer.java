/*
 * Only the write side does any work: it forwards to the core's shared BLE manager, so Q32 traffic
 * is queued together with the SDK's other commands.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.device;

import android.bluetooth.BluetoothGattCharacteristic;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;

/**
 * The two directions of the watch link, as the Q32 (Bluz) stack sees them.
 */
public class DataBuffer {

    /**
     * The characteristic the watch notifies on.
     */
    public static class ReadDataBuffer {
        public final BluetoothGattCharacteristic characteristic;

        public ReadDataBuffer(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }
    }

    /**
     * Writes to a characteristic of the link, in turn with the SDK's commands; a null
     * characteristic means the watch's write characteristic.
     */
    public static class WriteDataBuffer {
        /**
         * Not final, so BluzDeviceFactory.linkFound can set it after service discovery; it starts
         * out null.
         */
        public BluetoothGattCharacteristic characteristic;

        public WriteDataBuffer(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        /**
         * ack hears onSuccessCharac once the watch acknowledged the bytes, or onFailed.
         */
        public void write(byte[] data, OnLeWriteCharacteristicListener ack) {
            // Hands the characteristic (which may still be null) and the listener to the default
            // instance's manager.
            BluetoothLe.getDefault().mBleManager.write(characteristic, data, ack);
        }
    }
}
