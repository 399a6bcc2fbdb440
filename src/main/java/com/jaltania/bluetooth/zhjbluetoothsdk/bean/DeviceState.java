/*
 * All fields are public ints starting at zero, so an unfilled instance reads as every setting
 * being zero.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * The watch's display and behaviour settings, one byte each in the state frame.
 */
public class DeviceState {
    public int screenLight;
    public int screenTime;
    public int theme;
    public int language;
    public int unit;
    public int timeFormat;
    public int upHander;
    public int isMusic;
    public int isNotice;
    public int handHabits;
    public int tempUnit;
}
