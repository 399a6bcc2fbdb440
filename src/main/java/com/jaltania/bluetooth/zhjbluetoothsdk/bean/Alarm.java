/*
 * A mutable bean for one alarm, read and written only through its getters and setters.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * One alarm: time, type, switch and the seven weekdays it repeats on.
 */
public class Alarm {
    private int alarmHour;
    private int alarmMinute;
    private int alarmType;
    private boolean on_off;
    /**
     * Starts as seven false flags; setWeekRepeat replaces the array itself, so a caller may
     * install an array of another length.
     */
    private boolean[] weekRepeat = new boolean[7];

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean getOn_off() {
        return on_off;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    /**
     * Returns the live array, not a copy, so writing into it changes this alarm.
     */
    public boolean[] getWeekRepeat() {
        return weekRepeat;
    }

    public void setWeekRepeat(boolean[] weekRepeat) {
        this.weekRepeat = weekRepeat;
    }
}
