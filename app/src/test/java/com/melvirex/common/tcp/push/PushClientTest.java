/*
 * Drives PushMessageClient against a ServerSocket on a free local port that acts as the push
 * server, exchanging frames through the send and read helpers. Each of the three client tests goes
 * through start, which sets the static AppGlobal and DataUtil fields the client reads. The test
 * then accepts the connection and answers the client's frames in order: verify, then bind, then a
 * message. Two more tests use MessageService's static info and client fields and
 * MessageOperateApi's unread counts directly. Static state lives across tests, so the unread test
 * compares against a snapshot it takes first.
 */
package com.melvirex.common.tcp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.aidl.IProcessService;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.dao.MessageOperateApi;
import com.melvirex.common.model.MessageModel;
import com.melvirex.common.util.DataUtil;
import com.melvirex.sled.model.BaseMessageModel;
import com.melvirex.sled.model.JPushInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The push client against a local peer: verify, bind, a pushed message; a dropped connection; a refused verify. */
@RunWith(RobolectricTestRunner.class)
public class PushClientTest {
    /**
     * The message the server pushes; toCid matches the cid1 given to the client in start, and
     * msgId m7 is what the listener must deliver.
     */
    private static final String MSG = "{\"msgId\":\"m7\",\"msgType\":0,\"content\":\"{\\\"title\\\":\\\"t\\\"}\",\"contentType\":1,"
            + "\"fromAppId\":\"a\",\"fromCid\":\"c\",\"fromCompany\":\"co\",\"fromId\":\"f\",\"fromName\":\"fn\",\"fromType\":1,"
            + "\"toAppId\":\"a\",\"toCid\":\"cid1\",\"toCompany\":\"co\",\"toName\":\"tn\",\"toType\":1}";

    private static void send(OutputStream out, int cmd, String body) throws Exception {
        byte[] b = body.getBytes("UTF-8");
        // Header is 0x05, the command, a zero byte, then the body length as a big-endian int; a
        // 300-byte body gives length bytes 0, 0, 1, 44, and an empty body gives a bare 7-byte
        // frame.
        out.write(new byte[]{5, (byte) cmd, 0, (byte) (b.length >>> 24), (byte) (b.length >>> 16), (byte) (b.length >>> 8), (byte) b.length});
        out.write(b);
        out.flush();
    }

    /** Next frame other than a heartbeat: {cmd, body}. */
    private static Object[] read(DataInputStream in) throws Exception {
        // Loops so that 0x06 frames arriving between the expected ones are skipped instead of
        // breaking the order checks.
        while (true) {
            assertEquals(5, in.readByte());
            // readByte is signed, so a command of 0x80 or above would come back negative; the
            // client frames checked here (0x0B, 0x09) are below that.
            int cmd = in.readByte();
            in.readByte();
            byte[] b = new byte[in.readInt()];
            in.readFully(b);
            if (cmd != 0x06) return new Object[]{cmd, new String(b, "UTF-8")};
        }
    }

    /**
     * The static globals are set before the client is built, and the bind frame is later expected
     * to carry userId u1; the listener queues each received message, and setInfo points the client
     * at this server's port before start.
     */
    private PushMessageClient start(ServerSocket server, final BlockingQueue<BaseMessageModel> got) {
        DataUtil.instance = RuntimeEnvironment.getApplication();
        AppGlobal.userId = "u1";
        AppGlobal.packageName = RuntimeEnvironment.getApplication().getPackageName();
        PushMessageClient client = new PushMessageClient();
        client.setOnReceiveOneMessageListener(new PushMessageClient.OnReceiveOneMessageListener() {
            public void receiveOneMessage(BaseMessageModel message) {
                got.add(message);
            }

            public void receiveOffLineMessageEnd(boolean end) {
            }
        });
        client.setInfo(new Gson().fromJson("{\"ip\":\"127.0.0.1\",\"port\":" + server.getLocalPort()
                + ",\"cid\":\"cid1\",\"token\":\"tok1\"}", JPushInfoModel.class));
        client.start();
        return client;
    }

