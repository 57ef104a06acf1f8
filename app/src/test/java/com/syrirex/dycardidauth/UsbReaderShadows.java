package com.syrirex.dycardidauth;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

/**
 * A USB reader on the other end of the bulk endpoints, for the tests: Robolectric's own
 * UsbDeviceConnection shadow only records what goes out, so bulk reads are answered here by the
 * test's reader (the frames its function gives for each write, in 62-byte packets 02, type, 60
 * bytes, or whole), and a permission request is answered as the system does for a device already allowed.
 */
public final class UsbReaderShadows {
    public static Function<byte[], byte[]> reader;
    /** False for a reader whose answer comes back whole in one bulk read. */
    public static boolean packets = true;
    public static final BlockingQueue<byte[]> PACKETS = new LinkedBlockingQueue<>();

    private UsbReaderShadows() {
    }

    /** Queues an answer: type 3 alone, else 1, 0 ..., 2. */
    public static void answer(byte[] data) {
        if (!packets) {
            PACKETS.add(data);
            return;
        }
        int n = Math.max(1, (data.length + 59) / 60);
        for (int i = 0; i < n; i++) {
            byte[] p = new byte[62];
            p[0] = 0x02;
            p[1] = (byte) (n == 1 ? 3 : i == 0 ? 1 : i == n - 1 ? 2 : 0);
            System.arraycopy(data, i * 60, p, 2, Math.max(0, Math.min(60, data.length - i * 60)));
            PACKETS.add(p);
        }
    }

    @Implements(UsbDeviceConnection.class)
    public static class Connection {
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
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                byte[] reply = length == 0 ? null : reader.apply(Arrays.copyOfRange(buffer, offset, offset + length));
                if (reply != null) answer(reply);
                return length;
            }
            try {
                byte[] p = PACKETS.poll(timeout, TimeUnit.MILLISECONDS);
                if (p == null) return -1;
                System.arraycopy(p, 0, buffer, offset, Math.min(length, p.length));
                return Math.min(length, p.length);
            } catch (InterruptedException e) {
                return -1;
            }
        }
    }

    @Implements(UsbManager.class)
    public static class Manager extends ShadowUsbManager {
        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent pi) {
            try {
                pi.send(RuntimeEnvironment.getApplication(), 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                        .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, hasPermission(device)));
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
