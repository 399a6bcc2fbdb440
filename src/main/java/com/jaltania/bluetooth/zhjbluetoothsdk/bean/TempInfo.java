/*
 * A mutable bean whose two readings are ints. Its time is held as split year, month, day, hour and
 * minute ints, an offTime int and a long date, all set independently of one another.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A temperature reading (forehead and wrist) with its time.
 */
public class TempInfo {
    /**
     * Ints: the bean stores whatever integer the filler passes and applies no unit or scaling.
     */
    private int tmpForehead;
    private int tmpHandler;
    private int year;
    private int month;
    private int day;
    /**
     * An int kept beside hour and minute; the bean never derives either from the other.
     */
    private int offTime;
    private int hour;
    private int minute;
    private long date;

    public int getTmpForehead() {
        return tmpForehead;
    }

    public void setTmpForehead(int tmpForehead) {
        this.tmpForehead = tmpForehead;
    }

    public int getTmpHandler() {
        return tmpHandler;
    }

    public void setTmpHandler(int tmpHandler) {
        this.tmpHandler = tmpHandler;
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

    public int getOffTime() {
        return offTime;
    }

    public void setOffTime(int offTime) {
        this.offTime = offTime;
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

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
