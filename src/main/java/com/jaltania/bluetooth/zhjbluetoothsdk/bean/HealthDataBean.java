/*
 * Wraps a batch of health records as counters plus a list of HealthDataItem entries. Each item
 * carries a type code, an untyped payload and a timestamp, so the type code decides how a reader
 * should treat the payload.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class HealthDataBean {
    /**
     * The four counters start at 0 and are set independently, so nothing checks uploadNumber
     * against allUploadNumber or against the size of list.
     */
    private int allUploadNumber;
    private int uploadNumber;
    private int uploadDisplacement;
    private int uploadType;
    /**
     * Null until setList is called; the setter keeps the caller's list itself, not a copy.
     */
    private List<HealthDataItem> list;

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public int getAllUploadNumber() {
        return allUploadNumber;
    }

    public void setAllUploadNumber(int allUploadNumber) {
        this.allUploadNumber = allUploadNumber;
    }

    public int getUploadDisplacement() {
        return uploadDisplacement;
    }

    public void setUploadDisplacement(int uploadDisplacement) {
        this.uploadDisplacement = uploadDisplacement;
    }

    public int getUploadNumber() {
        return uploadNumber;
    }

    public void setUploadNumber(int uploadNumber) {
        this.uploadNumber = uploadNumber;
    }

    public List<HealthDataItem> getList() {
        return list;
    }

    public void setList(List<HealthDataItem> list) {
        this.list = list;
    }


    /**
     * Static, so items can be created without an outer HealthDataBean instance.
     */
    public static class HealthDataItem {
        private int healthDataType;
        /**
         * Typed as Object, so a reader must check healthDataType and cast; a cast to the wrong
         * class throws ClassCastException.
         */
        private Object healthData;
        /**
         * Stored as a signed 32-bit int, so it can hold values up to 2147483647.
         */
        private int utc_time;

        public int getHealthDataType() {
            return healthDataType;
        }

        public void setHealthDataType(int healthDataType) {
            this.healthDataType = healthDataType;
        }

        public Object getHealthData() {
            return healthData;
        }

        public void setHealthData(Object healthData) {
            this.healthData = healthData;
        }

        public int getUtc_time() {
            return utc_time;
        }

        public void setUtc_time(int utc_time) {
            this.utc_time = utc_time;
        }
    }
}
