/*
 * Runs the USB reader screen end to end through UsbReaderShadows and a local TCP server. plugged()
 * registers a device with the shadow USB manager and installs reader() as the function that
 * answers every bulk write. It then opens the reader screen and presses read. reader() plays the
 * device: an empty command gives either a 03 frame or zeros, a 04 frame gives 05, and a 06 frame
 * queues the card's 07, 08 and 09 frames. server() parses the frames the app relays and answers
 * 03, 05 and 09.
 */
package com.syrirex.dycardidauth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.util.Base64;

import backend.paths.ReaderPaths;

import com.jalnovia.app.R;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderRig;
import com.syrirex.device.ReaderTest;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowUsbManager;

/**
 * The DY USB reader (vendor 1155, product 16706) chosen on the DY screen, allowed
 * and read: its frames relayed to the DY server on this machine, the card and its photo returned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UsbReaderShadows.Connection.class, UsbReaderShadows.Manager.class})
public class DyUsbReaderTest extends ReaderTest {

    // Frames for this test always carry a correct check byte.
    static byte[] frame(int cmd, byte[] payload) {
        return DyBleReaderTest.frame(cmd, payload, true);
    }

    // Zero-extends to at least n bytes and never cuts: for example, an 80-byte frame padded to 120
    // gains 40 zeros.
    static byte[] pad(byte[] b, int n) {
        return Arrays.copyOf(b, Math.max(n, b.length));
    }

    /** The reader's answer to what the phone writes (01, then the server's frame if any). */
    static byte[] reader(byte[] out, boolean card) {
        // Drops the first byte the phone writes, so cmd is empty when the phone wrote that byte
        // alone.
        byte[] cmd = Arrays.copyOfRange(out, 1, out.length);
        // With a card, a 03 frame of 75 filler bytes (80 bytes in all) padded to 120; without one,
        // 60 zero bytes.
        if (cmd.length == 0) return card ? pad(frame(0x03, DyBleReaderTest.data(75)), 120) : new byte[60];
        // cmd[1] is a frame's command byte, after its 7F.
        if (cmd[1] == 0x04) return pad(frame(0x05, DyBleReaderTest.data(35)), 60);
        // The three frames are queued directly and null is returned, so nothing else is queued for
        // this write.
        if (cmd[1] == 0x06) { // the card's three packets: its text, its encoded photo, the rest
            UsbReaderShadows.answer(frame(0x07, pad(ReaderCard.text(), 535)));
            UsbReaderShadows.answer(frame(0x08, pad(ReaderCard.PHOTO, 1035)));
            UsbReaderShadows.answer(frame(0x09, DyBleReaderTest.data(1035)));
        }
        return null;
    }

    /** The DY server: 03 → 04, 05 → 06, 09 → the card (0A) of the packets relayed; its first answer with a good or a bad check byte. */
    static ServerSocket server(boolean goodCheck) throws Exception {
        return ReaderRig.server("app.dy.port", s -> {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] card = new byte[14 + 256 + 1024];
            while (true) {
                // Bytes before a 7F are skipped, including the zero padding around the reader's
                // frames.
                if (in.readByte() != 0x7F) continue; // the reader's packets are padded
                int cmd = in.readByte();
                // Length is read big-endian, and the check byte after the payload is read and
                // discarded.
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                in.readByte();
                // Only this first reply (04) takes goodCheck; the 06 and 0A replies are always
                // well formed.
                if (cmd == 0x03) s.getOutputStream().write(DyBleReaderTest.frame(0x04, DyBleReaderTest.data(10), goodCheck));
                else if (cmd == 0x05) s.getOutputStream().write(frame(0x06, DyBleReaderTest.data(10)));
                else if (cmd == 0x07) System.arraycopy(payload, 0, card, 14, 256);
                else if (cmd == 0x08) System.arraycopy(payload, 0, card, 270, 1024);
                else if (cmd == 0x09) s.getOutputStream().write(frame(0x0A, card));
            }
        });
    }

    Activity choose;
    // Passed to the shadow manager as the device's permission; aRefusedOrMissingReaderIsSaid
    // clears it before plugging.
    boolean allowed = true;

    Activity plugged(Activity read, boolean card) throws Exception {
        // Drops packets left by an earlier test and turns on 62-byte packet delivery.
        UsbReaderShadows.PACKETS.clear();
        UsbReaderShadows.packets = true;
        UsbReaderShadows.reader = out -> reader(out, card);
        // Interface class 3 has two bulk endpoints (type 2) of 64 bytes: 0x81 in and 0x01 out.
        UsbInterface intf = new UsbInterface(0, 0, "reader", 3, 0, 0);
        intf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x01, 2, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "reader", 0, 50);
        config.setInterfaces(new Parcelable[]{intf});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1155, 16706, 0, 0, 0, "DY", "DY reader", "1.0",
                new UsbConfiguration[]{config}, "0001", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        ShadowUsbManager usb = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE));
        usb.addOrUpdateUsbDevice(device, allowed);

        if (read == null) atMain();
        // As in the BLE test, either the chooser alone or the chooser reached from the card
        // screen.
        choose = (read == null ? launch(ChooseTypeActivity.class.getName(), new Intent()) : picked(read, R.string.readers_dy)).get();
        click(choose, R.id.j8);
        // follow() fails the test unless the click opened UsbtoothLeActivity.
        Activity reader = follow(choose, UsbtoothLeActivity.class.getName()).get();
        // The press that starts permission handling and the read.
        click(reader, R.id.ny);
        return reader;
    }

    @Test
    public void cardIsReadThroughTheServerWithItsPhoto() throws Exception {
        ReaderPaths.knowPhoto(Base64.encodeToString(ReaderCard.PHOTO, Base64.NO_WRAP), Base64.encodeToString(ReaderCard.image(), Base64.NO_WRAP));
        try (ServerSocket server = server(true)) {
            Activity read = cardScreen();
            Activity reader = plugged(read, true);
            waitFor(reader::isFinishing);
            // The recorded result is fed to the chooser by hand, as the BLE test does.
            ShadowActivity.IntentForResult asked = Shadows.shadowOf(choose).getNextStartedActivityForResult();
            Shadows.shadowOf(choose).receiveResult(asked.intent, Shadows.shadowOf(reader).getResultCode(), Shadows.shadowOf(reader).getResultIntent());
            handedBack(read, choose);
        }
    }

    @Test
    public void noCardOnTheReaderIsSaid() throws Exception {
        try (ServerSocket server = server(true)) {
            Activity reader = plugged(null, false);
            // Waits for the start of the message, then asserts the whole of it.
            waitFor(() -> text(reader, R.id.nx).contains("没有检测到身份证"));
            assertTrue(text(reader, R.id.nx).contains("没有检测到身份证，请将身份证置于终端上再试！"));
        }
    }

    @Test
    public void aRefusedOrMissingReaderIsSaid() throws Exception {
        // Refused permission, then no device at all, must each give their own message.
        allowed = false;
        Activity reader = plugged(null, true);
        waitFor(() -> text(reader, R.id.nx).contains("存在异常"));
        assertTrue(text(reader, R.id.nx).contains("存在异常，未知失败原因。"));
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // Removes the only device registered, so the next press finds none.
        Shadow.<ShadowUsbManager>extract(manager).removeUsbDevice(manager.getDeviceList().values().iterator().next());
        click(reader, R.id.ny); // no reader now
        waitFor(() -> text(reader, R.id.nx).contains("没有发现设备"));
        assertTrue(text(reader, R.id.nx).contains("没有发现设备，请确认设备是否开启"));
        // After the failure the read button must take presses again.
        assertTrue("the read button is on again", reader.findViewById(R.id.ny).isClickable());
    }

    @Test
    public void aBadCheckByteOrNoServerAnsweringIsSaid() throws Exception {
        Activity reader;
        try (ServerSocket server = server(false)) {
            reader = plugged(null, true);
            waitFor(() -> text(reader, R.id.nx).contains("连接网络失败！"));
        }
        // The server is closed by now, so nothing answers the relayed frames.
        click(reader, R.id.ny); // the server gone
        for (int i = 0; i < 3; i++) waitFor(() -> text(reader, R.id.nx).contains("连接网络失败！"));
        // The message includes the status text, so a failure shows what was on screen; the screen
        // must not finish.
        assertTrue(text(reader, R.id.nx), text(reader, R.id.nx).contains("连接网络失败！") && !reader.isFinishing());
    }
}
