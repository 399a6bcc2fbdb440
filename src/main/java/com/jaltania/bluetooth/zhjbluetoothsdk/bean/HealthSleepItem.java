/*
 * A mutable bean for one sleep sample: a status code plus its time, held as a long date, split
 * year-to-minuter ints and an offsetMinute. These are stored side by side, and none is derived
 * from the others.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Sleep state of one sample period of a day.
 */
public class HealthSleepItem {
    private long date;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minuter;
    /**
     * An int code; the bean gives its values no meaning, so read them by what the filler stores.
     */
    private int sleepStatus;
    /**
     * An offset in minutes, as an int, set independently of hour and minuter.
     */
    private int offsetMinute;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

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

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }
}
