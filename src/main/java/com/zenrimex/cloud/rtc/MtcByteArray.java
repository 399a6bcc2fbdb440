package com.zenrimex.cloud.rtc;

/**
 * A value that native calls fill in, a byte array (its data address, its size and its bytes),
 * held in native memory; the *JNI classes read and write it through its address together with
 * this owner.
 */
public class MtcByteArray {
}
