/*
 * A mutable bean pairing a sport's display name and int type with a boolean kept in sportStaus.
 * That boolean is read through isSportStaus, and the name is null until set.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A sport the watch offers, and whether it is shown.
 */
public class SportModeBean {
    private String sportName;
    private int sportType;
    private boolean sportStaus;

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public boolean isSportStaus() {
        return sportStaus;
    }

    public void setSportStaus(boolean sportStaus) {
        this.sportStaus = sportStaus;
    }
}
