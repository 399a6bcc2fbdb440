/*
 * Single-method interface; the new type comes before the old one.
 */
package com.zenrimex.cloud.jrtc;

/**
 * Told by JRTCNet when the network type changes; both values are JRTCEngine NetType values.
 */
interface JRTCNetCallback {
    void onNetChange(int newNetType, int oldNetType);
}
