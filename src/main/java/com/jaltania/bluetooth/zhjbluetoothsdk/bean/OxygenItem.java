package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class OxygenItem {
    private int oxygenData;

    public int getOxygenData() {
        return oxygenData;
    }

    public void setOxygenData(int oxygenData) {
        this.oxygenData = oxygenData;
    }
}
