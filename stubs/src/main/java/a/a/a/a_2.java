// Stand-in for the CH34x USB-serial driver (WCH, obfuscated as a.a.a.a_2; not served) that the
// HT30x OTG reader uses: the called members only, on the platform's USB host API. It finds a WCH
// chip (vendor 0x1a86) among the attached USB devices, opens it when the app may use it, and
// writes and reads its bulk endpoints; the line settings are the chip's own.
package a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class a_2 {
    private final UsbManager manager;
    private final Context context;
    private final String permissionAction;
    private UsbDeviceConnection connection;
    private UsbInterface intf;
    private UsbEndpoint in, out;
    private int writeTimeout = 1000, readTimeout = 1000;

    public a_2(UsbManager manager, Context context, String permissionAction) {
        this.manager = manager;
        this.context = context;
        this.permissionAction = permissionAction;
    }

    /** Whether the phone is a USB host. */
    public boolean b() { return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST); }

    /** Finds a CH34x device; null when none is attached. */
    public UsbDevice c() {
        for (UsbDevice dev : manager.getDeviceList().values()) {
            int product = dev.getProductId();
            if (dev.getVendorId() == 0x1a86 && (product == 0x7523 || product == 0x5523 || product == 0x7522)) return dev;
        }
        return null;
    }

    /** Opens the device, or asks the user to allow it (a broadcast of the permission action). */
    public void a(UsbDevice dev) {
        if (!manager.hasPermission(dev)) {
            manager.requestPermission(dev, PendingIntent.getBroadcast(context, 0, new Intent(permissionAction), PendingIntent.FLAG_IMMUTABLE));
            return;
        }
        connection = manager.openDevice(dev);
        if (connection == null || dev.getInterfaceCount() == 0) return;
        intf = dev.getInterface(0);
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint e = intf.getEndpoint(i);
            if (e.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
            if (e.getDirection() == UsbConstants.USB_DIR_IN) in = e;
            else out = e;
        }
        if (in == null || out == null || !connection.claimInterface(intf, true)) a();
    }

    /** Whether the device is connected. */
    public boolean d() { return connection != null; }

    /** Initialises the UART; true when it worked. */
    public boolean e() { return connection != null; }

    /** Sets baud rate, data bits, stop bits, parity and flow control. */
    public boolean a(int baud, byte dataBits, byte stopBits, byte parity, byte flow) { return connection != null; }

    /** Sets the write and read timeouts. */
    public boolean a(int writeTimeout, int readTimeout) {
        this.writeTimeout = writeTimeout;
        this.readTimeout = readTimeout;
        return connection != null;
    }

    /** Closes the device. */
    public void a() {
        if (connection != null) {
            connection.releaseInterface(intf);
            connection.close();
        }
        connection = null;
        in = out = null;
    }

    /** Writes; returns the bytes written or -1. */
    public int b(byte[] data, int length) { return connection == null ? -1 : connection.bulkTransfer(out, data, length, writeTimeout); }

    /** Reads into buf; returns the bytes read or -1. */
    public int a(byte[] buf, int length) { return connection == null ? -1 : connection.bulkTransfer(in, buf, length, readTimeout); }
}
