/*
 * A lazily created singleton that builds the calling SDK's client, media device, call and media
 * channel once and exposes them as public fields. The call is built over the client and the media
 * device, so initialize creates those first. Each SDK callback is reduced to an event and
 * re-posted through a main-looper Handler, so subscribers run on the main thread whichever thread
 * the callback came on.
 */
package io.dcloud.uniplugin.JCWrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrimex.cloud.JCCall;
import com.zenrimex.cloud.JCCallCallback;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.JCClient;
import com.zenrimex.cloud.JCClientCallback;
import com.zenrimex.cloud.JCMediaChannel;
import com.zenrimex.cloud.JCMediaDevice;

import io.dcloud.uniplugin.JCWrapper.JCEvent.JCEvent;
import io.dcloud.uniplugin.JCWrapper.JCEvent.JCLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the calling SDK's objects for the app. The SDK's callbacks become JCEvent/JCLoginEvent on
 * EventBus, posted on the main thread because the subscribers touch views.
 */
public class JCManager {

    /**
     * Must be set before initialize, which passes it to the client.
     */
    public static String sAppkey;

    private static JCManager sInstance;

    public JCClient client;
    public JCCall call;
    public JCMediaDevice mediaDevice;
    public JCMediaChannel mediaChannel;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so two threads can never create two instances.
     */
    public static synchronized JCManager getInstance() {
        if (sInstance == null) {
            sInstance = new JCManager();
        }
        return sInstance;
    }

    /** Creates the client with sAppkey, and the devices, calls and channels over it; once. */
    public boolean initialize(Context context) {
        // Later calls return at once and keep the first client and callbacks.
        if (isInited()) {
            return true;
        }
        // Uses the application context, so the long-lived client holds no activity.
        client = new JCClient(context.getApplicationContext(), sAppkey, new JCClientCallback() {
            @Override
            public void onLogin(boolean result, int reason) {
                post(new JCLoginEvent(result, reason));
            }

            @Override
            public void onLogout(int reason) {
                post(new JCEvent(JCEvent.EventType.LOGOUT));
            }

            @Override
            public void onClientStateChange(int state, int oldState) {
                // Only the event type is posted; the two state values are not carried.
                post(new JCEvent(JCEvent.EventType.CLIENT_STATE_CHANGE));
            }
        });
        mediaDevice = new JCMediaDevice();
        // Needs client and mediaDevice, which are built just above.
        call = new JCCall(client, mediaDevice, new JCCallCallback() {
            @Override
            public void onCallItemAdd(JCCallItem item) {
                post(new JCEvent(JCEvent.EventType.CALL_ADD));
            }

            @Override
            public void onCallItemRemove(JCCallItem item, int reason, String description) {
                // The reason and description are not carried in the event.
                post(new JCEvent(JCEvent.EventType.CALL_REMOVE));
            }

            @Override
            public void onCallItemUpdate(JCCallItem item) {
                post(new JCEvent(JCEvent.EventType.CALL_UPDATE));
            }
        });
        mediaChannel = new JCMediaChannel();
        // Tests only whether client was set.
        return isInited();
    }

    public boolean isInited() {
        // Only the client is checked; initialize sets it first.
        return client != null;
    }

    private void post(final JCEvent event) {
        // Posts to the main looper even when already on it, so an event always arrives after the
        // current message has finished.
        mHandler.post(() -> EventBus.getDefault().post(event));
    }
}
