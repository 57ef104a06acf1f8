/*
 * Builds a plain card record in the layout SamRelay.parse reads, encrypts it with SessionCipher
 * under the access key, wraps it in an 0xF4 ApduResponse and checks the decoded fields. A second
 * test feeds a record whose photo length overruns the data. cardData also feeds
 * SamRelayServerTest's server.
 */
package com.renletro.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.renletro.apdu.ApduResponse;
import com.renletro.cipher.SessionCipher;
import com.renletro.codec.CryptoUtil;
import com.renletro.icardreader.model.IdentityCardZ;

import java.nio.charset.Charset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card the SAM server sends (0xF4, encrypted with the access key) becomes the card's fields. */
@RunWith(RobolectricTestRunner.class)
public class SamRelayTest {

    static byte[] field(String s, int len) {
        byte[] out = new byte[len];
        // Text is UTF-16LE; the remainder gets 0x20 at even offsets only, leaving odd bytes zero,
        // which are UTF-16LE spaces. Text longer than len makes arraycopy throw.
        byte[] b = s.getBytes(Charset.forName("UTF-16LE"));
        System.arraycopy(b, 0, out, 0, b.length);
        for (int i = b.length; i < len; i += 2) out[i] = 0x20;
        return out;
    }

    static byte[] cardData(byte[] photo) {
        String[][] f = {{"张三", "30"}, {"1", "2"}, {"01", "4"}, {"19900101", "16"}, {"北京市东城区", "70"},
                {"110101199001011234", "36"}, {"东城分局", "30"}, {"20100101", "16"}, {"20300101", "16"}};
        // Fields take 220 bytes from offset 3; the photo length sits little-endian at 260–261, the
        // photo from 262, and the last 16 bytes end in 0x7F. A 300-byte photo gives 581 bytes,
        // data[260] = 44, data[261] = 1.
        byte[] data = new byte[262 + photo.length + 3 + 16];
        int p = 3;
        for (String[] x : f) {
            byte[] b = field(x[0], Integer.parseInt(x[1]));
            System.arraycopy(b, 0, data, p, b.length);
            p += b.length;
        }
        data[260] = (byte) photo.length;
        data[261] = (byte) (photo.length >> 8);
        System.arraycopy(photo, 0, data, 262, photo.length);
        data[data.length - 1] = 0x7F;
        return data;
    }

    @Test
    public void encryptedCardFrameGivesTheCardFields() {
        byte[] photo = new byte[300];
        photo[0] = 0x57;
        ManagerInfo info = new ManagerInfo().key("00112233445566778899AABBCCDDEEFF");
        byte[] sealed = new SessionCipher().encrypt(cardData(photo), CryptoUtil.toBytes(info.key()));
        // Round-trips through raw and parse so SamRelay.parse gets the frame as it would arrive.
        ApduResponse frame = ApduResponse.parse(new ApduResponse().setCmd((byte) 0xF4).setData(sealed).raw());

        IdentityCardZ card = SamRelay.parse(frame, info);

        assertEquals("张三", card.name);
        assertEquals("男", card.sex);
        assertEquals("汉", card.ethnicity);
        assertEquals("1990年01月01日", card.birthPrim);
        assertEquals("110101199001011234", card.cardNo);
        assertEquals("东城分局", card.authority);
        assertEquals("2010.01.01-2030.01.01", card.periodPrim);
        assertArrayEquals(photo, card.avatar);
        assertEquals("0000000000000000000000000000007F", card.dn);
    }

    @Test(expected = IllegalArgumentException.class)
    public void photoLengthBeyondTheDataIsRefused() {
        byte[] data = cardData(new byte[10]);
        // Length becomes 0x10 << 8 | 10 = 4106 against a 291-byte record; this parse overload
        // takes the plain bytes, without the cipher.
        data[261] = 0x10; // claims 4106 bytes of photo
        SamRelay.parse(data);
    }
}
