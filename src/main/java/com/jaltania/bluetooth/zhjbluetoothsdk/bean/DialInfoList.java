/*
 * Holds a list of DialInfoBean entries together with one DialInfoBean marked as current.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class DialInfoList {
    private List<DialInfoBean> dialInfoBeans;
    /**
     * Set on its own, so nothing here checks that currentDial is one of the entries in
     * dialInfoBeans; both fields are null until set.
     */
    private DialInfoBean currentDial;

    public DialInfoBean getCurrentDial() {
        return currentDial;
    }

    public void setCurrentDial(DialInfoBean currentDial) {
        this.currentDial = currentDial;
    }

    public List<DialInfoBean> getDialInfoBeans() {
        return dialInfoBeans;
    }

    public void setDialInfoBeans(List<DialInfoBean> dialInfoBeans) {
        this.dialInfoBeans = dialInfoBeans;
    }
}
