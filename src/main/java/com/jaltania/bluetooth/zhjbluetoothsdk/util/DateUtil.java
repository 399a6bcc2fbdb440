/*
 * Converts between Calendar's zero-based months and the one-based months these methods take and
 * return.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Today as {year, month, day}, with the month counted from 1.
     */
    public static int[] todayYearMonthDay() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Midnight of the given day, in local time; month counted from 1.
     */
    public static Date getDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear zeroes hour, minute, second and millisecond, so the result is midnight rather than
        // the current time of day.
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }
}
