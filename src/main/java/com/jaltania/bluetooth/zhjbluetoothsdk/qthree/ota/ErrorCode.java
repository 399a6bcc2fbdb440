/*
 * Pairs each OTA result code with a message string: OK is 0, PACKAGE_INVALID is 1 and UNKNOWN is
 * -1.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ota;

public class ErrorCode {
    public static final int OK=0;
    public static final String MESSAGE_OK="OK";

    public static final int PACKAGE_INVALID=1;
    public static final String MESSAGE_PACKAGE_INVALID="OTA package invalid, exit ota mode.";

    public static final int UNKNOWN=-1;
    public static final String MESSAGE_UNKNOWN="Unknown error";
}
