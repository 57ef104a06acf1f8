package com.syrirex.yishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalnovia.app.R;
import com.guoguang.jni.JniCall;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderTest;
import com.syrirex.device.ReaderRig;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Yishu reader's decoding-server addresses set from its screen, and a card read
 * through the Bluetooth reader, relayed to the decoding server on this machine and fetched back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenravo.dycardidauth.bluetooth") // the link's ReadCard: its System.loadLibrary a no-op here
public class YishuReaderTest extends ReaderTest {
    static final byte[] OK = {(byte) 0x90, 0}, NO_CARD = {0x6A, (byte) 0x82};
    static final byte FIND = 0x05, READ = 0x30; // the server's commands to the reader

    @Before
    public void noReaderYet() {
        interfaceActivity.bluetoothService = null; // the static link outlives a test
    }

    /** The card as the reader holds it: the 256-byte text block and the encoded photo (1024). */
    static byte[] cardData() {
        byte[] d = Arrays.copyOf(ReaderCard.text(), 256 + 1024);
        System.arraycopy(ReaderCard.PHOTO, 0, d, 256, 1024);
        return d;
    }

    static byte[] frame(int type, byte[] payload) {
        byte[] f = new byte[65];
        f[0] = (byte) type;
        System.arraycopy(payload, 0, f, 1, payload.length);
        return f;
    }

    /**
     * The decoding server: on a relay connection it drives the reader (0x00 frames), then names the
     * decoded card (0x01) or fails (0x02); a request (1 text / 2 photo, then the name) answers the
     * named card's part and closes.
     */
    static ServerSocket server() throws Exception {
        Map<String, byte[][]> decoded = new ConcurrentHashMap<>();
        return ReaderRig.server("app.yishu.port", s -> serve(s, decoded));
    }

    static void serve(Socket c, Map<String, byte[][]> decoded) throws Exception {
        DataInputStream in = new DataInputStream(c.getInputStream());
        OutputStream out = c.getOutputStream();
        byte[] ask = new byte[65];
        c.setSoTimeout(500); // a request comes at once; a relay waits for the server
        try {
            in.readFully(ask);
            out.write(decoded.get(new String(ask, 1, 64, "UTF-8").trim())[ask[0] - 1]);
            return;
        } catch (SocketTimeoutException relay) {
            c.setSoTimeout(5000);
        }
        out.write(frame(0, new byte[]{FIND}));
        byte[] status = new byte[2];
        in.readFully(status);
        if (!Arrays.equals(OK, status)) {
            out.write(frame(2, new byte[0]));
            return;
        }
        out.write(frame(0, new byte[]{READ}));
        byte[] card = new byte[256 + 1024 + 2];
        in.readFully(card);
        String name = "card" + decoded.size() + ".txt";
        byte[] bmp = new byte[38862]; // the photo decoded: the decoder stand-in's plain BMP
        JniCall.hxgc_Wlt2Bmp(Arrays.copyOfRange(card, 256, 1280), bmp, 0);
        decoded.put(name, new byte[][]{Arrays.copyOf(card, 256), bmp});
        out.write(frame(1, name.getBytes("UTF-8")));
        while (in.read() >= 0) {
            // until the phone closes the relay
        }
    }

