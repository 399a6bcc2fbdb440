/*
 * Wraps a list of SleepBean periods and one switch; the list is null until set and is stored by
 * reference, so the caller's edits show through.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

/**
 * The do-not-disturb periods and the overall switch.
 */
public class SleepBeans {
    private List<SleepBean> sleepBeans;
    private boolean switchOn;

    public List<SleepBean> getSleepBeans() {
        return sleepBeans;
    }

    public void setSleepBeans(List<SleepBean> sleepBeans) {
        this.sleepBeans = sleepBeans;
    }

    public boolean isSwitch() {
        return switchOn;
    }

    public void setSwitch(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
