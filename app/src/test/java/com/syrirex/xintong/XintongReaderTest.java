/*
 * Checks the NFC reader screen: a card read through the NFCardReader class is handed back to the
 * card screen with its photo, and a read with no answer leaves the screen open, asking again. The
 * card is one pipe-separated string set with NFCardReader.putCard, and a mock NfcB tag delivered
 * as a new intent starts each read.
 */
package com.syrirex.xintong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import cn.com.senter.mediator.NFCardReader;

import com.jalnovia.app.R;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Xintong (Senter) reader, a card on the phone's NFC, as the picker starts it. */
@RunWith(RobolectricTestRunner.class)
public class XintongReaderTest extends ReaderTest {
    /**
     * Fields in order are name, sex code, nation, birth date, address, number, issuing office,
     * validity and the photo in Base64 with no line breaks.
     */
    static final String CARD = String.join("|", ReaderCard.NAME, "0", ReaderCard.NATION, "19880317",
            ReaderCard.ADDRESS, ReaderCard.NUMBER, ReaderCard.POLICE, "2016.04.05-2036.04.05",
            android.util.Base64.encodeToString(ReaderCard.image(), android.util.Base64.NO_WRAP));

    static Intent tagDiscovered() {
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NFC_B}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /**
     * Delivers the tag to a running screen and waits for it to finish with its result.
     */
    static Activity touch(ActivityController<? extends Activity> c) throws InterruptedException {
        c.newIntent(tagDiscovered());
        waitFor(c.get()::isFinishing);
        return c.get();
    }

    @Test
    public void cardOnThePhoneComesBackWithItsPhoto() throws Exception {
        NFCardReader.putCard(CARD);
        Activity read = cardScreen();
        handedBack(read, touch(picked(read, R.string.readers_xintong)));
    }

    @Test
    public void noCardAnswerLeavesTheScreenAskingAgain() throws Exception {
        // With no card string, the read fails, and the failure text is shown in the name field.
        NFCardReader.putCard(null);
        ActivityController<? extends Activity> c = launch("com.syrirex.xintong.MainActivity", new Intent());
        c.newIntent(tagDiscovered());
        waitFor(() -> "读卡失败，请重试".equals(((MainActivity) c.get()).nameView.getText().toString()));
        assertEquals("读卡失败，请重试", ((MainActivity) c.get()).nameView.getText().toString());
        assertFalse(c.get().isFinishing());
    }
}
