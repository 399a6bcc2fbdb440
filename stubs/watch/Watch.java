/* Stand-in for the smart watch, a device, at Android's Bluetooth boundary under Robolectric, and for
 * the phone's Bluetooth being on: Robolectric's own Bluetooth shadows, extended (registered in
 * robolectric.properties). Scans find the watch, it takes the GATT connection, offers the service and
 * characteristics of BluetoothUUID, answers each command with the frames its settings give, sends
 * frames of its own after connecting and saves the files sent to it (dials, firmware). It computes
 * nothing: its settings file (-Dwatch=FILE, README) is the run's input. */
package watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothUUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The watch's settings, one a line ({@code #} starts a comment):
 * {@code name = ...}, {@code address = ...} (as scans find it), {@code bluetooth = on|off} (the
 * phone's, on when not given); {@code COMMAND = FRAME, FRAME...}: the notifications (20 bytes at
 * most), in order, that answer a command, where COMMAND is its first bytes in hex ({@code ..}
 * matches any byte) and the longest that begins the command wins, nothing after {@code =} or no line
 * leaving the watch silent;
 * {@code after MS = FRAME...}: frames the watch sends of its own MS milliseconds after each connection;
 * {@code file COMMAND = N}: the commands that carry a piece of a file sent to the watch, from their
 * byte N to the check code (their last byte); {@code update = COMMAND}: the command that puts the
 * watch in update mode, where all that is written to it is the file, until it is connected to after
 * taking some; {@code received = FILE}: where the files are saved, the Nth transfer (begun by the
 * update command or by a file command after another command) in FILE.N.
 */
public class Watch {
    private static Watch watch;
    private static boolean loaded;

    String name;
    String address;
    boolean bluetooth = true;
    final Map<String, List<byte[]>> replies = new LinkedHashMap<>();
    final Map<Long, List<byte[]>> own = new LinkedHashMap<>();
    final Map<String, Integer> pieces = new LinkedHashMap<>();
    String update;
    String received;
    private final ByteArrayOutputStream file = new ByteArrayOutputStream();
    private int transfers;
    private boolean updating;
    private boolean inFile;

