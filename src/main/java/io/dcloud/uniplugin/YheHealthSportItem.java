/*
 * Holds one sport reading (measure time, calories, steps and mileage) as plain fields with getters
 * and setters, on top of the SDK's HealthSportItem.
 */
package io.dcloud.uniplugin;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;

public class YheHealthSportItem extends HealthSportItem {
    /**
     * Kept as text exactly as set and never parsed or checked here; it stays null until set, and
     * the numeric fields stay 0.
     */
    private String measureTime;
    private float calories;
    private int steps;
    private float mileage;

    @Override
    public String toString() {
        // Prints only the four fields declared here, not any state inherited from HealthSportItem.
        return "YheHealthSportItem{" +
                "measureTime='" + measureTime + '\'' +
                ", calories=" + calories +
                ", steps=" + steps +
                ", mileage=" + mileage +
                '}';
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getMileage() {
        return mileage;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }
}
