/*
 * Static facade that turns app requests for a wearable into command bytes built by CmdHelper and
 * hands them to the shared BluetoothLe instance. Most requests carry a BLUETOOTH_CODE tag, and the
 * result comes back to the caller's OnLeWriteCharacteristicListener with that tag in
 * handlerBleDataResult.bluetooth_code. Multi-packet commands write every packet but the last
 * without a tag and attach the tag to the last one. Dial images and dial files are sent in rounds,
 * and each round's acknowledgement starts the next round. Message push runs as a staged handshake,
 * with a pooled worker thread waiting on the TAGs monitor until finishMessage ends the message.
 * Firmware and dial upgrades have two paths: a Device connection (updateDfu) and an OTAManager
 * over a Bluz connector that reports through the OTAListener callbacks.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Contacts;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DatumLine;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SportModeBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WeatherBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.net.ota.Device;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.device.DataBuffer;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.factory.BluzDeviceFactory;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.factory.IBluzDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ibluz.util.Utils;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ota.OTAManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.qthree.ota.RemoteStatus;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.BaseCmdUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.BitmapBuilder;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.BitmapUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.BleContant;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.Constants;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.FileUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.QthreeUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.ThreadUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Constants such as ENTER_CAMERA and EXIT_CAMERA are used unqualified here, so they come from the
 * implemented interfaces. OTAListener is implemented so that an instance can be handed to
 * OTAManager.setListener in initBluzDevice. Almost everything else is static, so only the
 * dial-upgrade path needs an object of this class, and that object must live until the upgrade
 * reports its last status.
 */
public class BleSdkWrapper implements Constants, BleContant, OTAManager.OTAListener {

    /**
     * The static field keeps the Context for the life of the process. init sets it and getmContext
     * returns it, so callers should pass a long-lived Context to init.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * This flag is true from the first stage of a message push until the end stage is acknowledged
     * or a stage fails. isSendingData reads it before asking BluetoothLe, so callers see the link
     * as busy for the whole push.
     */
    static boolean isSendMess = false;

    /**
     * init does no null check, and each call replaces the Context stored by the previous one.
     */
    public static void init(Context context) {
        mContext = context;
    }

    public static Context getmContext() {
        return mContext;
    }

    /**
     * 获取设备信息
     *
     * @param deviceInfoListener
     */
    public static void getDeviceInfo(OnLeWriteCharacteristicListener deviceInfoListener) {
        // This is the plain request pattern that most methods below follow: a fixed or built
        // command, a BLUETOOTH_CODE tag and the caller's listener, all handed to BluetoothLe in
        // one call. The tag is how the reply is matched, and the message-push callbacks show the
        // check, because they compare handlerBleDataResult.bluetooth_code with the tag they sent.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DEVICE_INFO, CmdHelper.CMD_GET_DEVICE, deviceInfoListener);
    }

