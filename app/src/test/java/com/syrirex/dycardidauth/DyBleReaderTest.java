/*
 * Runs the BLE reader screen end to end under Robolectric against a scripted reader and a local
 * framed TCP server. connected() opens the chooser and feeds a scan result. It then registers a
 * GATT service and starts reader() before simulating the connection. reader() polls the app's
 * latest GATT write and answers it through answer(), which keeps the selected card file in the
 * shared static field file between commands. server() answers by command byte and rebuilds the
 * card from the 07 and 08 frames into its 0A reply. The tests vary card presence, check byte,
 * split delivery, the shared read flag and receiver permission.
 */
package com.syrirex.dycardidauth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.util.Base64;

import backend.paths.ReaderPaths;

import com.jalnovia.app.R;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderRig;
import com.syrirex.device.ReaderTest;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;

/**
 * The DY BLE reader ("DY-H816") chosen on the DY screen, found, connected and read,
 * the card decoded by the DY server on this machine and its photo by the decoding server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenravo.dycardidauth.bluetoothle") // ReadCard's System.loadLibrary: a no-op here
public class DyBleReaderTest extends ReaderTest {
    /**
     * Closes every successful answer; its last two bytes match the 0D 0A that ends each command.
     */
    static final byte[] OK = {(byte) 0x90, 0, 0, 0x0D, 0x0A};
    /**
     * Returned for a 05 command when the test says no card lies on the reader.
     */
    static final byte[] NO_CARD = {0x4E, 0x43, 0x0D, 0x0A};

    /**
     * Concatenation: for example, join(data(8), OK) is 13 bytes, the eight filler bytes followed
     * by the five of OK.
     */
    static byte[] join(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * Filler payload of n bytes, all 0x22; nothing in this file reads its contents back.
     */
    static byte[] data(int n) {
        byte[] d = new byte[n];
        Arrays.fill(d, (byte) 0x22);
        return d;
    }

    /**
     * Static so the selection made by one command still holds for the read commands after it;
     * volatile as it is written from the reader thread.
     */
    static volatile int file; // the card file selected

    /** The reader's answer to one command (commands end 0D 0A); the card's text in its file 12, its photo in 13. */
    static byte[] answer(byte[] c, boolean card) {
        // The first two command bytes as unsigned values, so a byte such as 0xA4 compares equal to
        // the int literal.
        int a = c[0] & 0xff, b = c[1] & 0xff;
        // A 00 A4 command selects the file named by its byte 6, and later reads use that
        // selection.
        if (a == 0x00 && b == 0xA4) file = c[6];
        // Only files 0x12 (card text) and 0x13 (encoded photo) hold data; any other selection
        // gives null.
        byte[] held = file == 0x12 ? ReaderCard.text() : file == 0x13 ? ReaderCard.PHOTO : null;
        // Big-endian read offset from bytes 2 and 3: for example, 01 00 gives 256.
        int at = (c[2] & 0xff) << 8 | (c[3] & 0xff);
        // Returns c[4] bytes from offset at, then OK. copyOfRange pads with zeros past the end, so
        // with a 256-byte text, at 0xF0 and a length of 0x20 give 16 text bytes and 16 zeros.
        if (a == 0x80 && b == 0xB0 && held != null) return join(Arrays.copyOfRange(held, at, at + (c[4] & 0xff)), OK);
        // 53 43 gets 16 filler bytes and only the 0D 0A ending, without the 90 00 00 of OK.
        if (a == 0x53 && b == 0x43) return join(data(16), new byte[]{0x0D, 0x0A});
        // The only place the card flag shows: a 05 command gets OK with a card and NO_CARD without
        // one.
        if (a == 0x05) return card ? OK : NO_CARD;
        if (a == 0x00 && (b == 0x36 || b == 0x84 || b == 0x88)) return join(data(8), OK);
        // A read while no held file is selected still succeeds, with filler of the requested
        // length.
        if (a == 0x80 && b == 0xB0) return join(data(c[4] & 0xff), OK);
        // Any command not matched above gets a bare OK.
        return OK;
    }

    /**
     * The reader at the other end of the GATT link, answering in 20-byte notifications of FFF6 (the
     * reader's own copy of the characteristic, so that its answers are not taken for the phone's writes).
     */
    static void reader(BluetoothGatt gatt, boolean card) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        // Notify-only and separate from the characteristic the app writes, although it shares the
        // same UUID.
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.fromString(BluetoothLeActivity.char6Uuid),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // Runs until interrupted, polling the shadow for each new write.
        Thread t = new Thread(() -> {
            byte[] last = null;
            try {
                while (true) {
                    // Returns the last written array, so the same command shows up on every poll
                    // until the app writes again.
                    byte[] cmd = shadow.getLatestWrittenBytes();
                    // The check uses reference identity, so a command is answered once per write.
                    // Writes shorter than four bytes are skipped, because answer() reads bytes 0
                    // to 3 of every command.
                    if (cmd == null || cmd == last || cmd.length < 4) {
                        Thread.sleep(1);
                        continue;
                    }
                    last = cmd;
                    byte[] reply = answer(cmd, card);
                    // Splits the reply into 20-byte notifications in order: for example, a
                    // 256-byte text read plus OK is 261 bytes, which go out as 13 full chunks and
                    // a final one-byte chunk.
                    for (int i = 0; i < reply.length; i += 20) {
                        ch.setValue(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
                        // Calls the app's GATT callback directly on this thread, reusing ch for
                        // each chunk.
                        shadow.getGattCallback().onCharacteristicChanged(gatt, ch);
                    }
                }
            } catch (InterruptedException e) {
                // the test is over
            }
        });
        // A daemon thread, so the endless loop does not keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Frame layout is 7F, command, 16-bit big-endian payload length, payload, then the XOR of all
     * earlier bytes. For example, an empty 04 frame is 7F 04 00 00 7B, and with goodCheck false
     * its last byte becomes ~7B = 84.
     */
    static byte[] frame(int cmd, byte[] payload, boolean goodCheck) {
        byte[] f = new byte[payload.length + 5];
        f[0] = 0x7F;
        f[1] = (byte) cmd;
        f[2] = (byte) (payload.length >> 8);
        f[3] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 4, payload.length);
        byte x = 0;
        for (int i = 0; i < f.length - 1; i++) x ^= f[i];
        f[f.length - 1] = goodCheck ? x : (byte) ~x;
        return f;
    }

    /** A link that hands each frame over in two TCP segments, its first two bytes alone. */
    static class Split extends java.io.FilterOutputStream {
        /**
         * Wraps the socket stream so the server's replies arrive in two parts.
         */
        Split(OutputStream out) {
            super(out);
        }

        /**
         * Only write(byte[]) is overridden, which is the call the server makes. It needs at least
         * two bytes, and every frame has five or more.
         */
        @Override
        public void write(byte[] b) throws java.io.IOException {
            out.write(b, 0, 2);
            // Flushes the first two bytes alone, then waits 50 ms, so the app's first read sees
            // only part of the header.
            out.flush();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt during the pause ends the write as an I/O error, which stops this
                // connection's loop.
                throw new java.io.InterruptedIOException();
            }
            out.write(b, 2, b.length - 2);
        }
    }

    /**
     * The server with whole, unsplit replies.
     */
    static ServerSocket server(boolean goodCheck) throws Exception {
        return server(goodCheck, false);
    }

    /** The DY server: authentication (03 → 04, 05 → 06) and the card relayed to it (07 text, 08 photo; 09 → 0A). */
    static ServerSocket server(boolean goodCheck, boolean split) throws Exception {
        // The handler handed to ReaderRig.server under the port key app.dy.port. It loops until
        // the stream fails, for example when the connection closes.
        return ReaderRig.server("app.dy.port", s -> {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = split ? new Split(s.getOutputStream()) : s.getOutputStream();
            // The card reply has 14 leading bytes left zero, the text at offset 14 (256 bytes) and
            // the photo at offset 270 (1024 bytes).
            byte[] card = new byte[14 + 256 + 1024];
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                // Payload length comes from header bytes 2 and 3, plus one for the check byte.
                // That byte is read here but never checked.
                byte[] payload = new byte[((head[2] & 0xff) << 8 | (head[3] & 0xff)) + 1];
                in.readFully(payload);
                // Keeps the second 256 bytes of the 07 payload as the text, and the first 1024
                // bytes of the 08 payload as the photo.
                if (head[1] == 0x07) System.arraycopy(payload, 256, card, 14, 256);
                if (head[1] == 0x08) System.arraycopy(payload, 0, card, 270, 1024);
                // Only 03, 05 and 09 get a reply; goodCheck applies to all three, and 07 and 08
                // are absorbed silently.
                if (head[1] == 0x03) out.write(frame(0x04, data(10), goodCheck));
                else if (head[1] == 0x05) out.write(frame(0x06, data(10), goodCheck));
                else if (head[1] == 0x09) out.write(frame(0x0A, card, goodCheck));
            }
        });
    }

    /**
     * The chooser, kept so that a test can feed the reader screen's result back into it.
     */
    Activity choose;

    BluetoothLeActivity connected(Activity read, boolean card) throws InterruptedException {
        return connected(read, card, 0);
    }

    /**
     * Sets the shared read flag before the reader screen exists; aLaterReaderScreenStillReads
     * passes 1.
     */
    BluetoothLeActivity connected(Activity read, boolean card, int clientReadFlag) throws InterruptedException {
        BleSharedState.clientReadFlag = clientReadFlag;
        if (read == null) atMain(); // the reader screens are the app's own: opened after the login
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Either launches the chooser directly or reaches it from the card screen by picking this
        // reader type.
        choose = (read == null ? launch(ChooseTypeActivity.class.getName(), new Intent()) : picked(read, R.string.readers_dy)).get();
        click(choose, R.id.j7);
        // follow() fails the test unless the click started BluetoothLeActivity.
        BluetoothLeActivity reader = (BluetoothLeActivity) follow(choose, BluetoothLeActivity.class.getName()).get();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:99");
        shadowOf(device).setName("DY-H816");
        // Hands the named device to the single registered LE scan callback with RSSI -40 and an
        // empty record. idle() then lets the screen act on it, and get(0) below relies on a GATT
        // connection having been opened by then.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -40, new byte[0]);
        idle();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Service fff0 holds the writable, notifying characteristic with the 2902 client
        // configuration descriptor, so the app can find it and enable notifications.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.fromString(BluetoothLeActivity.char6Uuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        ch.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        shadowOf(gatt).addDiscoverableService(service);
        // Started before the connection change, so the thread is already polling when the app
        // sends its first command.
        reader(gatt, card);
        // Reporting the connection starts the app's GATT work; idle() runs whatever that posts to
        // the main looper.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return reader;
    }

    @Test
    public void cardIsDecodedByTheServerWithItsPhoto() throws Exception {
        // Registers the photo's Base64 form (no line wrapping) with its expected image, both given
        // to ReaderPaths.
        ReaderPaths.knowPhoto(Base64.encodeToString(ReaderCard.PHOTO, Base64.NO_WRAP), Base64.encodeToString(ReaderCard.image(), Base64.NO_WRAP));
        try (ServerSocket server = server(true)) {
            Activity read = cardScreen();
            BluetoothLeActivity reader = connected(read, true);
            // Pressing k3 starts the read; the screen finishes once the card has been handed on.
            click(reader, R.id.k3);
            waitFor(reader::isFinishing);
            ShadowActivity.IntentForResult asked = shadowOf(choose).getNextStartedActivityForResult();
            // Robolectric only records the result, so it is delivered to the chooser by hand for
            // handedBack to check.
            shadowOf(choose).receiveResult(asked.intent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
            handedBack(read, choose);
        }
    }

    @Test
    public void serverRepliesSplitAcrossTwoReadsAreJoined() throws Exception {
        try (ServerSocket server = server(true, true)) {
            BluetoothLeActivity reader = connected(null, true);
            click(reader, R.id.k3);
            waitFor(reader::isFinishing);
            // Passes only if the app joins the two-byte first part with the rest of each frame.
            assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
            assertEquals(ReaderCard.NAME, shadowOf(reader).getResultIntent().getStringExtra("idname"));
        }
    }

    /** The read card and its photo reach the screen only from the app itself (the permission only apps signed as it hold). */
    @Test
    public void readerTakesOnlyTheAppsOwnBroadcasts() throws Exception {
        // Needs no server; only the receivers registered by the connected screen are checked.
        connected(null, true);
        int receivers = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Exactly one receiver may listen for this action, and it must require the app
            // package's own not-exported permission.
            if (w.getIntentFilter().hasAction(com.fenravo.dycardidauth.bluetoothle.ClientRead.NoticationTAG)) {
                assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION",
                        w.broadcastPermission);
                receivers++;
            }
        }
        assertEquals(1, receivers);
    }

    @Test
    public void aLaterReaderScreenStillReads() throws Exception {
        try (ServerSocket server = server(true)) {
            // No card on the reader, with the flag left at 1, must still give the ordinary
            // read-failure toast.
            BluetoothLeActivity reader = connected(null, false, 1); // the flag an earlier reader screen left
            ShadowToast.reset();
            click(reader, R.id.k3);
            assertToast("读卡失败，请重试");
        }
    }

    @Test
    public void noCardOrNoReaderFails() throws Exception {
        try (ServerSocket server = server(true)) {
            BluetoothLeActivity reader = connected(null, false);
            ShadowToast.reset();
            click(reader, R.id.k3);
            assertToast("读卡失败，请重试");
            // Drops the GATT link, so the next press must report the disconnection rather than try
            // a read.
            shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:99"))
                    .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            idle();
            click(reader, R.id.k3); // the reader gone
            assertEquals("当前设备已断开，请点击重新连接", toast());
        }
    }

    @Test
    public void serverFrameWithABadCheckByteOrNoServerAnsweringIsRefused() throws Exception {
        BluetoothLeActivity reader;
        try (ServerSocket server = server(false)) {
            reader = connected(null, true);
            ShadowToast.reset();
            click(reader, R.id.k3);
            // Allows up to three waits, since the refusal of a bad check byte can take longer than
            // one.
            for (int i = 0; i < 3 && !"读卡失败，请重试".equals(toast()); i++) waitFor(() -> "读卡失败，请重试".equals(toast()));
            assertEquals("读卡失败，请重试", toast());
        }
        // The try block has closed the server, so this press finds nothing listening on the port.
        ShadowToast.reset(); // the server gone
        click(reader, R.id.k3);
        for (int i = 0; i < 3 && !"读卡失败，请重试".equals(toast()); i++) waitFor(() -> "读卡失败，请重试".equals(toast()));
        assertEquals("读卡失败，请重试", toast());
    }
}
