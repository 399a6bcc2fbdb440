/*
 * Holds one set of six sensor values as ints: hr, fz, ss, oxygen, steps and temp, each with a
 * plain getter and setter.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class SenSorData {
    /**
     * All six fields start at 0 and the setters take any int, so a reading that was never set
     * can't be told apart from a reading of 0.
     */
    private int senesorHr;
    private int senesorFz;
    private int senesorSs;
    private int senesorOxygen;
    private int senesorSteps;
    /**
     * Temp is an int like the others, so any scaling of the sensor value has to happen before
     * setSenesorTemp is called.
     */
    private int senesorTemp;

    public int getSenesorHr() {
        return senesorHr;
    }

    public void setSenesorHr(int senesorHr) {
        this.senesorHr = senesorHr;
    }

    public int getSenesorFz() {
        return senesorFz;
    }

    public void setSenesorFz(int senesorFz) {
        this.senesorFz = senesorFz;
    }

    public int getSenesorSs() {
        return senesorSs;
    }

    public void setSenesorSs(int senesorSs) {
        this.senesorSs = senesorSs;
    }

    public int getSenesorOxygen() {
        return senesorOxygen;
    }

    public void setSenesorOxygen(int senesorOxygen) {
        this.senesorOxygen = senesorOxygen;
    }

    public int getSenesorSteps() {
        return senesorSteps;
    }

    public void setSenesorSteps(int senesorSteps) {
        this.senesorSteps = senesorSteps;
    }

    public int getSenesorTemp() {
        return senesorTemp;
    }

    public void setSenesorTemp(int senesorTemp) {
        this.senesorTemp = senesorTemp;
    }
}
