/*
 * A plain mutable bean over the watch SDK's heart-rate item type. It adds private heartRate, dbp,
 * sbp and measureTime with getters and setters, which a JSON serializer reads as properties.
 * Values are 0 or null until set.
 */
package io.dcloud.uniplugin;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;

/**
 * A heart-rate history sample, also under the names JavaScript reads.
 */
public class YheHealthHeartRateItem extends HealthHeartRateItem {
    private int heartRate;
    private int dbp;
    private int sbp;
    /**
     * Kept as text; no format is checked here.
     */
    private String measureTime;

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }
}
