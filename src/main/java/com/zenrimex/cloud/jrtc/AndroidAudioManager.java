/*
 * Keeps a call's audio on one of four outputs (earpiece, speaker, wired headset or Bluetooth
 * headset) and follows device changes while a session runs. start() sets the AudioManager mode,
 * takes audio focus, starts watching wired-headset plugs and Bluetooth headsets, and picks a first
 * route; stop() undoes these steps. Each route change goes through setAudio(), which tears down
 * the old route, sets up the new one and reports it through ICallback. Bluetooth is tracked by one
 * remembered device address: on Android P and later it is found through audio device callbacks and
 * polling, on earlier versions through the headset profile proxy and broadcasts, and SCO audio is
 * brought up by a retrying countdown timer. Delayed tasks, polling and device callbacks run on the
 * Handler of the thread that built the object.
 */
package com.zenrimex.cloud.jrtc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Holds a single session: start() and stop() are guarded by mIsStart, so a repeated call in the
 * same state returns true and does nothing.
 */
class AndroidAudioManager {
    private static final String TAG = "AndroidAudioManager";

    private Context mContext;
    private AudioManager mAudioManager;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;

    private BluetoothHeadset mBluetoothHeadset = null;
    private BluetoothDevice mConnectedHeadset = null;
    /**
     * The one Bluetooth device this class follows; a non-empty value is the only test
     * bluetoothDeviceAvailable() makes, so setting or clearing it decides whether Bluetooth
     * routing and SCO retries happen.
     */
    private String mConnectedHeadsetAddress = null;

    private AudioDeviceCallback mAudioDeviceCallback;
    /**
     * Bound to the constructing thread's Looper, so that thread must have one; the speaker-off
     * task, the Bluetooth poll and the P+ device callback all run on it.
     */
    private Handler mHandler;

    private boolean mIsStart = false;

    /**
     * Mode applied by guaranteeCommunicationMode(); start() replaces this default with its mode
     * argument.
     */
    private int mAndroidAudioMode = AudioManager.MODE_IN_COMMUNICATION;
    /**
     * Last known wired-headset state, seeded from isWiredHeadsetOn() when the plug receiver starts
     * and reset to false when it stops.
     */
    private boolean isHeadsetPlugin;
    // Audio route: 0 earpiece, 1 speaker, 2 wired headset, 3 bluetooth headset
    private int mAudioType;
    private ICallback mCallback;

    interface ICallback {
        void onAudioRouteChange(int audioType);
    }

    /**
     * mBluetoothManager is fetched only on JELLY_BEAN_MR2 and later; startBluetoothHeadset() reads
     * it under the same check and otherwise uses the default adapter.
     */
    AndroidAudioManager(Context context, ICallback iCallback) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (AndroidSdkUtils.hasJellyBeanMr2()) {
            mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        mHandler = new Handler(Looper.myLooper());
        mCallback = iCallback;
    }

    /**
     * Order matters: the Bluetooth and wired-headset watchers start first so getMediaConfigAudio()
     * sees any device they already found, and a speaker-off task left pending by stop() is
     * cancelled before the route is chosen. Returns true in every case.
     */
    boolean start(boolean speaker, int mode) {
        if (mIsStart) {
            return true;
        }

        JRTCLog.info(TAG, "start");
        mIsStart = true;
        mAndroidAudioMode = mode;
        if (AndroidSdkUtils.hasP()) {
            startBluetoothHeadset_P();
        } else {
            startBluetoothHeadset();
        }
        startHeadsetPluginReceiver();
        stopSpeakerOffTaskIfNeed();
        // Overwrites any route the watchers set while starting; for example, an A2DP address found
        // on P+ gives BLUETOOTH, a plugged headset with no Bluetooth gives HEADSET, and otherwise
        // the speaker flag picks SPEAKER or RECEIVER.
        mAudioType = getMediaConfigAudio(speaker);
        mAudioManager.setMicrophoneMute(false);
        guaranteeTalkingMode();
        // For SPEAKER and RECEIVER the speaker is switched directly; the setAudio call after it
        // sees the same type and returns without change, so onSetSpeaker does the work. BLUETOOTH
        // and HEADSET rely on the setAudio calls the watchers make when they detect a device.
        if (mAudioType != JRTCEngine.AUDIO_ROUTE_BLUETOOTH) {
            if (mAudioType != JRTCEngine.AUDIO_ROUTE_HEADSET) {
                onSetSpeaker(speaker);
                setAudio(mAudioType);
            }
        }
        // Reported on every start, so the listener hears the starting route even when setAudio
        // changed nothing.
        mCallback.onAudioRouteChange(mAudioType);
        return true;
    }

