/*
 * A mutable bean for a reading. Besides the values, it keeps the day as year, month and day ints
 * and as two longs, date and startTime. Each of these is set separately, so nothing ties them
 * together.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A current reading: resting heart rate, blood pressure (fz diastolic, ss systolic) and
 * oxygen.
 */
public class HealthHeartRate {
    private int silentHeart;
    private int fz;
    private int ss;
    private int oxygen;
    private int year;
    private int month;
    private int day;
    /**
     * date and startTime are independent longs; the bean never derives one from the other or from
     * the split day fields.
     */
    private long date;
    private long startTime;

    public int getSilentHeart() {
        return silentHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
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

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
