/*
 * Builds the byte frames an app sends to a wearable over Bluetooth LE, with one static method per
 * device command and no shared mutable state. Each frame starts with a command key and two length
 * bytes giving the payload size, for example 0x05, 0x00 for five payload bytes. The payload
 * follows, and a check byte from completeCheckCode, computed over everything before it, closes the
 * frame. Many keys carry a sub-command in the first payload byte, so one key such as 0x21, 0x2C or
 * 0x44 serves several actions. Frames that can exceed 20 bytes go through spliteData, which
 * returns them as an ordered list of packets of at most 20 bytes.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AlarmBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Contacts;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DatumLine;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterGoal;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SleepBeans;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SportModeBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WeatherBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Each builder sets its check byte after every other byte, because completeCheckCode sums the
 * whole array, including a last slot that is still 0 at that point. The only side effects are in
 * setUserInfo, which also logs and saves the user, and in completeCmd, which writes into the array
 * passed to it.
 */
public class CmdHelper {
    /**
     * 获取设备绑定
     */
    public final static byte[] CMD_GET_DEVICE = {0x01, 0x00, 0x00, (byte) 0xB0};
    /**
     * 设备绑定
     */
    public final static byte[] CMD_BIND_DEVICE = {0x0C, 0x04, 0x00, 0x00, 0x05, 0x06, 0x07};
    /**
     * 历史运动数据
     */
    public final static byte[] CMD_GET_ACTIVITY = {0x23, 0x01, 0x00, 0x00, 0x72};
    /**
     * 清除设备端数据
     */
    public final static byte[] CMD_CLEAR_ACTIVITY = {0x23, 0x01, 0x00, 0x01, (byte) 0xC8};
    /**
     * 获取闹钟
     */
    public final static byte[] CMD_GET_ALARM = {0x05, 0x00, 0x00, 0x08};
    /**
     * 获取久坐提醒
     */
    public final static byte[] CMD_GET_LONGSIT = {0x06, 0x00, 0x00, 0x5E};
    /**
     * 获取用户信息
     */
    public final static byte[] CMD_GET_USERINFO = {0x03, 0x00, 0x00, 0x5C};
    /**
     * 获取实时运动数据
     */
    public final static byte[] CMD_GET_CURRENT_STEP = {0x20, 0x01, 0x00, 0x00, 0x70};
    /**
     * 获取设备状态
     */
    public final static byte[] CMD_GET_DEVICE_STATE = {0x02, 0x00, 0x00, 0x06};
    /**
     * 获取历史运动数据
     */
    public final static byte[] CMD_GET_CURRENT_HISTORY_STEP = {0x20, 0x05, 0x00, 0x01, (byte) 0xE2, 0x07, 12, 0x01, (byte) 0xC2};
    /**
     * 获取电量
     */
    public final static byte[] CMD_GET_CURRENT_POWER = {0x27, 0x00, 0x00, 0x74};
    /**
     * 获取目标
     */
    public final static byte[] CMD_GET_TARGE = {0x07, 0x00, 0x00, (byte) 0xB4};
    /**
     * 获取睡眠数据
     */
    public final static byte[] CMD_GET_SLEEP = {0x08, 0x00, 0x00, 0x0A};
    /**
     * 获取app通知
     */
    public final static byte[] CMD_GET_NOTICE = {0x09, 0x00, 0x00, 0x60};
    /**
     * 获取心率范围
     */
    public final static byte[] CMD_GET_HART_RONG = {0x21, 0x01, 0x00, 0x07, 0x20};
    /**
     * 获取心率开关
     */
    public final static byte[] CMD_GET_HART_OPEN = {0x21, 0x01, 0x00, 0x08, 0x76};
    /**
     * 数据操作结束
     */
    public static byte[] END_MESSAGE = {0x0A, 0x01, 0x00, 0x03, 0x0E};
    /**
     * 数据长度占两位
     */
    public final static int DATA_LENTH = 2;

    /**
     * Copies the 7-byte CMD_BIND_DEVICE frame into an array one byte longer, so the constant
     * itself never carries a check byte. Its length byte 0x04 covers 0x00 and the three fixed
     * bytes after it, giving 3 + 4 + 1 = 8 bytes.
     */
    public static byte[] getBind(){
        byte[] bytes = new byte[CMD_BIND_DEVICE.length + 1];
        for (int i = 0; i < CMD_BIND_DEVICE.length; i++) {
            bytes[i] = CMD_BIND_DEVICE[i];
        }
        // The new last slot is still 0 when bytes is summed, so the check byte depends only on the
        // seven copied bytes.
        bytes[CMD_BIND_DEVICE.length] = completeCheckCode(bytes);
        return bytes;
    }