    /** Reads the settings file (null: no watch and the phone's Bluetooth left as Robolectric has it). */
    public static void load(String path) throws IOException {
        loaded = true;
        watch = path == null ? null : parse(Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8));
    }

    static Watch get() {
        if (!loaded) {
            try {
                load(System.getProperty("watch"));
            } catch (IOException e) {
                throw new IllegalStateException("watch settings", e);
            }
        }
        return watch;
    }

    static Watch parse(List<String> lines) {
        Watch w = new Watch();
        for (String line : lines) {
            line = line.replaceAll("#.*", "").trim();
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.equals("name")) {
                w.name = value;
            } else if (key.equals("address")) {
                w.address = value;
            } else if (key.equals("bluetooth")) {
                w.bluetooth = value.equals("on");
            } else if (key.equals("update")) {
                w.update = value.toUpperCase();
            } else if (key.equals("received")) {
                w.received = value;
            } else if (key.startsWith("file ")) {
                w.pieces.put(key.substring(5).trim().toUpperCase(), Integer.parseInt(value));
            } else if (key.startsWith("after ")) {
                w.own.put(Long.parseLong(key.substring(6).trim()), frames(value));
            } else {
                w.replies.put(key.toUpperCase(), frames(value));
            }
        }
        return w;
    }

    static List<byte[]> frames(String value) {
        List<byte[]> frames = new ArrayList<>();
        for (String frame : value.split(",")) {
            if (frame.trim().isEmpty()) {
                continue;
            }
            String[] hex = frame.trim().split("\\s+");
            byte[] bytes = new byte[hex.length];
            for (int i = 0; i < hex.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex[i], 16);
            }
            frames.add(bytes);
        }
        return frames;
    }

    /** The frames answering a whole command: those of the longest pattern that begins it. */
    List<byte[]> reply(byte[] command) {
        List<byte[]> best = null;
        int bestLength = -1;
        for (Map.Entry<String, List<byte[]>> entry : replies.entrySet()) {
            int length = entry.getKey().split("\\s+").length;
            if (begins(entry.getKey(), command) && length > bestLength) {
                best = entry.getValue();
                bestLength = length;
            }
        }
        return best == null ? new ArrayList<>() : best;
    }

    /** Whether the command begins with the pattern's bytes ({@code ..} matching any). */
    static boolean begins(String pattern, byte[] command) {
        String[] hex = pattern.split("\\s+");
        boolean match = hex.length <= command.length;
        for (int i = 0; match && i < hex.length; i++) {
            match = hex[i].equals("..") || Integer.parseInt(hex[i], 16) == (command[i] & 0xFF);
        }
        return match;
    }

    /** A whole command: the update command begins a transfer, a file command adds its piece. */
    void take(byte[] command) {
        Integer from = null;
        for (Map.Entry<String, Integer> entry : pieces.entrySet()) {
            if (begins(entry.getKey(), command)) {
                from = entry.getValue();
                break;
            }
        }
        if (update != null && begins(update, command)) {
            begin();
            updating = true;
        } else if (from != null) {
            if (!inFile) {
                begin();
            }
            save(command, from, command.length - 1 - from);
        }
        inFile = from != null;
    }

    private void begin() {
        file.reset();
        transfers++;
        Log.i("Watch", "transfer " + transfers + (received == null ? "" : ", saved to " + received + "." + transfers));
    }

    private void save(byte[] bytes, int from, int length) {
        file.write(bytes, from, length);
        if (received != null) {
            try {
                Files.write(Paths.get(received + "." + transfers), file.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException("watch: " + received, e);
            }
        }
    }

    /** What the watch advertises: flags, its service and its name. */
    ScanResult advertisement() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        Shadow.<ShadowBluetoothDevice>extract(device).setName(name);
        byte[] nameBytes = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer ad = ByteBuffer.allocate(3 + 18 + 2 + nameBytes.length).order(ByteOrder.LITTLE_ENDIAN);
        ad.put(new byte[]{2, 0x01, 0x06, 17, 0x07});
        ad.putLong(BluetoothUUID.SCAN_SERVICE.getLeastSignificantBits()).putLong(BluetoothUUID.SCAN_SERVICE.getMostSignificantBits());
        ad.put((byte) (nameBytes.length + 1)).put((byte) 0x09).put(nameBytes);
        // The signal strength is always -60 and the timestamp 0 here, where a real scan reports
        // measured values for each sighting.
        return new ScanResult(device, ScanRecord.parseFromBytes(ad.array()), -60, 0);
    }

    /** The phone's adapter: switched on or off as the watch's settings say, once per adapter. */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        private static BluetoothAdapter switched;

        @Implementation
        protected static BluetoothAdapter getDefaultAdapter() {
            BluetoothAdapter adapter = ShadowBluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter != switched && get() != null) {
                switched = adapter;
                // The enabled state comes from the settings once per adapter object, not from any
                // radio, so a later setEnabled by a test on the same adapter stays in force.
                Shadow.<ShadowBluetoothAdapter>extract(adapter).setEnabled(watch.bluetooth);
            }
            return adapter;
        }
    }

    /** The phone's scanner: its scans also hear the watch's advertisement. */
    @Implements(BluetoothLeScanner.class)
    public static class Scanner extends ShadowBluetoothLeScanner {
        private boolean heard;

        @Implementation
        protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
            if (!heard && get() != null) {
                heard = true;
                // The advertisement is added only on this scanner's first scan, while a real
                // scanner keeps hearing an advertising watch on every scan.
                addScanResult(watch.advertisement());
            }
            super.startScan(filters, settings, callback);
        }
    }

    /** A GATT link: to the watch's address it connects, and the watch answers what is written to it. */
    @Implements(BluetoothGatt.class)
    public static class Gatt extends ShadowBluetoothGatt {
        @RealObject
        private BluetoothGatt gatt;
        /**
         * All the watch's callbacks are posted to the main looper, so under Robolectric they
         * arrive only when the test lets that looper run; a real link without a handler calls back
         * from a Bluetooth binder thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ByteArrayOutputStream command = new ByteArrayOutputStream();
        private BluetoothGattCharacteristic notify;

        private boolean toWatch() {
            return get() != null && watch.address != null && watch.address.equalsIgnoreCase(gatt.getDevice().getAddress());
        }

        /** Set when the phone connects: the watch accepts, then sends its own frames in time. */
        @Override
        public void setGattCallback(BluetoothGattCallback callback) {
            super.setGattCallback(callback);
            if (!toWatch()) {
                return;
            }
            // A watch that has taken a file in update mode restarts: this connection ends the mode.
            watch.updating &= watch.file.size() == 0;
            BluetoothGattService service = new BluetoothGattService(BluetoothUUID.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothUUID.WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            notify = new BluetoothGattCharacteristic(BluetoothUUID.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notify.addDescriptor(new BluetoothGattDescriptor(BluetoothUUID.CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            addDiscoverableService(service);
            allowCharacteristicNotification(notify);
            // The connection always succeeds here, with none of the timeouts or failure statuses a
            // real link can give.
            handler.post(() -> notifyConnection(watch.address));
            for (Map.Entry<Long, List<byte[]>> entry : watch.own.entrySet()) {
                handler.postDelayed(() -> send(entry.getValue()), entry.getKey());
            }
        }

        /** Packets make up a command, whose length its bytes 1-2 give; a whole one is answered. */
        @Implementation
        protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
            boolean written = super.writeCharacteristic(characteristic);
            if (written && toWatch() && characteristic.getUuid().equals(BluetoothUUID.WRITE) && watch.updating) {
                watch.save(characteristic.getValue(), 0, characteristic.getValue().length);
            } else if (written && toWatch() && characteristic.getUuid().equals(BluetoothUUID.WRITE)) {
                command.write(characteristic.getValue(), 0, characteristic.getValue().length);
                byte[] bytes = command.toByteArray();
                if (bytes.length < 3 || bytes.length >= 4 + (bytes[1] & 0xFF) + ((bytes[2] & 0xFF) << 8)) {
                    command.reset();
                    watch.take(bytes);
                    send(watch.reply(bytes));
                }
            }
            return written;
        }

        private void send(List<byte[]> frames) {
            for (byte[] frame : frames) {
                handler.post(() -> {
                    if (isConnected() && !isClosed()) {
                        // Frames reach onCharacteristicChanged whether or not the app enabled
                        // notifications on this characteristic, and at any length; on a real link
                        // Android delivers them only once notifications are enabled, and the
                        // default MTU carries at most 20 bytes each.
                        getGattCallback().onCharacteristicChanged(gatt, notify, frame);
                    }
                });
            }
        }
    }
}
