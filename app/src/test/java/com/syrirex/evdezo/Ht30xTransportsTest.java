/*
 * Drives the main screen through each way it reaches the HT30x reader: a Bluetooth LE device
 * picked from a scan, an ID card touched to the phone's NFC, a USB-serial adapter on OTG, and a
 * serial device file. Every transport answers frames with the same function from reader(), so each
 * test differs only in how the answers travel back. Each read test waits for the screen to finish
 * and checks the returned card and photo, and each failure test checks which message stays on
 * screen. A decoder socket is opened before each test, and forgetReader closes it and resets the
 * shared reader state afterwards.
 */
package com.syrirex.evdezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Parcelable;

import com.jalnovia.app.start.StartTestBase;
import com.jalnovia.cm10085.NfcCardShadows;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderRig;

import device.ht30x.HT303Reader;
import evdezo.cc.htserialport.SerialPort;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;

/** The HT30x reader over BLE (a Bluetooth LE device picked), NFC, OTG (USB) and the serial port. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Ch34xShadow.class, NfcCardShadows.Link.class, NfcCardShadows.Card.class})
public class Ht30xTransportsTest extends StartTestBase {
    // GATT service that bleRead builds on the simulated link with characteristics ff01 and ff02;
    // the returned characteristic carries the reader's notifications.
    static final UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");

    // Holds the serial device file made by serialRead; a fresh folder is created for each test.
    @Rule
    public TemporaryFolder dev = new TemporaryFolder();
    // Set only by bleRead; forgetReader interrupts it so the polling loop ends at its next sleep.
    private Thread bleReader;
    // Opened from Ht30xReaderTest before each test and closed in forgetReader.
    private ServerSocket decoder;

    @Before
    public void startDecoder() throws IOException {
        decoder = Ht30xReaderTest.decoder();
    }

    /** The reader's answer to a frame: device info (53), the card or "no card" (10), else a status. */
    static Function<byte[], byte[]> reader(boolean cardOnReader) {
        // Byte 1 of a frame is the command. For info, byte 2 counts the 6 bytes after it (90 and
        // the five model characters), and the status frame 7F cmd 1 80 counts its 1 byte. Command
        // 0x10 gets the card only when one is on the reader.
        return cmd -> cmd[1] == 0x53 ? new byte[]{0x7F, 0x53, 6, 90, 'H', 'T', '3', '0', '3'}
                : cmd[1] == 0x10 && cardOnReader ? Ht30xReaderTest.cardFrame() : new byte[]{0x7F, cmd[1], 1, (byte) 0x80};
    }

    @After
    public void forgetReader() throws IOException {
        decoder.close();
        HT303Reader.getIstance(null, null).UnRegisteReader(); // the singleton outlives a test
        // The answering thread is a daemon and only exists for BLE tests, so it is null otherwise.
        if (bleReader != null) bleReader.interrupt();
        // Clears serial ports attached by serialRead so the next test starts with no reader on any
        // path.
        SerialPort.detachAll();
    }

    // The read-failure text is checked first, then the connect-failure text; null means neither is
    // displayed yet.
    static String shown(Activity main) {
        return find(main.getWindow().getDecorView(), "读卡失败，请重试") != null ? "读卡失败，请重试"
                : find(main.getWindow().getDecorView(), "连接读卡设备失败") != null ? "连接读卡设备失败" : null;
    }

    // Waits for either message, then checks that the screen stayed open and showed the expected
    // one.
    static void refused(Activity main, String said) throws InterruptedException {
        waitFor(() -> shown(main) != null);
        assertFalse(main.isFinishing());
        assertEquals(said, shown(main));
    }

    /** A Bluetooth LE reader found by the scan and picked: its GATT link (service FF00) answers each frame in 20-byte notifications. */
    Activity bleRead(boolean cardOnReader) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Named and typed as an LE device so the device list accepts it from the scan broadcast.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:99");
        shadowOf(device).setName("HT-303B");
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        Activity main = launch(MainActivity.class.getName(), new Intent()).get();
        clickText(main, "选择设备");
        // The intent that main started for the device list; its result is later delivered back
        // under this request.
        Intent asked = nextStarted(main);
        Activity list = follow(main, DeviceListActivity.class.getName()).get();
        clickText(list, "扫描设备");
        // Stands in for the scan finding the device; idle() lets the list add it before the first
        // item is clicked.
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
        ReaderRig.list(list.getWindow().getDecorView()).performItemClick(null, 0, 0);
        // Hands the list's chosen device back to main, which then opens the GATT link.
        shadowOf(main).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic out = ReaderRig.gattService(gatt, SERVICE,
                "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb");
        ShadowBluetoothGatt link = shadowOf(gatt);
        link.allowCharacteristicNotification(out);
        // Waits until the HT303Reader singleton holds its link, so the connection change below
        // reaches a reader that is ready for it.
        waitFor(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(HT303Reader.getIstance(null, null), "mReader"), "gatt") != null);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        bleReader = new Thread(() -> {
            byte[] last = null;
            try {
                while (true) {
                    byte[] cmd = link.getLatestWrittenBytes();
                    // The same array is not answered twice, and writes shorter than 3 bytes are
                    // skipped, which also keeps cmd[1] in range for reader().
                    if (cmd == null || cmd == last || cmd.length < 3) { // not a frame (the notification switch)
                        Thread.sleep(5);
                        continue;
                    }
                    last = cmd;
                    byte[] reply = reader(cardOnReader).apply(cmd);
                    // Replies go out in 20-byte notifications: the 9-byte info reply is a single
                    // one, while a 45-byte reply would go as 20, 20 and 5.
                    for (int i = 0; i < reply.length; i += 20) {
                        out.setValue(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
                        link.getGattCallback().onCharacteristicChanged(gatt, out);
                    }
                }
            } catch (InterruptedException e) {
                // the test is over
            }
        });
        // A daemon, so a loop left running cannot keep the test process alive.
        bleReader.setDaemon(true);
        bleReader.start();
        return main;
    }

    @Test
    public void cardOnTheBleReaderIsRead() throws Exception {
        Activity main = bleRead(true);
        waitFor(main::isFinishing);
        ReaderCard.assertRead(main);
        ReaderCard.assertPhoto(main);
        // The birth date comes back in its written form, unconverted.
        assertEquals("1988年03月17日", shadowOf(main).getResultIntent().getStringExtra("idborn"));
    }

    @Test
    public void noCardOnTheBleReaderIsSaid() throws Exception {
        // With no card, command 0x10 gets the status frame, which the screen reports as a failed
        // read.
        refused(bleRead(false), "读卡失败，请重试");
    }

    /** The ID card touched to the phone while the reader screen is shown, answering each frame over NfcB (a status byte after it). */
    ActivityController<? extends Activity> touched(int tech, Function<byte[], byte[]> card) {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // Arrays.copyOf pads with zero, so each reply gains a trailing 0 byte; the 4-byte status
        // frame goes out as 5 bytes.
        NfcCardShadows.card = cmd -> {
            byte[] reply = card.apply(cmd);
            return Arrays.copyOf(reply, reply.length + 1);
        };
        ActivityController<? extends Activity> main = launch(MainActivity.class.getName(), new Intent());
        // Checks that main has NFC foreground dispatch enabled before the tag is delivered.
        assertEquals(main.get(), ((ShadowNfcAdapter) Shadow.extract(NfcAdapter.getDefaultAdapter(main.get()))).getEnabledActivity());
        // A mock tag offering only the given technology, so passing NFC_A exercises the refusal
        // path.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{tech}, new Bundle[]{new Bundle()}, 0L);
        main.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        return main;
    }

    @Test
    public void cardTouchedToThePhoneIsRead() throws Exception {
        Activity main = touched(TagTechnology.NFC_B, reader(true)).get();
        waitFor(main::isFinishing);
        ReaderCard.assertRead(main);
        ReaderCard.assertPhoto(main);
    }

    @Test
    public void cardThatIsNotNfcBIsRefused() throws Exception {
        // An NFC-A tag is refused as a connection failure, before any frame is sent.
        refused(touched(TagTechnology.NFC_A, reader(true)).get(), "连接读卡设备失败");
    }

    /** A CH34x USB-serial reader (WCH, 1a86:7523) on the OTG port, the phone a USB host. */
    Activity otgRead(boolean usbHost, boolean plugged) {
        // Without the USB host feature, the screen reports a connection failure even with the
        // device plugged.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, usbHost);
        Ch34xShadow.reader = reader(true);
        if (plugged) {
            UsbInterface intf = new UsbInterface(0, 0, "CH340", 0xff, 1, 2);
            // Per the USB standard, 0x82 is bulk IN, 0x02 bulk OUT and 0x81 interrupt IN; type 2
            // is bulk and 3 is interrupt.
            intf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x82, 2, 32, 0), new UsbEndpoint(0x02, 2, 32, 0), new UsbEndpoint(0x81, 3, 8, 1)});
            UsbConfiguration config = new UsbConfiguration(1, "CH340", 0, 49);
            config.setInterfaces(new Parcelable[]{intf});
            UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/003", 0x1a86, 0x7523, 0xff, 0, 0, null, "USB Serial", "2.54",
                    new UsbConfiguration[]{config}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                        @Override
                        public String getSerial(String packageName) {
                            return "";
                        }
                    });
            ((ShadowUsbManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE))).addOrUpdateUsbDevice(device, true);
        }
        Activity main = launch(MainActivity.class.getName(), new Intent()).get();
        clickText(main, "OTG读卡");
        return main;
    }

    @Test
    public void cardOnTheOtgReaderIsRead() throws Exception {
        Activity main = otgRead(true, true);
        waitFor(main::isFinishing);
        ReaderCard.assertRead(main);
        ReaderCard.assertPhoto(main);
    }

    @Test
    public void noUsbReaderOrNoUsbHostIsSaid() throws Exception {
        // Two cases: a USB host with nothing plugged, then a plugged adapter on a phone without
        // host support.
        refused(otgRead(true, false), "连接读卡设备失败");
        refused(otgRead(false, true), "连接读卡设备失败");
    }

    /** The reader built into the phone on a serial device file (ttyS3). */
    Activity serialRead(boolean cardOnReader) throws Exception {
        File port = dev.newFile("ttyS3");
        // Frames written to this path are answered by the same reader() function as the other
        // transports.
        SerialPort.attach(port.getPath(), reader(cardOnReader));
        Activity main = launch(MainActivity.class.getName(), new Intent()).get();
        clickText(main, "串口读卡");
        return main;
    }

    @Test
    public void cardOnTheSerialReaderIsRead() throws Exception {
        Activity main = serialRead(true);
        waitFor(main::isFinishing);
        ReaderCard.assertRead(main);
        ReaderCard.assertPhoto(main);
    }

    @Test
    public void noCardOnTheSerialReaderOrNoReaderIsSaid() throws Exception {
        refused(serialRead(false), "读卡失败，请重试");
        // Removes the port, so the fresh launch below finds no reader at that path.
        SerialPort.detachAll();
        Activity main = launch(MainActivity.class.getName(), new Intent()).get();
        clickText(main, "串口读卡");
        refused(main, "连接读卡设备失败");
    }
}