    /**
     * Requests key 0x28 with sub-command 0x11 followed by four zero bytes. The length 0x05 counts
     * the sub-command plus those four bytes, giving 3 + 5 + 1 = 9 bytes.
     */
    public static byte[] getDeviceParameter() {
        byte[] cmd = new byte[9];
        cmd[0] = 0x28;
        cmd[1] = 0x05;
        cmd[2] = 0x00;
        cmd[3] = 0x11;
        cmd[4] = 0x00;
        cmd[5] = 0x00;
        cmd[6] = 0x00;
        cmd[7] = 0x00;
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Wraps caller data in a fixed 65-byte frame. The length 0x3d (61) counts the sub-command 0x10
     * at byte 3 plus 60 data bytes at 4..63. Longer input is cut to its first 60 bytes and shorter
     * input leaves the rest as 0, so the frame size never varies with data.
     */
    public static List<byte[]> setDeviceParameter(byte[] data) {
        byte[] cmd = new byte[65];
        cmd[0] = 0x28;
        cmd[1] = 0x3d;
        cmd[2] = 0x00;
        cmd[3] = 0x10;
        if (data.length > 60) {
            for (int i = 0; i < 60; i++) {
                cmd[i + 4] = data[i];
            }
        } else {
            for (int i = 0; i < data.length; i++) {
                cmd[i + 4] = data[i];
            }
        }
        // Byte 64 is still 0 while summing, so it adds nothing to the check.
        cmd[64] = completeCheckCode(cmd);
        // 65 bytes go out as packets of 20, 20, 20 and 5 bytes.
        return spliteData(cmd);
    }

    /**
     * After sub-command 0x03, bytes 4..13 hold, in order: the hartEnable flag, minHart, maxHart,
     * the hartRaiseEnable flag, then hartRaiseSt, hartRaiseSm, hartRaiseEh and hartRaiseEm, then
     * the restHartEnable flag and the interval. Every numeric value takes a single byte, so
     * anything above 255 keeps only its low eight bits; for example, 300 becomes 44.
     */
    public static byte[] setHeartRange(boolean hartEnable, int minHart, int maxHart, boolean hartRaiseEnable, int hartRaiseSt, int hartRaiseSm, int hartRaiseEh, int hartRaiseEm, boolean restHartEnable, int interval) {

        byte[] cmd = new byte[15];
        cmd[0] = 0x21;
        cmd[1] = 0x0b;
        cmd[2] = 0x00;
        cmd[3] = 0x03;
        cmd[4] = (byte) (hartEnable ? 0x01 : 0x00);
        cmd[5] = (byte) minHart;
        cmd[6] = (byte) maxHart;
        cmd[7] = (byte) (hartRaiseEnable ? 0x01 : 0x00);
        cmd[8] = (byte) hartRaiseSt;
        cmd[9] = (byte) hartRaiseSm;
        cmd[10] = (byte) hartRaiseEh;
        cmd[11] = (byte) hartRaiseEm;
        cmd[12] = (byte) (restHartEnable ? 0x01 : 0x00);
        cmd[13] = (byte) (interval);
        cmd[14] = completeCheckCode(cmd);

        return cmd;
    }

    /**
     * Uses the same key and sub-command 0x03 as the ten-argument overload, but with a 4-byte
     * payload holding only minHart, maxHart and interval. The two forms therefore differ in their
     * length field: 0x04 here and 0x0b there.
     */
    public static byte[] setHeartRange(int minHart, int maxHart, int interval) {
        byte[] cmd = new byte[8];
        cmd[0] = 0x21;
        cmd[1] = 0x04;
        cmd[2] = 0x00;
        cmd[3] = 0x03;
        cmd[4] = (byte) minHart;
        cmd[5] = (byte) maxHart;
        cmd[6] = (byte) interval;
        cmd[7] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Sub-command 0x04 carries testTime in one byte and interval in two bytes. Those two bytes
     * come from IntToBinReverseArray, the same helper this class uses for every two-byte field,
     * such as the year and the frame length in setMessage2.
     */
    public static byte[] setHeartTest(int testTime, int interval) {
        byte[] cmd = new byte[8];
        cmd[0] = 0x21;
        cmd[1] = 0x04;
        cmd[2] = 0x00;
        cmd[3] = 0x04;
        cmd[4] = (byte) testTime;
        byte[] timeByte = ByteDataConvertUtil.IntToBinReverseArray(interval, 2);
        cmd[5] = timeByte[0];
        cmd[6] = timeByte[1];
        cmd[7] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Sends key 0x21 with a one-byte payload, so open acts as the sub-command. For example, open
     * 0x07 yields exactly CMD_GET_HART_RONG: 0x21 + 0x01 + 0x07 = 0x29, and 0x29 * 0x56 + 0x5A
     * truncated to a byte is 0x20, the constant's last byte.
     */
    public static byte[] startHeartRate(int open) {
        byte[] cmd = new byte[5];
        cmd[0] = 0x21;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = (byte) open;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Picks one of two frame sizes. open == 2 gives a 9-byte frame with sub-command 0x10 and four
     * zero bytes (length 5). Any other value gives a 7-byte frame holding open, 0x3C and 0x00
     * (length 3).
     */
    public static byte[] setEcg(int open) {
        byte[] cmd = null;
        if (open == 2) {
            cmd = new byte[9];
            cmd[1] = 0x05;
            cmd[3] = 0x10;
            cmd[4] = 0x00;
            cmd[5] = 0x00;
            cmd[6] = 0x00;
            cmd[7] = 0x00;
        } else {
            cmd = new byte[7];
            cmd[1] = 0x03;
            cmd[3] = (byte) open;
            cmd[4] = 0x3C;
            cmd[5] = 0x00;
        }
        // The key and the high length byte are common to both branches, so they are set after the
        // branch. The check byte goes at cmd.length - 1, which lands it at index 8 or index 6
        // depending on the branch.
        cmd[0] = 0x22;
        cmd[2] = 0x00;
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Uses the bind key 0x0C with a 5-byte payload: a 0x00 sub-command, then the four code values
     * as one byte each. CMD_BIND_DEVICE has the same shape, but with a 4-byte payload.
     */
    public static byte[] setPairingcode(int data1, int data2, int data3, int data4) {
        byte[] cmd = new byte[9];
        cmd[0] = 0x0c;
        cmd[1] = 0x05;
        cmd[2] = 0x00;
        cmd[3] = 0x00;
        cmd[4] = (byte) data1;
        cmd[5] = (byte) data2;
        cmd[6] = (byte) data3;
        cmd[7] = (byte) data4;
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * true becomes 0x01 and false becomes 0x02 in the single payload byte, so this frame never
     * carries the 0x00 that the pairing and bind frames use as their sub-command.
     */
    public static byte[] exitPairingcode(boolean is) {
        byte[] cmd = new byte[5];
        cmd[0] = 0x0c;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = (byte) (is ? 0x01 : 0x02);
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x21 with sub-command 0x02. Like the other one-byte 0x21 frames, it differs from them
     * only in this byte and in the check byte.
     */
    public static byte[] clearHeartData() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x21;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x02;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x20 with sub-command 0x02. CMD_GET_CURRENT_STEP uses the same key with 0x00, and
     * getHistoryData uses it with 0x01.
     */
    public static byte[] clearStepData() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x20;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x02;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x23 with 0xFF. CMD_CLEAR_ACTIVITY uses the same key with 0x01 and CMD_GET_ACTIVITY uses
     * it with 0x00, so these are three distinct frames.
     */
    public static byte[] clearActivityData() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x23;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = (byte) 0xFF;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x2C with sub-command 0x02. The other temperature frames below use 0x00 and 0x03 through
     * 0x08 under the same key.
     */
    public static byte[] clearTempData() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x2C;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x02;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x26 with a caller-chosen byte. Only the low eight bits of data are sent, so 0x102 goes
     * out as 0x02.
     */
    public static byte[] clearDeviceData(int data) {
        byte[] cmd = new byte[5];
        cmd[0] = 0x26;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = (byte) data;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * The payload is sub-command 0x01, two year bytes, then month and day as single bytes. This is
     * the same layout as CMD_GET_CURRENT_HISTORY_STEP. month and day are written as given, with no
     * +1 shift like the one getTime applies to Calendar.MONTH.
     */
    public static byte[] getHistoryData(int year, int month, int day) {
        byte[] cmd = new byte[9];
        cmd[0] = 0x20;
        cmd[1] = 0x05;
        cmd[2] = 0x00;
        // The year needs two bytes because values such as 2000 exceed 255.
        byte[] yearBytes = ByteDataConvertUtil.IntToBinReverseArray(year, 2);
        cmd[3] = 0x01;
        cmd[4] = yearBytes[0];
        cmd[5] = yearBytes[1];
        cmd[6] = (byte) month;
        cmd[7] = (byte) day;
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Uses the same five-byte date payload as getHistoryData, under key 0x21 instead of 0x20.
     */
    public static byte[] getHistoryHeartRateData(int year, int month, int day) {
        byte[] cmd = new byte[9];
        cmd[0] = 0x21;
        cmd[1] = 0x05;
        cmd[2] = 0x00;
        byte[] yearBytes = ByteDataConvertUtil.IntToBinReverseArray(year, 2);
        cmd[3] = 0x01;
        cmd[4] = yearBytes[0];
        cmd[5] = yearBytes[1];
        cmd[6] = (byte) month;
        cmd[7] = (byte) day;
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Produces exactly the same bytes as startHeartRate for the same open value.
     */
    public static byte[] getHeartRate(int open) {
        byte[] cmd = new byte[5];
        cmd[0] = 0x21;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = (byte) open;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * The payload is seven bytes: gender, age, height in two bytes at 5..6, weight in two bytes at
     * 7..8, and step distance in one byte at 9. Each value is read from the bean.
     */
    public static byte[] setUserInfo(UserBean user) {
        byte[] cmd = new byte[11];
        cmd[0] = 0x03;
        cmd[1] = 0x07;
        cmd[2] = 0x00;
        cmd[3] = (byte) user.getGender();
        cmd[4] = (byte) user.getAge();
        byte[] height = ByteDataConvertUtil.IntToBinReverseArray(user.getHeight(), 2);
        cmd[5] = height[0];
        cmd[6] = height[1];

        byte[] weight = ByteDataConvertUtil.IntToBinReverseArray(user.getWeight(), 2);
        cmd[7] = weight[0];
        cmd[8] = weight[1];

        cmd[9] = (byte) user.getStepDistance();
        cmd[10] = completeCheckCode(cmd);
        // Besides building the frame, this logs the weight and step distance and saves the bean
        // through SPHelper.saveUser. Calling the method therefore persists the user even if the
        // returned frame is never sent.
        LogUtil.d("体重:" + user.getWeight() + ",步距:" + user.getStepDistance());
        SPHelper.saveUser(user);
        return cmd;
    }

    public static byte[] setDeviceState(DeviceState deviceState) {
        // Eleven state fields fill bytes 3..13. Bytes 14..18 are zero padding, and byte 19 is a
        // placeholder for the check byte, which together make up the 16-byte payload named by
        // 0x10.
        byte[] cmd = new byte[]{0x02, 0x10, 0x00, (byte) deviceState.screenLight, (byte) deviceState.screenTime, (byte) deviceState.theme, (byte) deviceState.language, (byte) deviceState.unit, (byte) deviceState.timeFormat, (byte) deviceState.upHander, (byte) deviceState.isMusic, (byte) deviceState.isNotice, (byte) deviceState.handHabits, (byte) deviceState.tempUnit, 0x00, 0x00, 0x00, 0x00, 0, 0x00};
        // Index 19 is still 0 here, so summing the whole array gives the same result as summing
        // the first 19 bytes.
        cmd[19] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Writes stHour, endHour, week, remind and is, unconverted, into bytes 3..7 in that order. The
     * LongSit overload below uses the same key and length, but puts the on/off flag first, packs
     * the days into a mask, and divides the interval by 5.
     */
    public static byte[] setLongSit(int stHour, int endHour, int week, int remind, int is) {
        byte[] cmd = new byte[9];
        cmd[0] = 0x06;
        cmd[1] = 0x05;
        cmd[2] = 0x00;
        cmd[3] = (byte) stHour;
        cmd[4] = (byte) endHour;
        cmd[5] = (byte) week;
        cmd[6] = (byte) remind;
        cmd[7] = (byte) is;
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Packs the app toggles into three flag bytes. Each byte is built from an 8-element array
     * passed to Bit8Array2Int, and a fixed 0xFF follows in byte 6. The arrays are filled from
     * index 7 down, so twitter, qq and telegram each take index 7 of the first, second and third
     * array.
     */
    public static byte[] setNotice(AppNotice notice) {

        byte[] cmd = new byte[8];
        cmd[0] = 0x09;
        cmd[1] = 0x04;
        cmd[2] = 0x00;
        byte[] notice1 = new byte[8];
        notice1[7] = notice.twitter ? (byte) 0x01 : 0x00;
        notice1[6] = notice.facebook ? (byte) 0x01 : 0x00;
        // Index 5 of the first array is held at 0 and is not tied to any AppNotice field.
        notice1[5] = 0x00;
        notice1[4] = notice.sms ? (byte) 0x01 : 0x00;
        notice1[3] = notice.incoming ? (byte) 0x01 : 0x00;
        notice1[2] = notice.whatsApp ? (byte) 0x01 : 0x00;
        notice1[1] = notice.line ? (byte) 0x01 : 0x00;
        notice1[0] = notice.skype ? (byte) 0x01 : 0x00;

        byte[] notice2 = new byte[8];
        notice2[7] = notice.qq ? (byte) 0x01 : 0x00;
        notice2[6] = notice.wechat ? (byte) 0x01 : 0x00;
        notice2[5] = notice.instagram ? (byte) 0x01 : 0x00;
        notice2[4] = notice.linked ? (byte) 0x01 : 0x00;
        notice2[3] = notice.messager ? (byte) 0x01 : 0x00;
        notice2[2] = notice.vk ? (byte) 0x01 : 0x00;
        notice2[1] = notice.viber ? (byte) 0x01 : 0x00;
        notice2[0] = notice.dingtalk ? (byte) 0x01 : 0x00;

        byte[] notice3 = new byte[8];
        notice3[7] = notice.telegram ? (byte) 0x01 : 0x00;
        notice3[6] = notice.sina ? (byte) 0x01 : 0x00;
        notice3[5] = notice.kakaotalk ? (byte) 0x01 : 0x00;
        // Only three flags use the third array, so its indexes 0..4 stay 0.
        notice3[4] = 0x00;
        notice3[3] = 0x00;
        notice3[2] = 0x00;
        notice3[1] = 0x00;
        notice3[0] = 0x00;
        // Each packed value is narrowed to a byte. Together with the 0xFF in byte 6, these fill
        // the 4-byte payload counted by 0x04.
        cmd[3] = (byte) ByteDataConvertUtil.Bit8Array2Int(notice1);
        cmd[4] = (byte) ByteDataConvertUtil.Bit8Array2Int(notice2);
        cmd[5] = (byte) ByteDataConvertUtil.Bit8Array2Int(notice3);
        cmd[6] = (byte) 0xFF;
        cmd[7] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Uses the same date payload as getHistoryData, under temperature key 0x2C.
     */
    public static byte[] getHistoryTemp(int year, int month, int day) {
        byte[] cmd = new byte[9];
        cmd[0] = 0x2c;
        cmd[1] = 0x05;
        cmd[2] = 0x00;
        byte[] yearBytes = ByteDataConvertUtil.IntToBinReverseArray(year, 2);
        cmd[3] = 0x01;
        cmd[4] = yearBytes[0];
        cmd[5] = yearBytes[1];
        cmd[6] = (byte) month;
        cmd[7] = (byte) day;
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Mirrors setHeartTest under key 0x2C: sub-command 0x04, a one-byte testTime, then interval in
     * two bytes.
     */
    public static byte[] setTempTest(int testTime, int interval) {
        byte[] cmd = new byte[8];
        cmd[0] = 0x2c;
        cmd[1] = 0x04;
        cmd[2] = 0x00;
        cmd[3] = 0x04;
        cmd[4] = (byte) testTime;
        byte[] timeByte = ByteDataConvertUtil.IntToBinReverseArray(interval, 2);
        cmd[5] = timeByte[0];
        cmd[6] = timeByte[1];
        cmd[7] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Sub-command 0x03 is followed by the on/off byte is and by temp in two bytes. temp is sent as
     * given; only the old weather frame scales its temperature by 10.
     */
    public static byte[] setTempWaring(int is, int temp) {
        byte[] cmd = new byte[8];
        cmd[0] = 0x2c;
        cmd[1] = 0x04;
        cmd[2] = 0x00;
        cmd[3] = 0x03;
        cmd[4] = (byte) is;
        byte[] tempByte = ByteDataConvertUtil.IntToBinReverseArray(temp, 2);
        cmd[5] = tempByte[0];
        cmd[6] = tempByte[1];
        cmd[7] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x2C with sub-command 0x05, a read request with no further payload.
     */
    public static byte[] getTempWaring() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x2c;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x05;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x2C with sub-command 0x06.
     */
    public static byte[] getTempTest() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x2c;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x06;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x2C with sub-command 0x00.
     */
    public static byte[] getCurrentTemp() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x2c;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x00;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Fills an 11-byte payload in this order: unit, week, dayOfWeek, current temperature in two
     * bytes, todayTempMin in one byte, todayTempMax in two bytes, weekA in one byte, and weekB in
     * two bytes.
     */
    public static byte[] setWeather(int unit, int week, int dayOfWeek, int temp, int todayTempMin, int todayTempMax, int weekA, int weekB) {
        byte[] cmd = new byte[15];
        cmd[0] = 0x25;
        cmd[1] = 0x0b;
        cmd[2] = 0x00;
        cmd[3] = (byte) unit;
        cmd[4] = (byte) week;
        cmd[5] = (byte) dayOfWeek;

        // Only the current temperature is multiplied by 10 before encoding, so 23 becomes 230.
        // todayTempMax and weekB are encoded unscaled.
        byte[] tempByte = ByteDataConvertUtil.IntToBinReverseArray(temp * 10, 2);
        for (int i = 0; i < tempByte.length; i++) {
            cmd[i + 6] = tempByte[i];
        }
        // todayTempMin gets a single byte, so a value such as -5 is stored as 0xFB by the
        // narrowing cast.
        cmd[8] = (byte) todayTempMin;
        byte[] tempMaxByte = ByteDataConvertUtil.IntToBinReverseArray(todayTempMax, 2);
        for (int i = 0; i < tempMaxByte.length; i++) {
            cmd[i + 9] = tempMaxByte[i];
        }
        cmd[11] = (byte) weekA;
        byte[] weekByte = ByteDataConvertUtil.IntToBinReverseArray(weekB, 2);
        for (int i = 0; i < weekByte.length; i++) {
            cmd[i + 12] = weekByte[i];
        }
        cmd[14] = completeCheckCode(cmd);
        return cmd;
    }

    //新天气协议
    public static byte[] setWeather(int number, WeatherBean weatherToday, WeatherBean weatherW, WeatherBean weatherW2) {
        // Key 0x45 with a 16-byte payload. It holds today's state, then number, then today's type,
        // current, min and max, then type, min and max for weatherW and again for weatherW2, and
        // finally four zero bytes. Each temperature takes one byte, so negative values go out in
        // two's complement; for example, -3 becomes 0xFD.
        byte[] cmd = new byte[20];
        cmd[0] = 0x45;
        cmd[1] = 0x10;
        cmd[2] = 0x00;
        cmd[3] = (byte) weatherToday.getState();

        cmd[4] = (byte) number;
        cmd[5] = (byte) weatherToday.getWeatherType();
        cmd[6] = (byte) weatherToday.getCurrentTemp();
        cmd[7] = (byte) weatherToday.getMinTemp();
        cmd[8] = (byte) weatherToday.getMaxTemp();

        cmd[9] = (byte) weatherW.getWeatherType();
        cmd[10] = (byte) weatherW.getMinTemp();
        cmd[11] = (byte) weatherW.getMaxTemp();

        cmd[12] = (byte) weatherW2.getWeatherType();
        cmd[13] = (byte) weatherW2.getMinTemp();
        cmd[14] = (byte) weatherW2.getMaxTemp();

        // Bytes 15..18 pad the payload to the 16 bytes named by 0x10.
        cmd[15] = 0;
        cmd[16] = 0;
        cmd[17] = 0;
        cmd[18] = 0;

        cmd[19] = completeCheckCode(cmd);

        return cmd;
    }

    public static byte[] setWeather(WeatherBean weatherToday) {
        // Routes one bean into the 11-byte overload. getState goes to unit, getTempUnit to week,
        // getWeatherType to dayOfWeek, and getCurrentTemp to temp, where it is scaled by 10.
        // getWeatherType is also passed as todayTempMin and weekA, and getCurrentTemp as
        // todayTempMax and weekB.
        return setWeather(weatherToday.getState(), weatherToday.getTempUnit(), weatherToday.getWeatherType(), weatherToday.getCurrentTemp(), weatherToday.getWeatherType(), weatherToday.getCurrentTemp(), weatherToday.getWeatherType(), weatherToday.getCurrentTemp());
    }

    /**
     * Bytes 3..5 hold step, cal and distance as single bytes. stepDis fills 6..8, callTime 9,
     * callDistance 10..12, sleepM 13, and sportM 14..16. The three-byte fields come from
     * IntToBinReverseArray with size 3, so values up to 16,777,215 fit.
     */
    public static byte[] setTarget(int step, int cal, int distance, int stepDis, int callTime, int callDistance, int sleepM, int sportM) {
        byte[] cmd = new byte[18];
        cmd[0] = 0x07;
        cmd[1] = 0x0e;
        cmd[2] = 0x00;
        cmd[3] = (byte) step;
        cmd[4] = (byte) cal;
        cmd[5] = (byte) distance;
        byte[] stepByte = ByteDataConvertUtil.IntToBinReverseArray(stepDis, 3);
        for (int i = 0; i < stepByte.length; i++) {
            cmd[i + 6] = stepByte[i];
        }

        cmd[9] = (byte) callTime;
        byte[] callByte = ByteDataConvertUtil.IntToBinReverseArray(callDistance, 3);
        for (int i = 0; i < callByte.length; i++) {
            cmd[i + 10] = callByte[i];
        }
        cmd[13] = (byte) sleepM;
        // The array named sleepBytes carries sportM; sleepM has already gone into byte 13 as a
        // single byte.
        byte[] sleepBytes = ByteDataConvertUtil.IntToBinReverseArray(sportM, 3);
        for (int i = 0; i < sleepBytes.length; i++) {
            cmd[i + 14] = sleepBytes[i];
        }
        cmd[17] = completeCheckCode(cmd);
        return cmd;
    }

    //新目标协议
    public static byte[] setTargetTwo(int step, int cal, int distance, int stepDis, int callTime, int callDistance, int sleepM, int sportM, int week, int minTemp, int maxTemp, int standingTime) {
        // Keeps setTarget's first 14 payload bytes and adds six more, raising the length to 0x14
        // (20). week goes at 17, minTemp in two bytes at 18..19, maxTemp in one byte at 20,
        // standingTime in two bytes at 21..22, and the check byte at 23.
        byte[] cmd = new byte[24];
        cmd[0] = 0x07;
        cmd[1] = 0x14;
        cmd[2] = 0x00;
        cmd[3] = (byte) step;
        cmd[4] = (byte) cal;
        cmd[5] = (byte) distance;
        byte[] stepByte = ByteDataConvertUtil.IntToBinReverseArray(stepDis, 3);
        for (int i = 0; i < stepByte.length; i++) {
            cmd[i + 6] = stepByte[i];
        }

        cmd[9] = (byte) callTime;
        byte[] callByte = ByteDataConvertUtil.IntToBinReverseArray(callDistance, 3);
        for (int i = 0; i < callByte.length; i++) {
            cmd[i + 10] = callByte[i];
        }

        cmd[13] = (byte) sleepM;
        byte[] sleepB = ByteDataConvertUtil.IntToBinReverseArray(sportM, 3);
        for (int i = 0; i < sleepB.length; i++) {
            cmd[i + 14] = sleepB[i];
        }

        cmd[17] = (byte) week;

        // The buffer named weekB holds minTemp; week itself has already been written as a single
        // byte at 17.
        byte[] weekB = ByteDataConvertUtil.IntToBinReverseArray(minTemp, 2);
        for (int i = 0; i < weekB.length; i++) {
            cmd[i + 18] = weekB[i];
        }

        cmd[20] = (byte) maxTemp;

        byte[] standingTimeB = ByteDataConvertUtil.IntToBinReverseArray(standingTime, 2);
        for (int i = 0; i < standingTimeB.length; i++) {
            cmd[i + 21] = standingTimeB[i];
        }

        cmd[23] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Reads the local clock once through Calendar. It encodes the year in two bytes, then month,
     * day, hour in 24-hour form, minute and second, one byte each.
     */
    public static byte[] getTime() {
        Calendar c = Calendar.getInstance();
        byte[] year = ByteDataConvertUtil.IntToBinReverseArray(c.get(Calendar.YEAR), 2);
        // Calendar.MONTH counts from 0, so the +1 makes March go out as 3.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);//时 24小时
        int minute = c.get(Calendar.MINUTE);//分
        int second = c.get(Calendar.SECOND);//秒
        // The trailing 0x00 is a placeholder that adds nothing to the sum, so lastByte equals the
        // check computed over bytes 0..9 alone.
        byte[] cmd = new byte[]{0x04, 0x08, 0x00, year[0], year[1], (byte) month, (byte) day, (byte) hour, (byte) minute, (byte) second, 0x00};
        byte lastByte = completeCheckCode(cmd);
        // The 12-byte result keeps byte 10 at 0 and puts the check byte at 11, which matches the
        // 8-byte payload declared by 0x08. setDeviceData() produces the same layout.
        byte[] send = new byte[12];
        System.arraycopy(cmd, 0, send, 0, cmd.length - 1);
        send[send.length - 1] = lastByte;
        return send;
    }

    /**
     * 校验命令
     */
    public static byte completeCheckCode(byte[] cmd) {
        // Sums every byte of cmd with byte wraparound, then multiplies by 0x56 and adds 0x5A,
        // keeping the low eight bits. Callers pass the whole frame with its last slot still 0,
        // which adds nothing to the sum. For example, the first three bytes of CMD_GET_DEVICE sum
        // to 1, and 1 * 0x56 + 0x5A = 0xB0, which is that constant's last byte.
        byte mLastDat = 0;
        for (byte aCmd : cmd) {
            mLastDat += aCmd;
        }
        // Another check: CMD_GET_ALARM sums to 5, and 5 * 0x56 + 0x5A = 0x208, whose low byte 0x08
        // is that constant's last byte.
        mLastDat = (byte) (mLastDat * 0x56 + 0x5A);
        return mLastDat;
    }


    /**
     * 命令校验码
     **/
    public static byte[] completeCmd(byte[] mCmd) {
        // Unlike completeCheckCode, this skips the last slot while summing and then writes the
        // result into it. It modifies and returns the array passed in, so any old value in the
        // last slot is ignored and replaced.
        int lastPos = mCmd.length - 1;
        byte mLastDat = 0;
        for (int i = 0; i < lastPos; i++) {
            mLastDat += mCmd[i];
        }
        mLastDat = (byte) (mLastDat * 0x56 + 0x5A);
        mCmd[lastPos] = mLastDat;
        return mCmd;
    }

    public static byte[] getCmd(byte key, byte[] data, byte[] mode) {
        // total size comes from the two length bytes at the start of data
        byte[] cmd = new byte[data[0] + data[1] + 4];
        // data supplies the two length bytes and any payload, copied in from index 1. The frame
        // size is data[0] + data[1] plus 4 for the key, the two length bytes and the check byte.
        // With {0, 0}, as getCmd(key) passes, the result is 4 bytes: key, 0, 0, check.
        cmd[0] = key;
        for (int i = 0; i < data.length; i++) {
            cmd[i + 1] = data[i];
        }
        // mode, when given, overwrites from index 3, the start of the payload, after data has been
        // copied, so mode bytes win over data bytes at the same position.
        if (mode != null) {
            for (int i = 0; i < mode.length; i++) {
                cmd[i + 3] = mode[i];
            }
        }
        // The copy leaves out the last slot before summing; since that slot is still 0, the result
        // equals summing the whole array.
        cmd[cmd.length - 1] = completeCheckCode(Arrays.copyOf(cmd, cmd.length - 1));
        return cmd;
    }


    public static byte[] getCmd(byte key, byte[] data) {
        // Same as the three-argument form with no mode bytes.
        return getCmd(key, data, null);
    }


    public static byte[] getCmd(byte key) {
        // Builds a frame with an empty payload: the key, two zero length bytes, and the check
        // byte.
        return getCmd(key, new byte[]{0, 0}, null);
    }

    /**
     * 进入升级命令
     */
    public static byte[] enterUpdate() {
        // A fixed frame with an empty payload. 0x0C is its check byte, since 0x0B * 0x56 + 0x5A =
        // 0x40C, whose low byte is 0x0C.
        return new byte[]{0x0B, 0x00, 0x00, 0x0C};
    }


    /**
     * 接听电话
     */
    public static byte[] answerRingingCall() {
        // Key 0x90 frames share one layout: length 8, eight slots at bytes 3..10, the check byte
        // at 11, then eight zero bytes padding the frame to 20. Here slot byte 3 holds 1. To
        // check: 0x90 + 8 + 1 = 0x99, and 0x99 * 0x56 + 0x5A has low byte 0xC0.
        return new byte[]{(byte) 0x90, 8, 0, 1, 0, 0, 0, 0, 0, 0, 0,
                (byte) 0xC0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 结束通话
     */
    public static byte[] endRingingCall() {
        // Byte 3 holds 2. Its check byte 22 (0x16) comes from the sum 0x9A, since 0x9A * 0x56 +
        // 0x5A = 0x3416.
        return new byte[]{(byte) 0x90, 8, 0, 2, 0, 0, 0, 0, 0, 0, 0,
                22, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * SOS
     */
    public static byte[] sos() {
        // The flag sits in byte 4. It has the same check byte 0xC0 as every other 0x90 frame whose
        // only nonzero slot holds 1, because the sum is the same.
        return new byte[]{(byte) 0x90, 8, 0, 0, 1, 0, 0, 0, 0, 0, 0,
                (byte) 0xC0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 进入拍照
     */
    public static byte[] enterCamare() {
        // Byte 5 carries the camera action: 1 here, 2 in camare and 3 in exitCamare, each frame
        // with its own check byte.
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 1, 0, 0, 0, 0, 0,
                (byte) 0xC0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 手表端拍照
     */
    public static byte[] camare() {
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 2, 0, 0, 0, 0, 0,
                22, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 退出拍照
     */
    public static byte[] exitCamare() {
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 3, 0, 0, 0, 0, 0,
                108, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 音乐控制
     */
    public static byte[] musicControl() {
        // Byte 6 carries values 1 to 6 across musicControl, preMusic, nextMusic, exitMusic,
        // voiceAdd and voiceSub.
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 0, 1, 0, 0, 0, 0,
                (byte) 0xC0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 上一首
     */
    public static byte[] preMusic() {
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 0, 2, 0, 0, 0, 0,
                22, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 下一首
     */
    public static byte[] nextMusic() {
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 0, 3, 0, 0, 0, 0,
                108, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 退出音乐
     */
    public static byte[] exitMusic() {
        // Written with hex literals but with the same layout. The check byte 0xC2 follows from the
        // sum 0x9C.
        return new byte[]{(byte) 0x90, 0x08, 0, 0, 0, 0, 0x04,
                0, 0, 0, 0, (byte) 0xC2, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 音量加
     */
    public static byte[] voiceAdd() {
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 0, 5, 0, 0, 0, 0,
                24, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 音量减
     */
    public static byte[] voiceSub() {
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 0, 6, 0, 0, 0, 0,
                110, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 寻找手机
     */
    public static byte[] findPhone() {
        // The flag sits in byte 7. Bytes 3..7 of the 0x90 frames line up with the controlDevice
        // slots 0..4 that the call, SOS, camera, music and find-phone builders below use.
        return new byte[]{(byte) 0x90, 8, 0, 0, 0, 0, 0, 1, 0, 0, 0,
                (byte) 0xC0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * 寻找设备
     */
    public static byte[] findDevice() {
        // A key 0x10 frame of 12 bytes with no padding. Slot byte 7 holds 1 and 0xC0 is its check
        // byte, so controlDeviceFindPhone(1) builds the same bytes.
        return new byte[]{0x10, 0x08, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x01, 0x00, 0x00, 0x00, (byte) 0xC0};
    }

    /**
     * Key 0x49 carrying type and isOpen, then min and max in two bytes each. With a 6-byte payload
     * the frame is 10 bytes.
     */
    public static byte[] setKeepHealthData(int type, int isOpen, int min, int max) {
        byte[] cmd = new byte[10];
        cmd[0] = 0x49;
        cmd[1] = 0x06;
        cmd[2] = 0x00;
        cmd[3] = (byte) type;
        cmd[4] = (byte) isOpen;
        cmd[5] = ByteDataConvertUtil.IntToBinReverseArray(min, 2)[0];
        cmd[6] = ByteDataConvertUtil.IntToBinReverseArray(min, 2)[1];
        cmd[7] = ByteDataConvertUtil.IntToBinReverseArray(max, 2)[0];
        cmd[8] = ByteDataConvertUtil.IntToBinReverseArray(max, 2)[1];
        cmd[9] = completeCheckCode(cmd);
        return cmd;

    }

    /**
     * Produces the same layout as setKeepHealthData, with timeType in byte 4 where that method
     * writes isOpen.
     */
    public static byte[] delKeepHealthData(int type, int timeType, int min, int max) {
        byte[] cmd = new byte[10];
        cmd[0] = 0x49;
        cmd[1] = 0x06;
        cmd[2] = 0x00;
        cmd[3] = (byte) type;
        cmd[4] = (byte) timeType;
        cmd[5] = ByteDataConvertUtil.IntToBinReverseArray(min, 2)[0];
        cmd[6] = ByteDataConvertUtil.IntToBinReverseArray(min, 2)[1];
        cmd[7] = ByteDataConvertUtil.IntToBinReverseArray(max, 2)[0];
        cmd[8] = ByteDataConvertUtil.IntToBinReverseArray(max, 2)[1];
        cmd[9] = completeCheckCode(cmd);
        return cmd;

    }


    /**
     * Produces the same bytes as controlDeviceCall(2): slot byte 3 is 2 and the other slots are 0.
     */
    public static byte[] endRingingCallToDevice() {
        byte[] cmd = new byte[12];
        cmd[0] = 0x10;
        cmd[1] = 0x08;
        cmd[2] = 0x00;
        cmd[3] = 0x02;
        cmd[4] = 0;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0;
        cmd[8] = 0;
        cmd[9] = 0;
        cmd[10] = 0;
        cmd[11] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Produces the same bytes as controlDeviceCall(1).
     */
    public static byte[] answerRingingCallToDevice() {
        byte[] cmd = new byte[12];
        cmd[0] = 0x10;
        cmd[1] = 0x08;
        cmd[2] = 0x00;
        cmd[3] = 0x01;
        cmd[4] = 0;
        cmd[5] = 0;
        cmd[6] = 0;
        cmd[7] = 0;
        cmd[8] = 0;
        cmd[9] = 0;
        cmd[10] = 0;
        cmd[11] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlDevicePhone(int open) {
        // Uses slot 0, the same slot as controlDeviceCall, so the two produce identical frames for
        // the same open value.
        return controlDevice(0, open);
    }

    /**
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlDeviceSos(int open) {
        return controlDevice(1, open);
    }


    /**
     * 控制电话
     *
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlDeviceCall(int open) {
        return controlDevice(0, open);
    }

    /**
     * 控制拍照
     *
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlDeviceCamare(int open) {
        return controlDevice(2, open);
    }

    /**
     * 控制音乐
     *
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlMusic(int open) {
        return controlDevice(3, open);
    }

    /**
     * 控制寻找手机
     *
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlDeviceFindPhone(int open) {
        return controlDevice(4, open);
    }

    /**
     * 控制快速响应
     *
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlDeviceQuickResponse(int open) {
        return controlDevice(5, open);
    }

    /**
     * 控制电话
     *
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlDeviceCall2(int open) {
        // Uses slot 6, which is distinct from the slot 0 that controlDeviceCall writes.
        return controlDevice(6, open);
    }

    /**
     * 控制GPS
     *
     * @param open 0不设置,1 关, 2 开
     */
    public static byte[] controlDeviceGps(int open) {
        // Uses slot 7, the last of the eight slots at bytes 3..10.
        return controlDevice(7, open);
    }

    /**
     * @param i    功能位置
     */
    private static byte[] controlDevice(int i, int open) {
        // Builds a 12-byte key 0x10 frame with eight one-byte slots at 3..10. Only slot i receives
        // open and the rest stay 0. i must stay within 0..7 for open to land in a slot, and the
        // callers use exactly 0 to 7.
        byte[] cmd = new byte[12];
        cmd[0] = 0x10;
        cmd[1] = 0x08;
        cmd[2] = 0x00;
        cmd[i + 3] = (byte) open;
        cmd[11] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 调用久坐提醒
     */
    public static byte[] setLongSit(LongSit present) {
        // Uses the same key and length as the integer overload, but fills the payload from the
        // bean: an on/off byte at 3, start and end hour at 4..5, a packed day mask at 6, and the
        // interval at 7.
        byte[] cmd = new byte[9];
        cmd[0] = 0x06;
        cmd[1] = 0x05;
        cmd[2] = 0x00;

        if (present.isOnOff()) {
            cmd[3] = 0x01;
        } else {
            cmd[3] = 0x00;
        }
        cmd[4] = (byte) present.getStartHour();
        cmd[5] = (byte) present.getEndHour();
        // sit gets one slot more than getWeeks() and is filled in reverse. With seven days, sit[0]
        // takes weeks[6], sit[6] takes weeks[0], and the extra last slot stays 0 before
        // Bit8Array2Int packs it.
        byte[] sit = new byte[present.getWeeks().length + 1];
        for (int i = 0; i < present.getWeeks().length; i++) {
            sit[i] = present.getWeeks()[present.getWeeks().length - 1 - i] ? (byte) 0x01 : 0x00;
        }
        //周计算
        cmd[6] = (byte) ByteDataConvertUtil.Bit8Array2Int(sit);
        // The interval is sent in units of five using integer division, so 30 becomes 6 and 32
        // also becomes 6.
        cmd[7] = (byte) (present.getInterval() / 5);
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 设置设备日期
     */
    public static byte[] setDeviceData() {
        // Produces the same 12-byte layout as getTime, from a fresh Calendar read, with Int2Byte
        // for the single-byte fields and byte 10 fixed at 0.
        Calendar c = Calendar.getInstance();
        byte[] cmd = new byte[12];
        cmd[0] = 0x04;
        cmd[1] = 0x08;
        cmd[2] = 0x00;
        cmd[3] = ByteDataConvertUtil.IntToBinReverseArray(c.get(Calendar.YEAR), 2)[0];
        cmd[4] = ByteDataConvertUtil.IntToBinReverseArray(c.get(Calendar.YEAR), 2)[1];
        // The +1 is needed because Calendar.MONTH is zero-based.
        cmd[5] = ByteDataConvertUtil.Int2Byte(c.get(Calendar.MONTH) + 1);

        cmd[6] = ByteDataConvertUtil.Int2Byte(c.get(Calendar.DATE));

        cmd[7] = ByteDataConvertUtil.Int2Byte(c.get(Calendar.HOUR_OF_DAY));

        cmd[8] = ByteDataConvertUtil.Int2Byte(c.get(Calendar.MINUTE));
        cmd[9] = ByteDataConvertUtil.Int2Byte(c.get(Calendar.SECOND));
        cmd[10] = 0;
        cmd[11] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Writes the given fields as they are. month is not shifted here, so callers must pass 1..12
     * to match what the no-argument form sends for the same date.
     */
    public static byte[] setDeviceData(int year, int month, int day, int hour, int minute, int second) {

        Calendar c = Calendar.getInstance();
        byte[] cmd = new byte[12];
        cmd[0] = 0x04;
        cmd[1] = 0x08;
        cmd[2] = 0x00;
        cmd[3] = ByteDataConvertUtil.IntToBinReverseArray(year, 2)[0];
        cmd[4] = ByteDataConvertUtil.IntToBinReverseArray(year, 2)[1];
        cmd[5] = ByteDataConvertUtil.Int2Byte(month);

        cmd[6] = ByteDataConvertUtil.Int2Byte(day);

        cmd[7] = ByteDataConvertUtil.Int2Byte(hour);

        cmd[8] = ByteDataConvertUtil.Int2Byte(minute);
        cmd[9] = ByteDataConvertUtil.Int2Byte(second);
        cmd[10] = 0;
        cmd[11] = completeCheckCode(cmd);
        return cmd;
    }


    /**
     * Key 0x0A with a two-byte payload: 0, then messageType. END_MESSAGE uses the same key with a
     * one-byte payload of 0x03, and setMessage2 sends text under it.
     */
    public static byte[] setMessageType(int messageType) {
        byte[] cmd = new byte[6];
        cmd[0] = 0x0A;
        cmd[1] = 0x02;
        cmd[2] = 0x00;
        cmd[3] = 0;
        cmd[4] = (byte) messageType;
        cmd[5] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Converts each Alarm to an AlarmBean whose 8-slot weeks array holds the on/off flag at 0 and
     * the repeat days from index 1. getWeekRepeat() may therefore hold at most seven entries.
     */
    public static List<byte[]> setAlarm(List<Alarm> listAlarm) {
        List<AlarmBean> alarms = new ArrayList<AlarmBean>();
        for (Alarm alarmTemp : listAlarm) {
            AlarmBean alarm = new AlarmBean();
            alarm.hour = alarmTemp.getAlarmHour();
            alarm.min = alarmTemp.getAlarmMinute();
            alarm.type = alarmTemp.getAlarmType();
            alarm.weeks = new byte[8];
            alarm.weeks[0] = (byte) (alarmTemp.getOn_off() ? 1 : 0);
            for (int i = 0; i < alarmTemp.getWeekRepeat().length; i++) {
                alarm.weeks[i + 1] = (byte) (alarmTemp.getWeekRepeat()[i] ? 1 : 0);
            }
            alarms.add(alarm);
        }
        //命令除去第一个命令的前3个个字节
        int lenth = 4 + 4 * alarms.size();
        //确定报文长度
        lenth = lenth < 36 ? 36 : lenth;
        // For example, two alarms give 4 + 8 = 12, which is raised to the 36-byte minimum; its
        // length 0x20 (32) covers eight 4-byte alarm slots. With eight alarms, the minimum is met
        // exactly.
        byte[] cmd = new byte[lenth];
        cmd[0] = 0x05;
        cmd[1] = 0x20;
        cmd[2] = 0x00;
        // Each alarm takes four bytes starting at 3 + 4j: packed week mask, hour, minute, type.
        // The weeks array is reversed first, so the on/off flag ends up at week[7] and the first
        // repeat day at week[6].
        for (int j = 0; j < alarms.size(); j++) {
            AlarmBean alarm = alarms.get(j);
            byte[] week = new byte[alarm.weeks.length];
            for (int i = 0; i < alarm.weeks.length; i++) {
                week[i] = alarm.weeks[alarm.weeks.length - 1 - i];
            }
            cmd[j * 4 + 3] = (byte) ByteDataConvertUtil.Bit8Array2Int(week);
            cmd[j * 4 + 4] = (byte) alarm.hour;
            cmd[j * 4 + 5] = (byte) alarm.min;
            cmd[j * 4 + 6] = (byte) alarm.type;
        }
        //报文长度_上面赋值长度 后面赋值FF FF FF FF
        for (int i = (lenth - 2); i >= (4 * alarms.size() + 3); i--) {
            // For two alarms, this fills bytes 11..34 with 0xFF and leaves index 35 for the check
            // byte. It runs before the checksum, so the padding is included in the sum.
            cmd[i] = (byte) 0xFF;
        }
        cmd[lenth - 1] = completeCheckCode(cmd);
        // A 36-byte frame goes out as packets of 20 and 16.
        return spliteData(cmd);
    }


    /**
     * Encodes message as UTF-8 and keeps at most its first 128 bytes. A null message makes
     * getBytes throw a NullPointerException, which the catch of Exception absorbs, so the frame
     * then carries no text.
     */
    public static List<byte[]> setMessage2(int type, String message) {
        byte[] temp = null;
        int length = 0;
        try {
            temp = message.getBytes("UTF-8");
            length = temp.length;

        } catch (Exception e) {
            e.printStackTrace();
        }
        temp = temp == null ? new byte[0] : temp;
        length = length > 128 ? 128 : length;
        // The frame is the key, two length bytes, a type byte, the text and the check byte. For
        // "hi" there are 2 text bytes, so the length is 3 and the frame is 7 bytes.
        byte[] cmd = new byte[5 + length];
        cmd[0] = 0x0A;
        // The length field counts the type byte plus the text, hence length + 1.
        byte[] lenth = ByteDataConvertUtil.IntToBinReverseArray(length + 1, 2);
        cmd[1] = lenth[0];
        cmd[2] = lenth[1];
        cmd[3] = (byte) type;
        for (int i = 0; i < length; i++) {
            cmd[i + 4] = temp[i];
        }
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        // The largest case, 128 text bytes, gives a 133-byte frame, split into six packets of 20
        // and one of 13.
        return spliteData(cmd);
    }

    /**
     * A frame of 20 bytes or fewer is returned as the same array in a one-element list, not
     * copied. Longer frames are cut in order into 20-byte slices, with a shorter tail if needed.
     * For example, 65 bytes gives count 3, plus 1 for the remainder of 5, so the slices are 0..20,
     * 20..40, 40..60 and 60..65.
     */
    public static List<byte[]> spliteData(byte[] cmd) {
        List<byte[]> cmds = new ArrayList<byte[]>();
        int count = cmd.length / 20;//计算拆分包
        if (cmd.length <= 20) {
            cmds.add(cmd);
            return cmds;
        }
        if (cmd.length % 20 > 0) {//有余数
            count++;
        }
        for (int i = 0; i < count; i++) {
            // The last slice ends at cmd.length rather than at (i + 1) * 20, so copyOfRange never
            // pads it with zeros. An exact multiple such as 40 bytes still yields two full slices.
            if (((i + 1) * 20) >= cmd.length) {
                cmds.add(Arrays.copyOfRange(cmd, i * 20, cmd.length));
            } else {
                cmds.add(Arrays.copyOfRange(cmd, i * 20, (i + 1) * 20));
            }
        }
        return cmds;
    }

    /**
     * 设置主题
     */
    public static byte[] setTheme(int index, int model, int length, int width) {
        // Key 0x2D with sub-command 0x02, then index, model and a zero byte, then length * width *
        // 2 as four bytes. For example, 240 by 240 gives 115,200.
        byte[] cmd = new byte[12];
        cmd[0] = 0x2d;
        cmd[1] = 0x08;
        cmd[2] = 0;
        cmd[3] = 0x02;
        cmd[4] = (byte) index;
        cmd[5] = (byte) model;
        cmd[6] = 0;
        int size = length * width * 2;
        byte[] data = ByteDataConvertUtil.IntToBinReverseArray(size, 4);
        cmd[7] = data[0];
        cmd[8] = data[1];
        cmd[9] = data[2];
        cmd[10] = data[3];
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Builds the frame for one 512-byte block of datas, where index is the block number; the final
     * block carries whatever remains. For 1,300 bytes, blocks 0 and 1 hold 512 bytes each and
     * block 2 holds 1300 - 1024 = 276. index * 512 must be below datas.length.
     */
    public static List<byte[]> setBackgroud(byte[] datas, int index) {
        int len = 512;
        if (datas.length < ((index + 1) * 512)) {
            len = (datas.length - index * 512);
        }
        // The layout is key 0x2D, length len + 5 (sub-command 0x03, four address bytes and the
        // data), index as four bytes from intToBytes, the block itself, then the check byte. A
        // full block gives a 521-byte frame.
        byte[] cmd = new byte[len + 9];
        cmd[0] = 0x2D;
        byte[] lenth = ByteDataConvertUtil.IntToBinReverseArray(len + 5, 2);
        cmd[1] = lenth[0];
        cmd[2] = lenth[1];
        cmd[3] = 0x3;
        byte[] byteAddress = intToBytes(index);
        cmd[4] = byteAddress[0];
        cmd[5] = byteAddress[1];
        cmd[6] = byteAddress[2];
        cmd[7] = byteAddress[3];
        for (int i = 0; i < len; i++) {
            cmd[i + 8] = datas[index * 512 + i];
        }
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        // A full 521-byte frame goes out as 26 packets of 20 and one of 1.
        return spliteData(cmd);
    }

    /**
     * Puts the low byte first, so 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}. The mask after each
     * shift keeps each byte to eight bits, including for negative values.
     */
    public static byte[] intToBytes(int res) {
        byte[] targets = new byte[4];
        targets[3] = (byte) (res >> 24 & 0xFF);
        targets[2] = (byte) (res >> 16 & 0xFF);
        targets[1] = (byte) (res >> 8 & 0xff);
        targets[0] = (byte) (res & 0xFF);
        return targets;
    }


    /**
     * Key 0x2E with sub-command 0x01; setDrinkWater uses 0x02 under the same key.
     */
    public static byte[] getDrinkWater() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x2E;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x01;
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        return cmd;
    }


    /**
     * The payload is 23 bytes: sub-command 0x02, 0xFF or 0 for isOpen, a fixed 0x01, raiseTime in
     * four bytes, then eight hour and minute pairs at 10..25. temp must hold at least eight goals,
     * since List.get throws for fewer; any goals beyond eight are ignored.
     */
    public static List<byte[]> setDrinkWater(List<DrinkWaterGoal> temp, boolean isOpen, int raiseTime) {

        byte[] cmd = new byte[27];
        cmd[0] = 0x2E;
        cmd[1] = 0x17;
        cmd[2] = 0x00;
        cmd[3] = 0x02;
        cmd[4] = (byte) (isOpen ? 0xff : 0);
        cmd[5] = 0x01;
        byte[] raiseTimes = ByteDataConvertUtil.IntToBinReverseArray(raiseTime, 4);
        cmd[6] = raiseTimes[0];
        cmd[7] = raiseTimes[1];
        cmd[8] = raiseTimes[2];
        cmd[9] = raiseTimes[3];
        for (int i = 0; i < 8; i++) {
            DrinkWaterGoal goal = temp.get(i);
            cmd[i * 2 + 10] = (byte) goal.getHour();
            cmd[i * 2 + 11] = (byte) goal.getMinuter();
        }
        cmd[26] = completeCheckCode(cmd);
        // A 27-byte frame goes out as packets of 20 and 7.
        return spliteData(cmd);
    }

    /**
     * Fills only the first of three period slots. A fixed 0xFF goes at byte 3 and the start and
     * end hour and minute at 4..7. The other two slots stay zeroed at 8..17, and the bean's switch
     * goes at byte 18 as 0x01 or 0x00.
     */
    public static byte[] setSleepSetting(SleepBean present) {
        byte[] cmd = new byte[20];
        cmd[0] = 0x08;
        cmd[1] = 0x10;
        cmd[2] = 0x00;
        cmd[3] = (byte) 0xFF;
        cmd[4] = (byte) present.getStartHour();
        cmd[5] = (byte) present.getStartMin();
        cmd[6] = (byte) present.getEndHour();
        cmd[7] = (byte) present.getEndMin();
        cmd[8] = 0x00;
        cmd[9] = 0x00;
        cmd[10] = 0x00;
        cmd[11] = 0x00;
        cmd[12] = 0x00;
        cmd[13] = 0x00;
        cmd[14] = 0x00;
        cmd[15] = 0x00;
        cmd[16] = 0x00;
        cmd[17] = 0x00;
        cmd[18] = (byte) (present.isSwitch() ? 0x01 : 0x00);
        cmd[19] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Three periods of five bytes each start at 3, 8 and 13, each holding a flag, start hour,
     * start minute, end hour and end minute; switchAll goes at 18. Here each period flag is 0x01
     * or 0x00, whereas the other two overloads write 0xFF for an enabled first slot.
     */
    public static byte[] setSleepSetting(SleepBean sleepBean, SleepBean sleepBeanA, SleepBean sleepBeanB, boolean switchAll) {
        byte[] cmd = new byte[20];
        cmd[0] = 0x08;
        cmd[1] = 0x10;
        cmd[2] = 0x00;
        cmd[3] = (byte) (sleepBean.isSwitch() ? 0x01 : 0x00);
        cmd[4] = (byte) sleepBean.getStartHour();
        cmd[5] = (byte) sleepBean.getStartMin();
        cmd[6] = (byte) sleepBean.getEndHour();
        cmd[7] = (byte) sleepBean.getEndMin();

        cmd[8] = (byte) (sleepBeanA.isSwitch() ? 0x01 : 0x00);
        cmd[9] = (byte) sleepBeanA.getStartHour();
        cmd[10] = (byte) sleepBeanA.getStartMin();
        cmd[11] = (byte) sleepBeanA.getEndHour();
        cmd[12] = (byte) sleepBeanA.getEndMin();

        cmd[13] = (byte) (sleepBeanB.isSwitch() ? 0x01 : 0x00);
        cmd[14] = (byte) sleepBeanB.getStartHour();
        cmd[15] = (byte) sleepBeanB.getStartMin();
        cmd[16] = (byte) sleepBeanB.getEndHour();
        cmd[17] = (byte) sleepBeanB.getEndMin();

        cmd[18] = (byte) (switchAll ? 0x01 : 0x00);
        cmd[19] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 睡眠时间支持三组
     */
    public static byte[] setSleepSetting(SleepBeans sleepBeans) {
        // Uses the same layout as the three-bean overload, taking periods 0, 1 and 2 from
        // getSleepBeans(), which must hold at least three entries. Period flags are 0xFF or 0x00,
        // and the overall switch at 18 is 0x01 or 0x00.
        byte[] cmd = new byte[20];
        cmd[0] = 0x08;
        cmd[1] = 0x10;
        cmd[2] = 0x00;
        cmd[3] = (byte) (sleepBeans.getSleepBeans().get(0).isSwitch() ? 0xFF : 0x00);
        cmd[4] = (byte) sleepBeans.getSleepBeans().get(0).getStartHour();
        cmd[5] = (byte) sleepBeans.getSleepBeans().get(0).getStartMin();
        cmd[6] = (byte) sleepBeans.getSleepBeans().get(0).getEndHour();
        cmd[7] = (byte) sleepBeans.getSleepBeans().get(0).getEndMin();

        cmd[8] = (byte) (sleepBeans.getSleepBeans().get(1).isSwitch() ? 0xFF : 0x00);
        cmd[9] = (byte) sleepBeans.getSleepBeans().get(1).getStartHour();
        cmd[10] = (byte) sleepBeans.getSleepBeans().get(1).getStartMin();
        cmd[11] = (byte) sleepBeans.getSleepBeans().get(1).getEndHour();
        cmd[12] = (byte) sleepBeans.getSleepBeans().get(1).getEndMin();

        cmd[13] = (byte) (sleepBeans.getSleepBeans().get(2).isSwitch() ? 0xFF : 0x00);
        cmd[14] = (byte) sleepBeans.getSleepBeans().get(2).getStartHour();
        cmd[15] = (byte) sleepBeans.getSleepBeans().get(2).getStartMin();
        cmd[16] = (byte) sleepBeans.getSleepBeans().get(2).getEndHour();
        cmd[17] = (byte) sleepBeans.getSleepBeans().get(2).getEndMin();

        cmd[18] = (byte) ((sleepBeans.isSwitch()) ? 0x01 : 0x00);
        cmd[19] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Key 0x2F with sub-command 0x01; setSportMode uses 0x02.
     */
    public static byte[] getSportMode() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x2f;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x01;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * A fixed 20-byte frame: sub-command 0x02, then fifteen packed bytes at 4..18, one for each
     * 8-element array from cmd1 to cmd15.
     */
    public static byte[] setSportMode(List<SportModeBean> modeBeans) {
        byte[] cmd = new byte[20];
        cmd[0] = 0x2f;
        cmd[1] = 0x10;
        cmd[2] = 0x00;
        cmd[3] = 0x02;

        byte[] cmd1 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd2 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd3 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd4 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd5 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd6 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd7 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd8 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd9 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd10 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd11 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd12 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd13 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd14 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        byte[] cmd15 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        // each sport type maps to one bit; eight types per byte, highest index first
        for (SportModeBean sport : modeBeans) {
            // Type n lands in array n / 8 + 1 at index 7 - n % 8, so type 10 sets cmd2[5] and type
            // 104 sets cmd14[7]. Types with no case, such as 2 or anything above 104, change
            // nothing. A later bean with the same type overwrites an earlier one.
            switch (sport.getSportType()) {
                case 0:
                    cmd1[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 1:
                    cmd1[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 3:
                    cmd1[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 4:
                    cmd1[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 5:
                    cmd1[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 6:
                    cmd1[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 7:
                    cmd1[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 8:
                    cmd2[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 9:
                    cmd2[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 10:
                    cmd2[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 11:
                    cmd2[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 12:
                    cmd2[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 13:
                    cmd2[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 14:
                    cmd2[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 15:
                    cmd2[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 16:
                    cmd3[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 17:
                    cmd3[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 18:
                    cmd3[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 19:
                    cmd3[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 20:
                    cmd3[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 21:
                    cmd3[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 22:
                    cmd3[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 23:
                    cmd3[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 24:
                    cmd4[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 25:
                    cmd4[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 26:
                    cmd4[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 27:
                    cmd4[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 28:
                    cmd4[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 29:
                    cmd4[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 30:
                    cmd4[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 31:
                    cmd4[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 32:
                    cmd5[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 33:
                    cmd5[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 34:
                    cmd5[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 35:
                    cmd5[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 36:
                    cmd5[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 37:
                    cmd5[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 38:
                    cmd5[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 39:
                    cmd5[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 40:
                    cmd6[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 41:
                    cmd6[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 42:
                    cmd6[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 43:
                    cmd6[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 44:
                    cmd6[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 45:
                    cmd6[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 46:
                    cmd6[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 47:
                    cmd6[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 48:
                    cmd7[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 49:
                    cmd7[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 50:
                    cmd7[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 51:
                    cmd7[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 52:
                    cmd7[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 53:
                    cmd7[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 54:
                    cmd7[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 55:
                    cmd7[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 56:
                    cmd8[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 57:
                    cmd8[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 58:
                    cmd8[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 59:
                    cmd8[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 60:
                    cmd8[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 61:
                    cmd8[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 62:
                    cmd8[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 63:
                    cmd8[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 64:
                    cmd9[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 65:
                    cmd9[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 66:
                    cmd9[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 67:
                    cmd9[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 68:
                    cmd9[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 69:
                    cmd9[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 70:
                    cmd9[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 71:
                    cmd9[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 72:
                    cmd10[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 73:
                    cmd10[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 74:
                    cmd10[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 75:
                    cmd10[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 76:
                    cmd10[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 77:
                    cmd10[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 78:
                    cmd10[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 79:
                    cmd10[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 80:
                    cmd11[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 81:
                    cmd11[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 82:
                    cmd11[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 83:
                    cmd11[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 84:
                    cmd11[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 85:
                    cmd11[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 86:
                    cmd11[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 87:
                    cmd11[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 88:
                    cmd12[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 89:
                    cmd12[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 90:
                    cmd12[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 91:
                    cmd12[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 92:
                    cmd12[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 93:
                    cmd12[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 94:
                    cmd12[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 95:
                    cmd12[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 96:
                    cmd13[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 97:
                    cmd13[6] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 98:
                    cmd13[5] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 99:
                    cmd13[4] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 100:
                    cmd13[3] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 101:
                    cmd13[2] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 102:
                    cmd13[1] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 103:
                    cmd13[0] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;
                case 104:
                    cmd14[7] = (byte) (sport.isSportStaus() ? 1 : 0);
                    break;

                default:
                    break;
            }
        }

        // cmd1 goes to byte 4 and so on through cmd15 at byte 18. No case writes into cmd15, so it
        // keeps its initial zeros.
        cmd[4] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd1);
        cmd[5] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd2);
        cmd[6] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd3);
        cmd[7] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd4);
        cmd[8] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd5);
        cmd[9] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd6);
        cmd[10] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd7);
        cmd[11] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd8);
        cmd[12] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd9);
        cmd[13] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd10);
        cmd[14] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd11);
        cmd[15] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd12);
        cmd[16] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd13);
        cmd[17] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd14);
        cmd[18] = (byte) ByteDataConvertUtil.Bit8Array2Int(cmd15);

        cmd[19] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 传感器数据
     */
    public static byte[] getSensordata() {
        // Key 0x2A with sub-command 0x00.
        byte[] cmd = new byte[5];
        cmd[0] = 0x2A;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x00;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 发送基准线
     */
    public static byte[] sendDatumLine(DatumLine line) {

        // Key 0x21 with sub-command 0x09, then four one-byte values from the DatumLine: getHeart,
        // getFz, getSs and getOxygen. getDatumLine reads them back using sub-command 0x0a.
        byte[] cmd = new byte[9];
        cmd[0] = 0x21;
        cmd[1] = 0x05;
        cmd[2] = 0x00;
        cmd[3] = 0x09;
        cmd[4] = (byte) line.getHeart();
        cmd[5] = (byte) line.getFz();
        cmd[6] = (byte) line.getSs();
        cmd[7] = (byte) line.getOxygen();
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 获取基准线
     */
    public static byte[] getDatumLine() {
        // A one-byte 0x21 frame with sub-command 0x0a.
        byte[] cmd = new byte[5];
        cmd[0] = 0x21;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x0a;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }


    /**
     * 设置表盘信息
     *
     * @param currentId  当前使用的表盘id
     * @param customType 自定义表盘可设置的地方
     */
    public static byte[] setDialInfo(int currentId, int customType) {
        // Key 0x44 with sub-command 0x02: currentId in two bytes, customType in four bytes, then
        // four zero bytes, for an 11-byte payload.
        byte[] cmd = new byte[15];
        cmd[0] = 0x44;
        cmd[1] = 0x0b;
        cmd[2] = 0x00;
        cmd[3] = 0x02;
        cmd[4] = ByteDataConvertUtil.IntToBinReverseArray(currentId, 2)[0];
        cmd[5] = ByteDataConvertUtil.IntToBinReverseArray(currentId, 2)[1];
        byte[] customTypes = ByteDataConvertUtil.IntToBinReverseArray(customType, 4);
        cmd[6] = customTypes[0];
        cmd[7] = customTypes[1];
        cmd[8] = customTypes[2];
        cmd[9] = customTypes[3];
        cmd[10] = 0;
        cmd[11] = 0;
        cmd[12] = 0;
        cmd[13] = 0;
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * Uses the same 512-byte block framing as setBackgroud, under dial key 0x44 instead of 0x2D.
     * The final block carries the remainder, and index * 512 must be below datas.length.
     */
    public static List<byte[]> setDialBin(byte[] datas, int index) {

        int len = 512;

        if (datas.length < ((index + 1) * 512)) {
            len = (datas.length - index * 512);
        }
        byte[] cmd = new byte[len + 9];
        cmd[0] = 0x44;
        byte[] lenth = ByteDataConvertUtil.IntToBinReverseArray(len + 5, 2);
        cmd[1] = lenth[0];
        cmd[2] = lenth[1];
        cmd[3] = 0x3;
        byte[] byteAddress = intToBytes(index);
        cmd[4] = byteAddress[0];
        cmd[5] = byteAddress[1];
        cmd[6] = byteAddress[2];
        cmd[7] = byteAddress[3];
        for (int i = 0; i < len; i++) {
            cmd[i + 8] = datas[index * 512 + i];
        }
        cmd[cmd.length - 1] = completeCheckCode(cmd);

        return spliteData(cmd);
    }


    /**
     * 通知表盘下载成功
     */
    public static byte[] sendDownLoadDial(int currentId) {
        // Sub-command 0x04, with the dial id in two bytes followed by two zero bytes.
        byte[] cmd = new byte[9];
        cmd[0] = 0x44;
        cmd[1] = 0x05;
        cmd[2] = 0x00;
        cmd[3] = 0x4;
        cmd[4] = ByteDataConvertUtil.IntToBinReverseArray(currentId, 2)[0];
        cmd[5] = ByteDataConvertUtil.IntToBinReverseArray(currentId, 2)[1];
        cmd[6] = 0;
        cmd[7] = 0;
        cmd[8] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 删除（id）
     */
    public static byte[] deleteDial(int currentId) {
        // Sub-command 0x01 with the dial id in two bytes, a 3-byte payload.
        byte[] cmd = new byte[7];
        cmd[0] = 0x44;
        cmd[1] = 0x03;
        cmd[2] = 0x00;
        cmd[3] = 0x1;
        cmd[4] = ByteDataConvertUtil.IntToBinReverseArray(currentId, 2)[0];
        cmd[5] = ByteDataConvertUtil.IntToBinReverseArray(currentId, 2)[1];
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 获取表盘信息
     */
    public static byte[] getDialInfo() {
        // Sub-command 0x00. Across the key 0x44 builders, 0x00 reads info, 0x01 deletes, 0x02 sets
        // info, 0x03 carries data blocks, and 0x04 reports a finished download.
        byte[] cmd = new byte[5];
        cmd[0] = 0x44;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x0;
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        return cmd;
    }


    /**
     * 获取冥想
     */
    public static byte[] getMettInfo() {
        // Another one-byte 0x21 frame, this one with sub-command 0x20.
        byte[] cmd = new byte[5];
        cmd[0] = 0x21;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x20;
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 开始体温
     */
    public static byte[] startTemperatureMonitoring() {
        // Sub-command 0x07; endTemperatureMonitoring uses 0x08.
        byte[] cmd = new byte[5];
        cmd[0] = 0x2c;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x07;
        cmd[cmd.length - 1] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * 停止体温
     */
    public static byte[] endTemperatureMonitoring() {
        byte[] cmd = new byte[5];
        cmd[0] = 0x2c;
        cmd[1] = 0x01;
        cmd[2] = 0x00;
        cmd[3] = 0x08;
        cmd[4] = completeCheckCode(cmd);
        return cmd;
    }

    /**
     * @param phoneNumber 手机号（15字节为数量限制）
     * @param userName    名字（20字节为数量限制）
     */
    public static List<byte[]> sendSos(String phoneNumber, String userName) {
        // A fixed 40-byte frame with a 36-byte payload: sub-command 0x01, up to 15 UTF-8 bytes of
        // phoneNumber at 4..18, up to 20 bytes of userName at 19..38, and the check byte at 39.
        // Shorter text leaves zeros, and longer text is cut by byte count.
        byte[] cmd = new byte[40];
        cmd[0] = 0x46;
        cmd[1] = 0x24;
        cmd[2] = 0x00;
        cmd[3] = 0x01;
        //手机号
        byte[] bytesNumber = new byte[15];
        //名字
        byte[] bytesName = new byte[20];
        // getBytes replaces the preset arrays. If encoding throws before a replacement, the
        // zero-filled 15- and 20-byte arrays are copied instead, so those fields stay zero.
        try {
            bytesNumber = phoneNumber.getBytes("UTF-8");
            bytesName = userName.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int lengthNumber = Math.min(bytesNumber.length, 15);
        int lengthName = Math.min(bytesName.length, 20);

        System.arraycopy(bytesNumber, 0, cmd, 4, lengthNumber);
        System.arraycopy(bytesName, 0, cmd, 19, lengthName);

        cmd[cmd.length - 1] = completeCheckCode(cmd);

        // A 40-byte frame goes out as two packets of 20.
        return spliteData(cmd);
    }

    /**
     * Each contact takes a 35-byte record starting at 4 + 35i: 15 number bytes, then 20 name
     * bytes, zero-filled when shorter. The length field is 35n + 1, covering sub-command 0x02 plus
     * the records. Two contacts give a 75-byte frame with length 71, sent as packets of 20, 20, 20
     * and 15. An empty list gives a 5-byte frame.
     */
    public static List<byte[]> sendContacts(List<Contacts> contacts) {
        byte[] cmd = new byte[contacts.size() * 35 + 5];
        cmd[0] = 0x46;
        byte[] lenth = ByteDataConvertUtil.IntToBinReverseArray(contacts.size() * 35 + 1, 2);
        cmd[1] = lenth[0];
        cmd[2] = lenth[1];
        cmd[3] = 0x02;
        //联系人
        for (int i = 0; i < contacts.size(); i++) {
            Contacts contact = contacts.get(i);
            //手机号
            byte[] bytesNumber = new byte[15];
            //名字
            byte[] bytesName = new byte[20];
            try {
                bytesNumber = contact.getNumber().getBytes("UTF-8");
                bytesName = contact.getName().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Capping by byte count keeps each field inside its own record, so one contact's
            // number or name never runs into the next record.
            int lengthNumber = Math.min(bytesNumber.length, 15);
            int lengthName = Math.min(bytesName.length, 20);

            for (int j = 0; j < lengthNumber; j++) {
                cmd[i * 35 + 4 + j] = bytesNumber[j];
            }

            for (int j = 0; j < lengthName; j++) {
                cmd[i * 35 + 19 + j] = bytesName[j];
            }
        }

        cmd[cmd.length - 1] = completeCheckCode(cmd);

        return spliteData(cmd);
    }


}
