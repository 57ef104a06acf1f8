package com.renletro.reader;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.renletro.apdu.ApduResponse;

import java.util.Arrays;

/**
 * The OTG card reader: the first attached USB device with a bulk in and out endpoint that the app
 * may use. Frames (ApduResponse) go out and come back by bulk transfer. State 3 = connected.
 */
public class OtgReaderDevice {
    private final UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint in, out;
    private int state;

    public OtgReaderDevice(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (open()) state = 3;
    }

    private boolean open() {
        if (usbManager == null) return false;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (!usbManager.hasPermission(device)) continue;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                UsbEndpoint bulkIn = null, bulkOut = null;
                for (int e = 0; e < intf.getEndpointCount(); e++) {
                    UsbEndpoint ep = intf.getEndpoint(e);
                    if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN) bulkIn = ep;
                    else bulkOut = ep;
                }
                if (bulkIn == null || bulkOut == null) continue;
                UsbDeviceConnection conn = usbManager.openDevice(device);
                if (conn == null) continue;
                if (!conn.claimInterface(intf, true)) {
                    conn.close();
                    continue;
                }
                connection = conn;
                usbInterface = intf;
                in = bulkIn;
                out = bulkOut;
                return true;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return connection != null || open();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Sends a frame to the reader and returns its answer; null when the reader does not answer. */
    public synchronized ApduResponse transmit(ApduResponse frame) {
        if (connection == null && !open()) return null;
        byte[] raw = frame.raw();
        if (connection.bulkTransfer(out, raw, raw.length, 5000) < 0) return null;
        byte[] buf = new byte[8192];
        int n = connection.bulkTransfer(in, buf, buf.length, 10000);
        return n < 0 ? null : ApduResponse.parse(Arrays.copyOf(buf, n));
    }

    /** Releases the link after a read attempt; the next transmit opens it again. */
    public synchronized void close() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
        }
        connection = null;
    }

    public void stop() {
        close();
        state = 0;
    }
}