    /**
     * 设置心率测试开关
     *
     * @param status
     */
    public static void setHeartTest(boolean status, int tiem, OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        // CmdHelper takes the switch as an int, so true becomes 1 and false becomes 0. The
        // interval argument is passed through unchanged.
        int switchStatus = status ? 1 : 0;
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_START_HEART_TEST, CmdHelper.setHeartTest(switchStatus, tiem),
                onLeWriteCharacteristicListener
        );
    }

    /**
     * 获取实时步数数据
     *
     * @param onRealTimeListenerImp
     */
    public static void getCurrentStep(final OnLeWriteCharacteristicListener onRealTimeListenerImp) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_REALTIME_STEPS, CmdHelper.CMD_GET_CURRENT_STEP, onRealTimeListenerImp);
    }

    /**
     * 获取历史运动记录
     *
     * @param onRealTimeListenerImp
     */
    public static void getActivity(final OnLeWriteCharacteristicListener onRealTimeListenerImp) {
        // getActivityNext reads the same record family under a different tag
        // (CODE_GET_SPORT_RECORD2), so a listener can tell the two replies apart.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_SPORT_RECORD, CmdHelper.CMD_GET_ACTIVITY, onRealTimeListenerImp);
    }

    /**
     * 获取历史运动记录 处理一下多笔多运动
     *
     * @param onRealTimeListenerImp
     */
    public static void getActivityNext(final OnLeWriteCharacteristicListener onRealTimeListenerImp) {
        // This request is built by hand rather than taken from CmdHelper. The array is five bytes
        // long, and the last byte is a check code.
        byte[] request = new byte[5];
        request[0] = (byte) 0x23;
        request[1] = (byte) 0x01;
        request[2] = (byte) 0x00;
        request[3] = (byte) 0xED;
        // completeCheckCode receives the whole array while slot 4 is still zero. It must therefore
        // run after the other four bytes are set, or the check code would not cover them.
        request[4] = CmdHelper.completeCheckCode(request);
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_SPORT_RECORD2, request, onRealTimeListenerImp);
    }

    /**
     * 获取历史温度
     *
     * @param year
     * @param month
     * @param day
     * @param onLeWriteCharacteristicListener
     */
    public static void getHistoryTemp(int year, int month, int day, final OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        // The date fields go straight to CmdHelper without any range check. The reply is tagged
        // CODE_GET_REALTIME_TEMP, even though this is a history request.
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP,
                CmdHelper.getHistoryTemp(year, month, day),
                onLeWriteCharacteristicListener
        );
    }

    /**
     * 获取温度测试开关
     */
    public static void getTempTest(OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        // Each temperature call uses its own tag (TEMP2 to TEMP8 and CURRENT_TEMP), so a single
        // listener can tell from bluetooth_code which request a reply answers.
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP2,
                CmdHelper.getTempTest(),
                onLeWriteCharacteristicListener
        );
    }

    /**
     * 设置温度开关
     */
    public static void setTempTest(boolean status, int tiem, OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        int switchStatus = status ? 1 : 0;
        // The boolean switch becomes 1 or 0, as in setHeartTest. The interval value is passed
        // through unchanged.
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP3,
                CmdHelper.setTempTest(switchStatus, tiem),
                onLeWriteCharacteristicListener
        );
    }

    /**
     * 设置温度预警
     */
    public static void setTempWaring(boolean status, int tep, OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        int switchStatus = status ? 1 : 0;
        // The switch becomes 1 or 0, and the threshold value tep is passed to CmdHelper unchanged,
        // so any scaling is done there.
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP4,
                CmdHelper.setTempWaring(switchStatus, tep),
                onLeWriteCharacteristicListener
        );
    }

    /**
     * 获取温度预警
     *
     * @param onLeWriteCharacteristicListener
     */
    public static void getTempWaring(final OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP8,
                CmdHelper.getTempWaring(),
                onLeWriteCharacteristicListener
        );
    }

    /**
     * 获取当前温度接口
     *
     * @param onLeWriteCharacteristicListener
     */
    public static void getCurrentTmp(final OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_CURRENT_TEMP,
                CmdHelper.getCurrentTemp(),
                onLeWriteCharacteristicListener
        );
    }

    /**
     * 获取实时心率
     *
     * @param onLeWriteCharacteristicListener
     */
    public static void getHeartRate(OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        // The argument 0 given to CmdHelper.getHeartRate is fixed here, so callers cannot choose
        // another value.
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_REALTIME_HEARTRATE,
                CmdHelper.getHeartRate(0),
                onLeWriteCharacteristicListener
        );
    }

    /**
     * 获取个人信息
     *
     * @param onGetPersondataListener
     */
    public static void getUserInfo(OnLeWriteCharacteristicListener onGetPersondataListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_USER_INFO, CmdHelper.CMD_GET_USERINFO,
                onGetPersondataListener
        );
    }

    /**
     * 设置个人信息
     *
     * @param data
     * @param onGetPersondataListener
     */
    public static void setUserInfo(UserBean data, OnLeWriteCharacteristicListener onGetPersondataListener) {
        // CmdHelper.setUserInfo receives the bean directly, so a null bean fails inside the
        // builder before anything is written.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_USER_INFO, CmdHelper.setUserInfo(data),
                onGetPersondataListener
        );
    }

    /**
     * 获取当前电量
     *
     * @param onLeWriteCharacteristicListener
     */
    public static void getPower(OnLeWriteCharacteristicListener onLeWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DEVICE_POWER, CmdHelper.CMD_GET_CURRENT_POWER, onLeWriteCharacteristicListener);
    }

    /**
     * 获取智能状态
     *
     * @param getDeviceStatusLis
     */
    public static void getDeviceState(OnLeWriteCharacteristicListener getDeviceStatusLis) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DEVICE_STATE, CmdHelper.CMD_GET_DEVICE_STATE, getDeviceStatusLis);
    }

    /**
     * 设置智能状态
     */
    public static void setDeviceState(DeviceState deviceState, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The whole DeviceState bean is encoded in one command and tagged CODE_SET_DEVICE_STATE.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_DEVICE_STATE, CmdHelper.setDeviceState(deviceState), leWriteCharacteristicListener);
    }

    /**
     * 获取历史数据
     *
     * @param onRealTimeListenerImp
     * @param year
     * @param month
     * @param day
     */
    public static void getStepOrSleepHistory(int year, int month, int day, OnLeWriteCharacteristicListener onRealTimeListenerImp) {
        // HealthDataHandler is a shared singleton. This plain overload writes fixed values (0, 0,
        // -1, -1) into its config before the request, so values left by an earlier call to the
        // longer overload do not carry over to this reply.
        HealthDataHandler.getInstance().setConfig(0, 0, -1, -1);
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_HISTORY_STEPS,
                CmdHelper.getHistoryData(year, month, day),
                onRealTimeListenerImp
        );
    }

    /**
     * This overload stores the caller's start, end, step and sleep values in the same singleton
     * config before writing. If two history requests overlap, both replies are handled under
     * whichever config was set last. It also uses a separate tag, CODE_GET_REALTIME_HISTORY_STEPS.
     */
    public static void getStepOrSleepHistory(int year, int month, int day, OnLeWriteCharacteristicListener onRealTimeListenerImp, int startTime, int endTime, int step, int sleep) {
        HealthDataHandler.getInstance().setConfig(startTime, endTime, step, sleep);
        BluetoothLe.getDefault().writeDataToCharacteristic(
                BLUETOOTH_CODE.CODE_GET_REALTIME_HISTORY_STEPS,
                CmdHelper.getHistoryData(year, month, day),
                onRealTimeListenerImp
        );
    }

    /**
     * 设置久坐开关
     *
     * @param stu
     */
    public static void setLongSit(LongSit stu, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_SEDENTARY, CmdHelper.setLongSit(stu), leWriteCharacteristicListener);
    }

    /**
     * 获取久坐开关
     *
     * @param onRealTimeListenerImp
     */
    public static void getLongSit(OnLeWriteCharacteristicListener onRealTimeListenerImp) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_SEDENTARY, CmdHelper.CMD_GET_LONGSIT, onRealTimeListenerImp);
    }

    /**
     * 设置闹钟
     *
     * @param stu
     */
    public static void setAlarm(List<Alarm> stu, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // CmdHelper splits the alarm list into packets. If the result is empty, nothing is written
        // and the listener is never called.
        List<byte[]> datas = CmdHelper.setAlarm(stu);
        for (int i = 0; i < datas.size(); i++) {
            // Only the last packet carries CODE_SET_ALARM_CLOCK, so the tagged reply arrives once
            // the whole list has been sent. For example, with three packets, packets 0 and 1 go
            // out untagged and packet 2 is tagged.
            if (i == datas.size() - 1) {
                BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_ALARM_CLOCK, datas.get(i), leWriteCharacteristicListener);
            } else {
                // BleManager.startExecutor is set to true before each untagged packet. sendSos and
                // sendContacts set it the same way, while setDeviceParameter does not.
                BleManager.startExecutor = true;
                BluetoothLe.getDefault().writeDataToCharacteristic(datas.get(i), leWriteCharacteristicListener);
            }
        }
    }

    /**
     * 获取闹钟列表
     *
     * @param onRealTimeListenerImp
     */
    public static void getAlarmList(OnLeWriteCharacteristicListener onRealTimeListenerImp) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_ALARM_CLOCK, CmdHelper.CMD_GET_ALARM, onRealTimeListenerImp);
    }

    /**
     * 获取消息推送设置
     *
     * @param onRealTimeListenerImp
     */
    public static void getNotice(OnLeWriteCharacteristicListener onRealTimeListenerImp) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_NOTICE, CmdHelper.CMD_GET_NOTICE, onRealTimeListenerImp);
    }

    /**
     * 设置消息推送
     *
     * @param appNotice
     * @param leWriteCharacteristicListener
     */
    public static void setNotice(AppNotice appNotice, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The whole AppNotice bean becomes one command tagged CODE_SET_NOTICE.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_NOTICE, CmdHelper.setNotice(appNotice), leWriteCharacteristicListener);
    }

    /**
     * 推送天气
     *
     * @param weatherBeans
     */
    public static void setWeather(WeatherBean weatherBeans, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The single-day overload uses CODE_SET_WEATHER. The three-day overload below uses
        // CODE_SET_WEATHER2 and an extra leading int, so their replies stay distinct.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_WEATHER, CmdHelper.setWeather(weatherBeans), leWriteCharacteristicListener);
    }

    /**
     * 推送天气
     *
     * @param today
     * @param tomorrow
     * @param afterTomorrow
     */
    public static void setWeather(int data, WeatherBean today, WeatherBean tomorrow, WeatherBean afterTomorrow, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_WEATHER2, CmdHelper.setWeather(data, today, tomorrow, afterTomorrow), leWriteCharacteristicListener);
    }

    /**
     * 设置心率范围
     */
    public static void setHeartRange(int high, int low, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // This short overload passes 0 as the third builder argument and uses the STATUS1 tag. The
        // long overload below uses STATUS2.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS1, CmdHelper.setHeartRange(high, low, 0), leWriteCharacteristicListener);
    }

    /**
     * 心率范围提醒设置
     *
     * @param leWriteCharacteristicListener
     */
    public static void setHeartRange(boolean onOff, int beginHour, int beginMinute, boolean endOnOff, int endHour, int endMinute, int effectiveData, int heartU, boolean preCheck, int intervalTimeH, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // All ten reminder settings go to one CmdHelper builder, and the booleans are passed as
        // booleans, not converted to ints here.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS2,
                CmdHelper.setHeartRange(onOff, beginHour, beginMinute, endOnOff, endHour, endMinute, effectiveData, heartU, preCheck, intervalTimeH), leWriteCharacteristicListener);
    }

    /**
     * 获取目标默认
     *
     * @param onGetSportsTargetListener
     */
    public static void getTarget(OnLeWriteCharacteristicListener onGetSportsTargetListener) {
        // getTarget and getTargetTwo send the same CMD_GET_TARGE bytes. Only the tag differs
        // (CODE_GET_TARGET versus CODE_GET_TARGET_TWO), so the reply is read by the handler for
        // whichever tag was used.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_TARGET, CmdHelper.CMD_GET_TARGE, onGetSportsTargetListener);
    }

    /**
     * 设置目标默认
     */
    public static void setTarget(Goal goal, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The Goal fields are copied one by one into the builder in a fixed order: sleep, step,
        // calorie and distance, each as a state followed by a goal. A null goal throws before any
        // write.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_TARGET, CmdHelper.setTarget(
                goal.sleepstate, goal.goalSleep, goal.stepstate, goal.goalStep, goal.calstate, goal.goalCal, goal.distancestate, goal.goalDistanceKm), leWriteCharacteristicListener);
    }

    /**
     * 获取目标默认
     *
     * @param onGetSportsTargetListener
     */
    public static void getTargetTwo(OnLeWriteCharacteristicListener onGetSportsTargetListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_TARGET_TWO, CmdHelper.CMD_GET_TARGE, onGetSportsTargetListener);
    }

    /**
     * 设置目标默认
     */
    public static void setTargetTwo(Goal goal, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The second target format adds the exercise and stand pairs after the four pairs used by
        // setTarget.
        byte[] data = CmdHelper.setTargetTwo(goal.sleepstate, goal.goalSleep, goal.stepstate, goal.goalStep, goal.calstate, goal.goalCal,
                goal.distancestate, goal.goalDistanceKm, goal.exercisestate, goal.exercise, goal.standstate, goal.stand);
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_TARGET_TWO, data, leWriteCharacteristicListener);
    }

    /**
     * 发送消息推送
     */
    public static void setMessage(int type, String title, String messageId, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // BluetoothLe.destroy() is called before the push is queued, and the message itself is
        // sent by startWriteMessage.
        BluetoothLe.getDefault().destroy();
        startWriteMessage(type, title, messageId, leWriteCharacteristicListener);
    }


    /**
     * A cached pool runs the message worker. It makes a new thread whenever none is idle, so
     * worker runs are not limited to one thread.
     */
    static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * TAGs is a log tag and also the monitor object that the worker and finishMessage synchronize,
     * wait and notify on. It must refer to the same object for as long as a worker may be waiting.
     */
    public static String TAGs = "BleSdkWrapper";
    /**
     * This flag is true while a message is being sent, and it is read and written only under the
     * TAGs lock. The worker's wait loop stays blocked while it is true.
     */
    private static boolean startMessage = false;
    /**
     * This counts finished messages in the current worker run. startWriteMessage starts a worker
     * only when the count is 0, and the worker resets it to 0 when it exits.
     */
    private static int msg_item = 0;

    /**
     * Counts the current message as finished, whether it succeeded or failed, and wakes the
     * worker so it can end.
     */
    private static void finishMessage() {
        // The counter is incremented and the flag cleared under the same lock the worker waits on.
        // Without notifyAll, the worker would stay blocked in TAGs.wait() and never reach its exit
        // branch.
        synchronized (TAGs) {
            msg_item = msg_item + 1;
            startMessage = false;
            TAGs.notifyAll();
        }
    }

    @SuppressLint("MissingPermission")
    private static void startWriteMessage(int type, String title, String message,
                                          OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // One message is sent per worker run. The worker exits when msg_item reaches this value,
        // so with size 1 it exits after the first finishMessage.
        int size = 1;
        Log.d("ttr2d", "start_msg_item:" + msg_item);
        // BluetoothLe is given the message count before the worker starts.
        BluetoothLe.getDefault().messageSize(size);
        // If msg_item is not 0, no new worker is submitted.
        if (msg_item == 0) {
            cachedThreadPool.execute(new Runnable() {
                @SuppressLint("MissingPermission")
                public void run() {
                    // Every pass of the loop takes the TAGs lock. TAGs.wait() releases the lock
                    // while blocked, which lets finishMessage on another thread get in.
                    while (true) {
                        synchronized (TAGs) {
                            Log.d("ttr2d", "startMessage_synchronized:" + startMessage);
                            if (!startMessage) {
                                Log.d("ttr2d", "startMessage:" + startMessage);
                                startMessage = true;
                                // Trace with size 1: the first pass sees msg_item 0, sets
                                // startMessage and sends. finishMessage then makes msg_item 1 and
                                // clears the flag. The next pass sees 1 >= 1, sends title stage 0,
                                // resets msg_item and the flag, and leaves the loop.
                                if (msg_item >= size) {
                                    BluetoothLe.getDefault().sendTitleMessage(0);
                                    msg_item = 0;
                                    startMessage = false;
                                    Log.d("ttr2d", "message_break");
                                    break;
                                } else {
                                    Log.d("fgg4333", "msg_item:" + msg_item + "  size:" + size);
                                    // The first write is posted to the main looper, while the
                                    // worker thread keeps the lock, sleeps, and then waits for the
                                    // result.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    //在主线程中运行
                                    handler.post(new Runnable() {
                                        public void run() {
                                            // Copying the captured title into a local only renames
                                            // it. The string sent is the one given to setMessage.
                                            String title_mess = title;

                                            // The stage number passed to sendTitleMessage marks
                                            // each step of the push. The sequence is 1 (header), 2
                                            // (title packets), 3 (body packets), 4 (end command),
                                            // 5 (done), and 0 when the worker exits.
                                            BluetoothLe.getDefault().sendTitleMessage(1);
                                            // The flag is set before the first write so that
                                            // isSendingData already reports busy while the header
                                            // is in flight.
                                            isSendMess = true;
                                            // Stage one sends the title, the message and a type
                                            // value from CmdHelper.setMessageType, tagged
                                            // CODE_SEND_MESSAGE_P. Every later stage starts from
                                            // this callback.
                                            BluetoothLe.getDefault().writeDataToCharacteristicMessage(BLUETOOTH_CODE.CODE_SEND_MESSAGE_P,
                                                    title_mess, message, CmdHelper.setMessageType(type), new OnLeWriteCharacteristicListener() {
                                                        @Override
                                                        public void onSuccess(HandlerBleDataResult handlerBleDataResult,
                                                                              String title, String messageResult, BluetoothGattCharacteristic characteristic) {
                                                            // The expected acknowledgement value for stage one
                                                            // is 1. This local hides the outer type parameter
                                                            // inside the callback.
                                                            int type = 1;
                                                            Log.d("FF4d5fB54Hr53t4", "bluetooth_code_waimian:" + handlerBleDataResult.bluetooth_code);
                                                            // Only a result tagged CODE_SEND_MESSAGE_P moves the
                                                            // push forward. Any other result is ignored here,
                                                            // and the worker keeps waiting.
                                                            if (handlerBleDataResult.bluetooth_code == BLUETOOTH_CODE.CODE_SEND_MESSAGE_P) {
                                                                if (handlerBleDataResult != null
                                                                        && handlerBleDataResult.data != null) {
                                                                    Object data = handlerBleDataResult.data;
                                                                    // The result data must be an Integer stage
                                                                    // acknowledgement. Any other type throws
                                                                    // ClassCastException on this cast.
                                                                    Integer type_future = (Integer) data;
                                                                    byte[] datas = new byte[20];
                                                                    //将value（data）复制到datas上
                                                                    Log.d("ttrte6", "type:" + type_future);
                                                                    BaseCmdUtil.copy(characteristic.getValue(), datas);
                                                                    // The Integer is unboxed for the comparison. A value
                                                                    // other than 1 sends no title packets, so the push
                                                                    // does not advance and nothing calls finishMessage
                                                                    // from this point.
                                                                    if (type_future == type) {
                                                                        // The title split into packets here is the
                                                                        // callback's own title parameter, not the one given
                                                                        // to setMessage, because the parameter hides the
                                                                        // captured name inside this method.
                                                                        List<byte[]> result = CmdHelper.setMessage2(1, title);
                                                                        Log.d("ttr5d", "titlesize:" + result.size());
                                                                        Log.d("FF4d5fB54H34fr", "messageResult_send:" + messageResult);
                                                                        // Each title packet is preceded by stage marker 2.
                                                                        // Only the last packet is tagged
                                                                        // CODE_SEND_MESSAGE_P2 and given a listener, and
                                                                        // earlier packets go out with a null listener.
                                                                        for (int i = 0; i < result.size(); i++) {
                                                                            BluetoothLe.getDefault().sendTitleMessage(2);
                                                                            if (i == result.size() - 1) {
                                                                                // The last title packet carries messageResult as its
                                                                                // string, so the next stage can build the body from
                                                                                // what its callback receives.
                                                                                BluetoothLe.getDefault().writeDataToCharacteristicMessage(type,
                                                                                        BLUETOOTH_CODE.CODE_SEND_MESSAGE_P2, messageResult,
                                                                                        result.get(i), new OnLeWriteCharacteristicListener() {
                                                                                            public void onSuccess(
                                                                                                    HandlerBleDataResult handlerBleDataResult,
                                                                                                    String s, String s1, BluetoothGattCharacteristic characteristic) {
                                                                                                // Stage two acknowledges with a result tagged
                                                                                                // CODE_SEND_MESSAGE_P2 whose data is 2.
                                                                                                if (handlerBleDataResult != null
                                                                                                        && handlerBleDataResult.bluetooth_code == BLUETOOTH_CODE.CODE_SEND_MESSAGE_P2) {
                                                                                                    if (handlerBleDataResult != null
                                                                                                            && handlerBleDataResult.data != null) {
                                                                                                        Object data = handlerBleDataResult.data;
                                                                                                        Integer type_future_1 =
                                                                                                                (Integer) data;
                                                                                                        byte[] datas = new byte[20];
                                                                                                        //将value（data）复制到datas上
                                                                                                        Log.d("ttrte6", "type:" + type_future_1);
                                                                                                        BaseCmdUtil.copy(characteristic.getValue(),
                                                                                                                datas);
                                                                                                        if (type_future_1 == 2) {
                                                                                                            // The body packets are built from s1, the message
                                                                                                            // string that this callback receives. The argument 2
                                                                                                            // selects the body form of setMessage2, while the
                                                                                                            // title used 1.
                                                                                                            List<byte[]> result = CmdHelper.setMessage2(2,
                                                                                                                    s1);
                                                                                                            Log.d("ttr5d", "message_size:" + result.size());
                                                                                                            // Each body packet is preceded by stage marker 3,
                                                                                                            // and the last one is tagged CODE_SEND_MESSAGE_P3
                                                                                                            // with a listener. A 20 ms pause follows every
                                                                                                            // packet, so a five-packet body blocks the calling
                                                                                                            // thread for about 100 ms.
                                                                                                            for (int i = 0; i < result.size(); i++) {
                                                                                                                Log.d("FFG323f23", "message:" + i);
                                                                                                                BluetoothLe.getDefault().sendTitleMessage(3);
                                                                                                                if (i == result.size() - 1) {
                                                                                                                    BluetoothLe.getDefault().writeDataToCharacteristicMessage(2,
                                                                                                                            BLUETOOTH_CODE.CODE_SEND_MESSAGE_P3, "",
                                                                                                                            result.get(i), new OnLeWriteCharacteristicListener() {
                                                                                                                                @Override
                                                                                                                                public void onSuccess(
                                                                                                                                        HandlerBleDataResult handlerBleDataResult,
                                                                                                                                        String titleResult,
                                                                                                                                        String s1,
                                                                                                                                        BluetoothGattCharacteristic characteristic) {
                                                                                                                                    // Stage three acknowledges with CODE_SEND_MESSAGE_P3
                                                                                                                                    // and data 3, and only then is the end command sent.
                                                                                                                                    if (handlerBleDataResult != null
                                                                                                                                            && handlerBleDataResult.bluetooth_code ==
                                                                                                                                            BLUETOOTH_CODE.CODE_SEND_MESSAGE_P3) {
                                                                                                                                        if (handlerBleDataResult != null
                                                                                                                                                && handlerBleDataResult.data != null) {
                                                                                                                                            Object data = handlerBleDataResult.data;
                                                                                                                                            Integer type_future_2 =
                                                                                                                                                    (Integer) data;
                                                                                                                                            byte[] datas = new byte[20];
                                                                                                                                            //将value（data）复制到datas上
                                                                                                                                            Log.d("ttrte6", "type:" +
                                                                                                                                                    type_future_2);
                                                                                                                                            BaseCmdUtil.copy(characteristic.getValue(),
                                                                                                                                                    datas);
                                                                                                                                            Log.d("ttr5d", "type = 3");
                                                                                                                                            if (type_future_2 ==
                                                                                                                                                    3) {
                                                                                                                                                // Marker 4 precedes CmdHelper.END_MESSAGE, which is
                                                                                                                                                // tagged CODE_SEND_MESSAGE_P4. Its acknowledgement
                                                                                                                                                // with data 4 completes the message.
                                                                                                                                                BluetoothLe.getDefault().sendTitleMessage(4);
                                                                                                                                                Log.d("FFG323f23", "end_mess:");
                                                                                                                                                BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE
                                                                                                                                                                .CODE_SEND_MESSAGE_P4, CmdHelper.END_MESSAGE,
                                                                                                                                                        new OnLeWriteCharacteristicListener() {
                                                                                                                                                            @Override
                                                                                                                                                            public void onSuccess(
                                                                                                                                                                    HandlerBleDataResult handlerBleDataResult,
                                                                                                                                                                    String titleResult,
                                                                                                                                                                    String s1,
                                                                                                                                                                    BluetoothGattCharacteristic characteristic) {
                                                                                                                                                                // Only a CODE_SEND_MESSAGE_P4 result with data 4
                                                                                                                                                                // leads to the caller's success callback.
                                                                                                                                                                if (handlerBleDataResult != null
                                                                                                                                                                        && handlerBleDataResult.bluetooth_code ==
                                                                                                                                                                        BLUETOOTH_CODE
                                                                                                                                                                                .CODE_SEND_MESSAGE_P4) {
                                                                                                                                                                    if (handlerBleDataResult != null
                                                                                                                                                                            && handlerBleDataResult.data != null) {
                                                                                                                                                                        Object data = handlerBleDataResult.data;
                                                                                                                                                                        Integer type =
                                                                                                                                                                                (Integer) data;
                                                                                                                                                                        Log.d("ttrte6", "type:" +
                                                                                                                                                                                type);
                                                                                                                                                                        if (type == 4) {
                                                                                                                                                                            // The finishing order is: stage marker 5, destroy
                                                                                                                                                                            // with the SETMESSAGE key, clear isSendMess, report
                                                                                                                                                                            // to the caller, and finally finishMessage to
                                                                                                                                                                            // release the worker. The caller's callback runs
                                                                                                                                                                            // before the worker is woken.
                                                                                                                                                                            BluetoothLe.getDefault()
                                                                                                                                                                                    .sendTitleMessage(5);
                                                                                                                                                                            BluetoothLe.getDefault()
                                                                                                                                                                                    .destroy("SETMESSAGE", 1);
                                                                                                                                                                            isSendMess = false;
                                                                                                                                                                            // The caller receives a fixed text as its title and
                                                                                                                                                                            // a null characteristic. Only handlerBleDataResult
                                                                                                                                                                            // carries device data.
                                                                                                                                                                            leWriteCharacteristicListener
                                                                                                                                                                                    .onSuccess(handlerBleDataResult
                                                                                                                                                                                            , "一个消息流程走完", "", null);
                                                                                                                                                                            finishMessage();
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }

                                                                                                                                                            @Override
                                                                                                                                                            public void onFailed(
                                                                                                                                                                    WriteBleException e) {
                                                                                                                                                                // A failed end write clears the sending flag and
                                                                                                                                                                // ends the worker without starting another send.
                                                                                                                                                                isSendMess = false;
                                                                                                                                                                finishMessage();
                                                                                                                                                            }

                                                                                                                                                            @Override
                                                                                                                                                            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                                                                                                                                                            }
                                                                                                                                                        });
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }

                                                                                                                                @Override
                                                                                                                                public void onFailed(
                                                                                                                                        WriteBleException e) {
                                                                                                                                    // A failed last body packet ends the message the
                                                                                                                                    // same way as the other failure handlers. The
                                                                                                                                    // caller's listener is not called on any failure
                                                                                                                                    // path in this push.
                                                                                                                                    isSendMess = false;
                                                                                                                                    finishMessage();
                                                                                                                                }

                                                                                                                                @Override
                                                                                                                                public void onSuccessCharac(
                                                                                                                                        BluetoothGattCharacteristic characteristic) {
                                                                                                                                }
                                                                                                                            });
                                                                                                                } else {/*发送内容*/
                                                                                                                    // The body packets before the last use 3 as the
                                                                                                                    // first argument, where the last packet uses 2. They
                                                                                                                    // pass no listener, so a write failure on them is
                                                                                                                    // not reported.
                                                                                                                    BluetoothLe.getDefault().writeDataToCharacteristicMessage(3,
                                                                                                                            BLUETOOTH_CODE.CODE_SEND_MESSAGE_P3, "", result.get(i),
                                                                                                                            null);
                                                                                                                }
                                                                                                                try {
                                                                                                                    // This pause spaces out consecutive packet writes by
                                                                                                                    // 20 ms.
                                                                                                                    Thread.sleep(20);
                                                                                                                } catch (InterruptedException e) {
                                                                                                                    e.printStackTrace();
                                                                                                                }
                                                                                                            }
                                                                                                            Log.d("ttr5d", "type = 2");
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void onFailed(WriteBleException e) {
                                                                                                // When the last title packet fails, the error is
                                                                                                // logged and the message ends. The body is never
                                                                                                // sent.
                                                                                                Log.d("FF4d5fB54Hr534", "titleResult_e:" + e);
                                                                                                isSendMess = false;
                                                                                                finishMessage();
                                                                                            }

                                                                                            @Override
                                                                                            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                                                                                            }
                                                                                        });
                                                                            } else {
                                                                                // Title packets before the last pass 4 as the first
                                                                                // argument, where the last passes 1. With no
                                                                                // listener, their outcome is not seen here.
                                                                                BluetoothLe.getDefault().writeDataToCharacteristicMessage(4,
                                                                                        BLUETOOTH_CODE.CODE_SEND_MESSAGE_P2, messageResult,
                                                                                        result.get(i), null);
                                                                            }
                                                                            try {
                                                                                Thread.sleep(20);
                                                                            } catch (InterruptedException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                        // Reaching this log means all title packets were
                                                                        // queued. The push now waits for the stage-two
                                                                        // acknowledgement.
                                                                        Log.d("ttr5d", "type = 1");
                                                                    }
                                                                } else {
                                                                    // A result with null data only gets logged, and the
                                                                    // push stays at stage one.
                                                                    Log.d("FF4d5fB54Hr53t4", "result:" + handlerBleDataResult);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(WriteBleException e) {
                                                            // A failure on the first stage ends the worker, so the
                                                            // next setMessage call starts a new one.
                                                            finishMessage();
                                                            isSendMess = false;
                                                        }

                                                        @Override
                                                        public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                                                        }
                                                    });

                                        }
                                    });
                                    try {
                                        // The worker sleeps 200 ms while still holding TAGs. A
                                        // finishMessage call made during this time blocks until
                                        // the worker reaches wait().
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The loop rechecks startMessage after every wake-up, so a
                                // spurious wake-up, or a notify that did not clear the flag, sends
                                // the worker back to wait.
                                try {
                                    // The worker blocks here until its message finishes or
                                    // fails, then loops once more to end.
                                    while (startMessage) {
                                        TAGs.wait();
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取历史心率数据
     *
     * @param leWriteCharacteristicListener
     */
    public static void getHistoryHeartRateData(int year, int month, int day, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The date is passed to CmdHelper as given, and the reply is tagged STATUS3.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS3,
                CmdHelper.getHistoryHeartRateData(year, month, day), leWriteCharacteristicListener);
    }

    /**
     * 获取心率值
     *
     * @param leWriteCharacteristicListener
     */
    public static void getHartRong(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // getHartRong and getHartRongGJ send the same CMD_GET_HART_RONG bytes. Only the tag
        // (STATUS4 or STATUS5) decides how the reply is handled.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS4, CmdHelper.CMD_GET_HART_RONG, leWriteCharacteristicListener);
    }

    /**
     * 获取心率范围值
     *
     * @param leWriteCharacteristicListener
     */
    public static void getHartRongGJ(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS5, CmdHelper.CMD_GET_HART_RONG, leWriteCharacteristicListener);
    }

    /**
     * 获取心率开关
     *
     * @param leWriteCharacteristicListener
     */
    public static void getHeartOpen(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS6, CmdHelper.CMD_GET_HART_OPEN, leWriteCharacteristicListener);
    }

    /**
     * 进入拍照模式
     */
    public static void enterCamare(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // Entering and leaving camera mode use one builder. The ENTER_CAMERA or EXIT_CAMERA
        // constant picks the command, and each has its own tag.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_ENTER_CAMERA, CmdHelper.controlDeviceCamare(ENTER_CAMERA), leWriteCharacteristicListener);
    }

    /**
     * 退出拍照模式
     */
    public static void exitCamare(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_EXIT_CAMERA, CmdHelper.controlDeviceCamare(EXIT_CAMERA), leWriteCharacteristicListener);
    }

    /**
     * 查找手机
     */

    public static void findPhone(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The same CmdHelper.findDevice() bytes are also sent by setDeviceshock. Only the tag
        // differs (SHOCK here, SHOCK2 there).
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_DEVICE_SHOCK, CmdHelper.findDevice(), leWriteCharacteristicListener);
    }

    /**
     * 恢复设置
     */

    public static void recoverSet(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // cleanData, recoverSet and rebootDevice all use clearDeviceData, with arguments 1, 2 and
        // 3. The argument alone selects the operation, so these numbers must not be swapped.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_RECOVER_SET, CmdHelper.clearDeviceData(2), leWriteCharacteristicListener);
    }

    /**
     * 重启设备
     */
    public static void rebootDevice(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_REBOOT_DEVICE, CmdHelper.clearDeviceData(3), leWriteCharacteristicListener);
    }

    /**
     * 清除所有缓存
     */
    public static void cleanData(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_CLEAN_DATA, CmdHelper.clearDeviceData(1), leWriteCharacteristicListener);
    }

    /**
     * 开始配对
     */
    public static void setPairingcode(int code1, int code2, int code3, int code4, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The four pairing code values are passed to CmdHelper as given, with no range check here.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SEND_PAIRING_CODE, CmdHelper.setPairingcode(code1, code2, code3, code4), leWriteCharacteristicListener);
    }

    /**
     * 退出配对
     */
    public static void exitPairingcode(boolean status, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The exit flag is passed as a boolean and converted inside CmdHelper.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_EXIT_PAIRING, CmdHelper.exitPairingcode(status), leWriteCharacteristicListener);
    }

    /**
     * 进入设备升级模式
     */
    public static void enterUpdate(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // This is the first step of both upgrade paths. updateDfu and the instance sendDial each
        // wait for this command's success before switching to their own connection.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_ENTER_OTA, CmdHelper.enterUpdate(), leWriteCharacteristicListener);
    }

    /**
     * 同步设备时间
     */
    public static void setDeviceData(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The no-argument builder chooses the time inside CmdHelper. The overload below takes each
        // field from the caller and uses the DATE2 tag.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_DEVICE_DATE, CmdHelper.setDeviceData(), leWriteCharacteristicListener);
    }

    /**
     * 同步设备时间
     */
    public static void setDeviceData(int year, int month, int day, int hour, int minute, int second, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_DEVICE_DATE2, CmdHelper.setDeviceData(year, month, day, hour, minute, second), leWriteCharacteristicListener);
    }

    /**
     * 开始心率测量
     *
     * @param leWriteCharacteristicListener
     */
    public static void startHeartTest(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // Starting and stopping a heart measurement use one builder with arguments 5 and 6, under
        // the STATUS7 and STATUS8 tags.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS7, CmdHelper.startHeartRate(5), leWriteCharacteristicListener);
    }

    /**
     * 结束心率测量
     *
     * @param leWriteCharacteristicListener
     */
    public static void endHeartTest(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS8, CmdHelper.startHeartRate(6), leWriteCharacteristicListener);
    }

    /**
     * 发送表盘
     */
    public static void sendDailCenter(Context context, int rid, int dialIndex, int style, int width, int height, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // With dialIndex 0 only the theme command is sent. Its success is passed on with data
        // forced to 100, so the caller sees a finished transfer without any image being sent.
        if (dialIndex == 0) {/*发送默认皮肤调用这个*/
            // The theme command goes out without a BLUETOOTH_CODE. Its reply reaches this wrapper
            // listener, which decides whether an image follows.
            BluetoothLe.getDefault().writeDataToCharacteristic(
                    CmdHelper.setTheme(style, dialIndex, width, height),
                    new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult,
                                              String s, String s1, BluetoothGattCharacteristic characteristic) {
                            // handlerBleDataResult.data is overwritten with 100 before it is
                            // passed on, so the caller always reads completion here, whatever the
                            // device returned.
                            handlerBleDataResult.data = 100;
                            leWriteCharacteristicListener.onSuccess(handlerBleDataResult, s, s1, characteristic);
                        }

                        @Override
                        public void onFailed(WriteBleException e) {
                            leWriteCharacteristicListener.onFailed(e);
                        }

                        @Override
                        public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                        }
                    }
            );
        } else {/*发送背景图片*/
            BluetoothLe.getDefault().writeDataToCharacteristic(
                    CmdHelper.setTheme(style, dialIndex, width, height),
                    new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult,
                                              String s, String s1, BluetoothGattCharacteristic characteristic) {
                            // The resource is decoded and scaled to width by height only after the
                            // theme is accepted. The resulting bytes then go to sendBackGrond
                            // starting at round 0.
                            Bitmap bitmap = BitmapBuilder.getBitmap(context.getResources(), rid, width, height);
                            byte[] image = BitmapUtil.bitmap2Bytes(bitmap);
                            sendBackGrond(image, 0, leWriteCharacteristicListener);
                        }

                        @Override
                        public void onFailed(WriteBleException e) {
                            leWriteCharacteristicListener.onFailed(e);
                        }

                        @Override
                        public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                        }
                    }
            );
        }
    }

    /**
     * 发送表盘
     */
    public static void sendDailCenter(Context context, Bitmap bitmap, int dialIndex, int style, int width, int height, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // This overload follows the resource-id version but takes a ready Bitmap, which is scaled
        // to width by height on acceptance.
        if (dialIndex == 0) {/*发送默认皮肤调用这个*/
            BluetoothLe.getDefault().writeDataToCharacteristic(
                    CmdHelper.setTheme(style, dialIndex, width, height),
                    new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult,
                                              String s, String s1, BluetoothGattCharacteristic characteristic) {
                            handlerBleDataResult.data = 100;
                            leWriteCharacteristicListener.onSuccess(handlerBleDataResult, s, s1, characteristic);
                        }

                        @Override
                        public void onFailed(WriteBleException e) {
                            leWriteCharacteristicListener.onFailed(e);
                        }

                        @Override
                        public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                        }
                    }
            );
        } else {/*发送背景图片*/
            BluetoothLe.getDefault().writeDataToCharacteristic(
                    CmdHelper.setTheme(style, dialIndex, width, height),
                    new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult,
                                              String s, String s1, BluetoothGattCharacteristic characteristic) {
                            // BitmapBuilder makes a scaled copy under a new name. The captured
                            // bitmap is the source.
                            Bitmap bitmap0 = BitmapBuilder.getBitmap(bitmap, width, height);
                            byte[] image = BitmapUtil.bitmap2Bytes(bitmap0);
                            sendBackGrond(image, 0, leWriteCharacteristicListener);
                        }

                        @Override
                        public void onFailed(WriteBleException e) {
                            leWriteCharacteristicListener.onFailed(e);
                        }

                        @Override
                        public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                        }
                    }
            );
        }
    }


    /**
     * The number of rounds is the byte length divided by 512, rounded up. For example, 1300 bytes
     * gives 1300 % 512 = 276, so 1300 / 512 + 1 = 3 rounds. An empty array gives 0 rounds.
     */
    private static void sendBackGrond(byte[] bytes, int index, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        int i = bytes.length % 512;
        int bao_num;
        if (i == 0) {
            bao_num = bytes.length / 512;
        } else {
            bao_num = bytes.length / 512 + 1;
        }
        // CmdHelper returns the packets for one round, selected by index. All of them are written,
        // and only the last has a listener, so one acknowledgement is expected per round.
        List<byte[]> data = CmdHelper.setBackgroud(bytes, index);
        for (int j = 0; j < data.size(); j++) {
            if (j == data.size() - 1) {
                int finalBao_num = bao_num;
                BluetoothLe.getDefault().writeDataToCharacteristic(data.get(j), new OnLeWriteCharacteristicListener() {
                    @Override
                    public void onSuccess(HandlerBleDataResult handlerBleDataResult, String s, String s1, BluetoothGattCharacteristic characteristic) {
                        // Progress is index * 100 / (rounds - 1). With 3 rounds the caller sees 0,
                        // 50 and 100. With 1 round, or 0, the first branch is skipped and the
                        // result is 100.
                        handlerBleDataResult.data = finalBao_num > 1 ? index * 100 / (finalBao_num - 1) : 100;
                        // Each round's acknowledgement starts the next round before reporting
                        // progress, so the writes for round index + 1 are already queued when the
                        // caller hears about round index. The last round only reports.
                        if (index < finalBao_num - 1) {
                            sendBackGrond(bytes, index + 1, leWriteCharacteristicListener);
                            leWriteCharacteristicListener.onSuccess(handlerBleDataResult, s, s1, characteristic);
                        } else {
                            leWriteCharacteristicListener.onSuccess(handlerBleDataResult, s, s1, characteristic);
                        }
                    }

                    @Override
                    public void onFailed(WriteBleException e) {
                        leWriteCharacteristicListener.onFailed(e);
                    }

                    @Override
                    public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
                    }
                });
            } else {
                // Packets before the last in a round are written without a tag or listener. A
                // failure on them does not reach the caller.
                BluetoothLe.getDefault().writeDataToCharacteristic(data.get(j));
            }
        }
    }

    /**
     * 获取饮水提醒
     *
     * @param leWriteCharacteristicListener
     */
    public static void getDrinkWaterWarm(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DRINK_WATER_WARM, CmdHelper.getDrinkWater(), leWriteCharacteristicListener);
    }

    /**
     * 设置饮水提醒
     *
     * @param leWriteCharacteristicListener
     */
    public static void setDrinkWaterWarm(DrinkWaterBean data, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The drink-water bean is encoded as a list of packets, and the whole list is handed to
        // BluetoothLe in one call under one tag.
        List<byte[]> drinkWater = CmdHelper.setDrinkWater(data.getmList(), data.isSwitch(), data.getWaterGoal());
        // If CmdHelper returns null or an empty list, nothing is written and the listener is never
        // called.
        if (drinkWater != null && drinkWater.size() > 0) {
            BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_DRINK_WATER_WARM, drinkWater, leWriteCharacteristicListener);
        }
    }

    /**
     * 获取勿扰设置接口
     *
     * @param leWriteCharacteristicListener
     */
    public static void getDisturbSetting(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The do-not-disturb query sends CMD_GET_SLEEP bytes, and its reply is tagged
        // CODE_GET_DISTURB.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DISTURB, CmdHelper.CMD_GET_SLEEP, leWriteCharacteristicListener);
    }

    /**
     * 设置勿扰设置接口
     *
     * @param leWriteCharacteristicListener
     */
    public static void setDisturbSetting(SleepBean data, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_DISTURB, CmdHelper.setSleepSetting(data), leWriteCharacteristicListener);
    }

    /**
     * 设置勿扰设置接口
     *
     * @param leWriteCharacteristicListener
     */
    public static void setDisturbSetting(SleepBean night, SleepBean day, SleepBean call, boolean open, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The three-bean overload sends night, day and call settings plus a master switch, under
        // its own tag, DISTURB2.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_DISTURB2, CmdHelper.setSleepSetting(night, day, call, open), leWriteCharacteristicListener);
    }

    public static void getSportMode(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_SPORTMODE, CmdHelper.getSportMode(), leWriteCharacteristicListener);
    }

    public static void setSportMode(List<SportModeBean> list, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The log line builds the sport-mode packet once and the write builds it again from the
        // same list, so both show the same bytes.
        Log.d("yty6", "设置运动模式数据:" + ByteDataConvertUtil.bytesToHexString(CmdHelper.setSportMode(list)));
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_SPORTMODE, CmdHelper.setSportMode(list), leWriteCharacteristicListener);
    }

    public static void startEcg(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // setHistory is called on a new EcgDataHandler before the request. The bytes differ from
        // getEcgHistory only in the argument to setEcg (1 here, 2 there), and neither call passes
        // a tag.
        new EcgDataHandler().setHistory(false);
        BluetoothLe.getDefault().writeDataToCharacteristic(CmdHelper.setEcg(1), leWriteCharacteristicListener);
    }

    public static void getEcgHistory(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        new EcgDataHandler().setHistory(true);
        BluetoothLe.getDefault().writeDataToCharacteristic(CmdHelper.setEcg(2), leWriteCharacteristicListener);
    }

    /**
     * 获取实时6轴数据
     *
     * @param leWriteCharacteristicListener
     */
    public static void getSensordata(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The sensor request uses CODE_GET_SENSORDATA. CODE_GET_SENSORDATA2 in the enum is not
        // sent by any method here.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_SENSORDATA, CmdHelper.getSensordata(), leWriteCharacteristicListener);
    }

    /**
     * 震动设备
     *
     * @param leWriteCharacteristicListener
     */
    public static void setDeviceshock(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SET_DEVICE_SHOCK2, CmdHelper.findDevice(), leWriteCharacteristicListener);
    }

    /**
     * 设置心率测量基准线
     *
     * @param data
     * @param leWriteCharacteristicListener
     */
    public static void sendDatumLine(DatumLine data, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The datum-line bean is encoded by CmdHelper.sendDatumLine, and the reply is tagged
        // STATUS9. getDatumLine reads it back under STATUS10.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS9, CmdHelper.sendDatumLine(data), leWriteCharacteristicListener);
    }

    /**
     * 获取心率测量基准线
     *
     * @param leWriteCharacteristicListener
     */
    public static void getDatumLine(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS10, CmdHelper.getDatumLine(), leWriteCharacteristicListener);
    }

    /**
     * 清除步数睡眠数据
     *
     * @param leWriteCharacteristicListener
     */
    public static void cleanStepAndSleepData(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // Step/sleep and activity clearing send no tag, while heart and temperature clearing do
        // (STATUS11 and TEMP5).
        BluetoothLe.getDefault().writeDataToCharacteristic(CmdHelper.clearStepData(), leWriteCharacteristicListener);
    }

    /**
     * 清除心率数据
     *
     * @param leWriteCharacteristicListener
     */
    public static void cleanHeartData(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS11, CmdHelper.clearHeartData(), leWriteCharacteristicListener);
    }

    /**
     * 清除运动数据
     *
     * @param leWriteCharacteristicListener
     */
    public static void cleanActivityData(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(CmdHelper.clearActivityData(), leWriteCharacteristicListener);
    }

    /**
     * 清除体温数据
     *
     * @param leWriteCharacteristicListener
     */
    public static void cleanTempData(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP5, CmdHelper.clearTempData(), leWriteCharacteristicListener);
    }

    /*ota升级 dfu*/
    public static void setOnCallBackOtaUpdate(OnCallBackOtaUpdate onCallBackOtaUpdate) {
        // A null callback is ignored, so a callback set earlier stays in place.
        if (onCallBackOtaUpdate != null) {
            BleSdkWrapper.onCallBackOtaUpdate = onCallBackOtaUpdate;
        }
    }

    /**
     * This Context is separate from mContext. updateDfu sets it, and it is used only for the
     * firmware-missing toast.
     */
    private static Context mcontext;

    public interface OnCallBackOtaUpdate {
        void onCallBackOtaUpdate(int pro, int flag);
    }

    /**
     * deviceCallback calls this field without a null check, so a callback must be set, through
     * updateDfu or setOnCallBackOtaUpdate, before any OTA state arrives.
     */
    public static OnCallBackOtaUpdate onCallBackOtaUpdate;
    /**
     * The path is stored here because the firmware is read later, in onServicesDiscovered, after
     * the new connection is up.
     */
    private static String mfilePath;

    /**
     * The sequence is: store the path and context, send the enter-update command, and on its
     * success wait one second. Then build a Device for the same address, drop the BluetoothLe link
     * and connect the Device. Services discovered on that connection start the OTA.
     */
    public static void updateDfu(Context context, String filePath, BLEDevice mBleDevice, OnCallBackOtaUpdate onCallBackOtaUpdate) {
        mfilePath = filePath;
        mcontext = context;
        if (onCallBackOtaUpdate != null) {
            setOnCallBackOtaUpdate(onCallBackOtaUpdate);
        }
        // If the enter-update command fails, onFailed does nothing and the caller receives no OTA
        // callback.
        enterUpdate(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult, String title, String message, BluetoothGattCharacteristic characteristic) {
                // 延迟1秒请求连接
                ThreadUtil.delayTask(() -> {
                    // The remote device is looked up from the stored address, and the Device is
                    // built with the bean's scan bytes and RSSI.
                    final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mBleDevice.mDeviceAddress);
                    mdevice = new Device(device, mBleDevice.getmBytes(), mBleDevice.mRssi);
                    mdevice.setDeviceStateCallback(deviceCallback);
                    //断开并关闭连接
                    BluetoothLe.getDefault().disconnect();
                    BluetoothLe.getDefault().close();
                    mdevice.connect(context);
                }, 1000);
            }

            @Override
            public void onFailed(WriteBleException e) {

            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }
        });
    }

    private static Device mdevice;
    /**
     * This shared callback is attached to every Device that updateDfu creates. It locates the
     * write service, reads the firmware and reports OTA states.
     */
    private static Device.DeviceStateCallback deviceCallback = new Device.DeviceStateCallback() {
        @Override
        public void onServicesDiscovered(Device device, List<BluetoothGattService> services) {
            Log.d("yty6", "连接成功，获取设备uuid");
            // The search stops at the first matching characteristic within a service. The break
            // leaves only the inner loop, though, so if several services hold the write UUID, the
            // last one found wins.
            UUID service_uuid = null;
            for (BluetoothGattService ser : services) {
                List<BluetoothGattCharacteristic> characteristicsList = ser.getCharacteristics();
                for (BluetoothGattCharacteristic ch : characteristicsList) {
                    Log.d("yty6", "characteristic.getUuid():" + ch.getUuid());
                    if (ch.getUuid().equals(Device.CHARACTERISTIC_UUID_WRITE)) {
                        service_uuid = ser.getUuid();
                        break;
                    }
                }
            }
            // If no service holds Device.CHARACTERISTIC_UUID_WRITE, the Device keeps the
            // SERVICE_UUID it already had, and the OTA is still attempted.
            if (service_uuid != null) {
                device.SERVICE_UUID = service_uuid;
            }
            Log.d("yty6", "device.SERVICE_UUID:" + service_uuid);
            // readFirmware returns null on an IOException. In that case a toast is shown and
            // startOta is never called, so no further state reaches the OTA callback.
            byte[] firmware = readFirmware(mfilePath);
            if (firmware == null) {
                ToastUtil.showToast(mcontext, "firmware null");
                Log.d("yty6", "firmware == null..." + service_uuid);
                return;
            } else {
                Log.d("yty6", "连接成功，获取设备uuid222");
                mdevice.startOta(firmware);
            }
        }

        @Override
        public void onConnected(Device device) {

        }

        @Override
        public void onDisconnected(Device device) {

        }

        @Override
        public void onOtaStateChanged(Device device, int state) {
            // Each state is passed to the caller with the current progress.
            switch (state) {
                case Device.STATE_SUCCESS:
                    Log.d("yty6", "升级成功");
                    onCallBackOtaUpdate.onCallBackOtaUpdate(device.getOtaProgress(), Device.STATE_SUCCESS);
                    break;
                case Device.STATE_FAIL:
                    Log.d("yty6", "升级失败");
                    onCallBackOtaUpdate.onCallBackOtaUpdate(device.getOtaProgress(), Device.STATE_FAIL);
                    break;
                case Device.STATE_PROGRESS:
                    Log.d("yty6", "正在升级");
                    onCallBackOtaUpdate.onCallBackOtaUpdate(device.getOtaProgress(), Device.STATE_PROGRESS);
                    break;
            }
        }
    };

    /**
     * These are the tags attached to requests and echoed in handlerBleDataResult.bluetooth_code.
     * Related requests have separate numbered tags, such as TEMP2 to TEMP8 or DIAL_INFO to
     * DIAL_INFO5, so that one listener can tell their replies apart.
     */
    public enum BLUETOOTH_CODE {
        CODE_GET_DEVICE_INFO,
        CODE_GET_DEVICE_STATE,
        CODE_SET_DEVICE_STATE,
        CODE_GET_USER_INFO,
        CODE_SET_USER_INFO,
        CODE_SET_DEVICE_DATE,
        CODE_SET_DEVICE_DATE2,
        CODE_GET_ALARM_CLOCK,
        CODE_SET_ALARM_CLOCK,
        CODE_GET_SEDENTARY,
        CODE_SET_SEDENTARY,
        CODE_GET_TARGET,
        CODE_GET_TARGET_TWO,
        CODE_SET_TARGET,
        CODE_SET_TARGET_TWO,
        CODE_GET_DISTURB,
        CODE_SET_DISTURB,
        CODE_SET_DISTURB2,
        CODE_GET_NOTICE,
        CODE_SET_NOTICE,
        CODE_SEND_MESSAGE,
        CODE_SEND_MESSAGE_P,
        CODE_SEND_MESSAGE_P2,
        CODE_SEND_MESSAGE_P3,
        CODE_SEND_MESSAGE_P4,
        CODE_ENTER_OTA,
        CODE_SEND_PAIRING_CODE,
        CODE_EXIT_PAIRING,
        CODE_ENTER_CAMERA,
        CODE_EXIT_CAMERA,
        CODE_FIND_PHONE,
        CODE_ANSWER_RINGING,
        CODE_END_RINGING,
        CODE_GET_REALTIME_STEPS,
        CODE_GET_REALTIME_HISTORY_STEPS,
        CODE_GET_HISTORY_STEPS,
        CODE_GET_HEARTRATE_DETECTION_STATUS1,
        CODE_GET_HEARTRATE_DETECTION_STATUS2,
        CODE_GET_HEARTRATE_DETECTION_STATUS3,
        CODE_GET_HEARTRATE_DETECTION_STATUS4,
        CODE_GET_HEARTRATE_DETECTION_STATUS5,
        CODE_GET_HEARTRATE_DETECTION_STATUS6,
        CODE_GET_HEARTRATE_DETECTION_STATUS7,
        CODE_GET_HEARTRATE_DETECTION_STATUS8,
        CODE_GET_HEARTRATE_DETECTION_STATUS9,
        CODE_GET_HEARTRATE_DETECTION_STATUS10,
        CODE_GET_HEARTRATE_DETECTION_STATUS11,
        CODE_GET_HEARTRATE_DETECTION_STATUS12,
        CODE_GET_HEARTRATE_DETECTION_STATUS13,
        CODE_START_HEART_TEST,
        CODE_END_HEART_TEST,
        CODE_GET_REALTIME_HEARTRATE,
        CODE_GET_HISTORY_HEARTRATE,
        CODE_GET_SPORT_RECORD,
        CODE_GET_SPORT_RECORD2,
        CODE_SET_WEATHER,
        CODE_SET_WEATHER2,
        CODE_RECOVER_SET,
        CODE_REBOOT_DEVICE,
        CODE_CLEAN_DATA,
        CODE_GET_DEVICE_POWER,
        CODE_GET_TEMP_DETECTION_STATUS,
        CODE_SET_TEMP_DETECTION_STATUS,
        CODE_GET_REALTIME_TEMP,
        CODE_GET_REALTIME_TEMP2,
        CODE_GET_REALTIME_TEMP3,
        CODE_GET_REALTIME_TEMP4,
        CODE_GET_REALTIME_TEMP5,
        CODE_GET_REALTIME_TEMP6,
        CODE_GET_REALTIME_TEMP7,
        CODE_GET_REALTIME_TEMP8,
        CODE_GET_CURRENT_TEMP,
        CODE_GET_HISTORY_TEMP,
        CODE_GET_DRINK_WATER_WARM,
        CODE_SET_DRINK_WATER_WARM,

        CODE_GET_DIAL_INFO,
        CODE_GET_DIAL_INFO2,
        CODE_GET_DIAL_INFO3,
        CODE_GET_DIAL_INFO4,
        CODE_GET_DIAL_INFO5,
        CODE_SWITCH_CUSTOM_DIAL,
        CODE_DELETE_DIAL,
        /*发送背景图片*/
        CODE_SEND_DAIL_CENTER,
        CODE_SEND_DAIL_CENTER_P,

        CODE_SET_DEVICE_SHOCK,
        CODE_SET_DEVICE_SHOCK2,
        CODE_SEND_MESSAGE_TYPE_1,
        CODE_SEND_MESSAGE_TYPE_2,
        CODE_SEND_MESSAGE_TYPE_3,
        CODE_SEND_MESSAGE_TYPE_4,
        CODE_GET_HISTROY_SENSOR,
        CODE_SEND_MSG,
        CODE_GET_SPORTMODE,
        CODE_SET_SPORTMODE,
        CODE_GET_SENSORDATA,
        CODE_GET_SENSORDATA2,
        CODE_SEND_HEALTH_DATA,
        CODE_DEL_HEALTH_DATA,
        CODE_SET_DEVICE_PARAMETER,
        CODE_GET_DEVICE_PARAMETER,
        CODE_SET_DEVICE_CONTACT,
        CODE_SET_DEVICE_CONTACT2,

    }

    /**
     * onProgress stores the last progress and total here, and onStatus reports them with every
     * status, so a status received before any progress reports 0 and 0.
     */
    private int pro;
    private int totl;

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * This holds the version that OTAManager reports for the file set most recently, by sendDial
     * or onConnected.
     */
    private static String mOTAVersion;

    /**
     * 发送表盘
     */
    public static void sendDial() {
        // This static overload reuses mOTAManager and filePathDial as left by the instance
        // sendDial and initBluzDevice, so it can only run after them and before a disconnect
        // clears mOTAManager. It calls prepare with 2, where onConnected uses 1.
        Log.d("ggrr9", "filePathDial:" + filePathDial);
        mOTAManager.setOTAFile(filePathDial);
        mOTAVersion = mOTAManager.getOTAVersion();
        mOTAManager.prepare(2);
    }

    /**
     * The buffer is sized from stream.available() and filled with a single read. An IOException is
     * logged and turned into null, which onServicesDiscovered checks for.
     */
    private static byte[] readFirmware(String filePath) {
        try {
            InputStream stream = new FileInputStream(filePath);
            byte[] firmware = new byte[stream.available()];
            stream.read(firmware);
            stream.close();
            return firmware;
        } catch (IOException e) {
            Log.d("yty6", "readFirmware_e:" + e);
            e.printStackTrace();
            return null;
        }
    }


    public static void sendDailCenter(int dialIndex, File file, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The whole file is read into memory, and its byte length is announced to the device in
        // the dial-info command before any data is sent.
        byte[] data = FileUtil.readFile2Bytes(file);

        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DIAL_INFO, CmdHelper.setDialInfo(dialIndex, data.length),
                new OnLeWriteCharacteristicListener() {

                    @Override
                    public void onSuccess(HandlerBleDataResult handlerBleDataResult, String s, String s1, BluetoothGattCharacteristic characteristic) {
                        // The file bytes are streamed only after the dial-info command succeeds,
                        // starting at round 0 of sendDialBin.
                        sendDialBin(data, 0, leWriteCharacteristicListener);
                    }

                    @Override
                    public void onFailed(WriteBleException e) {
                        leWriteCharacteristicListener.onFailed(e);
                    }

                    @Override
                    public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

                    }
                });
    }

    /**
     * This builds one buffer from the dial file, a 72-byte block and the scaled image bytes,
     * announces its length, and on acceptance streams it with sendDialBin.
     */
    public static void sendDailCenter(int dialIndex, Bitmap bitmap, int width, int height, File file, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {

        Bitmap bitmap0 = BitmapBuilder.getBitmap(bitmap, width, height);
        byte[] image = BitmapUtil.bitmap2Bytes(bitmap0);

        // The dial file must be at least 24 bytes long, because bytes 20 to 23 of it are
        // overwritten with the file's own length, encoded by IntToBinReverseArray.
        byte[] readFile2Bytes = FileUtil.readFile2Bytes(file);
        byte[] fileLengthBytes = ByteDataConvertUtil.IntToBinReverseArray(readFile2Bytes.length, 4);
        readFile2Bytes[20] = fileLengthBytes[0];
        readFile2Bytes[21] = fileLengthBytes[1];
        readFile2Bytes[22] = fileLengthBytes[2];
        readFile2Bytes[23] = fileLengthBytes[3];

        // For example, a 1000-byte file and a 20000-byte image give 1000 + 72 + 20000 = 21072
        // bytes in total.
        int all_length = readFile2Bytes.length + 72 + image.length;

        byte[] data = new byte[all_length];

        // The patched file fills the start of the buffer, and every offset below is counted from
        // its length L.
        System.arraycopy(readFile2Bytes, 0, data, 0, readFile2Bytes.length);

        // The block layout at L is: bytes 0 to 7 are 1 followed by zeros, 8 to 11 hold width and
        // height, 12 to 15 an offset, 16 to 19 zeros, and 20 to 23 the image length.
        data[readFile2Bytes.length] = 0x01;
        data[readFile2Bytes.length + 1] = 0x00;
        data[readFile2Bytes.length + 2] = 0x00;
        data[readFile2Bytes.length + 3] = 0x00;
        data[readFile2Bytes.length + 4] = 0x00;
        data[readFile2Bytes.length + 5] = 0x00;
        data[readFile2Bytes.length + 6] = 0x00;
        data[readFile2Bytes.length + 7] = 0x00;

        byte[] widthBytes = ByteDataConvertUtil.IntToBinReverseArray(width, 2);
        data[readFile2Bytes.length + 8] = widthBytes[0];
        data[readFile2Bytes.length + 9] = widthBytes[1];
        byte[] heightBytes = ByteDataConvertUtil.IntToBinReverseArray(height, 2);
        data[readFile2Bytes.length + 10] = heightBytes[0];
        data[readFile2Bytes.length + 11] = heightBytes[1];

        // The offset written here is L + 64, the position of the second header inside this buffer.
        // With a 1000-byte file it is 1064.
        byte[] offsetBytes = ByteDataConvertUtil.IntToBinReverseArray(readFile2Bytes.length + 64, 4);
        data[readFile2Bytes.length + 12] = offsetBytes[0];
        data[readFile2Bytes.length + 13] = offsetBytes[1];
        data[readFile2Bytes.length + 14] = offsetBytes[2];
        data[readFile2Bytes.length + 15] = offsetBytes[3];


        data[readFile2Bytes.length + 16] = 0x00;
        data[readFile2Bytes.length + 17] = 0x00;
        data[readFile2Bytes.length + 18] = 0x00;
        data[readFile2Bytes.length + 19] = 0x00;


        byte[] imageLengthBytes = ByteDataConvertUtil.IntToBinReverseArray(image.length, 4);
        data[readFile2Bytes.length + 20] = imageLengthBytes[0];
        data[readFile2Bytes.length + 21] = imageLengthBytes[1];
        data[readFile2Bytes.length + 22] = imageLengthBytes[2];
        data[readFile2Bytes.length + 23] = imageLengthBytes[3];

        // Bytes 24 and 25 are 1 and 0, and bytes 26 to 63 are filled with 0xFF up to the second
        // header.
        data[readFile2Bytes.length + 24] = 0x01;
        data[readFile2Bytes.length + 25] = 0x00;

        for (int a = 26; a < 64; a++) {
            data[readFile2Bytes.length + a] = (byte) 0xFF;
        }

        // The second header at L + 64 repeats width, height and image length. The image bytes
        // begin right after it, at L + 72, which is byte 1072 in the example.
        data[readFile2Bytes.length + 64] = widthBytes[0];
        data[readFile2Bytes.length + 65] = widthBytes[1];
        data[readFile2Bytes.length + 66] = heightBytes[0];
        data[readFile2Bytes.length + 67] = heightBytes[1];

        data[readFile2Bytes.length + 68] = imageLengthBytes[0];
        data[readFile2Bytes.length + 69] = imageLengthBytes[1];
        data[readFile2Bytes.length + 70] = imageLengthBytes[2];
        data[readFile2Bytes.length + 71] = imageLengthBytes[3];

        // This loop copies the image byte by byte to the end of the buffer, with the same result
        // System.arraycopy would give.
        for (int b = 0; b < image.length; b++) {
            data[readFile2Bytes.length + 72 + b] = image[b];
        }

        // This overload announces the combined length without a tag, while the file-only overload
        // uses CODE_GET_DIAL_INFO. Both continue into sendDialBin on success.
        BluetoothLe.getDefault().writeDataToCharacteristic(CmdHelper.setDialInfo(dialIndex, data.length),
                new OnLeWriteCharacteristicListener() {

                    @Override
                    public void onSuccess(HandlerBleDataResult handlerBleDataResult, String s, String s1, BluetoothGattCharacteristic characteristic) {
                        sendDialBin(data, 0, leWriteCharacteristicListener);
                    }

                    @Override
                    public void onFailed(WriteBleException e) {
                        leWriteCharacteristicListener.onFailed(e);
                    }

                    @Override
                    public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

                    }
                });
    }

    private static void sendDialBin(byte[] bytes, int index, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The round count is worked out the same way as in sendBackGrond. For example, 2048 bytes
        // gives exactly 4 rounds, since the remainder is 0.
        int i = bytes.length % 512;
        int bao_num;
        if (i == 0) {
            bao_num = bytes.length / 512;
        } else {
            bao_num = bytes.length / 512 + 1;
        }

        List<byte[]> data = CmdHelper.setDialBin(bytes, index);
        for (int j = 0; j < data.size(); j++) {
            if (j == data.size() - 1) {
                int finalBao_num = bao_num;
                // Only the last packet of each round is tagged CODE_GET_DIAL_INFO2 and has a
                // listener, so each round produces one acknowledgement.
                BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DIAL_INFO2, data.get(j), new OnLeWriteCharacteristicListener() {

                    @Override
                    public void onSuccess(HandlerBleDataResult handlerBleDataResult, String s, String s1, BluetoothGattCharacteristic characteristic) {
                        // With 4 rounds, integer division gives progress 0, 33, 66 and 100. A
                        // single round reports 100.
                        handlerBleDataResult.data = finalBao_num > 1 ? index * 100 / (finalBao_num - 1) : 100;
                        // The next round is started before progress is reported, and unlike
                        // sendBackGrond the caller is called once per round in both branches.
                        if (index < finalBao_num - 1) {
                            sendDialBin(bytes, index + 1, leWriteCharacteristicListener);
                        }
                        leWriteCharacteristicListener.onSuccess(handlerBleDataResult, s, s1, characteristic);
                    }

                    @Override
                    public void onFailed(WriteBleException e) {
                        leWriteCharacteristicListener.onFailed(e);
                    }

                    @Override
                    public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

                    }
                });
            } else {
                BluetoothLe.getDefault().writeDataToCharacteristic(data.get(j));
            }
        }
    }

    public static void getDialInfo(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // Dial query, switch and delete use the tags DIAL_INFO3, DIAL_INFO4 and DIAL_INFO5. The
        // index is passed to CmdHelper unchanged.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DIAL_INFO3, CmdHelper.getDialInfo(), leWriteCharacteristicListener);
    }

    public static void switchCustomDial(int index, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DIAL_INFO4, CmdHelper.sendDownLoadDial(index), leWriteCharacteristicListener);
    }

    public static void deleteDial(int index, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DIAL_INFO5, CmdHelper.deleteDial(index), leWriteCharacteristicListener);
    }

    /**
     * 传感器API
     */

    public static void getMettInfo(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // When QthreeUtils.isQ32Device is set, the method returns without writing anything and
        // without calling the listener.
        if (QthreeUtils.isQ32Device) {
            return;
        }
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_HEARTRATE_DETECTION_STATUS12, CmdHelper.getMettInfo(), leWriteCharacteristicListener);
    }

    public static void getDeviceParameter(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_DEVICE_PARAMETER, CmdHelper.getDeviceParameter(), leWriteCharacteristicListener);
    }

    public static void setDeviceParameter(byte[] parameter, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        List<byte[]> tmp = new ArrayList<>();
        tmp.clear();

        // The parameter bytes are split into packets. As with alarms, only the last packet is
        // tagged, but here every packet, including the untagged ones, gets the caller's listener.
        List<byte[]> datas = CmdHelper.setDeviceParameter(parameter);
        Log.d("ttr5d", "list_length:" + datas.size());
        for (int i = 0; i < datas.size(); i++) {
            if (i == datas.size() - 1) {
                BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.
                        CODE_SET_DEVICE_PARAMETER, datas.get(i), leWriteCharacteristicListener);
            } else {
                BluetoothLe.getDefault().writeDataToCharacteristic(datas.get(i), leWriteCharacteristicListener);
            }
        }
    }

    /*温度监控*/
    public static void startTemperatureMonitoring(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // Starting and stopping temperature monitoring use the TEMP6 and TEMP7 tags.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP6, CmdHelper.startTemperatureMonitoring(), leWriteCharacteristicListener);
    }

    public static void endTemperatureMonitoring(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP7, CmdHelper.endTemperatureMonitoring(), leWriteCharacteristicListener);
    }

    public static void endRingingCallToDevice(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // Ending and answering a ringing call each have their own builder and tag.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_END_RINGING, CmdHelper.endRingingCallToDevice(), leWriteCharacteristicListener);
    }

    public static void answerRingingCallToDevice(OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_ANSWER_RINGING, CmdHelper.answerRingingCallToDevice(), leWriteCharacteristicListener);
    }

    public static void sendHealthData(int type, int status, int data, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The second builder argument is fixed at 1 for sending, while delHealthData passes 2, 0
        // and 1 with the year, so only the caller's values differ between calls.
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_SEND_HEALTH_DATA, CmdHelper.setKeepHealthData(type, 1, status, data), leWriteCharacteristicListener);
    }

    public static void delHealthData(int year, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.CODE_DEL_HEALTH_DATA, CmdHelper.delKeepHealthData(year, 2, 0, 1), leWriteCharacteristicListener);
    }

    public static void sendSos(String oneName, String onePhone, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The SOS contact is split into packets. The untagged ones set BleManager.startExecutor
        // and pass no listener, and only the last, tagged CODE_SET_DEVICE_CONTACT, reports back.
        List<byte[]> dataList = CmdHelper.sendSos(oneName, onePhone);
        for (int i = 0; i < dataList.size(); i++) {
            if (i == dataList.size() - 1) {
                BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.
                        CODE_SET_DEVICE_CONTACT, dataList.get(i), leWriteCharacteristicListener);
            } else {
                BleManager.startExecutor = true;
                BluetoothLe.getDefault().writeDataToCharacteristic(dataList.get(i));
            }
        }
    }

    public static void sendContacts(List<Contacts> contacts, OnLeWriteCharacteristicListener leWriteCharacteristicListener) {
        // The contact list follows the same packet pattern as sendSos, under the CONTACT2 tag, and
        // every packet is logged as hex before it is written.
        List<byte[]> datas = CmdHelper.sendContacts(contacts);
        Log.d("ttr5d", "datas.size():" + datas.size());
        for (int i = 0; i < datas.size(); i++) {
            Log.d("ttr5d", "send_contact:" + ByteDataConvertUtil.bytesToHexString(datas.get(i)));
            if (i == datas.size() - 1) {
                BluetoothLe.getDefault().writeDataToCharacteristic(BLUETOOTH_CODE.
                        CODE_SET_DEVICE_CONTACT2, datas.get(i), leWriteCharacteristicListener);
            } else {
                BleManager.startExecutor = true;
                BluetoothLe.getDefault().writeDataToCharacteristic(datas.get(i));
            }
        }
    }

    /*手表升级*/
    public interface SendDialBack {
        void sendDialBack(int pro, int totl, int flag);
    }

    /**
     * onStatus and onProgress call this without a null check, so it must be set before the
     * OTAManager started by initBluzDevice begins reporting.
     */
    SendDialBack mSendDialBack;

    public void setSendDialBack(SendDialBack mSendDialBack) {
        this.mSendDialBack = mSendDialBack;
    }

    /**
     * The instance sendDial sets this path, and the static sendDial reads it.
     */
    private static String filePathDial;
    public static boolean clickInstall2;
    public static boolean connectingOrno;
    public static boolean isComplete;
    private static int type;

    /**
     * onStatus uses the shared GATT to request an MTU of 20 after DONE or ERROR, and startDfu
     * hands it to BleManager. It must hold the live connection before either runs.
     */
    public static BluetoothGatt mBluetoothGatt;
    public static BluetoothGattCharacteristic mCharacteristicReadFifo;
    public static BluetoothGattCharacteristic mCharacteristicWriteFifo;
    public static DataBuffer.ReadDataBuffer mReadBuffer;
    public static DataBuffer.WriteDataBuffer mWriteBuffer;
    public static String macAddress;

    /**
     * The sequence is: store the path and callback, send the enter-update command, and on success
     * set up the Bluz connector and OTAManager on the UI thread. One second later startDfu runs.
     * Connecting then triggers prepare, and READY triggers upgrade.
     */
    public void sendDial(Activity context, String filePath, String address, SendDialBack sendDialBack) {
        filePathDial = filePath;
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        clickInstall2 = true;
        if (sendDialBack != null) {
            setSendDialBack(sendDialBack);
        }
        enterUpdate(new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult handlerBleDataResult, String title, String message, BluetoothGattCharacteristic characteristic) {
                // initBluzDevice runs on the UI thread of the Activity passed in, so that Activity
                // must still be alive when the command is acknowledged.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ttrt5", "enterUpdate...success");
                        initBluzDevice(context, filePath);
                        // 延迟1秒
                        ThreadUtil.delayTask(() -> {
                            // The one-second delay runs startDfu after initBluzDevice has created
                            // the connector and listener.
                            startDfu();
                        }, 1000);
                    }
                });
            }

            // If the enter-update command fails, nothing is reported to the SendDialBack.
            @Override
            public void onFailed(WriteBleException e) {

            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {

            }
        });
    }

    /**
     * startDfu only asks BluetoothLe's BleManager to locate service and characteristic on the
     * stored GATT. The connection callback then moves the upgrade on.
     */
    private static void startDfu() {
        Log.d("ttrt5", "startDfu...");
        BluetoothLe.getDefault().mBleManager.findServiceAndCharacteristic(mBluetoothGatt);
    }

    /**
     * These are the default UUIDs used when the preferences hold nothing under the matching KEY_
     * names below.
     */
    private static final String BLE_UUID_SERVICE = "e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1";
    private static final String BLE_UUID_SERVICE_WRITE = "e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1";
    private static final String BLE_UUID_SERVICE_READ = "e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1";
    private static final String KEY_BLE_UUID_SERVICE = "BLE_UUID_SERVICE";
    private static final String KEY_BLE_UUID_READ = "BLE_UUID_READ";
    private static final String KEY_BLE_UUID_WRITE = "BLE_UUID_WRITE";
    /**
     * The connector and manager are static, so every instance shares one pair. initBluzDevice
     * releases the previous pair before creating a new one.
     */
    private static IBluzDevice mBluzConnector;
    private static OTAManager mOTAManager;

    @Override
    public void onStatus(int status) {
        // No OTAManager status constant used here can equal 1, because duplicate case labels would
        // not compile.
        switch (status) {
            case OTAManager.STATUS_PREPARING:
                Log.d("ttrt5", "蓝牙设备正在准备中");
                mSendDialBack.sendDialBack(pro, totl, OTAManager.STATUS_PREPARING);
                break;
            case OTAManager.STATUS_READY:
                Log.d("ttrt5", "蓝牙设备已经准备好 可以更新");
                // READY starts the upgrade with argument 5 before it is reported, so the caller
                // hears READY after the upgrade has already been asked to begin.
                mOTAManager.upgrade(5);
                mSendDialBack.sendDialBack(pro, totl, OTAManager.STATUS_READY);
                break;
            case OTAManager.STATUS_UPGRADING:
                Log.d("ttrt5", "设备正在升级中");
                mSendDialBack.sendDialBack(pro, totl, OTAManager.STATUS_UPGRADING);
                break;
            case OTAManager.STATUS_DONE:
                Log.d("ttrt5", "升级完成");
                // Both DONE and ERROR request an MTU of 20 on the shared GATT before the caller is
                // told.
                mBluetoothGatt.requestMtu(20);
                mSendDialBack.sendDialBack(pro, totl, OTAManager.STATUS_DONE);
                break;
            // Status 1 has no named constant here and is passed on to the caller as 1.
            case 1:
                Log.d("ttrt5", "蓝牙设备已连接");
                mSendDialBack.sendDialBack(pro, totl, 1);
                break;
            case OTAManager.STATUS_ERROR:
                Log.d("ttrt5", "升级超时或者其他错误等");
                mBluetoothGatt.requestMtu(20);
                mSendDialBack.sendDialBack(pro, totl, OTAManager.STATUS_ERROR);
                break;
        }
    }

    /**
     * Errors delivered through onError are not forwarded, so a SendDialBack learns of failures
     * only through STATUS_ERROR.
     */
    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int progress, int total) {
        Log.d("ttrt5", "progress:" + progress + "  total:" + total);
        // These values are stored for the next onStatus call and also forwarded now as
        // STATUS_UPGRADING.
        pro = progress;
        totl = total;
        mSendDialBack.sendDialBack(progress, total, OTAManager.STATUS_UPGRADING);
    }

    @Override
    public void onWriteBytes(int i) {

    }

    @Override
    public void onAudioDataReceived(int i, int i1, byte[] bytes) {

    }

    @Override
    public void onRemoteStatusReceived(RemoteStatus remoteStatus) {

    }

    public void initBluzDevice(Activity activity, String filePath) {
        // The static filePath is written through this instance. onConnected reads it later to load
        // the OTA file.
        this.filePath = filePath;
        // Any earlier connector is released, and any earlier manager is cancelled and then
        // released, before new ones are made, so two upgrades never share one connector.
        if (mBluzConnector != null) {
            mBluzConnector.release();
        }
        if (mOTAManager != null) {
            mOTAManager.cancel();
            mOTAManager.release();
        }
        // Each UUID comes from preferences, falling back to the defaults above. UUID.fromString
        // throws if a stored string is not a valid UUID.
        String serviceUuid = (String) Utils.readPreferences(activity, KEY_BLE_UUID_SERVICE, BLE_UUID_SERVICE);
        String readUuid = (String) Utils.readPreferences(activity, KEY_BLE_UUID_READ, BLE_UUID_SERVICE_READ);
        String writeUuid = (String) Utils.readPreferences(activity, KEY_BLE_UUID_WRITE, BLE_UUID_SERVICE_WRITE);
        HashMap<String, UUID> maps = new HashMap<>();
        maps.put("keyServiceUUID", UUID.fromString(serviceUuid));
        maps.put("keyReadCharacteristicUUID", UUID.fromString(readUuid));
        maps.put("keyWriteCharacteristicUUID", UUID.fromString(writeUuid));
        // The three UUIDs are registered with the factory before getDeviceQ32 creates the
        // connector, so the connector is built with them.
        BluzDeviceFactory.setUUID(maps, false);
        mBluzConnector = null;
        mBluzConnector = BluzDeviceFactory.getDeviceQ32(activity, "BLE");
        Log.d("ggrr9", "mBluzConnector.getIO():" + mBluzConnector.getIO());
        // The OTAManager works over the connector's IO, and this instance receives its callbacks.
        mOTAManager = new OTAManager(activity, mBluzConnector.getIO());
        mOTAManager.setListener(this);
        mBluzConnector.setOnConnectionListener(mOnConnectionListener);
    }

    /**
     * onConnected loads the stored path and calls prepare(1). On disconnect the static manager
     * reference is cleared, so the static sendDial and any later READY handling need a fresh
     * initBluzDevice first.
     */
    private static IBluzDevice.OnConnectionListener mOnConnectionListener =
            new IBluzDevice.OnConnectionListener() {
                @Override
                public void onConnected(BluetoothDevice device) {
                    Log.d("ttrt5", "连接成功");
                    mOTAManager.setOTAFile(filePath);
                    mOTAVersion = mOTAManager.getOTAVersion();
                    mOTAManager.prepare(1);
                }

                @Override
                public void onDisconnected(BluetoothDevice device, int newState) {
                    Log.d("ttrt5", "连接失败");
                    if (mOTAManager != null) {
                        mOTAManager = null;
                    }
                }
            };

    private static String filePath;

    /**
     * 监听广播接收器
     */
    private static BluetoothAdapter adapter;
    /**
     * createBond stores the target address here. ACTION_FOUND compares it with the found device's
     * address by a trimmed substring test.
     */
    private static String address;
    /**
     * For a found device matching the stored address, discovery is cancelled, and if the device is
     * not yet bonded, connectToAudio runs on a new thread. The other actions are only logged, and
     * pairing-request broadcasts match no case.
     */
    private static final BroadcastReceiver mFindBlueToothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothDevice.ACTION_FOUND:
                    Log.d("ttt45", "找_address:" + address);
                    // The stored address must contain the found device's address. A stored
                    // "AA:BB:CC:DD:EE:FF" matches that same device, with surrounding spaces
                    // ignored.
                    if (address != null && address.trim().contains(device.getAddress().trim())) {
                        Log.d("ttt45", "找_address———包含");
                        if (adapter.isDiscovering()) {
                            adapter.cancelDiscovery(); //关闭搜索
                        }
                        int bondState = device.getBondState();
                        // An already bonded device gets no socket attempt, so only unbonded
                        // matches lead to a connection.
                        if (bondState != BluetoothDevice.BOND_BONDED) { //开启配对线程
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    connectToAudio(device);
                                }
                            }).start();
                        }
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    Log.d("ttt45", "设备绑定状态改变...");
                    BluetoothDevice device1 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int bondState = device1.getBondState();
                    if (bondState == BluetoothDevice.BOND_BONDED) {
                        Log.d("ttt45", "Device paired successfully");
                    } else if (bondState == BluetoothDevice.BOND_NONE) {
                        Log.d("ttt45", "Device pairing failed");
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED://开始扫描
                    Log.d("ttt45", "开始扫描...");
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED://扫描结束
                    Log.d("ttt45", "结束扫描...");
                    break;
            }
        }
    };

    private static UUID BLUETOOTH_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * 连接Audio协议
     *
     * @param device
     */
    public static void connectToAudio(BluetoothDevice device) {
        try {
            // getMethod throws NoSuchMethodException rather than returning null, so a missing
            // method ends in that catch branch, not in the null check.
            @SuppressLint("DiscouragedPrivateApi") Method createRfcommSocketMethod = device.getClass().getMethod("createRfcommSocket", int.class);
            if (null != createRfcommSocketMethod) {
                BluetoothSocket mBluetoothSocket = null;
                try {
                    // The socket is created on channel 1 through reflection. Discovery is
                    // cancelled before connect, which blocks until it succeeds or throws.
                    mBluetoothSocket = (BluetoothSocket) createRfcommSocketMethod.invoke(device, 1);
                    adapter.cancelDiscovery();
                    try {
                        mBluetoothSocket.connect();
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            mBluetoothSocket.close();
                        } catch (IOException ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter is refreshed, then a new thread cancels any running discovery and starts a new
     * one. Results reach the receiver only if createBond(Context, String) registered it first.
     */
    public static void doDiscovery() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (adapter.isDiscovering()) {
                    adapter.cancelDiscovery(); //关闭搜索
                }
                Log.d("ttt45", "adapter.startDiscovery...");
                adapter.startDiscovery(); //开始搜索
            }
        }).start();
    }

    /**
     * The receiver field is final and never null, so the check always passes. Unregistering a
     * receiver that was never registered throws IllegalArgumentException, so call this only after
     * createBond.
     */
    public static void unCreateBondReceive(Context context) {
        //取消广播
        if (mFindBlueToothReceiver != null) {
            context.unregisterReceiver(mFindBlueToothReceiver);
        }
    }

    /**
     * The one receiver is registered once per filter. The single unregisterReceiver call in
     * unCreateBondReceive removes all its filters.
     */
    public static void createBond(Context context, String address) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        BleSdkWrapper.address = address;
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//开始扫描
        IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//扫描结束
        IntentFilter filter3 = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        IntentFilter filter4 = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//设备绑定状态改变
        IntentFilter filter5 = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);//一种配对请求状态
        context.registerReceiver(mFindBlueToothReceiver, filter1);
        context.registerReceiver(mFindBlueToothReceiver, filter2);
        context.registerReceiver(mFindBlueToothReceiver, filter3);
        context.registerReceiver(mFindBlueToothReceiver, filter4);
        context.registerReceiver(mFindBlueToothReceiver, filter5);
    }


    /**
     * Bonding starts on the device of the current BluetoothLe GATT only when the flag is true, so
     * a GATT connection must exist.
     */
    public static void createBond(boolean isEntD) {
        if (isEntD) {
            BluetoothLe.getDefault().getBluetoothGatt().getDevice().createBond();
        }
    }

    /**
     * A null listener is ignored, leaving any earlier one on BluetoothLe in place.
     */
    public static void setDeviceClosListing(BluetoothLe.DeviceCloseing deviceCloseing) {
        if (deviceCloseing != null) {
            BluetoothLe.getDefault().setDeviceClosListing(deviceCloseing);
        }
    }

    /**
     * This reports busy while a message push is in flight, even between writes, and otherwise
     * defers to BluetoothLe's own state.
     */
    public static boolean isSendingData() {
        if (isSendMess) {
            return true;
        }
        return BluetoothLe.getDefault().isSendingData();
    }
}
