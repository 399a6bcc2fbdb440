/*
 * Reassembles a dial-info reply that may span several 20-byte packets and parses it into the
 * current dial and the list of all dials. initData takes the first packet and works out how many
 * packets to expect. receiverData appends each following packet and parses once that count is
 * reached. The packet list and the count are shared between these calls, so initData must come
 * first for each reply.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoList;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BaseDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.ByteDataConvertUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialInfoDataHandler {

    List<byte[]> dataList=new ArrayList<>();
    private int dataIndex;//总条数

    public void initData(byte[] data){
        dataList.clear();
        // Bytes 1 and 2 give the payload length, and 4 more bytes make the total. For example, a
        // length of 50 gives 54 bytes; that is not a multiple of 20, so dataIndex is 54/20+1 = 3
        // packets.
        int dataSize = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(data, 1, 3))+4;
        dataList.add(data);
        if(dataSize<=20){
            handlerAlarmData(dataList);
            return;
        }
        if(dataSize%20==0){
            dataIndex=dataSize/20;
        }else {
            dataIndex=dataSize/20+1;

        }
    }
    public HandlerBleDataResult receiverData(byte[] data){
        dataList.add(data);
        // The count includes the first packet added by initData, so with dataIndex 3 the parse
        // runs on the second call here.
        if(dataList.size()==dataIndex){
            return  handlerAlarmData(dataList);
        }else{
            HandlerBleDataResult handlerBleDataResult=new HandlerBleDataResult();
            handlerBleDataResult.hasNext=true;
            handlerBleDataResult.isComplete=false;
            handlerBleDataResult.data=null;
            return handlerBleDataResult;
        }
    }

    public HandlerBleDataResult handlerAlarmData(List<byte[]> dataList){
        DialInfoList info=new DialInfoList();
        // Each packet fills its own 20-byte slot in order, so a short packet leaves zeros in its
        // slot.
        byte[] tempByte=new byte[dataList.size()*20];
        for (int i = 0; i < dataList.size(); i++) {
           byte[] byteChild= dataList.get(i);
            System.arraycopy(byteChild,0,tempByte ,i*20,byteChild.length);
        }
        //当前表盘
        DialInfoBean currentDial=new DialInfoBean();
        currentDial.setDialId(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(tempByte, 4, 6)));
        currentDial.setDialType(tempByte[6]&0xff);
        //所有表盘
        List<DialInfoBean> infoBeans=new ArrayList<>();
        int dataSize = ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(tempByte, 1, 3));
        // Entries are three bytes each, a two-byte id and then a type byte, starting at byte 7.
        // For a payload length of 9, the loop reads entries at 7 and 10, ending at byte 12, the
        // last byte of the 13-byte reply.
        for (int i=7;i<=dataSize+2;i+=3){
            DialInfoBean dialInfoBean=new DialInfoBean();
            dialInfoBean.setDialId(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(tempByte, i, i+2)));
            dialInfoBean.setDialType(tempByte[i+2]&0xff);
            infoBeans.add(dialInfoBean);
        }
        info.setCurrentDial(currentDial);
        info.setDialInfoBeans(infoBeans);
        HandlerBleDataResult handlerBleDataResult=new HandlerBleDataResult();
        handlerBleDataResult.isComplete=true;
        handlerBleDataResult.hasNext=false;
        handlerBleDataResult.data=info;
        // Finishing a parse resets the shared static BaseDataHandler.flag to FLAT_NORMAL_DATA.
        BaseDataHandler.flag=BaseDataHandler.FLAT_NORMAL_DATA;
        return handlerBleDataResult;
    }


}
