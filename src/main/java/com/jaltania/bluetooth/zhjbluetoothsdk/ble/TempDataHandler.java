/*
 * Decodes temperature replies from a BLE device into HandlerBleDataResult objects. Single-packet
 * replies (current temperature, test status, warning settings) are read straight from fixed byte
 * offsets. A history reply spans several packets and needs an order of calls: init takes the first
 * packet and works out how many packets to expect, then receiverHistory appends each later packet.
 * When the count is reached, the packets are rebuilt into one buffer and turned into timestamped
 * readings. The fields datas and dataIndex carry that state between calls, so each new history
 * transfer must start with init.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TempInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TempWaring;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TempDataHandler {
    /**
     * Packets of the history transfer in arrival order; index 0 is the header packet given to
     * init.
     */
    List<byte[]> datas = new ArrayList<>();
    /**
     * Number of packets the history transfer should contain, as computed by init.
     */
    int dataIndex = 0;

    /**
     * 当前温度
     */
    public  HandlerBleDataResult getCurrentTemp(byte[] originalBytes) {
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        TempInfo tempInfo = new TempInfo();
        // Bytes 4-5 hold the forehead reading and bytes 6-7 the hand reading.
        int tmpForehead = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(originalBytes, 4, 6));
        int tmpHandler = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(originalBytes, 6, 8));
        tempInfo.setTmpForehead(tmpForehead);
        tempInfo.setTmpHandler(tmpHandler);
        handlerBleDataResult.data = tempInfo;
        handlerBleDataResult.hasNext = false;
        handlerBleDataResult.isComplete = true;
        handlerBleDataResult.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_CURRENT_TEMP;
        return handlerBleDataResult;
    }
    public void init(byte[] packet) {
        datas.clear();
        // Bytes 1-2 give the payload length; adding 4 gives the total byte count, split into
        // 20-byte packets. For example, length 36 gives 40 bytes, which is 2 packets, and length
        // 37 gives 41 bytes, which is 3 packets.
        int datalen = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(packet, 1, 3));
        int allLength = datalen + 4;
        if (allLength % 20 == 0) {
            dataIndex = allLength / 20;
        } else {
            dataIndex = allLength / 20 + 1;
        }
        datas.add(packet);
    }

    public HandlerBleDataResult receiverHistory(byte[] packet) {
        datas.add(packet);
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        // Decoding happens only on the packet that makes the count match; earlier calls return
        // with data left unset.
        if (datas.size() == dataIndex) {
            handlerBleDataResult.data = handler(datas);
        }
        handlerBleDataResult.isComplete = datas.size() == dataIndex;
        handlerBleDataResult.hasNext = true;
        return handlerBleDataResult;

    }


    /**
     * 历史温度处理
     * @param datas 待处理数据
     */
    private  List<TempInfo> handler(List<byte[]> datas) {
        // Sets a static flag on BaseDataHandler, which other handlers share.
        BaseDataHandler.flag = BaseDataHandler.FLAT_NORMAL_DATA;

        List<TempInfo> tempInfos = new ArrayList<>();
        // 第一包包含数据头（长度、单位、日期、间隔），有效数据从第9字节开始
        byte[] firstPacket = datas.get(0);
        if (firstPacket == null || firstPacket.length < 9) {
            return tempInfos;
        }
        // Each packet takes a 20-byte slot, so byte j of packet i lands at i*20+j. Bytes past 20
        // are dropped, and a null packet leaves its slot as zeros.
        byte[] allData = new byte[datas.size() * 20];
        for (int i = 0; i < datas.size(); i++) {
            byte[] packet = datas.get(i);
            if (packet == null) {
                continue;
            }
            int packetLength = Math.min(packet.length, 20);
            for (int j = 0; j < packetLength; j++) {
                allData[j + i * 20] = packet[j];
            }
        }
        int datalen = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(firstPacket, 1, 3));
        byte unit = firstPacket[3];
        int year = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(firstPacket, 4, 6));
        byte month = firstPacket[6];
        byte day = firstPacket[7];
        byte testTime = firstPacket[8];
        // testTime is the interval in minutes between readings; outside 1..60 no readings are
        // produced.
        if (testTime <= 0 || testTime > 60) {
            return tempInfos;
        }
        // Readings per day. For example, a 30-minute interval gives 48.
        int testNum = 1440 / testTime;

        Calendar calendar = Calendar.getInstance();
        // index标识是第几个数据
        int index = 0;

        // Each reading is two bytes after the 9-byte header; the loop stops at the buffer end, the
        // declared data length or the daily count, whichever comes first.
        for (int i = index * 2 + 9; i < allData.length && i + 1 < datalen + 4 && index < testNum; i = index * 2 + 9) {

            int tmpH = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(allData, 9 + 2 * index, 11 + 2 * index));
            TempInfo tempInfo = new TempInfo();
            tempInfo.setTmpHandler(tmpH);
            tempInfo.setYear(year);
            tempInfo.setMonth(month);
            tempInfo.setDay(day);
            tempInfo.setOffTime(testTime);
            // The time of day comes from the reading's position. With testTime 30, index 5 gives
            // hour 5/2=2 and minute (5%2)*30=30, so 02:30.
            int hour = index / (60 / testTime);
            tempInfo.setHour(hour);
            int minute = index % (60 / testTime) * testTime;
            tempInfo.setMinute(minute);


            //日期获取（精准到分钟）开始
            calendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, while the packet month starts at 1.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            //日期获取（精准到分钟）结束
            tempInfo.setDate(calendar.getTimeInMillis());

            index++;

            tempInfos.add(tempInfo);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            if (tempInfo.getTmpHandler() >= 32 && tempInfo.getTmpHandler() <= 42) {
                tempInfo.getTmpHandler();
            }

        }
        return tempInfos;
    }



    /**
     * 实测温度
     */
    public  HandlerBleDataResult handTempTest(byte[] originalBytes) {

        byte code = originalBytes[4];
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        handlerBleDataResult.isComplete = true;
        handlerBleDataResult.hasNext = false;
        // data is true only when byte 4 equals 0x01.
        handlerBleDataResult.data = code == 0x01;
        handlerBleDataResult.bluetooth_code = BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_REALTIME_TEMP;
        return handlerBleDataResult;
    }

    /**
     * 获取体温警报
     */
    public  HandlerBleDataResult handTempWaring(byte[] data) {
        TempWaring tempWaring = new TempWaring();
        // Byte 4 equal to 0x01 marks a custom threshold, and bytes 5-6 hold the maximum
        // temperature.
        if (data[4] == 0x01) {
            tempWaring.isCustomTemp = true;
        } else {
            tempWaring.isCustomTemp = false;
        }
        tempWaring.maxTemp = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, 5, 7));
        HandlerBleDataResult result = new HandlerBleDataResult();
        result.isComplete = true;
        result.hasNext = false;
        result.data = tempWaring;
        return result;
    }
}