    /**
     * The speaker-off task is scheduled first and resets the route to RECEIVER five seconds later
     * unless start() cancels it. Mode and focus are then released, the Bluetooth watchers torn
     * down and the address cleared; on P+ the poll and the device callback set up by
     * startBluetoothHeadset_P() are also removed.
     */
    boolean stop() {
        if (!mIsStart) {
            return true;
        }
        JRTCLog.info(TAG, "stop");
        mIsStart = false;
        startSpeakerOffTask();
        releaseTalkingMode();
        stopBluetoothHeadset();

        stopHeadsetPluginReceiver();
        mConnectedHeadsetAddress = null;
        if (AndroidSdkUtils.hasP()) {
            enableBluetoothCheck(false);
            mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
        }
        return true;
    }


    /**
     * Turning off acts only when the route is SPEAKER, and then moves to the best other route;
     * getDefaultAudio(false) never yields SPEAKER. Example: no Bluetooth address and a headset
     * plugged gives HEADSET, with neither it gives RECEIVER. The address is passed only for
     * BLUETOOTH because setAudio refuses a Bluetooth switch without one.
     */
    void setSpeakerphoneOn(boolean on) {
        if (on) {
            setAudio(JRTCEngine.AUDIO_ROUTE_SPEAKER);
        } else {
            if (mAudioType != JRTCEngine.AUDIO_ROUTE_SPEAKER) {
                return;
            }
            int defaultAudio = getDefaultAudio(false);
            setAudio(defaultAudio, defaultAudio == JRTCEngine.AUDIO_ROUTE_BLUETOOTH ? mConnectedHeadsetAddress : null);
        }
    }

    /**
     * From Android S the answer comes from the selected communication device rather than the
     * speakerphone flag; older platforms read the flag, and any exception counts as off.
     */
    boolean isSpeakerphoneOn() {
        if (AndroidSdkUtils.hasS()) {
            AudioDeviceInfo devInfo = mAudioManager.getCommunicationDevice();
            return devInfo != null && devInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
        }

        try {
            return mAudioManager.isSpeakerphoneOn();
        } catch (Exception e) {
            JRTCLog.info(TAG, "isSpeakerphoneOn fail, " + e.getMessage());
            return false;
        }
    }

    boolean isHeadsetPlugin() {
        return isHeadsetPlugin;
    }

    int getAudioType() {
        return mAudioType;
    }

    /**
     * Puts the AudioManager into mAndroidAudioMode and requests focus; public so callers can
     * re-assert both during a session.
     */
    public void guaranteeTalkingMode() {
        guaranteeCommunicationMode();
        requestAudioFocus();
    }

    /**
     * Counterpart of guaranteeTalkingMode used by stop(): returns to MODE_NORMAL and gives focus
     * back.
     */
    private void releaseTalkingMode() {
        guaranteeNormalMode();
        abandonAudioFocus();
    }

