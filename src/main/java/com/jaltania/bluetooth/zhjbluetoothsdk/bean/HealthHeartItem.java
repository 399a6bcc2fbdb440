/*
 * Wraps a single int heart value, 0 until set.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HealthHeartItem {
    private int heartData;

    public int getHeartData() {
        return heartData;
    }

    public void setHeartData(int heartData) {
        this.heartData = heartData;
    }
}
