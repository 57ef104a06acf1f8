/*
 * Base listener with empty handlers for BLE scan results, characteristic notifications and write
 * completions, so a subclass overrides only the events it needs.
 */
package com.syrirex.huaxujinka;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class BleCallback
{
	
	
	public void onScanResult(final BluetoothDevice device, int rssi, byte[] scanRecord, boolean isScanTimeout)
	{
		
	}
	
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) 
	{
		
	}
	
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
	{
		
	}
}
