/*
 * Reassembles one history activity record from a run of BLE packets and decodes it into a
 * HealthActivity. receiverHistory switches BaseDataHandler.flag to history mode and buffers each
 * packet in itemDatas, then handlerActivity sorts the packet by its leading bytes. A start packet
 * resets the buffer, a per-activity end packet has handlerData decode the buffer and append the
 * result to activitys, and a final end packet returns a copy of everything collected. The flag
 * goes back to normal only on the per-activity end packet.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ActivityItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 历史活动数据处理类
 */

public class ActivityDataHandler {

    /**
     * Matching uses only the first four bytes of end, the first five of endOne and all four of
     * startFlag; the remaining bytes play no part.
     */
    byte[] end = new byte[]{(byte)0xA3, 0x02, 0x00, 0x03, 0x00, (byte)0xCA};
    byte[] endOne = new byte[]{(byte)0xA3, 0x02, 0x00, 0x02, 0x00, 0x74};
    byte[] startFlag = new byte[]{(byte)0xA3, 0x1A, 0x00, 0x00};
    private int index;
    private List<byte[]> bytes = new ArrayList<>();
    private List<List<byte[]>> listArrayList = new ArrayList<>();
    private List<byte[]> activityDatas = new ArrayList<>();
    /**
     * Packets of the activity being received, in arrival order; handlerData lays them out in
     * 20-byte slots.
     */
    private List<byte[]> itemDatas = new ArrayList<>();

    /**
     * A start packet does not clear this list, so each decoded activity stays in it and is
     * returned again alongside later ones.
     */
    public List<HealthActivity> activitys = new ArrayList<>();
    private boolean isItem = false;
    private int receiveIndex;

    /**
     * A packet that matches none of the three prefixes returns a result with default fields:
     * isComplete and hasNext false, and data null.
     */
    public HandlerBleDataResult handlerActivity(byte[] data) {
        HandlerBleDataResult result = new HandlerBleDataResult();
        if (data[0] == end[0] && data[1] == end[1] &&
                data[2] == end[2] && data[3] == end[3]) {
            LogUtil.d("没有活动数据了..");
            result.isComplete = true;
            // The final end packet returns a copy, so later additions to activitys leave the
            // caller's list unchanged; data stays null when nothing was collected.
            List<HealthActivity> temp = new ArrayList<>();
            if (null != activitys && activitys.size() > 0) {
                temp.addAll(activitys);
                result.data = temp;
            }
            result.hasNext = false;
            return result;
        }
        if (data[0] == endOne[0] && data[1] == endOne[1] &&
                data[2] == endOne[2] && data[3] == endOne[3] && data[4] == endOne[4]){
            LogUtil.d("本次活动接收完毕");
            BaseDataHandler.flag = BaseDataHandler.FLAT_NORMAL_DATA;
            result.isComplete = true;
            result.hasNext = true;
            activitys.add(handlerData());
            result.data = activitys;
            return result;
        }
        if (data[0] == startFlag[0] && data[1] == startFlag[1] && data[2] == startFlag[2]
                && data[3] == startFlag[3]) {
            listArrayList.clear();
            bytes.clear();
            itemDatas.clear();
            index = 1;
            //接收包的序号
            receiveIndex = 1;
            result.isComplete = false;
            result.hasNext = true;
            itemDatas.add(data);
        }

        return result;
    }


    public HandlerBleDataResult receiverHistory(byte[] data) {
        HandlerBleDataResult result = new HandlerBleDataResult();
        BaseDataHandler.flag = BaseDataHandler.FLAT_HISTORY_ACTIVITY; //开始接收具体的活动数据数据
        // The packet is buffered before it is sorted, so the terminating packet is already in
        // itemDatas when handlerData runs. A start packet is added here, then cleared and
        // re-added, so it ends up exactly once at the front.
        itemDatas.add(data);
        receiveIndex += 1;
        return handlerActivity(data);
    }

    public HealthActivity handlerData() {
        //总长度（字节长度）
        int dataLength = itemDatas.size() * 20;
        // Each packet fills a fixed 20-byte slot at i * 20. A shorter packet leaves the rest of
        // its slot zero, and bytes past 20 are dropped, so three packets give a 60-byte buffer.
        byte[] realByte = new byte[dataLength];
        for (int i = 0; i < itemDatas.size(); i++) {
            byte[] temp = itemDatas.get(i);
            int copyLength = Math.min(temp.length, 20);
            for (int k = 0; k < copyLength; k++) {
                realByte[i * 20 + k] = temp[k];
            }
        }
        LogUtil.d("接收到的原始数据：" + ByteDataConvertUtil.bytesToHexString(realByte));

        //记录当前的日期、活动类型
        byte currentDateIndex = realByte[3];
        //活动类型
        byte activityType = realByte[4];
        //年，月日，时，分
        int year = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(realByte, 5, 7));
        int month = realByte[7];
        int day = realByte[8];
        int hour = realByte[9];
        int minute = realByte[10];
        //活动持续时间
        int activityDuringTime = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(realByte, 11, 13));
        //步数
        int activityStepCount = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(realByte, 13, 17));

        //平均心率
        int avgHeartRate = ByteDataConvertUtil.Byte2Int(realByte[17]);
        //平均配速
        int avgSpeedPerMinite = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(realByte, 18, 20));
        //热量
        int activityHotCount = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(realByte, 20, 24));
        //距离
        int distanceCount = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(realByte, 24, 28));
        //状态
        int status = realByte[28];
        HealthActivity healthActivity = new HealthActivity();
        healthActivity.setDurations(activityDuringTime);
        healthActivity.setStep(activityStepCount);
        healthActivity.setCalories(activityHotCount);
        healthActivity.setAvg_hr_value(avgHeartRate);
        healthActivity.setHour(hour);
        healthActivity.setMinute(minute);
        healthActivity.setSecond(0);
        // A pace value of 395 is written as 6'35".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(avgSpeedPerMinite / 60).append("'").append(avgSpeedPerMinite % 60).append("\"");
        healthActivity.setAvgSpeed(stringBuffer.toString());
        // Calendar months are zero-based, hence month - 1. Seconds and milliseconds are zeroed so
        // the timestamp falls exactly on the recorded minute.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        healthActivity.setYear(year);
        healthActivity.setMonth(month);
        healthActivity.setDay(day);
        healthActivity.setDate(calendar.getTimeInMillis());
        healthActivity.setType(activityType);

        healthActivity.setDistance(distanceCount);
        //超过两包时才有心率、步数明细
        if (dataLength > 40) {
            List<ActivityItem> itemList = new ArrayList<>();
            // Bytes 41-42 give the byte length of the detail run, which holds heart-rate/step
            // pairs starting at offset 44; the loop stops at whichever ends first, that length or
            // the buffer. With a length of 6 it reads pairs at 44 and 46 only, because at 48 the
            // test 50 < 50 fails.
            int hrData = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(realByte, 41, 43));
            for (int i = 44; i + 2 < 44 + hrData && i + 1 < realByte.length; i += 2) {
                int currentHeart = Integer.valueOf(realByte[i] & 0x000000FF);
                int currentCount = Integer.valueOf(realByte[i + 1] & 0x000000FF);
                ActivityItem activityItem = new ActivityItem();
                activityItem.hr = currentHeart;
                activityItem.step = currentCount;
                itemList.add(activityItem);
            }
            healthActivity.setHritems(itemList);
            return healthActivity;
        }
        return healthActivity;
    }

}
