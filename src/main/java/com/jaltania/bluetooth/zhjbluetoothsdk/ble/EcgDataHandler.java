/*
 * Decodes ECG packets, one handler call per packet. Packets starting with 0xA2 are control
 * messages told apart by byte 4: start, end, abnormal stop, close, or ignored. Every other packet
 * is a numbered sample packet that builds up a screen of voltages. In live mode each finished
 * screen is returned as EcgData; after setHistory(true), screens are only accumulated, and the
 * whole recording comes back as EcgHistoryData on the end packet.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.EcgData;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.EcgHistoryData;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 心电数据处理
 */

public class EcgDataHandler {


    private EcgHistoryData ecgHistoryData;
    private boolean isHistory = false;

    /**
     * This must be set before the start packet, since only a start packet seen in history mode
     * creates the EcgHistoryData that the end packet fills.
     */
    public void setHistory(boolean history) {
        isHistory = history;
    }

    public HandlerBleDataResult handler(byte[] packet) {
        HandlerBleDataResult result = new HandlerBleDataResult();
        // The start packet clears the accumulators and reads the measurement time from bytes 5-11:
        // a two-byte year, then month, day, hour, minute and second.
        if (packet[0] == (byte) 0xA2 && packet[2] == 0x00 && packet[4] == 0x00) {
            resultList.clear();
            hrList.clear();
            historyDataList.clear();
            int year = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(packet, 5, 7));
            int month = packet[7];
            int day = packet[8];
            int hour = packet[9];
            int minuter = packet[10];
            int second = packet[11];

            if (isHistory) {
                ecgHistoryData = new EcgHistoryData();
                ecgHistoryData.setYear(year);
                ecgHistoryData.setMonth(month);
                ecgHistoryData.setDay(day);
                ecgHistoryData.setHour(hour);
                ecgHistoryData.setMinuter(minuter);
                ecgHistoryData.setSecond(second);
            }
            measureCalendar.set(Calendar.YEAR, year);
            measureCalendar.set(Calendar.MONTH, month - 1);
            measureCalendar.set(Calendar.DAY_OF_MONTH, day);
            measureCalendar.set(Calendar.HOUR_OF_DAY, hour);
            measureCalendar.set(Calendar.MINUTE, minuter);
            measureCalendar.set(Calendar.SECOND, second);
            result.isComplete = false;
            result.hasNext = true;
        } else if (packet[0] == (byte) 0xA2 && packet[4] == 0x01) {
            //表示心电测量结束
            result.isComplete = true;
            BaseDataHandler.flag = BaseDataHandler.FLAT_NORMAL_DATA;
            // A zero in byte 3 ends with result code 1 and no data. Otherwise the heart rates,
            // distinct result codes and all samples are copied into new collections on
            // ecgHistoryData, so clearing the accumulators later leaves the returned object
            // intact.
            if (packet[3] == 0) {
                result.hasNext = false;
                result.data = 1;
            } else {
                //返回本次测量的结果、hr等
                ecgHistoryData.setHr(new ArrayList<>(hrList));
                ecgHistoryData.setResult(new HashSet<>(resultList));
                ecgHistoryData.setData(new ArrayList<>(historyDataList));
                result.data = ecgHistoryData;
                result.hasNext = true;
            }
        } else if (packet[0] == (byte) 0xA2 && packet[4] == 0x03) {
            //异常中止
            LogUtil.d("异常关闭");
            resultList.clear();
            historyDataList.clear();
            hrList.clear();
            BaseDataHandler.flag = BaseDataHandler.FLAT_NORMAL_DATA;
            result.isComplete = true;
            result.hasNext = false;
            result.data = 2;
        } else if (packet[0] == (byte) 0xA2 && packet[4] == 0x04) {
            //正式关闭
            resultList.clear();
            historyDataList.clear();
            hrList.clear();
            BaseDataHandler.flag = BaseDataHandler.FLAT_NORMAL_DATA;
            result.isComplete = true;
            result.hasNext = false;
        } else if (packet[0] == (byte) 0xA2 && packet[4] == 0x05) {
            //等于0x05的时候不予回应
            return result;
        } else {
            // Sample packets carry a sequence number in byte 0 and must arrive in order 0 to 15.
            // currentIndex holds the last one accepted, and -1 means a new screen is expected.
            int index = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(packet, 0, 1));
            if (currentIndex == index - 1) {
                // Packet 15 closes the screen with 6 samples, then a heart rate and a result code.
                // With 15 packets of 9 samples before it, a screen holds 141 samples, and
                // resetting currentIndex to -1 makes the next screen start from 0.
                if ((index == 15)) {
                    //序号为15表示一屏数据接收完毕
                    currentIndex = -1;
                    for (int i = 2; i < 14; i += 2) {
                        int voltage = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(packet, i, i + 2));
                        data.add(voltage);
                    }
                    int hrValue = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(packet, 14, 16));

                    int resultValue = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(packet, 16, 18));
                    EcgData ecgData = new EcgData();
                    ecgData.setData(data);
                    ecgData.setHr(hrValue);
                    ecgData.setResult(resultValue);
                    // A heart rate of 0 is left out of hrList; result codes go into a set, so
                    // repeats are kept once.
                    if (ecgData.getHr() != 0) {
                        hrList.add(ecgData.getHr());
                    }
                    resultList.add(ecgData.getResult());
                    historyDataList.addAll(data);
                    if (!isHistory) {
                        result.isComplete = true;
                        result.hasNext = true;
                        result.data = ecgData;
                    } else {
                        //历史数据每接收完一屏都不回应
                        result.isComplete = false;
                        result.hasNext = true;
                    }
                } else {
                    currentIndex = index;
                    // Packet 0 starts a fresh screen and discards samples left from an earlier
                    // one; bytes 2-19 hold nine two-byte samples.
                    if (currentIndex == 0) {
                        data.clear();
                    }
                    for (int i = 2; i < 20; i += 2) {
                        int voltage = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(packet, i, i + 2));
                        data.add(voltage);
                    }
                    result.isComplete = false;
                    result.hasNext = true;
                }
            } else if (currentIndex == index) {
                // A repeated sequence number yields null rather than a result object.
                return null;
            } else {
                // Any other gap drops the partial screen, and further packets are ignored until a
                // packet 0 restarts it.
                data.clear();
                currentIndex = -1;
                return result;
            }
        }
        return result;
    }

    private int currentIndex = -1;
    /**
     * These gather values across all screens of one measurement and are cleared by start,
     * abnormal-stop and close packets.
     */
    private List<Integer> hrList = new ArrayList<>();
    private Set<Integer> resultList = new HashSet<>();
    private List<Integer> historyDataList = new ArrayList<>();
    private Calendar measureCalendar = Calendar.getInstance();
    List<Integer> data = new ArrayList<>();


}
