/*
 * Base for the BLE operation listeners; it carries one optional tag object set by callers.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

public abstract class LeListener {
    private Object mTag;

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object mTag) {
        this.mTag = mTag;
    }
}
