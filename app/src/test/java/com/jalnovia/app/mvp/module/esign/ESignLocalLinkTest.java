package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evledex.dzfs.R;
import app.framework.base.webview.WebTestBase;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local PC link in WiFi mode: splash → mode → address → the local form screen
 * dials the PC on TCP 22201; the PC here is the test's own peer on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ESignLocalLinkTest extends WebTestBase {

    /**
     * Packs the ints as consecutive 4-byte little-endian words. For example, frame(1000, 12, 200)
     * gives 12 bytes, which is why the reply buffer below is 12 bytes long.
     */
    static byte[] frame(int... ints) {
        ByteBuffer b = ByteBuffer.allocate(ints.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i : ints) {
            b.putInt(i);
        }
        return b.array();
    }

    Activity addressScreen() throws Exception {
        atMain();
        Activity splash = launch("com.evledex.dzfs.ui.activity.SplashActivity", null).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity mode = follow(splash, "com.evledex.dzfs.ui.activity.ModeActivity").get();
        mode.findViewById(R.id.wifiMode).performClick();
        return follow(mode, "com.evledex.dzfs.ui.activity.WifiConfigActivity").get();
    }

    @Test
    public void formScreenJoinsThePcAndAnswersItsCommand() throws Exception {
        // The server is bound before the address is saved so the form screen's dial finds a
        // listener; a backlog of 1 covers the single phone connection.
        try (ServerSocket pc = new ServerSocket(22201, 1, InetAddress.getLoopbackAddress())) {
            Activity address = addressScreen();
            type(address, R.id.edtAddress, "127.0.0.1");
            address.findViewById(R.id.btnSave).performClick();
            Activity form = follow(address, "com.evledex.dzfs.ui.activity.PDFActivity").get();
            try (Socket phone = pc.accept()) {
                waitFor(() -> "已连接到PC".equals(text(form, R.id.tvConnectTip)));
                assertEquals("已连接到PC", text(form, R.id.tvConnectTip));
                phone.getOutputStream().write(frame(1000, 12, 200)); // the PC: a form is coming
                byte[] answer = new byte[12];
                // The timeout makes the read fail instead of hanging when no reply comes.
                phone.setSoTimeout(5000);
                // readFully blocks until all 12 bytes arrive, so it runs on its own thread while
                // the test thread keeps polling.
                java.util.concurrent.Future<?> read = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
                    new DataInputStream(phone.getInputStream()).readFully(answer);
                    return null;
                });
                waitFor(read::isDone); // the app answers from its main thread
                // get rethrows any read failure, such as the socket timeout, wrapped in an
                // ExecutionException.
                read.get();
                // The reply repeats the first two words and carries 201 where the command had 200.
                assertArrayEquals(frame(1000, 12, 201), answer);
                assertToast("准备接收工单");
            }
        }
    }

    @Test
    public void wrongAddressIsRefused() throws Exception {
        Activity address = addressScreen();
        type(address, R.id.edtAddress, "");
        address.findViewById(R.id.btnSave).performClick();
        assertEquals("请填写IP地址", toast());
        // An empty field and a malformed address each give their own toast, and neither leaves the
        // screen.
        type(address, R.id.edtAddress, "300.1.2");
        address.findViewById(R.id.btnSave).performClick();
        assertEquals("请填写正确的IP地址", toast());
        assertEquals(null, nextStarted(address));
    }
}
