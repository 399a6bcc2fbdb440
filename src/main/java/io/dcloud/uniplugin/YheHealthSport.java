/*
 * A plain mutable bean over the watch SDK's sport type. It adds private steps, calories, mileage
 * and measureTime with getters and setters, which a JSON serializer reads as properties. Values
 * are 0 or null until set.
 */
package io.dcloud.uniplugin;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSport;

/**
 * Today's totals, also under the names JavaScript reads.
 */
public class YheHealthSport extends HealthSport {
    private int steps;
    private int calories;
    private int mileage;
    /**
     * Kept as text; no format is checked here.
     */
    private String measureTime;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }
}
