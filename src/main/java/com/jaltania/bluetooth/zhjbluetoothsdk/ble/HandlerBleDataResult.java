/*
 * Carries the outcome of handling one packet: data holds the decoded payload or a status code,
 * isComplete marks a finished unit, and hasNext marks that more packets are expected. toString
 * leaves out sleepItems.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSleepItem;

import java.util.List;

/**
 * Ble数据处理结果
 */

public class HandlerBleDataResult {

    public Object data;
    public boolean hasNext;
    public boolean isComplete;
    public BleSdkWrapper.BLUETOOTH_CODE bluetooth_code;
    public String tagId;
    public List<HealthSleepItem> sleepItems;

    @Override
    public String toString() {
        return "HandlerBleDataResult{" +
                "data=" + data +
                ", hasNext=" + hasNext +
                ", isComplete=" + isComplete +
                ", bluetooth_code=" + bluetooth_code +
                ", tagId=" + tagId +
                '}';
    }
}
