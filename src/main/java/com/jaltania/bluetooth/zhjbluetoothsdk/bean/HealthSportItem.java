/*
 * A mutable bean for one step sample: the step count as an int, calory and distance as floats, and
 * its time as split ints plus a long date that are set independently.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * Steps of one sample period of a day, with the calories and distance worked out from them.
 */
public class HealthSportItem {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minuter;
    private int stepCount;
    private long date;
    /**
     * Floats, unlike the int step count, so fractional values worked out from steps are kept.
     */
    private float calory;
    private float distance;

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

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getCalory() {
        return calory;
    }

    /**
     * Stores the value as given; the bean does no conversion from stepCount itself.
     */
    public void setCalory(float calory) {
        this.calory = calory;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
