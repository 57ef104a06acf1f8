package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A multi-function secondary card, from the open-card menu: the main number's SMS
 * login; without secondary cards the welcome, the secondary number checked and its holder through
 * the real-name chain (the card read, the photos, the face check), its service password
 * changed and the card added on that login (the add screen asks no consent code), the upgrade
 * left for later, the list and the discount offer taken once, the result leading to the older
 * screens' login; with secondary cards a plan changed from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryCardTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.opencard.fuka2.";
    private static final String MAIN = "13900000003", SEC = "13900000004";

    private static TextView row(Activity a, int row) {
        return (TextView) a.findViewById(row).findViewById(R.id._item_tv_et_iv__etr);
    }

    private Activity codeSent(String main) throws Exception {
        Activity auth = fromMenu(OPEN_CARD, R.string.zp, P + "FuKa2AuthenticationActivity");
        row(auth, R.id.a8w).setText(main);
        click(auth, R.id.a8z);
        waitFor(() -> backend.store.smsCodes.containsKey(main));
        return auth;
    }

    private Activity loggedIn(String main) throws Exception {
        Activity auth = codeSent(main);
        row(auth, R.id.a8x).setText(backend.store.smsCodes.get(main));
        click(auth, R.id.a91);
        waitFor(() -> nextStarted(auth) != null);
        return auth;
    }

    /** Logged in as MAIN without secondary cards: the welcome, SEC checked and its holder read by the chain, the add screen. */
    private Activity addScreen() throws Exception {
        Activity auth = loggedIn(MAIN);
        Activity welcome = follow(auth, P + "FuKa2WelcomeActivity2").get();
        click(welcome, R.id.a_a);
        ActivityController<? extends Activity> check = follow(welcome, P + "FuKa2IsRealNameActivity");
        row(check.get(), R.id.a8w).setText(SEC);
        click(check.get(), R.id.a91);
        waitForDialog("确定"); // the number's check answered: the confirmation of the secondary card
        clickText(check.get(), "确定");
        Activity read = next(check.get(), RN + "RealNameReadCardActivity");
        readCard(read, card("王五", "440101199202021111", "1"));
        click(read, R.id.agy);
        returnTo(photosAndSubmit(read), check);
        return next(check.get(), P + "FuKa2AddCardActivity");
    }

    /** Types the secondary number's old service password and the new one twice, then taps the add button. */
    private static void passwords(Activity add, String old, String pwd) throws InterruptedException {
        row(add, R.id.a8q).setText(old);
        row(add, R.id.a8r).setText(pwd);
        row(add, R.id.a8s).setText(pwd);
        click(add, R.id.a8u);
    }

    private JsonArray members() {
        JsonObject mains = backend.store.data("fuka").getAsJsonObject("mains");
        return mains.has(MAIN) ? mains.getAsJsonObject(MAIN).getAsJsonArray("secMembers") : new JsonArray();
    }

    @Test
    public void newSecondaryCardIsAddedAndTakesTheOfferOnce() throws Exception {
        Activity add = addScreen();
        passwords(add, "222333", "135790");
        waitForDialog(add.getString(R.string.bc)); // the confirmation of the secondary number; no consent code is asked
        clickText(add, add.getString(R.string.bc));
        waitFor(() -> nextStarted(add) != null);
        assertEquals(SEC, members().get(0).getAsJsonObject().get("mobileNumber").getAsString());
        assertEquals("135790", backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject(SEC).get("password").getAsString());
        Activity change = follow(add, P + "FuKa2ChangeActivity").get();
        click(change, R.id.a96); // upgrade later: the main number's list
        Activity list = follow(change, P + "FuKa2ListActivity").get();
        click(list, R.id.a_6);
        Activity offers = follow(list, "com.jalnovia.app.mvp.module.opencard.fuka.FukaDiscountActivity").get();
        waitFor(() -> find(offers.getWindow().getDecorView(), "副卡合账优惠") != null);
        clickText(offers, "副卡合账优惠");
        android.view.ViewGroup bottom = (android.view.ViewGroup) offers.findViewById(R.id.jv);
        bottom.getChildAt(bottom.getChildCount() - 1).performClick();
        waitFor(() -> nextStarted(offers) != null);
        Activity success = follow(offers, "com.jalnovia.app.mvp.module.opencard.fuka.FukaSuccessActivity").get();
        click(success, R.id.xz); // leaving the result: the older secondary-card screens' main-number login
        follow(success, "com.crm.wdsoft.activity.fuka.FukaAuthActivity");
        Thread.sleep(510);
        bottom.getChildAt(bottom.getChildCount() - 1).performClick(); // the same offer again
        waitFor(() -> shown("已办理该优惠"));
        assertEquals(true, shown("已办理该优惠"));
        assertEquals(null, nextStarted(offers));
    }

    @Test
    public void wrongOldPasswordAddsNoCard() throws Exception {
        Activity add = addScreen();
        assertEquals(false, add.findViewById(R.id.a8u).isEnabled()); // the passwords still empty
        passwords(add, "999999", "135790");
        assertToast("原服务密码错误");
        assertEquals(0, members().size());
        assertEquals(null, nextStarted(add));
    }

    @Test
    public void secondaryCardChangesItsPlan() throws Exception {
        Activity auth = loggedIn("13900000001");
        Activity list = follow(auth, P + "FuKa2ListActivity").get();
        waitFor(() -> find(list.getWindow().getDecorView(), "变更") != null);
        clickText(list, "变更");
        Activity change = follow(list, P + "FuKa2ChangeActivity").get();
        waitFor(() -> find(change.getWindow().getDecorView(), "平板卡") != null);
        clickText(change, "平板卡");
        assertEquals(null, find(change.getWindow().getDecorView(), "副卡30元")); // another region's plan
        clickText(change, "副卡20元");
        click(change, R.id.a9l);
        assertToast("操作成功");
        assertEquals(true, change.isFinishing());
        assertEquals("FK002", backend.store.data("fuka").getAsJsonObject("mains").getAsJsonObject("13900000001")
                .getAsJsonArray("secMembers").get(0).getAsJsonObject().get("prodid").getAsString());
    }

    @Test
    public void wrongLoginCodeIsRefused() throws Exception {
        Activity auth = codeSent(MAIN);
        row(auth, R.id.a8x).setText("000000".equals(backend.store.smsCodes.get(MAIN)) ? "111111" : "000000");
        click(auth, R.id.a91);
        waitFor(() -> shown("短信验证码错误"));
        assertEquals(true, shown("短信验证码错误"));
        assertEquals(null, nextStarted(auth));
    }
}
