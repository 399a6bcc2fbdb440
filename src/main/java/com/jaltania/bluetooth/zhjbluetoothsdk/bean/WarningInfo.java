/*
 * Holds alert thresholds as ints: max and min for hr, fz and ss, a minimum only for oxygen, and a
 * single temp value.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class WarningInfo {
    /**
     * The setters take any int and never compare paired values, so a min can be set above its max;
     * each threshold starts at 0 until set.
     */
    private int warningHrMax;
    private int warningHrMin;
    private int warningFzMax;
    private int warningFzMin;
    private int warningSsMax;
    private int warningSsMin;
    /**
     * Oxygen has only a lower bound here, so any upper limit must come from elsewhere.
     */
    private int warningOxygenMin;
    /**
     * The only threshold whose name gives no max or min, so its direction follows from whatever
     * code reads it.
     */
    private int warningTemp;

    public int getWarningHrMax() {
        return warningHrMax;
    }

    public void setWarningHrMax(int warningHrMax) {
        this.warningHrMax = warningHrMax;
    }

    public int getWarningHrMin() {
        return warningHrMin;
    }

    public void setWarningHrMin(int warningHrMin) {
        this.warningHrMin = warningHrMin;
    }

    public int getWarningFzMax() {
        return warningFzMax;
    }

    public void setWarningFzMax(int warningFzMax) {
        this.warningFzMax = warningFzMax;
    }

    public int getWarningFzMin() {
        return warningFzMin;
    }

    public void setWarningFzMin(int warningFzMin) {
        this.warningFzMin = warningFzMin;
    }

    public int getWarningSsMax() {
        return warningSsMax;
    }

    public void setWarningSsMax(int warningSsMax) {
        this.warningSsMax = warningSsMax;
    }

    public int getWarningSsMin() {
        return warningSsMin;
    }

    public void setWarningSsMin(int warningSsMin) {
        this.warningSsMin = warningSsMin;
    }

    public int getWarningOxygenMin() {
        return warningOxygenMin;
    }

    public void setWarningOxygenMin(int warningOxygenMin) {
        this.warningOxygenMin = warningOxygenMin;
    }

    public int getWarningTemp() {
        return warningTemp;
    }

    public void setWarningTemp(int warningTemp) {
        this.warningTemp = warningTemp;
    }
}
