package com.zenrimex.cloud.rtc;

/**
 * A value that native calls fill in, a native pointer, held in native memory; the *JNI classes read and
 * write it through its address together with this owner.
 */
public class MtcPtr {
}
