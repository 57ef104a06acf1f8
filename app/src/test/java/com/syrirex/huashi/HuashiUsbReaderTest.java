/*
 * Drives the USB/OTG reader screen, opened either from the card screen's picker or launched
 * directly, through its detect, permission and read buttons. Static flags on UsbIDCard and the
 * card stored with IDCard.putCard set what the vendor calls report, and the toasts and returned
 * intent are checked. A birth date written in Chinese is returned as yyyy-MM-dd, and a missing
 * adapter or card keeps the screen open with a failure toast.
 */
package com.syrirex.huashi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cmcc.nativepackage.IDCard;
import com.cmcc.nativepackage.UsbIDCard;
import com.jalnovia.app.R;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderPickerTest;
import com.syrirex.device.ReaderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The USB/OTG way of the Huashi reader, as the picker starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syrirex.huashi") // its System.loadLibrary of the vendor's library: a no-op here
public class HuashiUsbReaderTest extends ReaderTest {

    @Test
    public void otgReaderFoundAllowedAndRead() throws Exception {
        // Both flags are static, so each test sets the ones it relies on.
        UsbIDCard.otgPresent = true;
        UsbIDCard.permission = true;
        IDCard.putCard(ReaderPickerTest.CARD, ReaderCard.PHOTO);
        Activity read = cardScreen();
        Activity reader = picked(read, R.string.readers_huashi).get();
        // jq checks for a device, jr asks for USB permission and js reads the card; each reports
        // through a toast.
        click(reader, R.id.jq);
        assertEquals("已有设备连接到手机", toast());
        click(reader, R.id.jr);
        assertToast("获取USB权限成功");
        click(reader, R.id.js);
        waitFor(reader::isFinishing);
        handedBack(read, reader);
    }

    @Test
    public void birthDateWrittenInChineseIsReturnedAsADate() throws Exception {
        UsbIDCard.otgPresent = true;
        UsbIDCard.permission = true;
        // Cloned so the shared card array keeps its original birth date for the other tests.
        String[] card = ReaderPickerTest.CARD.clone();
        card[3] = "1988年03月17日";
        IDCard.putCard(card, ReaderCard.PHOTO);
        Activity reader = launch(ReaderPickerTest.HUASHI, new Intent()).get();
        click(reader, R.id.js);
        waitFor(reader::isFinishing);
        assertEquals("1988-03-17", shadowOf(reader).getResultIntent().getStringExtra("idborn"));
    }

    @Test
    public void noOtgReaderOrNoCardIsSaid() throws Exception {
        UsbIDCard.otgPresent = false;
        Activity reader = launch(ReaderPickerTest.HUASHI, new Intent()).get();
        click(reader, R.id.jq);
        assertEquals("没有设备连接到手机", toast());
        click(reader, R.id.js);
        assertToast("打开USB二代证失败");
        UsbIDCard.otgPresent = true;
        // A null card makes the read fail, even with an adapter present.
        IDCard.putCard(null, null);
        click(reader, R.id.js);
        waitFor(() -> String.valueOf(toast()).startsWith("读取USB二代证失败"));
        assertEquals(true, String.valueOf(toast()).startsWith("读取USB二代证失败") && !reader.isFinishing());
    }
}
