/*
 * Public fields with no checks; weeks is a raw byte array whose length the class does not fix.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * An alarm as it is packed into the frame: weeks holds the switch, then the weekdays.
 */
public class AlarmBean {
    public int hour;
    public int min;
    public int type;
    public byte[] weeks;
}
