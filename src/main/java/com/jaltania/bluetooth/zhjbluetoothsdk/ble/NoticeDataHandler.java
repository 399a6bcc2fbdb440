/*
 * Decodes a packet of per-app notification switches into an AppNotice. Bytes 3, 4 and 5 are each
 * expanded by Int2Bit8 into eight bit flags, and an app's field is set true only when its position
 * holds 1. The first group holds the social, SMS and incoming-call switches; the second and third
 * hold further messaging apps.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.AppNotice;

public class NoticeDataHandler {

    /**
     * 处理App的消息通知数据
     */
    public AppNotice handlerNoticeData(byte[] data) {
        AppNotice appNotice = new AppNotice();
        // Each group comes from one byte, so the packet needs at least 6 bytes or an
        // ArrayIndexOutOfBoundsException is thrown.
        byte[] cmd = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[3]));
        byte[] cmd1 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[4]));
        byte[] cmd2 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[5]));

        // 第一组 1开启 0关闭
        if (cmd[0] == 1) {//Twitter
            appNotice.twitter = true;
        } else {
            appNotice.twitter = false;
        }
        if (cmd[1] == 1) {//Facebook
            appNotice.facebook = true;
        } else {
            appNotice.facebook = false;
        }
        if (cmd[3] == 1) {//短信
            appNotice.sms = true;
        } else {
            appNotice.sms = false;
        }
        if (cmd[4] == 1) {//来电
            appNotice.incoming = true;
        } else {
            appNotice.incoming = false;
        }
        if (cmd[5] == 1) {//WhatsApp
            appNotice.whatsApp = true;
        } else {
            appNotice.whatsApp = false;
        }
        if (cmd[6] == 1) {//Line
            appNotice.line = true;
        } else {
            appNotice.line = false;
        }
        if (cmd[7] == 1) {//Skype
            appNotice.skype = true;
        } else {
            appNotice.skype = false;
        }

        // 第二组 1开启 0关闭
        if (cmd1[0] == 1) {//QQ
            appNotice.qq = true;
        } else {
            appNotice.qq = false;
        }
        if (cmd1[1] == 1) {//wechat
            appNotice.wechat = true;
        } else {
            appNotice.wechat = false;
        }
        if (cmd1[2] == 1) {//instagram
            appNotice.instagram = true;
        } else {
            appNotice.instagram = false;
        }
        if (cmd1[3] == 1) {//linked
            appNotice.linked = true;
        } else {
            appNotice.linked = false;
        }
        if (cmd1[4] == 1) {//messager
            appNotice.messager = true;
        } else {
            appNotice.messager = false;
        }
        if (cmd1[5] == 1) {//vk
            appNotice.vk = true;
        } else {
            appNotice.vk = false;
        }
        if (cmd1[6] == 1) {//viber
            appNotice.viber = true;
        } else {
            appNotice.viber = false;
        }
        if (cmd1[7] == 1) {//钉钉
            appNotice.dingtalk = true;
        } else {
            appNotice.dingtalk = false;
        }

        // 第三组 1开启 0关闭
        if (cmd2[0] == 1) {//telegram
            appNotice.telegram = true;
        } else {
            appNotice.telegram = false;
        }
        if (cmd2[1] == 1) {//新浪/微博
            appNotice.sina = true;
        } else {
            appNotice.sina = false;
        }
        if (cmd2[2] == 1) {//Kakaotalk
            appNotice.kakaotalk = true;
        } else {
            appNotice.kakaotalk = false;
        }
        return appNotice;
    }
}
