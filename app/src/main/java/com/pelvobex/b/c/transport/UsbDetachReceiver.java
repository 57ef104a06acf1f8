/*
 * Listens for USB broadcasts and, when a detached device matches the transport's device by both
 * product and vendor id, sets the transport's closing flag, which makes readChunk return -1 and
 * ends the read loop. Attach events are ignored.
 */
package com.pelvobex.b.c.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.pelvobex.device.base.UsbUtil;

final class UsbDetachReceiver extends BroadcastReceiver {
    final UsbTransport transport;

    UsbDetachReceiver(UsbTransport transport) {
        super();
        this.transport = transport;
    }

    @Override
    public final void onReceive(Context ctx, Intent data) {
        String action = data.getAction();
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            // 插入时不处理
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            UsbDevice detachedDevice = (UsbDevice) data
                    .getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // A mismatch in either id means some other device was unplugged.
            if (UsbUtil.getProductId(detachedDevice) != UsbUtil
                    .getProductId(transport.device)
                    || UsbUtil.getVendorId(detachedDevice) != UsbUtil
                    .getVendorId(transport.device)) {
                return;
            }
            transport.closing = true;
        }
    }
}
