/*
 * Decodes heart-rate, blood-pressure and blood-oxygen packets from a BLE device: a multi-packet
 * daily history, a single current reading, the configured alarm ranges and a baseline reading.
 * init and receiverHistory collect history packets: the first packet's length field fixes how many
 * 20-byte packets to wait for, and the full set is parsed into one item per sample slot. Each
 * single-packet method reads fixed byte offsets from one packet and returns at once with a result
 * marked complete.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DatumLine;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRate;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateInterval;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateIntervalGJ;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.DateUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HealthHrDataHandler {

    List<byte[]> datas = new ArrayList<>();
    int dataIndex = 0;

    public void init(byte[] data) {
        datas.clear();
        // Header length plus 4, rounded up to whole 20-byte packets; a length field of 36 gives 40
        // bytes and 2 packets.
        int length = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, 1, 3)) + 4;
        if (length%20==0){
            dataIndex = length / 20;
        }else{
           dataIndex = length / 20 + 1;
        }

        datas.add(data);
        LogUtil.d("数据长度:" + length + ",dataIndex:" + dataIndex);
    }

    public HandlerBleDataResult receiverHistory(byte[] data) {
        datas.add(data);
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        // The buffer is not cleared after parsing, so the next transfer relies on init to clear
        // it; hasNext is reported true even when the transfer is complete.
        handlerBleDataResult.isComplete = datas.size() == dataIndex;

        if (datas.size() == dataIndex) {
            // 完整接收完毕
            handlerBleDataResult.data = handler(datas);
        }
        handlerBleDataResult.hasNext = true;
        return handlerBleDataResult;
    }

    public List<HealthHeartRateItem> handler(List<byte[]> datas) {
        return handlerHistory(datas);
    }

    public HealthHeartRate handlerCurrent(byte[] data) {
        LogUtil.d("获取当前心率数据");
        // Each value is one unsigned byte at bytes 4-7.
        int heartRave = data[4] & 0xFF; // 静息心率
        int fz = data[5] & 0xFF; // 舒张压
        int ss = data[6] & 0xFF; // 收缩压
        int bloodOxygen = data[7] & 0xFF; // 血氧

        int[] todayYearMonthDay = DateUtil.todayYearMonthDay();
        HealthHeartRate healthHeartRate = new HealthHeartRate();
        healthHeartRate.setDate(System.currentTimeMillis());
        healthHeartRate.setYear(todayYearMonthDay[0]);
        healthHeartRate.setMonth(todayYearMonthDay[1]);
        healthHeartRate.setDay(todayYearMonthDay[2]);
        // The larger pressure value is stored as systolic; bytes of 120 and 80 give ss 120 and fz
        // 80 in either order.
        if (ss > fz) {
            healthHeartRate.setSs(ss);
            healthHeartRate.setFz(fz);
        } else {
            healthHeartRate.setSs(fz);
            healthHeartRate.setFz(ss);
        }
        healthHeartRate.setOxygen(bloodOxygen);

        healthHeartRate.setSilentHeart(heartRave);

        return healthHeartRate;
    }

    private List<HealthHeartRateItem> handlerHistory(List<byte[]> datas) {
        BaseDataHandler.flag = BaseDataHandler.FLAT_NORMAL_DATA;
        byte[] src = datas.get(0);
        // Each packet takes 20 bytes of the buffer; with no try block here, an over-long packet or
        // a sample rate of 0 throws to the caller.
        int size = datas.size() * 20;
        byte[] dest = new byte[size];
        for (int i = 0; i < datas.size(); i++) {
            byte[] temp = datas.get(i);
            for (int j = 0; j < temp.length; j++) {
                dest[i * 20 + j] = temp[j];
            }
        }
        // 数据长度
        int length = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(src, 1, 3));
        // 数据类型
        byte dataType = src[3];
        // 年、月、日
        int year = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(src, 4, 6));
        byte month = src[6];
        byte day = src[7];
        // 采样周期
        byte samRate = src[8];

        LogUtil.d("***************心率血压解析数据 length:" + length + ",总条数:" + length / 20 + ",操作类型:" + dataType + ",年:" + year + ",月:" + month + ",日:" + day + ",周期:" + samRate + "********");

        HealthHeartRate healthHeartRate = new HealthHeartRate();
        healthHeartRate.setDate(DateUtil.getDate(year, month, day).getTime());
        healthHeartRate.setYear(year);
        healthHeartRate.setMonth(month);
        healthHeartRate.setDay(day);

        // 接收到的心率数据
        List<HealthHeartRateItem> initDataList = new ArrayList<>();
        // Samples in one day, for example 96 at a 15-minute rate.
        int minuteRate = 24 * 60 / samRate;
        int iIndex = 9;
        int hourIndex = 0;
        // Samples are four bytes each from byte 9: heart rate, two pressure values, then oxygen;
        // the loop stops at the end of the buffer or after a full day.
        while ((iIndex + 4) < size && hourIndex < minuteRate) {
            int heartRave = dest[iIndex] & 0xFF; // 静息心率
            int fz = dest[iIndex + 1] & 0xFF; // 舒张压
            int ss = dest[iIndex + 2] & 0xFF; // 收缩压
            int bloodOxygen = dest[iIndex + 3] & 0xFF; // 血氧
            iIndex += 4;

            HealthHeartRateItem healthHeartRateItem = new HealthHeartRateItem();
            healthHeartRateItem.setOffsetMinute(samRate);
            healthHeartRateItem.setHeartRaveValue(heartRave);
            // Every item carries the date built from the header's year, month and day.
            healthHeartRateItem.setDate(healthHeartRate.getDate());
            if (ss > fz) {
                healthHeartRateItem.setSs(ss);
                healthHeartRateItem.setFz(fz);
            } else {
                healthHeartRateItem.setSs(fz);
                healthHeartRateItem.setFz(ss);
            }
            healthHeartRateItem.setOxygen(bloodOxygen);
            healthHeartRateItem.setYear(year);
            healthHeartRateItem.setMonth(month);
            healthHeartRateItem.setDay(day);
            // With a 30-minute rate there are 2 slots per hour, so index 3 gives hour 1, minute
            // 30.
            healthHeartRateItem.setHour(hourIndex / (60 / samRate));
            healthHeartRateItem.setMinuter((hourIndex % (60 / samRate)) * samRate);

            healthHeartRate.setSilentHeart(heartRave);

            initDataList.add(healthHeartRateItem);
            hourIndex++;
        }
        LogUtil.d("***************心率血压解析数据完毕*********************");

        return initDataList;
    }

    public HandlerBleDataResult setHeartRong(byte[] data) {
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        // A reply to a range setting is a single packet, so the result is complete with nothing
        // following.
        handlerBleDataResult.isComplete = true;
        handlerBleDataResult.hasNext = false;

        // When byte 1 equals 0x0b, ranges for heart rate, both pressures and a minimum oxygen are
        // read, each enable flag being a byte equal to 1; otherwise only the custom-rate flag at
        // byte 4 and the maximum at byte 5 are read.
        if (data[1] == 0x0b) {
            HeartRateIntervalGJ heartRateIntervalGJ = new HeartRateIntervalGJ();
            heartRateIntervalGJ.setHrState(data[4] == 1);
            heartRateIntervalGJ.setMaxHr(ByteDataConvertUtil.Byte2Int(data[5]));
            heartRateIntervalGJ.setMinHr(ByteDataConvertUtil.Byte2Int(data[6]));
            heartRateIntervalGJ.setBloodPressState(data[7] == 1);
            heartRateIntervalGJ.setMaxFz(ByteDataConvertUtil.Byte2Int(data[8]));
            heartRateIntervalGJ.setMinFz(ByteDataConvertUtil.Byte2Int(data[9]));
            heartRateIntervalGJ.setMaxSs(ByteDataConvertUtil.Byte2Int(data[10]));
            heartRateIntervalGJ.setMinSs(ByteDataConvertUtil.Byte2Int(data[11]));
            heartRateIntervalGJ.setBloodOxygen(data[12]==1);
            heartRateIntervalGJ.setMinOxygen(ByteDataConvertUtil.Byte2Int(data[13]));
            handlerBleDataResult.data = heartRateIntervalGJ;
        } else {

            HeartRateInterval heartRateInterval = new HeartRateInterval();
            if (data[4] == 0x01) {
                heartRateInterval.isCustomHr = true;
            } else {
                heartRateInterval.isCustomHr = false;
            }
            heartRateInterval.maxHr = ByteDataConvertUtil.Byte2Int(data[5]);
            handlerBleDataResult.data = heartRateInterval;
        }
        return handlerBleDataResult;
    }

    public HandlerBleDataResult getDatumLine(byte[] data) {
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        handlerBleDataResult.isComplete = true;
        handlerBleDataResult.hasNext = false;
        DatumLine datumLine = new DatumLine();
        // Baseline values are one byte each at bytes 4-7, converted by Byte2Int.
        datumLine.setHeart(ByteDataConvertUtil.Byte2Int(data[4]));
        datumLine.setFz(ByteDataConvertUtil.Byte2Int(data[5]));
        datumLine.setSs(ByteDataConvertUtil.Byte2Int(data[6]));
        datumLine.setOxygen(ByteDataConvertUtil.Byte2Int(data[7]));
        handlerBleDataResult.data = datumLine;
        return handlerBleDataResult;
    }
}
