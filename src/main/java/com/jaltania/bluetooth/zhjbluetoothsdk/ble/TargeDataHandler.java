/*
 * Decodes goal-setting packets into a Goal, where each goal is a state byte followed by its value.
 * Both methods read sleep, step, calorie and distance goals, and handlerTargeDataTwo also reads
 * exercise-time and standing goals.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import android.util.Log;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;

public class TargeDataHandler {

    /**
     * 处理目标数据
     */
    public Goal handlerTargeData(byte[] data) {
        Goal targets = new Goal();
        // 睡眠
        targets.sleepstate = data[3];
        targets.goalSleep = ByteDataConvertUtil.Byte2Int(data[4]);

        // 计步
        targets.stepstate = data[5];
        // Three-byte values are passed to BinToInt with their bytes reversed; steps come from
        // bytes 6-8.
        targets.goalStep = ByteDataConvertUtil.BinToInt(new byte[]{data[8], data[7], data[6]}, 0, 3);

        // 距离
        targets.distancestate = data[13];
        // In the packet, distance at bytes 13-16 comes after calories at bytes 9-12, although it
        // is read first here.
        targets.goalDistanceKm = ByteDataConvertUtil.BinToInt(new byte[]{data[16], data[15], data[14]}, 0, 3);

        // 卡路里
        targets.calstate = data[9];
        targets.goalCal = ByteDataConvertUtil.BinToInt(new byte[]{data[12], data[11], data[10]}, 0, 3);

        return targets;
    }

    /**
     * 处理目标数据
     */
    public Goal handlerTargeDataTwo(byte[] data) {
        Log.d("ttr3d", "get:" + ByteDataConvertUtil.bytesToHexString(data));
        Goal targets = new Goal();
        // 睡眠
        targets.sleepstate = data[3];
        targets.goalSleep = ByteDataConvertUtil.Byte2Int(data[4]);

        // 计步
        targets.stepstate = data[5];
        targets.goalStep = ByteDataConvertUtil.BinToInt(new byte[]{data[8], data[7], data[6]}, 0, 3);

        // 距离
        targets.distancestate = data[13];
        targets.goalDistanceKm = ByteDataConvertUtil.BinToInt(new byte[]{data[16], data[15], data[14]}, 0, 3);

        // 卡路里
        targets.calstate = data[9];
        targets.goalCal = ByteDataConvertUtil.BinToInt(new byte[]{data[12], data[11], data[10]}, 0, 3);

        // 运动时长及站立
        targets.exercisestate = data[17];
        // The two-byte exercise value comes from bytes 18-19 and the standing value from bytes
        // 21-22, so this layout needs at least 23 bytes.
        targets.exercise = ByteDataConvertUtil.BinToInt(new byte[]{data[19], data[18]}, 0, 2);

        targets.standstate = data[20];
        targets.stand = ByteDataConvertUtil.BinToInt(new byte[]{data[22], data[21]}, 0, 2);
        return targets;
    }
}
