package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;
import com.syrirex.device.ReaderPickerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The real-name chain's refusals on the card-reading screen. */
@RunWith(RobolectricTestRunner.class)
public class ChainRefusalTest extends ChainSteps {

    /** An under-age customer's card needs a handler's card, read from the age dialog's 确定; an empty contact field is named. */
    @Test
    public void underAgeCardNeedsAnAdultHandler() throws Exception {
        Activity menu = openCardMenu().get();
        menuItem(menu, R.string.zq);
        Activity read = next(menu, RN + "RealNameReadCardActivity");
        assertFalse(read.findViewById(R.id.aju).isShown() || read.findViewById(R.id.qr).isShown()); // no card: no values, no contact
        readCard(read, card("赵小六", "440101201505051234", "1"));
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您未满16岁，需提供经办人身份证信息!") != null);
        assertFalse(read.findViewById(R.id.agy).isEnabled());
        PreferenceStore.getInstance().put("idcarddevice", "device", ""); // no reader kept: 确定 opens the picker
        clickText(read, "确定");
        ReaderPickerTest.pick(read, read.getString(R.string.readers_huashi), read.getString(R.string.bc));
        shadowOf(read).receiveResult(askedFor(read, "com.syrirex.huashi.IDCardIdentityActivity").intent, Activity.RESULT_OK,
                card("赵大六", "440101198001011234", "1"));
        settle();
        assertTrue(read.findViewById(R.id.agy).isEnabled());
        type(read, R.id.qr, "");
        click(read, R.id.agy);
        assertEquals("请输入联系电话", toast());
    }

    /** With the card-photo switch on, a reader that returns no photo is refused; one with the photo is taken. */
    @Test
    public void cardWithoutItsPhotoIsReadAgain() throws Exception {
        serverSwitch("switch4app_card_photo", 1);
        Activity menu = openCardMenu().get();
        menuItem(menu, R.string.zq);
        Activity read = next(menu, RN + "RealNameReadCardActivity");
        readCard(read, card("周九", "440101198909093456", "0"));
        assertEquals("请重新扫描身份证！", toast());
        assertEquals("", text(read, R.id.aju));
        readCard(read, card("周九", "440101198909093456", "0").putExtra("idphoto", new byte[]{1, 2, 3}));
        assertEquals("周九", text(read, R.id.aju));
        assertEquals("女", text(read, R.id.ajx));
    }
}
