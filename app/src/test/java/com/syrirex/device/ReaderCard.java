package com.syrirex.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import com.guoguang.jni.JniCall;
import com.jalnovia.app.mvp.model.bean.IdCard;

import java.nio.charset.Charset;

import org.robolectric.Shadows;

/** The tests' own ID card, and the check of what a reader hands back to the picker's caller. */
public final class ReaderCard {
    public static final String NAME = "林晓梅";
    public static final String NATION = "汉";
    public static final String ADDRESS = "广东省广州市天河区测试路18号";
    public static final String NUMBER = "44010619880317402X";
    public static final String POLICE = "广州市公安局天河分局";
    public static final String BEGIN = "20160405";
    public static final String END = "20360405";
    /** The card's encoded photo as it lies on the chip. */
    public static final byte[] PHOTO = new byte[1024];

    static {
        for (int i = 0; i < PHOTO.length; i++) PHOTO[i] = (byte) (i * 7);
    }

    private ReaderCard() {
    }

    /**
     * The card's 256-byte text as the chip holds it: UTF-16LE, space-padded fields name 30, sex 2,
     * nation 4, birth 16, address 70, number 36, office 30, valid from 16, valid to 16.
     */
    public static byte[] text() {
        byte[] t = new byte[256];
        Object[][] fields = {{NAME, 30}, {"2", 2}, {"01", 4}, {"19880317", 16}, {ADDRESS, 70},
                {NUMBER, 36}, {POLICE, 30}, {BEGIN, 16}, {END, 16}};
        int at = 0;
        for (Object[] f : fields) {
            for (int i = 0; i < (Integer) f[1]; i += 2) t[at + i] = 0x20;
            byte[] b = ((String) f[0]).getBytes(Charset.forName("UTF-16LE"));
            System.arraycopy(b, 0, t, at, b.length);
            at += (Integer) f[1];
        }
        return t;
    }

    /** The image a decoder's stand-in makes of PHOTO (JniCall's plain BMP), as a reader's SDK or decoding server hands it on. */
    public static byte[] image() {
        byte[] bmp = new byte[38862];
        JniCall.hxgc_Wlt2Bmp(PHOTO, bmp, 0);
        return bmp;
    }

    /** The reader finished with RESULT_OK and extras that IdCardHelper.parseIdCard turns into this card. */
    public static IdCard assertRead(Activity reader) {
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reader).getResultCode());
        Intent data = Shadows.shadowOf(reader).getResultIntent();
        IdCard card = IdCardHelper.parseIdCard(data);
        assertNotNull(card);
        assertEquals(NAME, card.idName);
        assertEquals("女", card.idSex);
        assertEquals(NATION, card.idNation);
        assertEquals(ADDRESS, card.idAddress);
        assertEquals(NUMBER, card.idCardNo);
        assertEquals(POLICE, card.idPolice);
        assertEquals("2016.04.05-2036.04.05", card.idTime);
        return card;
    }

    /** The reader's photo (idphoto): the 102x126 image the reader's decoder (its stand-in: grey pixels from the photo bytes) made of PHOTO. */
    public static void assertPhoto(Activity reader) {
        byte[] image = Shadows.shadowOf(reader).getResultIntent().getByteArrayExtra("idphoto");
        assertNotNull(image);
        Bitmap photo = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(102, photo.getWidth());
        assertEquals(126, photo.getHeight());
        assertEquals(PHOTO[5] & 0xff, photo.getPixel(5, 125) & 0xff); // the BMP's first row is the image's last
    }
}
