/*
 * Declares the callbacks for controls the watch pushes, such as camera, music, calls, volume and
 * SOS.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WarningInfo;

/**
 * Controls pushed by the watch, which DeviceControllerDataHandler recognises; register with
 * BluetoothLe.addDeviceCallback. DeviceCallbackWrapper implements every method as a no-op.
 */
public interface DeviceCallback {
    void findPhone();

    void musicControl();

    void answerRingingCall();

    void endRingingCall();

    /**
     * The only control that carries data, the warning it reports.
     */
    void WarningInfo(WarningInfo info);

    void exitCamare();

    void enterCamare();

    void camare();

    void sos();

    void nextMusic();

    void preMusic();

    void addVol();

    void subVol();

    void exitMusic();
}
