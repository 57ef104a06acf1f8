/*
 * Finds a BLE reader by scanning for a device advertising the name "DY-H816" and turns its GATT
 * link into a command/response channel. connect() checks BLE support and the adapter, then
 * scan(true) runs for at most 10 seconds. The scan callback stops scanning on the first match and
 * opens the GATT connection, whose callbacks discover services and enable notifications. Once the
 * fff6 characteristic is found, the listener's onConnected fires. From then on write() sends a
 * command and clears receiveBuffer, notifications append reply chunks to it, and the caller polls
 * takeReceived() until a CR LF ending marks the reply complete.
 */
package com.pritania.idcardauth.transport;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.pritania.idcardauth.OnConnectListener;
import com.pritania.idcardauth.Utils.ByteUtils;
import com.pritania.idcardauth.Utils.LogUtils;

import java.util.List;
import java.util.UUID;

public class BleConnection {
    private Activity activity;
    private BluetoothAdapter adapter;
    private OnConnectListener listener;
    private boolean scanning = false; //正在扫描标记
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED; //蓝牙当前状态
    private BluetoothGatt gatt; //读写服务对象
    /**
     * Reply accumulator: set to null by write() before each command, grown by
     * onCharacteristicChanged, and read without clearing by takeReceived().
     */
    private byte[] receiveBuffer; //蓝牙接收到的数据缓存
    private BluetoothGattCharacteristic writeCharacteristic;    //用于发送指令的特性
    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to start sending notifications.
     */
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() { //搜索设备回传消息
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Matching is by advertised name only; a device with no name gives null, which
            // TextUtils.equals treats as no match.
            if (TextUtils.equals(device.getName(), "DY-H816")) {
                // Stopping the scan first keeps further advertisements from the same device from
                // starting a second connection.
                scan(false);
                LogUtils.e("发现DY-H816设备");
                // autoConnect true lets the system complete the connection whenever the device
                // becomes reachable, rather than making one direct attempt.
                device.connectGatt(activity, true, new BluetoothGattCallback() {
                    @Override
                    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                        //接收消息
                        super.onCharacteristicChanged(gatt, characteristic);
                        byte[] thisContent = characteristic.getValue();
                        int thisLen = thisContent.length;
                        // Notifications arrive in chunks: the first becomes the buffer and later
                        // ones are appended by copying into a new array of the combined length,
                        // e.g. 20 bytes then 5 bytes give a 25-byte buffer.
                        if (receiveBuffer == null)
                            receiveBuffer = thisContent;
                        else {
                            //将数据合并
                            byte[] tmpBuf = new byte[thisLen + receiveBuffer.length];
                            System.arraycopy(receiveBuffer, 0, tmpBuf, 0, receiveBuffer.length);
                            System.arraycopy(thisContent, 0, tmpBuf, receiveBuffer.length, thisContent.length);
                            receiveBuffer = tmpBuf;
                        }
                    }

                    @Override
                    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                        //读取消息
                        super.onCharacteristicRead(gatt, characteristic, status);
                        LogUtils.e("Read蓝牙消息：" + ByteUtils.toHexString(characteristic.getValue()));
                    }

                    @Override
                    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                        //写入消息
                        super.onCharacteristicWrite(gatt, characteristic, status);
                        LogUtils.e("发送到蓝牙消息：" + ByteUtils.toHexString(characteristic.getValue()));
                    }

                    @Override
                    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                        //连接状态变化
                        super.onConnectionStateChange(gatt, status, newState);
                        if (newState == BluetoothProfile.STATE_CONNECTED) {
                            connectionState = BluetoothProfile.STATE_CONNECTED;
                            // Being connected is not enough to write; discovery must finish before
                            // handleServices can find the write characteristic.
                            LogUtils.e("Attempting to start service discovery:" + gatt.discoverServices());
                        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                            connectionState = BluetoothProfile.STATE_DISCONNECTED;
                            // Code 100 reports any loss of the link, including a drop after a
                            // successful connection.
                            listener.onDisConnected(100);
                            LogUtils.e("Disconnected from GATT server.");
                        }
                    }

