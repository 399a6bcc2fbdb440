/*
 * Holds a dial's id and type as two ints.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DialInfoBean {
    /**
     * Both values start at 0, and nothing limits either to any range.
     */
    private int dialId;
    private int dialType;

    public int getDialId() {
        return dialId;
    }

    public void setDialId(int dialId) {
        this.dialId = dialId;
    }

    public int getDialType() {
        return dialType;
    }

    public void setDialType(int dialType) {
        this.dialType = dialType;
    }
}
