/* Stand-in for the native media engine (libzmf): audio input and output devices. */
package com.cyvabex.cloud.zmf;

import android.content.Context;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audio devices the engine has started, by device name, with their sampling rate and channel
 * count; each start is told to the Zmf observers (3: input started, 6: output started). No sound
 * is captured or played. The app may give the frames of an input itself (onInput), which are counted
 * by input, and take those of an output (onOutput), which are silence: no member sends sound.
 */
public class ZmfAudio {
    private static final String TAG = "ZmfAudio";

    /** A started input device gives its captured frames to these. */
    public interface InputCallback {
        void onAudioInputFrame(String engine, int index, int channels, ByteBuffer buffer, int rate, int bits, int numbers);
    }

    /** A started output device gives the frames it plays to these. */
    public interface OutputCallback {
        void onAudioOutputFrame(String engine, int index, int channels, ByteBuffer buffer);
    }

    private static Context sContext;
    private static final Map<String, int[]> INPUTS = new HashMap<>();
    private static final Map<String, int[]> OUTPUTS = new HashMap<>();
    private static final List<InputCallback> INPUT_CALLBACKS = new ArrayList<>();
    private static final List<OutputCallback> OUTPUT_CALLBACKS = new ArrayList<>();
    private static final Map<String, Long> TAKEN = new HashMap<>();

    public static void initialize(Context context) {
        sContext = context;
    }

    public static void terminate() {
        inputStopAll();
        outputStopAll();
        TAKEN.clear();
        sContext = null;
    }

    public static int outputStart(String device, int rate, int channels) {
        if (sContext == null) {
            return -1;
        }
        OUTPUTS.put(device, new int[]{rate, channels});
        Zmf.report(6, started(device, rate, channels));
        return 0;
    }

    public static int inputStart(String device, int rate, int channels, int aec, int agc) {
        if (sContext == null) {
            return -1;
        }
        INPUTS.put(device, new int[]{rate, channels, aec, agc});
        Zmf.report(3, started(device, rate, channels));
        return 0;
    }

    public static void inputStopAll() {
        INPUTS.clear();
    }

    public static void outputStopAll() {
        OUTPUTS.clear();
    }

    /** Takes in the bytes from the buffer's position to its limit as the input's audio. */
    public static void onInput(String id, int rate, int channels, ByteBuffer buffer, int type, int length, int timeStamp) {
        Long taken = TAKEN.get(id);
        TAKEN.put(id, (taken == null ? 0 : taken) + buffer.remaining());
        Log.i(TAG, id + " took " + buffer.remaining() + " bytes, " + TAKEN.get(id) + " in all");
    }

    /** Fills the buffer from its position to its limit with what the output plays. */
    public static void onOutput(String id, int rate, int channels, ByteBuffer buffer) {
        for (int i = buffer.position(); i < buffer.limit(); i++) {
            buffer.put(i, (byte) 0);
        }
    }

    public static void inputAddCallback(InputCallback callback) {
        INPUT_CALLBACKS.add(callback);
    }

    public static void inputRemoveCallback(InputCallback callback) {
        INPUT_CALLBACKS.remove(callback);
    }

    public static void outputAddCallback(OutputCallback callback) {
        OUTPUT_CALLBACKS.add(callback);
    }

    public static void outputRemoveCallback(OutputCallback callback) {
        OUTPUT_CALLBACKS.remove(callback);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    private static JSONObject started(String device, int rate, int channels) {
        JSONObject info = new JSONObject();
        try {
            info.put("Device", device);
            info.put("SamplingRate", rate);
            info.put("Channels", channels);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return info;
    }
}
