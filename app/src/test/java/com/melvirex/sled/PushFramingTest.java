/*
 * Checks the push frame codec both ways: SendPackage.pack output against the byte layout, then
 * those bytes fed in pieces to a ReceiveThread whose receivePackage hook is overridden to collect
 * each frame it reassembles. A second test recomputes JPushSign.appSign by hand.
 */
package com.melvirex.sled;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melvirex.common.sign.JPushSign;
import com.melvirex.sled.tcp.receive.ReceivePackage;
import com.melvirex.sled.tcp.receive.ReceiveThread;
import com.melvirex.sled.tcp.send.SendPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** The push client's TCP frames: 0x05 | cmd | op | big-endian int32 length | UTF-8 body. */
@RunWith(RobolectricTestRunner.class)
public class PushFramingTest {

    @Test
    public void packedFramesParseBackThroughTheReceiver() throws Exception {
        // Two non-ASCII characters make the UTF-8 body 33 bytes for 29 chars; being under 256,
        // only the last length byte is nonzero, which the header check relies on.
        String json = "{\"msgId\":\"m1\",\"content\":\"你好\"}";
        byte[] message = new SendPackage((byte) 0x03, (byte) 0, json).pack();
        byte[] body = json.getBytes("UTF-8");
        assertArrayEquals(new byte[]{0x05, 0x03, 0x00, 0, 0, 0, (byte) body.length}, java.util.Arrays.copyOf(message, 7));
        byte[] heartbeat = new SendPackage((byte) 0x16, (byte) 0).pack();
        assertArrayEquals(new byte[]{0x05, 0x16, 0x00, 0, 0, 0, 0}, heartbeat);

        final List<ReceivePackage> got = new ArrayList<>();
        ReceiveThread receiver = new ReceiveThread(null, null) {
            @Override
            protected void receivePackage(ReceivePackage pkg) {
                got.add(pkg);
            }
        };
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(message);
        stream.write(heartbeat);
        byte[] all = stream.toByteArray();
        // arrives split inside the header and inside the body
        int[] cuts = {0, 5, 12, all.length};
        // The 40-byte frame plus the 7-byte heartbeat give 47 bytes; chunks 0–5, 5–12 and 12–47
        // end inside the header and then 5 bytes into the body, so the receiver must keep partial
        // data across calls.
        for (int i = 0; i + 1 < cuts.length; i++) {
            receiver.receive(all, cuts[i], cuts[i + 1] - cuts[i]);
        }

        assertEquals(2, got.size());
        assertEquals(0x03, got.get(0).getCommandCode());
        assertEquals(json, new String(got.get(0).getDataContents()[0].getData(), "UTF-8"));
        assertEquals(0x16, got.get(1).getCommandCode());
        // An empty body yields null data contents, not an empty array.
        assertNull(got.get(1).getDataContents());
    }

    @Test
    public void registerSignIsUpperBase64OfMd5Hex() throws Exception {
        // Expected value: MD5 of the joined appId, appKey, nonceStr and appSecret string, as
        // lowercase hex, Base64-encoded, then upper-cased.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("appId=a1&appKey=k1&nonceStr=123456789&appSecret=s1".getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) hex.append(String.format("%02x", b));
        String expected = Base64.getEncoder().encodeToString(hex.toString().getBytes("UTF-8")).toUpperCase();
        assertEquals(expected, JPushSign.appSign("a1", "k1", "123456789", "s1"));
    }
}
