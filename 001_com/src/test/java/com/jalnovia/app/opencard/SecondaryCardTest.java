package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 9 job 4: a multi-function secondary card, from the open-card menu: the main number's SMS
 * login, the welcome of a main number without secondary cards, the secondary number checked and
 * its holder through the real-name chain (fed the card it read and its return with tipType 0).
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryCardTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.opencard.fuka2.";
    private static final String MAIN = "13900000003";

    private static TextView row(Activity a, int row) {
        return (TextView) a.findViewById(row).findViewById(R.id._item_tv_et_iv__etr);
    }

    private Activity codeSent() throws Exception {
        Activity auth = fromMenu(OPEN_CARD, R.string.zp, P + "FuKa2AuthenticationActivity", "MULTIFUNTIONAL_SECCARD_ENABLE");
        row(auth, R.id.a8w).setText(MAIN);
        click(auth, R.id.a8z);
        waitFor(() -> backend.store.smsCodes.containsKey(MAIN));
        return auth;
    }

    @Test
    public void newSecondaryNumberGoesToItsCard() throws Exception {
        Activity auth = codeSent();
        row(auth, R.id.a8x).setText(backend.store.smsCodes.get(MAIN));
        click(auth, R.id.a91);
        waitFor(() -> nextStarted(auth) != null);
        Activity welcome = follow(auth, P + "FuKa2WelcomeActivity2").get();
        click(welcome, R.id.a_a);
        ActivityController<? extends Activity> check = follow(welcome, P + "FuKa2IsRealNameActivity");
        row(check.get(), R.id.a8w).setText("13900000004");
        click(check.get(), R.id.a91);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        clickText(check.get(), "确定");
        waitFor(() -> nextStarted(check.get()) != null);
        assertEquals("com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity", nextStarted(check.get()).getComponent().getClassName());
        chainRead("王五", "440101199202021111");
        chainDone(check);
        Activity add = follow(check.get(), P + "FuKa2AddCardActivity").get();
        assertEquals(true, find(add.getWindow().getDecorView(), "13900000004") != null);
    }

    @Test
    public void wrongLoginCodeIsRefused() throws Exception {
        Activity auth = codeSent();
        row(auth, R.id.a8x).setText("000000".equals(backend.store.smsCodes.get(MAIN)) ? "111111" : "000000");
        click(auth, R.id.a91);
        waitFor(() -> shown("短信验证码错误"));
        assertEquals(true, shown("短信验证码错误"));
        assertEquals(null, nextStarted(auth));
    }
}
