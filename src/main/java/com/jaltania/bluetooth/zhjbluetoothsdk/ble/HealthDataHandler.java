/*
 * Reassembles a multi-packet history transfer of step and sleep samples from a BLE device into
 * per-slot sport and sleep items, and also decodes a single packet of current totals. init takes
 * the first packet, reads the payload length from it and works out how many 20-byte packets to
 * expect. receiverHistory then collects each later packet and, once that count is reached, hands
 * the whole list to handlerHistory. The packet list, the expected count and the body values from
 * setConfig all live on one shared instance, so init must be called before receiverHistory for
 * every transfer.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSleepItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSport;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.DateUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HealthDataHandler {


    List<byte[]> datas = new ArrayList<>();
    int dataIndex = 0;
    private int age;
    private int height;
    private int weight;
    private int sex;

    private static HealthDataHandler healthDataHandler;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so all callers
     * share one packet buffer and one set of body values.
     */
    public static HealthDataHandler getInstance() {

        if (healthDataHandler == null) {
            healthDataHandler = new HealthDataHandler();
        }
        return healthDataHandler;
    }

    public void init(byte[] data) {
        datas.clear();
        // The two-byte length at bytes 1-2 plus 4 header bytes gives the total byte count; a
        // length field of 30 gives 34, which needs 2 packets because 34/20 is 1 with remainder 14.
        int length = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, 1, 3)) + 4;
        if (length%20==0){
            dataIndex = length / 20;
        }else{
            dataIndex = length / 20 + 1;
        }
        // The header packet counts as the first of the dataIndex packets.
        datas.add(data);
    }

    public HandlerBleDataResult receiverHistory(byte[] data) {
        datas.add(data);
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        // Completion is an exact match between collected packets and dataIndex; on a match the
        // buffer is parsed and cleared, otherwise the result only reports hasNext.
        handlerBleDataResult.isComplete = datas.size() == dataIndex;

        if (handlerBleDataResult.isComplete) {
            // 完整接收完毕
            handlerBleDataResult = (HandlerBleDataResult) handler(datas);
            datas.clear();
            return handlerBleDataResult;
        }
        handlerBleDataResult.hasNext = true;
        return handlerBleDataResult;
    }


    public HealthSport handlerCurrent(byte[] data) {
        byte cmd = data[3];
        // Totals are three four-byte fields at bytes 4-7, 8-11 and 12-15, stamped with the current
        // time and today's date rather than a date from the packet.
        int stepCount = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, 4, 8));
        int calory = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, 8, 12));
        int distance = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, 12, 16));
        HealthSport healthSport = new HealthSport();
        int[] todayYearMonthDay = DateUtil.todayYearMonthDay();
        healthSport.setTotalCalory(calory);
        healthSport.setTotalDistance(distance);
        healthSport.setTotalStepCount(stepCount);
        healthSport.setDate(System.currentTimeMillis());
        healthSport.setYear(todayYearMonthDay[0]);
        healthSport.setMonth(todayYearMonthDay[1]);
        healthSport.setDay(todayYearMonthDay[2]);
        return healthSport;
    }

    private Object handler(List<byte[]> datas) {
        return handlerHistory(datas);
    }

    /**
     * These body values feed the calorie formula in handlerHistory; until this is called all four
     * are 0, so sex is 0 and that formula runs with zero height, weight and age.
     */
    public void setConfig(int height, int weight, int age, int sex) {
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.sex = sex;
    }

    private HandlerBleDataResult handlerHistory(List<byte[]> datas) {
        // Sets the static flag in BaseDataHandler before parsing; that flag is shared with
        // BaseDataHandler.
        BaseDataHandler.flag = BaseDataHandler.FLAT_NORMAL_DATA;
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        List<HealthSportItem> healthSportItems = new ArrayList<>();
        try {
            byte[] src = datas.get(0);
            // 数据长度
            int length = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(src, 1, 3));
            // Each packet is copied into a buffer of 20 bytes per packet at offset i*20; a packet
            // longer than 20 bytes overflows it, and the catch below then returns an empty result.
            int size = datas.size() * 20;
            byte[] dest = new byte[size];
            for (int i = 0; i < datas.size(); i++) {
                byte[] temp = datas.get(i);
                for (int j = 0; j < temp.length; j++) {
                    dest[i * 20 + j] = temp[j];
                }
            }
            // 数据类型
            int dataType = dest[3];
            // 年、月、日
            int year = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(src, 4, 6));
            int month = src[6];
            int day = src[7];
            // 采样周期
            int sampleRate = src[8];
            int[] todayYearMonthDay = DateUtil.todayYearMonthDay();
            Date date = DateUtil.getDate(year, month, day);

            // 接收到的手表步数数据
            List<HealthSportItem> bleOriginalStepCountModels = new ArrayList<>();
            List<HealthSleepItem> healthSleepItems = new ArrayList<>();
            // Samples in one day; a 15-minute rate gives 96. A rate of 0 throws and lands in the
            // catch block, and the hour and minute split below expects a rate that divides 60.
            int minuteRate = 24 * 60 / sampleRate;
            int iIndex = 9;
            int index = 0;
            // Samples are two bytes each, starting at byte 9; the loop stops at the end of the
            // buffer or after a full day of samples.
            while (iIndex + 2 < size && index < minuteRate) {
                byte[] realData = Arrays.copyOfRange(dest, iIndex, iIndex + 2);
                // 计数类型 15表示睡眠，其余表示步数
                long parseLong = Long.parseLong(Integer.toBinaryString(Integer.parseInt(ByteDataConvertUtil.bytesToHexString2(new byte[]{realData[1], realData[0]}), 16)));
                String format = StringUtils.format("%016d", parseLong);
                int calType = Integer.parseInt(format.substring(0, 4), 2);

                int sportCount = Integer.parseInt(format.substring(4), 2);

                HealthSportItem healthSportItem = new HealthSportItem();
                healthSportItem.setYear(year);
                healthSportItem.setMonth(month);
                healthSportItem.setDay(day);
                healthSportItem.setDate(date.getTime());
                // With a 15-minute rate there are 4 slots per hour, so index 5 gives hour 1,
                // minute 15.
                healthSportItem.setHour(index / (60 / sampleRate));
                healthSportItem.setMinuter((index % (60 / sampleRate)) * sampleRate);

                HealthSleepItem healthSleepItem = new HealthSleepItem();
                healthSleepItem.setDate(date.getTime());
                healthSleepItem.setYear(year);
                healthSleepItem.setMonth(month);
                healthSleepItem.setDay(day);
                healthSleepItem.setHour(index / (60 / sampleRate));
                healthSleepItem.setMinuter((index % (60 / sampleRate)) * sampleRate);
                if (calType == 15) {
                    // 睡眠数据
                    int mType = Integer.parseInt(format.substring(4, 8), 2); // 睡眠类型，深睡 浅睡

                    healthSleepItem.setSleepStatus(mType);
                    healthSleepItem.setOffsetMinute(sampleRate);
                } else {
                    // With no stored user, a stride of 75 and a weight of 60 are used; a stored
                    // weight is divided by 10.
                    UserBean user = SPHelper.getUser();
                    int stepDistance = 0;
                    int allWeight = 0;
                    if (user == null) {
                        stepDistance = 75;
                        allWeight = 60;
                    } else {
                        stepDistance = user.getStepDistance();
                        allWeight = user.getWeight() / 10;
                    }
                    float distance = 0.0f;
                    float calory = 0.0f;
                    if (sex != -1) {
                        // Adds a share of the day's resting energy to a step term; for weight 60,
                        // height 170, age 30, sex 0 the BMR is 1517.5, times 1.15 over 96 slots
                        // about 18.18, and AEE for 100 steps is 3.51, so calory is 21 after the
                        // int cast.
                        double BMR = 10.0 * weight + 6.25 * height - 5 * age + (sex == 0 ? 5 : -161);
                        double AEE = (weight * 75 * sportCount * 0.78) / 100000;
                        calory = (int) (BMR * 1.15 / minuteRate + AEE);
                    } else {
                        // The stored user's weight and stride drive the calorie estimate only when
                        // sex is -1.
                        calory = (float) (allWeight * stepDistance * sportCount * 0.78 / 100000);
                    }

                    // Stride times steps over 100; a stride of 75 and 100 steps give 75.0.
                    distance = stepDistance * sportCount / 100f;

                    healthSportItem.setStepCount(sportCount);
                    healthSportItem.setCalory(calory);
                    healthSportItem.setDistance(distance);
                    healthSportItem.setStepCount(sportCount);
                }

                // A sport item and a sleep item are added for every slot, so both lists have the
                // same length, and in each slot only the item matching the type gets values.
                healthSportItems.add(healthSportItem);
                index++;
                iIndex = iIndex + 2;
                healthSleepItems.add(healthSleepItem);
            }
            LogUtil.d("****************步数睡眠解析完毕*************");

            handlerBleDataResult.data = healthSportItems;
            handlerBleDataResult.sleepItems = healthSleepItems;
            // Both flags are set only after the loop finishes; if anything above throws, the
            // returned result keeps its defaults and has no data.
            handlerBleDataResult.hasNext = true;
            handlerBleDataResult.isComplete = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return handlerBleDataResult;
    }
}
