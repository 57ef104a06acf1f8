/*
 * Exercises the OTG (USB) reader path of the online flow. plugReader resets the static state in
 * UsbReaderShadows and the reader manager, installs a reader function, and registers a fake USB
 * device with Robolectric's USB manager. otgReader then starts the SDK and picks the OTG option
 * and the 亿数 vendor. Each test opens the local SAM server around the press of the read button and
 * keeps it open until the screen shows either the card's fields or the error text. plugReader must
 * run before otgReader, and before any test swaps in its own reader function.
 */
package com.jalnovia.cm10085;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import app.identity.IdentityVerifyView;

import com.jalnovia.cm10085.nfc.OtgActivity;
import com.renletro.apdu.ApduResponse;
import com.syrirex.device.ReaderCard;
import com.syrirex.dycardidauth.UsbReaderShadows;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsbManager;

/** The OTG way: the USB reader chosen in the online flow, read through the SAM server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbReaderShadows.Connection.class, UsbReaderShadows.Manager.class})
public class OtgReadTest extends OnlineTestBase {

    /** The OTG reader on USB, answering each frame with the card's 90 00. */
    static void plugReader() {
        OnlineRealNameTest.freshReaderManager();
        // PACKETS and packets are static, so whatever an earlier test left in them is reset before
        // the new reader function is set.
        UsbReaderShadows.PACKETS.clear();
        UsbReaderShadows.packets = false;
        UsbReaderShadows.reader = out -> {
            // Each frame sent to the reader is parsed and answered with the same command byte and
            // the status bytes 90 00, so every reader step succeeds.
            ApduResponse f = ApduResponse.parse(out);
            return new ApduResponse().setCmd(f.cmd()).setData((byte) 0x90, (byte) 0).raw();
        };
        // One vendor-specific interface (class 0xFF) with two bulk endpoints of 512 bytes. By the
        // USB rule that bit 0x80 marks the IN direction, 0x82 is the device-to-phone endpoint and
        // 0x02 the phone-to-device one.
        UsbInterface intf = new UsbInterface(0, 0, "otg", 0xFF, 0, 0);
        intf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x82, 2, 512, 0), new UsbEndpoint(0x02, 2, 512, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "otg", 0, 50);
        config.setInterfaces(new Parcelable[]{intf});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/003", 0x1A86, 0x7523, 0, 0, 0, "SR", "OTG reader", "1.0",
                new UsbConfiguration[]{config}, "0002", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0002";
                    }
                });
        ShadowUsbManager usb = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE));
        // The true flag registers the device with permission already granted, so no USB permission
        // request stands in the read's way.
        usb.addOrUpdateUsbDevice(device, true);
    }

    OtgActivity otgReader() throws InterruptedException {
        SMRZInitActivity init = online();
        // The dialog root is taken before the clicks, because the vendor and confirm buttons are
        // looked up in it.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(init, "OTG接入读头");
        find(root, "亿数").performClick();
        find(root, "确定").performClick();
        return (OtgActivity) follow(init, OtgActivity.class.getName()).get();
    }

    @Test
    public void cardOnTheOtgReaderIsShownForChecking() throws Exception {
        plugReader();
        OtgActivity reader = otgReader();
        // The server stays open until the identity number view exists; both the number and the
        // name checked below come from ReaderCard.
        try (ServerSocket sam = OnlineRealNameTest.samServer(0)) {
            clickText(reader, "开始读取身份证");
            waitFor(() -> reader.findViewById(IdentityVerifyView.idNumberViewId) != null);
        }
        assertEquals(ReaderCard.NUMBER, ((TextView) reader.findViewById(IdentityVerifyView.idNumberViewId)).getText().toString());
        assertEquals(ReaderCard.NAME, ((TextView) reader.findViewById(IdentityVerifyView.nameViewId)).getText().toString());
    }

    @Test
    public void noCardOnTheOtgReaderIsSaid() throws Exception {
        plugReader();
        // Every answer now keeps the request's command but carries status 1 and no data, so the
        // read fails at its first reader step. The device plugged in above stays registered.
        UsbReaderShadows.reader = out -> new ApduResponse().setCmd(ApduResponse.parse(out).cmd()).setStatus((byte) 1).raw();
        OtgActivity reader = otgReader();
        TextView error = (TextView) reader.panel.readView.getErrorView().findViewById(app.idcard.ui.ReadStatusView.ERROR_TEXT_ID);
        try (ServerSocket sam = OnlineRealNameTest.samServer(0)) {
            clickText(reader, "开始读取身份证");
            waitFor(error::isShown);
        }
        // Unlike the phone-NFC case, this error text has no code in front of it.
        assertEquals("打开身份证错误", error.getText().toString());
        assertNull("the error panel alone: the waiting panel's button is not shown", find(reader.getWindow().getDecorView(), "开始读取身份证"));
    }
}
