/*
 * Holds daily targets and their state values as public int fields that callers read and write
 * directly, with starting values assigned when an instance is created.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class Goal {
    /**
     * New instances start from these targets: 10000 for goalStep, 5 for goalDistanceKm, 6 for
     * goalDistanceLb, 500 for goalCal and 8 for goalSleep.
     */
    public int goalStep = 10000;
    public int goalDistanceKm = 5;
    public int goalDistanceLb = 6;
    public int goalCal = 500;
    public int goalSleep = 8;
    public int sleepstate;
    /**
     * stepstate is the only state field that starts at 1; the other state fields, exercise and
     * stand start at 0.
     */
    public int stepstate = 1;
    public int calstate;
    public int distancestate;
    public int exercisestate;
    public int exercise;
    public int standstate;
    public int stand;

    @Override
    public String toString() {
        return "Goal{" +
                "goalStep=" + goalStep +
                ", goalDistanceKm=" + goalDistanceKm +
                ", goalDistanceLb=" + goalDistanceLb +
                ", goalCal=" + goalCal +
                ", goalSleep=" + goalSleep +
                ", sleepstate=" + sleepstate +
                ", stepstate=" + stepstate +
                ", calstate=" + calstate +
                ", distancestate=" + distancestate +
                ", exercisestate=" + exercisestate +
                ", exercise=" + exercise +
                ", standstate=" + standstate +
                ", stand=" + stand +
                '}';
    }
}
