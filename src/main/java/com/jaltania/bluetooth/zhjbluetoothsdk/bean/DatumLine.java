/*
 * Groups four int readings, heart, fz, ss and oxygen, behind plain getters and setters.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DatumLine {
    /**
     * Each field starts at 0, and the setters take any int, negatives included, with no range
     * check, so an unset reading looks the same as a real zero.
     */
    private int heart;
    private int fz;
    private int ss;
    private int oxygen;

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getFz() {
        return fz;
    }

    public void setFz(int fz) {
        this.fz = fz;
    }

    public int getSs() {
        return ss;
    }

    public void setSs(int ss) {
        this.ss = ss;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }
}
