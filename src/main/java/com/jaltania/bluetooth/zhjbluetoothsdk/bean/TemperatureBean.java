/*
 * A single-int bean; the value is stored as given, with no unit conversion or range check.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A temperature record of the health upload.
 */
public class TemperatureBean {
    private int temperature;

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
