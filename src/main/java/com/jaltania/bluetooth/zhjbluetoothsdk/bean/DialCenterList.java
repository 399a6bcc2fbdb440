/*
 * Pairs an id and an adapterId with a list of DialCenterLable entries, exposed through plain
 * getters and setters.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class DialCenterList {
    private int id;
    private int adapterId;
    /**
     * Null until setDialALables is called; the setter keeps the caller's list itself, not a copy,
     * so later changes to that list show here.
     */
    private List<DialCenterLable> dialALables;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdapterId() {
        return adapterId;
    }

    public void setAdapterId(int adapterId) {
        this.adapterId = adapterId;
    }

    public List<DialCenterLable> getDialALables() {
        return dialALables;
    }

    public void setDialALables(List<DialCenterLable> dialALables) {
        this.dialALables = dialALables;
    }

    /**
     * The list part relies on the list's own toString and prints "null" when no list has been set.
     */
    @Override
    public String toString() {
        return "DialCenterList{" +
                "id=" + id +
                ", adapterId=" + adapterId +
                ", dialALables=" + dialALables +
                '}';
    }
}
