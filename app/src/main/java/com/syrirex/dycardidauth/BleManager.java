/*
 * Wraps an Android Bluetooth Low Energy GATT client. initialize() fetches the adapter, connect()
 * opens or reuses a GATT connection to an address, and one BluetoothGattCallback relays
 * connection, service-discovery and characteristic events to listeners set by the caller. When the
 * link comes up, the callback starts service discovery. On each connection change it updates a
 * status text through setStatus and BleSharedState.connectionState. connect() publishes the new
 * handle and the device address to BleSharedState, and writeCharacteristic and
 * getSupportedGattServices read that shared handle rather than this object's field.
 */
package com.syrirex.dycardidauth;

import android.annotation.TargetApi;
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
import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.UUID;

/**
 * TargetApi only silences lint for API-18 calls; it adds no runtime check, so callers must avoid
 * this class on older releases.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleManager {
    public interface ConnectListener {
        void onConnected(BluetoothGatt gatt);
    }

    /**
     * Called only when service discovery finishes with GATT_SUCCESS; a failed discovery is just
     * logged.
     */
    public interface ConnectionCallback {
        void onServiceDiscover(BluetoothGatt gatt);
    }

    /**
     * Receives reads and notifications forwarded unchanged from gattCallback; they arrive on a
     * Bluetooth stack thread, so UI work must be posted to the main thread.
     */
    public interface CharacteristicCallback {
        void onCharacteristicRead(BluetoothGatt gatt,
                                   BluetoothGattCharacteristic characteristic, int status);

        void onCharacteristicChanged(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic);

    }

    public interface DisconnectListener {
        void onDisconnected(BluetoothGatt gatt);
    }

    private ConnectListener connectListener;
    private DisconnectListener disconnectListener;
    private BluetoothManager bluetoothManager;
    BluetoothLeActivity bluetoothLeActivity = new BluetoothLeActivity();
    private ConnectionCallback servicesListener;
    private CharacteristicCallback characteristicListener;
    /**
     * The current connection handle: connect() sets it and mirrors it into BleSharedState.gatt,
     * while close() clears only this field.
     */
    public BluetoothGatt gatt;

    /**
     * 设置监听
     *
     * @param characteristicListener 更新回调接口
     */
    public void setCharacteristicCallback(CharacteristicCallback characteristicListener) {
        this.characteristicListener = characteristicListener;
    }

    private Context context;

    public BleManager(Context context) {
        this.context = context;
    }

    /**
     * 写Characteristic
     */
    public void writeCharacteristic(final BluetoothGattCharacteristic characteristic) {
        // Needs connect() to have run first, since BleSharedState.gatt is null until then. The
        // characteristic's value must already be set, and the boolean returned by the write is
        // dropped.
        BleSharedState.gatt.writeCharacteristic(characteristic);
    }

    /**
     * The single callback passed to connectGatt. Each override checks its listener for null, so
     * events that arrive before a listener is set are dropped.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (characteristicListener != null) {
                characteristicListener.onCharacteristicChanged(gatt, characteristic);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            if (characteristicListener != null) {
                characteristicListener.onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            // On connect, the listener is notified and then discovery is requested;
            // onServicesDiscovered below continues the chain to servicesListener.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (connectListener != null) {
                    connectListener.onConnected(gatt);
                }
                // connectionState becomes 0 here and 1 on disconnect; BleSharedState starts it at
                // 3.
                BleSharedState.connectionState = 0;
                Log.i("BluetoothLeClass", "连接到GATT服务器.");
                Log.i("BluetoothLeClass", "尝试启动服务发现：" +
                        BleManager.this.gatt.discoverServices());
                bluetoothLeActivity.setStatus("设备状态:已连接");
                BleSharedState.connectionState = 0;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (disconnectListener != null) {
                    disconnectListener.onDisconnected(gatt);
                }
                bluetoothLeActivity.setStatus("设备状态:已断开");
                BleSharedState.connectionState = 1;
                Log.i("BluetoothLeClass", "与GATT服务器断开连接.");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed status and a missing listener both take the else branch and only log the
            // status code.
            if (status == BluetoothGatt.GATT_SUCCESS && servicesListener != null) {
                servicesListener.onServiceDiscover(gatt);
            } else {
                Log.w("BluetoothLeClass", "已发现的服务 " + status);
            }
        }
    };
    /**
     * The descriptor that setCharacteristicNotification writes to switch the remote side's
     * notifications on or off.
     */
    public static final UUID clientConfigUuid = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * notification使能
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        // Requires initialize() to have set this instance's adapter and connect() to have created
        // gatt.
        if (bluetoothAdapter == null || gatt == null) {
            Log.w("BluetoothLeClass", "BluetoothAdapter未初始化");
            return;
        }
        // 表示该特征的事件触发，将激活回调函数
        // onCharacteristicChanged(BluetoothGatt, BluetoothGattCharacteristic).
        if (enable) {
            Log.i("BluetoothLeClass", "启用通知");
            // The local flag only routes notifications to onCharacteristicChanged, and the
            // descriptor write asks the device to send them. The characteristic must carry this
            // descriptor, since getDescriptor otherwise returns null.
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor clientConfig = characteristic
                    .getDescriptor(clientConfigUuid);
            clientConfig
                    .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // writeDescriptor is asynchronous, and Android runs one GATT operation at a time, so
            // another request issued right after may be refused.
            gatt.writeDescriptor(clientConfig);
        } else {
            Log.i("BluetoothLeClass", "禁用通知");
            gatt.setCharacteristicNotification(characteristic, false);
            BluetoothGattDescriptor clientConfig = characteristic
                    .getDescriptor(clientConfigUuid);
            clientConfig
                    .setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(clientConfig);
        }
    }

    public void setConnectionCallback(ConnectionCallback servicesListener) {
        this.servicesListener = servicesListener;
    }

    /**
     * Fetches the BluetoothManager only once but re-reads the adapter on every call; false means
     * BLE cannot be used. Only this instance's adapter is set here, not the shared one.
     */
    public boolean initialize() {
        // 在android4.3往上才支持低功耗蓝牙通讯
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e("BluetoothLeClass", "无法初始化BluetoothManager。");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e("BluetoothLeClass", "无法获取BluetoothAdapter。");
            return false;
        }
        return true;
    }

    /**
     * Static, so every BleManager shares it; together with a non-null gatt it decides whether
     * connect() reuses the old handle.
     */
    public static String lastDeviceAddress;

    public boolean connect(String address) {
        // This check uses the adapter held in BleSharedState, while stopLeScan further down uses
        // the one from initialize().
        if (BleSharedState.bluetoothAdapter == null || address == null) {
            Log.w("BluetoothLeClass", "BluetoothAdapter未初始化或未指定地址。");
            return false;
        }
        // 之前连接过，连接已经断开。
        if (lastDeviceAddress != null && address.equals(lastDeviceAddress)
                && gatt != null) {
            Log.d("BluetoothLeClass", "尝试使用现有的mBluetoothGatt进行连接。");
            // Reconnects the existing handle instead of creating a new one; the boolean from the
            // call inside the if decides the result.
            gatt.connect();
            if (gatt.connect()) {
                Log.d("BluetoothLeClass", "连接ok.");
                return true;
            }
            return false;
        }
        bluetoothLeActivity.setStatus("设备状态:连接中");
        final BluetoothDevice device = BleSharedState.bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w("BluetoothLeClass", "找不到设备。 无法连接。");
            return false;
        }
        // Stops scanning with the callback stored in BleSharedState, then close() releases any
        // older handle so that only one GATT client stays open.
        bluetoothAdapter.stopLeScan(BleSharedState.scanCallback);
        close();
        // With autoConnect true, the connection completes whenever the device becomes reachable
        // instead of failing fast; events go to gattCallback.
        gatt = device.connectGatt(context, true, gattCallback);
        BleSharedState.gatt = this.gatt;
        Log.d("BluetoothLeClass", "尝试创建一个新的连接。");
        // Recording the address lets a later connect() to the same device take the reuse branch
        // while gatt is still non-null.
        lastDeviceAddress = address;
        BleSharedState.deviceAddress = address;
        return true;
    }

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Drops the link but keeps the handle, so the callback reports the disconnect and connect()
     * can reuse gatt; close() frees the handle for good.
     */
    public void disconnect() {
        if (bluetoothAdapter == null || gatt == null) {
            Log.w("BluetoothLeClass", "BluetoothAdapter未初始化");
            return;
        }
        gatt.disconnect();
    }

    /**
     * Nulling gatt forces the next connect() down the new-connection path; BleSharedState.gatt
     * still holds the closed handle.
     */
    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    /**
     * 获得当前连接设备的服务
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null with no shared handle; the list stays empty until service discovery has
        // completed.
        if (BleSharedState.gatt == null)
            return null;
        return BleSharedState.gatt.getServices();
    }
}
