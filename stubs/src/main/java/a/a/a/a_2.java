// Stand-in for the CH34x USB-serial driver (WCH, obfuscated as a.a.a.a_2; not served) that the
// HT30x OTG reader uses: the called members only. No such chip is attached here: no device is
// found, so the reader reports that it is not connected.
package a.a.a;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class a_2 {
    private UsbDevice device;

    public a_2(UsbManager manager, Context context, String permissionAction) {
    }

    /** Whether a device is open. */
    public boolean b() { return device != null; }

    /** Finds a CH34x device; null when none is attached. */
    public UsbDevice c() { return null; }

    /** Opens the device. */
    public void a(UsbDevice dev) { device = dev; }

    /** Whether the device is connected. */
    public boolean d() { return device != null; }

    /** Initialises the UART; true when it worked. */
    public boolean e() { return device != null; }

    /** Sets baud rate, data bits, stop bits, parity and flow control. */
    public boolean a(int baud, byte dataBits, byte stopBits, byte parity, byte flow) { return device != null; }

    /** Sets the write and read timeouts. */
    public boolean a(int writeTimeout, int readTimeout) { return device != null; }

    /** Closes the device. */
    public void a() { device = null; }

    /** Writes; returns the bytes written or -1. */
    public int b(byte[] data, int length) { return device == null ? -1 : length; }

    /** Reads into buf; returns the bytes read or -1. */
    public int a(byte[] buf, int length) { return -1; }
}