                    @Override
                    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                        //发现服务
                        super.onServicesDiscovered(gatt, status);
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            // gatt is stored only here, so enableNotification and write() depend
                            // on discovery having succeeded.
                            BleConnection.this.gatt = gatt;
                            LogUtils.e("成功发现gatt服务");
                            handleServices(BleConnection.this.gatt.getServices());
                        } else {
                            // A failed discovery calls neither onConnected nor onDisConnected, so
                            // the listener hears nothing.
                            LogUtils.e("onServicesDiscovered received: " + status);
                        }
                    }
                });
            }
        }
    };

    /**
     * 处理发现的服务，启动和接收相关的通知
     *
     * @param services
     */
    private void handleServices(List<BluetoothGattService> services) {
        LogUtils.e("广播成功发现gatt服务");
        // Every characteristic of every service is checked: fff6 is both the command channel and a
        // notification source, while the three other UUIDs only get notifications enabled.
        for (BluetoothGattService sevice : services) {
            List<BluetoothGattCharacteristic> characteristics = sevice.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (TextUtils.equals(characteristic.getUuid().toString(), "0000fff6-0000-1000-8000-00805f9b34fb")) { //选择数据写入特性
                    writeCharacteristic = characteristic;
                    enableNotification(characteristic); //注册数据接收服务
                    LogUtils.e("service连接成功");
                    // Fires once for each fff6 characteristic found, right after the descriptor
                    // write is issued rather than after it completes.
                    listener.onConnected();
                } else if (TextUtils.equals(characteristic.getUuid().toString(), "00002a37-0000-1000-8000-00805f9b34fb")
                        || TextUtils.equals(characteristic.getUuid().toString(), "0000ffe1-0000-1000-8000-00805f9b34fb")
                        || TextUtils.equals(characteristic.getUuid().toString(), "00002a1c-0000-1000-8000-00805f9b34fb")) {
                    enableNotification(characteristic);//注册数据接收服务
                }
            }
        }
    }

    /**
     * 启动接收数据的通知
     *
     * @param charac
     */
    private void enableNotification(BluetoothGattCharacteristic charac) {
        // Both steps are needed: setCharacteristicNotification only enables local delivery, and
        // the descriptor write tells the peripheral to send. The characteristic must carry the
        // 0x2902 descriptor, since the result is used without a null check.
        gatt.setCharacteristicNotification(charac, true);
        BluetoothGattDescriptor descriptor = charac.getDescriptor(clientConfigUuid);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    public void close() {
        // Stops a running scan so its callback cannot start a new connection after closing.
        if (scanning)
            scan(false);
        if (gatt != null) {
            // Releases the GATT client and its resources; it is nulled so a second close() skips
            // this step.
            gatt.close();
            gatt = null;
        }
    }

    /**
     * 扫描蓝牙设备
     * true 开始扫描
     * false  停止扫描
     */
    public void scan(final boolean enable) {
        if (enable) {
            // Stops scanning after a pre-defined scan period.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanning = false;
                    adapter.stopLeScan(scanCallback);
                }
            }, 10000);

            scanning = true;
            adapter.startLeScan(scanCallback);
        } else {
            scanning = false;
            adapter.stopLeScan(scanCallback);
        }
    }

    public void write(byte[] value) {
        //写入数据
        receiveBuffer = null;
        writeCharacteristic.setValue(value);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    public byte[] takeReceived() {
        //读取数据，以0x0D 0x0A结尾时才算接收完整
        byte[] retBuf = null;
        // A reply is complete only when its last two bytes are 0x0D 0x0A: e.g. 31 32 0D 0A is
        // returned whole, while 31 32 0D gives null. The buffer is not cleared, so repeated calls
        // return the same reply until the next write().
        if (receiveBuffer != null && receiveBuffer[receiveBuffer.length - 2] == 0x0D && receiveBuffer[receiveBuffer.length - 1] == 0x0A) {
            LogUtils.e("拼接蓝牙读取结果：" + ByteUtils.toHexString(receiveBuffer));
            retBuf = receiveBuffer;
        }
        return retBuf;
    }

    public void connect() {
        // Code 106 reports a device without BLE support, before any adapter is touched.
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            listener.onDisConnected(106);
            return;
        }

        // Initializes a Bluetooth adapter.
        final BluetoothManager bluetoothManager = (BluetoothManager)
                activity.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bluetoothManager.getAdapter();
        // Ensures Bluetooth is available on the device and it is enabled.
        if (adapter != null && adapter.isEnabled()) {
            scan(true);
        } else {
            // With Bluetooth off, the user is asked to enable it under request code 100; no scan
            // starts here, so connect() has to be called again once it is on.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, 100);
        }
    }

    /**
     * Only stores its arguments; nothing starts until connect().
     */
    public BleConnection(Activity act, OnConnectListener listener) {
        this.activity = act;
        this.listener = listener;
    }
}
