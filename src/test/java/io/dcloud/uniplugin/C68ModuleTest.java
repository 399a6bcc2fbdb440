/*
 * Runs C68Module's public methods reflectively by name under Robolectric. Each parameter gets
 * either the JSON parsed from the test's string or a recording UniJSCallback, and then the main
 * looper runs any due work. Before each test, Watch.load points the watch at the frame file, and
 * the module is initialised. Unless connect() cleared them, replies therefore start with the init
 * answer. Replies build up as text, so tests compare whole sequences. File transfers are checked
 * by reading back the bytes the watch stored.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BaseDataHandler;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.QthreeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import watch.Watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C68Module's jobs as the host calls them (public methods by name, JSON in, callbacks filled in),
 * through the SDK and its core to the watch stand-in, whose frames are src/test/resources/watch.txt.
 * Each reply is "method {json}", "method+ {json}" when the callback is kept alive; as on the
 * runtime, a callback's invoke answers once, and anything after it fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public class C68ModuleTest {
    /**
     * The one address used to connect; scan results must report the same value.
     */
    private static final String WATCH = "C6:80:00:00:00:02";
    private final List<String> replies = new ArrayList<>();
    private C68Module module;

    @Before
    public void setUp() throws Exception {
        // The frames are loaded before the SDK's data handler is initialised and before any module
        // call.
        Watch.load("src/test/resources/watch.txt");
        BaseDataHandler.getInstance().init();
        module = new C68Module();
        // Both instance fields share one activity-backed instance, whose context also holds the
        // Q32 pairing flag checked later.
        module.mUniSDKInstance = new UniSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        module.mWXSDKInstance = module.mUniSDKInstance;
        call("init", null);
    }

    @After
    public void tearDown() throws Exception {
        // Releasing the link and unloading the frames keep one test's connection from reaching the
        // next.
        module.releaseBle();
        Watch.load(null);
    }

    private Object call(String name, String json) throws Exception {
        // The first public method with this name wins, overloads are not told apart, and
        // getMethods includes inherited public methods.
        for (Method method : C68Module.class.getMethods()) {
            if (method.getName().equals(name)) {
                List<Object> args = new ArrayList<>();
                for (Class<?> type : method.getParameterTypes()) {
                    // Every non-callback parameter receives the same parsed JSON, so each method
                    // is expected to take one options object.
                    args.add(type == UniJSCallback.class ? callback(name) : JSON.parseObject(json));
                }
                Object result = method.invoke(module, args.toArray());
                // pass(0) runs tasks that are already due without moving the clock, so answers
                // posted right away are recorded before returning.
                pass(0);
                return result;
            }
        }
        throw new NoSuchMethodException(name);
    }

    private UniJSCallback callback(String name) {
        return new UniJSCallback() {
            private boolean answered;

            @Override
            public void invoke(Object data) {
                // Any answer after invoke trips this check, which holds the callback to a single
                // final answer.
                assertFalse(name + " answered after its invoke", answered);
                answered = true;
                replies.add(name + " " + JSON.toJSONString(data));
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                assertFalse(name + " answered after its invoke", answered);
                // The "+" marks an answer that keeps the callback alive; several of these may come
                // before an invoke.
                replies.add(name + "+ " + JSON.toJSONString(data));
            }
        };
    }

    /**
     * The listener is registered first so the connect statuses have somewhere to go. Clearing
     * afterwards drops both the init and connect replies.
     */
    private void connect(boolean q32) throws Exception {
        call("setOnConnectListener", null);
        call("startConnect", "{\"mac\":\"" + WATCH + "\",\"isQ32\":" + q32 + "}");
        replies.clear();
    }

    private static void pass(long ms) {
        // Moves the looper clock forward by ms, running every delayed task that falls due,
        // including scan periods and command timeouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String last() {
        return replies.get(replies.size() - 1);
    }

    /** A file of the given size to send, and what the watch saved of its first transfer. */
    private static byte[] file(String path, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Bytes cycle through a to z, so byte 27 is 'b'; a mismatch in the read-back shows
            // where the transfer went wrong.
            bytes[i] = (byte) ('a' + i % 26);
        }
        Files.write(Paths.get(path), bytes);
        return bytes;
    }

    private static byte[] received() throws Exception {
        return Files.readAllBytes(Paths.get("target/test-watch.1"));
    }

    @Test
    public void setup() throws Exception {
        call("getSDKVersion", null);
        assertEquals(Arrays.asList("init {\"status\":0}", "getSDKVersion {\"data\":{\"version\":\"100\"},\"status\":0}"), replies);
    }

    @Test
    public void scanFindsTheWatchAndEnds_withoutScanPeriodAfterTenSeconds() throws Exception {
        // With scanPeriod 1000, status 3 ends the scan after exactly 1000 ms. Without it, the scan
        // is still open at 9999 ms, and the last millisecond brings status 3.
        call("startScan", "{\"scanPeriod\":1000}");
        pass(1000);
        call("startScan", "{}");
        pass(9999);
        assertEquals(Arrays.asList("init {\"status\":0}",
                "startScan+ {\"data\":{\"name\":\"Test Watch\",\"mac\":\"" + WATCH + "\"},\"status\":0}",
                "startScan+ {\"status\":3}",
                "startScan+ {\"data\":{\"name\":\"Test Watch\",\"mac\":\"" + WATCH + "\"},\"status\":0}"), replies);
        pass(1);
        assertEquals("startScan+ {\"status\":3}", last());
    }

    @Test
    public void connectBindsTheWatch_checkBindBeforeAnyBindIsZero() throws Exception {
        assertEquals("{\"status\":0}", JSON.toJSONString(call("checkBind", null)));
        call("setOnConnectListener", null);
        call("startConnect", "{\"mac\":\"" + WATCH + "\",\"isQ32\":false}");
        // Connecting reports statuses 0, 1 and 3 in turn. checkBind is 1 afterwards, and unBind
        // returns it to 0.
        assertEquals(Arrays.asList("init {\"status\":0}", "setOnConnectListener+ {\"status\":0}",
                "setOnConnectListener+ {\"status\":1}", "setOnConnectListener+ {\"status\":3}"), replies);
        assertEquals("{\"status\":1}", JSON.toJSONString(call("checkBind", null)));
        assertEquals("{\"status\":1}", JSON.toJSONString(call("isComplete", null)));
        call("unBind", null);
        assertEquals("{\"status\":0}", JSON.toJSONString(call("checkBind", null)));
    }

    @Test
    public void deviceInfo() throws Exception {
        connect(false);
        call("getPower", null);
        call("getDeviceParameter", null);
        assertEquals(Arrays.asList("getPower {\"data\":{\"power\":85},\"status\":0}",
                "getDeviceParameter {\"data\":{\"userId\":\"user42\"},\"status\":0}"), replies);
    }

    @Test
    public void aCommandTheWatchLeavesUnansweredFailsWithTheCoreStatus() throws Exception {
        connect(false);
        call("getDeviceInfo", null);
        // Five seconds lets the unanswered command time out, and the callback gets status 1 with
        // the core's errCode -2.
        pass(5000);
        assertEquals(Arrays.asList("getDeviceInfo {\"errCode\":-2,\"status\":1}"), replies);
    }

    @Test
    public void profile() throws Exception {
        connect(false);
        call("getUserInfo", null);
        assertEquals(Arrays.asList("getUserInfo {\"data\":{\"gender\":0,\"stepDistance\":0,\"weight\":60,\"age\":30,\"height\":170},\"status\":0}"), replies);
    }

    @Test
    public void healthSyncKeepsTheActivityCallbackForEachDelivery() throws Exception {
        connect(false);
        call("getActivity", null);
        // Three keep-alive deliveries: the first has an empty activity list, and the last carries
        // records with 3600 steps and isComplete true.
        assertEquals(3, replies.size());
        assertTrue(replies.get(0).startsWith("getActivity+ {\"data\":{\"activity\":[],"));
        assertTrue(last().startsWith("getActivity+ {\"data\":{\"activity\":[{"));
        assertTrue(last().contains("\"step\":3600,") && last().contains("\"isComplete\":true"));
    }

    @Test
    public void healthRecordsOverTwoPacketsInOneAnswer() throws Exception {
        connect(false);
        call("getPower", null);
        // Three records asked for from offset 2 arrive in two packets from the watch, yet the
        // callback gets one answer listing all three.
        call("sendHealthData", "{\"type\":3,\"uploadDis\":2,\"uploadNumber\":3}");
        assertEquals(Arrays.asList("getPower {\"data\":{\"power\":85},\"status\":0}", "sendHealthData {\"data\":{\"allUploadNumber\":5,"
                + "\"uploadDisplacement\":2,\"uploadType\":3,\"list\":[{\"healthData\":{\"diastolic\":80,\"systolic\":138},"
                + "\"utc_time\":1715760000,\"healthDataType\":3},{\"healthData\":{\"diastolic\":75,\"systolic\":120},"
                + "\"utc_time\":1715763600,\"healthDataType\":3},{\"healthData\":{\"diastolic\":90,\"systolic\":150},"
                + "\"utc_time\":1715767200,\"healthDataType\":3}],\"uploadNumber\":3},\"status\":0}"), replies);
    }

    @Test
    public void stepHistoryShareTheDaysBasalCaloriesAmongItsSlots() throws Exception {
        connect(false);
        call("getStepOrSleepHistory", "{\"year\":2024,\"month\":5,\"day\":15,\"height\":170,\"weight\":60,\"age\":30,\"sex\":0}");
        // The reply is rebuilt from the recorded text by dropping the method name and the space
        // after it.
        JSONArray steps = JSON.parseObject(last().substring("getStepOrSleepHistory ".length())).getJSONObject("data").getJSONArray("step");
        // The day comes back as 24 step slots. The profile fields in the request feed the
        // calories, and slots 0 and 2 expect 76 and 72.
        assertEquals(24, steps.size());
        assertEquals(76, steps.getJSONObject(0).getIntValue("calories"));
        assertEquals(72, steps.getJSONObject(2).getIntValue("calories"));
    }

    @Test
    public void heartRateTest() throws Exception {
        connect(false);
        call("startHeart", null);
        call("getHeartRate", null);
        assertEquals("startHeart {\"status\":0}", replies.get(0));
        assertTrue(last().contains("\"heartRate\":72,") && last().contains("\"sbp\":120,") && last().contains("\"measureTime\":"));
    }

    @Test
    public void temperature() throws Exception {
        connect(false);
        call("getTempWaring", null);
        assertEquals(Arrays.asList("getTempWaring {\"data\":{\"maxTemp\":373,\"isCustomTemp\":true},\"status\":0}"), replies);
    }

    @Test
    public void reminders() throws Exception {
        connect(false);
        call("getAlarmList", null);
        assertEquals(Arrays.asList("getAlarmList {\"data\":[{\"alarmHour\":7,\"alarmType\":2,\"alarmMinute\":30,"
                + "\"weekRepeat\":[true,false,true,false,false,false,false],\"on_off\":true}],\"status\":0}"), replies);
        // Do-not-disturb: each period keeps its own switch; the third is off while the whole is on.
        call("getDisturbSetting", null);
        assertEquals("getDisturbSetting {\"data\":{\"sleepBeans\":[{\"endHour\":7,\"endMin\":0,\"startHour\":22,\"startMin\":0,\"switch\":true},"
                + "{\"endHour\":14,\"endMin\":0,\"startHour\":12,\"startMin\":0,\"switch\":false},"
                + "{\"endHour\":0,\"endMin\":0,\"startHour\":0,\"startMin\":0,\"switch\":false}],\"switch\":true},\"status\":0}", last());
    }

    @Test
    public void messagesInARowAreEachAnswered() throws Exception {
        connect(false);
        for (String title : new String[]{"Mum", "Alice"}) {
            call("setMessage", "{\"type\":1,\"title\":\"" + title + "\",\"message\":\"Call me back\"}");
            // Real sleeps plus looper ticks give the answer up to about 3 seconds to arrive,
            // allowing for work done off the main thread.
            for (int i = 0; i < 300 && !replies.contains("setMessage {\"status\":0}"); i++) {
                Thread.sleep(10);
                pass(10);
            }
            assertEquals(Arrays.asList("setMessage {\"status\":0}"), replies);
            replies.clear();
        }
    }

    @Test
    public void aMessageAfterOneTheWatchLeftUnansweredIsSent() throws Exception {
        connect(false);
        List<String> lines = Files.readAllLines(Paths.get("src/test/resources/watch.txt"));
        // Dropping the frames that start with this pattern leaves the watch silent for the message
        // command, using a copy written under target.
        lines.removeIf(line -> line.startsWith("0A .. .. 00"));
        Files.write(Paths.get("target/test-watch-silent.txt"), lines);
        Watch.load("target/test-watch-silent.txt");
        call("setMessage", "{\"type\":1,\"title\":\"Mum\",\"message\":\"Call me back\"}");
        Thread.sleep(100);
        // Five seconds of looper time with real sleeps around it let the first message time out
        // before the normal frames come back.
        pass(5000);
        Thread.sleep(200);
        Watch.load("src/test/resources/watch.txt");
        call("setMessage", "{\"type\":1,\"title\":\"Alice\",\"message\":\"Call me back\"}");
        for (int i = 0; i < 300 && replies.isEmpty(); i++) {
            Thread.sleep(10);
            pass(10);
        }
        // One reply in all: the unanswered first message records nothing, and the second still
        // gets status 0.
        assertEquals(Arrays.asList("setMessage {\"status\":0}"), replies);
    }

    @Test
    public void watchEvents() throws Exception {
        connect(false);
        call("addDeviceCallback", null);
        // Ten seconds of looper time let the watch send its event, which follows the initial
        // status 1 with status 13 and the warning thresholds.
        pass(10000);
        assertEquals(Arrays.asList("addDeviceCallback+ {\"status\":1}", "addDeviceCallback+ {\"data\":{\"warningHrMax\":150,"
                + "\"warningFzMax\":90,\"warningSsMax\":140,\"warningHrMin\":50,\"warningFzMin\":60,\"warningTemp\":366,"
                + "\"warningOxygenMin\":92,\"warningSsMin\":90},\"status\":13}"), replies);
    }

    @Test
    public void sportModesFiveTenAndElevenKeepTheirBits() throws Exception {
        connect(false);
        call("setSportMode", "{\"list\":[{\"sportType\":5,\"sportStaus\":true},{\"sportType\":10,\"sportStaus\":true},{\"sportType\":11,\"sportStaus\":false}]}");
        assertEquals(Arrays.asList("setSportMode {\"status\":0}"), replies);
        // The bytes fit eight sport types per byte starting at byte 4: type 5 sets 0x20 in byte 4,
        // type 10 sets 0x04 in byte 5, and type 11, being off, leaves 0x08 clear.
        assertEquals(0x20, shadowOf(BluetoothLe.getDefault().getBluetoothGatt()).getLatestWrittenBytes()[4]);
        assertEquals(0x04, shadowOf(BluetoothLe.getDefault().getBluetoothGatt()).getLatestWrittenBytes()[5]);
    }

    @Test
    public void sosAndContacts() throws Exception {
        connect(false);
        call("sendSos", "{\"phoneNumber\":\"13800000000\",\"name\":\"Mum\"}");
        call("sendContacts", "{\"list\":[{\"number\":\"13800000000\",\"name\":\"Mum\"},{\"number\":\"13900000000\",\"name\":\"Dad\"}]}");
        assertEquals(Arrays.asList("sendSos {\"status\":0}", "sendContacts {\"status\":0}"), replies);
    }

    @Test
    public void weather() throws Exception {
        connect(false);
        call("setWeatherMore", "{\"weatherUnit\":0,\"weatherToday\":{\"weatherType\":2,\"currentTemp\":24},"
                + "\"weatherTomorrow\":{\"weatherType\":3},\"weatherAfaterTomorrow\":{\"weatherType\":1}}");
        assertEquals(Arrays.asList("setWeatherMore {\"status\":0}"), replies);
    }

    @Test
    public void q32GoalsInTwoPacketsAndPairing() throws Exception {
        connect(true);
        call("getPower", null);
        // In Q32 mode the goals arrive in two packets, yet getTarget answers once, with exercise
        // 30 in the last reply.
        call("getTarget", null);
        assertEquals(2, replies.size());
        assertTrue(last().contains("\"exercise\":30,"));
        // Connecting again and waiting ten seconds stores the pairing result in the instance's
        // context.
        connect(true);
        pass(10000);
        assertTrue(QthreeUtils.isQ32PairSuccess(module.mUniSDKInstance.getContext()));
    }

    @Test
    public void dialsListedAndASmallDialSentInOneBlock() throws Exception {
        connect(false);
        call("getDialInfo", null);
        byte[] dial = file("target/test-dial.txt", 300);
        call("sendDialToDevice", "{\"dialId\":6,\"file\":\"target/test-dial.txt\"}");
        assertEquals(Arrays.asList("getDialInfo {\"data\":{\"currentDial\":{\"dialId\":3,\"dialType\":1},\"dialInfoBeans\":["
                        + "{\"dialId\":1,\"dialType\":0},{\"dialId\":2,\"dialType\":0},{\"dialId\":3,\"dialType\":1},"
                        + "{\"dialId\":4,\"dialType\":0},{\"dialId\":5,\"dialType\":0}]},\"status\":0}",
                "sendDialToDevice+ {\"data\":{\"progress\":100},\"status\":0}"), replies);
        // The 300-byte dial goes in one block, so there is a single progress reply of 100, and the
        // watch holds the file byte for byte.
        assertArrayEquals(dial, received());
    }

    @Test
    public void q32UpdateDfuSendsTheFileItIsGiven() throws Exception {
        connect(false);
        byte[] dial = file("target/test-q32.bin", 50);
        // Called directly because updateDfu takes a path and an address rather than a JSON object,
        // which call would pass.
        module.updateDfu("target/test-q32.bin", WATCH, callback("updateDfu"));
        pass(1000);
        assertEquals("updateDfu+ {\"data\":{\"total\":50,\"progress\":50,\"status\":5},\"status\":0}", last());
        assertArrayEquals(dial, received());
    }

    @Test
    public void firmwareUpdateOnALinkOfItsOwn() throws Exception {
        connect(false);
        byte[] firmware = file("target/test-firmware.bin", 50);
        call("enterUpdate", "{\"file\":\"target/test-firmware.bin\"}");
        pass(1000);
        // Progress 40, 80 and 100 fits 20-byte pieces of the 50-byte file (20, 40 and 50 bytes
        // sent), and status 1 closes the update.
        assertEquals(Arrays.asList("enterUpdate+ {\"data\":{\"progress\":40},\"status\":2}",
                "enterUpdate+ {\"data\":{\"progress\":80},\"status\":2}", "enterUpdate+ {\"data\":{\"progress\":100},\"status\":2}",
                "enterUpdate+ {\"data\":{\"progress\":100},\"status\":1}"), replies);
        assertArrayEquals(firmware, received());
    }
}
