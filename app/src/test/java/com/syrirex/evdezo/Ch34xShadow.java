package com.syrirex.evdezo;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.util.Arrays;
import java.util.function.Function;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The CH34x chip's bulk endpoints with the HT30x reader behind them, for the tests: Robolectric's
 * own UsbDeviceConnection shadow only records what goes out, so each frame written is answered by
 * the test's reader, and the answer comes back as a byte stream in bulk reads of 32 bytes at most.
 */
@Implements(UsbDeviceConnection.class)
public class Ch34xShadow {
    static Function<byte[], byte[]> reader;
    private byte[] answer = new byte[0];
    private int read;

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        return true;
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected synchronized int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            answer = reader.apply(Arrays.copyOf(buffer, length));
            read = 0;
            return length;
        }
        int n = Math.min(Math.min(length, 32), answer.length - read);
        if (n <= 0) return -1;
        System.arraycopy(answer, read, buffer, 0, n);
        read += n;
        return n;
    }
}
