/*
 * A mutable bean whose start time is split into six int fields. Heart rates and samples are
 * ordered lists, while the result codes are a Set, so a code that repeats is stored once.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;
import java.util.Set;

/**
 * A stored ECG recording: its time, heart rates, result codes and samples.
 */
public class EcgHistoryData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minuter;
    private int second;
    private List<Integer> hr;
    /**
     * Being a Set, it holds each code once, and its iteration order is whatever the Set
     * implementation the caller passes gives.
     */
    private Set<Integer> result;
    private List<Integer> data;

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

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public List<Integer> getHr() {
        return hr;
    }

    /**
     * Keeps the given list by reference, so edits made through it later appear here.
     */
    public void setHr(List<Integer> hr) {
        this.hr = hr;
    }

    public Set<Integer> getResult() {
        return result;
    }

    /**
     * Stores the caller's Set itself; no copy is made and no order is imposed.
     */
    public void setResult(Set<Integer> result) {
        this.result = result;
    }

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
