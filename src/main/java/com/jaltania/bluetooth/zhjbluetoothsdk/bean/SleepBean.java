/*
 * A mutable bean for one period given as start and end hour and minute ints. Nothing requires the
 * start to come before the end or checks the clock ranges.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * One do-not-disturb period and its switch.
 */
public class SleepBean {
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private boolean switchOn;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public boolean isSwitch() {
        return switchOn;
    }

    /**
     * Sets switchOn; the accessors are named isSwitch and setSwitch rather than after the field.
     */
    public void setSwitch(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
