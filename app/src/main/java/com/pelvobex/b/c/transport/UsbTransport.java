/*
 * Implements the transport over Android USB host. onOpen gets permission, takes the device's first
 * interface, picks endpoints, opens and claims the interface, then registers the detach receiver;
 * onClose undoes this. readChunk and writeChunk are driven by the inherited read loop and write
 * path and use UsbUtil bulk transfers, or a control transfer when there is only one endpoint. The
 * closing flag, set by onClose or the detach receiver, stops reads before the connection goes
 * away.
 */
package com.pelvobex.b.c.transport;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvobex.SYDReader.AppLog;
import com.pelvobex.device.base.UsbUtil;
import com.pelvobex.b.c.usb.UsbReader;
import com.pelvobex.app.util.HexUtil2;

public final class UsbTransport extends AbstractTransport {

    /**
     * Package-visible so the detach receiver can compare ids with it.
     */
    UsbDevice device;
    private UsbEndpoint inEndpoint, outEndpoint;
    private UsbDeviceConnection connection;
    private Context appContext;

    private UsbReader reader;

    public UsbTransport(UsbReader reader, Context context, UsbManager manager,
                        UsbDevice device) {
        this.reader = reader;
        this.appContext = context.getApplicationContext();
        this.usbManager = manager;
        this.device = device;
        // Broadcast sent with the system permission dialog's result; ensurePermission does not
        // listen for it but polls hasPermission instead.
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(
                "com.android.example.USB_PERMISSION"),
                0 /* flags */);
    }

    private UsbManager usbManager;
    private PendingIntent permissionIntent;

    /**
     * Blocks the caller: without permission it asks the system once, then checks every 200 ms
     * until granted, interrupted, or time passes 9000 (the 46th sleep, 9200 ms), so open can stall
     * about nine seconds on an unanswered request.
     */
    private boolean ensurePermission(UsbManager manager, UsbDevice device) {
        boolean ret = false;

        if (UsbUtil.hasPermission(manager, device)) {
            ret = true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                manager.requestPermission(device, permissionIntent);
            } else {
                Log.e("", "sdk version must >=12");
            }
        }

        if (!ret) {
            int time = 0;
            while (true) {
                if (UsbUtil.hasPermission(manager, device)) {
                    ret = true;
                    break;
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                    break;
                }
                time += 200;
                if (time > 90 * 100) {
                    break;
                }
            }
        }
        return ret;
    }

    private String error;

    @Override
    protected final int onOpen() {// "open" 打开

        // A leftover connection is released first, so reopening frees the previous handle and
        // receiver before taking new ones.
        if (connection != null) {
            AppLog.warn("", "mConnection!=null");
            onClose();
        }

        UsbDevice device = this.device;


        // "try" hasPermission
        if (!ensurePermission(usbManager, this.device)) {
            error = "hasPermission false";
            return -1;
        }

        // "try" InterfaceCount
        int InterfaceCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            InterfaceCount = device.getInterfaceCount();
        } else {
            Log.e("", "sdk version must >=12");
            InterfaceCount = -1;
        }
        // The version fallback sets -1 so old platforms stop here with an error.
        if (InterfaceCount <= 0) {
            error = "Interface Count err";
            return -1;
        }

        AppLog.debug("", "InterfaceCount" + device.getInterfaceCount());

        // "try" get Interface
        // <Interface>
        UsbInterface intf;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            // Only interface 0 is used; other interfaces of the device are ignored.
            intf = device.getInterface(0 /* interfaceId */);
        } else {
            Log.e("", "sdk version must >=12");
            intf = null;
        }

        AppLog.debug("", "endpoint count" + intf.getEndpointCount());

        // 设备没有 终端点
        if (UsbUtil.getEndpointCount(intf) <= 0) {
            AppLog.info("", "found " + UsbUtil.getEndpointCount(intf) + " endpoint");
            error = "could not find endpoint";
            return -1;
        }

        // "try" getEndpoint
        // <Endpoint>
        UsbEndpoint inEp = UsbUtil.getEndpoint(intf, 0);
        UsbEndpoint outEp;
        {
            // 多于一个终端点时 用 Endpoint【1】 批量发送
            if (UsbUtil.getEndpointCount(intf) > 1) {
                AppLog.info("", "outEndpoint zhege shi 1");
                bulkMode = true;
                outEp = UsbUtil.getEndpoint(intf, 1);
            } else {
                AppLog.info("", "outEndpoint zhege shi 0");
                bulkMode = false;
                outEp = UsbUtil.getEndpoint(intf, 0);
            }
        }

        // "try" open() and claim()
        // <Connection>
        UsbDeviceConnection mConnection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            mConnection = usbManager.openDevice(device);
        } else {
            Log.e("", "sdk version must >=12");
            mConnection = null;
        }

        if (mConnection != null) {
            boolean claim;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                // Force set to true asks the platform to detach any kernel driver bound to the
                // interface.
                claim = mConnection.claimInterface(intf, true);
            } else {
                Log.e("", "sdk version must >=12");
                claim = false;
            }

            if (claim) {
                connection = mConnection;
                inEndpoint = inEp;
                this.outEndpoint = outEp;
                // Cleared so a previous detach or close does not end the new read loop at once.
                closing = false;

                // 注册关闭广播
                Context context = appContext;
                // The flag keeps registration to one per open and tells onClose whether to
                // unregister.
                if (!receiverRegistered) {
                    BroadcastReceiver r = receiver;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                    filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
                    filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                    filter.addAction(UsbManager.ACTION_USB_STATE);
                    context.registerReceiver(r, filter);
                    receiverRegistered = true;
                }

                return 0;
            }
            // A claim failure releases the opened connection before reporting failure.
            mConnection.close();
        }

        // open 为 null 或 claim 失败
        error = "open FAIL";
        connection = null;
        return -1;
    }

    BroadcastReceiver receiver = new UsbDetachReceiver(this);

    /**
     * "try" connection.close()
     */
    @Override
    protected final int onClose() {
        // Without a connection it returns 0 and does nothing, so a second call or a call before
        // open changes nothing.
        if (connection != null) {
            // readChunk checks this flag on each call, so setting it first stops further transfers
            // from the read thread.
            closing = true;

            // 注销关闭广播
            Context context = appContext;
            {
                if (receiverRegistered) {
                    BroadcastReceiver r = receiver;
                    // Unregister failures are only logged, and the flag is cleared either way.
                    try {
                        context.unregisterReceiver(r);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    receiverRegistered = false;
                }
            }

            UsbDeviceConnection c = connection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                c.close();
            } else {
                Log.e("", "sdk version must >=12");
            }
            connection = null;
        }
        return 0;
    }

    /**
     * Written by onOpen, onClose and the detach receiver, read by readChunk; true makes readChunk
     * return -1.
     */
    boolean closing = false;
    private boolean bulkMode = false;
    private boolean receiverRegistered = false;

    @Override
    protected final int readChunk(byte[] buffer) {
        UsbDeviceConnection connection = this.connection;
        UsbEndpoint endpoint = inEndpoint;
        int ret = -1;
        // -1 tells the run loop to stop; a transfer error becomes 0, which the loop treats as no
        // data and retries after 100 ms.
        if (connection == null || closing) return ret;
        // Each read requests 64 bytes with a 1000 ms timeout.
        ret = UsbUtil.bulkTransfer(connection, endpoint, buffer, 64, 1 * 1000);
        if (ret < 0) ret = 0;
        else
            AppLog.verbose("", "Compat recv:" + HexUtil2.toHexString(buffer, ret));
        return ret;
    }

    @Override
    protected final int writeChunk(byte[] data, int offset, int len) {
        if (this.connection == null) return -1;
        int ret;
        byte[] sub = data;
        // A nonzero offset copies the rest into a new array because the transfers read from index
        // 0; offset 64 with len 36 copies data[64..99].
        if (offset != 0) {
            sub = new byte[len];
            System.arraycopy(data, offset, sub, 0, len);
        }
        // Bulk mode sends at most 64 bytes per call with a 3000 ms timeout; the returned count
        // tells ThreadedPipe.write how far to advance.
        if (bulkMode) {
            if (len > 64) {
                AppLog.verbose(
                        "",
                        "Compat send:"
                                + HexUtil2.toHexString(sub,
                                64));
                ret = UsbUtil.bulkTransfer(this.connection,
                        this.outEndpoint, sub, 64,
                        3 * 1000);
            } else {
                AppLog.verbose(
                        "",
                        "Compat send:"
                                + HexUtil2.toHexString(sub,
                                len));
                ret = UsbUtil.bulkTransfer(this.connection,
                        this.outEndpoint, sub, len,
                        3 * 1000);
            }

        } else {
            UsbDeviceConnection connection = this.connection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                // Non-bulk mode sends the whole remaining length in one control transfer with
                // fixed request values and a 3000 ms timeout.
                ret = connection
                        .controlTransfer(0x21, 0x9, 0x200, 0x00, sub, len, 3 * 1000);
            } else {
                Log.e("", "sdk version must >=12");
                ret = -1;
            }
        }
        AppLog.debug("", "Compat.bulkTransfer " + ret);
        return ret;
    }
}
