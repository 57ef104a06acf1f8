/*
 * Runs the Bluetooth SPP reader path against a scripted reader on the shadow socket. pickAndRead()
 * clears the reader singleton's link and pairs one device. It picks that device from
 * DeviceListActivity, hands the result back to MainActivity, and then starts readerAnswers().
 * readerAnswers() waits for the socket the app opens and replies to each request by its command
 * byte. A decoding server is opened before each test and closed after it.
 */
package com.syrirex.evdezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.ListView;

import com.guoguang.jni.JniCall;
import com.jalnovia.app.R;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderTest;
import com.syrirex.device.ReaderRig;

import device.ht30x.HT303Reader;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

/** The HT30x reader over Bluetooth SPP, picked from the paired devices and read. */
@RunWith(RobolectricTestRunner.class)
public class Ht30xReaderTest extends ReaderTest {
    /**
     * The per-test decoding server, so each test starts with a fresh listener.
     */
    private ServerSocket decoder;

    /** The photo decoding server on this machine (port app.ht30x.port): the decoder stand-in's plain image of the photo sent. */
    static ServerSocket decoder() throws IOException {
        // Reads until the client shuts its side, so the app must close its output before it can
        // get the image back.
        return ReaderRig.server("app.ht30x.port", s -> {
            ByteArrayOutputStream photo = new ByteArrayOutputStream();
            InputStream in = s.getInputStream();
            for (int b; (b = in.read()) >= 0; ) photo.write(b);
            byte[] bmp = new byte[38862];
            // Writes the 38862-byte buffer only when the conversion returns 1; otherwise nothing
            // is sent back.
            if (JniCall.hxgc_Wlt2Bmp(photo.toByteArray(), bmp, 0) == 1) s.getOutputStream().write(bmp);
        });
    }

    @Before
    public void startDecoder() throws IOException {
        decoder = decoder();
    }

    @After
    public void stopDecoder() throws IOException {
        decoder.close();
    }

    /** The full read's answer: 7F 10, length byte, card text (256 bytes), encoded photo (1024), the rest of the reader's block. */
    static byte[] cardFrame() {
        // 2629 bytes: 7F and 10, the length byte at index 2 left zero, text at 3 to 258, photo at
        // 259 to 1282, then zeros.
        byte[] f = new byte[2629];
        f[0] = 0x7F;
        f[1] = 0x10;
        System.arraycopy(ReaderCard.text(), 0, f, 3, 256);
        System.arraycopy(ReaderCard.PHOTO, 0, f, 3 + 256, 1024);
        return f;
    }

    /** The reader at the other end of the SPP link: device info (53), then the card or nothing. */
    static void readerAnswers(boolean cardOnReader) throws Exception {
        BluetoothSocket socket = null;
        // Polls up to 300 times at 10 ms for the private mReader field and its socket, both read
        // by reflection, because the app opens them on its own threads.
        for (int i = 0; i < 300 && socket == null; i++) {
            Object reader = ReflectionHelpers.getField(HT303Reader.getIstance(null, null), "mReader");
            socket = reader == null ? null : ReflectionHelpers.getField(reader, "socket");
            Thread.sleep(10);
        }
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        // The card block comes as fast as over the air: the writer of the socket's 1 KB pipe is
        // woken as soon as the phone has taken bytes, not after the pipe's one-second wait.
        Object pipe = ReflectionHelpers.getField(shadow, "inputStream");
        // Notifies every 5 ms until interrupted, for the reason given above.
        Thread nudge = new Thread(() -> {
            while (true) {
                synchronized (pipe) {
                    pipe.notifyAll();
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        nudge.setDaemon(true);
        nudge.start();
        Thread t = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(shadow.getOutputStreamSink());
                OutputStream out = shadow.getInputStreamFeeder();
                while (true) {
                    // Each request is read as a three-byte header whose third byte is the payload
                    // length; the payload is skipped unread.
                    byte[] head = new byte[3];
                    in.readFully(head);
                    in.skipBytes(head[2] & 0xff);
                    // 53 gets a fixed nine-byte answer, 10 gets the card frame when a card is
                    // present, and any other request gets a four-byte frame echoing its command
                    // with 80.
                    if (head[1] == 0x53) out.write(new byte[]{0x7F, 0x53, 6, 90, 'H', 'T', '3', '0', '3'});
                    else if (head[1] == 0x10 && cardOnReader) out.write(cardFrame());
                    else out.write(new byte[]{0x7F, head[1], 1, (byte) 0x80});
                    // Flushes each reply so the feeder hands it to the phone at once.
                    out.flush();
                }
            } catch (Exception ignored) {
                // the phone closed the link
            }
        });
        t.setDaemon(true);
        t.start();
    }

    Activity pickAndRead(Activity read, boolean cardOnReader) throws Exception {
        ReflectionHelpers.setField(HT303Reader.getIstance(null, null), "mReader", null); // the singleton outlives a test
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:88");
        shadowOf(device).setName("HT-303");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // MainActivity is launched directly or reached from the card screen.
        Activity main = (read == null ? launch(MainActivity.class.getName(), new Intent()) : picked(read, R.string.readers_ht30x)).get();
        clickText(main, "选择设备");
        // Taken before follow(), so the request Intent is at hand for receiveResult below.
        Intent asked = nextStarted(main);
        Activity list = follow(main, DeviceListActivity.class.getName()).get();
        ListView devices = ReaderRig.list(list.getWindow().getDecorView());
        // Position 0 is the only bonded device.
        devices.performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Started after the result arrives, since it waits for the socket the app's connection
        // creates.
        readerAnswers(cardOnReader);
        return main;
    }

    @Test
    public void cardOnTheSppReaderIsRead() throws Exception {
        Activity read = cardScreen();
        Activity main = pickAndRead(read, true);
        waitFor(main::isFinishing);
        handedBack(read, main);
    }

    @Test
    public void noCardOnTheReaderIsSaid() throws Exception {
        Activity main = pickAndRead(null, false);
        waitFor(() -> find(main.getWindow().getDecorView(), "读卡失败，请重试") != null);
        // A failed read must leave the screen open, with the failure text shown.
        assertFalse(main.isFinishing());
        assertEquals(true, find(main.getWindow().getDecorView(), "读卡失败，请重试") != null);
    }
}
