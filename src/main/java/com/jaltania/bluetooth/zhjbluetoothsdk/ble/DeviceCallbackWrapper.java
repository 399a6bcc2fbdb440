/*
 * Implements DeviceCallback with an empty body for each method shown, covering phone finding,
 * music and volume control, call answering and ending, camera mode, SOS and warnings. A subclass
 * overrides only the events it needs, and the rest do nothing.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WarningInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DeviceCallback;

public class DeviceCallbackWrapper implements DeviceCallback {
    @Override
    public void findPhone() {

    }

    @Override
    public void musicControl() {

    }

    @Override
    public void answerRingingCall() {

    }

    @Override
    public void endRingingCall() {

    }

    @Override
    public void WarningInfo(WarningInfo info) {

    }

    @Override
    public void exitCamare() {

    }

    @Override
    public void enterCamare() {

    }

    @Override
    public void camare() {

    }

    @Override
    public void sos() {

    }

    @Override
    public void nextMusic() {

    }

    @Override
    public void preMusic() {

    }

    @Override
    public void addVol() {

    }

    @Override
    public void subVol() {

    }

    @Override
    public void exitMusic() {

    }
}
