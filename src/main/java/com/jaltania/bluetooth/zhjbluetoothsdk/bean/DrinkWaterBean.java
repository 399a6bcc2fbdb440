/*
 * A mutable bean whose switch is reached as isSwitch and setSwitch, while the field itself is
 * switchOn; the reminder list is null until set.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

/**
 * The drinking reminder: its times (mList), switch and daily goal.
 */
public class DrinkWaterBean {
    private List<DrinkWaterGoal> mList;
    private boolean switchOn;
    private int waterGoal;

    public List<DrinkWaterGoal> getmList() {
        return mList;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list change this bean.
     */
    public void setmList(List<DrinkWaterGoal> mList) {
        this.mList = mList;
    }

    public boolean isSwitch() {
        return switchOn;
    }

    public void setSwitch(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public int getWaterGoal() {
        return waterGoal;
    }

    public void setWaterGoal(int waterGoal) {
        this.waterGoal = waterGoal;
    }
}