    /**
     * Writes the mode only when it differs from the current one; any exception from getMode or
     * setMode is swallowed so the caller carries on.
     */
    public void guaranteeCommunicationMode() {
        try {
            int mode = mAndroidAudioMode;
            boolean modeIsWrong = mode != mAudioManager.getMode();
            if (modeIsWrong) {
                mAudioManager.setMode(mode);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same pattern as guaranteeCommunicationMode, but targets MODE_NORMAL and logs failures.
     */
    void guaranteeNormalMode() {
        try {
            if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            JRTCLog.info(TAG, ", " + e.getMessage());
        }
    }

    /**
     * Built once and reused, so abandonAudioFocusRequest receives the same request object that was
     * granted.
     */
    private AudioFocusRequest mAudioFocusRequest;

    /**
     * From Android O the builder request is used; earlier platforms pass the voice-call stream and
     * the listener below. Both branches ask for AUDIOFOCUS_GAIN.
     */
    private void requestAudioFocus() {
        if (AndroidSdkUtils.hasO()) {
            if (mAudioFocusRequest == null) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build();
            }
            mAudioManager.requestAudioFocus(mAudioFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Pairs with requestAudioFocus on the same API branch; on O+ nothing is abandoned if focus was
     * never requested.
     */
    private void abandonAudioFocus() {
        if (AndroidSdkUtils.hasO()) {
            if (mAudioFocusRequest != null) {
                mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            }
        } else {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * Passed only on the pre-O request path. On any kind of focus gain it re-applies the
     * communication mode; losses are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    guaranteeCommunicationMode();
                    break;
            }
        }
    };

    /**
     * Non-null exactly while the plug receiver is registered, which lets start and stop run once
     * each.
     */
    private BroadcastReceiver mHeadSetPluginReceiver;

    /**
     * Seeds isHeadsetPlugin from the current device list before registering, so a broadcast that
     * matches the present state is later dropped by headsetPluginChanged. A headset already
     * plugged at start takes the route unless a Bluetooth address is known.
     */
    private void startHeadsetPluginReceiver() {
        if (mHeadSetPluginReceiver != null) {
            return;
        }

        isHeadsetPlugin = isWiredHeadsetOn();
        if (isHeadsetPlugin) {
            int defaultAudio = getDefaultAudio(true);
            boolean bluetoothIsPriority = defaultAudio == JRTCEngine.AUDIO_ROUTE_BLUETOOTH;
            if (!bluetoothIsPriority) {
                setAudio(JRTCEngine.AUDIO_ROUTE_HEADSET);
            }
        }
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        mHeadSetPluginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The ACTION_HEADSET_PLUG "state" extra is 1 when plugged; a missing extra reads
                // as 0, unplugged.
                int state = intent.getIntExtra("state", 0);
                boolean plugin = state == 1;
                headsetPluginChanged(plugin);
            }
        };
        mContext.registerReceiver(mHeadSetPluginReceiver, headsetFilter);
    }

    /**
     * Clearing isHeadsetPlugin here makes a later start re-read the real state.
     */
    private void stopHeadsetPluginReceiver() {
        if (mHeadSetPluginReceiver != null) {
            mContext.unregisterReceiver(mHeadSetPluginReceiver);
            mHeadSetPluginReceiver = null;
            isHeadsetPlugin = false;
        }
    }

    /**
     * Plugging in moves the route to HEADSET, even from Bluetooth or speaker. Unplugging reroutes
     * only when the headset was the active route; for example, a SPEAKER route with an unplug
     * stays SPEAKER. Because existBlue is true, the fallback keeps SPEAKER if the speakerphone is
     * still on.
     */
    private void headsetPluginChanged(boolean plugin) {
        JRTCLog.info(TAG, "headsetPluginChanged, isHeadsetPlugin = " + isHeadsetPlugin
                + ", plugin = " + plugin);
        if (isHeadsetPlugin == plugin) {
            return;
        }
        isHeadsetPlugin = plugin;
        if (isHeadsetPlugin) {
            setAudio(JRTCEngine.AUDIO_ROUTE_HEADSET);
        } else {
            if (mAudioType != JRTCEngine.AUDIO_ROUTE_HEADSET) {
                return;
            }
            int defaultAudio = getDefaultAudio(true);
            setAudio(defaultAudio, defaultAudio == JRTCEngine.AUDIO_ROUTE_BLUETOOTH ? mConnectedHeadsetAddress : null);
        }
    }

    /**
     * Central route switch: decides whether a change is needed, tears down the old route, sets up
     * the new one and notifies the callback. Examples: SPEAKER to BLUETOOTH with a null address is
     * ignored; BLUETOOTH to BLUETOOTH with an address is applied again so link() runs again;
     * RECEIVER to RECEIVER is ignored.
     */
    public void setAudio(int audioType, String address) {
        if (!mIsStart) {
            JRTCLog.error(TAG, "audio not start");
        }
        boolean needChange = false;
        if (mAudioType != audioType) {
            // switching to bluetooth needs a device address
            needChange = audioType != JRTCEngine.AUDIO_ROUTE_BLUETOOTH || !TextUtils.isEmpty(address);
        } else if (audioType == JRTCEngine.AUDIO_ROUTE_BLUETOOTH && !TextUtils.isEmpty(address)) {
            needChange = true;
        }
        if (!needChange) {
            JRTCLog.error(TAG, "setAudio needChange = false");
            return;
        }
        JRTCLog.info(TAG, "setAudio oldType = " + mAudioType + ";new type =" + audioType);
        // mAudioType is updated before teardown, so anything reached from onSetSpeaker, unlink or
        // link already sees the new route.
        int oldType = mAudioType;
        mAudioType = audioType;
        switch (oldType) {
            case JRTCEngine.AUDIO_ROUTE_RECEIVER:
                break;
            case JRTCEngine.AUDIO_ROUTE_SPEAKER:
                onSetSpeaker(false);
                break;
            case JRTCEngine.AUDIO_ROUTE_BLUETOOTH:
                // Leaving Bluetooth cancels the SCO retry timer and stops SCO only while an
                // address is still held; callers that clear the address first must have unlinked
                // before doing so.
                if (bluetoothDeviceAvailable()) {
                    unlink();
                }
                break;
            case JRTCEngine.AUDIO_ROUTE_HEADSET:
                break;
            default:
                JRTCLog.info(TAG, "setAudio, unknown audio type, oldType = " + oldType);
        }
        switch (mAudioType) {
            case JRTCEngine.AUDIO_ROUTE_RECEIVER:
                break;
            case JRTCEngine.AUDIO_ROUTE_SPEAKER:
                onSetSpeaker(true);
                break;
            case JRTCEngine.AUDIO_ROUTE_BLUETOOTH:
                // link() runs only when mConnectedHeadsetAddress is set, and the speaker is turned
                // off before the SCO countdown starts; the address argument itself is only logged
                // inside link().
                if (bluetoothDeviceAvailable()) {
                    onSetSpeaker(false);
                    link(address);
                }
                break;
            case JRTCEngine.AUDIO_ROUTE_HEADSET:
                break;
            default:
                JRTCLog.info(TAG, "setAudio, unknown audio type, audioType = " + mAudioType);
        }
        mCallback.onAudioRouteChange(mAudioType);
    }

    /**
     * Passes a null address, so this overload cannot switch the route to BLUETOOTH from another
     * type.
     */
    void setAudio(int audioType) {
        setAudio(audioType, null);
    }

    /**
     * On S and later, turning on selects the built-in speaker as communication device, and nothing
     * happens if none is listed; turning off clears whatever device is selected, which also drops
     * an SCO device chosen by startSco_S. Older platforms toggle the speakerphone flag only when
     * it differs.
     */
    void onSetSpeaker(boolean speakerOn) {
        JRTCLog.info(TAG, "onSetSpeaker: " + speakerOn);
        if (AndroidSdkUtils.hasS()) {
            if (speakerOn) {
                AudioDeviceInfo audioDeviceInfo = null;
                List<AudioDeviceInfo> availableCommunicationDevices = mAudioManager.getAvailableCommunicationDevices();
                for (AudioDeviceInfo deviceInfo : availableCommunicationDevices) {
                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        audioDeviceInfo = deviceInfo;
                        break;
                    }
                }
                if (audioDeviceInfo != null) {
                    mAudioManager.setCommunicationDevice(audioDeviceInfo);
                }
                return;
            }

            mAudioManager.clearCommunicationDevice();
        } else {
            if (isSpeakerphoneOn() == speakerOn) {
                return;
            }
            mAudioManager.setSpeakerphoneOn(speakerOn);
        }
    }

    /**
     * Priority: tracked Bluetooth address, then wired headset, then SPEAKER only when existBlue is
     * true and the speakerphone is on, else RECEIVER. Example: no address, no headset and speaker
     * on gives SPEAKER with true and RECEIVER with false.
     */
    private int getDefaultAudio(boolean existBlue) {
        if (bluetoothDeviceAvailable()) {
            return JRTCEngine.AUDIO_ROUTE_BLUETOOTH;
        }
        if (isHeadsetPlugin()) {
            return JRTCEngine.AUDIO_ROUTE_HEADSET;
        }
        if (existBlue && isSpeakerphoneOn()) {
            return JRTCEngine.AUDIO_ROUTE_SPEAKER;
        }
        return JRTCEngine.AUDIO_ROUTE_RECEIVER;
    }


    /**
     * Same priority as getDefaultAudio, but the caller's speaker flag replaces the live
     * speakerphone state; the initial RECEIVER value is overwritten on every path.
     */
    private int getMediaConfigAudio(boolean speaker) {
        int audioType = JRTCEngine.AUDIO_ROUTE_RECEIVER;
        if (bluetoothDeviceAvailable()) {
            audioType = JRTCEngine.AUDIO_ROUTE_BLUETOOTH;
        } else if (isHeadsetPlugin()) {
            audioType = JRTCEngine.AUDIO_ROUTE_HEADSET;
        } else if (speaker) {
            audioType = JRTCEngine.AUDIO_ROUTE_SPEAKER;
        } else {
            audioType = JRTCEngine.AUDIO_ROUTE_RECEIVER;
        }
        return audioType;
    }

    private boolean bluetoothDeviceAvailable() {
        return !TextUtils.isEmpty(mConnectedHeadsetAddress);
    }

    /**
     * Non-null while the post-stop reset is pending; it nulls itself after running so a later
     * stop() can queue another.
     */
    private Runnable mTurnOffSpeakerRunnable;

    /**
     * At most one reset is queued; a second stop() while one is pending adds nothing. The delay is
     * 5 * 1000 ms.
     */
    private void startSpeakerOffTask() {
        if (mTurnOffSpeakerRunnable == null) {
            mTurnOffSpeakerRunnable = new Runnable() {
                @Override
                public void run() {
                    setAudio(JRTCEngine.AUDIO_ROUTE_RECEIVER);
                    mTurnOffSpeakerRunnable = null;
                }
            };
            mHandler.postDelayed(mTurnOffSpeakerRunnable, 5 * 1000);
        }
    }

    /**
     * Called from start() so a new session is not sent back to the earpiece by the previous
     * session's reset.
     */
    private void stopSpeakerOffTaskIfNeed() {
        if (mTurnOffSpeakerRunnable != null) {
            mHandler.removeCallbacks(mTurnOffSpeakerRunnable);
            mTurnOffSpeakerRunnable = null;
        }
    }

    /**
     * True while mCountDown runs; link() will not restart the timer and stopConnectToSco() cancels
     * it only when this is set.
     */
    private boolean mIsCountDownOn;
    /**
     * Set and cleared only by SCO connect and disconnect events; stopSco, stopSco_S and unlink
     * trust it rather than querying the platform.
     */
    private boolean mIsOnHeadsetSco;
    /**
     * Recreated by initCountDownTimer on each start.
     */
    private CountDownTimer mCountDown;

    /**
     * Polls for a Bluetooth device whose address differs from the tracked one and adopts it; each
     * run reposts itself after 5 s, so the chain lasts until enableBluetoothCheck(false) removes
     * it. On P+ it scans A2DP outputs; before P it asks the headset proxy and does nothing while
     * no proxy is connected. With several new devices each is adopted in turn, so the last one
     * found wins.
     */
    private Runnable mCheckBluetoothRunnable = new Runnable() {
        @Override
        public void run() {
            if (AndroidSdkUtils.hasP()) {
                AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo info : audioDevices) {
                    if (info.getType() != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        continue;
                    }
                    if (TextUtils.isEmpty(info.getAddress())) {
                        continue;
                    }
                    if (!TextUtils.equals(mConnectedHeadsetAddress, info.getAddress())) {
                        onHeadsetConnected(info.getAddress());
                    }
                }
            } else {
                if (mBluetoothHeadset != null) {
                    List<BluetoothDevice> connectedDevices = mBluetoothHeadset.getConnectedDevices();
                    for (BluetoothDevice device : connectedDevices) {
                        if (TextUtils.isEmpty(device.getAddress())) {
                            continue;
                        }
                        if (!TextUtils.equals(mConnectedHeadsetAddress, device.getAddress())) {
                            onHeadsetConnected(device.getAddress());
                        }
                    }
                }
            }
            mHandler.postDelayed(this, 5 * 1000);
        }
    };

