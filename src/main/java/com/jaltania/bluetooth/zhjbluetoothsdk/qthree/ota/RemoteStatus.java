/*
 * Holds public mutable fields with no logic; strings start null, versionCode and featureSupport
 * start at zero, and batteryThreshold at thirty.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ota;

public class RemoteStatus {
    public String versionName;
    public int versionCode=0;
    public String hardwareRev;
    public String boardName;
    public int batteryThreshold=30;
    public int featureSupport =0;


}
