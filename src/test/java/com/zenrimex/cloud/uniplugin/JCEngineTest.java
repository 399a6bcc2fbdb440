/*
 * Drives JCEngine's callMethod and its three video canvas components under Robolectric the way the
 * uni-app host does: it passes a JSON options object naming the method and its args, and a
 * JSCallback whose reply is captured. System properties set before each test configure the other
 * channel member and two cameras. Every global event the module fires is recorded in order as a
 * name plus its data array, so tests check both reply codes and event sequences. Helpers create
 * the engine, join room1 and clear the record, and tearDown destroys the engine so the next test
 * starts fresh.
 */
package com.zenrimex.cloud.uniplugin;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.dom.AbsAttr;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JCEngine's channel jobs and the video canvases as the uni-app host calls them, on the engine
 * stand-in with one other member and two cameras.
 */
@RunWith(RobolectricTestRunner.class)
public class JCEngineTest {
    /**
     * Returned by call when the callback was never answered, which keeps "no answer" apart from an
     * answer of null.
     */
    private static final String NO_REPLY = "no reply";

    /**
     * Parallel to data: index i of each list belongs to the same event. Tests that clear only
     * names keep data indices growing, which is why later steps read data.get(2), data.get(3) and
     * so on.
     */
    private final List<String> names = new ArrayList<>();
    private final List<JSONArray> data = new ArrayList<>();
    private UniSDKInstance instance;
    private JCEngine module;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Set before every engine is created; cameraControls expects these two cameras back as ids
        // 0 and 1, with types 1 and 2, in this order.
        System.setProperty("jrtc.members", "alice");
        System.setProperty("jrtc.cameras", "selfie:front,main:back");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The override records every event the module sends to the page instead of dispatching it.
        // The "data" param goes through JSON.toJSON so that list or array payloads compare as a
        // JSONArray.
        instance = new UniSDKInstance(activity) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
                names.add(eventName);
                data.add((JSONArray) JSON.toJSON(params.get("data")));
            }
        };
        module = new JCEngine();
        // Both fields point at the same instance, so whichever field the module reads reaches the
        // recording override.
        module.mUniSDKInstance = instance;
        module.mWXSDKInstance = instance;
    }

    @After
    public void tearDown() {
        // Runs even when the test already destroyed the engine or never made one, and its reply is
        // ignored. Clearing the properties keeps them from leaking into other test classes in the
        // same JVM.
        call("destroyEngine", null);
        System.clearProperty("jrtc.members");
        System.clearProperty("jrtc.cameras");
    }

    @Test
    public void createAndDestroyEngine() {
        // The second round proves that a destroyed engine can be created again. clear() between
        // rounds makes data.get(0) the second creation's onClientInitResult.
        for (int round = 0; round < 2; round++) {
            assertEquals(true, create());
            assertEquals(Arrays.asList("onClientInitResult"), names);
            assertEquals(JSON.parseArray("[true]"), data.get(0));
            assertEquals(null, call("destroyEngine", null));
            clear();
        }
    }

    @Test
    public void joinAndLeaveChannel() {
        create();
        clear();
        assertEquals(0, join());
        assertEquals(Arrays.asList("onSelfJoinStateChange", "onAudioOutputTypeChange", "onSelfJoined", "onChannelUpdate",
                "onOtherJoined", "onChannelUpdate", "onSelfJoinStateChange"), names);
        // The join-state events carry channel, new state and previous state: 1 from 0 on the way
        // in, 2 from 1 once joined, and 0 from 2 after leaving below.
        assertEquals(JSON.parseArray("[\"room1\",1,0]"), data.get(0));
        // The onSelfJoined data is channel, a success flag, a code, then the local user object
        // checked next.
        assertEquals(Arrays.asList("room1", true, 0), data.get(2).subList(0, 3));
        assertUser(data.get(2).getJSONObject(3), "watch01", true, true);
        assertUser(data.get(4).getJSONObject(1), "alice", true, true);
        assertEquals(JSON.parseArray("[\"room1\",2,1]"), data.get(6));

        clear();
        assertEquals(0, call("leaveChannel", "{\"channelId\":\"room1\"}"));
        assertEquals(Arrays.asList("onSelfLeft", "onSelfJoinStateChange"), names);
        assertEquals(JSON.parseArray("[\"room1\",0]"), data.get(0));
        assertEquals(JSON.parseArray("[\"room1\",0,2]"), data.get(1));
    }

    @Test
    public void emptyChannelIdIsRefusedAndTheEngineStaysUsable() {
        create();
        clear();
        // An empty channelId gets no callback and fires no event, so call returns NO_REPLY rather
        // than an error code. The join afterwards shows that the engine still works.
        assertEquals(NO_REPLY, call("joinChannel", "{\"channelId\":\"\",\"uid\":\"watch01\"}"));
        assertEquals(Arrays.asList(), names);
        assertEquals(0, join());
    }

    @Test
    public void publishAndPlayStreams() {
        joined();
        assertEquals(0, call("publishLocalAudioStream", "{\"channelId\":\"room1\",\"publish\":false}"));
        assertEquals(Arrays.asList("onUserUpdate"), names);
        assertUser(data.get(0).getJSONObject(1), "watch01", false, true);

        names.clear();
        // Data was not cleared, so index 1 is this step's onUserUpdate and index 2 its
        // onChannelUpdate, which now reports the local video muted.
        assertEquals(0, call("publishLocalVideoStream", "{\"channelId\":\"room1\",\"publish\":false}"));
        assertEquals(Arrays.asList("onUserUpdate", "onChannelUpdate"), names);
        assertUser(data.get(1).getJSONObject(1), "watch01", false, false);
        assertEquals(true, data.get(2).getJSONObject(1).get("muteLocalVideoStream"));

        names.clear();
        assertEquals(0, call("enableAudioOutput", "{\"channelId\":\"room1\",\"enable\":false}"));
        assertEquals(Arrays.asList("onChannelUpdate"), names);
        assertEquals(false, data.get(3).getJSONObject(1).get("audioOutput"));

        names.clear();
        // Muting playback of the other member's audio fires an update about that member, not about
        // the local user.
        assertEquals(0, call("playRemoteAudioStream", "{\"channelId\":\"room1\",\"uid\":\"alice\",\"play\":false}"));
        assertEquals(Arrays.asList("onUserUpdate"), names);
        assertEquals("alice", data.get(4).getJSONObject(1).get("uid"));
        // Unknown channels are refused with 7.
        assertEquals(7, call("publishLocalAudioStream", "{\"channelId\":\"room2\",\"publish\":true}"));
    }

    @Test
    public void getStatistics() {
        joined();
        call("publishLocalVideoStream", "{\"channelId\":\"room1\",\"publish\":false}");
        // The reply is a JSON string whose "Config" field and participant entries are themselves
        // JSON strings, hence the nested parses. Members is 2 (self plus the other member), and
        // SendVideo is false because of the publish call just above.
        JSONObject statistics = JSON.parseObject((String) call("getStatistics", "{\"channelId\":\"room1\"}"));
        JSONObject config = JSON.parseObject(statistics.getString("Config"));
        assertEquals("room1", config.get("ChannelId"));
        assertEquals(2, config.get("Members"));
        assertEquals(true, config.get("SendAudio"));
        assertEquals(false, config.get("SendVideo"));
        JSONArray participants = statistics.getJSONArray("Participants");
        assertEquals(2, participants.size());
        assertEquals("[username:alice]", JSON.parseObject(participants.getJSONObject(1).getString("alice")).get("Uri"));
    }

    @Test
    public void startAndStopRecording() {
        joined();
        // With fileName "meeting" and recordType 0, the path reported by onRecordStop ends in
        // "/meeting.aac".
        assertEquals(0, call("startRecording", "{\"channelId\":\"room1\",\"jrtcRecordConfig\":{\"fileName\":\"meeting\",\"recordType\":0}}"));
        assertEquals(Arrays.asList("onRecordStart"), names);
        assertEquals(0, call("stopRecording", "{\"channelId\":\"room1\"}"));
        assertEquals(Arrays.asList("onRecordStart", "onRecordStop"), names);
        assertTrue(data.get(1).getString(0).endsWith("/meeting.aac"));
        // Stopping again: nothing is recording.
        assertEquals(305, call("stopRecording", "{\"channelId\":\"room1\"}"));
    }

    @Test
    public void aRecordingThatFailsToStartOrLaterIsReported() throws Exception {
        joined();
        // As the native layer reports them, to the class that the engine gave it.
        Method notified = Class.forName("com.zenrimex.cloud.jrtc.MtcEngine").getDeclaredMethod("notified", String.class, int.class, String.class);
        notified.setAccessible(true);
        notified.invoke(null, "MtcConfRecordStartFailNotification", 0, "{\"MtcConfRecordFilePathKey\":\"a.aac\",\"reason\":\"busy\"}");
        notified.invoke(null, "MtcConfRecordFailNotification", 0, "{\"MtcConfRecordFilePathKey\":\"b.aac\",\"reason\":\"full\"}");
        // Both notifications reach the page only after the main looper runs. Start failure and
        // later failure map to the same onRecordFailed event, with path then reason.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onRecordFailed", "onRecordFailed"), names);
        assertEquals(JSON.parseArray("[\"a.aac\",\"busy\"]"), data.get(0));
        assertEquals(JSON.parseArray("[\"b.aac\",\"full\"]"), data.get(1));
    }

    @Test
    public void enableSpeaker() {
        joined();
        // The callback is answered with null, not left unanswered. The event data [1] is the
        // output type after the change.
        assertEquals(null, call("enableSpeaker", "{\"enable\":true}"));
        assertEquals(Arrays.asList("onAudioOutputTypeChange"), names);
        assertEquals(JSON.parseArray("[1]"), data.get(0));
    }

    @Test
    public void log() {
        create();
        assertEquals(null, call("log", "{\"type\":1,\"content\":\"page ready\"}"));
        // The content arrives after a prefix under the JRTCSDK tag, so only the ending is matched.
        assertTrue(ShadowLog.getLogsForTag("JRTCSDK").stream().anyMatch(item -> item.msg.endsWith(" page ready")));
    }

    @Test
    public void localPreview() {
        joined();
        // Creating the local canvas opens camera 0 and fires onCameraUpdate, which is why
        // getCamera then reports id "0".
        JRTCLocalVideoCanvas canvas = local();
        assertTrue(canvas.getHostView() instanceof SurfaceView);
        assertEquals(Arrays.asList("onCameraUpdate"), names);
        assertEquals("0", JSON.parseObject((String) call("getCamera", null)).get("cameraId"));

        names.clear();
        // Passing canvas::callMethod routes the same options through the component instead of the
        // module. Stopping the local device with play false fires one more camera update.
        assertEquals(null, call(canvas::callMethod, "startLocalVideoDevice", "{\"renderType\":0,\"play\":false}"));
        assertEquals(Arrays.asList("onCameraUpdate"), names);
        // With the camera closed, there is nothing to switch.
        assertEquals(7, call("switchCamera", "{\"JCMediaDeviceCamera\":{\"cameraId\":\"1\"}}"));
    }

    @Test
    public void cameraControls() {
        joined();
        local();
        assertEquals("[{\"cameraId\":\"0\",\"cameraName\":\"selfie\",\"cameraType\":1},"
                + "{\"cameraId\":\"1\",\"cameraName\":\"main\",\"cameraType\":2}]", JSON.toJSONString(call("getAllCameras", null)));
        // The front camera has no torch.
        assertEquals(false, call("isCameraTorchSupported", null));
        assertEquals(7, call("setCameraTorchOn", "{\"enable\":true}"));

        names.clear();
        // After the switch to the back camera, the torch is supported. Max zoom is 10, so zoom 4
        // answers 0 and zoom 11 answers 2.
        assertEquals(0, call("switchCamera", "{\"JCMediaDeviceCamera\":{\"cameraId\":\"1\",\"cameraType\":2}}"));
        assertEquals(Arrays.asList("onCameraUpdate"), names);
        assertEquals(true, call("isCameraTorchSupported", null));
        assertEquals(0, call("setCameraTorchOn", "{\"enable\":true}"));
        assertEquals(10, call("getCameraMaxZoom", null));
        assertEquals(0, call("setCameraZoom", "{\"zoom\":4}"));
        assertEquals(2, call("setCameraZoom", "{\"zoom\":11}"));
        assertEquals(0, call("setCameraExposureLevel", "{\"level\":2}"));
        assertEquals(null, call("setLocalCaptureAngle", "{\"angle\":90}"));
    }

    @Test
    public void renderControls() {
        joined();
        JRTCLocalVideoCanvas canvas = local();
        // Clearing the log first means the closing check sees only errors from the render calls
        // below.
        ShadowLog.clear();
        File snapshot = new File(folder.getRoot(), "snapshot.jpg");
        assertEquals(null, call(canvas::callMethod, "setRenderMirror", "{\"renderMirror\":\"MIRROR_HORIZONTAL\"}"));
        assertEquals(null, call(canvas::callMethod, "freezeRenderEffect", "{\"enable\":true}"));
        assertEquals(true, call(canvas::callMethod, "setRenderAngle", "{\"angle\":90}"));
        // The snapshot lands in the temporary folder. Its size is checked after the focus call,
        // once the looper has run.
        assertEquals(0, call(canvas::callMethod, "takeOnceSnapshot", "{\"width\":32,\"height\":18,\"filePath\":\"" + snapshot + "\"}"));
        assertEquals(0, call(canvas::callMethod, "setCameraFocus", "{\"xPercent\":0.5,\"yPercent\":0.5}"));
        assertTrue(snapshot.length() > 0);
        // Mirror and freeze answer nothing: they log an error when the view refuses them.
        assertTrue(ShadowLog.getLogsForTag("JRTCSDK").stream().noneMatch(item -> item.type == Log.ERROR));
    }

    @Test
    public void remoteVideo() {
        joined();
        // The pictureSize attribute is the string "2", yet the first onUserUpdate carries the
        // number 2. The play call changes it to 3.
        JRTCRemoteVideoCanvas canvas = create(JRTCRemoteVideoCanvas.class, "{\"channelId\":\"room1\",\"uid\":\"alice\",\"pictureSize\":\"2\"}");
        assertTrue(canvas.getHostView() instanceof SurfaceView);
        assertEquals(null, call(canvas::callMethod, "playRemoteVideoStream", "{\"renderType\":0,\"pictureSize\":3,\"play\":true}"));
        assertEquals(Arrays.asList("onUserUpdate", "onUserUpdate"), names);
        assertEquals(2, data.get(0).getJSONObject(1).get("pictureSize"));
        assertEquals(3, data.get(1).getJSONObject(1).get("pictureSize"));
        // destroy posts its work, so the looper runs before the third update, with pictureSize
        // back to 0, is checked.
        canvas.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, data.get(2).getJSONObject(1).get("pictureSize"));
    }

    @Test
    public void screenShare() {
        joined();
        // Turning on screen share makes the local uid the channel's screenUserId, and the share
        // canvas can then be built for the channel.
        assertEquals(0, call("enableScreenShare", "{\"channelId\":\"room1\",\"enable\":true}"));
        assertEquals(Arrays.asList("onChannelUpdate"), names);
        assertEquals("watch01", data.get(0).getJSONObject(1).get("screenUserId"));
        JRTCScreenShareVideoCanvas canvas = create(JRTCScreenShareVideoCanvas.class, "{\"channelId\":\"room1\"}");
        assertTrue(canvas.getHostView() instanceof SurfaceView);
    }

    @Test
    public void customVideo() {
        joined();
        assertEquals(0, call("enableVideoFile", "{\"enable\":true}"));
        assertEquals(Arrays.asList("onCameraUpdate"), names);
        // Two I420 frames of 4x2, then an encoded one, which changes the source.
        String frame = "{\"data\":\"AAECAwQFBgcICQoL\",\"format\":1,\"width\":4,\"height\":2}";
        // The first raw frame after enabling fires no camera event, and neither does a second one
        // of the same size. Only the encoded frame (format 100) adds the second onCameraUpdate.
        assertEquals(null, call("setVideoFileFrame", frame));
        assertEquals(null, call("setVideoFileFrame", frame));
        assertEquals(null, call("setVideoFileFrame", "{\"data\":\"AAAAAWWIhAA=\",\"format\":100,\"keyFrame\":true}"));
        assertEquals(Arrays.asList("onCameraUpdate", "onCameraUpdate"), names);
    }

    @Test
    public void customAudio() {
        // Refused (7) while the engine starts its own audio devices, as it does without mediaConfig.
        joined();
        // Both audio calls answer 7 here because the engine was created without mediaConfig.
        assertEquals(7, call("inputCustomAudioData", "{\"sampleRateHz\":16000,\"channels\":1,\"byteBuffer\":\"AAAAAA==\"}"));
        assertEquals(7, call("getAudioOutputData", "{\"sampleRateHz\":16000,\"channels\":1}"));

        call("destroyEngine", null);
        // Recreating with both audio devices not started automatically is what lets custom audio
        // be pushed and pulled.
        call("createEngine", "{\"appKey\":\"demo-app-key\",\"engineConfig\":{\"mediaConfig\":"
                + "{\"autoStartAudioInputDevice\":false,\"autoStartAudioOutputDevice\":false}}}");
        join();
        ShadowLog.clear();
        // 640 bytes go in whole. 40000 bytes split into 32768 and then 7232, and the running
        // totals are 640, 33408 and 40640.
        for (int size : new int[]{640, 40000}) {
            assertEquals(0, call("inputCustomAudioData", "{\"sampleRateHz\":16000,\"channels\":1,\"byteBuffer\":\""
                    + Base64.getEncoder().encodeToString(new byte[size]) + "\"}"));
        }
        // Over 32 KB the audio goes in pieces of 32 KB, then the rest.
        assertEquals(Arrays.asList("inputId took 640 bytes, 640 in all", "inputId took 32768 bytes, 33408 in all",
                "inputId took 7232 bytes, 40640 in all"),
                ShadowLog.getLogsForTag("ZmfAudio").stream().map(item -> item.msg).collect(Collectors.toList()));
        // 10 ms of 16000 Hz mono, 16-bit: 320 bytes, base64 in JSON.
        Object audio = call("getAudioOutputData", "{\"sampleRateHz\":16000,\"channels\":1}");
        // fastjson writes a byte[] as base64, so parsing the serialized reply back as byte[]
        // recovers the 320 bytes (16000 × 0.01 s × 2 bytes).
        assertEquals(320, JSON.parseObject(JSON.toJSONString(audio), byte[].class).length);
    }

    private Object create() {
        return call("createEngine", "{\"appKey\":\"demo-app-key\",\"engineConfig\":{\"serverAddress\":\"http://localhost:8080\"}}");
    }

    private Object join() {
        return call("joinChannel", "{\"channelId\":\"room1\",\"uid\":\"watch01\",\"token\":\"secret\"}");
    }

    /**
     * Clearing after the join leaves each test only the events its own calls cause.
     */
    private void joined() {
        create();
        join();
        clear();
    }

    /** The component as the host makes it: built with its attributes, then its view. */
    private <T extends UniComponent<?>> T create(Class<T> type, String attrs) {
        // Attributes are copied into an AbsAttr because the components read them from their
        // component data, as they would from the host.
        AbsAttr attr = new AbsAttr();
        attr.putAll(JSON.parseObject(attrs));
        try {
            T component = type.getConstructor(UniSDKInstance.class, AbsVContainer.class, AbsComponentData.class)
                    .newInstance(instance, new AbsVContainer(), new AbsComponentData(attr));
            // createView may post work, so the looper runs before the component is handed back.
            component.createView();
            shadowOf(Looper.getMainLooper()).idle();
            return component;
        } catch (ReflectiveOperationException e) {
            // A reflective failure fails the test, with its cause attached.
            throw new AssertionError(e);
        }
    }

    private JRTCLocalVideoCanvas local() {
        // The camera attribute is a JSON string nested in JSON, hence the escaped quotes.
        return create(JRTCLocalVideoCanvas.class, "{\"renderType\":\"0\",\"camera\":\"{\\\"cameraId\\\":\\\"0\\\"}\"}");
    }

    private void clear() {
        names.clear();
        data.clear();
    }

    private static void assertUser(JSONObject user, String uid, boolean audio, boolean video) {
        assertEquals(uid, user.get("uid"));
        assertEquals(audio, user.get("publishLocalAudio"));
        assertEquals(video, user.get("publishLocalVideo"));
    }

    private Object call(String method, String args) {
        return call(module::callMethod, method, args);
    }

    /** Calls the method as the host does and runs the main looper; returns the reply, or NO_REPLY. */
    private Object call(BiConsumer<JSONObject, JSCallback> target, String method, String args) {
        // A one-element array lets the anonymous callback store the reply. Each answer overwrites
        // the last, so the final one is returned.
        final Object[] reply = {NO_REPLY};
        JSONObject options = new JSONObject();
        options.put("method", method);
        // With null args the options carry no "args" key at all.
        if (args != null) {
            options.put("args", JSON.parseObject(args));
        }
        target.accept(options, new JSCallback() {
            private boolean answered;

            @Override
            public void invoke(Object result) {
                // invoke answers through invokeAndKeepAlive before marking the callback answered,
                // so a second invoke, or any answer after one, fails the assertion.
                invokeAndKeepAlive(result);
                answered = true;
            }

            @Override
            public void invokeAndKeepAlive(Object result) {
                assertFalse(method + " answered after its invoke", answered);
                reply[0] = result;
            }
        });
        // Replies and events posted to the main looper arrive before the reply is read.
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }
}
