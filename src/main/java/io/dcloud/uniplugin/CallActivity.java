/*
 * Shows an in-call screen that keeps the display on and lets the user hang up, switch camera,
 * toggle the camera upload, mute and speaker, while placing local and remote video canvases inside
 * one frame panel. onCreate binds the six toggle views, registers with the default EventBus and
 * queues updateUi. Each later CALL_ADD, CALL_REMOVE or CALL_UPDATE event reruns updateUi, which
 * finishes the activity once no active call remains. The remote canvas sits at index 0 of the
 * panel, and the local preview is added above it as a quarter-size, draggable window. Call and
 * device operations go through the JCManager singleton's call and mediaDevice members.
 */
package io.dcloud.uniplugin;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.JCMediaDeviceVideoCanvas;

import io.dcloud.uniplugin.JCWrapper.JCEvent.JCEvent;
import io.dcloud.uniplugin.JCWrapper.JCManager;
import io.dcloud.uniplugin.Toos.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.dcloud.io.uniplugin_module.R;

public class CallActivity extends AppCompatActivity {

    private ImageView openOrCloseStream;
    private TextView openOrCloseStreamText;

    private ImageView openOrCloseMute;
    private TextView openOrCloseMuteText;

    private ImageView openOrCloseSpeaker;
    private TextView openOrCloseSpeakerText;


    /**
     * Drag anchors shared by both touch listeners: the finger's raw screen position and the
     * preview's x/y, both saved at ACTION_DOWN; each ACTION_MOVE offsets the saved view position
     * by how far the finger has moved since then.
     */
    private Point mBeginDragPos = new Point(0, 0);
    private Point mBeginCanvasPos = new Point(0, 0);

    private FrameLayout mVideoPanelFl;
    /**
     * Both canvases stay null until a canvas is started; updateUi creates one only while its field
     * is null, so a set field stops a second view being added.
     */
    private JCMediaDeviceVideoCanvas mLocalCanvas;
    private JCMediaDeviceVideoCanvas mOtherCanvas;

    /**
     * Local copy of the speaker state, starting as true; onClickSpeaker uses it to choose the next
     * state and then flips it, without asking the device.
     */
    private Boolean isSpeaker=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("qpp", "call oncreate");
        // Keeps the screen from turning off while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_call);

        openOrCloseStream=findViewById(R.id.id_close);
        openOrCloseStreamText=findViewById(R.id.id_closeText);

        openOrCloseMute=findViewById(R.id.id_yin);
        openOrCloseMuteText=findViewById(R.id.id_yinText);

