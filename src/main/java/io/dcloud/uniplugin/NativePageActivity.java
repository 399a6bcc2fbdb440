/*
 * Keeps its layouts, ringtone player and open flag in static fields, so VideoCallModule can reach
 * them without a reference to the activity. onCreate sets them and onDestroy clears them. The
 * ringtone loops from create until onDestroy releases it.
 */
package io.dcloud.uniplugin;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import uni.dcloud.io.uniplugin_module.R;

/**
 * Waiting screen for the watch's call: it rings until VideoCallModule.goneWait shows the call layout.
 * While it is open (isAppCall) the watch's incoming call is answered at once.
 */
public class NativePageActivity extends AppCompatActivity {

    public static View waitLayout;
    public static View callLayout;
    public static MediaPlayer mediaPlayer;
    /**
     * True from onCreate until onDestroy.
     */
    public static boolean isAppCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_page);
        waitLayout = findViewById(R.id.wait_layout);
        callLayout = findViewById(R.id.call_layout);
        isAppCall = true;
        // create returns null when the ringtone cannot be prepared, hence the null check; the page
        // then stays silent.
        mediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    /** Back closes the page, and VideoCallModule.onActivityResult hears what it shows: waiting or in call. */
    @Override
    public void onBackPressed() {
        // Both layouts are read as TextViews. If the call layout is visible its text is used,
        // otherwise the wait layout's text.
        TextView shown = findViewById(findViewById(R.id.call_layout).getVisibility() == View.VISIBLE ? R.id.call_layout : R.id.wait_layout);
        // The result must be set before super.onBackPressed, which finishes the activity and
        // delivers it.
        setResult(RESULT_OK, new Intent().putExtra("respond", shown.getText().toString()));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics means other code sees the page as closed and finds no stale views.
        isAppCall = false;
        waitLayout = null;
        callLayout = null;
        if (mediaPlayer != null) {
            // Releases the player and drops the static reference, so nothing can use a released
            // player later.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
