/* Stand-in for the native media engine (libmtc): the memory of its small structs. */
package com.zenrimex.cloud.rtc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The ST_ZOS_* structs live here instead of in native memory: each new_ call gives a fresh
 * address, whose fields start at zero, and delete_ frees it.
 */
public class MtcJNI {
    private static final Map<Long, Map<String, Object>> MEMORY = Collections.synchronizedMap(new HashMap<Long, Map<String, Object>>());
    private static long sNextAddress = 1;

    private static synchronized long allocate() {
        MEMORY.put(sNextAddress, new HashMap<String, Object>());
        // Addresses only count up and are never reused, whereas freed native memory may be handed
        // out again at the same address.
        return sNextAddress++;
    }

    /** A field's value, or zero while it has not been set. */
    private static Object field(long cPtr, String name, Object zero) {
        // An address that was deleted or never allocated has no entry, so any get or set on it
        // throws NullPointerException here instead of reading or writing memory.
        Object value = MEMORY.get(cPtr).get(name);
        return value == null ? zero : value;
    }

    public static long new_ST_ZOS_SSTR() {
        return allocate();
    }

    public static void delete_ST_ZOS_SSTR(long cPtr) {
        MEMORY.remove(cPtr);
    }

    public static void ST_ZOS_SSTR_pcStr_set(long cPtr, ST_ZOS_SSTR self, String value) {
        MEMORY.get(cPtr).put("pcStr", value);
    }

    public static String ST_ZOS_SSTR_pcStr_get(long cPtr, ST_ZOS_SSTR self) {
        return (String) field(cPtr, "pcStr", null);
    }

    public static void ST_ZOS_SSTR_iLen_set(long cPtr, ST_ZOS_SSTR self, long value) {
        MEMORY.get(cPtr).put("iLen", value);
    }

    public static long ST_ZOS_SSTR_iLen_get(long cPtr, ST_ZOS_SSTR self) {
        return (Long) field(cPtr, "iLen", 0L);
    }

    public static long new_ST_ZOS_SYS_TIME() {
        return allocate();
    }

    public static void delete_ST_ZOS_SYS_TIME(long cPtr) {
        MEMORY.remove(cPtr);
    }

    public static void ST_ZOS_SYS_TIME_wYear_set(long cPtr, ST_ZOS_SYS_TIME self, int value) {
        MEMORY.get(cPtr).put("wYear", value);
    }

    public static int ST_ZOS_SYS_TIME_wYear_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Integer) field(cPtr, "wYear", 0);
    }

    public static void ST_ZOS_SYS_TIME_ucMonth_set(long cPtr, ST_ZOS_SYS_TIME self, short value) {
        MEMORY.get(cPtr).put("ucMonth", value);
    }

    public static short ST_ZOS_SYS_TIME_ucMonth_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Short) field(cPtr, "ucMonth", (short) 0);
    }

    public static void ST_ZOS_SYS_TIME_ucDay_set(long cPtr, ST_ZOS_SYS_TIME self, short value) {
        MEMORY.get(cPtr).put("ucDay", value);
    }

    public static short ST_ZOS_SYS_TIME_ucDay_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Short) field(cPtr, "ucDay", (short) 0);
    }

    public static void ST_ZOS_SYS_TIME_ucWeekDay_set(long cPtr, ST_ZOS_SYS_TIME self, short value) {
        MEMORY.get(cPtr).put("ucWeekDay", value);
    }

    public static short ST_ZOS_SYS_TIME_ucWeekDay_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Short) field(cPtr, "ucWeekDay", (short) 0);
    }

    public static void ST_ZOS_SYS_TIME_ucHour_set(long cPtr, ST_ZOS_SYS_TIME self, short value) {
        MEMORY.get(cPtr).put("ucHour", value);
    }

    public static short ST_ZOS_SYS_TIME_ucHour_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Short) field(cPtr, "ucHour", (short) 0);
    }

    public static void ST_ZOS_SYS_TIME_ucMinute_set(long cPtr, ST_ZOS_SYS_TIME self, short value) {
        MEMORY.get(cPtr).put("ucMinute", value);
    }

    public static short ST_ZOS_SYS_TIME_ucMinute_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Short) field(cPtr, "ucMinute", (short) 0);
    }

    public static void ST_ZOS_SYS_TIME_ucSecond_set(long cPtr, ST_ZOS_SYS_TIME self, short value) {
        MEMORY.get(cPtr).put("ucSecond", value);
    }

    public static short ST_ZOS_SYS_TIME_ucSecond_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Short) field(cPtr, "ucSecond", (short) 0);
    }

    public static void ST_ZOS_SYS_TIME_iMilliSecond_set(long cPtr, ST_ZOS_SYS_TIME self, long value) {
        MEMORY.get(cPtr).put("iMilliSecond", value);
    }

    public static long ST_ZOS_SYS_TIME_iMilliSecond_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Long) field(cPtr, "iMilliSecond", 0L);
    }

    public static void ST_ZOS_SYS_TIME_iTzOffset_set(long cPtr, ST_ZOS_SYS_TIME self, int value) {
        MEMORY.get(cPtr).put("iTzOffset", value);
    }

    public static int ST_ZOS_SYS_TIME_iTzOffset_get(long cPtr, ST_ZOS_SYS_TIME self) {
        return (Integer) field(cPtr, "iTzOffset", 0);
    }

    public static long new_ST_ZOS_USTR() {
        return allocate();
    }

    public static void delete_ST_ZOS_USTR(long cPtr) {
        MEMORY.remove(cPtr);
    }

    public static void ST_ZOS_USTR_pucStr_set(long cPtr, ST_ZOS_USTR self, long value) {
        MEMORY.get(cPtr).put("pucStr", value);
    }

    public static long ST_ZOS_USTR_pucStr_get(long cPtr, ST_ZOS_USTR self) {
        return (Long) field(cPtr, "pucStr", 0L);
    }

    public static void ST_ZOS_USTR_iLen_set(long cPtr, ST_ZOS_USTR self, long value) {
        MEMORY.get(cPtr).put("iLen", value);
    }

    public static long ST_ZOS_USTR_iLen_get(long cPtr, ST_ZOS_USTR self) {
        return (Long) field(cPtr, "iLen", 0L);
    }
}
