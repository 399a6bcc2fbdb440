/*
 * A mutable bean that LongSitDataHandler fills from a reply frame; weeks starts as seven false
 * flags.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * The sitting reminder: switch, hours, weekdays and interval in minutes.
 */
public class LongSit {
    private boolean onOff;
    private int startHour;
    private int endHour;
    private boolean[] weeks = new boolean[7];
    /**
     * In minutes: LongSitDataHandler stores the frame byte times 5, so a byte of 6 gives 30.
     */
    private int interval;

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    /**
     * Returns the array itself, so writes through it change this object.
     */
    public boolean[] getWeeks() {
        return weeks;
    }

    public void setWeeks(boolean[] weeks) {
        this.weeks = weeks;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
