/*
 * The active call is read from JCManager at create and again on each button, so a call that ended
 * in the meantime just closes the screen. Answering keeps the incoming call's video setting.
 */
package io.dcloud.uniplugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrimex.cloud.JCCallItem;

import io.dcloud.uniplugin.JCWrapper.JCManager;

import uni.dcloud.io.uniplugin_module.R;

/**
 * Incoming-call screen: shows who calls; answer opens CallActivity, decline hangs up.
 */
public class CalledActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_called);
        JCCallItem callItem = activeCall();
        // The SDK is not initialized or no call is active, so there is nothing to show and the
        // screen closes at once.
        if (callItem == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.called_name)).setText(callItem.getDisplayName());
    }

    public void onClickAnswer(View view) {
        JCCallItem callItem = activeCall();
        if (callItem != null) {
            // Answers with video only when the incoming call has video.
            JCManager.getInstance().call.answer(callItem, callItem.getVideo());
            startActivity(new Intent(this, CallActivity.class));
        }
        finish();
    }

    public void onClickDecline(View view) {
        JCCallItem callItem = activeCall();
        if (callItem != null) {
            // Ends with reason 0 and the text "decline"; the screen finishes whether or not a call
            // was still there.
            JCManager.getInstance().call.term(callItem, 0, "decline");
        }
        finish();
    }

    private static JCCallItem activeCall() {
        // isInited is checked first because call stays null until JCManager.initialize has run.
        return JCManager.getInstance().isInited() ? JCManager.getInstance().call.getActiveCallItem() : null;
    }
}
