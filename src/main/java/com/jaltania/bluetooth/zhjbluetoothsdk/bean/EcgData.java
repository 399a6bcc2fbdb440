/*
 * A mutable bean whose sample list is null until setData and is stored without copying, so the
 * caller's later edits show through getData.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

/**
 * A live ECG packet: its samples, heart rate and result code.
 */
public class EcgData {
    private List<Integer> data;
    private int hr;
    private int result;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
