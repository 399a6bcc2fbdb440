/*
 * Native result codes. ZFALSE equals ZFAILED, so success is tested only against ZOK.
 */
package com.zenrimex.cloud.rtc;

/**
 * Result values of the native API. Calls return ZOK on success and another value on failure;
 * calls that return a handle return ZMAXUINT when they fail.
 */
public interface MtcConstants {
    int ZOK = 0;
    int ZFAILED = 1;
    /**
     * Starts a result that only a successful call replaces, so it is not ZOK.
     */
    int ZFALSE = 1;
    /**
     * All 32 bits set, kept in a long so the value stays positive.
     */
    long ZMAXUINT = 0xFFFFFFFFL;
}
