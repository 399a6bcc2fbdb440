/*
 * Public fields hold identity and readings; the raw advertisement bytes and parcelId are private
 * behind accessors.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A watch: address, name and signal strength from the scan, product and firmware
 * version from its info reply, and the advertisement it was found with (mBytes, parcelId).
 */
public class BLEDevice {
    public String mDeviceAddress;
    public String mDeviceName;
    public int mRssi;
    public String mDeviceProduct;
    public String mDeviceVersion;
    private byte[] mBytes;
    private String parcelId;

    /**
     * Returns the stored array itself, so the caller and this device share it; setmBytes keeps the
     * caller's array the same way.
     */
    public byte[] getmBytes() {
        return mBytes;
    }

    public void setmBytes(byte[] mBytes) {
        this.mBytes = mBytes;
    }

    public String getParcelId() {
        return parcelId;
    }

    public void setParcelId(String parcelId) {
        this.parcelId = parcelId;
    }
}