    /**
     * The countdown timer is created first because adopting a device calls setAudio, whose link()
     * starts it. The first A2DP output with a new address is adopted, then a device callback on
     * mHandler follows later arrivals and removals, and the poll runs alongside it.
     */
    private void startBluetoothHeadset_P() {
        initCountDownTimer();
        AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo info : audioDevices) {
            if (info.getType() != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                continue;
            }
            if (TextUtils.isEmpty(info.getAddress())) {
                continue;
            }
            if (!TextUtils.equals(mConnectedHeadsetAddress, info.getAddress())) {
                onHeadsetConnected(info.getAddress());
                break;
            }
        }
        mAudioDeviceCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                super.onAudioDevicesAdded(addedDevices);

                // A new A2DP address is adopted as the headset. An SCO device appearing only sets
                // mIsOnHeadsetSco; the retry timer cancels itself on its next tick once
                // isBluetoothScoOn() reports true.
                for (AudioDeviceInfo info : addedDevices) {
                    if (TextUtils.isEmpty(info.getAddress())) {
                        continue;
                    }
                    if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                            && !TextUtils.equals(mConnectedHeadsetAddress, info.getAddress())) {
                        onHeadsetConnected(info.getAddress());
                    } else if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        onScoAudioConnected();
                    }
                }
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                super.onAudioDevicesRemoved(removedDevices);
                // Losing any A2DP device with an address drops the tracked headset, whatever its
                // address, and falls back to another route; SCO removal only clears the SCO flag.
                for (AudioDeviceInfo info : removedDevices) {
                    if (TextUtils.isEmpty(info.getAddress())) {
                        continue;
                    }
                    if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        removeHeadsets();
                    } else if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        onScoAudioDisconnected();
                    }
                }
            }
        };
        mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, mHandler);
        enableBluetoothCheck(true);
    }

    /**
     * Pre-P path: the HEADSET profile proxy connects asynchronously through the listener, so no
     * headset is known until onServiceConnected runs. The timer is built before registering
     * because a reported device leads to link(), which starts it.
     */
    private void startBluetoothHeadset() {
        if (AndroidSdkUtils.hasJellyBeanMr2()) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        mHeadsetProfileListener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceDisconnected(int profile) {
                JRTCLog.info(TAG, "HeadsetProfileListener, onServiceDisconnected");
                removeHeadsets();
                mConnectedHeadset = null;
                unregisterHeadsetBroadcastReceiver();
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                JRTCLog.info(TAG, "HeadsetProfileListener, onServiceConnected");
                if (mBluetoothHeadset != null && mBluetoothHeadset != proxy) {
                    JRTCLog.info(TAG, "BluetoothHeadset changed");
                }

                mBluetoothHeadset = (BluetoothHeadset) proxy;
                List<BluetoothDevice> connectedDevices = mBluetoothHeadset.getConnectedDevices();
                for (BluetoothDevice device : connectedDevices) {
                    if (TextUtils.isEmpty(device.getAddress())) {
                        continue;
                    }
                    mConnectedHeadset = device;
                    onHeadsetConnected(device.getAddress());
                }
                registerHeadsetBroadcastReceiver();
            }
        };
        initCountDownTimer();
        registerBluetoothHeadset();
    }

    /**
     * Ticks are 10 s apart on P and later and 4 s before, over a span of 10 * unit: 100 s or 40 s.
     * A tick that finds SCO on or no address cancels the timer; onFinish only clears the running
     * flag so a later link() can start it again.
     */
    private void initCountDownTimer() {
        int unit = AndroidSdkUtils.hasP() ? 10 * 1000 : 4 * 1000;
        // retries starting SCO on every tick until it is on
        mCountDown = new CountDownTimer(10 * unit, unit) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isBluetoothScoOn() && bluetoothDeviceAvailable()) {
                    startSco();
                } else {
                    stopConnectToSco();
                }
            }

            @Override
            public void onFinish() {
                JRTCLog.info(TAG, "onFinish fail to start sco");
                mIsCountDownOn = false;
            }
        };
    }

    /**
     * Unlinks and clears the address first, then stops broadcasts and the poll, then closes the
     * proxy, which also stops SCO; on P+ no proxy exists, so the last step does nothing.
     */
    private void stopBluetoothHeadset() {
        JRTCLog.info(TAG, "stopBluetoothHeadset");
        removeHeadsets();
        unregisterHeadsetBroadcastReceiver();
        unregisterBluetoothHeadset();
    }

    /**
     * Starts the SCO retry timer unless it is already running. Returns false when a countdown is
     * in progress, for example a second Bluetooth switch within the retry window.
     */
    private boolean link(String address) {
        if (!mIsCountDownOn) {
            mIsCountDownOn = true;
            mCountDown.start();
            JRTCLog.info(TAG, "Link(" + address + ") ok, start to count down.");
            return true;
        }

        JRTCLog.info(TAG, "Link(" + address + ") failed, mIsCountDownOn is " + mIsCountDownOn);
        return false;
    }

    /**
     * Returns false and does nothing when no address is tracked; otherwise cancels the retry timer
     * and, if SCO was reported up, stops it.
     */
    private boolean unlink() {
        if (TextUtils.isEmpty(mConnectedHeadsetAddress)) {
            return false;
        }

        stopConnectToSco();
        if (isOnHeadsetSco()) {
            stopSco();
        }

        return true;
    }

    private String getCurrentDeviceAddress() {
        return mConnectedHeadsetAddress;
    }

    private boolean isOnHeadsetSco() {
        return mIsOnHeadsetSco;
    }

    /**
     * Requests the HEADSET proxy only when an adapter exists and the platform allows SCO outside
     * calls; a SecurityException is swallowed. Returns getProfileProxy's result, or false on every
     * other path, in which case the listener never fires.
     */
    private boolean registerBluetoothHeadset() {
        JRTCLog.info(TAG, "registerBluetoothHeadset");
        if (mBluetoothAdapter != null) {
            if (mAudioManager.isBluetoothScoAvailableOffCall()) {
                try {
                    return mBluetoothAdapter.getProfileProxy(mContext,
                            mHeadsetProfileListener, BluetoothProfile.HEADSET);
                } catch (SecurityException ignored) {
                }
            } else {
                JRTCLog.info(TAG, "bluetooth SCO cannot be used for audio when not in call");
            }
        } else {
            JRTCLog.info(TAG, "BluetoothAdapter is null");
        }
        return false;
    }

    /**
     * SCO is stopped while the proxy is still held, because stopSco uses it to end the virtual
     * voice call; the reference is dropped afterwards.
     */
    private void unregisterBluetoothHeadset() {
        if (mBluetoothHeadset != null) {
            stopSco();
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            mBluetoothHeadset = null;
        }
    }

    /**
     * unlink() must run before the address is cleared, since it returns early on an empty address;
     * with the address gone, onHeadsetDisconnected picks a non-Bluetooth fallback.
     */
    private void removeHeadsets() {
        if (!TextUtils.isEmpty(mConnectedHeadsetAddress)) {
            unlink();
        }
        mConnectedHeadsetAddress = null;
        onHeadsetDisconnected();
    }

    /**
     * Cancels only when the flag shows the timer running, so repeated calls are harmless.
     */
    private void stopConnectToSco() {
        if (mIsCountDownOn) {
            mIsCountDownOn = false;
            mCountDown.cancel();
        }
    }

    /**
     * An SCO device already selected is first cleared through stopSco_S, which acts only if
     * mIsOnHeadsetSco is set; then the first SCO entry in the available list becomes the
     * communication device. A missing device or a refused selection is only logged, and the next
     * tick tries again.
     */
    private void startSco_S() {
        if (isBluetoothScoOn()) {
            JRTCLog.info(TAG, "startSco_S, SCO is on");
            stopSco_S();
        }

        List<AudioDeviceInfo> availableCommunicationDevices = mAudioManager.getAvailableCommunicationDevices();
        AudioDeviceInfo scoDevice = null;
        for (AudioDeviceInfo info : availableCommunicationDevices) {
            if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                scoDevice = info;
                break;
            }
        }
        if (scoDevice != null) {
            boolean result = mAudioManager.setCommunicationDevice(scoDevice);
            if (!result) {
                JRTCLog.info(TAG, "startSco_S, setCommunicationDevice fail");
            }
        } else {
            JRTCLog.info(TAG, "startSco_S, setCommunicationDevice scoDevice == null");
        }
    }

    /**
     * Before S this restarts SCO: stop it if on, set the SCO flag and start SCO, with the
     * NullPointerException seen on Lollipop but not Lollipop MR1 caught. Between JELLY_BEAN_MR2
     * and P it also calls startScoUsingVirtualVoiceCall on the proxy by reflection for
     * mConnectedHeadset; any failure there is logged and ignored.
     */
    private void startSco() {
        if (AndroidSdkUtils.hasS()) {
            startSco_S();
            return;
        }

        if (isBluetoothScoOn()) {
            JRTCLog.info(TAG, "startSco, SCO is on");
            stopSco();
        }

        mAudioManager.setBluetoothScoOn(true);
        if (AndroidSdkUtils.hasLollipop()
                && !AndroidSdkUtils.hasLollipopMr1()) {
            try {
                mAudioManager.startBluetoothSco();
            } catch (NullPointerException e) {
                JRTCLog.info(TAG, "throw NPE on Lollipop when startBluetoothSco");
            }
        } else {
            mAudioManager.startBluetoothSco();
        }

        if (AndroidSdkUtils.hasJellyBeanMr2()
                && !AndroidSdkUtils.hasP()) {
            try {
                Method method = mBluetoothHeadset.getClass().getDeclaredMethod(
                        "startScoUsingVirtualVoiceCall", BluetoothDevice.class);
                method.invoke(mBluetoothHeadset, mConnectedHeadset);
            } catch (Exception e) {
                JRTCLog.info(TAG, "startScoUsingVirtualVoiceCall failed, " + e.getMessage());
            }
        }
    }


    /**
     * Acts only while mIsOnHeadsetSco is set; clearing the communication device also clears a
     * speaker selection.
     */
    private void stopSco_S() {
        if (!isOnHeadsetSco()) {
            JRTCLog.info(TAG, "stopSco_S failed, SCO is off");
            return;
        }
        mAudioManager.clearCommunicationDevice();
    }

    /**
     * Acts only while mIsOnHeadsetSco is set. Stops SCO and clears the SCO flag, then between
     * JELLY_BEAN_MR2 and P ends the virtual voice call by reflection; if that call fails it falls
     * back to stopVoiceRecognition for the same device.
     */
    private void stopSco() {
        if (AndroidSdkUtils.hasS()) {
            stopSco_S();
            return;
        }

        if (!isOnHeadsetSco()) {
            JRTCLog.info(TAG, "stopSco failed, SCO is off");
            return;
        }

        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);

        if (AndroidSdkUtils.hasJellyBeanMr2()
                && !AndroidSdkUtils.hasP()
                && mBluetoothHeadset != null
                && mConnectedHeadset != null) {
            try {
                Method method = mBluetoothHeadset.getClass().getDeclaredMethod(
                        "stopScoUsingVirtualVoiceCall", BluetoothDevice.class);
                method.invoke(mBluetoothHeadset, mConnectedHeadset);
            } catch (Exception e) {
                JRTCLog.info(TAG, "stopScoUsingVirtualVoiceCall failed, " + e.getMessage());
                if (mBluetoothHeadset == null) {
                    JRTCLog.info(TAG, "stopVoiceRecognition failed,mBluetoothHeadset is null");
                    return;
                }
                if (mConnectedHeadset == null) {
                    JRTCLog.info(TAG, "stopVoiceRecognition failed,mConnectedHeadset is null");
                    return;
                }
                if (!mBluetoothHeadset.stopVoiceRecognition(mConnectedHeadset)) {
                    JRTCLog.info(TAG, "stopVoiceRecognition failed");
                }
            }
        } else {
            JRTCLog.info(TAG, "stopSco, profile valid:" + (mBluetoothHeadset != null)
                    + ", device valid:" + (mConnectedHeadset != null));
        }
    }

    /**
     * Non-null exactly while the headset broadcasts are registered.
     */
    private BroadcastReceiver mHeadsetBroadcastReceiver = null;
    /**
     * Built in startBluetoothHeadset and handed to getProfileProxy.
     */
    private BluetoothProfile.ServiceListener mHeadsetProfileListener;

    /**
     * Registers once for headset connection changes and SCO audio changes, and starts the poll 3 s
     * later.
     */
    private void registerHeadsetBroadcastReceiver() {
        if (mHeadsetBroadcastReceiver != null) {
            return;
        }
        mHeadsetBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                int state;
                // A newly connected device is adopted if its address differs. On disconnect the
                // tracked device is unlinked and cleared only if it is the one that left, but
                // onHeadsetDisconnected runs either way; if Bluetooth is the route and another
                // address is still tracked, the Bluetooth route is applied again and relinked.
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                            BluetoothHeadset.STATE_DISCONNECTED);
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (state == BluetoothHeadset.STATE_CONNECTED) {
                        JRTCLog.info(TAG, "BluetoothHeadset.STATE_CONNECTED");
                        if (!TextUtils.isEmpty(device.getAddress())
                                && !TextUtils.equals(mConnectedHeadsetAddress, device.getAddress())) {
                            onHeadsetConnected(device.getAddress());
                        }
                    } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                        JRTCLog.info(TAG, "BluetoothHeadset.STATE_DISCONNECTED");
                        if (TextUtils.equals(mConnectedHeadsetAddress, device.getAddress())) {
                            unlink();
                            mConnectedHeadsetAddress = null;
                        }
                        onHeadsetDisconnected();
                    }
                } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
                    state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                            BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                    if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        JRTCLog.info(TAG, "BluetoothHeadset.STATE_AUDIO_CONNECTED");
                        stopConnectToSco();
                        if (!mIsOnHeadsetSco) {
                            onScoAudioConnected();
                        }
                    } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                        JRTCLog.info(TAG, "BluetoothHeadset.STATE_AUDIO_DISCONNECTED");
                        if (mIsOnHeadsetSco) {
                            onScoAudioDisconnected();
                        }
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        mContext.registerReceiver(mHeadsetBroadcastReceiver, intentFilter);
        enableBluetoothCheck(true);
    }

    /**
     * Unregistering also resets mIsOnHeadsetSco and stops the poll that registration started.
     */
    private void unregisterHeadsetBroadcastReceiver() {
        if (mHeadsetBroadcastReceiver != null) {
            mContext.unregisterReceiver(mHeadsetBroadcastReceiver);
            mHeadsetBroadcastReceiver = null;
            mIsOnHeadsetSco = false;
            enableBluetoothCheck(false);
        }
    }

    /**
     * Removing before posting keeps at most one poll chain alive; enabling fires first after 3 *
     * 1000 ms, then the runnable reposts every 5 s.
     */
    private void enableBluetoothCheck(boolean enable) {
        mHandler.removeCallbacks(mCheckBluetoothRunnable);
        if (enable) {
            mHandler.postDelayed(mCheckBluetoothRunnable, 3 * 1000);
        }
    }

    private void onScoAudioDisconnected() {
        JRTCLog.info(TAG, "onScoAudioDisconnected");
        mIsOnHeadsetSco = false;
    }

    private void onScoAudioConnected() {
        JRTCLog.info(TAG, "onScoAudioConnected");
        mIsOnHeadsetSco = true;
    }

    /**
     * Reroutes only when Bluetooth is the active route. Example: address cleared with a wired
     * headset plugged gives HEADSET; with neither and the speakerphone on gives SPEAKER; otherwise
     * RECEIVER.
     */
    private void onHeadsetDisconnected() {
        if (mAudioType == JRTCEngine.AUDIO_ROUTE_BLUETOOTH) {
            int defaultAudio = getDefaultAudio(true);
            setAudio(defaultAudio, defaultAudio == JRTCEngine.AUDIO_ROUTE_BLUETOOTH ? mConnectedHeadsetAddress : null);
        }
    }

    /**
     * The address is stored before setAudio so bluetoothDeviceAvailable() is true inside it and
     * link() runs; an address equal to the tracked one is ignored, so polling does not relink the
     * same device.
     */
    private void onHeadsetConnected(String address) {
        JRTCLog.info(TAG, "onHeadsetConnected:" + address);
        if (!TextUtils.equals(mConnectedHeadsetAddress, address)) {
            mConnectedHeadsetAddress = address;
            setAudio(JRTCEngine.AUDIO_ROUTE_BLUETOOTH, address);
        }
    }

    /**
     * From S, SCO counts as on when the selected communication device is an SCO device; older
     * platforms read the AudioManager flag, and any exception counts as off.
     */
    private boolean isBluetoothScoOn() {
        if (AndroidSdkUtils.hasS()) {
            AudioDeviceInfo devInfo = mAudioManager.getCommunicationDevice();
            return devInfo != null && devInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
        }

        try {
            return mAudioManager.isBluetoothScoOn();
        } catch (Exception e) {
            JRTCLog.info(TAG, "isBluetoothScoOn fail, " + e.getMessage());
            return false;
        }
    }

    /**
     * From M the output device list is scanned for a wired headset or wired headphones; older
     * platforms use AudioManager.isWiredHeadsetOn().
     */
    private boolean isWiredHeadsetOn() {
        if (AndroidSdkUtils.hasM()) {
            boolean pass = false;
            AudioDeviceInfo[] audioDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo adi : audioDevices) {
                if (adi.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || adi.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    pass = true;
                    break;
                }
            }
            return pass;
        } else {
            return mAudioManager.isWiredHeadsetOn();
        }
    }
}
