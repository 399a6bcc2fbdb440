/*
 * Contract between OTAManager and the factory's device: set a listener, wait for onConnected,
 * write through getIO, and release when done.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.factory;

import android.bluetooth.BluetoothDevice;

import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.device.DataBuffer;

/**
 * A Q32 watch reached over the SDK's link, for OTAManager. It is connected once the core has
 * found the link's services (BleManager.findServiceAndCharacteristic).
 */
public interface IBluzDevice {
    void release();

    /**
     * Where OTAManager writes; usable from connection on.
     */
    DataBuffer.WriteDataBuffer getIO();

    void setOnConnectionListener(OnConnectionListener listener);

    interface OnConnectionListener {
        void onConnected(BluetoothDevice device);

        /**
         * state is an Android BluetoothProfile connection state.
         */
        void onDisconnected(BluetoothDevice device, int state);
    }
}
