/*
 * Runs the core's whole write path over Robolectric's shadow GATT: BluetoothLe connects to a
 * shadow device, the shadow supplies the service, and frames pushed through the GATT callback
 * arrive as notifications from the watch. connect runs before every test: it grants the connect
 * permission, enables the adapter, connects, exposes a service with write and notify
 * characteristics, reports the link and runs the main looper. It then checks that init reported 1
 * and that the address was stored as the bound device. Tests queue commands through BleSdkWrapper,
 * see which command is at the head from the last bytes written, and read the callbacks from heard
 * in delivery order.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DeviceState;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothUUID;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The core's write queue over Robolectric's GATT: one command at a time, each reply to the listener
 * at the head, the next command once the head is answered or has timed out.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteQueueTest {
    /**
     * The address given to startConnect; the shadow adapter makes a remote device for it.
     */
    private static final String WATCH = "C6:80:00:00:00:01";
    /**
     * Each callback appends one string; tests take entries from the front, so the order of
     * delivery is asserted as well.
     */
    private final List<Object> heard = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    @Before
    public void connect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission and an enabled adapter are in place before init and startConnect run.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothLe.getDefault().init(activity, new BleCallbackWrapper() {
            @Override
            public void complete(int resultCode, Object data) {
                heard.add("init " + resultCode);
            }

            @Override
            public void setSuccess() {
            }
        });
        BaseDataHandler.getInstance().init();
        BluetoothLe.getDefault().startConnect(WATCH);
        // The first GATT the shadow device recorded is the one startConnect opened.
        gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WATCH)).getBluetoothGatts().get(0);
        // The service and characteristics use the core's own BluetoothUUID constants, and notify
        // gets a client-config descriptor.
        BluetoothGattService service = new BluetoothGattService(BluetoothUUID.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothUUID.WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        notify = new BluetoothGattCharacteristic(BluetoothUUID.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(BluetoothUUID.CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow().addDiscoverableService(service);
        // Reports the link as up; idle then runs the main-looper work this queues before the
        // assertions.
        shadow().notifyConnection(WATCH);
        idle();
        // Removing the init entry leaves heard empty at the start of each test.
        assertEquals("init 1", heard.remove(0));
        assertEquals(WATCH, SPHelper.getBindBLEDevice(activity).mDeviceAddress);
    }

    private ShadowBluetoothGatt shadow() {
        return shadowOf(gatt);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void watchSends(int... bytes) {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        // Delivers the frame through the callback the core registered with the GATT, as a change
        // on the notify characteristic; idle lets the resulting work run.
        shadow().getGattCallback().onCharacteristicChanged(gatt, notify, frame);
        idle();
    }

    private OnLeWriteCharacteristicListener listener(final String name) {
        return new OnLeWriteCharacteristicListener() {
            @Override
            public void onSuccess(HandlerBleDataResult result, String json, String description, BluetoothGattCharacteristic characteristic) {
                // For plain commands, json and description carry the service and write UUIDs; for
                // a message they carry its two strings, as the checks below expect.
                heard.add(name + " " + result.data + " " + json + " " + description);
            }

            @Override
            public void onFailed(WriteBleException exception) {
                // The status comes from the exception, for example BleManager.STATUS_TIMEOUT when
                // the watch never answers.
                heard.add(name + " failed " + exception.getStatus());
            }

            @Override
            public void onSuccessCharac(BluetoothGattCharacteristic characteristic) {
            }
        };
    }

    @Test
    public void repliesReachTheHeadAndCompletionSendsTheNext() {
        // Two commands are queued back to back; after idle only the first has been written.
        BleSdkWrapper.getPower(listener("power"));
        BleSdkWrapper.getDeviceState(listener("state"));
        idle();
        // The latest written bytes show which command is at the head of the queue.
        assertArrayEquals(CmdHelper.CMD_GET_CURRENT_POWER, shadow().getLatestWrittenBytes());

        // Answering the power command completes its listener and causes the state command to be
        // written.
        watchSends(0xA7, 0x01, 0x00, 85, 0x00);
        assertEquals("power 85 " + BluetoothUUID.SERVICE + " " + BluetoothUUID.WRITE, heard.remove(0));
        assertArrayEquals(CmdHelper.CMD_GET_DEVICE_STATE, shadow().getLatestWrittenBytes());
        // The message is queued while the state command is still at the head, so it waits its
        // turn.
        BluetoothLe.getDefault().writeDataToCharacteristicMessage(BleSdkWrapper.BLUETOOTH_CODE.CODE_SEND_MESSAGE_P,
                "Hi", "Hello", CmdHelper.setMessageType(1), listener("message"));

        watchSends(0x82, 0x10, 0x00, 5, 10, 2, 1, 0, 1, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0);
        // data is a DeviceState object, so only the start of its string form is checked.
        assertTrue(heard.remove(0).toString().startsWith("state " + DeviceState.class.getName()));
        assertArrayEquals(CmdHelper.setMessageType(1), shadow().getLatestWrittenBytes());

        // This single frame completes the message: its data is 1, and json and description are the
        // two strings it was sent with.
        watchSends(0x8A, 0x01, 0x00, 0x00, 0x00);
        assertEquals("message 1 Hi Hello", heard.remove(0));
        // No other callback fired.
        assertEquals(0, heard.size());
    }

    @Test
    public void aSilentWatchFailsTheCommandAndTheNextGoes() {
        BleSdkWrapper.getPower(listener("power"));
        BleSdkWrapper.getDeviceState(listener("state"));
        idle();
        // Six seconds of looper time pass the timeout: the power listener fails with
        // STATUS_TIMEOUT and the state command is written next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("power failed " + BleManager.STATUS_TIMEOUT, heard.remove(0));
        assertArrayEquals(CmdHelper.CMD_GET_DEVICE_STATE, shadow().getLatestWrittenBytes());
        assertEquals(0, heard.size());
    }
}
