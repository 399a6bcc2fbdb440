/*
 * Turns each notification packet from the wearable into a HandlerBleDataResult for the caller.
 * Packets that DeviceControllerDataHandler recognises as device control go to it, and handler
 * returns null for them. Otherwise the static flag decides the route. In the normal state the
 * first byte selects a command case, which either finishes a result or sets flag to a continuation
 * state and gives the first packet to a sub-handler. In a continuation state hanlderHistory passes
 * each later packet to that sub-handler or adds it to listHealthdatas until the transfer is
 * complete. One shared result object is reused between calls, and bluetooth_code is usually
 * overwritten with the tag of the first listener waiting in mListenerList.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import android.content.Context;
import android.util.Log;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthDataBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.OxygenItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SenSorData;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBeans;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SystolicDiastolicItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TemperatureBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DeviceCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DeviceControllerDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DialInfoDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.DrinkWaterDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.LeListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.QthreeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the decoding state between packets: flag, the shared result, the packet buffers, the
 * expected packet count and the id counter. The state lives in the static instance, so every
 * packet must be fed through it in the order it was received for multi-packet transfers to decode
 * correctly.
 */
public class BaseDataHandler {
    /**
     * The step decoder comes from a shared getInstance, while the other sub-decoders are created
     * here. Each one is given packets by the command case or continuation state that belongs to
     * it.
     */
    private final HealthDataHandler healthDataHandler = HealthDataHandler.getInstance();
    /**
     * Public so that code outside this class can reach the activity decoder directly, while the
     * other sub-decoders are private.
     */
    public final ActivityDataHandler activityDataHandler = new ActivityDataHandler();
    private final AlarmDataHandler alarmDataHandler = new AlarmDataHandler();
    private final DrinkWaterDataHandler drinkWaterDataHandler = new DrinkWaterDataHandler();
    private final DialInfoDataHandler dialInfoDataHandler = new DialInfoDataHandler();
    private final LongSitDataHandler longsitDataHandler = new LongSitDataHandler();
    private final TargeDataHandler targeDataHandler = new TargeDataHandler();
    private final NoticeDataHandler noticeDataHandler = new NoticeDataHandler();
    private final EcgDataHandler ecgDataHandler = new EcgDataHandler();
    private final HealthHrDataHandler healthHrDataHandler = new HealthHrDataHandler();
    private final TempDataHandler tempDataHandler = new TempDataHandler();
    private final SportModeDataHandler sportModeDataHandler = new SportModeDataHandler();

    /**
     * Keeps the registered DeviceCallback objects and decodes device-control packets. handler
     * checks with it before any other decoding, so packets it accepts never change flag or result.
     */
    DeviceControllerDataHandler controllerDataHandler = new DeviceControllerDataHandler();
    /**
     * Eagerly created singleton that getInstance returns, so every caller shares the same flag,
     * buffers and reused result.
     */
    private static final BaseDataHandler dataHandler = new BaseDataHandler();

    public static BaseDataHandler getInstance() {
        return dataHandler;
    }

    /**
     * Puts flag back to the normal state, so the next packet is dispatched by its command byte.
     * Use it before a new session, or to leave a multi-packet transfer that will not finish,
     * because otherwise later packets keep going to the continuation handler.
     */
    public void init() {
        flag = FLAT_NORMAL_DATA;
    }

    /**
     * Only delegates; the callbacks are stored and called by controllerDataHandler when
     * device-control packets arrive.
     */
    public void addDeviceCallback(DeviceCallback callback) {
        controllerDataHandler.addDeviceCallback(callback);
    }

    public void removeDeviceCallback(DeviceCallback callback) {
        controllerDataHandler.removeDeviceCallback(callback);
    }

    /**
     * handler reuses the same result object and only creates a new one when this field is null.
     * Cases that set only some fields leave the other fields as they were in the previous
     * response, and calling this gives the next packet a new, empty object.
     */
    public void cleanResult() {
        result = null;
    }

    /**
     * Decoder state shared through a static field. FLAT_NORMAL_DATA means the next packet starts a
     * new response and is dispatched by value[0]. Any other value sends the packet to the
     * continuation state of the same number in hanlderHistory.
     */
    public static int flag = 0x00;
    /**
     * Continuation states stored in flag. FLAT_HISTORY_ECG has the value 0x55, which is also
     * matched as a command byte in the normal-state switch, so it works both as a state and as a
     * command.
     */
    public static final int FLAT_NORMAL_DATA = 0x00;
    public static final int FLAT_HISOTY_STEP = 0x01;
    public static final int FLAT_HISTORY_HEART_RATE = 0x02;
    public static final int FLAT_HISTORY_ACTIVITY = 0x03;
    //心电数据
    public static final int FLAT_HISTORY_ECG = 0x55;
    public static final int FLAT_HISTORY_TEMP = 0x06;
    public static final int FLAT_ALARM = 0x05;
    public static final int FLAT_DRINK_WATER = 0x07;
    public static final int FLAT_DIAL_INFO = 0x08;
    public static final int FLAT_HISOTY_SENSOR = 0x09;
    public static final int FLAG_GET_HEALTHDATA_HISTORY = 0x0A;
    public static final int FLAT_GET_DEVICE_UID_PAREMS = 0x0B;
    public static final int FLAG_GET_TARGER_HISTORY = 0x0C;

    /**
     * Command bytes compared with the first byte of a packet, read as unsigned (value[0] & 0xFF),
     * while flag is in the normal state.
     */
    private static final int FLAT_START_GET_CURRENT_STEP = 0xA0;
    private static final int FLAT_START_GET_HEART_RATE = 0xA1;
    private static final int FLAT_START_GET_ECG = 0xA2;
    private static final int FLAT_START_GET_ACTIVITY = 0xA3;
    private static final int FLAT_START_GET_TEMP = 0xAC;
    public static final int FLAT_START_GET_DRINKWATER = 0xAE;
    public static final int FLAT_START_GET_SENSORDATA = 0xAA;
    private static final int FLAT_START_GET_DEVICE = 0x81;
    private static final int FLAT_START_GET_DEVICE_STATE = 0x82;
    private static final int FLAT_SET_USERINFO = 0x83;
    private static final int FLAG_SET_TIME = 0x84;
    private static final int FLAG_SET_ALARM = 0x85;
    private static final int FLAG_SET_LONGSIT = 0x86;
    private static final int FLAG_GET_TARGE = 0x87;
    private static final int FLAG_GET_SLEEP = 0x88;
    private static final int FLAG_GET_NOTICE = 0x89;
    private static final int FLAG_SEND_MESSAGE = 0x8A;
    private static final int FLAG_ENTER_UPDATE = 0x8B;
    private static final int FLAG_SEND_PAIRING = 0x8C;
    private static final int FLAT_DEVICE_CONTROL = 0x90;
    private static final int FLAG_SET_WEATHER = 0xA5;
    private static final int FLAT_START_GET_POWER = 0xA7;
    private static final int FLAG_GET_UID = 0xA8;

    private static final int FLAG_GET_HISTROY_SENSOR = 0xAB;

    public static final int FLAT_GET_DIAL_INFO = 0xC4;
    public static final int FLAT_SET_CONTACT = 0xC6;
    private static final int FLAG_SET_GET_HEALTHDATA = 0xC9;
    public static final int FLAT_START_GET_SPORTMODE = 0xaf;

    private boolean isRequest;

    private boolean isSetUid;

    private int flag_starts;
    private int flag_starts2;
    private int length;
    private int length2;
    public int sensorItem;
    /**
     * Counter added to tagId strings such as "FLAG_SET_TIME_" + id. Most cases increment it once
     * per packet, and nothing in this class resets it, so tags keep counting up for the life of
     * the singleton.
     */
    int id = 1;

    /**
     * The response object reused across calls. Cases either change its fields in place or replace
     * it with an object returned by a sub-decoder, and handler returns it.
     */
    HandlerBleDataResult result;

    /**
     * handler also overwrites this list on every call, so a value set here only matters to
     * hanlderHistory until the next handler call.
     */
    public void setListenerList(CopyOnWriteArrayList<LeListener> mListenerList) {
        this.mListenerList = mListenerList;
    }

    /**
     * Listeners waiting for a response. The tag of the element at index 0 becomes
     * result.bluetooth_code. When the list is empty, the BluetoothLe queue and its tags are
     * cleared instead.
     */
    private CopyOnWriteArrayList<LeListener> mListenerList;
    /**
     * Saved on every handler call so that helpers can use it, for example to store that pairing
     * succeeded.
     */
    private Context mContext;

