package com.jalnovia.app.sensebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordStore;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A customer's service password reset from the customer-service menu: the number
 * checked, the real-name chain (type 8: card, photos, the owner's face check, the remote agent's
 * check), the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.sensebusiness.password.";
    static final String MENU = "com.jalnovia.app.mvp.module.sensebusiness.SenseBusinessActivity";

    /** A wrong number refused, then the customer's number checked and the card of this certificate read: the tip screen the face check leads to. */
    private Activity chain(ActivityController<? extends Activity> auth, String certId) throws Exception {
        type(auth.get(), R.id.qr, "12345678901");
        click(auth.get(), R.id.agy);
        assertEquals("请输入正确的手机号码！", toast());
        return ownerChecked(auth.get(), certId);
    }

    @Test
    public void newPasswordIsTheOneTheNextCheckAccepts() throws Exception {
        ActivityController<? extends Activity> auth = menuEntry(MENU, R.string.a5u, P + "PasswordAuthActivity");
        Activity passed = remoteCheck(chain(auth, "440101199001011234"), true);
        assertEquals("远程人工核验通过，请设置新密码", text(passed, R.id.xw));
        returnTo(passed, auth);
        Activity submit = next(auth.get(), P + "PasswordSubmitActivity");
        type(submit, R.id.aj_, "135790");
        type(submit, R.id.aja, "135791");
        type(submit, R.id.abm, "客户遗忘密码");
        click(submit, R.id.agy);
        assertEquals("两次输入的密码不一致，请重新输入", toast());
        type(submit, R.id.aja, "135790");
        click(submit, R.id.agy);
        assertEquals("号码13900000002服务密码重置成功", text(next(submit, P + "PasswordTipActivity"), R.id.xw));
        assertTrue(PasswordStore.getInstance().loadBean().getRemark().startsWith("PWD"));
        assertEquals("135790", backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000002").get("password").getAsString());
    }

    /** The number typed with a space after it: the card screen and the new password's submit get it trimmed. */
    @Test
    public void numberTypedWithASpaceGoesOnTrimmed() throws Exception {
        ActivityController<? extends Activity> auth = menuEntry(MENU, R.string.a5u, P + "PasswordAuthActivity");
        type(auth.get(), R.id.qr, "13900000002 ");
        click(auth.get(), R.id.agy);
        next(auth.get(), "com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity");
        assertEquals("13900000002", PasswordStore.getInstance().loadBean().getPhone());
    }

    /** Another person's card: the owner's face check refuses it (a refusal's icon, its error log reported) and the chain ends without a new password. */
    @Test
    public void anotherPersonsCardEndsTheChain() throws Exception {
        ActivityController<? extends Activity> auth = menuEntry(MENU, R.string.a5u, P + "PasswordAuthActivity");
        Activity refused = chain(auth, "440101198805052222");
        assertEquals(-1, refused.getIntent().getIntExtra("tipType", 0));
        assertEquals("证件与机主不一致", text(refused, R.id.xw));
        assertNotEquals(R.drawable.a0p, shadowOf(((TextView) refused.findViewById(R.id.xw)).getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.xy).getVisibility());
        click(refused, R.id.xy);
        waitForDialog("证件与机主不一致");
        reportUploaded("证件与机主不一致");
        returnTo(refused, auth);
        assertEquals(null, nextStarted(auth.get()));
        assertEquals("654321", backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000002").get("password").getAsString());
    }
}
