/*
 * Static fields that BleManager and the activities share: the GATT handle, adapter, scan callback,
 * status view and device address, plus integer flags such as connectionState, which starts at 3.
 */
package com.syrirex.dycardidauth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.widget.TextView;

public class BleSharedState {
    public static BluetoothGatt gatt;
    public static BluetoothAdapter bluetoothAdapter;
    public static BleManager bleManager;
    public static BluetoothAdapter.LeScanCallback scanCallback;

    public static TextView statusView;
    public static int connectionState = 3;
    public static int defaultState = 0;
    public static String deviceAddress;
    /** 1 while a card read started from the activity is running. */
    public static int clientReadFlag;

}
