/*
 * Tests adding a TV package and an IMS landline to a broadband account from the hub. login() opens
 * the login screen, and tvChosen() logs in with the account and its SMS code, then checks the TV
 * package on the package screen. From there, one test adds a landline, picks a number and submits,
 * then checks the stored order and the number locked to the account. Another skips the landline
 * and checks the detail's amount. A third checks the login's refusals.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A TV package and an IMS landline added to an existing broadband line, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandTvImsTest extends BroadbandHubBase {
    /**
     * Package prefix of the TV-and-IMS screens, appended to BB.
     */
    private static final String TI = BB + "broadbandtvandims.";

    private Activity login() throws InterruptedException {
        Activity login = open(hub(), R.string.bk, TI + "KDAddTvImsLoginActivity");
        // settle() runs the login screen's startup work before any field is typed.
        settle();
        return login;
    }

    /** Logged in with the account and the SMS code the backend sent it: the package screen, its TV package checked. */
    private Activity tvChosen() throws InterruptedException {
        Activity login = login();
        type(login, R.id._item_tv_et_iv__etr, "13800000001");
        // The value code(...) returns for the account is typed as the SMS code.
        type(login, R.id._item_get_code_et, code(login, R.id._item_get_code_button_tv, "13800000001"));
        click(login, R.id.zn);
        waitFor(() -> nextStarted(login) != null);
        Activity pkg = follow(login, TI + "KDAddTvImsChoosePkgActivity").get();
        // tapIn picks 报装一部 in the afa group and 电视加装 in afc, and the package row under afc is then
        // clicked to check it.
        tapIn(pkg, pkg.findViewById(R.id.afa), "报装一部");
        tapIn(pkg, pkg.findViewById(R.id.afc), "电视加装");
        packageRow(pkg, R.id.afc).performClick();
        return pkg;
    }

    @Test
    public void tvAndLandlineOrdered() throws Exception {
        Activity pkg = tvChosen();
        // Choosing 加装 in afb asks for the landline, so the next screen is the number choice rather
        // than the detail.
        tapIn(pkg, pkg.findViewById(R.id.afb), "加装");
        click(pkg, R.id.afe);
        Activity telnum = follow(pkg, TI + "KDAddTvImsChooseTelnumActivity").get();
        tapIn(telnum, telnum.findViewById(R.id.afm), "02088880001");
        packageRow(telnum, R.id.afn).performClick();
        click(telnum, R.id.afd);
        waitFor(() -> nextStarted(telnum) != null);
        Activity detail = follow(telnum, TI + "KDAddTvImsOrderDetailActivity").get();
        assertEquals("￥25.0", row3(detail, R.id.ag5)); // the TV package's 15 and the IMS one's 10
        click(detail, R.id.ag6);
        waitFor(() -> nextStarted(detail) != null);
        Activity result = follow(detail, TI + "KDAddTvImsResultTipActivity").get();
        // The order id shown on the result screen is the key of the stored order.
        String orderId = row3(result, R.id.ag8);
        JsonObject order = backend.store.data("broadband").getAsJsonObject("submitted").getAsJsonObject(orderId);
        assertEquals("TV1", order.get("solutionId").getAsString());
        assertEquals("02088880001", order.get("imsTelNum").getAsString());
        // The chosen landline 02088880001 is locked to the account 13800000001 in the store's
        // locked map.
        assertEquals("13800000001", backend.store.data("broadband").getAsJsonObject("locked").get("02088880001").getAsString());
    }

    /** A TV package alone: the order is checked before the detail, which shows the checked amount. */
    @Test
    public void tvAloneShowsCheckedAmount() throws Exception {
        Activity pkg = tvChosen();
        click(pkg, R.id.afe);
        // Without a landline, the package screen goes straight on to the detail.
        waitFor(() -> nextStarted(pkg) != null);
        Activity detail = follow(pkg, TI + "KDAddTvImsOrderDetailActivity").get();
        assertEquals("￥115.0", row3(detail, R.id.ag5)); // the package's fee 15 and its one-off 100
    }

    @Test
    public void emptyAccountAndWrongCode() throws Exception {
        Activity login = login();
        // Tapping login with nothing typed gives the empty-account toast.
        click(login, R.id.zn);
        assertEquals("请输入您的手机宽带帐号！", toast());
        type(login, R.id._item_tv_et_iv__etr, "13800000001");
        // A code is requested but its return value is ignored; 000000 is typed instead, so the
        // login is refused.
        code(login, R.id._item_get_code_button_tv, "13800000001");
        type(login, R.id._item_get_code_et, "000000");
        click(login, R.id.zn);
        assertToast("验证码错误或已失效");
        // No screen starts after either refusal.
        assertTrue(nextStarted(login) == null);
    }
}