        openOrCloseSpeaker=findViewById(R.id.id_mian);
        openOrCloseSpeakerText=findViewById(R.id.id_mianText);
        // Enables the @Subscribe handler onEvent; onDestroy unregisters it again.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        // With no active call the press is consumed after a toast, and the screen stays open.
        if (JCManager.getInstance().call.getActiveCallItem() == null) {
            Toast.makeText(this, "当前没有活跃的通话", Toast.LENGTH_SHORT).show();
            return;
        }
        // Before leaving, event delivery stops and both canvas references and all panel views are
        // dropped.
        EventBus.getDefault().unregister(this);
        mLocalCanvas = null;
        mOtherCanvas = null;
        mVideoPanelFl.removeAllViews();
        // Hands the launching intent back unchanged.
        setResult(RESULT_OK,getIntent());
        super.onBackPressed();

    }

    /**
     * Ends the active call with reason 0 and text "term", or does nothing without one; the screen
     * is not closed here, since updateUi finishes it once no active call remains.
     */
    public void onClickHung(View view) {
        JCCallItem callItem = JCManager.getInstance().call.getActiveCallItem();
        if (callItem != null) {
            JCManager.getInstance().call.term(callItem, 0, "term");
        }
    }

    public void onClickChange(View view) {
        JCManager.getInstance().mediaDevice.switchCamera();
    }

    public void onClickCloseCamera(View view) {
        JCCallItem callItem = JCManager.getInstance().call.getActiveCallItem();
        if (callItem != null) {
            // The branch below reads getUploadVideoStreamSelf after this call, so icon, label and
            // preview follow the flag's new value.
            JCManager.getInstance().call.enableUploadVideoStream(callItem);
            if (callItem.getUploadVideoStreamSelf()) {
                Log.i("qpp_stream:","true");
                //如果要开启正在发送文件，就不创建画布

                if (callItem.getUploadVideoStreamSelf() && !JCManager.getInstance().mediaDevice.isVideoFileOpen()) {
                    mLocalCanvas = callItem.startSelfVideo(1);
                    // Lifts the preview surface's z-order above the remote video surface, so the
                    // small window stays visible on top of it.
                    mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
                    // A quarter of the screen in each direction, 16dp from the top, with the right
                    // edge 16dp from the screen's right side: at 1080 px width and 16dp = 48 px,
                    // width is 270 and leftMargin is 810 - 48 = 762, ending at 1032.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utils.getDisplayWidth(this) / 4, Utils.getDisplayHeight(this) / 4);
                    layoutParams.topMargin = Utils.dip2px(this, 16);
                    layoutParams.leftMargin = Utils.getDisplayWidth(this) * 3 / 4 - Utils.dip2px(this, 16);
                    mLocalCanvas.getVideoView().setLayoutParams(layoutParams);
                    mVideoPanelFl.addView(mLocalCanvas.getVideoView());
                    // Dragging moves the preview by resetting its margins. Returning true keeps
                    // the rest of the gesture coming to this listener.
                    mLocalCanvas.getVideoView().setOnTouchListener((previewView, event) -> {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mBeginDragPos.set((int) event.getRawX(), (int) event.getRawY());
                                mBeginCanvasPos.set((int) previewView.getX(), (int) previewView.getY());
                                break;
                            case MotionEvent.ACTION_MOVE:
                                {
                                    FrameLayout.LayoutParams draggedParams = new FrameLayout.LayoutParams(Utils.getDisplayWidth(this) / 4, Utils.getDisplayHeight(this) / 4);
                                    // Margins are rebuilt from the DOWN anchors, not added up per
                                    // move: view at (762, 48), finger down at (500, 300) and moved
                                    // to (450, 400) gives leftMargin 762 + 450 - 500 = 712 and
                                    // topMargin 48 + 400 - 300 = 148.
                                    draggedParams.topMargin = mBeginCanvasPos.y + (int) event.getRawY() - mBeginDragPos.y;
                                    draggedParams.leftMargin = mBeginCanvasPos.x + (int) event.getRawX() - mBeginDragPos.x;
                                    previewView.setLayoutParams(draggedParams);
                                    break;
                                }
                        }
                        // Returning true makes the listener consume the gesture, so it keeps
                        // receiving the MOVE events.
                        return true;
                    });
                }

                // Icon and label describe the action that the next tap will perform, not the
                // current state.
                openOrCloseStream.setImageDrawable(getResources(). getDrawable(R.mipmap.shexiangtou0));
                openOrCloseStreamText.setText("关闭摄像头");
            } else {
                Log.i("qpp_stream:","false");
                openOrCloseStream.setImageDrawable(getResources(). getDrawable(R.mipmap.shexiangtou1));
                openOrCloseStreamText.setText("打开摄像头");
            }
        }
    }


    public void onClickSpeaker(View view) {

        // When isSpeaker is true, the speaker is turned off and the button is set to offer turning
        // it back on; the flag is flipped only after the device call.
        if (isSpeaker) {
            openOrCloseSpeaker.setImageDrawable(getResources().getDrawable(R.mipmap.mianti1));
            openOrCloseSpeakerText.setText("免提");
            JCManager.getInstance().mediaDevice.enableSpeaker(false);
        } else {
            openOrCloseSpeaker.setImageDrawable(getResources().getDrawable(R.mipmap.mianti0));
            openOrCloseSpeakerText.setText("取消免提");
            JCManager.getInstance().mediaDevice.enableSpeaker(true);
        }
        isSpeaker=!isSpeaker;
    }


    public void onClickSilent(View view) {

        JCCallItem callItem = JCManager.getInstance().call.getActiveCallItem();
        if (callItem != null) {
            // mute is called first and getMute is read afterwards, so the icon and label match the
            // mute state after the toggle.
            JCManager.getInstance().call.mute(callItem);
            if (callItem.getMute()) {
                Log.i("qpp_mute:","true");
                openOrCloseMute.setImageDrawable(getResources().getDrawable(R.mipmap.jingyin0));
                openOrCloseMuteText.setText("取消静音");
            } else {
                Log.i("qpp_mute:","false");
                openOrCloseMute.setImageDrawable(getResources().getDrawable(R.mipmap.jingyin1));
                openOrCloseMuteText.setText("静音");
            }
        }
    }

    private void initView() {
        mVideoPanelFl = this.findViewById(R.id.fl_video_panel);
        // Runs updateUi from the panel's message queue after onCreate has returned, instead of
        // inline.
        mVideoPanelFl.post(this::updateUi);

    }

    /**
     * Matches the panel's canvases to the active call's upload flags, adding or removing at most
     * one local and one remote view per run.
     */
    public void updateUi() {
        JCCallItem callItem = JCManager.getInstance().call.getActiveCallItem();
        if (callItem == null) {
            finish();
            return;
        }
        //状态
        if (callItem.getVideo() && callItem.getState() >= 2) {
            if (callItem.getUploadVideoStreamSelf()) { //自己显示
                if (mLocalCanvas == null) {
                    mLocalCanvas = callItem.startSelfVideo(1);
                    mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utils.getDisplayWidth(this) / 4, Utils.getDisplayHeight(this) / 4);
                    layoutParams.topMargin = Utils.dip2px(this, 16);
                    layoutParams.leftMargin = Utils.getDisplayWidth(this) * 3 / 4 - Utils.dip2px(this, 16);
                    mLocalCanvas.getVideoView().setLayoutParams(layoutParams);
                    // Android throws IllegalStateException when a view that already has a parent
                    // is added, so the canvas view is detached first.
                    if (mLocalCanvas.getVideoView().getParent() != null) {
                        ((ViewGroup) mLocalCanvas.getVideoView().getParent()).removeView(mLocalCanvas.getVideoView());
                    }
                    mVideoPanelFl.addView(mLocalCanvas.getVideoView());
                    mLocalCanvas.getVideoView().setOnTouchListener((view, event) -> {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mBeginDragPos.set((int) event.getRawX(), (int) event.getRawY());
                                mBeginCanvasPos.set((int) view.getX(), (int) view.getY());
                                break;
                            case MotionEvent.ACTION_MOVE:
                                {
                                    FrameLayout.LayoutParams draggedParams = new FrameLayout.LayoutParams(Utils.getDisplayWidth(this) / 4, Utils.getDisplayHeight(this) / 4);
                                    draggedParams.topMargin = mBeginCanvasPos.y + (int) event.getRawY() - mBeginDragPos.y;
                                    draggedParams.leftMargin = mBeginCanvasPos.x + (int) event.getRawX() - mBeginDragPos.x;
                                    view.setLayoutParams(draggedParams);
                                    break;
                                }
                        }
                        return true;
                    });
                }
            } else {
                // With self upload off, the preview view leaves the panel and the local video is
                // stopped.
                if (mLocalCanvas != null) {
                    mVideoPanelFl.removeView(mLocalCanvas.getVideoView());
                    callItem.stopSelfVideo();
                }
            }
            if (callItem.getUploadVideoStreamOther()) {  //对方显示
                if (mOtherCanvas == null) {
                    mOtherCanvas = callItem.startOtherVideo(1);
                    if (mOtherCanvas.getVideoView().getParent() != null) {
                        ((ViewGroup) mOtherCanvas.getVideoView().getParent()).removeView(mOtherCanvas.getVideoView());
                    }
                    // Index 0 draws the remote video beneath any local preview that is already in
                    // the panel.
                    mVideoPanelFl.addView(mOtherCanvas.getVideoView(), 0);
                }
            } else {
                // mOtherCanvas is cleared after the view is removed, so a later update can
                // create a new remote canvas.
                if (mOtherCanvas != null) {
                    mVideoPanelFl.removeView(mOtherCanvas.getVideoView());
                    callItem.stopOtherVideo();
                    mOtherCanvas = null;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(JCEvent jcEvent) {
        Log.e("qpp", "JCEvent=" + jcEvent.getEventType());

        if (jcEvent.getEventType() == JCEvent.EventType.CALL_ADD ||
                jcEvent.getEventType() == JCEvent.EventType.CALL_REMOVE ||
                jcEvent.getEventType() == JCEvent.EventType.CALL_UPDATE) {
            updateUi();
        }
    }

}
