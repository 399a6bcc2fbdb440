package io.dcloud.uniplugin;

import android.util.Log;

/**
 * Static wrapper that sends every message under one shared tag. When ENABLE is false, each call
 * skips android.util.Log and returns 0.
 */
public class TelinkLog {

    /**
     * if true will log
     */
    private static boolean ENABLE = true;

    /**
     * This is the tag that the log.tag setprop must name to change what isLoggable reports.
     */
    public static final String TAG = "TelinkBluetoothSDK";


    /**
     * Checks to see whether or not a log for the specified tag is loggable at the specified level.
     *
     * <p> The default level of any tag is set to INFO. This means that any level above and including
     * INFO will be logged. Before you make any calls to a logging method you should check to see
     * if your tag should be logged. You can change the default level by setting a system property:
     * 'adb shell setprop log.tag.&lt;tag&gt; &lt;level&gt;'
     * Where level is either VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, or SUPPRESS. SUPPRESS will
     * turn off all logging for your tag. You can also create a local.prop file that with the
     * following in it:
     * 'log.tag.&lt;tag&gt;=&lt;level&gt;'
     * and place that in /data/local.prop.
     * <p>
     * </p>see Log#isLoggable(String, int)
     */
    public static boolean isLoggable(int level) {
        // Both checks must pass. Log.isLoggable defaults to INFO, so VERBOSE and DEBUG give false
        // unless the tag's level is lowered with setprop.
        return ENABLE && Log.isLoggable(TAG, level);
    }

    /**
     * Utility method for printing the stack trace of a {@link java.lang.Throwable}
     *
     * @see java.lang.Throwable#printStackTrace()
     */
    public static String getStackTraceString(Throwable tr) {
        // When disabled, this returns only the message, with no stack trace, and it may be null.
        return ENABLE ? Log.getStackTraceString(tr) : tr.getMessage();
    }


    /**
     * Low-level logging call.
     *
     * @param priority The priority of the message
     * @param msg      The message you would like logged.
     * @see Log#println(int, String, String)
     */
    public static int println(int priority, String msg) {
        // The result is what Log.println returns (the number of bytes written), or 0 when logging
        // is disabled. The other wrappers follow the same rule.
        return ENABLE ? Log.println(priority, TAG, msg) : 0;
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     */
    public static int v(String msg) {
        return ENABLE ? Log.v(TAG, msg) : 0;
    }

    /**
     * Send a {@link Log#VERBOSE} log message and log the exception.
     */
    public static int v(String msg, Throwable tr) {
        return ENABLE ? Log.v(TAG, msg, tr) : 0;
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     */
    public static int d(String msg) {
        return ENABLE ? Log.d(TAG, msg) : 0;
    }

    /**
     * Send a {@link Log#DEBUG} log message and log the exception.
     */
    public static int d(String msg, Throwable tr) {
        return ENABLE ? Log.d(TAG, msg, tr) : 0;
    }

    /**
     * Send an {@link Log#INFO} log message.
     */
    public static int i(String msg) {
        return ENABLE ? Log.i(TAG, msg) : 0;
    }

    /**
     * Send a {@link Log#INFO} log message and log the exception.
     */
    public static int i(String msg, Throwable tr) {
        return ENABLE ? Log.i(TAG, msg, tr) : 0;
    }

    /**
     * Send a {@link Log#WARN} log message.
     */
    public static int w(String msg) {
        return ENABLE ? Log.w(TAG, msg) : 0;
    }

    /**
     * Send a {@link Log#WARN} log message and log the exception.
     */
    public static int w(String msg, Throwable tr) {
        return ENABLE ? Log.w(TAG, msg, tr) : 0;
    }

    /*
     * Send a {@link Log#WARN} log message and log the exception.
     * @param tr An exception to log
     */
    public static int w(Throwable tr) {
        // Logs only the throwable's stack trace, with no message text.
        return ENABLE ? Log.w(TAG, tr) : 0;
    }


    public static int e(String msg){
        return ENABLE ? Log.w(TAG, msg) : 0;
    }

    /**
     * Send an error {@link Log#ERROR} log message and log the exception.
     */
    public static int e(String msg, Throwable tr) {
        return ENABLE ? Log.e(TAG, msg, tr) : 0;
    }

}
