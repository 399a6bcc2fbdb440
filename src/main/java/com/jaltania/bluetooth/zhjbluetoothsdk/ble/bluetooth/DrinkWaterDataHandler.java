/*
 * Collects a drink-water reply of up to 40 bytes and turns it into a DrinkWaterBean with a switch,
 * a daily goal and eight reminder times. initData copies the first packet into a fixed buffer and
 * records where it ends. receiverData appends the next packet after it and parses straight away,
 * so parsing happens after exactly one follow-up packet. When bytes 6 to 9 are all 255, a fixed
 * default set is returned instead of the device values.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterGoal;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BaseDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.ByteDataConvertUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrinkWaterDataHandler {
    /**
     * The buffer is reused across replies, so bytes the current reply does not overwrite keep the
     * values of earlier ones.
     */
    private byte[] dataByte=new byte[40];
    /**
     * Holds the number of bytes already in dataByte; the next packet is appended at this offset.
     */
    private int dataIndex;

    public void initData(byte[] data) {
        // At most 40 bytes are copied, so a longer first packet is cut short rather than
        // overflowing the buffer.
        int length=Math.min(data.length,dataByte.length);
        for(int i=0;i<length;i++){
            dataByte[i]=data[i];
        }
        dataIndex=length;
    }

    public HandlerBleDataResult receiverData(byte[] data) {
        int index=dataIndex;
        // Only the space left after dataIndex is filled. For example, a 20-byte first packet
        // leaves 20 free bytes for this one.
        int length=Math.min(data.length,dataByte.length-index);
        for(int i=0;i<length;i++){
            dataByte[index+i]=data[i];
        }
        return handlerAlarmData(dataByte);
    }

    public HandlerBleDataResult handlerAlarmData(byte[] dataByte) {
        DrinkWaterBean drinkWaterBean=new DrinkWaterBean();
        List<DrinkWaterGoal> mList=new ArrayList<DrinkWaterGoal>();
        boolean mDrinkWaterIsOpen = false;
        // When all four goal bytes are 255, the device values are ignored. The switch is off, the
        // goal is 1800, and the reminders are 7:00, 8:40, 10:00, 11:30, 14:30, 16:00, 18:00 and
        // 22:00.
        if (ByteDataConvertUtil.Byte2Int(dataByte[6])==255 &&
                ByteDataConvertUtil.Byte2Int(dataByte[7])==255 &&
                ByteDataConvertUtil.Byte2Int(dataByte[8])==255&&
                ByteDataConvertUtil.Byte2Int(dataByte[9])==255) {
            DrinkWaterGoal drinkWaterGoal;
            mDrinkWaterIsOpen =false;
            drinkWaterBean.setWaterGoal(1800);
           drinkWaterGoal=new DrinkWaterGoal();
           drinkWaterGoal.setHour(7);
           drinkWaterGoal.setMinuter(0);
            mList.add(drinkWaterGoal);
             drinkWaterGoal=new DrinkWaterGoal();
            drinkWaterGoal.setHour(8);
            drinkWaterGoal.setMinuter(40);
            mList.add(drinkWaterGoal);
            drinkWaterGoal=new DrinkWaterGoal();
            drinkWaterGoal.setHour(10);
            drinkWaterGoal.setMinuter(0);
            mList.add(drinkWaterGoal);
            drinkWaterGoal=new DrinkWaterGoal();
            drinkWaterGoal.setHour(11);
            drinkWaterGoal.setMinuter(30);
            mList.add(drinkWaterGoal);
            drinkWaterGoal=new DrinkWaterGoal();
            drinkWaterGoal.setHour(14);
            drinkWaterGoal.setMinuter(30);
            mList.add(drinkWaterGoal);
            drinkWaterGoal=new DrinkWaterGoal();
            drinkWaterGoal.setHour(16);
            drinkWaterGoal.setMinuter(0);
            mList.add(drinkWaterGoal);
            drinkWaterGoal=new DrinkWaterGoal();
            drinkWaterGoal.setHour(18);
            drinkWaterGoal.setMinuter(0);
            mList.add(drinkWaterGoal);
            drinkWaterGoal=new DrinkWaterGoal();
            drinkWaterGoal.setHour(22);
            drinkWaterGoal.setMinuter(0);
            mList.add(drinkWaterGoal);
        } else {

            DrinkWaterGoal drinkWaterGoal;
            // Any nonzero value in byte 4 turns the switch on.
            if (dataByte[4] != 0) {
                mDrinkWaterIsOpen = true;
            } else {
                mDrinkWaterIsOpen = false;
            }
            // The goal is decoded from the four bytes 6 to 9; the upper bound 10 of copyOfRange is
            // exclusive.
            drinkWaterBean.setWaterGoal(ByteDataConvertUtil.bytesToInt(Arrays.copyOfRange(this.dataByte, 6, 10)));

            // Eight reminders follow as hour and minute byte pairs from byte 10 to byte 25, kept
            // in device order, and the raw bytes go to the setters without masking.
            drinkWaterGoal = new DrinkWaterGoal();
            drinkWaterGoal.setHour(dataByte[10]);
            drinkWaterGoal.setMinuter(dataByte[11]);
            mList.add(drinkWaterGoal);

            drinkWaterGoal = new DrinkWaterGoal();

            drinkWaterGoal.setHour(dataByte[12]);
            drinkWaterGoal.setMinuter(dataByte[13]);
            mList.add(drinkWaterGoal);

            drinkWaterGoal = new DrinkWaterGoal();

            drinkWaterGoal.setHour(dataByte[14]);
            drinkWaterGoal.setMinuter(dataByte[15]);
            mList.add(drinkWaterGoal);

            drinkWaterGoal = new DrinkWaterGoal();

            drinkWaterGoal.setHour(dataByte[16]);
            drinkWaterGoal.setMinuter(dataByte[17]);
            mList.add(drinkWaterGoal);

            drinkWaterGoal = new DrinkWaterGoal();

            drinkWaterGoal.setHour(dataByte[18]);
            drinkWaterGoal.setMinuter(dataByte[19]);
            mList.add(drinkWaterGoal);

            drinkWaterGoal = new DrinkWaterGoal();
            drinkWaterGoal.setHour(dataByte[20]);
            drinkWaterGoal.setMinuter(dataByte[21]);
            mList.add(drinkWaterGoal);

            drinkWaterGoal = new DrinkWaterGoal();
            drinkWaterGoal.setHour(dataByte[22]);
            drinkWaterGoal.setMinuter(dataByte[23]);
            mList.add(drinkWaterGoal);

            drinkWaterGoal = new DrinkWaterGoal();

            drinkWaterGoal.setHour(dataByte[24]);
            drinkWaterGoal.setMinuter(dataByte[25]);
            mList.add(drinkWaterGoal);
        }


        drinkWaterBean.setSwitch(mDrinkWaterIsOpen);
        drinkWaterBean.setmList(mList);
        HandlerBleDataResult handlerBleDataResult=new HandlerBleDataResult();
        handlerBleDataResult.isComplete=true;
        handlerBleDataResult.hasNext=false;
        handlerBleDataResult.data=drinkWaterBean;
        // Finishing a parse resets the shared static BaseDataHandler.flag to FLAT_NORMAL_DATA.
        BaseDataHandler.flag=BaseDataHandler.FLAT_NORMAL_DATA;
        return handlerBleDataResult;
    }
}
