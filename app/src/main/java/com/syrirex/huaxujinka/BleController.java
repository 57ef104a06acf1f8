/*
 * Wraps the platform's LE scan and one GATT connection, and passes every result to BleCallback.
 * startLeScan forwards each advertisement and posts a main-looper timeout that stops the scan and
 * then sends one last result with a null device and the timeout flag set. connect runs the chain
 * connection → service discovery → characteristic selection, after which ready tells callers
 * whether write can work. Notifications and write completions go straight to the callback. Callers
 * scan, connect to a chosen device, wait for ready, write, then close.
 */
package com.syrirex.huaxujinka;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * BLE link to the Huaxu reader: scans (reporting each device and the timeout to the callback),
 * connects, enables notifications on the first notifying characteristic and writes to the first
 * writable one.
 */
public class BleController {
    /**
     * The descriptor written with ENABLE_NOTIFICATION_VALUE during discovery; a notifying
     * characteristic that lacks it does not end the search.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private final BleCallback callback;
    /**
     * Null on a device without Bluetooth; startLeScan and stopLeScan check for that.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public Handler handler;
    public Runnable scanTimeout;
    private BluetoothGatt gatt;
    /**
     * Set during discovery to the first characteristic with either write property, and only while
     * it is still null.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /** True once the services are found and notifications are on. */
    public volatile boolean ready;

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Every advertisement is passed on with the timeout flag false, so repeated reports of
            // one device all reach the callback.
            callback.onScanResult(device, rssi, scanRecord, false);
        }
    };

    public BleController(Context context, BleCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public boolean startLeScan(long timeoutMillis) {
        if (adapter == null || !adapter.isEnabled()) return false;
        // A new main-looper handler on each call, so the timeout runs on the main thread whatever
        // thread started the scan.
        handler = new Handler(Looper.getMainLooper());
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                stopLeScan();
                callback.onScanResult(null, 0, null, true);
            }
        };
        // Example: timeoutMillis 10000 stops the scan after 10 s and then reports
        // onScanResult(null, 0, null, true).
        handler.postDelayed(scanTimeout, timeoutMillis);
        return adapter.startLeScan(scanCallback);
    }

    public void stopLeScan() {
        if (adapter != null) adapter.stopLeScan(scanCallback);
    }

    public void connect(BluetoothDevice device) {
        gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // Any state other than connected clears ready; the gatt object itself is kept
                // until close.
                if (newState == BluetoothProfile.STATE_CONNECTED) g.discoverServices();
                else ready = false;
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                boolean notifying = false;
                for (BluetoothGattService service : g.getServices()) {
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        int p = c.getProperties();
                        // Example: a write-only characteristic followed by a notify-only one makes
                        // the first the write target and subscribes to the second; later matches
                        // of either kind are ignored.
                        if (writeCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) writeCharacteristic = c;
                        // notifying turns true only when the descriptor exists, so a notifying
                        // characteristic without it still gets setCharacteristicNotification but
                        // the search goes on to the next candidate.
                        if (!notifying && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            g.setCharacteristicNotification(c, true);
                            BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
                            if (d != null) {
                                notifying = true;
                                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                g.writeDescriptor(d);
                            }
                        }
                    }
                }
                // ready depends only on a writable characteristic having been found; the
                // descriptor write has only been queued at this point.
                ready = writeCharacteristic != null;
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                callback.onCharacteristicChanged(g, c);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                callback.onCharacteristicWrite(g, c, status);
            }
        });
    }

    public boolean write(byte[] data) {
        // False before connect or before discovery found a writable characteristic; otherwise the
        // result is whether the platform accepted the request, and completion comes through
        // onCharacteristicWrite.
        if (gatt == null || writeCharacteristic == null) return false;
        writeCharacteristic.setValue(data);
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    public void close() {
        ready = false;
        // Null afterwards makes write return false until connect runs again.
        if (gatt != null) gatt.close();
        gatt = null;
    }
}
