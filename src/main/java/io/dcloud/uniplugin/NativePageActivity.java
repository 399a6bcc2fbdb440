package io.dcloud.uniplugin;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;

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
    public static boolean isAppCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_page);
        waitLayout = findViewById(R.id.wait_layout);
        callLayout = findViewById(R.id.call_layout);
        isAppCall = true;
        mediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAppCall = false;
        waitLayout = null;
        callLayout = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
