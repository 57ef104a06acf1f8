/*
 * Runs the phone-NFC path of the online real-name SDK under Robolectric. The card side is the
 * function stored in NfcCardShadows.card, the touch is a mock NFC-B tag delivered as a new intent
 * to the NFC activity, and the SAM side is the local server from OnlineRealNameTest. One test
 * reads a card through to the identity check view, one checks the reader choice kept in the
 * cm10085 preferences, and one checks the error shown when the card answers nothing. Both reading
 * tests set the static card function before the read starts.
 */
package com.jalnovia.cm10085;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.identity.IdentityVerifyView;

import com.jalnovia.cm10085.nfc.NfcActivity;
import com.syrirex.device.ReaderCard;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The phone's NFC: the card touched to the phone, read through the SAM server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcCardShadows.Link.class, NfcCardShadows.Card.class})
public class NfcReadTest extends OnlineTestBase {

    static Intent touched() {
        // A fixed four-byte tag id and one empty extras bundle for the single listed technology,
        // wrapped in the tech-discovered intent that nfc.newIntent hands to the screen.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NFC_B}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    // Starts the SDK from the card screen, clicks the option tagged 10011 in its dialog and
    // confirms; the controller returned is for the NfcActivity started next.
    ActivityController<? extends android.app.Activity> nfcReader() throws InterruptedException {
        SMRZInitActivity init = online();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.findViewWithTag(10011).performClick();
        find(root, "确定").performClick();
        return follow(init, NfcActivity.class.getName());
    }

    @Test
    public void cardTouchedToThePhoneIsShownForChecking() throws Exception {
        // the card: the select test and "find card" answered with its serial, every SAM step with 90 00
        NfcCardShadows.card = cmd -> cmd[0] == 0x05 ? new byte[]{0x50, 0, 0, 0, 0, 0x11, 0x22, 0x33, 0x44, (byte) 0x90, 0}
                : new byte[]{(byte) 0x90, 0, 0};
        ActivityController<? extends android.app.Activity> nfc = nfcReader();
        // The SAM server gets an 800-byte photo and stays open until the identity number view
        // exists, so the whole read runs while it listens.
        try (ServerSocket sam = OnlineRealNameTest.samServer(0, new byte[800])) {
            nfc.newIntent(touched());
            waitFor(() -> nfc.get().findViewById(IdentityVerifyView.idNumberViewId) != null);
        }
        assertEquals(ReaderCard.NUMBER, ((TextView) nfc.get().findViewById(IdentityVerifyView.idNumberViewId)).getText().toString());
    }

    @Test
    public void choosingThePhonesNfcKeepsTheReaderVendor() throws Exception {
        // the clerk's reader was the second vendor's (信通) on Bluetooth; now the phone's NFC is chosen
        RuntimeEnvironment.getApplication().getSharedPreferences("cm10085", Context.MODE_PRIVATE).edit()
                .putInt("readerType", 1).putInt("readerVendor", 1).commit();
        // Preferences start at type 1 and vendor 1; after phone NFC is picked the type must read 0
        // while the vendor stays 1.
        nfcReader(); // the phone's NFC chosen
        assertEquals(0, Sdk.getReaderType());
        assertEquals(1, Sdk.getReaderVendor());
    }

    @Test
    public void noCardAnswerIsSaid() throws Exception {
        // An empty answer to every command; the error must then carry the 40008 code before its
        // text.
        NfcCardShadows.card = cmd -> new byte[0];
        ActivityController<? extends android.app.Activity> nfc = nfcReader();
        try (ServerSocket sam = OnlineRealNameTest.samServer(0)) {
            nfc.newIntent(touched());
            TextView error = (TextView) ((NfcActivity) nfc.get()).panel.readView.getErrorView().findViewById(app.idcard.ui.ReadStatusView.ERROR_TEXT_ID);
            waitFor(error::isShown);
            assertEquals("40008:打开身份证错误", error.getText().toString());
        }
    }
}
