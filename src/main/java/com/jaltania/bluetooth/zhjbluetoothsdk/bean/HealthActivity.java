/*
 * A mutable bean for a workout: its summary totals, its start time kept both as separate
 * year-to-second ints and as a long date, and a list of per-sample items. Nothing keeps the split
 * fields and the date consistent, because each is set on its own, so whoever fills the bean must
 * set both.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

/**
 * One recorded workout, with its heart-rate and step samples.
 */
public class HealthActivity {
    /**
     * All the numeric totals are ints that start at zero; the bean fixes no unit for them.
     */
    private int durations;
    private int step;
    private int calories;
    private int avg_hr_value;
    private int hour;
    private int minute;
    private int second;
    private int year;
    private int month;
    private int day;
    private int type;
    private int distance;
    /**
     * The average speed is a String, unlike the numeric fields, so its format is whatever the
     * filler writes.
     */
    private String avgSpeed;
    private long date;
    /**
     * Null until setHritems; it holds the ActivityItem samples of the workout.
     */
    private List<ActivityItem> hritems;

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getAvg_hr_value() {
        return avg_hr_value;
    }

    public void setAvg_hr_value(int avg_hr_value) {
        this.avg_hr_value = avg_hr_value;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<ActivityItem> getHritems() {
        return hritems;
    }

    /**
     * Stores the given list itself, so later changes to that list appear here.
     */
    public void setHritems(List<ActivityItem> hritems) {
        this.hritems = hritems;
    }
}
