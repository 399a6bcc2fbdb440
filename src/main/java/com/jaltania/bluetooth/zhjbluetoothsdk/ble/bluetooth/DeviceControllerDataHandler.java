/*
 * Recognises and dispatches control packets sent by the device. isDeviceControl tells a caller
 * whether a packet belongs here, by its fixed three-byte header or by the four-byte warning
 * prefix. handlerData then compares the whole packet against the command arrays from CmdHelper and
 * calls the matching method on every registered DeviceCallback. Warning packets are first decoded
 * into a WarningInfo. The callback list is the only state, shared by registration and dispatch.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WarningInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.ByteDataConvertUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.CmdHelper;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceControllerDataHandler {
    /**
     * Listeners are called in insertion order. The field is public, so code that adds to it
     * directly skips the duplicate check in addDeviceCallback.
     */
    public List<DeviceCallback> deviceCallbackList=new ArrayList<>();


    /**
     * Only the first three or four bytes are examined, so this can return true for a packet that
     * handlerData then matches to nothing, and no callback fires. Arrays shorter than three bytes
     * are rejected before any index is read.
     */
    public boolean isDeviceControl(byte[] data){
        byte[] bytes = {(byte) 0x90, (byte) 0x08, (byte) 0x00};
        if(data.length<3){
            return false;
        }
        if(data[0]==bytes[0]&&data[1]==bytes[1]&&data[2]==bytes[2]){
            return true;
        }
        // Warning packets lack the three-byte header, so this second test is what makes them count
        // as device control.
        if(isWarningInfo(data)){
            return true;
        }

        return  false;
    }
    /**
     * contains uses equals, so registering the same callback twice leaves one entry, and it is
     * called once per event.
     */
    public void addDeviceCallback(DeviceCallback deviceCallback){
        if(!deviceCallbackList.contains(deviceCallback)){
            deviceCallbackList.add(deviceCallback);
        }
    }
    public void removeDeviceCallback(DeviceCallback deviceCallback){
        // Removes the first equal entry; removing a callback that was never added does nothing.
        deviceCallbackList.remove(deviceCallback);
    }
    /**
     * Each command is matched with Arrays.equals on the whole packet, so extra trailing bytes
     * prevent a match. The chain stops at the first match, and the warning prefix is tested last.
     * A callback must not add or remove callbacks while it is being called, because each loop
     * iterates this same ArrayList.
     */
    public void handlerData(byte[] data) {

            //拍照
            if(Arrays.equals(data, CmdHelper.camare())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.camare();
                }
                //进入拍照
            }else if(Arrays.equals(data, CmdHelper.enterCamare())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.enterCamare();
                }
                //退出拍照
            }else if(Arrays.equals(data, CmdHelper.exitCamare())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.exitCamare();
                }
                //音乐控制，播放暂停
            }else if(Arrays.equals(data, CmdHelper.musicControl())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.musicControl();
                }
                //上一首音乐
            }else if(Arrays.equals(data, CmdHelper.preMusic())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.preMusic();
                }
                //下一首音乐
            }else if(Arrays.equals(data, CmdHelper.nextMusic())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.nextMusic();
                }
                //退出音乐控制
            }else if(Arrays.equals(data, CmdHelper.exitMusic())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.exitMusic();
                }
                //查找手机
            }else if(Arrays.equals(data, CmdHelper.findPhone())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.findPhone();
                }
                //接电话
            }else if(Arrays.equals(data, CmdHelper.answerRingingCall())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.answerRingingCall();
                }
                //结束电话
            }else if(Arrays.equals(data, CmdHelper.endRingingCall())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.endRingingCall();
                }
                //SOS
            }else if(Arrays.equals(data, CmdHelper.sos())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.sos();
                }
                //音量+
            }else if(Arrays.equals(data, CmdHelper.voiceAdd())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.addVol();
                }
                //音量-
            }else if(Arrays.equals(data, CmdHelper.voiceSub())){
                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.subVol();
                }
                //警告信息
            }else  if(isWarningInfo(data)){
                WarningInfo warningInfo=new WarningInfo();
                warningInfo.setWarningHrMax(ByteDataConvertUtil.Byte2Int(data[4]));
                warningInfo.setWarningHrMin(ByteDataConvertUtil.Byte2Int(data[5]));
                warningInfo.setWarningFzMax(ByteDataConvertUtil.Byte2Int(data[6]));
                warningInfo.setWarningFzMin(ByteDataConvertUtil.Byte2Int(data[7]));
                warningInfo.setWarningSsMax(ByteDataConvertUtil.Byte2Int(data[8]));
                warningInfo.setWarningSsMin(ByteDataConvertUtil.Byte2Int(data[9]));
                warningInfo.setWarningOxygenMin(ByteDataConvertUtil.Byte2Int(data[10]));
                // The raw temperature bytes are logged as hex before conversion, so they can be
                // compared with the decoded value.
                LogUtil.d(ByteDataConvertUtil.bytesToHexString(Arrays.copyOfRange(data, 11, 13)));
                warningInfo.setWarningTemp(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, 11, 13)));

                for (DeviceCallback deviceCallback:deviceCallbackList){
                    deviceCallback.WarningInfo(warningInfo);
                }
                }


    }
    private boolean isWarningInfo(byte[] data){
        byte[] bytes={(byte)0xaa,(byte)0x0f,(byte)0x00,(byte)0x02};
        if(data.length<4){
            return false;
        }
        for (int i = 0; i < 4; i++) {
            if(bytes[i]!=data[i]){
                return false;
            }
        }
        return true;
    }
}
