/*
 * Holds limits for three readings, each with an on/off flag: hr with a max and a min, a
 * blood-pressure group with max and min for fz and ss, and bloodOxygen with only a minimum.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HeartRateIntervalGJ {
    private boolean hrState;
    /**
     * Public while its neighbours are private, so callers can assign maxHr directly or through
     * setMaxHr; both change the same field.
     */
    public int maxHr;
    private int minHr;

    /**
     * Nothing ties the flags to their limits: the limits keep their values whether the flag is
     * true or false, and no setter checks that a min stays at or below its max.
     */
    private  boolean bloodPressState;
    private int maxFz;
    private int minFz;
    private int maxSs;
    private int minSs;

    public boolean isHrState() {
        return hrState;
    }

    public void setHrState(boolean hrState) {
        this.hrState = hrState;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public boolean isBloodPressState() {
        return bloodPressState;
    }

    public void setBloodPressState(boolean bloodPressState) {
        this.bloodPressState = bloodPressState;
    }

    public int getMaxFz() {
        return maxFz;
    }

    public void setMaxFz(int maxFz) {
        this.maxFz = maxFz;
    }

    public int getMinFz() {
        return minFz;
    }

    public void setMinFz(int minFz) {
        this.minFz = minFz;
    }

    public int getMaxSs() {
        return maxSs;
    }

    public void setMaxSs(int maxSs) {
        this.maxSs = maxSs;
    }

    public int getMinSs() {
        return minSs;
    }

    public void setMinSs(int minSs) {
        this.minSs = minSs;
    }

    /**
     * Oxygen has a flag and a minimum only, with no maximum field; both start at false and 0.
     */
    private boolean bloodOxygen;
    private int minOxygen;

    public boolean isBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(boolean bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }
}
