/*
 * A mutable bean for one history sample: heartRaveValue, the pressure pair fz and ss, and oxygen.
 * Its time is held three ways: offsetMinute, split year-to-minuter ints, and a long date. The bean
 * keeps these three side by side and never relates them.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * One sample of the heart-rate history.
 */
public class HealthHeartRateItem {
    private int heartRaveValue;
    private int fz;
    private int ss;
    private int oxygen;
    /**
     * An int offset in minutes, kept beside hour and minuter; nothing here computes either from
     * the other.
     */
    private int offsetMinute;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minuter;
    /**
     * A long date that is set independently of the split fields; the setters never update one from
     * the other.
     */
    private long date;

    public int getHeartRaveValue() {
        return heartRaveValue;
    }

    public void setHeartRaveValue(int heartRaveValue) {
        this.heartRaveValue = heartRaveValue;
    }

    public int getFz() {
        return fz;
    }

    public void setFz(int fz) {
        this.fz = fz;
    }

    public int getSs() {
        return ss;
    }

    public void setSs(int ss) {
        this.ss = ss;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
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

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
