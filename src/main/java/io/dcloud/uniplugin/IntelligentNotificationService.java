/*
 * Runs as a foreground service on a low-importance channel, then turns each notification posted by
 * another app into a small JSON object for EventBus subscribers. Its own notifications are
 * skipped, so the foreground notice is never sent back out.
 */
package io.dcloud.uniplugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The phone's notification listener: each notification another app shows is posted on EventBus
 * as {packageName, title, text, postTime}, which C68Module.onMessageEvent forwards to JavaScript.
 * ServiceWorker starts it as a foreground service, so it shows its own notification at once.
 */
public class IntelligentNotificationService extends NotificationListenerService {
    private static final String TAG = "NotificationService";
    private static final String CHANNEL = "watch_notifications";
    /**
     * A fixed id, so repeated start commands replace the same foreground notification instead of
     * adding more.
     */
    private static final int NOTIFICATION_ID = 38184;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        // Channels exist from Android O; from there on a builder must name one, and older builders
        // take none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel with an existing id makes no duplicate, so this can run on every
            // start command.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "手表通知", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        startForeground(NOTIFICATION_ID, builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("手表通知提醒")
                .build());
        // START_STICKY asks the system to recreate the service after it kills the process.
        return START_STICKY;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Drops this app's own notifications, the foreground one above among them.
        if (sbn.getPackageName().equals(getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", sbn.getPackageName());
            // A missing title or text becomes ""; String.valueOf turns styled text into plain
            // characters.
            json.put("title", String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
            json.put("text", String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
            // The post time is the system's wall-clock milliseconds at the moment of posting.
            json.put("postTime", sbn.getPostTime());
        } catch (JSONException e) {
            Log.e(TAG, "notification not posted", e);
            return;
        }
        // Delivered on the thread that calls this method; a subscriber that needs the main thread
        // must ask for it in its subscription.
        EventBus.getDefault().post(json);
    }
}
