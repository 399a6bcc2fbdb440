/*
 * Decodes a byte packet into a list of SportModeBean entries, each pairing a fixed sport name and
 * numeric type with an on/off status. The one method reads fourteen bytes at offsets 4 to 17 and
 * expands each into an eight-element array with ByteDataConvertUtil. It then builds beans in
 * ascending type order, taking each status from one element of those arrays. Nothing is kept
 * between calls: each call allocates a new list and new beans, and hands them all to the caller.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.SportModeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields, so an instance holds no configuration or cached result. What the method
 * returns depends only on the array it is given and on the ByteDataConvertUtil conversions.
 * Callers can therefore create an instance wherever one is needed rather than sharing one.
 */
public class SportModeDataHandler {

    /**
     * Requires a non-null array of at least 18 elements. A null argument fails with a
     * NullPointerException at the first read, and a shorter array fails with an
     * ArrayIndexOutOfBoundsException. Elements 0 to 3 and anything past 17 are never read. The
     * mapping used throughout is that sport type n reads byte data[4 + n / 8] and takes element n
     * % 8 of that byte's expanded array. The result holds 104 beans for types 0, 1 and 3 through
     * 104.
     */
    public List<SportModeBean> handlerTargeData(byte[] data) {
        // The list is created fresh on each call and filled strictly in the order the beans are
        // built below. Its positions are therefore stable across calls, but they do not equal the
        // type numbers for every entry.
        List<SportModeBean> sportModeBeans = new ArrayList<>();

        // Each byte goes through Byte2Int and then Int2Bit8, and the beans below read only indexes
        // 0 to 7 of each resulting array. Array targetTypeK always comes from data[K + 3], so
        // targetType1 is data[4] and targetType14 is data[17]. All fourteen conversions run before
        // any bean is created. With a 17-element array, the read of data[17] throws after thirteen
        // conversions, and no bean or partial list reaches the caller.
        byte[] targetType1 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[4]));
        byte[] targetType2 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[5]));
        byte[] targetType3 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[6]));
        byte[] targetType4 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[7]));
        byte[] targetType5 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[8]));
        byte[] targetType6 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[9]));
        byte[] targetType7 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[10]));
        byte[] targetType8 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[11]));
        byte[] targetType9 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[12]));
        byte[] targetType10 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[13]));
        byte[] targetType11 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[14]));
        byte[] targetType12 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[15]));
        byte[] targetType13 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[16]));
        // Only element 0 of this last array is read below, for type 104, so the other seven
        // positions of data[17] have no effect on the result.
        byte[] targetType14 = ByteDataConvertUtil.Int2Bit8(ByteDataConvertUtil.Byte2Int(data[17]));

        // Types 0 to 7 come from targetType1, which is data[4], and within this byte the element
        // index equals the type number. A status is true only when the element equals exactly 1. A
        // 0, or any other value Int2Bit8 might place there, gives false. Each bean gets its name
        // string as a literal, so the names never depend on the packet.
        SportModeBean sportModeBean0 = new SportModeBean();
        sportModeBean0.setSportName("步行");
        sportModeBean0.setSportType(0);
        sportModeBean0.setSportStaus(targetType1[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean0);

        SportModeBean sportModeBean1 = new SportModeBean();
        sportModeBean1.setSportName("跑步");
        sportModeBean1.setSportType(1);
        sportModeBean1.setSportStaus(targetType1[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean1);

        // Element 2 of targetType1 is not read by any entry, so no bean carries type 2. From this
        // bean onward, list position equals type minus one. This type-3 bean sits at index 2, and
        // a type-50 bean would sit at index 49. Code that fetches a sport by list index must use
        // that offset, or else search by getSportType.
        SportModeBean sportModeBean3 = new SportModeBean();
        sportModeBean3.setSportName("骑行");
        sportModeBean3.setSportType(3);
        sportModeBean3.setSportStaus(targetType1[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean3);

        SportModeBean sportModeBean4 = new SportModeBean();
        sportModeBean4.setSportName("室内跑步");
        sportModeBean4.setSportType(4);
        sportModeBean4.setSportStaus(targetType1[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean4);

        SportModeBean sportModeBean5 = new SportModeBean();
        sportModeBean5.setSportName("自由训练");
        sportModeBean5.setSportType(5);
        sportModeBean5.setSportStaus(targetType1[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean5);

        SportModeBean sportModeBean6 = new SportModeBean();
        sportModeBean6.setSportName("足球");
        sportModeBean6.setSportType(6);
        sportModeBean6.setSportStaus(targetType1[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean6);

        SportModeBean sportModeBean7 = new SportModeBean();
        sportModeBean7.setSportName("篮球");
        sportModeBean7.setSportType(7);
        sportModeBean7.setSportStaus(targetType1[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean7);

        // Types 8 to 15 read the second converted byte. For type 8, 8 / 8 = 1 picks data[4 + 1] =
        // data[5], which is targetType2, and 8 % 8 = 0 picks element 0. The type then rises by one
        // with each element up to element 7 for type 15. This bean is the eighth in the list, at
        // index 7.
        SportModeBean sportModeBean8 = new SportModeBean();
        sportModeBean8.setSportName("羽毛球");
        sportModeBean8.setSportType(8);
        sportModeBean8.setSportStaus(targetType2[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean8);

        SportModeBean sportModeBean9 = new SportModeBean();
        sportModeBean9.setSportName("跳绳");
        sportModeBean9.setSportType(9);
        sportModeBean9.setSportStaus(targetType2[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean9);

        SportModeBean sportModeBean10 = new SportModeBean();
        sportModeBean10.setSportName("俯卧撑");
        sportModeBean10.setSportType(10);
        sportModeBean10.setSportStaus(targetType2[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean10);

        SportModeBean sportModeBean11 = new SportModeBean();
        sportModeBean11.setSportName("仰卧起坐");
        sportModeBean11.setSportType(11);
        sportModeBean11.setSportStaus(targetType2[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean11);

        SportModeBean sportModeBean12 = new SportModeBean();
        sportModeBean12.setSportName("登山");
        sportModeBean12.setSportType(12);
        sportModeBean12.setSportStaus(targetType2[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean12);

        SportModeBean sportModeBean13 = new SportModeBean();
        sportModeBean13.setSportName("网球");
        sportModeBean13.setSportType(13);
        sportModeBean13.setSportStaus(targetType2[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean13);

        SportModeBean sportModeBean14 = new SportModeBean();
        sportModeBean14.setSportName("高强度训练");
        sportModeBean14.setSportType(14);
        sportModeBean14.setSportStaus(targetType2[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean14);

        SportModeBean sportModeBean15 = new SportModeBean();
        sportModeBean15.setSportName("室内骑行");
        sportModeBean15.setSportType(15);
        sportModeBean15.setSportStaus(targetType2[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean15);

        // Types 16 to 23 read data[6] through targetType3. Tracing type 19: 19 / 8 = 2 gives
        // data[4 + 2] = data[6], and 19 % 8 = 3 gives element 3. That matches targetType3[3] in
        // the type-19 bean, which lands at list index 18. Adding a sport here means choosing an
        // element not yet used in targetType3.
        SportModeBean sportModeBean16 = new SportModeBean();
        sportModeBean16.setSportName("健身");
        sportModeBean16.setSportType(16);
        sportModeBean16.setSportStaus(targetType3[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean16);

        SportModeBean sportModeBean17 = new SportModeBean();
        sportModeBean17.setSportName("橄榄球");
        sportModeBean17.setSportType(17);
        sportModeBean17.setSportStaus(targetType3[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean17);

        SportModeBean sportModeBean18 = new SportModeBean();
        sportModeBean18.setSportName("高尔夫球");
        sportModeBean18.setSportType(18);
        sportModeBean18.setSportStaus(targetType3[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean18);

        SportModeBean sportModeBean19 = new SportModeBean();
        sportModeBean19.setSportName("动感单车");
        sportModeBean19.setSportType(19);
        sportModeBean19.setSportStaus(targetType3[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean19);

        SportModeBean sportModeBean20 = new SportModeBean();
        sportModeBean20.setSportName("举重");
        sportModeBean20.setSportType(20);
        sportModeBean20.setSportStaus(targetType3[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean20);

        SportModeBean sportModeBean21 = new SportModeBean();
        sportModeBean21.setSportName("轮滑");
        sportModeBean21.setSportType(21);
        sportModeBean21.setSportStaus(targetType3[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean21);

        SportModeBean sportModeBean22 = new SportModeBean();
        sportModeBean22.setSportName("跳舞");
        sportModeBean22.setSportType(22);
        sportModeBean22.setSportStaus(targetType3[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean22);

        SportModeBean sportModeBean23 = new SportModeBean();
        sportModeBean23.setSportName("瑜伽");
        sportModeBean23.setSportType(23);
        sportModeBean23.setSportStaus(targetType3[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean23);

        // Types 24 to 31 read data[7] through targetType4. For type 29, 29 / 8 = 3 selects
        // data[7], and 29 % 8 = 5 selects element 5, giving targetType4[5] at list index 28. All
        // eight elements of this byte are consumed, ending with type 31 at element 7.
        SportModeBean sportModeBean24 = new SportModeBean();
        sportModeBean24.setSportName("室内步行");
        sportModeBean24.setSportType(24);
        sportModeBean24.setSportStaus(targetType4[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean24);

        SportModeBean sportModeBean25 = new SportModeBean();
        sportModeBean25.setSportName("徒步");
        sportModeBean25.setSportType(25);
        sportModeBean25.setSportStaus(targetType4[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean25);

        SportModeBean sportModeBean26 = new SportModeBean();
        sportModeBean26.setSportName("棒球");
        sportModeBean26.setSportType(26);
        sportModeBean26.setSportStaus(targetType4[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean26);

        SportModeBean sportModeBean27 = new SportModeBean();
        sportModeBean27.setSportName("滑板");
        sportModeBean27.setSportType(27);
        sportModeBean27.setSportStaus(targetType4[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean27);

        SportModeBean sportModeBean28 = new SportModeBean();
        sportModeBean28.setSportName("冰球");
        sportModeBean28.setSportType(28);
        sportModeBean28.setSportStaus(targetType4[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean28);

        SportModeBean sportModeBean29 = new SportModeBean();
        sportModeBean29.setSportName("滑雪");
        sportModeBean29.setSportType(29);
        sportModeBean29.setSportStaus(targetType4[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean29);

        SportModeBean sportModeBean30 = new SportModeBean();
        sportModeBean30.setSportName("赛车");
        sportModeBean30.setSportType(30);
        sportModeBean30.setSportStaus(targetType4[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean30);

        SportModeBean sportModeBean31 = new SportModeBean();
        sportModeBean31.setSportName("健走");
        sportModeBean31.setSportType(31);
        sportModeBean31.setSportStaus(targetType4[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean31);

        // Types 32 to 39 read data[8] through targetType5. Tracing type 37: 37 / 8 = 4 gives
        // data[4 + 4] = data[8], and 37 % 8 = 5 gives element 5, which is targetType5[5]. If
        // data[8] expands so that element 5 holds 1, that bean's status is true and the rest of
        // the byte does not affect it.
        SportModeBean sportModeBean32 = new SportModeBean();
        sportModeBean32.setSportName("椭圆机");
        sportModeBean32.setSportType(32);
        sportModeBean32.setSportStaus(targetType5[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean32);

        SportModeBean sportModeBean33 = new SportModeBean();
        sportModeBean33.setSportName("力量训练");
        sportModeBean33.setSportType(33);
        sportModeBean33.setSportStaus(targetType5[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean33);

        SportModeBean sportModeBean34 = new SportModeBean();
        sportModeBean34.setSportName("划船机");
        sportModeBean34.setSportType(34);
        sportModeBean34.setSportStaus(targetType5[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean34);

        SportModeBean sportModeBean35 = new SportModeBean();
        sportModeBean35.setSportName("平板支撑");
        sportModeBean35.setSportType(35);
        sportModeBean35.setSportStaus(targetType5[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean35);

        SportModeBean sportModeBean36 = new SportModeBean();
        sportModeBean36.setSportName("开合跳");
        sportModeBean36.setSportType(36);
        sportModeBean36.setSportStaus(targetType5[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean36);

        SportModeBean sportModeBean37 = new SportModeBean();
        sportModeBean37.setSportName("波比跳");
        sportModeBean37.setSportType(37);
        sportModeBean37.setSportStaus(targetType5[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean37);

        SportModeBean sportModeBean38 = new SportModeBean();
        sportModeBean38.setSportName("深蹲");
        sportModeBean38.setSportType(38);
        sportModeBean38.setSportStaus(targetType5[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean38);

        SportModeBean sportModeBean39 = new SportModeBean();
        sportModeBean39.setSportName("高抬腿运动");
        sportModeBean39.setSportType(39);
        sportModeBean39.setSportStaus(targetType5[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean39);

        // Types 40 to 47 read data[9] through targetType6. For type 44, 44 / 8 = 5 picks data[9],
        // and 44 % 8 = 4 picks element 4. The last entry of this group, type 47, uses the Latin
        // name "Cross fit" instead of a Chinese label. Callers comparing names should expect mixed
        // scripts.
        SportModeBean sportModeBean40 = new SportModeBean();
        sportModeBean40.setSportName("臂力训练");
        sportModeBean40.setSportType(40);
        sportModeBean40.setSportStaus(targetType6[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean40);

        SportModeBean sportModeBean41 = new SportModeBean();
        sportModeBean41.setSportName("腿部训练");
        sportModeBean41.setSportType(41);
        sportModeBean41.setSportStaus(targetType6[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean41);

        SportModeBean sportModeBean42 = new SportModeBean();
        sportModeBean42.setSportName("踏步机");
        sportModeBean42.setSportType(42);
        sportModeBean42.setSportStaus(targetType6[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean42);

        SportModeBean sportModeBean43 = new SportModeBean();
        sportModeBean43.setSportName("漫步器");
        sportModeBean43.setSportType(43);
        sportModeBean43.setSportStaus(targetType6[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean43);

        SportModeBean sportModeBean44 = new SportModeBean();
        sportModeBean44.setSportName("健身操");
        sportModeBean44.setSportType(44);
        sportModeBean44.setSportStaus(targetType6[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean44);

        SportModeBean sportModeBean45 = new SportModeBean();
        sportModeBean45.setSportName("团体操");
        sportModeBean45.setSportType(45);
        sportModeBean45.setSportStaus(targetType6[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean45);

        SportModeBean sportModeBean46 = new SportModeBean();
        sportModeBean46.setSportName("普拉提");
        sportModeBean46.setSportType(46);
        sportModeBean46.setSportStaus(targetType6[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean46);

        SportModeBean sportModeBean47 = new SportModeBean();
        sportModeBean47.setSportName("Cross fit");
        sportModeBean47.setSportType(47);
        sportModeBean47.setSportStaus(targetType6[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean47);

        // Types 48 to 55 read data[10] through targetType7. Tracing type 53: 53 / 8 = 6 gives
        // data[4 + 6] = data[10], and 53 % 8 = 5 gives element 5, matching targetType7[5]. The
        // list index is 52, one below the type as for every entry after type 1.
        SportModeBean sportModeBean48 = new SportModeBean();
        sportModeBean48.setSportName("功能性训练");
        sportModeBean48.setSportType(48);
        sportModeBean48.setSportStaus(targetType7[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean48);

        SportModeBean sportModeBean49 = new SportModeBean();
        sportModeBean49.setSportName("体能训练");
        sportModeBean49.setSportType(49);
        sportModeBean49.setSportStaus(targetType7[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean49);

        SportModeBean sportModeBean50 = new SportModeBean();
        sportModeBean50.setSportName("跆拳道");
        sportModeBean50.setSportType(50);
        sportModeBean50.setSportStaus(targetType7[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean50);

        SportModeBean sportModeBean51 = new SportModeBean();
        sportModeBean51.setSportName("拳击");
        sportModeBean51.setSportType(51);
        sportModeBean51.setSportStaus(targetType7[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean51);

        SportModeBean sportModeBean52 = new SportModeBean();
        sportModeBean52.setSportName("自由搏击");
        sportModeBean52.setSportType(52);
        sportModeBean52.setSportStaus(targetType7[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean52);

        SportModeBean sportModeBean53 = new SportModeBean();
        sportModeBean53.setSportName("空手道");
        sportModeBean53.setSportType(53);
        sportModeBean53.setSportStaus(targetType7[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean53);

        SportModeBean sportModeBean54 = new SportModeBean();
        sportModeBean54.setSportName("击剑");
        sportModeBean54.setSportType(54);
        sportModeBean54.setSportStaus(targetType7[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean54);

        SportModeBean sportModeBean55 = new SportModeBean();
        sportModeBean55.setSportName("核心训练");
        sportModeBean55.setSportType(55);
        sportModeBean55.setSportStaus(targetType7[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean55);

        // Types 56 to 63 read data[11] through targetType8. For type 60, 60 / 8 = 7 selects
        // data[11], and 60 % 8 = 4 selects element 4. Each of the eight elements of this byte
        // feeds exactly one bean, so changing one bit here flips one status only.
        SportModeBean sportModeBean56 = new SportModeBean();
        sportModeBean56.setSportName("搏击操");
        sportModeBean56.setSportType(56);
        sportModeBean56.setSportStaus(targetType8[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean56);

        SportModeBean sportModeBean57 = new SportModeBean();
        sportModeBean57.setSportName("剑道");
        sportModeBean57.setSportType(57);
        sportModeBean57.setSportStaus(targetType8[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean57);

        SportModeBean sportModeBean58 = new SportModeBean();
        sportModeBean58.setSportName("单杠");
        sportModeBean58.setSportType(58);
        sportModeBean58.setSportStaus(targetType8[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean58);

        SportModeBean sportModeBean59 = new SportModeBean();
        sportModeBean59.setSportName("双杠");
        sportModeBean59.setSportType(59);
        sportModeBean59.setSportStaus(targetType8[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean59);

        SportModeBean sportModeBean60 = new SportModeBean();
        sportModeBean60.setSportName("肚皮舞");
        sportModeBean60.setSportType(60);
        sportModeBean60.setSportStaus(targetType8[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean60);

        SportModeBean sportModeBean61 = new SportModeBean();
        sportModeBean61.setSportName("爵士舞");
        sportModeBean61.setSportType(61);
        sportModeBean61.setSportStaus(targetType8[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean61);

        SportModeBean sportModeBean62 = new SportModeBean();
        sportModeBean62.setSportName("拉丁舞");
        sportModeBean62.setSportType(62);
        sportModeBean62.setSportStaus(targetType8[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean62);

        SportModeBean sportModeBean63 = new SportModeBean();
        sportModeBean63.setSportName("芭蕾");
        sportModeBean63.setSportType(63);
        sportModeBean63.setSportStaus(targetType8[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean63);

        // Types 64 to 71 read data[12] through targetType9. Tracing type 70: 70 / 8 = 8 gives
        // data[12], and 70 % 8 = 6 gives element 6, which is targetType9[6]. That bean is stored
        // at list index 69.
        SportModeBean sportModeBean64 = new SportModeBean();
        sportModeBean64.setSportName("街舞");
        sportModeBean64.setSportType(64);
        sportModeBean64.setSportStaus(targetType9[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean64);

        SportModeBean sportModeBean65 = new SportModeBean();
        sportModeBean65.setSportName("广场舞");
        sportModeBean65.setSportType(65);
        sportModeBean65.setSportStaus(targetType9[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean65);

        SportModeBean sportModeBean66 = new SportModeBean();
        sportModeBean66.setSportName("武术");
        sportModeBean66.setSportType(66);
        sportModeBean66.setSportStaus(targetType9[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean66);

        SportModeBean sportModeBean67 = new SportModeBean();
        sportModeBean67.setSportName("太极拳");
        sportModeBean67.setSportType(67);
        sportModeBean67.setSportStaus(targetType9[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean67);

        SportModeBean sportModeBean68 = new SportModeBean();
        sportModeBean68.setSportName("呼啦圈");
        sportModeBean68.setSportType(68);
        sportModeBean68.setSportStaus(targetType9[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean68);

        SportModeBean sportModeBean69 = new SportModeBean();
        sportModeBean69.setSportName("飞盘");
        sportModeBean69.setSportType(69);
        sportModeBean69.setSportStaus(targetType9[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean69);

        SportModeBean sportModeBean70 = new SportModeBean();
        sportModeBean70.setSportName("飞镖");
        sportModeBean70.setSportType(70);
        sportModeBean70.setSportStaus(targetType9[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean70);

        SportModeBean sportModeBean71 = new SportModeBean();
        sportModeBean71.setSportName("射箭");
        sportModeBean71.setSportType(71);
        sportModeBean71.setSportStaus(targetType9[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean71);

        // Types 72 to 79 read data[13] through targetType10. For type 75, 75 / 8 = 9 picks data[4
        // + 9] = data[13], and 75 % 8 = 3 picks element 3. Type 79 ends the group at element 7,
        // and the next byte starts again at element 0.
        SportModeBean sportModeBean72 = new SportModeBean();
        sportModeBean72.setSportName("骑马");
        sportModeBean72.setSportType(72);
        sportModeBean72.setSportStaus(targetType10[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean72);

        SportModeBean sportModeBean73 = new SportModeBean();
        sportModeBean73.setSportName("对战游戏");
        sportModeBean73.setSportType(73);
        sportModeBean73.setSportStaus(targetType10[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean73);

        SportModeBean sportModeBean74 = new SportModeBean();
        sportModeBean74.setSportName("放风筝");
        sportModeBean74.setSportType(74);
        sportModeBean74.setSportStaus(targetType10[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean74);

        SportModeBean sportModeBean75 = new SportModeBean();
        sportModeBean75.setSportName("拔河");
        sportModeBean75.setSportType(75);
        sportModeBean75.setSportStaus(targetType10[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean75);

        SportModeBean sportModeBean76 = new SportModeBean();
        sportModeBean76.setSportName("秋千");
        sportModeBean76.setSportType(76);
        sportModeBean76.setSportStaus(targetType10[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean76);

        SportModeBean sportModeBean77 = new SportModeBean();
        sportModeBean77.setSportName("爬楼");
        sportModeBean77.setSportType(77);
        sportModeBean77.setSportStaus(targetType10[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean77);

        SportModeBean sportModeBean78 = new SportModeBean();
        sportModeBean78.setSportName("障碍赛");
        sportModeBean78.setSportType(78);
        sportModeBean78.setSportStaus(targetType10[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean78);

        SportModeBean sportModeBean79 = new SportModeBean();
        sportModeBean79.setSportName("钓鱼");
        sportModeBean79.setSportType(79);
        sportModeBean79.setSportStaus(targetType10[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean79);

        // Types 80 to 87 read data[14] through targetType11. Tracing type 86: 86 / 8 = 10 selects
        // data[14], and 86 % 8 = 6 selects element 6, giving targetType11[6] at list index 85.
        SportModeBean sportModeBean80 = new SportModeBean();
        sportModeBean80.setSportName("乒乓球");
        sportModeBean80.setSportType(80);
        sportModeBean80.setSportStaus(targetType11[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean80);

        SportModeBean sportModeBean81 = new SportModeBean();
        sportModeBean81.setSportName("台球");
        sportModeBean81.setSportType(81);
        sportModeBean81.setSportStaus(targetType11[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean81);

        SportModeBean sportModeBean82 = new SportModeBean();
        sportModeBean82.setSportName("保龄球");
        sportModeBean82.setSportType(82);
        sportModeBean82.setSportStaus(targetType11[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean82);

        SportModeBean sportModeBean83 = new SportModeBean();
        sportModeBean83.setSportName("排球");
        sportModeBean83.setSportType(83);
        sportModeBean83.setSportStaus(targetType11[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean83);

        SportModeBean sportModeBean84 = new SportModeBean();
        sportModeBean84.setSportName("毽球");
        sportModeBean84.setSportType(84);
        sportModeBean84.setSportStaus(targetType11[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean84);

        SportModeBean sportModeBean85 = new SportModeBean();
        sportModeBean85.setSportName("手球");
        sportModeBean85.setSportType(85);
        sportModeBean85.setSportStaus(targetType11[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean85);

        SportModeBean sportModeBean86 = new SportModeBean();
        sportModeBean86.setSportName("垒球");
        sportModeBean86.setSportType(86);
        sportModeBean86.setSportStaus(targetType11[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean86);

        SportModeBean sportModeBean87 = new SportModeBean();
        sportModeBean87.setSportName("板球");
        sportModeBean87.setSportType(87);
        sportModeBean87.setSportStaus(targetType11[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean87);

        // Types 88 to 95 read data[15] through targetType12. For type 91, 91 / 8 = 11 gives data[4
        // + 11] = data[15], and 91 % 8 = 3 gives element 3. All eight elements of this byte are
        // used, closing at type 95 with element 7.
        SportModeBean sportModeBean88 = new SportModeBean();
        sportModeBean88.setSportName("沙滩足球");
        sportModeBean88.setSportType(88);
        sportModeBean88.setSportStaus(targetType12[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean88);

        SportModeBean sportModeBean89 = new SportModeBean();
        sportModeBean89.setSportName("门球");
        sportModeBean89.setSportType(89);
        sportModeBean89.setSportStaus(targetType12[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean89);

        SportModeBean sportModeBean90 = new SportModeBean();
        sportModeBean90.setSportName("曲棍球");
        sportModeBean90.setSportType(90);
        sportModeBean90.setSportStaus(targetType12[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean90);

        SportModeBean sportModeBean91 = new SportModeBean();
        sportModeBean91.setSportName("壁球");
        sportModeBean91.setSportType(91);
        sportModeBean91.setSportStaus(targetType12[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean91);

        SportModeBean sportModeBean92 = new SportModeBean();
        sportModeBean92.setSportName("藤球");
        sportModeBean92.setSportType(92);
        sportModeBean92.setSportStaus(targetType12[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean92);

        SportModeBean sportModeBean93 = new SportModeBean();
        sportModeBean93.setSportName("躲避球");
        sportModeBean93.setSportType(93);
        sportModeBean93.setSportStaus(targetType12[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean93);

        SportModeBean sportModeBean94 = new SportModeBean();
        sportModeBean94.setSportName("滑冰");
        sportModeBean94.setSportType(94);
        sportModeBean94.setSportStaus(targetType12[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean94);

        SportModeBean sportModeBean95 = new SportModeBean();
        sportModeBean95.setSportName("冰壶");
        sportModeBean95.setSportType(95);
        sportModeBean95.setSportStaus(targetType12[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean95);

        // Types 96 to 103 read data[16] through targetType13. Tracing type 102, whose name is the
        // Latin "BMX": 102 / 8 = 12 gives data[16], and 102 % 8 = 6 gives element 6. That is
        // targetType13[6], stored at list index 101.
        SportModeBean sportModeBean96 = new SportModeBean();
        sportModeBean96.setSportName("雪车");
        sportModeBean96.setSportType(96);
        sportModeBean96.setSportStaus(targetType13[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean96);

        SportModeBean sportModeBean97 = new SportModeBean();
        sportModeBean97.setSportName("雪橇");
        sportModeBean97.setSportType(97);
        sportModeBean97.setSportStaus(targetType13[1] ==1 ? true : false);
        sportModeBeans.add(sportModeBean97);

        SportModeBean sportModeBean98 = new SportModeBean();
        sportModeBean98.setSportName("冬季两项");
        sportModeBean98.setSportType(98);
        sportModeBean98.setSportStaus(targetType13[2] ==1 ? true : false);
        sportModeBeans.add(sportModeBean98);

        SportModeBean sportModeBean99 = new SportModeBean();
        sportModeBean99.setSportName("攀岩");
        sportModeBean99.setSportType(99);
        sportModeBean99.setSportStaus(targetType13[3] ==1 ? true : false);
        sportModeBeans.add(sportModeBean99);

        SportModeBean sportModeBean100 = new SportModeBean();
        sportModeBean100.setSportName("蹦极");
        sportModeBean100.setSportType(100);
        sportModeBean100.setSportStaus(targetType13[4] ==1 ? true : false);
        sportModeBeans.add(sportModeBean100);

        SportModeBean sportModeBean101 = new SportModeBean();
        sportModeBean101.setSportName("跑酷");
        sportModeBean101.setSportType(101);
        sportModeBean101.setSportStaus(targetType13[5] ==1 ? true : false);
        sportModeBeans.add(sportModeBean101);

        SportModeBean sportModeBean102 = new SportModeBean();
        sportModeBean102.setSportName("BMX");
        sportModeBean102.setSportType(102);
        sportModeBean102.setSportStaus(targetType13[6] ==1 ? true : false);
        sportModeBeans.add(sportModeBean102);

        SportModeBean sportModeBean103 = new SportModeBean();
        sportModeBean103.setSportName("定向越野");
        sportModeBean103.setSportType(103);
        sportModeBean103.setSportStaus(targetType13[7] ==1 ? true : false);
        sportModeBeans.add(sportModeBean103);

        // Type 104 is the only entry read from the fourteenth byte. 104 / 8 = 13 gives data[4 +
        // 13] = data[17], and 104 % 8 = 0 gives element 0 of targetType14. It is appended last, at
        // list index 103, making 104 entries in all.
        SportModeBean sportModeBean104 = new SportModeBean();
        sportModeBean104.setSportName("跳伞");
        sportModeBean104.setSportType(104);
        sportModeBean104.setSportStaus(targetType14[0] ==1 ? true : false);
        sportModeBeans.add(sportModeBean104);

        // The returned list is never null and, when the method returns normally, always holds the
        // same 104 types in the same ascending order. Bad input does not yield a partial or empty
        // list; it surfaces as an exception instead. Since the caller receives newly built beans
        // each time, changing them does not affect later calls.
        return sportModeBeans;

    }
}
