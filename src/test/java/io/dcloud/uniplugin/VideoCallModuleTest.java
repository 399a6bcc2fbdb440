/*
 * Tests VideoCallModule and its screens. setUp sets the jc.caller property, whose value "watch-01"
 * is expected as the caller's name on the called screen, gives ShadowMediaPlayer media info for
 * any source, and builds the module over an activity. Helpers log in through transUserInfo,
 * advance the main looper, launch whichever activity the app last started from its own intent, and
 * tap icons through their parent views. Login is checked through "qpp" log lines and JCManager's
 * client state, calls through JCCallItem state and screen labels. tearDown ends any active call,
 * logs out and unregisters the module from EventBus, because JCManager.getInstance() is shared by
 * every test.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenrimex.cloud.JCCallItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.uniplugin.JCWrapper.JCManager;
import uni.dcloud.io.uniplugin_module.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VideoCallModule's jobs with its screens, on the calling-service stand-in; the caller is "watch-01". */
@RunWith(RobolectricTestRunner.class)
public class VideoCallModuleTest {
    private VideoCallModule module;

    @Before
    public void setUp() {
        System.setProperty("jc.caller", "watch-01");
        // Every data source gets a default MediaInfo, so ShadowMediaPlayer can prepare and play
        // whatever the waiting screen loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        module = new VideoCallModule();
        module.mUniSDKInstance = new UniSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        JCCallItem item = JCManager.getInstance().call.getActiveCallItem();
        if (item != null) {
            // Ends a call a test left open, with reason 0, so that it cannot reach the next test
            // through the shared JCManager.
            JCManager.getInstance().call.term(item, 0, "test over");
        }
        module.logout();
        EventBus.getDefault().unregister(module);
    }

    @Test
    public void templateMethodsAnswerSuccess() {
        JSONObject[] reply = new JSONObject[1];
        module.testAsyncFunc(new JSONObject(), answer(reply));
        assertEquals("success", reply[0].getString("code"));
        assertEquals("success", module.testSyncFunc().getString("code"));
    }

    @Test
    public void logsInAndOut() {
        login("ann");
        assertTrue(logged("登入成功"));
        // Client state 3 after login and 1 after logout, as JCManager's client reports them.
        assertEquals(3, JCManager.getInstance().client.getState());
        module.logout();
        // Runs the work that logout posted before its log line is checked.
        idle(0);
        assertTrue(logged("登出"));
        assertEquals(1, JCManager.getInstance().client.getState());
    }

    @Test
    public void initJupoonInitialisesTheClientThatTransUserInfoLogsInOn() {
        JSONObject[] reply = new JSONObject[1];
        // initJupoon answers success through its single invoke and leaves JCManager initialised
        // for the login that follows.
        module.initJupoon(JSON.parseObject("{\"appKey\":\"key-13\"}"), answer(reply));
        assertEquals("success", reply[0].getString("code"));
        assertTrue(JCManager.getInstance().isInited());
        login("ann");
        assertTrue(logged("登入成功"));
    }

    @Test
    public void emptyUserIdFailsWithItsReason() {
        // An empty userId still goes through transUserInfo; the failure is seen only in the log,
        // and the client stays in state 1.
        login("");
        assertTrue(logged("登入失败11，无效参数"));
        assertEquals(1, JCManager.getInstance().client.getState());
    }

    @Test
    public void incomingCallIsAnsweredThenControlledAndHungUp() {
        login("ann");
        // Gives the incoming call from "watch-01" a second to arrive and start the called screen.
        idle(1000);
        ActivityController<CalledActivity> called = launch(CalledActivity.class);
        assertEquals("watch-01", ((TextView) called.get().findViewById(R.id.called_name)).getText().toString());
        called.get().onClickAnswer(null);
        idle(0);
        // Answering finishes the called screen and starts CallActivity, which launch() then checks
        // by class name.
        assertTrue(called.get().isFinishing());
        ActivityController<CallActivity> screen = launch(CallActivity.class);
        CallActivity call = screen.get();
        JCCallItem item = JCManager.getInstance().call.getActiveCallItem();
        assertEquals(2, item.getState());
        FrameLayout panel = call.findViewById(R.id.fl_video_panel);
        // Two children in the video panel while both video streams run; turning the camera off
        // below leaves one.
        assertEquals(2, panel.getChildCount());

        // Each control is checked through the call item's flag where one exists and through its
        // label text.
        click(call, R.id.id_yin);
        assertTrue(item.getMute());
        assertEquals("取消静音", ((TextView) call.findViewById(R.id.id_yinText)).getText().toString());
        click(call, R.id.id_close);
        assertFalse(item.getUploadVideoStreamSelf());
        assertEquals(1, panel.getChildCount());
        assertEquals("打开摄像头", ((TextView) call.findViewById(R.id.id_closeText)).getText().toString());
        click(call, R.id.id_mian);
        assertEquals("免提", ((TextView) call.findViewById(R.id.id_mianText)).getText().toString());

        call.onClickHung(null);
        idle(0);
        // Hanging up leaves no active call and finishes the screen; the controller is then
        // destroyed.
        assertNull(JCManager.getInstance().call.getActiveCallItem());
        assertTrue(call.isFinishing());
        screen.destroy();
    }