    /** The reader at the other end of the SPP link: answers the server's 64-byte commands. */
    static void reader(boolean cardOnReader) throws Exception {
        BluetoothSocket socket = null;
        for (int i = 0; i < 300 && socket == null; i++) {
            socket = ReflectionHelpers.getField(interfaceActivity.bluetoothService, "socket");
            Thread.sleep(10);
        }
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        Thread t = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(shadow.getOutputStreamSink());
                OutputStream out = shadow.getInputStreamFeeder();
                byte[] command = new byte[64];
                for (int idle = 0; idle < 5000; idle++) {
                    if (in.available() < 64) { // the phone's writes come unflushed: look for them
                        Thread.sleep(2);
                        continue;
                    }
                    idle = 0;
                    in.readFully(command);
                    if (command[0] == FIND) out.write(cardOnReader ? OK : NO_CARD);
                    else if (command[0] == READ) {
                        byte[] answer = Arrays.copyOf(cardData(), 1282);
                        System.arraycopy(OK, 0, answer, 1280, 2);
                        for (int at = 0; at < answer.length; at += 128) { // in packets, as over the air
                            out.write(answer, at, Math.min(128, answer.length - at));
                            out.flush(); // wakes the phone's read
                            Thread.sleep(2);
                        }
                    }
                    out.flush();
                }
            } catch (Exception ignored) {
                // the phone closed the link
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** The reader screen as the picker opens it, server address B set, the paired reader chosen. */
    Activity readerChosen(Activity read, boolean cardOnReader) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:77");
        shadowOf(device).setName("YS-BT");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        Activity yishu = (read == null ? launch(interfaceActivity.class.getName(), new Intent()) : picked(read, R.string.readers_yishu)).get();
        clickText(yishu, "服务器设置");
        Activity settings = follow(yishu, SetServerIPActivity.class.getName()).get();
        type(settings, R.id.avx, "127.0.0.1"); // server address B
        click(settings, R.id.avz);
        clickText(yishu, "选择设备");
        Intent asked = nextStarted(yishu);
        Activity list = follow(yishu, DeviceListActivity.class.getName()).get();
        ReaderRig.list(list.getWindow().getDecorView()).performItemClick(null, 0, 0);
        shadowOf(yishu).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        reader(cardOnReader);
        return yishu;
    }

    @Test
    public void cardOnTheReaderIsDecodedByTheServerAndReturned() throws Exception {
        try (ServerSocket server = server()) {
            Activity read = cardScreen();
            Activity yishu = readerChosen(read, true);
            clickText(yishu, "读卡");
            waitFor(yishu::isFinishing);
            handedBack(read, yishu);
        }
    }

    @Test
    public void noCardOnTheReaderFails() throws Exception {
        try (ServerSocket server = server()) {
            Activity yishu = readerChosen(null, false);
            clickText(yishu, "读卡");
            waitFor(() -> find(yishu.getWindow().getDecorView(), "读卡失败，请重试") != null);
            assertNotNull(find(yishu.getWindow().getDecorView(), "读卡失败，请重试"));
            assertFalse(yishu.isFinishing());
        }
    }

    @Test
    public void noServerAnsweringIsSaid() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("app.yishu.port", String.valueOf(closed.getLocalPort()));
        closed.close();
        Activity yishu = readerChosen(null, true);
        clickText(yishu, "读卡");
        waitFor(() -> find(yishu.getWindow().getDecorView(), "无法连接服务器，请检查服务器设置") != null);
        assertNotNull(find(yishu.getWindow().getDecorView(), "无法连接服务器，请检查服务器设置"));
    }

    @Test
    public void serverAddressesAreKeptAndAReadNeedsAReader() throws Exception {
        Activity yishu = launch(interfaceActivity.class.getName(), new Intent()).get();
        clickText(yishu, "读卡");
        assertNotNull(find(yishu.getWindow().getDecorView(), "请先选择读卡设备"));

        clickText(yishu, "服务器设置");
        Activity settings = follow(yishu, SetServerIPActivity.class.getName()).get();
        type(settings, R.id.avx, "127.0.0.2");
        settings.findViewById(R.id.avy).onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("127.0.0.3", 1); // typed on the keyboard
        click(settings, R.id.avz);
        SharedPreferences kept = yishu.getSharedPreferences("yishu", Context.MODE_PRIVATE);
        assertEquals("127.0.0.2", kept.getString("ip2", null));
        assertEquals("127.0.0.3", kept.getString("ip3", null));

        Activity again = launch(SetServerIPActivity.class.getName(), new Intent()).get();
        assertEquals("127.0.0.3", text(again, R.id.avy));
    }
}
