/*
 * A mutable bean of six plain ints, all set independently and zero until set. Nothing checks that
 * minTemp is at most currentTemp and maxTemp, or that state, tempUnit and weatherType hold known
 * codes.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * One day's weather as the watch shows it.
 */
public class WeatherBean {
    /**
     * Zero until setState; like the other codes, it is stored without validation.
     */
    private int state;
    private int tempUnit;
    private int weatherType;
    private int currentTemp;
    private int minTemp;
    private int maxTemp;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(int currentTemp) {
        this.currentTemp = currentTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }
}
