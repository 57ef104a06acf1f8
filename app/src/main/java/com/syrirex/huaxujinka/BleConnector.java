/*
 * Scans for a BLE device with one of two fixed names, hands it to the activity to connect, and
 * reassembles notification bytes into one length-prefixed packet. A matching scan result stops the
 * scanner and cancels its pending timeout. Each characteristic change feeds appendData, and its
 * result is stored in dataReady. The activity is reached through a weak reference, so setActivity
 * must run before any callback, because activityRef is dereferenced without a check.
 */
package com.syrirex.huaxujinka;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.lang.ref.WeakReference;

public class BleConnector extends BleCallback
{
	public BleController bleScanner = null;
	public BluetoothDevice device = null;
	
	public boolean deviceFound = false;
	public boolean dataReady = false;
	public boolean connected = false;
	public boolean scanning = false;
	public boolean disconnecting = false;
	
	WeakReference<HxjkMainActivity> activityRef; 
	
	@Override
	public void onScanResult(final BluetoothDevice device, int rssi, byte[] scanRecord, boolean isScanTimeout)
	{
		// A timeout result only notifies the activity's UI handler; the device argument is not
		// examined.
		if(isScanTimeout)
		{
			activityRef.get().uiHandler.sendEmptyMessage(10003);
		}
		else if(device!=null)
		{
			String deviceName = device.getName();
			String deviceAddr = device.getAddress();
			// Devices with a null or empty name are skipped without logging.
			if(deviceName!=null && deviceName.length()>0)
			{
				activityRef.get().appendText("扫描到设备:"+deviceName+" "+deviceAddr+"\n");
				
				if(deviceName.equals("HX-BLE"))
				{
					bleScanner.stopLeScan();
					// Removing the pending timeout runnable keeps the timeout message from firing
					// after the device has already been found.
					if(bleScanner.handler != null)
					{
						if(bleScanner.scanTimeout!=null)
						{
							bleScanner.handler.removeCallbacks(bleScanner.scanTimeout);
							bleScanner.scanTimeout = null;
						}
						bleScanner.handler = null;
					}
					
					this.device = device;
					this.deviceFound = true;
					
					activityRef.get().appendText("扫描结束.\n\n");
					activityRef.get().connectToDevice();
				}
				else if(deviceName.equals("ID-BLE"))
				{
					bleScanner.stopLeScan();
					if(bleScanner.handler != null)
					{
						if(bleScanner.scanTimeout!=null)
						{
							bleScanner.handler.removeCallbacks(bleScanner.scanTimeout);
							bleScanner.scanTimeout = null;
						}
						bleScanner.handler = null;
					}
					
					this.device = device;
					this.deviceFound = true;
					
					activityRef.get().appendText("扫描结束.\n\n");
					activityRef.get().connectToDevice();
				}
			}
		}
	}
	
	@Override
	@TargetApi(18)
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) 
	{
		final byte[] data = characteristic.getValue();
		// Each notification overwrites dataReady with whether the bytes accumulated so far now
		// form a complete packet.
		dataReady = this.appendData(data);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
	{
		if(status != BluetoothGatt.GATT_SUCCESS)
		{
			activityRef.get().appendText("Write失败!!!\n");
		}
	}
	
	public void setActivity(HxjkMainActivity activity)
	{
		activityRef = new WeakReference<HxjkMainActivity>(activity); 
	}
	
	protected int bufferSize = 3072;
	protected byte[] recvBuffer = new byte[bufferSize];
	protected int recvOffset = 0;
	protected int packetLength = 0;
	
	public String debugInfo = "";
	
	
	// Appends received bytes; returns true once the whole packet (length from bytes 5-6 plus 7 header bytes) is in
	protected boolean appendData(byte[] data)
	{
		boolean ready = false;
		int received = data.length;
		// Input beyond the remaining space is truncated rather than rejected; once recvOffset
		// reaches 3072, further data is ignored.
		if(received > recvBuffer.length - recvOffset)
		{
			received = recvBuffer.length - recvOffset;
		}
		
		for(int pos = recvOffset, end = recvOffset+received, j = 0; pos < end; pos++,j++)
		{
			recvBuffer[pos] = data[j];
		}
		
		recvOffset += received;
		
		// The length is read once, as soon as the 7 header bytes are in, with byte 5 as the high
		// byte. For example, 0x01 0x00 gives 256, so the packet is complete at 263 bytes.
		if(packetLength == 0 && recvOffset >= 7)
		{
			packetLength = recvBuffer[5]<<8;
			packetLength += recvBuffer[6] & 0xFF;
		}
		
		if(packetLength != 0)
		{
			debugInfo = "m_iRecvOffset = " + recvOffset + " : m_iLen1Len2 = " + packetLength + "\n";
		}
		
		// appendData never resets recvOffset or packetLength, so the bytes of a later notification
		// are appended after this packet.
		if(packetLength != 0 && recvOffset >= packetLength+7)
		{
			ready = true;
		}
		
		return ready;
	}
}
