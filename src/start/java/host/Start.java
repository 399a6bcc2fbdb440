/*
 * A Robolectric test that replays a script of plugin calls and prints every return, callback,
 * event and lifecycle change to standard output, so the output of a run can be compared line by
 * line. run sets up the fake phone once. For each script line it dispatches to pass, post or call,
 * idles the main looper, and lets screens settle any activities and services that were started or
 * finished. targets is the shared registry of live objects by simple name: modules made on first
 * use, components made by new, and open activities, which later lines address by that name.
 */
package host;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.dom.AbsAttr;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does what the uni-app runtime does for a page, under Robolectric, and no more.
 * It creates an Activity and the SDK instance for it, then reads lines from the file named by
 * -Dstart.input and for each line
 *   {@code Class method [json]}  calls the module's or component's method by name with the JSON
 *                                (a single argument, or an array for several), callbacks printed
 *                                (what comes after a callback's invoke as dropped);
 *   {@code Class new [attrs]}    creates the component with its attributes and its view;
 *   {@code wait ms}              lets that much time pass, on the clock and for other threads;
 *   {@code notify {packageName, title, text}}  another app shows a notification: each running
 *                                notification listener gets it.
 * The main looper is idled after every line, so posted work and callbacks run. As on Android, an
 * activity that the code starts is launched (its lines: {@code ActivityName method}) and one that
 * finishes is destroyed, its result (when one was asked for) handed to the modules'
 * onActivityResult; a service that it starts is created and started. The app's content providers
 * are created first, the phone is online, and -Dnotification.listeners (package/Class, as the
 * notification access settings store it) grants notification access.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Packages searched in order for a script's class name; the first match wins.
     */
    private static final String[] PACKAGES = {"io.dcloud.uniplugin.", "com.zenrimex.cloud.uniplugin."};

    /**
     * Modules stay here between lines, so state one line sets is seen by the next.
     */
    private final Map<String, Object> targets = new HashMap<>();
    /** The open activities, each with the request code it was started with (-1: no result asked for). */
    private final Map<ActivityController<? extends Activity>, Integer> screens = new LinkedHashMap<>();
    /**
     * Keyed by full class name. A service is created once; later starts only send it another
     * command.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * A plain resumed activity that owns the SDK instance; requests started for a result are read
     * from its shadow.
     */
    private Activity host;
    private UniSDKInstance instance;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Any sound (a ringtone) plays, as on a device.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // As at the start of the app's process: its content providers (WorkManager's initializer).
        Context app = RuntimeEnvironment.getApplication();
        // Each provider declared in the manifest is created and attached to its authority; a
        // provider class missing from the classpath fails the run.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        // The phone is online: Robolectric's active network is connected but not validated.
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        // Copies the active network's existing capabilities and adds only VALIDATED, keeping the
        // transport and the rest as Robolectric set them.
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), new NetworkCapabilities.Builder(net.getNetworkCapabilities(
                net.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build());
        // Written before any script line runs, so a listener checking its access sees it from the
        // start.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", System.getProperty("notification.listeners"));
        // The phone has a default ringtone.
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/1");
        // setup runs create, start, post-create and resume, so the host is resumed like a visible
        // page.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Subclassed only to print global events; all modules and components share this one
        // instance.
        instance = new UniSDKInstance(host) {
            @Override
            public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
                print("event " + eventName, params);
            }
        };
        // The whole script is read up front; if start.input is unset, Paths.get throws
        // NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("start.input")), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and comment lines are neither run nor echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // A limit of 3 keeps the JSON in one part, spaces included: "M f {"a": 1}" splits into
            // M, f and the JSON text.
            String[] parts = line.split("\\s+", 3);
            try {
                if (parts[0].equals("wait")) {
                    pass(Long.parseLong(parts[1]));
                } else if (parts[0].equals("notify")) {
                    // substring(6) drops the word "notify", and the JSON parser skips the leading
                    // space.
                    post(JSON.parseObject(line.substring(6)));
                } else {
                    // The first word names a class and the second a method or "new"; without a
                    // third part the JSON is null.
                    call(parts[0], parts[1], parts.length > 2 ? JSON.parse(parts[2]) : null);
                }
            } catch (InvocationTargetException e) {
                // Only exceptions thrown by the invoked method are printed and the run continues;
                // any other exception ends the run.
                System.out.println("threw " + e.getCause());
            }
            // Idling first runs what the line posted to the main thread, so screens sees every
            // start and finish it caused.
            shadowOf(Looper.getMainLooper()).idle();
            screens();
        }
    }

    /** Launches the activities and services started since the last line, destroys the finished activities, until none is left. */
    private void screens() throws ClassNotFoundException {
        // Passes repeat until one finds nothing new, idling between them, so an activity started
        // from another's onCreate is launched too.
        for (boolean changed = true; changed; shadowOf(Looper.getMainLooper()).idle()) {
            changed = false;
            // Takes one service start per pass; the loop comes back for the next.
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (start != null) {
                String name = start.getComponent().getClassName();
                // The first start creates the service and later starts reuse it, as the system
                // does with a running service.
                if (!services.containsKey(name)) {
                    Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
                    services.put(name, Robolectric.buildService(type, start).create());
                    System.out.println("started " + type.getSimpleName());
                }
                // Every start uses flags 0 and startId 1.
                services.get(name).withIntent(start).startCommand(0, 1);
                changed = true;
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The same start, with its request code (-1 when no result is asked for).
            IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            // An intent without a component is only reported and never launched.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("started " + intent.getAction() + " (another app's, not launched)");
                changed = true;
            } else if (intent != null) {
                // Fully set up before the next script line, so its onCreate has already run.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                // The request code is kept so that, on finish, it decides whether a module hears
                // the result.
                screens.put(screen, started.requestCode);
                // Registered by simple name, so script lines can call its public methods, such as
                // button handlers.
                targets.put(screen.get().getClass().getSimpleName(), screen.get());
                System.out.println("started " + screen.get().getClass().getSimpleName());
                changed = true;
            }
            for (Iterator<Map.Entry<ActivityController<? extends Activity>, Integer>> i = screens.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry<ActivityController<? extends Activity>, Integer> open = i.next();
                ActivityController<? extends Activity> screen = open.getKey();
                // isFinishing turns true once the activity calls finish, including through
                // onBackPressed.
                if (screen.get().isFinishing()) {
                    // Paused before the result is handed over, as Android pauses a finishing
                    // activity before its caller gets the result.
                    screen.pause();
                    // As the host's page does: a result asked for goes to its modules' onActivityResult.
                    for (Object target : targets.values()) {
                        // A request code of -1 means a plain startActivity, so no module hears it.
                        if (open.getValue() >= 0 && target instanceof UniModule) {
                            ((UniModule) target).onActivityResult(open.getValue(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
                        }
                    }
                    // stop and destroy complete the lifecycle, so onDestroy clears static state as
                    // it would on a device.
                    screen.stop().destroy();
                    i.remove();
                    // The name no longer resolves, so later lines for it print that it is not
                    // open.
                    targets.remove(screen.get().getClass().getSimpleName());
                    System.out.println("destroyed " + screen.get().getClass().getSimpleName());
                    changed = true;
                }
            }
        }
    }

    private void call(String name, String method, Object json) throws Exception {
        // Looks the name up through PACKAGES; an unknown name throws and ends the run.
        Class<?> type = find(name);
        if (method.equals("new")) {
            // A component needs the (instance, parent, data) constructor.
            Constructor<?> c = type.getConstructor(UniSDKInstance.class, AbsVContainer.class, AbsComponentData.class);
            AbsAttr attrs = new AbsAttr();
            if (json != null) {
                // The JSON attributes are copied into the component's attrs; without JSON it
                // starts with none.
                attrs.putAll(((Map<String, Object>) json));
            }
            UniComponent<?> component = (UniComponent<?>) c.newInstance(instance, new AbsVContainer(), new AbsComponentData(attrs));
            targets.put(name, component);
            // createView builds the host view, which is printed next so the output shows what was
            // made.
            component.createView();
            System.out.println("view " + name + " " + component.getHostView());
            return;
        }
        Object target = targets.get(name);
        // Activities are reached only while open and are never constructed from here.
        if (target == null && Activity.class.isAssignableFrom(type)) {
            System.out.println(name + " is not open");
            return;
        }
        if (target == null) {
            // A module is made on first use with its no-arg constructor and given the shared
            // instance under both field names.
            UniModule module = (UniModule) type.getConstructor().newInstance();
            module.mUniSDKInstance = instance;
            module.mWXSDKInstance = instance;
            targets.put(name, target = module);
        }
        // The first public method with that name wins, inherited ones included; overloads are not
        // told apart.
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(method)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            // plain counts the parameters that are not callbacks; when there are two or more, the
            // JSON must be an array matched to them in order.
            int plain = 0;
            for (Class<?> t : types) {
                plain += JSCallback.class.isAssignableFrom(t) ? 0 : 1;
            }
            // For f(String, int, JSCallback) the JSON is ["a", 2]; for f(String, JSCallback) it is
            // the bare value, such as "a".
            JSONArray values = plain > 1 ? (JSONArray) json : null;
            for (int i = 0, v = 0; i < types.length; i++) {
                if (JSCallback.class.isAssignableFrom(types[i])) {
                    // Each callback parameter gets its own printer, tagged with the method name.
                    args[i] = callback(method);
                } else {
                    // castToJavaBean converts each JSON value to its parameter's type, for example
                    // a JSON object into a bean.
                    args[i] = TypeUtils.castToJavaBean(values != null ? values.get(v++) : json, types[i]);
                }
            }
            // An exception from the method arrives wrapped in InvocationTargetException, which run
            // prints.
            Object result = m.invoke(target, args);
            if (m.getReturnType() != void.class) {
                print("return " + method, result);
            }
            return;
        }
        // No public method had that name.
        throw new NoSuchMethodException(name + "." + method);
    }

    /** Posts another app's notification to the running notification listeners, as Android hands it over. */
    private void post(JSONObject shown) {
        // The title and text end up in the notification's extras, where a listener reads them.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "start")
                .setContentTitle(shown.getString("title")).setContentText(shown.getString("text")).build();
        String pkg = shown.getString("packageName");
        // The package is used as both pkg and opPkg, with id 1, no tag, uid 0, pid 0, the current
        // user and the current time.
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
        // Only services already started receive it; with no listener running, the line has no
        // effect.
        for (ServiceController<? extends Service> service : services.values()) {
            if (service.get() instanceof NotificationListenerService) {
                ((NotificationListenerService) service.get()).onNotificationPosted(posted);
            }
        }
    }

    private static Class<?> find(String name) throws ClassNotFoundException {
        // Tries each package in order; a name present in both resolves to the first.
        for (String p : PACKAGES) {
            try {
                return Class.forName(p + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static UniJSCallback callback(final String method) {
        // A new callback per parameter and per call, so the answered state is never shared between
        // calls.
        return new UniJSCallback() {
            // As on the runtime, the first invoke answers JavaScript and the callback is then gone.
            private boolean answered;

            @Override
            public void invoke(Object data) {
                // After the first invoke, every later invoke is printed as dropped.
                print((answered ? "dropped callback " : "callback ") + method, data);
                answered = true;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                // Keep-alive calls do not end the callback, so any number of them print before an
                // invoke does.
                print((answered ? "dropped callback " : "callback+ ") + method, data);
            }
        };
    }

    /** Lets ms pass: real time for the other threads, the same on the main looper's clock. */
    private static void pass(long ms) throws InterruptedException {
        // Under Robolectric, idleFor advances SystemClock, so the loop runs ceil(ms/10) steps:
        // wait 25 passes 10, 20 and 30 ms, up to 9 ms more than asked.
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static void print(String what, Object data) {
        // WriteMapNullValue prints map entries whose value is null instead of dropping them.
        System.out.println(what + " " + JSON.toJSONString(data, SerializerFeature.WriteMapNullValue));
    }
}
