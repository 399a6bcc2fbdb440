/*
 * A subclass adding one public boolean to what HeartRateIntervalGJ holds.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * The short heart-rate alarm reply: whether the custom limit is on, and the maximum (maxHr).
 */
public class HeartRateInterval extends HeartRateIntervalGJ {
    public boolean isCustomHr;
}
