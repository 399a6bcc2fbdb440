/*
 * Turns one reply frame into a LongSit without checking its length, so the frame must hold at
 * least 8 bytes or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;

/**
 * 久坐提醒数据处理类: reads the frame that CmdHelper.setLongSit writes.
 */
public class LongSitDataHandler {

    /**
     * Byte 3 is the switch, 4 and 5 the start and end hour, 6 the weekdays (bit i + 1 is day i) and
     * 7 the interval in units of 5 minutes.
     */
    public LongSit handlerLongSitData(byte[] data) {
        LongSit longSit = new LongSit();
        // Only the exact value 1 counts as on.
        longSit.setOnOff(data[3] == 1);
        longSit.setStartHour(ByteDataConvertUtil.Byte2Int(data[4]));
        longSit.setEndHour(ByteDataConvertUtil.Byte2Int(data[5]));
        byte[] bits = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[6]));
        boolean[] weeks = new boolean[7];
        for (int i = 0; i < weeks.length; i++) {
            // Bit 0 of byte 6 is skipped: Int2Bit8 lists bits lowest first, so 0x06 sets weeks[0]
            // and weeks[1].
            weeks[i] = bits[i + 1] == 1;
        }
        longSit.setWeeks(weeks);
        longSit.setInterval(ByteDataConvertUtil.Byte2Int(data[7]) * 5);
        return longSit;
    }
}
