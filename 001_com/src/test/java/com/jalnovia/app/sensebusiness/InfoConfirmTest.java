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
 * Issue 10 job 3: a customer's registered information confirmed from the customer-service menu:
 * the SMS code and service password checked, the number checked, then the real-name chain
 * (type 6) entered for the face check and the e-sign it ends in.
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
    public void codeAndPasswordLeadIntoTheChain() throws Exception {
        Activity confirm = codeSent();
        type(confirm, R.id.a39, backend.store.smsCodes.get(TEL));
        click(confirm, R.id.a3a);
        waitFor(() -> { // the check's answer opens the chain 50 ms later
            org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.MILLISECONDS);
            return nextStarted(confirm) != null;
        });
        assertEquals("com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity", nextStarted(confirm).getComponent().getClassName());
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
