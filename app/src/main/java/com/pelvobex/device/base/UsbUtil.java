/*
 * Each wrapper checks its arguments for null before calling the platform USB API, so a chain of
 * lookups needs no checks of its own. Counts fall back to 0 and ids to -1.
 */
package com.pelvobex.device.base;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/** USB calls of the SYD reader's transport; a missing device or connection gives -1 / false / null. */
public final class UsbUtil {
    public static boolean hasPermission(UsbManager manager, UsbDevice device) {
        return manager != null && device != null && manager.hasPermission(device);
    }

    public static int getEndpointCount(UsbInterface intf) {
        return intf == null ? 0 : intf.getEndpointCount();
    }

    public static UsbEndpoint getEndpoint(UsbInterface intf, int index) {
        // Indexes at or past the count give null; callers must pass an index of 0 or more, which
        // is not checked here.
        return intf == null || index >= intf.getEndpointCount() ? null : intf.getEndpoint(index);
    }

    public static int bulkTransfer(UsbDeviceConnection connection, UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        // Passes on bulkTransfer's result, the number of bytes moved or a negative value on
        // failure.
        return connection == null || endpoint == null ? -1 : connection.bulkTransfer(endpoint, buffer, length, timeout);
    }

    public static int getProductId(UsbDevice device) {
        // USB product and vendor ids are 16-bit unsigned values, so -1 never equals a real one.
        return device == null ? -1 : device.getProductId();
    }

    public static int getVendorId(UsbDevice device) {
        return device == null ? -1 : device.getVendorId();
    }
}
