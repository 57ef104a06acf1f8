/*
 * Builds a reader for one USB device: the constructor records an id from the device's product and
 * vendor ids through sendCommand and creates the UsbTransport that getTransport returns.
 */
package com.pelvobex.b.c.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.pelvobex.device.base.UsbUtil;
import com.pelvobex.b.c.transport.Transport;
import com.pelvobex.b.c.transport.UsbTransport;

public final class UsbReader extends AbstractReader {

    private Transport transport;
    private UsbDevice device;

    public UsbReader(
            Context context,
            UsbManager manager,
            UsbDevice device
    ) {
        this.device = device;
        sendCommand(describeDevice(device));
        transport = new UsbTransport(this, context, manager, device);
    }

    /**
     * Gives the same hash the constructor records for a device, so a device can be matched to its
     * reader; anything that is not a UsbDevice gives -1.
     */
    public static int deviceHash(Object deviceOrName) {
        if (deviceOrName instanceof UsbDevice) {
            return hashOf(describeDevice((UsbDevice) deviceOrName));
        }
        return -1;
    }


    /**
     * Lowercase hex product id, a bar, then hex vendor id: 0x1A and 0x2B give "1a|2b".
     */
    private static String describeDevice(UsbDevice device) {
        return Integer.toHexString(UsbUtil.getProductId(device)) + "|"
                + Integer.toHexString(UsbUtil.getVendorId(device));
    }

    @Override
    public final Transport getTransport() {
        return transport;
    }

    public final int getVendorId() {
        return UsbUtil.getVendorId(device);
    }

    public final int getProductId() {
        return UsbUtil.getProductId(device);
    }

}
