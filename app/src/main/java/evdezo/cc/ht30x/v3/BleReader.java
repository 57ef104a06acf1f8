/*
 * Drives a card reader over Bluetooth Low Energy, plugging a GATT link into the frame hooks of
 * SppBaseReader. connect starts a GATT connection and waits for the connected flag, which only the
 * callback chain sets: connection, service discovery, characteristic lookup, a delayed
 * notification enable on a worker thread, then a descriptor write completion. sendFrame clears the
 * shared receive buffer, writes the frame and polls while onCharacteristicChanged, on the
 * Bluetooth callback thread, appends notifications and marks the response complete.
 */
package evdezo.cc.ht30x.v3;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import evdezo.cc.common.ByteUtil;
import evdezo.cc.common.Config;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleReader extends SppBaseReader {
    BluetoothGatt gatt = null;
    BluetoothAdapter adapter = null;
    public static String serviceUuid = "0000ff00-0000-1000-8000-00805f9b34fb";
    public static String writeCharUuid = "0000ff02-0000-1000-8000-00805f9b34fb";
    public static String notifyCharUuid = "0000ff01-0000-1000-8000-00805f9b34fb";
    private static String logTag = "HTBLEReader";
    private BluetoothGattCharacteristic writeCharacteristic = null;
    private BluetoothGattCharacteristic notifyCharacteristic = null;
    /**
     * Written by callbacks and read by connect's wait loop and by callers of isConnected, hence
     * volatile; it becomes true only after a descriptor write completes.
     */
    private volatile boolean connected = false;
    private String deviceAddress;
    /**
     * Cleared by sendFrame before each write and set by onCharacteristicChanged once the buffered
     * bytes form a whole frame.
     */
    private volatile boolean responseComplete = false;
    /**
     * Holds one response of up to 3072 bytes; notification bytes beyond that are dropped rather
     * than overflowing.
     */
    private byte[] recvBuffer = new byte[1024 * 3];
    private volatile int recvLength = 0;

    /**
     * Picks the characteristic with the given UUID, preferring one that supports notify; only if
     * none does is one supporting indicate taken, and null comes back if neither exists.
     */
    private BluetoothGattCharacteristic findCharacteristic(BluetoothGattService service, UUID uuid) {
        BluetoothGattCharacteristic c = null;
        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    && uuid.equals(characteristic.getUuid())) {
                c = characteristic;
                break;
            }
        }
        if (c == null) {
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                        && uuid.equals(characteristic.getUuid())) {
                    c = characteristic;
                    break;
                }
            }
        }
        return c;
    }

    /**
     * Logs the read, notify and write properties of every characteristic and keeps the ones whose
     * UUID strings match writeCharUuid and notifyCharUuid, ignoring case; if several services
     * match, the last one seen wins.
     */
    private void setupCharacteristics(List<BluetoothGattService> services) {
        List<BluetoothGattCharacteristic> chas; //保存所有特征值
        if (services != null) {
            for (BluetoothGattService bluetoothGattService : services) { //遍历服务
                chas = bluetoothGattService.getCharacteristics(); //获取所有特征值
                for (int j = 0; j < chas.size(); j++) {
                    int charaProp = chas.get(j).getProperties();
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                        Log.e("info", "可读" + chas.get(j).getUuid().toString());
                    }
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        Log.e("info", "通知" + chas.get(j).getUuid().toString());
                    }
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                        Log.e("info", "可写" + chas.get(j).getUuid().toString());
                    }
                    if (chas.get(j).getUuid().toString().equalsIgnoreCase(writeCharUuid)) {
                        writeCharacteristic = chas.get(j);
                    }
                    if (chas.get(j).getUuid().toString().equalsIgnoreCase(notifyCharUuid)) {
                        notifyCharacteristic = chas.get(j);
                    }
                }
            }
            // The notification enable runs on a new thread after a 500 ms pause rather than inside
            // the discovery callback, and only when a service list was delivered.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    enableNotification(gatt, UUID.fromString(serviceUuid), UUID.fromString(writeCharUuid));
                }
            }).start();
        }
    }

    /**
     * Turns on local notification, then writes every descriptor with the enable-notification
     * value, or enable-indication when the characteristic can only indicate. Returns false if the
     * service or a notify/indicate characteristic is missing or the local enable fails.
     */
    public boolean enableNotification(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID) {
        boolean success = false;
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service != null) {
            BluetoothGattCharacteristic characteristic = findCharacteristic(service, characteristicUUID);
            if (characteristic != null) {

                if (gatt.setCharacteristicNotification(characteristic, true)) {

                    final List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                    for (final BluetoothGattDescriptor descriptor : descriptors) {
                        if (descriptor != null) {
                            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {

                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {

                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                            }
                            // findCharacteristic only returns notify or indicate characteristics,
                            // so one of the two branches above has always set the value before
                            // this write.
                            gatt.writeDescriptor(descriptor);
                        }
                    }
                    // This reflects the local enable only; the descriptor write completes later in
                    // onDescriptorWrite, which is what lets connect return true.
                    success = true;
                }
            }
        }
        return success;
    }


    /**
     * Runs on the Bluetooth callback thread, not the thread calling connect or sendFrame; it
     * advances the connection chain and fills recvBuffer.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            byte[] data = characteristic.getValue();
            int dataLength = data.length;

            ByteUtil.LogByteArray("<<", data, dataLength);

            // Copies only what still fits; e.g. with 3070 bytes held and a 20-byte notification, 2
            // bytes are kept and recvLength reaches 3072.
            int copyLength = Math.min(dataLength, recvBuffer.length - recvLength);
            System.arraycopy(data, 0, recvBuffer, recvLength, copyLength);
            recvLength += copyLength;

            ByteUtil.LogByteArray("<<", data, dataLength);

            // A response starts with 0x7F. If byte 1 is 0x10 it is complete at 2629 bytes or more;
            // otherwise byte 2, read unsigned, must not exceed the bytes after the 3-byte header,
            // e.g. byte 2 of 0x05 completes once 8 bytes are held.
            if (recvBuffer[0] == (byte) 0x7F) {
                if (recvBuffer[1] == (byte) 0x10) {
                    if (recvLength >= 2629) {
                        responseComplete = true;
                    }
                } else {
                    if ((recvBuffer[2] & 0xFF) <= recvLength - 3) {
                        responseComplete = true;
                    }
                }
            }
        }


        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //获取传过来的数据
                int batteryValue = characteristic.getValue()[0];
                Log.e("log_read", batteryValue + "");
            }
        }


        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                //发送数据成功
                Log.e(logTag, "onCharacteristicWrite Success");
            } else {
                //发送数据失败
                Log.e(logTag, "onCharacteristicWrite Failer");
            }
        }


        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                //连接成功
                Log.e("log_state", "连接成功");
                BleReader.this.gatt.discoverServices();
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                //断开连接
                Log.e("log_state", "连接失败");
                connected = false;
                BleReader.this.gatt.close();
                BleReader.this.gatt.disconnect();
            }
            super.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.e(logTag, String.format("onDescriptorWrite status=%d", status));
            // Every descriptor write completion sets connected, whatever its status; this ends the
            // wait in connect.
            connected = true;
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            super.onServicesDiscovered(gatt, status);

            // On failed discovery nothing is set up, connected stays false and connect gives up
            // after its wait.
            if (BluetoothGatt.GATT_SUCCESS == status) {
                setupCharacteristics(gatt.getServices());


            }
        }
    };

    /**
     * config's toString is the device address. Returns true at once if already connected;
     * otherwise opens a GATT connection without auto-connect and polls 20 times at 100 ms, about 2
     * s, for the callbacks to set connected. The gatt is kept on timeout, so a late descriptor
     * write can still mark the reader connected.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public boolean connect(Object config) {
        String address = config.toString();
        if (isConnected()) {
            return true;
        }
        //调用connectGatt就可以建立通信了
        deviceAddress = address;
        connected = false;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();
        gatt = adapter.getRemoteDevice(address).connectGatt(context, false, gattCallback);
        if (gatt != null) {
            for (int i = 0; i < 20; i++)//2s
            {
                if (connected) break;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return connected;
    }

    /**
     * Forgets the gatt after closing it so the next connect builds a new one; does nothing when no
     * gatt exists.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            connected = false;
        }
    }

    /**
     * This transport writes and waits inside sendFrame, so the packet and frame hooks return false
     * and null.
     */
    @Override
    protected boolean sendPacket(byte[] data) {
        return false;
    }

    @Override
    protected byte[] receiveFrame() {
        return null;
    }

    /**
     * Sends one frame and waits for its reply while holding the base class lock, so one exchange
     * at a time uses recvBuffer. Returns a copy of the received bytes, or null when not connected
     * or no complete reply longer than 3 bytes arrived in time.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected byte[] sendFrame(byte[] data) {
        byte[] rawData = null;

        if (isConnected()) {
            synchronized (lock) {

                if (Config.debug)
                    Log.d(logTag, ">>" + ByteUtil.bytesToHexString(data));

                // Reset before writing so bytes left from an earlier exchange cannot complete this
                // one.
                recvLength = 0;
                responseComplete = false;
                Arrays.fill(recvBuffer, (byte) 0);

                writeData(data);

                int sleepTime = 5;

                // Before data arrives byte 1 is 0, so each pass sleeps 2 ms, for up to 1000
                // passes. Once byte 1 is 0x10 each pass sleeps 25 ms and the loop quits at pass
                // 61, about 1.5 s (61 × 25 ms) if that phase starts at once.
                for (int i = 0; i < 1000; i++) {
                    if (!responseComplete) {

                        if (recvBuffer[1] == (byte) 0x10) {
                            sleepTime = 25;

                            if (i > 60) {

                                break;
                            }
                        } else
                            sleepTime = 2;
                    }
                    // A complete reply of only 3 bytes fails this test; e.g. 7F xx 00 is complete
                    // with nothing after it, so the loop runs its remaining passes without
                    // sleeping and returns null.
                    if (responseComplete && recvLength > 3) {
                        rawData = new byte[recvLength];
                        System.arraycopy(recvBuffer, 0, rawData, 0, recvLength);
                        break;
                    } else if (!responseComplete) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                }
            }
        }
        return rawData;
    }

    /**
     * Ignores the call when the characteristic is missing or data is null; the write result is not
     * checked, so a failed write shows up only as a sendFrame timeout.
     */
    public void writeData(byte[] data) {
        if (notifyCharacteristic == null || data == null) {
            return;
        }
        notifyCharacteristic.setValue(data);
        gatt.writeCharacteristic(notifyCharacteristic);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public boolean isConnected() {
        return connected;
    }
}
