/*
 * The bound device and the user profile are kept as JSON strings and parsed back on every read, so
 * each get returns a new object. The device methods take a Context; the user methods get theirs
 * from BleSdkWrapper.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;

/**
 * The SDK's stored settings, as JSON in one preferences file: the bound watch, saved by the core
 * when a link is up and removed by unBind, and the user's profile. getUser and saveUser take no
 * Context and use the one given to BleSdkWrapper.init; before that they read null and save
 * nothing.
 */
public class SPHelper {
    private static final String FILE = "zhj_bluetooth_sdk";
    private static final String KEY_DEVICE = "bind_device";
    private static final String KEY_USER = "user";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static BLEDevice getBindBLEDevice(Context context) {
        String json = preferences(context).getString(KEY_DEVICE, null);
        // A missing key returns null without any parsing.
        return json == null ? null : JSON.parseObject(json, BLEDevice.class);
    }

    /**
     * A null device removes the bound one.
     */
    public static void saveBLEDevice(Context context, BLEDevice device) {
        // putString with a null value removes the key, which is how a null device clears the
        // binding.
        preferences(context).edit().putString(KEY_DEVICE, device == null ? null : JSON.toJSONString(device)).apply();
    }

    public static UserBean getUser() {
        Context context = BleSdkWrapper.getmContext();
        String json = context == null ? null : preferences(context).getString(KEY_USER, null);
        return json == null ? null : JSON.parseObject(json, UserBean.class);
    }

    public static void saveUser(UserBean user) {
        Context context = BleSdkWrapper.getmContext();
        if (context != null) {
            // Written asynchronously through apply; a read straight afterwards already sees the
            // new value.
            preferences(context).edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
        }
    }
}
