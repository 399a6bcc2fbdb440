/*
 * Routes audio between the earpiece ("Receiver"), the loudspeaker and Bluetooth headsets over SCO,
 * and reports each route or device change to a Listener. The constructor resets SCO and watches
 * wired headset plugs. It also asks for the headset profile proxy; once that proxy arrives, a
 * broadcast receiver plus a five-second poll keep two lists up to date: devices connected to the
 * profile, and devices whose SCO audio is up. link() takes a name from getDevices(). A speaker or
 * receiver choice is applied after a one-second delay. A Bluetooth choice starts a countdown that
 * retries SCO until an audio-connected broadcast for that device ends it or time runs out.
 * destroy() sets a flag that turns any later callback into a no-op.
 */
package com.cyvabex.cloud.zmf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AudioRouter
{
    private static final String TAG = "AudioRouter|";
    private static void logError(String msg) { ZmfAudio.logError(TAG + msg); }
    private static void logInfo(String msg) { ZmfAudio.logInfo(TAG + msg); }
    private static void logDebug(String msg) { ZmfAudio.logDebug(TAG + msg); }

    /**
     * Device names passed to these callbacks use the form built by bluetoothName, "name@address",
     * or "null" when the device is missing.
     */
    public interface Listener
    {
        void onSpeakerphoneChanged(AudioRouter router, boolean isOn);
        void onWiredHeadsetChanged(AudioRouter router, boolean isOn);
        void onBluetoothHeadsetLinked(AudioRouter router, String name);
        void onBluetoothHeadsetUnlinked(AudioRouter router, String name);
        void onBluetoothDevicesConnected(AudioRouter router, String[] names);
        void onBluetoothDeviceDisconnected(AudioRouter router, String name);
        void onBluetoothServiceDisconnected(AudioRouter router);
    }

    private final Context mContext;
    private final Listener mListener;
    private final AudioManager mAudioManager;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * router; the delayed speaker switch and the Bluetooth poll both run there.
     */
    private final Handler mHandler = new Handler();
    private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Holds a value only between onServiceConnected and _clearBluetoothService; unlink and the
     * timer and poll callbacks return early while it is null.
     */
    private BluetoothHeadset mBluetoothService = null;
    /**
     * Set once by destroy and never cleared, so proxy callbacks, receivers and timers that fire
     * late do nothing.
     */
    private boolean mDestroying = false;

    public AudioRouter(Context ctx, Listener l) {
        mContext = ctx;
        mListener = l;
        mAudioManager = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);

        // reset
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        // observe wired headset changed
        mIsWiredHeadsetOn = _isWiredHeadsetOn();
        mContext.registerReceiver(mWiredHeadSetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // init Bluetooth
        if (mBluetoothAdapter != null && mAudioManager.isBluetoothScoAvailableOffCall()) {
            try {
                // The proxy is delivered later through this listener; a false return only means
                // the request could not be made.
                boolean ok = mBluetoothAdapter.getProfileProxy(ctx, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        if (mDestroying) {
                            return;
                        }
                        BluetoothHeadset bluetoothService = (BluetoothHeadset)proxy;
                        // A repeat delivery of the same proxy is ignored, while a different proxy
                        // first clears the old state without telling the listener.
                        if (mBluetoothService != null) {
                            if (bluetoothService.equals(mBluetoothService)) {
                                return;
                            }
                            _clearBluetoothService(false);
                        }
                        mBluetoothService = bluetoothService;
                        IntentFilter btFilter = new IntentFilter();
                        btFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                        btFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
                        // This receiver stays registered only while a proxy is held;
                        // _clearBluetoothService unregisters it, so each registration must be
                        // matched by exactly one clear.
                        mContext.registerReceiver(mBluetoothHeadSetReceiver, btFilter);
                        // The first poll runs after three seconds and then re-posts itself every
                        // five seconds.
                        mHandler.postDelayed(mCheckBluetoothRunnable, 3*1000);
                        // Runs an immediate scan so that devices already connected before the
                        // proxy arrived are reported.
                        _updateBluetoothDevices();
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                        if (mBluetoothService == null || mDestroying) {
                            return;
                        }
                        _clearBluetoothService(true);
                    }
                }, BluetoothProfile.HEADSET);
                if (!ok) {
                    logError("getProfileProxy failed");
                }
            }
            catch (SecurityException ex) {
                logError(ex.getMessage());
            }
        }
    }

    public void destroy() {
        // The flag is set first so that callbacks arriving during teardown are ignored; the state
        // is cleared before the proxy is closed because clearing may still call into the proxy to
        // stop SCO.
        mDestroying = true;
        mContext.unregisterReceiver(mWiredHeadSetReceiver);
        BluetoothHeadset bluetoothService = mBluetoothService;
        if (bluetoothService != null) {
            _clearBluetoothService(false);
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothService);
        }
    }

    public boolean isSpeakerphoneOn() {
        return mAudioManager.isSpeakerphoneOn();
    }

    /**
     * Seeded from the output device list in the constructor and then updated only by plug
     * broadcasts.
     */
    private boolean mIsWiredHeadsetOn;
    public boolean isWiredHeadsetOn() {
        return mIsWiredHeadsetOn;
    }

    // Wired headsets are represented by TYPE_WIRED_HEADSET and TYPE_WIRED_HEADPHONES
    private boolean _isWiredHeadsetOn() {
        // AudioManager.getDevices requires API level 23 or higher.
        AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : devices) {
            if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }
        }
        return false;
    }

    public boolean isBluetoothHeadsetOn() {
        // True once any device has been seen with SCO audio connected, through a broadcast or a
        // poll.
        return !mBluetoothHeadsets.isEmpty();
    }

    /**
     * Strips spaces, '*' and '?' from the name and appends "@" plus the hardware address; for
     * example "My Head*set" becomes "MyHeadset@" followed by the address. A device with no name
     * gives "null@" followed by the address.
     */
    private String bluetoothName(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }
        String name = device.getName();
        if (name != null) {
            name = name.replaceAll("[*? ]", "");
        }
        return name + "@" + device.getAddress();
    }

    /**
     * Devices connected to the headset profile; mBluetoothHeadsets holds the devices whose SCO
     * audio is reported up, and broadcasts can add to it without adding to this list.
     */
    private final ArrayList<BluetoothDevice> mBluetoothDevices = new ArrayList<>();
    private final ArrayList<BluetoothDevice> mBluetoothHeadsets = new ArrayList<>();
    public String[] getDevices() {
        // Two fixed entries come first, then one entry per connected device; with two devices the
        // array has four entries. These strings are the names link() accepts.
        String[] items = new String[2 + mBluetoothDevices.size()];
        int idx = 0;
        items[idx++] = "Receiver";
        items[idx++] = "Speaker";
        for (BluetoothDevice x : mBluetoothDevices) {
            items[idx++] = bluetoothName(x);
        }
        return items;
    }

    public boolean link(String name) {
        // Returns true before the route has actually changed; mSetSpeakerphone applies the choice
        // one second later and reports it.
        if (name.equals("Speaker") || name.equals("Receiver")) {
            unlink();
            logInfo("link: " + name);
            mRequestSpeaker = name.equals("Speaker");
            mHandler.postDelayed(mSetSpeakerphone, 1*1000);
            return true;
        }

        int idx = name.indexOf("@");
        // Only the part after '@' is matched, and it must be at least eight characters long; for
        // "x@12345678", 10 - 1 = 9 > 8 passes. The part before '@' is never compared.
        if (idx >= 0 && name.length() - idx > 8) {
            String addr = name.substring(idx+1);
            // Linking to a device that already has audio, or that is already being linked, returns
            // false without touching the route.
            for (BluetoothDevice x : mBluetoothHeadsets) {
                if (addr.equals(x.getAddress())) {
                    return false;
                }
            }
            if (mBluetoothLinking != null && addr.equals(mBluetoothLinking.getAddress())) {
                return false;
            }

            for (BluetoothDevice x : mBluetoothDevices) {
                if (addr.equals(x.getAddress())) {
                    unlink();
                    // The speaker is turned off before SCO starts. The countdown's first tick
                    // comes right away, but start_sco may defer that attempt because unlink may
                    // have just stopped SCO.
                    mAudioManager.setSpeakerphoneOn(false);
                    logInfo("link: " + name);
                    mBluetoothLinking = x;
                    mScoCountDown.start();
                    return true;
                }
            }
        }
        logError("link invalid: " + name);
        return false;
    }

    private void unlink() {
        // Without a proxy this returns at once, so a pending speaker switch is also left posted.
        if (mBluetoothService == null || mDestroying) {
            return;
        }
        mHandler.removeCallbacks(mSetSpeakerphone);
        if (mBluetoothLinking != null || !mBluetoothHeadsets.isEmpty()) {
            BluetoothDevice sco = mBluetoothLinking;
            if (sco != null) {
                mBluetoothLinking = null;
                mScoCountDown.cancel();
                logInfo("unlink: " + bluetoothName(sco));
                // stop_sco only ends the virtual call or voice recognition; the platform SCO route
                // itself is released below.
                stop_sco(sco);
            }
            // just in case
            for (BluetoothDevice x : mBluetoothHeadsets) {
                logInfo("unlink: " + bluetoothName(x));
                stop_sco(x);
            }
            if (mAudioManager.isBluetoothScoOn()) {
                mAudioManager.stopBluetoothSco();
                mAudioManager.setBluetoothScoOn(false);
            }
        }
    }

    /**
     * Read when mSetSpeakerphone runs, so the value from the latest link() call is the one
     * applied.
     */
    private boolean mRequestSpeaker;
    private final Runnable mSetSpeakerphone = new Runnable() {
        @Override public void run() {
            // A Bluetooth link begun during the delay takes priority and the switch is dropped. If
            // a headset already has audio, that link is reported instead of a speaker change. The
            // listener is told the requested state even when nothing had to change.
            if (mBluetoothLinking != null) {
                return;
            }
            if (!mBluetoothHeadsets.isEmpty()) {
                String name = bluetoothName(mBluetoothHeadsets.get(0));
                logError("already linked: " + name);
                mListener.onBluetoothHeadsetLinked(AudioRouter.this, name);
                return;
            }
            if (mAudioManager.isSpeakerphoneOn() != mRequestSpeaker) {
                mAudioManager.setSpeakerphoneOn(mRequestSpeaker);
            }
            mListener.onSpeakerphoneChanged(AudioRouter.this, mRequestSpeaker);
        }
    };

    private BluetoothDevice mBluetoothLinking = null;
    /**
     * SystemClock.elapsedRealtime value, in milliseconds, of the last SCO start or stop; start_sco
     * uses it to space attempts apart.
     */
    private long mBluetoothStartingMs = 0;
    private final Runnable mCheckBluetoothRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDestroying || mBluetoothService == null) {
                return;
            }
            _updateBluetoothDevices();
            mHandler.postDelayed(mCheckBluetoothRunnable, 5*1000);
        }
    };
    /**
     * 10 s on Android 9 and 5 s otherwise; the countdown lasts ten intervals (100 s or 50 s) and
     * ticks every second.
     */
    private final int SCO_COUNTDOWN_INTERVAL = (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) ? 10*1000 : 5*1000;
    private final CountDownTimer mScoCountDown = new CountDownTimer(10*SCO_COUNTDOWN_INTERVAL, 1000) {
        // Ticks every second, but start_sco lets an attempt through only once per interval; with 5
        // s that gives attempts at about 0, 5, 10 and so on, up to ten within 50 s.
        public void onTick(long millisUntilFinished) {
            if (mDestroying || mBluetoothService == null || mBluetoothLinking == null
                    || mBluetoothHeadsets.contains(mBluetoothLinking)) {
                return;
            }
            start_sco(mBluetoothLinking);
        }
        // When the device never reaches audio-connected, the timer gives up, stops SCO and reports
        // the device as unlinked so the caller learns that link() failed.
        public void onFinish() {
            if (mDestroying || mBluetoothService == null || mBluetoothLinking == null
                    || mBluetoothHeadsets.contains(mBluetoothLinking)) {
                return;
            }
            BluetoothDevice device = mBluetoothLinking;
            mBluetoothLinking = null;
            String name = bluetoothName(device);
            stop_sco(device);
            logInfo("countdown timeout: " + name);
            mListener.onBluetoothHeadsetUnlinked(AudioRouter.this, name);
        }
    };

    private final BroadcastReceiver mWiredHeadSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDestroying) {
                return;
            }
            // The "state" extra is 1 when plugged and 0 when unplugged, and a missing extra counts
            // as unplugged. The field is updated every time, but the listener is called only on a
            // change.
            boolean on = intent.getIntExtra("state", 0) == 1;
            if (mIsWiredHeadsetOn != on) {
                mListener.onWiredHeadsetChanged(AudioRouter.this, on);
            }
            mIsWiredHeadsetOn = on;
        }
    };

    private final BroadcastReceiver mBluetoothHeadSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDestroying) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // Intermediate states such as connecting or disconnecting fall through both checks
                // and are ignored.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0); // same as BluetoothAdapter.STATE_xyz
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    logError("device state=" + state + ": null");
                }
                else if (state == BluetoothAdapter.STATE_CONNECTED) {
                    _onBluetoothDevicesChanged(device, true);
                }
                else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                    _onBluetoothDevicesChanged(device, false);
                }
            }
            else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = bluetoothName(device);
                logDebug("audio state=" + state + ": " + name);
                // An audio connection for the device being linked completes the link, so the
                // countdown is cancelled before it retries or times out.
                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED
                        && mBluetoothLinking != null && mBluetoothLinking.equals(device)) {
                    mScoCountDown.cancel();
                    mBluetoothLinking = null;
                }
                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED
                        && !mBluetoothHeadsets.contains(device)) {
                    mBluetoothHeadsets.add(device);
                    logInfo("audio connected: " + name);
                    mListener.onBluetoothHeadsetLinked(AudioRouter.this, name);
                }
                else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED
                        && mBluetoothHeadsets.contains(device)) {
                    mBluetoothHeadsets.remove(device);
                    logInfo("audio disconnected: " + name);
                    mListener.onBluetoothHeadsetUnlinked(AudioRouter.this, name);
                }
            }
        }
    };

    private void _onBluetoothDevicesChanged(BluetoothDevice device, boolean connected) {
        // Any connection change for the device being linked, connect or disconnect, ends that
        // attempt. mBluetoothService is used without a null check because this runs only from the
        // receiver that is registered while a proxy is held.
        if (device.equals(mBluetoothLinking)) {
            mScoCountDown.cancel();
            mBluetoothLinking = null;
        }
        String name = bluetoothName(device);
        if (connected) {
            // A device that connects with audio already up is reported as linked; otherwise it is
            // reported as a plain connected device, once.
            if (mBluetoothService.isAudioConnected(device) && !mBluetoothHeadsets.contains(device)) {
                mBluetoothHeadsets.add(device);
                if (!mBluetoothDevices.contains(device)) {
                    mBluetoothDevices.add(device);
                }
                logInfo("audio connected: " + name);
                mListener.onBluetoothHeadsetLinked(AudioRouter.this, name);
            }
            else if (!mBluetoothDevices.contains(device)) {
                mBluetoothDevices.add(device);
                logInfo("device connected: " + name);
                mListener.onBluetoothDevicesConnected(AudioRouter.this, new String[] {name});
            }
        }
        else {
            // Disconnects for devices never listed are ignored; a listed device is dropped from
            // both lists.
            if (mBluetoothDevices.contains(device)) {
                logInfo("device disconnected: " + name);
                mBluetoothDevices.remove(device);
                mBluetoothHeadsets.remove(device);
                mListener.onBluetoothDeviceDisconnected(AudioRouter.this, name);
            }
        }
    }

    private void _clearBluetoothService(boolean notification) {
        // The null check makes a second call a no-op. SCO is stopped before the field is nulled
        // because stop_sco calls through mBluetoothService.
        if (mBluetoothService != null) {
            mBluetoothDevices.clear();
            mBluetoothHeadsets.clear();
            mHandler.removeCallbacks(mCheckBluetoothRunnable);
            mContext.unregisterReceiver(mBluetoothHeadSetReceiver);
            if (mBluetoothLinking != null) {
                mScoCountDown.cancel();
                stop_sco(mBluetoothLinking);
                mBluetoothLinking = null;
            }
            mBluetoothService = null;
            if (notification) {
                logInfo("bluetooth service disconnected");
                mListener.onBluetoothServiceDisconnected(AudioRouter.this);
            }
        }
    }

    private void _updateBluetoothDevices() {
        // The poll only adds devices and never removes them; removals depend on the connection
        // broadcasts. The listener is called after the loop, once per new headset and once for all
        // new plain devices together.
        if (mBluetoothService != null) {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> headsets = new ArrayList<>();
            List<BluetoothDevice> devices = mBluetoothService.getConnectedDevices();
            for (BluetoothDevice x : devices) {
                if (mBluetoothService.isAudioConnected(x) && !mBluetoothHeadsets.contains(x)) {
                    headsets.add(bluetoothName(x));
                    mBluetoothHeadsets.add(x);
                    if (!mBluetoothDevices.contains(x)) {
                        mBluetoothDevices.add(x);
                    }
                }
                else if (!mBluetoothDevices.contains(x)) {
                    mBluetoothDevices.add(x);
                    names.add(bluetoothName(x));
                }
            }
            for (String x : headsets) {
                mListener.onBluetoothHeadsetLinked(AudioRouter.this, x);
            }
            if (!names.isEmpty()) {
                String[] nameArray = new String[names.size()];
                mListener.onBluetoothDevicesConnected(AudioRouter.this, names.toArray(nameArray));
            }
        }
    }

    private void start_sco(BluetoothDevice device) {
        long now = SystemClock.elapsedRealtime();
        // For example, with a 5000 ms interval and the last start or stop 3000 ms ago, the call
        // returns without trying. At 6000 ms with SCO on, SCO is stopped, which records the time,
        // and then started again.
        long ms = now - mBluetoothStartingMs;
        if (ms < SCO_COUNTDOWN_INTERVAL) {
            return;
        }
        else if (mAudioManager.isBluetoothScoOn()) {
            stop_sco(device);
        }
        else {
            mBluetoothStartingMs = now;
        }
        logInfo("start("+ms+"ms): " + bluetoothName(device));
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.startBluetoothSco();
        try {
            // Looks up startScoUsingVirtualVoiceCall on the proxy's runtime class by reflection;
            // any exception, such as a missing method or denied access, falls back to voice
            // recognition, which also opens SCO.
            Method m = mBluetoothService.getClass().getDeclaredMethod("startScoUsingVirtualVoiceCall");
            m.invoke(mBluetoothService);
        }
        catch (Exception e) {
            mBluetoothService.startVoiceRecognition(device);
        }
    }

    private void stop_sco(BluetoothDevice device) {
        // Recording the stop time makes the next start_sco wait a full interval. The platform SCO
        // route is left alone here; unlink releases it.
        mBluetoothStartingMs = SystemClock.elapsedRealtime();
        logInfo("stop: " + bluetoothName(device));
        try {
            Method m = mBluetoothService.getClass().getDeclaredMethod("stopScoUsingVirtualVoiceCall");
            m.invoke(mBluetoothService);
        }
        catch (Exception e) {
            mBluetoothService.stopVoiceRecognition(device);
        }
    }

}
