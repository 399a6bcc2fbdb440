/*
 * A bean for one reminder time as hour and minuter ints; nothing limits them to clock ranges.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * One drinking reminder time.
 */
public class DrinkWaterGoal {
    private int hour;
    private int minuter;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinuter() {
        return minuter;
    }

    public void setMinuter(int minuter) {
        this.minuter = minuter;
    }
}
