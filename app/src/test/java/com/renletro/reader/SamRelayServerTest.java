package com.renletro.reader;

import static org.junit.Assert.assertEquals;

import com.renletro.apdu.ApduResponse;
import com.renletro.cipher.SessionCipher;
import com.renletro.codec.CryptoUtil;
import com.renletro.icardreader.model.IdentityCardZ;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A read relays between the reader and the SAM server: login, the reader's 0x90 answer, the
 * server's 0xA4 to the reader and back, then the card (0xF4). A refused login and a server that
 * is not there end the read with -11 and -9.
 */
@RunWith(RobolectricTestRunner.class)
public class SamRelayServerTest {
    static final String KEY = "00112233445566778899AABBCCDDEEFF";
    IdentityCardZ delivered;

    /** A SAM server answering one read: login status, then A4, then the card. */
    static ServerSocket samServer(final int loginStatus) throws Exception {
        final ServerSocket server = new ServerSocket(0);
        new Thread() {
            @Override
            public void run() {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    ApduResponse.read(in);
                    s.getOutputStream().write(new ApduResponse().setCmd((byte) 0x01).setStatus((byte) loginStatus).raw());
                    if (loginStatus != 0) return;
                    ApduResponse.read(in); // 0x90: the card opened
                    s.getOutputStream().write(new ApduResponse().setCmd((byte) 0xA4).setData((byte) 0x88).raw());
                    ApduResponse.read(in); // the reader's answer to A4
                    byte[] card = new SessionCipher().encrypt(SamRelayTest.cardData(new byte[64]), CryptoUtil.toBytes(KEY));
                    s.getOutputStream().write(new ApduResponse().setCmd((byte) 0xF4).setData(card).raw());
                } catch (Exception ignored) {
                    // the test checks the outcome
                }
            }
        }.start();
        return server;
    }

    int read(int port) {
        ManagerInfo info = new ManagerInfo().key(KEY).accessAccount("acc")
                .preferServers(Collections.singletonList(new ReaderServerInfo("127.0.0.1", port)));
        ReaderManagerService.getManager().setServers(null);
        IdCardCallback callback = new IdCardCallback() {
            public void idInfoText(byte[] b) { }
            public void idImage(byte[] b) { }
            public void idInfo(IdentityCardZ card) { delivered = card; }
            public void onNetDelayChange(long d) { }
        };
        SamRelay relay = new SamRelay(callback, null, null, info) {
            protected boolean openLink() { return true; }

            protected void closeLink() { }

            protected ApduResponse transmitFrame(ApduResponse f) {
                return new ApduResponse().setCmd(f.cmd()).setData((byte) 0x90, (byte) 0x00);
            }
        };
        return relay.readCard();
    }

    @Test
    public void cardComesThroughTheServer() throws Exception {
        try (ServerSocket server = samServer(0)) {
            assertEquals(0, read(server.getLocalPort()));
        }
        assertEquals("110101199001011234", delivered.cardNo);
    }

    @Test
    public void refusedLoginAndMissingServer() throws Exception {
        try (ServerSocket server = samServer(2)) {
            assertEquals(-11, read(server.getLocalPort()));
        }
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertEquals(-9, read(closed.getLocalPort()));
    }
}
