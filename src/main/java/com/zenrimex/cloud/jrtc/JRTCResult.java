/*
 * Carries an operation outcome: succ plus an optional cookie, error code and long or string value;
 * every constructor zeroes cookie and error unless given them, and fields not passed keep null or
 * 0.
 */
package com.zenrimex.cloud.jrtc;

class JRTCResult {

    public boolean succ;
    public int cookie;
    public int error;
    public long longValue;
    public String strValue;

    public JRTCResult(boolean succ) {
        this.succ = succ;
        this.cookie = 0;
        this.error = 0;
    }

    public JRTCResult(boolean succ, long longValue) {
        this.succ = succ;
        this.cookie = 0;
        this.error = 0;
        this.longValue = longValue;
    }

    public JRTCResult(boolean succ, String strValue) {
        this.succ = succ;
        this.cookie = 0;
        this.error = 0;
        this.strValue = strValue;
    }

    public JRTCResult(boolean succ, long longValue, String strValue) {
        this.succ = succ;
        this.cookie = 0;
        this.error = 0;
        this.longValue = longValue;
        this.strValue = strValue;
    }

    public JRTCResult(boolean succ, int cookie, int error) {
        this.succ = succ;
        this.cookie = cookie;
        this.error = error;
    }

    /**
     * Overload choice matters: new JRTCResult(true, 5, 7) binds to the cookie-and-error
     * constructor because int matches exactly, so pass 7L to set longValue instead.
     */
    public JRTCResult(boolean succ, int cookie, long longValue) {
        this.succ = succ;
        this.cookie = cookie;
        this.error = 0;
        this.longValue = longValue;
    }

}
