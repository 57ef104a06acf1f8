/*
 * Runs two picker flows end to end. In the first, the main screen's guide tab opens the picker,
 * Huashi is chosen and remembered, a bonded Bluetooth device is added through Robolectric's
 * shadows, and IDCard.putCard sets what the next read returns: null for a failing read, then CARD
 * and PHOTO. The reader's result is then forwarded to main, which must start a screen carrying the
 * card number. In the second, the card screen's picker, through ReaderTest.picked, runs the
 * Yipusen readers with cards set by their putCard. Both end by checking that the remembered reader
 * starts without the picker.
 */
package com.syrirex.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.cmcc.nativepackage.IDCard;
import com.jalnovia.app.R;
import com.syrirex.yipusen.YipusenMainActivity;
import com.syrirex.yipusen.YipusenU53MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shopping guide's copy of the picker, from the main screen's guide tab: the Huashi
 * Bluetooth reader picked, remembered, paired and read, with the card's photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syrirex.huashi") // its System.loadLibrary of the vendor's library: a no-op here
public class ReaderPickerTest extends ReaderTest {
    public static final String HUASHI = "com.syrirex.huashi.IDCardIdentityActivity";
    /**
     * Name, sex, nation, birth, address, number, office, then validity as BEGIN and END joined by
     * a hyphen.
     */
    public static final String[] CARD = {ReaderCard.NAME, "女", ReaderCard.NATION, "19880317", ReaderCard.ADDRESS,
            ReaderCard.NUMBER, ReaderCard.POLICE, ReaderCard.BEGIN + "-" + ReaderCard.END};

    /** Picks the reader of this label in the picker dialog on top, remembered, and confirms. */
    public static void pick(Activity host, String reader, String confirm) {
        // Works on the most recent dialog, so the picker must be the last one shown; remember is
        // clicked before confirming so the choice is kept.
        android.view.View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, reader).performClick();
        find(root, host.getString(R.string.readers_remember)).performClick();
        clickText(host, confirm);
    }

    @Test
    public void guidePickerRemembersHuashiWhoseBluetoothReadOpensTheCard() throws Exception {
        Activity main = atMain();
        click(main, R.id.baw);
        clickText(main, "查证件");
        click(main, R.id.a40);
        pick(main, main.getString(R.string.readers_huashi), "确定");
        ShadowActivity.IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
        // Masking with 0xffff compares only the low 16 bits, where a request started from a
        // fragment keeps its own code.
        assertEquals(6, asked.requestCode & 0xffff);
        assertEquals(main.getString(R.string.readers_huashi), text(main, R.id.a3z));

        // One bonded device, so the reader's device list dialog has an entry at position 0.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(device).setName("HS-BT");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        Activity reader = follow(main, HUASHI).get();
        // Reading before any device is chosen must only show the toast checked next.
        click(reader, R.id.jp);
        assertEquals("请先选定一个蓝牙设备", toast());
        click(reader, R.id.jo);
        ListView paired = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.t6);
        shadowOf(paired).performItemClick(0);
        // With null card data the read fails; waitFor polls until the failure toast appears.
        IDCard.putCard(null, null);
        click(reader, R.id.jp);
        waitFor(() -> String.valueOf(toast()).startsWith("获取失败"));
        assertEquals("获取失败  (如果连续读取，请将二代证拿起来再放下)", toast());

        IDCard.putCard(CARD, ReaderCard.PHOTO);
        click(reader, R.id.jp);
        // Success shows as the reader finishing; its result then holds the card from CARD, the
        // photo from PHOTO and the birth date as 1988-03-17.
        waitFor(reader::isFinishing);
        ReaderCard.assertRead(reader);
        ReaderCard.assertPhoto(reader);
        assertEquals("1988-03-17", shadowOf(reader).getResultIntent().getStringExtra("idborn"));

        // Delivers the reader's result to main for the original request; main must then start a
        // screen whose idCard extra is the card number.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
        Intent content = nextStarted(main);
        assertEquals(ReaderCard.NUMBER, content.getStringExtra("idCard"));

        click(main, R.id.a3w); // the remembered reader starts without the picker
        assertEquals(HUASHI, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** IdCardHelper's copy of the picker on the real-name card screen, the Yipusen readers. */
    @Test
    public void helperPickerRemembersYipusenWhichReadsTheCardPutOnIt() throws Exception {
        Activity read = cardScreen();
        click(read, R.id.ajs);
        // Confirming with no reader selected must start nothing.
        clickText(read, read.getString(R.string.bc)); // no reader chosen: none starts
        assertEquals(null, shadowOf(read).getNextStartedActivityForResult());
        // With no card set, the U53 reader ends with RESULT_CANCELED.
        YipusenU53MainActivity.putCard(null);
        Activity reader = picked(read, R.string.readers_yipusen_u53).get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());

        // Extras give sex as "0" and validity as BEGIN and END run together; handedBack still
        // expects the sex ReaderCard checks and 2016.04.05-2036.04.05, so the path back to the
        // card screen must convert them.
        YipusenMainActivity.putCard(new Intent().putExtra("idname", ReaderCard.NAME).putExtra("idsex", "0")
                .putExtra("idnation", ReaderCard.NATION).putExtra("idborn", "1988-03-17").putExtra("idaddress", ReaderCard.ADDRESS)
                .putExtra("idcardno", ReaderCard.NUMBER).putExtra("idpolice", ReaderCard.POLICE)
                .putExtra("idtime", ReaderCard.BEGIN + ReaderCard.END).putExtra("idphoto", ReaderCard.image()));
        reader = picked(read, R.string.readers_yipusen).get();
        handedBack(read, reader);

        click(read, R.id.ajr); // the remembered reader starts without the picker
        assertEquals(YipusenMainActivity.class.getName(), shadowOf(read).getNextStartedActivity().getComponent().getClassName());
    }
}
