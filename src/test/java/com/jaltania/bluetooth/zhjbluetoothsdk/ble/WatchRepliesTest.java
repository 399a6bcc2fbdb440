/*
 * Feeds hand-built reply frames straight into the shared BaseDataHandler and checks what it
 * decodes, with no GATT connection involved. setUp starts BluetoothLe with empty callbacks and
 * resets the handler. Each test first registers a listener tagged with the command whose reply it
 * expects, because the handler matches frames against that waiting list. reply turns int literals
 * into a frame and returns the handler's result. A multi-frame reply is fed one frame at a time,
 * and only its last frame returns isComplete with the assembled data.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.LongSit;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WarningInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.LeListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The watch's reply frames, as the core hands them to BaseDataHandler.handler: one group per
 * family of replies that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchRepliesTest {
    /**
     * The listeners the handler treats as pending commands; tests clear it before switching to a
     * different command so an earlier listener does not stay in front.
     */
    private final CopyOnWriteArrayList<LeListener> waiting = new CopyOnWriteArrayList<>();
    /**
     * A singleton, so its state carries over between tests unless setUp resets it.
     */
    private final BaseDataHandler handler = BaseDataHandler.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        // A real, started activity gives the core a Context under Robolectric.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothLe.getDefault().init(activity, new BleCallbackWrapper() {
            @Override
            public void complete(int resultCode, Object data) {
            }

            @Override
            public void setSuccess() {
            }
        });
        // init and then cleanResult run before every test because the handler instance is shared
        // by all of them.
        handler.init();
        handler.cleanResult();
    }

    /**
     * A listener waiting for the reply to the command tagged code, as the core keeps it.
     */
    private void waitFor(BleSdkWrapper.BLUETOOTH_CODE code) {
        // The tests read the handler's return value, so these callbacks do nothing; only the tag
        // set below matters.
        LeListener listener = new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult result, String json, String description, BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailed(WriteBleException exception) {
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
            }
        };
        // The tag is the command whose reply is awaited; the power check below shows the result
        // carrying this same code back in bluetooth_code.
        listener.setTag(code);
        waiting.add(listener);
    }

    private HandlerBleDataResult reply(int... bytes) {
        // The cast keeps the low eight bits, so literals above 127 such as 0xA7 become negative
        // bytes with the same bit pattern.
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        // May return null for frames that answer no pending command, as the camera and warning
        // frames below show.
        return handler.handler(activity, frame, waiting);
    }

    @Test
    public void singleFrameRepliesAndWatchControls() {
        waitFor(BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_DEVICE_POWER);
        // The fourth byte, 85, is the value the test expects back as data, and this single frame
        // completes the reply.
        HandlerBleDataResult power = reply(0xA7, 0x01, 0x00, 85, 0x00);
        assertEquals(85, power.data);
        assertTrue(power.isComplete);
        assertEquals(BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_DEVICE_POWER, power.bluetooth_code);

        // Without this clear, the power listener would still be waiting ahead of the state
        // listener.
        waiting.clear();
        waitFor(BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_DEVICE_STATE);
        DeviceState state = (DeviceState) reply(0x82, 0x10, 0x00, 5, 10, 2, 1, 0, 1, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0).data;
        assertEquals(5, state.screenLight);
        assertEquals(10, state.screenTime);
        assertEquals(1, state.language);
        assertEquals(1, state.tempUnit);

        final List<String> events = new ArrayList<>();
        // Frames the watch sends without being asked go to this device callback; events records
        // them in arrival order.
        BluetoothLe.getDefault().addDeviceCallback(new DeviceCallbackWrapper() {
            @Override
            public void camare() {
                events.add("camera");
            }

            @Override
            public void WarningInfo(WarningInfo info) {
                events.add("warning " + info.getWarningHrMax() + " " + info.getWarningTemp());
            }
        });
        // The camera command frame from CmdHelper is fed back as if the watch had sent it: the
        // handler returns null and reports it through camare.
        assertNull(handler.handler(activity, CmdHelper.camare(), waiting));
        // The warning frame also returns null; its values reach WarningInfo, where the test
        // expects a heart-rate maximum of 150 and a temperature of 366.
        assertNull(reply(0xAA, 0x0F, 0x00, 0x02, 150, 50, 90, 60, 140, 90, 92, 0x6E, 0x01));
        // List equality also checks the order: the camera event must come before the warning.
        assertEquals(Arrays.asList("camera", "warning 150 366"), events);
    }

    @Test
    public void multiPacketHistory() {
        // Step history spans three frames, and isComplete stays false until the last one.
        waitFor(BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_HISTORY_STEPS);
        // 2024-05-15, one sample an hour: 100 steps at 0:00, then sleep of kind 2 at 1:00.
        assertFalse(reply(0xA0, 0x26, 0x00, 0x01, 0xE8, 0x07, 5, 15, 60, 100, 0x00, 0x00, 0xF2, 0, 0, 0, 0, 0, 0, 0).isComplete);
        // A frame of twenty zero bytes continues the reply without finishing it.
        assertFalse(reply(new int[20]).isComplete);
        // This two-byte frame ends the reply; the result holds the sport items in data and the
        // sleep entries in sleepItems.
        HandlerBleDataResult steps = reply(0, 0);
        assertTrue(steps.isComplete);
        List<HealthSportItem> items = (List<HealthSportItem>) steps.data;
        // 24 items come back although only two hours carry values in the frame.
        assertEquals(24, items.size());
        assertEquals(100, items.get(0).getStepCount());
        assertEquals(2024, items.get(0).getYear());
        assertEquals(2, steps.sleepItems.get(1).getSleepStatus());
        assertEquals(1, steps.sleepItems.get(1).getHour());
        // flag is static on BaseDataHandler and must be back at FLAT_NORMAL_DATA once a
        // multi-frame reply has completed.
        assertEquals(BaseDataHandler.FLAT_NORMAL_DATA, BaseDataHandler.flag);

        // Heart rate, blood pressure and oxygen, 4 bytes a sample; the pressures come either way round.
        assertFalse(reply(0xA1, 0x1C, 0x00, 0x01, 0xE8, 0x07, 5, 15, 60, 72, 80, 120, 98, 75, 125, 85, 97, 0, 0, 0).isComplete);
        // Twelve zero bytes end this reply, which then holds 7 samples.
        HandlerBleDataResult rates = reply(new int[12]);
        assertTrue(rates.isComplete);
        List<HealthHeartRateItem> samples = (List<HealthHeartRateItem>) rates.data;
        assertEquals(7, samples.size());
        assertEquals(72, samples.get(0).getHeartRaveValue());
        // The expected values put the larger pressure in getSs and the smaller in getFz, whatever
        // their order in the frame: 80 and 120 give an Ss of 120, and 125 and 85 give an Fz of 85.
        assertEquals(120, samples.get(0).getSs());
        assertEquals(85, samples.get(1).getFz());
        // The second sample is expected at hour 1.
        assertEquals(1, samples.get(1).getHour());
        assertEquals(BaseDataHandler.FLAT_NORMAL_DATA, BaseDataHandler.flag);
    }

    @Test
    public void settingsReadBackAsTheyWereWritten() {
        // Builds an alarm, encodes it with the same CmdHelper that writes it, and feeds those
        // packets back as a read reply, so encoding and decoding have to stay symmetric.
        Alarm alarm = new Alarm();
        alarm.setAlarmHour(7);
        alarm.setAlarmMinute(30);
        alarm.setAlarmType(2);
        alarm.setOn_off(true);
        alarm.setWeekRepeat(new boolean[]{true, false, true, false, false, false, false});
        List<byte[]> packets = CmdHelper.setAlarm(Arrays.asList(alarm));
        // Overwriting only the first packet's lead byte with 0x85 lets the set frame pass as the
        // reply to CODE_GET_ALARM_CLOCK; the second packet is sent unchanged.
        packets.get(0)[0] = (byte) 0x85;
        waitFor(BleSdkWrapper.BLUETOOTH_CODE.CODE_GET_ALARM_CLOCK);
        // The first packet alone leaves the reply incomplete; the second yields the alarm list.
        assertFalse(handler.handler(activity, packets.get(0), waiting).isComplete);
        List<Alarm> alarms = (List<Alarm>) handler.handler(activity, packets.get(1), waiting).data;
        assertEquals(1, alarms.size());
        assertEquals(7, alarms.get(0).getAlarmHour());
        assertEquals(30, alarms.get(0).getAlarmMinute());
        assertEquals(2, alarms.get(0).getAlarmType());
        assertTrue(alarms.get(0).getOn_off());
        // The seven week flags are compared by content.
        assertArrayEquals(alarm.getWeekRepeat(), alarms.get(0).getWeekRepeat());

        // The long-sit setting makes the same round trip in one frame; no listener is registered
        // for it, and the alarm listener is still waiting, yet the frame still decodes.
        LongSit longSit = new LongSit();
        longSit.setOnOff(true);
        longSit.setStartHour(9);
        longSit.setEndHour(18);
        longSit.setWeeks(new boolean[]{true, true, false, false, false, false, true});
        longSit.setInterval(45);
        byte[] frame = CmdHelper.setLongSit(longSit);
        // The same trick as for the alarm: the lead byte becomes 0x86.
        frame[0] = (byte) 0x86;
        LongSit read = (LongSit) handler.handler(activity, frame, waiting).data;
        assertTrue(read.isOnOff());
        assertEquals(9, read.getStartHour());
        assertEquals(18, read.getEndHour());
        assertArrayEquals(longSit.getWeeks(), read.getWeeks());
        assertEquals(45, read.getInterval());
    }
}
