/*
 * A mutable bean for one day's totals. The day is kept both as year, month and day ints and as a
 * long date, and the two are set separately.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Today's totals: steps, calories and distance.
 */
public class HealthSport {
    /**
     * The totals are ints that start at zero; the bean only stores what it is given and derives
     * nothing.
     */
    private int totalStepCount;
    private int totalCalory;
    private int totalDistance;
    private int year;
    private int month;
    private int day;
    /**
     * A long date that is not computed from year, month and day; the filler must keep them
     * consistent.
     */
    private long date;

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public int getTotalCalory() {
        return totalCalory;
    }

    public void setTotalCalory(int totalCalory) {
        this.totalCalory = totalCalory;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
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
}
