package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A label of the dial centre list; it carries nothing yet.
 */
public class DialCenterLable {
}