    @Test
    public void verifiedClientBindsAndReceivesAMessage() throws Exception {
        BlockingQueue<BaseMessageModel> got = new LinkedBlockingQueue<>();
        // Port 0 picks a free port; accept below has no timeout and blocks until the client
        // connects.
        try (ServerSocket server = new ServerSocket(0)) {
            PushMessageClient client = start(server, got);
            Socket s = server.accept();
            DataInputStream in = new DataInputStream(s.getInputStream());
            Object[] verify = read(in);
            assertEquals(0x0B, verify[0]);
            JSONObject v = new JSONObject((String) verify[1]);
            assertEquals("cid1", v.getString("deviceCID"));
            assertEquals("tok1", v.getString("accessToken"));
            // Only after the server answers 0xC8 does the test expect the 0x09 frame with the user
            // id.
            send(s.getOutputStream(), 0xC8, "");
            Object[] bind = read(in);
            assertEquals(0x09, bind[0]);
            assertEquals("u1", new JSONObject((String) bind[1]).getString("userId"));
            // 0xA9 is sent before the message, and AppGlobal.isBingUserSuccess is expected set
            // afterwards.
            send(s.getOutputStream(), 0xA9, "");
            send(s.getOutputStream(), 0x03, MSG);
            // poll returns null after 10 seconds with nothing received, so the next line then
            // fails instead of hanging.
            BaseMessageModel m = got.poll(10, TimeUnit.SECONDS);
            assertEquals("m7", m.getMsgId());
            assertTrue(AppGlobal.isBingUserSuccess);
            client.stopRun();
            s.close();
        }
    }

    @Test
    public void droppedConnectionIsMadeAgain() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            PushMessageClient client = start(server, new LinkedBlockingQueue<BaseMessageModel>());
            Socket s = server.accept();
            assertEquals(0x0B, read(new DataInputStream(s.getInputStream()))[0]);
            s.close();
            // The reconnect is bounded: accept throws SocketTimeoutException if the client does
            // not return within 10 seconds.
            server.setSoTimeout(10000);
            Socket again = server.accept();
            assertEquals(0x0B, read(new DataInputStream(again.getInputStream()))[0]);
            client.stopRun();
            again.close();
        }
    }

    @Test
    public void refusedVerifyReportsFailure() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            PushMessageClient client = start(server, new LinkedBlockingQueue<BaseMessageModel>());
            Socket s = server.accept();
            assertEquals(0x0B, read(new DataInputStream(s.getInputStream()))[0]);
            // 0x63 answers the verify frame in place of 0xC8.
            send(s.getOutputStream(), 0x63, "");
            long end = System.currentTimeMillis() + 10000;
            // Polls every 50 ms, for up to 10 seconds, until the client clears its info.
            while (client.getInfo() != null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            Thread.sleep(200);
            boolean failed = false;
            for (Intent i : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                // OR-accumulates, so any single broadcast with this action sets failed.
                failed |= "lanvevan_video_call.fail".equals(i.getAction());
            }
            // Info still set at the deadline fails here as well as a missing broadcast.
            assertTrue(client.getInfo() == null && failed);
            client.stopRun();
            s.close();
        }
    }

    @Test
    public void startWithoutInfoKeepsItAndDestroyDropsTheClient() throws Exception {
        DataUtil.instance = RuntimeEnvironment.getApplication();
        MessageService service = Robolectric.buildService(MessageService.class).create().get();
        // Starts the service with no info prepared; the static MessageService.info must be
        // non-null afterwards.
        service.onStartCommand(new Intent("com.link.jmt.action.APNS_START_SERVICE"), 0, 1);
        assertNotNull(MessageService.info);
        ((IProcessService) service.onBind(null)).getCID();
        MessageService.client = new PushMessageClient();
        service.onDestroy();
        assertNull(MessageService.client); // a later start connects anew
    }

    @Test
    public void unreadInfoCountsEachConversationOnce() {
        // Counts are read before and after, since rows saved by other tests stay in the store.
        int[] before = MessageOperateApi.getUnreadInfo();
        String[] talks = {"ua", "ua", "ub"};
        for (int i = 0; i < talks.length; i++) {
            MessageModel m = new MessageModel();
            m.setMsgId("unread-" + i);
            m.setTalkWithId(talks[i]);
            MessageOperateApi.saveMessage(m);
        }
        int[] after = MessageOperateApi.getUnreadInfo();
        // Three messages over two conversations: the first count rises by the distinct talkWithId
        // values (ua, ub gives 2), the second by the messages (3).
        assertEquals(before[0] + 2, after[0]);
        assertEquals(before[1] + 3, after[1]);
    }
}