    /**
     * @param value 收到的普通硬件数据都从此处理
     */
    public HandlerBleDataResult handler(Context context, byte[] value, CopyOnWriteArrayList<LeListener> mListenerList) {
        // Stored before anything else because hanlderHistory and the command cases read these
        // fields rather than the parameters.
        this.mListenerList = mListenerList;
        this.mContext = context;
        // For each write-characteristic listener this clears BleSdkWrapper.isComplete and, from
        // its tag, chooses which goal format to decode: tags for the first goal format set
        // get_target to 0, and tags for the second format set it to 1. Later listeners override
        // earlier ones, and get_target keeps its previous value when no tag matches.
        for (LeListener leListener : mListenerList) {
            if (leListener instanceof OnLeWriteCharacteristicListener) {
                Log.d("ttrte5", "收到手环数据onSuccess111");
                BleSdkWrapper.isComplete =false;
                if (leListener.getTag() != null) {
                    Log.d("ttrte5", "leListener.getTag():" + leListener.getTag());
                    if(leListener.getTag() ==  BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_TARGET ||  leListener.getTag() ==  BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_TARGET){
                        get_target = 0;
                    }else if(leListener.getTag() ==   BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_TARGET_TWO ||  leListener.getTag() == BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_TARGET_TWO){
                        get_target = 1;
                    }
                }else{
                    Log.d("ttrte5", "leListener.getTag() == null");
                }
            }else{
                Log.d("ttrte5", "leListener == null");
            }
        }
        Log.d("ttrte5", "mListenerList.size======():" + mListenerList.size());

        // 处理设备控制类
        if (controllerDataHandler.isDeviceControl(value)) {
            byte[] datas = Arrays.copyOf(value, 20);
            controllerDataHandler.handlerData(datas);
            return null;
        } else {
            // This local variable hides the field of the same name; only this unsigned first byte
            // selects the command case.
            int flag_starts = value[0] & 0xFF;
            // The result is created lazily and then reused, so a case that sets only a few fields
            // returns the values left by earlier packets in the rest.
            if (result == null) {
                result = new HandlerBleDataResult();
            }
            Log.d("ttrte8", "datas:" + ByteDataConvertUtil.bytesToHexString(value));
            Log.d("ttrte8", "flag:" + flag);
            Log.d("ttrte4", "code:" + flag);
            // Only in the normal state is value[0] read as a command. Inside this branch the
            // assignments flag = FLAT_NORMAL_DATA do not change the state; only assignments of
            // other values start a multi-packet transfer.
            if (flag == FLAT_NORMAL_DATA) {
                Log.d("ttr5d", "flag_start:" + flag_starts);
                switch (flag_starts) {
                    // A packet with value[1] == 2, value[3] == 2 and value[4] == 0 is reported as
                    // a success message. Any other packet is decoded by sportModeDataHandler. The
                    // fixed bluetooth_code set here survives only when no listener is waiting,
                    // because the check after the switch replaces it.
                    case FLAT_START_GET_SPORTMODE:
                        Log.d("yty6", "case FLAT_START_GET_SPORTMODE111:");
                        result.tagId = "FLAT_START_GET_SPORTMODE_" + id;
                        result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_SPORTMODE;
                        id++;
                        isSetUid = false;
                        result.isComplete = true;
                        result.hasNext = false;
                        if (value[1] == 2 && value[3] == 2 && value[4] == 0) {
                            result.data = "设置成功";
                        } else {
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result.data = sportModeDataHandler.handlerTargeData(value);
                        }
                        Log.d("yty6", "case FLAT_START_GET_SPORTMODE222:" + result.data);
                        break;
                    // Sub-types are chosen by value[1]: 0x0D gives current values, 0x02 ends the
                    // step history, and 0x26 gives the first history packet to healthDataHandler
                    // and sets flag so that later packets go to its receiverHistory. For any other
                    // value[1] only tagId changes.
                    case FLAT_START_GET_CURRENT_STEP:
                        isSetUid = false;
                        Log.d("ttrtr5", "data:" + ByteDataConvertUtil.bytesToHexString(value));
                        if (value[1] == 0x0D) {
                            // 实时数据
                            flag = FLAT_NORMAL_DATA;
                            result.isComplete = true;
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result.data = healthDataHandler.handlerCurrent(value);
                        } else if (value[1] == 0x02) {
                            // 历史步数完成
                            result.isComplete = true;
                            result.data = null;
                            result.hasNext = false;
                            flag = FLAT_NORMAL_DATA;
                        } else if (value[1] == 0x26) {
                            //历史数据
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_REALTIME_HISTORY_STEPS;
                            // The first history packet has to reach init before flag changes;
                            // later packets skip this switch and go to
                            // healthDataHandler.receiverHistory.
                            healthDataHandler.init(value);
                            flag = FLAT_HISOTY_STEP;
                            result.isComplete = false;
                            result.hasNext = true;
                        }
                        result.tagId = "FLAT_START_GET_CURRENT_STEP_" + id;
                        id++;
                        break;
                    // The tests run in order and the first match wins. The alarm-threshold set
                    // reply (value[2] 0, value[3] 7) and get reply (value[2] 0, value[3] 8) come
                    // first, then value[3] 0x0A and 0x20, then value[1] 0x05 and 0x02. Anything
                    // left over starts a heart-rate history transfer.
                    case FLAT_START_GET_HEART_RATE:
                        result.tagId = "FLAT_START_GET_HEART_RATE_" + id;
                        id++;
                        isSetUid = false;
                        if (value[2] == 0 && value[3] == 7) {
                            // 设置心率告警阈值返回信息
                            result = healthHrDataHandler.setHeartRong(value);
                        } else if (value[2] == 0 && value[3] == 8) {
                            // 获取心率告警阈值返回信息
                            result.isComplete = true;
                            // The threshold switch is reported as a Boolean that is true only when
                            // value[4] is 1.
                            result.data = value[4] == 1;
                        } else if (value[3] == 0x0A) {
                            // 获取基线
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            // The result is replaced by the object from the sub-decoder, so the
                            // bluetooth_code just written on the old object is lost. The listener
                            // check after the switch sets it again on the new object.
                            result = healthHrDataHandler.getDatumLine(value);
                        } else if (value[3] == 0x20) {
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            //                        上传实时血压、血氧信息
                            result = handlerMettInfo(value);
                        } else if (value[1] == 0x05) {
                            // 实时数据
                            flag = FLAT_NORMAL_DATA;
                            result.isComplete = true;
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result.data = healthHrDataHandler.handlerCurrent(value);
                        } else if (value[1] == 0x02) {
                            // value[3] from 3 to 6 ends a heart test with a test code. Only 5
                            // returns true as data; 3, 4 and 6 return null. Any other value ends
                            // the response with no data and no code set.
                            switch (value[3]) {
                                case 3:
                                    flag = FLAT_NORMAL_DATA;
                                    result.isComplete = true;
                                    result.data = null;
                                    result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_START_HEART_TEST;
                                    result.hasNext = false;
                                    break;
                                case 4:
                                    flag = FLAT_NORMAL_DATA;
                                    result.isComplete = true;
                                    result.data = null;
                                    result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_START_HEART_TEST;
                                    result.hasNext = false;
                                    break;
                                case 5:
                                    flag = FLAT_NORMAL_DATA;
                                    result.isComplete = true;
                                    result.data = true;
                                    result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_START_HEART_TEST;
                                    result.hasNext = false;
                                    break;
                                case 6:
                                    flag = FLAT_NORMAL_DATA;
                                    result.isComplete = true;
                                    result.data = null;
                                    result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_START_HEART_TEST;
                                    result.hasNext = false;
                                    break;
                                default:
                                    result.isComplete = true;
                                    result.hasNext = false;
                                    result.data = null;
                                    flag = FLAT_NORMAL_DATA;
                                    break;
                            }
                        } else {
                            // The first packet of a heart-rate history goes to init and flag moves
                            // to the history state. isComplete and hasNext are both false, so the
                            // caller waits for further packets, which go to
                            // healthHrDataHandler.receiverHistory.
                            healthHrDataHandler.init(value);
                            flag = FLAT_HISTORY_HEART_RATE;
                            result.isComplete = false;
                            result.hasNext = false;
                        }
                        break;
                    // Both the 0x55 byte and the ECG start command come here. Setting flag to
                    // FLAT_HISTORY_ECG sends later packets through hanlderHistory to the same
                    // ecgDataHandler.handler, whose result replaces the shared one.
                    case FLAT_HISTORY_ECG:
                    case FLAT_START_GET_ECG:
                        isSetUid = false;
                        flag = FLAT_HISTORY_ECG;
                        if(mListenerList !=null &&mListenerList.size()>0){
                            result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                            Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                        }else{
                            Log.d("ttrte7", "没有code的所有清除队列");
                            BluetoothLe.getDefault().clearQueue();
                            BluetoothLe.getDefault().cancelAllTag();
                        }
                        result = ecgDataHandler.handler(value);
                        result.tagId = "FLAT_START_GET_ECG_" + id;
                        id++;
                        break;
                    // value[1] equal to 5 marks a pairing-code reply and any other value an exit
                    // reply. The pairing success is saved only for a pairing-code reply with
                    // value[3] equal to 0. The status byte value[3] is returned as boxed data.
                    case FLAG_SEND_PAIRING:
                        result.tagId = "FLAG_SEND_PAIRING_" + id;
                        id++;
                        if (value[1] == 5) result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_PAIRING_CODE;
                        else result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_EXIT_PAIRING;
                        if (value[1] == 5 && value[3] == 0) QthreeUtils.saveQ32PairSuccess(mContext);
                        isSetUid = false;
                        result.hasNext = false;
                        result.isComplete = true;
                        result.data = value[3];
                        break;
                    // The activity decoder reports whether more packets follow. An incomplete
                    // result moves flag to FLAT_HISTORY_ACTIVITY, so later packets go to
                    // activityDataHandler.receiverHistory.
                    case FLAT_START_GET_ACTIVITY:
                        result.tagId = "FLAT_START_GET_ACTIVITY_" + id;
                        id++;
                        isSetUid = false;
                        if(mListenerList !=null &&mListenerList.size()>0){
                            result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                            Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                        }else{
                            Log.d("ttrte7", "没有code的所有清除队列");
                            BluetoothLe.getDefault().clearQueue();
                            BluetoothLe.getDefault().cancelAllTag();
                        }
                        result = activityDataHandler.handlerActivity(value);
                        if (!result.isComplete) flag = FLAT_HISTORY_ACTIVITY;
                        else flag = FLAT_NORMAL_DATA;
                        break;
                    // A single packet holds the whole device info, so the response is complete at
                    // once.
                    case FLAT_START_GET_DEVICE:
                        // 获取设备信息
                        isSetUid = false;
                        if(mListenerList !=null &&mListenerList.size()>0){
                            result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                            Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                        }else{
                            Log.d("ttrte7", "没有code的所有清除队列");
                            BluetoothLe.getDefault().clearQueue();
                            BluetoothLe.getDefault().cancelAllTag();
                        }

                        result.data = handlerDeviceInfo(value);
                        result.isComplete = true;
                        result.tagId = "FLAT_START_GET_DEVICE_" + id;
                        id++;
                        Log.d("ttr5d", "0x81_收到_getDeviceInfo");
                        break;
                    // value[1] equal to 0x10 marks a full state payload, decoded by
                    // handlerDeviceState. Any other length is taken as the reply to a set-state
                    // write.
                    case FLAT_START_GET_DEVICE_STATE:
                        // 获取设备状态
                        Log.d("ttr2d", "0x82_收到_getDeviceState");
                        result.tagId = "FLAT_START_GET_DEVICE_STATE_" + id;
                        id++;
                        isSetUid = false;
                        if (value[1] == 0x10) {
                            result.isComplete = true;
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result.data = handlerDeviceState(value);
                        } else {
                            flag = FLAT_NORMAL_DATA;
                            result.isComplete = true;
                            result.data = "设置成功";
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_DEVICE_STATE;
                            result.hasNext = false;
                        }
                        break;
                    // value[1] equal to 1 is the short reply to a set-user write. Any other packet
                    // carries the stored profile, decoded by handlerUserInfo.
                    case FLAT_SET_USERINFO:
                        // 设置个人信息
                        result.tagId = "FLAT_SET_USERINFO_" + id;
                        id++;
                        isSetUid = false;
                        if (value[1] == 0x01) {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_USER_INFO;
                            flag = FLAT_NORMAL_DATA;
                            result.isComplete = true;
                            result.data = "设置成功";
                            result.hasNext = false;
                        } else {
                            result.isComplete = true;
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_USER_INFO;
                            result.data = handlerUserInfo(value);
                        }
                        break;
                    // Every reply to a set-time command completes with true; the content of the
                    // packet is not read.
                    case FLAG_SET_TIME:
                        //  设置时间
                        isSetUid = false;
                        result.tagId = "FLAG_SET_TIME_" + id;
                        id++;
                        result.hasNext = false;
                        result.isComplete = true;
                        result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_DEVICE_DATE;
                        result.data = true;
                        break;
                    // value[1] equal to 1 is the set-alarm reply. Any other packet is the first
                    // part of an alarm list: handlerAlarm passes it to alarmDataHandler and moves
                    // flag to FLAT_ALARM.
                    case FLAG_SET_ALARM:
                        // 设置 闹钟
                        Log.d("ttrte8", "收到设置闹钟的数据:" + ByteDataConvertUtil.bytesToHexString(value));
                        result.tagId = "FLAG_SET_ALARM_" + id;
                        id++;
                        isSetUid = false;
                        result.isComplete = true;
                        if (value[1] == 1) {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_ALARM_CLOCK;
                            flag = FLAT_NORMAL_DATA;
                            result.data = null;
                            result.hasNext = false;
                        } else {
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result = handlerAlarm(value);
                        }
                        break;
                    // value[1] equal to 5 marks a sedentary-reminder read decoded by
                    // longsitDataHandler. Any other value is the reply to a write.
                    case FLAG_SET_LONGSIT:
                        // 设置久坐
                        result.tagId = "FLAG_SET_LONGSIT_" + id;
                        id++;
                        isSetUid = false;
                        if (value[1] == 5) {
                            result.isComplete = true;
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_SEDENTARY;
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result.data = longsitDataHandler.handlerLongSitData(value);
                        } else {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_SEDENTARY;
                            flag = FLAT_NORMAL_DATA;
                            result.isComplete = true;
                            result.data = null;
                            result.hasNext = false;
                        }
                        break;
                    // get_target, chosen from listener tags at the top of handler, selects the
                    // format. In either format value[1] equal to 1 is a set reply. A read in the
                    // second format, or in the first format on a Q32 device, spans two packets:
                    // this packet is stored in listHealthdatas and the FLAG_GET_TARGER_HISTORY
                    // state finishes with the next one. If get_target holds neither 0 nor 1, only
                    // tagId changes.
                    case FLAG_GET_TARGE:
                        // 获取目标
                        result.tagId = "FLAG_GET_TARGE_" + id;
                        id++;
                        isSetUid = false;
                        Log.d("ttr3d", "datas:" + ByteDataConvertUtil.bytesToHexString(value) + "  get_target:" + get_target);
                        if (get_target == 1) {
                            if (value[1] == 1) {
                                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_TARGET_TWO;
                                flag = FLAT_NORMAL_DATA;
                                result.data = "设置成功";
                                result.hasNext = false;
                                result.isComplete = true;
                            } else {
                                // The buffer is cleared and then holds only this first packet, so
                                // handlerTargeTwo receives exactly this packet and the next one.
                                flag = FLAG_GET_TARGER_HISTORY;
                                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_TARGET_TWO;
                                result.isComplete = false;
                                listHealthdatas.clear();
                                listHealthdatas.add(value);
                            }
                        } else if (get_target == 0) {
                            if (value[1] == 1) {
                                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_TARGET;
                                flag = FLAT_NORMAL_DATA;
                                result.data = "设置成功";
                                result.hasNext = false;
                                result.isComplete = true;
                            } else {
                                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_TARGET;
                                Log.d("ttrte8", "QthreeUtils.isQ32Device(mContext):" + QthreeUtils.isQ32Device);
                                if (QthreeUtils.isQ32Device) {
                                    flag = FLAG_GET_TARGER_HISTORY;
                                    result.isComplete = false;
                                    result.data = null;
                                    listHealthdatas.clear();
                                    listHealthdatas.add(value);
                                } else {
                                    flag = FLAT_NORMAL_DATA;
                                    result.tagId = "FLAG_GET_TARGE_" + id;
                                    result.isComplete = true;
                                    result.hasNext = false;
                                    if(mListenerList !=null &&mListenerList.size()>0){
                                        result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                        Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                                    }else{
                                        Log.d("ttrte7", "没有code的所有清除队列");
                                        BluetoothLe.getDefault().clearQueue();
                                        BluetoothLe.getDefault().cancelAllTag();
                                    }
                                    result.data = handlerTarge(value);
                                }
                            }
                        }
                        break;
                    // Every reply completes at once. value[1] equal to 1 is the set reply. Any
                    // other value holds the three do-not-disturb periods parsed by handlerSleep,
                    // whose new object replaces the shared result.
                    case FLAG_GET_SLEEP:
                        // 设置免打扰
                        result.tagId = "FLAG_GET_SLEEP_" + id;
                        id++;
                        isSetUid = false;
                        result.isComplete = true;
                        flag = FLAT_NORMAL_DATA;
                        result.hasNext = false;
                        if (value[1] == 1) {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_DISTURB;
                            result.data = null;
                        } else {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_DISTURB;
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result = handlerSleep(value);
                        }
                        break;
                    // value[1] equal to 4 marks a notice-settings payload decoded by
                    // noticeDataHandler. Any other value is taken as the reply to a set-notice
                    // write.
                    case FLAG_GET_NOTICE:
                        // 设置信息提醒
                        result.tagId = "FLAG_GET_NOTICE_" + id;
                        id++;
                        isSetUid = false;
                        if (value[1] == 4) {
                            result.isComplete = true;
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_NOTICE;
                            result.data = handlerNotice(value);
                        } else {
                            flag = FLAT_NORMAL_DATA;
                            result.isComplete = true;
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_NOTICE;
                            result.data = null;
                            result.hasNext = false;
                        }
                        break;
                    // Inside this case the first-byte test is always true, so value[3] alone picks
                    // the branch. Values 0 to 3 acknowledge message parts 1 to 4, and the branches
                    // for 0, 1 and 2 also update BleManager.isTitle and isMessage for sending the
                    // next part.
                    case FLAG_SEND_MESSAGE:
                        // 发送信息
                        result.tagId = "FLAG_SEND_MESSAGE_" + id;
                        id++;
                        result.isComplete = true;
                        result.hasNext = false;
                        if ((value[0] & 0xFF) == FLAG_SEND_MESSAGE && (value[3] & 0xFF) == 0) {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_MESSAGE_P;
                            result.data = 1;
                            Log.d("ttr5d", "type1:" + result.data);
                            BleManager.isTitle = true;
                        } else if ((value[0] & 0xFF) == FLAG_SEND_MESSAGE && (value[3] & 0xFF) == 1) {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_MESSAGE_P2;
                            result.data = 2;
                            BleManager.isTitle = false;
                            BleManager.isMessage = true;
                            Log.d("ttr5d", "type2:" + result.data);
                        } else if ((value[0] & 0xFF) == FLAG_SEND_MESSAGE && (value[3] & 0xFF) == 2) {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_MESSAGE_P3;
                            result.data = 3;
                            BleManager.isTitle = false;
                            BleManager.isMessage = false;
                            Log.d("ttr5d", "type3:" + result.data);
                        } else if ((value[0] & 0xFF) == FLAG_SEND_MESSAGE && (value[3] & 0xFF) == 3) {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_MESSAGE_P4;
                            result.data = 4;
                            Log.d("ttr5d", "type4:" + result.data);
                        } else {
                            Log.d("ttr5d", "type_null:");
                            result.data = null;
                        }

                        break;
                    // Success requires value[1] 1 and value[3] 0. Both outcomes are returned as a
                    // string message.
                    case FLAG_ENTER_UPDATE:
                        // 进入升级
                        result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_ENTER_OTA;
                        result.tagId = "FLAG_ENTER_UPDATE_" + id;
                        if (value[1] == 1 && value[3] == 0) {
                            result.data = "进入升级成功";
                        } else {
                            result.data = "进入升级失败";
                        }
                        id++;
                        result.isComplete = true;
                        result.hasNext = false;
                        break;
                    // The two bytes after the command give the payload length. A length of 2 is
                    // the reply to a delete command. Any other length is an upload whose header
                    // fills a new healthDataBean and whose records may span several 20-byte
                    // packets.
                    case FLAG_SET_GET_HEALTHDATA:
                        // 获取健康数据
                        byte[] lengthByte = new byte[]{value[1], value[2]};
                        if (ByteDataConvertUtil.bytesToInt(lengthByte) == 2) {
                            if (value[1] == 2 && value[2] == 0 && value[4] == 0) {
                                flag = FLAT_NORMAL_DATA;
                                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_DEL_HEALTH_DATA;
                                result.tagId = "FLAG_SET_GET_HEALTHDATA_" + id;
                                id++;
                                result.data = "删除记录成功";
                                result.isComplete = true;
                            } else {
                                flag = FLAT_NORMAL_DATA;
                                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_DEL_HEALTH_DATA;
                                result.tagId = "FLAG_SET_GET_HEALTHDATA_" + id;
                                id++;
                                result.data = "删除记录失败";
                                result.isComplete = true;
                            }
                        } else {
                            // Total size is the payload length plus 4 bytes of framing. The number
                            // of packets rounds up in steps of 20: a payload of 36 gives 40 bytes,
                            // which is 2 packets, and a payload of 37 gives 41 bytes, which is 3
                            // packets. dataIndex changes only above 20 bytes.
                            lenghHealthData = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 1, 3)) + 4;
                            if (lenghHealthData > 20) {
                                if (lenghHealthData % 20 == 0) {
                                    dataIndex = lenghHealthData / 20;
                                } else {
                                    dataIndex = lenghHealthData / 20 + 1;
                                }
                            }
                            listHealthdatas.clear();
                            listHealthdatas.add(value);
                            healthDataBean = new HealthDataBean();
                            healthDataBean.setUploadType(value[3]);//1-心率，2-血氧，3-血压，4-体温
                            // The three two-byte counters at offsets 4 to 9 are read only when the
                            // payload is longer than 3 bytes; shorter uploads leave them at their
                            // defaults.
                            if (ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 1, 3)) > 3) {
                                byte[] AllUploadNumberByte = new byte[]{value[4], value[5]};
                                healthDataBean.setAllUploadNumber(ByteDataConvertUtil.bytesToInt(AllUploadNumberByte));
                                byte[] uploadDisplacementByte = new byte[]{value[6], value[7]};
                                healthDataBean.setUploadDisplacement(ByteDataConvertUtil.bytesToInt(uploadDisplacementByte));
                                byte[] uploadNumberByte = new byte[]{value[8], value[9]};
                                healthDataBean.setUploadNumber(ByteDataConvertUtil.bytesToInt(uploadNumberByte));
                            }

                            // The buffer is emptied again here, so only the multi-packet branch
                            // below keeps this first packet, and hanlderHistory adds the packets
                            // that follow.
                            listHealthdatas.clear();
                            Log.d("ttr5d", "(ByteDataConvertUtil.bytesToInt(lengthByte) + 4):" + (ByteDataConvertUtil.bytesToInt(lengthByte) + 4));
                            // Above 20 bytes the response is incomplete and flag moves to
                            // FLAG_GET_HEALTHDATA_HISTORY. Completion is then decided by counting
                            // packets against dataIndex.
                            if (ByteDataConvertUtil.bytesToInt(lengthByte) + 4 > 20) {
                                // 代表有多包健康数据数据
                                flag = FLAG_GET_HEALTHDATA_HISTORY;
                                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_HEALTH_DATA;
                                result.tagId = "FLAG_SET_GET_HEALTHDATA_" + id;
                                id++;
                                result.isComplete = false;
                                listHealthdatas.add(value);
                            } else {
                                flag = FLAT_NORMAL_DATA;
                                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_HEALTH_DATA;
                                result.tagId = "FLAG_SET_GET_HEALTHDATA_" + id;
                                id++;
                                result.hasNext = false;
                                result.isComplete = true;
                                Log.d("ttr5d", "lenghHealthData:" + lenghHealthData);
                                // A single packet is decoded only for a total of 18 bytes, which
                                // is exactly one 7-byte record after the 10-byte header and before
                                // the trailing byte. Other single-packet sizes apart from 7 leave
                                // result.data as it was before.
                                if (lenghHealthData == 7)//无数据返回时会是这个数
                                {
                                    healthDataBean.setList(null);
                                    result.data = healthDataBean;
                                } else if (lenghHealthData == 18) {
                                    listHealthdatas.clear();
                                    listHealthdatas.add(value);
                                    result.data = handlerHealthData(listHealthdatas);
                                    result.hasNext = false;
                                    result.isComplete = true;
                                }

                            }
                        }
                        break;
                    // Same framing as health data. A payload length of 2 is the reply to a
                    // set-parameter write. Longer payloads are collected in listHealthdatas, and
                    // handlerHealthData2 strips the header and trailing byte. Beyond 20 bytes the
                    // FLAT_GET_DEVICE_UID_PAREMS state collects the rest.
                    case FLAG_GET_UID:
                        // 获取设备uid参数
                        lengthByte = new byte[]{value[1], value[2]};
                        if (ByteDataConvertUtil.bytesToInt(lengthByte) == 2) {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_DEVICE_PARAMETER;
                            result.tagId = "FLAG_GET_UID_" + id;
                            result.isComplete = true;
                            result.hasNext = false;
                            result.data = "设置设备uid参数成功";
                        } else {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_DEVICE_PARAMETER;
                            result.tagId = "FLAG_GET_UID_" + id;
                            lenghHealthData = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 1, 3)) + 4;
                            if (lenghHealthData > 20) {
                                if (lenghHealthData % 20 == 0) {
                                    dataIndex = lenghHealthData / 20;
                                } else {
                                    dataIndex = lenghHealthData / 20 + 1;
                                }
                            }
                            if (ByteDataConvertUtil.bytesToInt(lengthByte) + 4 > 20) {
                                // 代表有多包flat_device_uid_parems数据
                                Log.d("ttr5d", "代表有多包uid参数数据");
                                flag = FLAT_GET_DEVICE_UID_PAREMS;
                                id++;
                                result.isComplete = false;
                                result.data = null;
                                listHealthdatas.clear();
                                listHealthdatas.add(value);
                            } else {
                                id++;
                                result.isComplete = true;
                                listHealthdatas.clear();
                                listHealthdatas.add(value);
                                if(mListenerList !=null &&mListenerList.size()>0){
                                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                                }else{
                                    Log.d("ttrte7", "没有code的所有清除队列");
                                    BluetoothLe.getDefault().clearQueue();
                                    BluetoothLe.getDefault().cancelAllTag();
                                }
                                result.data = handlerHealthData2(listHealthdatas);
                            }
                        }
                        break;
                    // Only a reply with value[1] 1 and value[3] 0 sets a success string; any other
                    // reply leaves data as it was from earlier packets.
                    case FLAG_SET_WEATHER:
                        //设置天气
                        result.isComplete = true;
                        result.hasNext = false;
                        result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_WEATHER;
                        if (value[1] == 0X01 && value[3] == 0X00) {
                            result.data = "设置成功";
                        }
                        break;
                    // The battery level comes from handlerPower, capped at 100. The response is
                    // complete after one packet.
                    case FLAT_START_GET_POWER:
                        // 获取电量
                        result.tagId = "FLAT_START_GET_POWER_" + id;
                        id++;
                        isSetUid = false;
                        result.isComplete = true;
                        if(mListenerList !=null &&mListenerList.size()>0){
                            result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                            Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                        }else{
                            Log.d("ttrte7", "没有code的所有清除队列");
                            BluetoothLe.getDefault().clearQueue();
                            BluetoothLe.getDefault().cancelAllTag();
                        }
                        result.data = handlerPower(value);
                        break;
                    // A device-control reply completes with true, and its code is taken straight
                    // from the first pending listener.
                    case FLAT_DEVICE_CONTROL:
                        //设置设备控制
                        result.tagId = "FLAT_DEVICE_CONTROL_" + id;
                        id++;
                        result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                        result.hasNext = false;
                        result.isComplete = true;
                        result.data = true;
                        break;
                    // The fixed sensor code is kept only when no listener is waiting.
                    // handlerSensorData then replaces the result object.
                    case FLAT_START_GET_SENSORDATA:
                        result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_SENSORDATA;
                        result.tagId = "FLAT_START_GET_SENSORDATA_" + id;
                        id++;
                        isSetUid = false;
                        if(mListenerList !=null &&mListenerList.size()>0){
                            result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                            Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                        }else{
                            Log.d("ttrte7", "没有code的所有清除队列");
                            BluetoothLe.getDefault().clearQueue();
                            BluetoothLe.getDefault().cancelAllTag();
                        }
                        if(mListenerList !=null &&mListenerList.size()>0){
                            result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                            Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                        }else{
                            Log.d("ttrte7", "没有code的所有清除队列");
                            BluetoothLe.getDefault().clearQueue();
                            BluetoothLe.getDefault().cancelAllTag();
                        }

                        result = handlerSensorData(value);
                        break;
                    // value[3] selects the sub-command: 0 is the current temperature, 1 a history
                    // read (value[1] equal to 2 means no more data), 6 a live test, 5 the warning
                    // value, 7 or 8 a set-days reply, and 3 or 4 a clear reply. Other values only
                    // change tagId and code.
                    case FLAT_START_GET_TEMP:
                        Log.d("ttr3d", "获取体温:" + (int) value[3]);
                        result.tagId = "FLAT_START_GET_TEMP_" + id;
                        id++;
                        isSetUid = false;
                        result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP;
                        if (value[3] == 0) {
                            flag = FLAT_NORMAL_DATA;
                            result = tempDataHandler.getCurrentTemp(value);
                            Log.d("ttr3d", "获取体温_result:");
                        } else if (value[3] == 1) {
                            // 全部数据
                            if (value[1] == 2) {
                                result.isComplete = true;
                                result.data = null;
                                result.hasNext = false;
                                flag = FLAT_NORMAL_DATA;
                            } else {
                                if(mListenerList !=null &&mListenerList.size()>0){
                                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                                }else{
                                    Log.d("ttrte7", "没有code的所有清除队列");
                                    BluetoothLe.getDefault().clearQueue();
                                    BluetoothLe.getDefault().cancelAllTag();
                                }
                                // handleHistoryTemp stores the first packet in tempDataHandler and
                                // moves flag to FLAT_HISTORY_TEMP. Later packets go to
                                // tempDataHandler.receiverHistory.
                                result = handleHistoryTemp(value);
                            }
                        } else if (value[3] == 6) {
                            // 实时温度测试
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result = tempDataHandler.handTempTest(value);
                        } else if (value[3] == 5) {
                            // 体温预警值
                            if(mListenerList !=null &&mListenerList.size()>0){
                                result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                            }else{
                                Log.d("ttrte7", "没有code的所有清除队列");
                                BluetoothLe.getDefault().clearQueue();
                                BluetoothLe.getDefault().cancelAllTag();
                            }
                            result = tempDataHandler.handTempWaring(value);
                        } else if (value[3] == 7 || value[3] == 8) {
                            // 设置体温预警天数
                            result.isComplete = true;
                            result.data = true;
                            result.hasNext = false;
                            flag = FLAT_NORMAL_DATA;
                        } else if (value[3] == 4 || value[3] == 3) {

                            // 清除历史数据
                            result.isComplete = true;
                            result.data = true;
                            result.hasNext = false;
                            flag = FLAT_NORMAL_DATA;
                        }
                        break;
                    // value[3] equal to 0 is dial-info data. When the declared length plus 4
                    // framing bytes exceeds 20, dialInfoDataHandler collects the further packets
                    // in the FLAT_DIAL_INFO state. Otherwise the single packet is decoded at once.
                    // The values 1 and 4 are set and delete replies, and any other value is
                    // reported under the dial-center code.
                    case FLAT_GET_DIAL_INFO:
                        //获取表盘信息
                        result.tagId = "FLAT_GET_DIAL_INFO_" + id;
                        id++;
                        isSetUid = false;
                        result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_DIAL_INFO;
                        if (value[3] == 0x00) {
                            if ((ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 1, 3)) + 4 > 20)) {
                                dialInfoDataHandler.initData(value);
                                result.hasNext = true;
                                result.isComplete = false;
                                flag = FLAT_DIAL_INFO;
                            } else {
                                List<byte[]> listData = new ArrayList<>();
                                listData.add(value);
                                if(mListenerList !=null &&mListenerList.size()>0){
                                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                                }else{
                                    Log.d("ttrte7", "没有code的所有清除队列");
                                    BluetoothLe.getDefault().clearQueue();
                                    BluetoothLe.getDefault().cancelAllTag();
                                }
                                // A one-item list lets the single packet go through the same
                                // list-based decoder that handles multi-packet input.
                                result = dialInfoDataHandler.handlerAlarmData(listData);
                            }
                        } else if (value[3] == 0x01) {
                            result.isComplete = true;
                            flag = FLAT_NORMAL_DATA;
                            result.data = true;
                            result.hasNext = false;
                            //设置响应
                        } else if (value[3] == 0x04) {
                            result.isComplete = true;
                            flag = FLAT_NORMAL_DATA;
                            result.data = true;
                            result.hasNext = false;
                            //删除响应
                        } else {
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_DAIL_CENTER_P;
                            result.isComplete = true;
                            flag = FLAT_NORMAL_DATA;
                            result.data = true;
                            result.hasNext = false;
                        }
                        break;
                    // A contact reply clears BleManager.startExecutor. Data is set only when bytes
                    // 1 to 3 are 0x01, 0x00 and 0x00; otherwise data keeps its earlier value.
                    case FLAT_SET_CONTACT:
                        //联系人返回
                        BleManager.startExecutor = false;
                        result.isComplete = true;
                        result.hasNext = false;
                        if (value[1] == 0x01 && value[2] == 0x00 && value[3] == 0x00) {
                            result.data = "设置成功";
                        }
                        break;

                    // value[3] equal to 1 starts a drink-water read collected by
                    // drinkWaterDataHandler in the FLAT_DRINK_WATER state. Any other value is a
                    // set reply, which also clears BleManager.startExecutor.
                    case FLAT_START_GET_DRINKWATER:
                        // 获取喝水提醒
                        result.tagId = "FLAT_START_GET_DRINKWATER_" + id;
                        id++;
                        isSetUid = false;
                        if (value[3] == 1) {
                            drinkWaterDataHandler.initData(value);
                            flag = FLAT_DRINK_WATER;
                            result.isComplete = false;
                            result.hasNext = true;
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_DRINK_WATER_WARM;

                        } else {
                            result.isComplete = true;
                            BleManager.startExecutor = false;
                            result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SET_DRINK_WATER_WARM;
                            flag = FLAT_NORMAL_DATA;
                            result.data = null;
                            result.hasNext = false;
                        }
                        break;
                    // An unknown command byte reaches hanlderHistory while flag is still normal.
                    // No case there matches, so nextRequest returns a new, complete and empty
                    // result.
                    default:
                        result = hanlderHistory(value);
                        break;
                }

                // This runs after every command case. Whenever a listener is waiting, its tag
                // replaces any bluetooth_code a case assigned, so the fixed codes above take
                // effect only when the list is empty. An empty list clears the BluetoothLe queue
                // and its tags, possibly again after a case already did.
                if(mListenerList !=null &&mListenerList.size()>0){
                    Log.d("ttrte6", "flag_start != FLAG_SEND_MESSAGE)");
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte8", "result.bluetooth_code:" + result.bluetooth_code);
                    for (int i = 0; i < mListenerList.size(); i++) {
                        Log.d("ttrte8", "mListenerList:" + mListenerList.get(i).getTag());
                    }
                }else{
                    Log.d("ttrte8", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
            } else {
                // In a continuation state the first byte is not read as a command; the whole
                // packet is data for the transfer in progress.
                result = hanlderHistory(value);
            }

        }

        // This is often the same object returned by the previous call. A caller that keeps it sees
        // it change when the next packet is handled, unless cleanResult is called in between.
        return result;
    }

    /**
     * Strips the 4-byte header and the last byte. A length of 5 or less, or null, gives an empty
     * array. For a 10-byte input, the result has 5 bytes: bytes 4 to 8 are copied to 0 to 4.
     */
    public static byte[] removeElements(byte[] byteArray) {
        if (byteArray == null || byteArray.length <= 5) {
            return new byte[0];
        }

        int newLength = byteArray.length - 5;
        byte[] resultArray = new byte[newLength];

        // 跳过前4个字节拷贝到新数组中
        System.arraycopy(byteArray, 4, resultArray, 0, newLength);

        return resultArray;
    }


    /**
     * 拼接两个byte数组
     *
     * @param byteArray1      第一个数组
     * @param byteArray2      第二个数组
     * @param availableLength 第二个数组要拷贝的长度
     * @return 拼接后的数组
     */
    public static byte[] subPackage(final byte[] byteArray1, final byte[] byteArray2, int availableLength) {
        // 检查输入参数有效性
        if (byteArray1 == null && byteArray2 == null) {
            // Both inputs null is the only case that returns null; the other cases always return a
            // new array.
            return null;
        }
        byte[] result = null;
        // With no first array, the first availableLength bytes of byteArray2 are copied. arraycopy
        // throws if availableLength is larger than byteArray2.length.
        if (byteArray1 == null) {
            result = new byte[availableLength];
            System.arraycopy(byteArray2, 0, result, 0, availableLength);
            return result;
        }

        // With no second array, availableLength is ignored and a full copy of byteArray1 is
        // returned.
        if (byteArray2 == null) {
            result = new byte[byteArray1.length];
            System.arraycopy(byteArray1, 0, result, 0, byteArray1.length);
            return result;
        }
        // 创建一个新的字节数组来保存拼接结果
        result = new byte[byteArray1.length + availableLength];
        // 复制第一个字节数组的内容到新数组中
        System.arraycopy(byteArray1, 0, result, 0, byteArray1.length);
        // 复制第二个字节数组的内容到新数组中
        System.arraycopy(byteArray2, 0, result, byteArray1.length, availableLength);
        return result;
    }


    /**
     * Fixed offsets: single bytes at 4 to 7 fill the heart-rate, Fz, Ss and oxygen fields, bytes 8
     * to 11 form the step count, and bytes 12 to 13 the temperature. The packet must be at least
     * 14 bytes long, and the result is always complete.
     */
    private HandlerBleDataResult handlerSensorData(byte[] value) {
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        handlerBleDataResult.isComplete = true;
        handlerBleDataResult.hasNext = false;
        SenSorData senSorData = new SenSorData();
        senSorData.setSenesorHr(ByteDataConvertUtil.Byte2Int(value[4]));
        senSorData.setSenesorFz(ByteDataConvertUtil.Byte2Int(value[5]));
        senSorData.setSenesorSs(ByteDataConvertUtil.Byte2Int(value[6]));
        senSorData.setSenesorOxygen(ByteDataConvertUtil.Byte2Int(value[7]));

        senSorData.setSenesorSteps(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 8, 12)));
        senSorData.setSenesorTemp(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 12, 14)));
        handlerBleDataResult.data = senSorData;
        return handlerBleDataResult;
    }


    /**
     * Passes the first history packet to tempDataHandler before flag changes, so the decoder has
     * its header when the following packets arrive through hanlderHistory.
     */
    private HandlerBleDataResult handleHistoryTemp(byte[] value) {
        tempDataHandler.init(value);
        flag = FLAT_HISTORY_TEMP;

        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        handlerBleDataResult.isComplete = false;
        handlerBleDataResult.hasNext = false;
        return handlerBleDataResult;
    }

    /**
     * Created by the first packet of a health-data upload with its type and counters.
     * handlerHealthData fills its record list when the last packet arrives, so the start packet
     * must come before any packets that complete the upload.
     */
    private HealthDataBean healthDataBean;

    /**
     * Total byte size of the current health or UID transfer: the declared payload length plus 4
     * framing bytes. handlerHealthData also uses it to find where the records end.
     */
    public int lenghHealthData;
    /**
     * Number of 20-byte packets expected for the current health or UID transfer, counting the
     * first one. Collection ends when listHealthdatas reaches this size.
     */
    public int dataIndex;


    /**
     * Dispatches a packet by the current flag. Most cases write tagId on the shared result and
     * then replace result with the sub-decoder's return value, so the returned object carries what
     * the sub-decoder set plus the code from the final listener check. The step, activity, alarm,
     * temperature, ECG, drink and dial cases do not change flag here, so packets keep going to the
     * same sub-decoder until flag is changed elsewhere or init is called.
     */
    private HandlerBleDataResult hanlderHistory(byte[] value) {
        if (result == null) {
            result = new HandlerBleDataResult();
        }
        switch (flag) {
            case FLAT_HISOTY_STEP:
                Log.d("ttrtr5", "历史:" + ByteDataConvertUtil.bytesToHexString(value));
                result.tagId = "FLAT_HISOTY_STEP_" + id;
                id++;
                if(mListenerList !=null &&mListenerList.size()>0){
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                }else{
                    Log.d("ttrte7", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
                result = healthDataHandler.receiverHistory(value);
                break;
            case FLAT_HISTORY_HEART_RATE:
                result.tagId = "FLAT_HISTORY_HEART_RATE_" + id;
                id++;
                // The heart-rate decoder's result is used only when it carries data. Otherwise the
                // shared result is returned with just a new tagId and whatever fields were left
                // from earlier packets.
                HandlerBleDataResult result2 = healthHrDataHandler.receiverHistory(value);
                if (result2.data != null) {
                    result = result2;
                }
                break;
            case FLAT_HISTORY_ACTIVITY:
                result.tagId = "FLAT_HISTORY_ACTIVITY_" + id;
                id++;
                if(mListenerList !=null &&mListenerList.size()>0){
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                }else{
                    Log.d("ttrte7", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
                result = activityDataHandler.receiverHistory(value);
                break;
            case FLAT_ALARM:
                result.tagId = "FLAT_ALARM_" + id;
                id++;
                if(mListenerList !=null &&mListenerList.size()>0){
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                }else{
                    Log.d("ttrte7", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
                result = alarmDataHandler.receiverData(value);
                break;
            case FLAT_HISTORY_TEMP:
                result.tagId = "FLAT_HISTORY_TEMP_" + id;
                id++;
                if(mListenerList !=null &&mListenerList.size()>0){
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                }else{
                    Log.d("ttrte7", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
                result = tempDataHandler.receiverHistory(value);
                break;
            case FLAT_HISTORY_ECG:
                result.tagId = "FLAT_HISTORY_ECG_" + id;
                id++;
                if(mListenerList !=null &&mListenerList.size()>0){
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                }else{
                    Log.d("ttrte7", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
                result = ecgDataHandler.handler(value);
                break;

            case FLAT_DRINK_WATER:
                result.tagId = "FLAT_DRINK_WATER_" + id;
                id++;
                if(mListenerList !=null &&mListenerList.size()>0){
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                }else{
                    Log.d("ttrte7", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
                result = drinkWaterDataHandler.receiverData(value);
                break;
            case FLAT_DIAL_INFO:
                //接收表盘数据
                result.tagId = "FLAT_DIAL_INFO_" + id;
                id++;
                if(mListenerList !=null &&mListenerList.size()>0){
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                }else{
                    Log.d("ttrte7", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
                result = dialInfoDataHandler.receiverData(value);
                break;

            // Each packet is appended until the buffer size equals dataIndex. With dataIndex 3,
            // the start packet makes the size 1, the next makes 2 and returns a pending result,
            // and the third makes 3 and decodes all of them.
            case FLAG_GET_HEALTHDATA_HISTORY:
                result.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_HEALTH_DATA;
                result.tagId = "FLAG_SET_GET_HEALTHDATA_" + id;
                id++;
                listHealthdatas.add(value);
                Log.d("ttr5d", "listHealthdatas.size():" + listHealthdatas.size() + "    dataIndex:" + dataIndex);
                if (listHealthdatas.size() == dataIndex) {
                    if(mListenerList !=null &&mListenerList.size()>0){
                        result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                        Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                    }else{
                        Log.d("ttrte7", "没有code的所有清除队列");
                        BluetoothLe.getDefault().clearQueue();
                        BluetoothLe.getDefault().cancelAllTag();
                    }
                    result.data = handlerHealthData(listHealthdatas);
                    result.hasNext = false;
                    result.isComplete = true;
                    flag = FLAT_NORMAL_DATA;
                } else {
                    HandlerBleDataResult pendingHealthResult = new HandlerBleDataResult();
                    pendingHealthResult.hasNext = true;
                    pendingHealthResult.isComplete = false;
                    pendingHealthResult.data = null;
                    // The early return skips the listener check at the end, so pending results
                    // carry no bluetooth_code and the shared result stays as it was.
                    return pendingHealthResult;
                }
                break;


            // Works like the health-data collection but decodes with handlerHealthData2 and does
            // not increment id.
            case FLAT_GET_DEVICE_UID_PAREMS:
                result.tagId = "FLAT_GET_DEVICE_UID_PAREMS_" + id;
                listHealthdatas.add(value);
                Log.d("ttr5d", "listHealthdatas.size():" + listHealthdatas.size() + "    dataIndex:" + dataIndex);
                if (listHealthdatas.size() == dataIndex) {
                    Log.d("ttr5d", "表示全部数据加载完成");
                    if(mListenerList !=null &&mListenerList.size()>0){
                        result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                        Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                    }else{
                        Log.d("ttrte7", "没有code的所有清除队列");
                        BluetoothLe.getDefault().clearQueue();
                        BluetoothLe.getDefault().cancelAllTag();
                    }
                    result.data = handlerHealthData2(listHealthdatas);
                    result.hasNext = false;
                    result.isComplete = true;
                    flag = FLAT_NORMAL_DATA;
                } else {
                    Log.d("ttr5d", "表示数据还在加载中");
                    HandlerBleDataResult pendingUidResult = new HandlerBleDataResult();
                    pendingUidResult.hasNext = true;
                    pendingUidResult.isComplete = false;
                    pendingUidResult.data = null;
                    return pendingUidResult;
                }
                break;

            // The goal read in two packets always finishes on the second one: the first was stored
            // by the command case, and this one completes the pair for handlerTargeTwo.
            case FLAG_GET_TARGER_HISTORY:
                flag = FLAT_NORMAL_DATA;
                result.tagId = "FLAG_GET_TARGE_" + id;
                result.hasNext = false;
                result.isComplete = true;
                listHealthdatas.add(value);
                if(mListenerList !=null &&mListenerList.size()>0){
                    result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
                    Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
                }else{
                    Log.d("ttrte7", "没有code的所有清除队列");
                    BluetoothLe.getDefault().clearQueue();
                    BluetoothLe.getDefault().cancelAllTag();
                }
                result.data = handlerTargeTwo(listHealthdatas);
                break;
            // Used when flag matches no continuation state, including the normal state reached
            // from an unknown command byte. It also puts flag back to normal.
            default:
                result = nextRequest();
                break;
        }
        // As in handler, the tag of the first waiting listener sets the final bluetooth_code on
        // whichever object is returned; an empty list clears the BluetoothLe queue and its tags.
        if(mListenerList !=null &&mListenerList.size()>0){
            result.bluetooth_code = (BleSdkWrapper.BLUETOOTH_CODE) mListenerList.get(0).getTag();
            Log.d("ttrte7", "result.bluetooth_code:" + result.bluetooth_code);
        }else{
            Log.d("ttrte7", "没有code的所有清除队列");
            BluetoothLe.getDefault().clearQueue();
            BluetoothLe.getDefault().cancelAllTag();
        }
        return result;
    }

    private List<byte[]> listdatas = new ArrayList<>();
    /**
     * Shared packet buffer for health-data, UID-parameter and two-packet goal transfers. Each
     * transfer clears it in its command case before storing its first packet, so only one of these
     * transfers can be collected at a time.
     */
    private List<byte[]> listHealthdatas = new ArrayList<>();

    /**
     * Joins the packets at a 20-byte stride into an array sized 20 × (n − 1) plus the length of
     * the last packet. Packets of 20 and 9 bytes give 29 bytes, and removeElements then drops the
     * 4-byte header and the trailing byte, leaving 24. The outcome is also written to result.data.
     */
    private Object handlerHealthData2(List<byte[]> listHealthdatas) {

        byte[] value = new byte[20 * listHealthdatas.size()];
        for (int i = 0; i < listHealthdatas.size(); i++) {
            byte[] listHealthdata = listHealthdatas.get(i);
            System.arraycopy(listHealthdata, 0, value, i * 20, listHealthdata.length);
        }
        byte[] byte2 = new byte[20 * (listHealthdatas.size() - 1) + listHealthdatas.get(listHealthdatas.size() - 1).length];
        for (int i = 0; i < listHealthdatas.size(); i++) {
            byte[] listHealthdata = listHealthdatas.get(i);
            for (int j = 0; j < listHealthdata.length; j++) {
                byte2[j + i * 20] = listHealthdata[j];
            }
        }
        if (byte2.length > 4) {
            result.data = removeElements(byte2);
        } else {
            result.data = null;
        }

        return result.data;
    }

    /**
     * The packets are joined at a 20-byte stride. Records start at offset 10, after the 4 framing
     * bytes and the six counter bytes, and they end before the trailing byte, so the record bytes
     * number lenghHealthData − 11, limited to what was received.
     */
    private Object handlerHealthData(List<byte[]> listData) {
        byte[] value = new byte[20 * listData.size()];
        for (int i = 0; i < listData.size(); i++) {
            byte[] listHealthdata = listData.get(i);

            System.arraycopy(listHealthdata, 0, value, i * 20, listHealthdata.length);
        }

        // A total of 32 bytes over two packets gives min(21, 30) = 21 record bytes, which is three
        // records. Clamping at 0 keeps a short or empty upload from producing a negative array
        // size.
        int sumLength = Math.max(0, Math.min(lenghHealthData - 11, value.length - 10));

        byte[] byte2 = new byte[sumLength];
        List<HealthDataBean.HealthDataItem> listItem = new ArrayList<>();
        listItem.clear();
        System.arraycopy(value, 10, byte2, 0, sumLength);

        if (sumLength > 0) {
            // Each record is 7 bytes: a type byte, two value bytes and a four-byte UTC time. Any
            // trailing bytes fewer than 7 are ignored.
            for (int i = 0; i + 7 <= sumLength; i += 7)//10+7  17+7 24+7 31+7
            {
                HealthDataBean.HealthDataItem healthDataItem = new HealthDataBean.HealthDataItem();
                healthDataItem.setHealthDataType(byte2[i]);
                byte[] valueByte = new byte[2];
                valueByte[0] = byte2[i + 1];
                valueByte[1] = byte2[i + 2];

                // The upload type from value[3] of the start packet decides how the two value
                // bytes are read. Blood pressure and oxygen use single unsigned bytes, temperature
                // uses both bytes as one number, and types other than 1 to 4 get no health value
                // but still get their type and time.
                if (healthDataBean.getUploadType() == 3)//血压内容解析
                {
                    SystolicDiastolicItem mSystolicDiastolicItem = new SystolicDiastolicItem();
                    mSystolicDiastolicItem.setSystolic(ByteDataConvertUtil.Byte2Int(byte2[i + 1]));
                    mSystolicDiastolicItem.setDiastolic(ByteDataConvertUtil.Byte2Int(byte2[i + 2]));
                    healthDataItem.setHealthData(mSystolicDiastolicItem);
                } else if (healthDataBean.getUploadType() == 4)//体温
                {
                    TemperatureBean temperatureBean = new TemperatureBean();
                    temperatureBean.setTemperature(ByteDataConvertUtil.bytesToInt(valueByte));
                    healthDataItem.setHealthData(temperatureBean);
                } else if (healthDataBean.getUploadType() == 2)//血氧内容解析
                {
                    OxygenItem oxygenItem = new OxygenItem();
                    oxygenItem.setOxygenData(ByteDataConvertUtil.Byte2Int(byte2[i + 1]));
                    healthDataItem.setHealthData(oxygenItem);
                } else if (healthDataBean.getUploadType() == 1)//心率内容解析
                {
                    HealthHeartItem heartRateBean = new HealthHeartItem();
                    heartRateBean.setHeartData(ByteDataConvertUtil.Byte2Int(byte2[i + 1]));
                    healthDataItem.setHealthData(heartRateBean);//心率
                }

                byte[] byteUtc = new byte[4];
                byteUtc[0] = byte2[i + 3];
                byteUtc[1] = byte2[i + 4];
                byteUtc[2] = byte2[i + 5];
                byteUtc[3] = byte2[i + 6];
                healthDataItem.setUtc_time(ByteDataConvertUtil.bytesToInt(byteUtc));

                listItem.add(healthDataItem);
            }
        }
        healthDataBean.setList(listItem);
        return healthDataBean;
    }

    /**
     * Gives a new, complete result with no data and returns the decoder to the normal state, so
     * the next packet is read as a command again.
     */
    private HandlerBleDataResult nextRequest() {
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        handlerBleDataResult.isComplete = true;
        handlerBleDataResult.data = null;
        handlerBleDataResult.hasNext = false;
        flag = FLAT_NORMAL_DATA;
        handlerBleDataResult.tagId = "FLAT_NORMAL_DATA_" + id;
        id++;
        return handlerBleDataResult;
    }

    /**
     * Reads single signed bytes at offsets 3 to 13 with no conversion, so the packet must be at
     * least 14 bytes long. Byte 3 is stored in screenLight and byte 4 in screenTime.
     */
    private DeviceState handlerDeviceState(byte[] value) {
        DeviceState deviceState = new DeviceState();
        byte lightTimes = value[3];
        byte lightMode = value[4];
        byte theme = value[5];
        byte language = value[6];
        byte unit = value[7];
        byte timeFormat = value[8];
        byte upHand = value[9];
        byte music = value[10];
        byte notice = value[11];
        byte habbit = value[12];
        byte temp_unit = value[13];
        deviceState.screenLight = lightTimes;
        deviceState.screenTime = lightMode;
        deviceState.theme = theme;
        deviceState.language = language;
        deviceState.unit = unit;
        deviceState.timeFormat = timeFormat;
        deviceState.upHander = upHand;
        deviceState.isMusic = music;
        deviceState.isNotice = notice;
        deviceState.handHabits = habbit;
        deviceState.tempUnit = temp_unit;
        return deviceState;
    }

    /**
     * Takes value[3] as a signed byte and caps it at 100: 0x64 gives 100 and 0x70 (112) also gives
     * 100. Bytes of 0x80 and above become negative and are not capped.
     */
    private int handlerPower(byte[] value) {
        byte[] buff = Arrays.copyOfRange(value, 3, value.length);
        int power = buff[0];
        power = Math.min(power, 100);
        return power;
    }

    /**
     * Begins an alarm-list transfer: alarmDataHandler keeps the first packet, and flag routes
     * later packets to its receiverData until the list is done.
     */
    private HandlerBleDataResult handlerAlarm(byte[] value) {
        alarmDataHandler.initData(value);
        flag = FLAT_ALARM;
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        handlerBleDataResult.isComplete = false;
        handlerBleDataResult.hasNext = true;
        return handlerBleDataResult;
    }

    /**
     * Gender is at byte 3 and age at byte 4, each unsigned. Height and weight are two-byte values
     * at bytes 5 to 6 and 7 to 8.
     */
    private UserBean handlerUserInfo(byte[] value) {
        UserBean userBean = new UserBean();
        userBean.setAge(ByteDataConvertUtil.Byte2Int(value[4]));
        userBean.setGender(ByteDataConvertUtil.Byte2Int(value[3]));
        userBean.setHeight(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 5, 7)));
        userBean.setWeight(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 7, 9)));
        return userBean;
    }


    /**
     * Single-packet goal format; used when the device is not a Q32 and get_target is 0.
     */
    private Goal handlerTarge(byte[] value) {
        return targeDataHandler.handlerTargeData(value);
    }

    /**
     * Joins the two stored goal packets at a 20-byte stride without removing any header, so
     * packets of 20 and 12 bytes reach handlerTargeDataTwo as one 32-byte array.
     */
    private Goal handlerTargeTwo(final List<byte[]> listHealthdatas) {
        byte[] value = new byte[20 * listHealthdatas.size()];

        for (int i = 0; i < listHealthdatas.size(); i++) {
            byte[] listHealthdata = listHealthdatas.get(i);
            System.arraycopy(listHealthdata, 0, value, i * 20, listHealthdata.length);
        }
        byte[] byte2 = new byte[20 * (listHealthdatas.size() - 1) + listHealthdatas.get(listHealthdatas.size() - 1).length];
        for (int i = 0; i < listHealthdatas.size(); i++) {
            byte[] listHealthdata = listHealthdatas.get(i);
            for (int j = 0; j < listHealthdata.length; j++) {
                byte2[j + i * 20] = listHealthdata[j];
            }
        }

        return targeDataHandler.handlerTargeDataTwo(byte2);
    }


    /**
     * Chooses which goal format a FLAG_GET_TARGE reply is decoded as: 0 for the first and 1 for
     * the second. It is set from listener tags at the start of handler and starts at 0.
     */
    private int get_target;

    /**
     * Three do-not-disturb periods of 5 bytes each, starting at offsets 3, 8 and 13. Bit 0 of the
     * first byte of each period is its switch. Byte 18 is the overall switch.
     */
    private HandlerBleDataResult handlerSleep(byte[] value) {
        // This local object hides the shared field, so parsing leaves the shared result alone
        // until the caller assigns the return value to it.
        HandlerBleDataResult result = new HandlerBleDataResult();
        List<SleepBean> list = new ArrayList<>();

        SleepBean sleep1 = new SleepBean();
        boolean isUse = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(value[3]))[0] == 1;
        sleep1.setSwitch(isUse);
        sleep1.setStartHour(ByteDataConvertUtil.Byte2Int(value[4]));
        sleep1.setStartMin(ByteDataConvertUtil.Byte2Int(value[5]));
        sleep1.setEndHour(ByteDataConvertUtil.Byte2Int(value[6]));
        sleep1.setEndMin(ByteDataConvertUtil.Byte2Int(value[7]));

        SleepBean sleep2 = new SleepBean();
        boolean isUse2 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(value[8]))[0] == 1;
        sleep2.setSwitch(isUse2);
        sleep2.setStartHour(ByteDataConvertUtil.Byte2Int(value[9]));
        sleep2.setStartMin(ByteDataConvertUtil.Byte2Int(value[10]));
        sleep2.setEndHour(ByteDataConvertUtil.Byte2Int(value[11]));
        sleep2.setEndMin(ByteDataConvertUtil.Byte2Int(value[12]));

        SleepBean sleep3 = new SleepBean();
        boolean isUse3 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(value[13]))[0] == 1;
        sleep3.setSwitch(isUse3);
        sleep3.setStartHour(ByteDataConvertUtil.Byte2Int(value[14]));
        sleep3.setStartMin(ByteDataConvertUtil.Byte2Int(value[15]));
        sleep3.setEndHour(ByteDataConvertUtil.Byte2Int(value[16]));
        sleep3.setEndMin(ByteDataConvertUtil.Byte2Int(value[17]));

        boolean isOpen = ByteDataConvertUtil.Byte2Int(value[18]) == 1;
        list.add(sleep1);
        list.add(sleep2);
        list.add(sleep3);
        SleepBeans sleepBeans = new SleepBeans();
        sleepBeans.setSleepBeans(list);
        sleepBeans.setSwitch(isOpen);
        result.data = sleepBeans;
        result.isComplete = true;
        result.hasNext = false;
        return result;
    }


    /**
     * Delegates the whole packet; noticeDataHandler decides which bytes it reads.
     */
    private AppNotice handlerNotice(byte[] value) {
        return noticeDataHandler.handlerNoticeData(value);
    }


    /**
     * Needs at least 19 bytes. The product name is bytes 3 to 10 read with the platform default
     * charset. The version is byte 11, a dot, and byte 12 padded to two digits, so 1 and 5 give
     * "1.05". The address is bytes 13 to 18 as upper-case hex pairs joined by colons.
     */
    private BLEDevice handlerDeviceInfo(byte[] value) {
        BLEDevice device = null;
        String product = new String(Arrays.copyOfRange(value, 3, 11));
        byte[] versionBytes = Arrays.copyOfRange(value, 11, 13);
        //软件版本
        StringBuilder sb = new StringBuilder();
        sb.append(versionBytes[0] & 0xff).append(".");
        if ((versionBytes[1] & 0xff) < 10) {
            sb.append("0");
        }
        sb.append(versionBytes[1] & 0xff);


        StringBuilder sb2 = new StringBuilder();
        byte[] addressArray = Arrays.copyOfRange(value, 13, 19);
        for (byte b : addressArray) {
            int intValue = b & 0xFF;
            // Padding single hex digits keeps each address octet two characters wide, so 0x0A
            // becomes "0A" rather than "A".
            if (intValue < 0x10) { // 0x10 is 16 in decimal
                sb2.append("0");
            }
            String s = Integer.toHexString(intValue).toUpperCase();
            sb2.append(s);
            sb2.append(":");
        }
        // Removes the colon added after the last octet, so six octets give 17 characters.
        sb2.deleteCharAt(sb2.length() - 1);


        device = new BLEDevice();
        device.mDeviceAddress = sb2.toString();
        device.mDeviceProduct = product;
        device.mDeviceVersion = sb.toString();

        return device;
    }

    /**
     * Reads seven consecutive two-byte values from offset 4 to 17, so the packet must be at least
     * 18 bytes long. They are stored in a map keyed 0 to 6 so callers can look each one up by its
     * index constant.
     */
    private HandlerBleDataResult handlerMettInfo(byte[] value) {
        HandlerBleDataResult data = new HandlerBleDataResult();
        Map<Integer, Object> map = new HashMap<>();
        final int L1 = 0;//收缩血压   低质量
        final int L2 = 1;//舒张血压   低质量
        final int L3 = 2;//收缩血压   高质量
        final int L4 = 3;//舒张血压   高质量
        final int L5 = 4;//血红蛋白
        final int L6 = 5;//血氧
        final int L7 = 6;//血糖
        int lowBloodPressureSystolic = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 4, 6));
        int lowBloodPressureDiastolic = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 6, 8));
        map.put(L1, lowBloodPressureSystolic);
        map.put(L2, lowBloodPressureDiastolic);

        int highBloodPressureSystolic = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 8, 10));
        int highBloodPressureDiastolic = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 10, 12));
        map.put(L3, highBloodPressureSystolic);
        map.put(L4, highBloodPressureDiastolic);

        int hemoglobin = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 12, 14));
        int bloodOxygen = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 14, 16));
        map.put(L5, hemoglobin);
        map.put(L6, bloodOxygen);

        int bloodGlucose = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(value, 16, 18));
        map.put(L7, bloodGlucose);

        data.data = map;
        data.isComplete = true;
        data.hasNext = false;
        return data;
    }

}