    @Test
    public void waitingScreenRingsUntilGoneWaitAndAnswersTheWatchAtOnce() {
        module.gotoNativePage();
        ActivityController<NativePageActivity> waiting = launch(NativePageActivity.class);
        // NativePageActivity exposes isAppCall, mediaPlayer, callLayout and waitLayout as statics,
        // so they are read without a handle on the activity.
        assertTrue(NativePageActivity.isAppCall);
        assertTrue(NativePageActivity.mediaPlayer.isPlaying());
        // goneWait swaps the wait layout for the call layout and stops the ringing.
        module.goneWait();
        assertEquals(View.VISIBLE, NativePageActivity.callLayout.getVisibility());
        assertEquals(View.GONE, NativePageActivity.waitLayout.getVisibility());
        assertFalse(NativePageActivity.mediaPlayer.isPlaying());

        login("ann");
        idle(1000);
        // With the waiting screen open, the incoming call after login is already answered (state
        // 2) and CallActivity starts directly, with no called screen.
        assertEquals(2, JCManager.getInstance().call.getActiveCallItem().getState());
        assertEquals(CallActivity.class.getName(), nextStarted().getComponent().getClassName());
        waiting.destroy();
    }

    @Test
    public void closedWaitingScreenTellsTheModuleWhatItShows() {
        module.gotoNativePage();
        // The request code of the activity the module started for a result, needed to hand the
        // page's result back below.
        int request = shadowOf((Activity) module.mUniSDKInstance.getContext()).getNextStartedActivityForResult().requestCode;
        ActivityController<NativePageActivity> waiting = launch(NativePageActivity.class);
        module.goneWait();
        waiting.get().onBackPressed();
        assertTrue(waiting.get().isFinishing());
        // As the host does, the page's result goes to the module.
        module.onActivityResult(request, shadowOf(waiting.get()).getResultCode(), shadowOf(waiting.get()).getResultIntent());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TestModule");
        // The last "TestModule" log line shows what the closed page reported.
        assertEquals("原生页面返回----通话中", logs.get(logs.size() - 1).msg);
        waiting.destroy();
    }

    /** The callback as the runtime holds it: its one invoke fills reply[0], nothing may come after. */
    private static UniJSCallback answer(JSONObject[] reply) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                // invokeAndKeepAlive only asserts, so keep-alive answers leave reply[0] null;
                // invoke checks first and then stores, which makes a second invoke fail.
                invokeAndKeepAlive(data);
                reply[0] = (JSONObject) data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                assertNull("answered after its invoke", reply[0]);
            }
        };
    }

    private void login(String userId) {
        // userId is inserted into the JSON text unescaped, so it must not contain a quote; idle(0)
        // then runs the login's posted results.
        module.transUserInfo(JSON.parseObject("{\"deviceId\":\"C68-01\",\"userId\":\"" + userId + "\",\"nickName\":\"Ann\"}"));
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each launch takes
        // the next intent in the order the app started them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the activity that the app started, as Android does. */
    private static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        // Fails if the app last started any other activity; setup() then takes the activity
        // through its normal start-up with the app's own intent.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(0);
        return controller;
    }

    /** Taps the control around the icon, whose android:onClick the layout names. */
    private static void click(Activity activity, int icon) {
        ((View) activity.findViewById(icon).getParent()).performClick();
        idle(0);
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("qpp")) {
            // Matches substrings of any "qpp" log line recorded so far, in any order.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
