/*
 * Assembles an alarm list reply into a 40-byte buffer and decodes it into Alarm objects. initData
 * copies the first packet to the front, and receiverData writes the next packet right after it and
 * then decodes the whole buffer with handlerAlarmData. handlerAlarmData also resets
 * BaseDataHandler.flag to normal data.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟数据处理类
 */

public class AlarmDataHandler {

    private byte[] dataByte = new byte[40];
    /**
     * Offset just past the bytes initData copied; receiverData does not advance it, so each of its
     * calls writes at the same place.
     */
    private int dataIndex;

    public void initData(byte[] data) {
        int length = Math.min(data.length, dataByte.length);
        for (int i = 0; i < length; i++) {
            dataByte[i] = data[i];
        }
        dataIndex = length;
    }

    public HandlerBleDataResult receiverData(byte[] data) {
        int length = Math.min(data.length, dataByte.length - dataIndex);
        for (int i = 0; i < length; i++) {
            dataByte[dataIndex + i] = data[i];
        }
        return handlerAlarmData(dataByte);
    }

    public HandlerBleDataResult handlerAlarmData(byte[] data) {
        List<Alarm> alarms = new ArrayList<>();
        int totalLength = ByteDataConvertUtil.Byte2Int(data[1]);
        // Byte 1 gives the payload length, and each alarm takes 4 bytes from offset 3. The array
        // size also caps the count, so the 40-byte buffer holds at most 9 groups; a length byte of
        // 20 yields 5 groups.
        int count = Math.min(totalLength / 4, Math.max(0, (data.length - 3) / 4));
        //每4个字节一组
        for (int i = 0; i < count; i++) {
            //一组的4个字节都为0xFF，则代表该闹钟已被删除
            if (ByteDataConvertUtil.Byte2Int(data[3 + i * 4]) == 0xFF
                    && ByteDataConvertUtil.Byte2Int(data[4 + i * 4]) == 0xFF
                    && ByteDataConvertUtil.Byte2Int(data[5 + i * 4]) == 0xFF
                    && ByteDataConvertUtil.Byte2Int(data[6 + i * 4]) == 0xFF
                    ) {
                //表示该闹钟已经被删除，跳出不处理当前组
            } else {
                //闹钟的时分设置
                Alarm alarm = new Alarm();
                // Within a group, byte 0 is the repeat/switch byte, byte 1 the hour, byte 2 the
                // minute and byte 3 the type.
                alarm.setAlarmType(ByteDataConvertUtil.Byte2Int(data[6 + i * 4]));
                alarm.setAlarmHour(ByteDataConvertUtil.Byte2Int(data[4 + i * 4]));
                alarm.setAlarmMinute(ByteDataConvertUtil.Byte2Int(data[5 + i * 4]));
                //闹钟每周的设置
                if (data[3 + i * 4] == 1) {
                    // A repeat byte of exactly 1 only switches the alarm on and leaves weekRepeat
                    // unset, while 12 switches it on for all seven days.
                    alarm.setOn_off(true);
                }else if(data[3+i*4] == 12){
                    alarm.setOn_off(true);
                    alarm.setWeekRepeat(new boolean[] {true ,true ,true ,true ,true ,true,true});
                }else{
                    boolean[] weekrepeat = new boolean[7];
                    // Any other value is split by Int2Bit8: element 0 sets the on/off switch, and
                    // elements 1 onward fill weekrepeat in order.
                    byte[] bytes = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[3+i*4]));
                    if(bytes[0] == 1){
                        alarm.setOn_off(true);
                    }else{
                        alarm.setOn_off(false);
                    }
                    for(int k = 1; k < bytes.length;k++){
                        if(bytes[k] == 0){
                            weekrepeat[k - 1] = false;
                        }else{
                            weekrepeat[k - 1] = true;
                        }
                    }
                    alarm.setWeekRepeat(weekrepeat);
                }
                alarms.add(alarm);
            }
        }
        HandlerBleDataResult handlerBleDataResult = new HandlerBleDataResult();
        handlerBleDataResult.isComplete = true;
        handlerBleDataResult.hasNext = false;
        handlerBleDataResult.data = alarms;
        BaseDataHandler.flag = BaseDataHandler.FLAT_NORMAL_DATA;
        return handlerBleDataResult;
    }

}
