/*
 * A plain data holder with two public int fields, one per sample value.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * One sample of a workout.
 */
public class ActivityItem {
    public int hr;
    public int step;
}
