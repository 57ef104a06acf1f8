/*
 * Talks to a USB reader, picked by vendor and product id, over bulk transfers. open() finds the
 * device, takes endpoint 0 of interface 0 for input and endpoint 1 for output, opens it and claims
 * the interface. write() and read() use that connection, and close() releases it. read() rebuilds
 * a reply from 62-byte packets, each holding a 0x02 marker, a type byte and 60 payload bytes.
 */
package com.pritania.idcardauth.transport;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.pritania.idcardauth.Utils.ByteUtils;
import com.pritania.idcardauth.Utils.LogUtils;

public class UsbTransport {
    private UsbManager usbManager;
    private UsbInterface usbInterface;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private UsbDeviceConnection deviceConnection;
    private Activity activity;
    private int productId;
    private int vendorId;

    public void write(byte[] data) {
        // Sends the whole array in one bulk transfer with a 3-second timeout; the count actually
        // sent is not checked.
        deviceConnection.bulkTransfer(outEndpoint, data, data.length, 3000);
    }

    public byte[] read() {
        // Starts with one 60-byte slot so a type 1 or 3 packet can fill it in place.
        byte[] orgBuf = new byte[60];
        int len = 1;
        while (true) {
            byte[] buf = new byte[62];
            // If nothing arrives within 1 second, buf stays zero-filled, so the marker test below
            // ends the loop with whatever was gathered.
            deviceConnection.bulkTransfer(inEndpoint, buf, buf.length, 1000);
            LogUtils.e("接收到第" + len + "包数据：" + ByteUtils.toHexString(buf));
            if (buf[0] != 0x02)
                return orgBuf;
            // buf[1]为包类型：0、2追加到末尾，1、3写入开头；0、1继续接收，其他结束
            switch (buf[1]) {
                // Grows the buffer to len*60 and puts the payload in slot len-1: packet types 1,
                // 0, 2 give 60, then 120, then 180 bytes, with payloads at offsets 0, 60 and 120.
                case 0:
                    byte[] tmpBuf = new byte[len * 60];
                    System.arraycopy(orgBuf, 0, tmpBuf, 0, orgBuf.length);
                    System.arraycopy(buf, 2, tmpBuf, (len - 1) * 60, 60);
                    orgBuf = tmpBuf;
                    break;
                case 1:
                    // Writes the payload into the first 60 bytes without growing the buffer, then
                    // keeps reading.
                    System.arraycopy(buf, 2, orgBuf, 0, 60);
                    break;
                case 2:
                    byte[] newBuf = new byte[len * 60];
                    System.arraycopy(orgBuf, 0, newBuf, 0, orgBuf.length);
                    System.arraycopy(buf, 2, newBuf, (len - 1) * 60, 60);
                    orgBuf = newBuf;
                    return orgBuf;
                case 3:
                    // A type 3 packet is a one-packet reply: it fills the first slot and ends the
                    // read.
                    System.arraycopy(buf, 2, orgBuf, 0, 60);
                    return orgBuf;
                default:
                    return orgBuf;
            }
            len++;
        }
    }

    /**
     * Returns false when no attached device matches; only the first match is tried. Passing force
     * true to claimInterface detaches any kernel driver holding the interface.
     */
    public boolean open() {
        usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                usbInterface = device.getInterface(0);
                inEndpoint = usbInterface.getEndpoint(0);//读数据
                outEndpoint = usbInterface.getEndpoint(1);//写数据
                // openDevice needs USB permission for this device to have been granted.
                deviceConnection = usbManager.openDevice(device);
                return deviceConnection.claimInterface(usbInterface, true);
            }
        }
        return false;
    }

    public void close() {
        // A second call does nothing, because deviceConnection is reset to null.
        if (deviceConnection != null) {
            deviceConnection.releaseInterface(usbInterface);
            deviceConnection.close();
            usbManager = null;
            deviceConnection = null;
        }
    }

    /**
     * The product id comes before the vendor id; nothing is opened until open().
     */
    public UsbTransport(Activity act, int pID, int vID) {
        productId = pID;
        vendorId = vID;
        activity = act;
    }
}
