/*
 * Runs C68Module's phone-notification path on real WorkManager. setUp creates
 * InitializationProvider so WorkManager initialises as it does at app start, marks the active
 * network validated, and builds the module over a Robolectric activity. With listener access
 * granted in secure settings, initNotification leads to ServiceWorker work that starts
 * IntelligentNotificationService. The test waits for that start, builds the service from its
 * intent and posts a notification, then expects one JSON string on the callback and the work to
 * finish SUCCEEDED. Without access, every call opens the listener settings and no work is added.
 * tearDown calls onActivityDestroy.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** C68Module's phone notifications, through real WorkManager (its initializer created as Android creates the app's providers) on an online phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNotificationsTest {
    private final List<Object> replies = new ArrayList<>();
    /**
     * Records raw answer objects, not text: the first test expects a String and the second an
     * Integer 0. invoke passes through invokeAndKeepAlive's check before setting `answered`, so a
     * second invoke also fails.
     */
    private final UniJSCallback callback = new UniJSCallback() {
        private boolean answered;

        @Override
        public void invoke(Object data) {
            invokeAndKeepAlive(data);
            answered = true;
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            assertFalse("answered after its invoke", answered);
            replies.add(data);
        }
    };
    private Application app;
    private Activity activity;
    private C68Module module;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Must run before any WorkManager.getInstance call, which otherwise finds no initialised
        // instance.
        Robolectric.setupContentProvider(InitializationProvider.class);
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        // Adds NET_CAPABILITY_VALIDATED to the active network's capabilities, so the phone counts
        // as online with validated connectivity.
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), new NetworkCapabilities.Builder(net.getNetworkCapabilities(
                net.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new C68Module();
        module.mUniSDKInstance = new UniSDKInstance(activity);
    }

    @After
    public void tearDown() {
        module.onActivityDestroy();
    }

    @Test
    public void notificationShownOnThePhoneReachesJavaScript() throws Exception {
        // Android lists granted notification listeners in this secure setting as package/class
        // components; writing the service here grants access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + IntelligentNotificationService.class.getName());
        module.initNotification(app.getPackageName(), callback);
        Intent started = null;
        // Polls for up to 10 s of real time: the sleep gives WorkManager's background executor
        // time, idle() runs main-looper tasks, and getNextStartedService consumes the next started
        // intent.
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("ServiceWorker started no service", started);
        // Built from the intent the worker started, then created and given onStartCommand with
        // flags 0 and startId 1.
        IntelligentNotificationService service = Robolectric.buildService(IntelligentNotificationService.class, started)
                .create().startCommand(0, 1).get();
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText("Lunch?").build();
        // The postTime given here is passed through unchanged into the JSON checked below.
        service.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 1, null, 0, 0,
                notification, Process.myUserHandle(), null, 1700000000000L));
        assertEquals(Collections.singletonList("{\"packageName\":\"com.example.chat\",\"title\":\"Ann\",\"text\":\"Lunch?\",\"postTime\":1700000000000}"), replies);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(ServiceWorker.class.getName()).get();
        // Waits up to 5 s for the first work item tagged with the worker's class name to finish;
        // work.get(0) requires that at least one was enqueued.
        for (long end = System.currentTimeMillis() + 5000; !work.get(0).getState().isFinished() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            work = WorkManager.getInstance(app).getWorkInfosByTag(ServiceWorker.class.getName()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
    }

    @Test
    public void withoutNotificationAccessTheSettingsOpenAndNothingIsEnqueued() throws Exception {
        // Snapshot taken before any call, so the final comparison shows that nothing was enqueued.
        List<WorkInfo> before = WorkManager.getInstance(app).getWorkInfosByTag(ServiceWorker.class.getName()).get();
        module.isNIEnable(app.getPackageName(), callback);
        // isNIEnable answers 0 because this test grants no listener access.
        assertEquals(Collections.singletonList(0), replies);
        // Called again, as by a page opened twice: one registration, the settings again.
        for (int call = 0; call < 2; call++) {
            module.initNotification(app.getPackageName(), callback);
            assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                    shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        }
        // The two WorkInfo lists being equal means neither call added work under the worker's tag.
        assertEquals(before, WorkManager.getInstance(app).getWorkInfosByTag(ServiceWorker.class.getName()).get());
    }
}
