/*
 * Two public fields with no accessors; they default to false and zero.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * The temperature warning: on or off, and its threshold.
 */
public class TempWaring {
    public boolean isCustomTemp;
    public int maxTemp;
}
