/*
 * A bean for one pressure pair as plain ints; both start at zero and nothing checks how they
 * relate.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A blood-pressure record of the health upload.
 */
public class SystolicDiastolicItem {
    private int systolic;
    private int diastolic;

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }
}
