package com.jalnovia.app.sensebusiness;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A customer's registered information confirmed from the customer-service menu:
 * the SMS code and service password checked, the number checked, then the real-name chain
 * (type 6: card, photos, face check) to its tip (the e-sign it may end in is off here).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoConfirmTest extends MenuTestBase {
    private static final String TEL = "13900000001";

    private Activity codeSent() throws Exception {
        Activity confirm = fromMenu(PasswordResetTest.MENU, R.string.zm, "com.jalnovia.app.mvp.module.sensebusiness.confirm.ConfirmActivity");
        type(confirm, R.id.qr, TEL);
        click(confirm, R.id.a3_);
        waitFor(() -> backend.store.smsCodes.containsKey(TEL));
        type(confirm, R.id.j4, "123456");
        return confirm;
    }

    @Test
    public void codeAndPasswordLeadThroughTheChain() throws Exception {
        Activity confirm = codeSent();
        type(confirm, R.id.a39, backend.store.smsCodes.get(TEL));
        click(confirm, R.id.a3a);
        Activity read = next(confirm, RN + "RealNameReadCardActivity"); // the check's answer opens the chain 50 ms later
        readCard(read, card("孙九", "440101199101013456", "1"));
        click(read, R.id.agy);
        Activity tip = photosAndSubmit(read);
        assertEquals(0, tip.getIntent().getIntExtra("tipType", -1));
        assertEquals(tip.getString(R.string.a36), text(tip, R.id.xz)); // done: no e-sign of the confirmation in this region
        assertEquals("440101199101013456", backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject(TEL).get("certId").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Activity confirm = codeSent();
        type(confirm, R.id.a39, "000000".equals(backend.store.smsCodes.get(TEL)) ? "111111" : "000000");
        ShadowToast.reset();
        click(confirm, R.id.a3a);
        waitFor(() -> shown("短信验证码错误"));
        assertEquals(true, shown("短信验证码错误"));
        assertEquals(null, nextStarted(confirm));
    }
}
