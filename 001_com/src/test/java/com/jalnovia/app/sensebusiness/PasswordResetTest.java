package com.jalnovia.app.sensebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordStore;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 10 job 1: a customer's service password reset from the customer-service menu; the
 * real-name chain (type 8) is fed its result: the photos' serial and its return with tipType 0.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.sensebusiness.password.";
    static final String MENU = "com.jalnovia.app.mvp.module.sensebusiness.SenseBusinessActivity";

    /** The number checked, the chain entered and done: the new-password screen. */
    private Activity submitScreen() throws Exception {
        ActivityController<? extends Activity> auth = menuEntry(MENU, R.string.a5u, P + "PasswordAuthActivity");
        type(auth.get(), R.id.qr, "12345678901");
        click(auth.get(), R.id.agy);
        assertEquals("请输入正确的手机号码！", toast());
        type(auth.get(), R.id.qr, "13900000002");
        click(auth.get(), R.id.agy);
        waitFor(() -> nextStarted(auth.get()) != null);
        assertEquals("com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity", nextStarted(auth.get()).getComponent().getClassName());
        chainRead("张三", "440101199001011234");
        chainDone(auth);
        return follow(auth.get(), P + "PasswordSubmitActivity").get();
    }

    @Test
    public void newPasswordIsTheOneTheNextCheckAccepts() throws Exception {
        Activity submit = submitScreen();
        type(submit, R.id.aj_, "135790");
        type(submit, R.id.aja, "135790");
        type(submit, R.id.abm, "客户遗忘密码");
        click(submit, R.id.agy);
        waitFor(() -> nextStarted(submit) != null);
        follow(submit, P + "PasswordTipActivity");
        assertTrue(PasswordStore.getInstance().loadBean().getRemark().startsWith("PWD"));
        assertEquals("135790", backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000002").get("password").getAsString());
    }

    @Test
    public void differentConfirmationIsRefused() throws Exception {
        Activity submit = submitScreen();
        type(submit, R.id.aj_, "135790");
        type(submit, R.id.aja, "135791");
        type(submit, R.id.abm, "客户遗忘密码");
        click(submit, R.id.agy);
        assertEquals("两次输入的密码不一致，请重新输入", toast());
        assertEquals("654321", backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000002").get("password").getAsString());
    }
}
