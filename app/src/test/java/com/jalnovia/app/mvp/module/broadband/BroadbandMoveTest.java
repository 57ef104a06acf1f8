/*
 * Moves a broadband line to a new address after an SMS-code login or an account/password login,
 * and registers an uncovered address from the move's chooser. Each address goes through pick,
 * which searches 天河区 体育西路 and taps the row. chosen then hands the chooser's result back to the
 * move screen. The tests read the backend's broadband store for the submitted order or
 * registration.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A broadband line moves to a new covered address, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandMoveTest extends BroadbandHubBase {
    private static final String MOVE = BB + "broadbandmove.";

    /**
     * Logs in by SMS code and waits until row yt of the move screen shows the account, since that
     * row may fill after the screen starts.
     */
    private Activity loggedIn(String account) throws InterruptedException {
        Activity login = open(hub(), R.string.by, MOVE + "BroadBandMoveLoginActivity");
        settle();
        type(login, R.id._item_tv_et_iv__etr, account);
        type(login, R.id._item_get_code_et, code(login, R.id._item_get_code_button_tv, account));
        click(login, R.id.zn);
        waitFor(() -> nextStarted(login) != null);
        Activity sub = follow(login, MOVE + "BroadBandMoveSubAddressActivity").get();
        waitFor(() -> account.equals(row(sub, R.id.yt).getText().toString()));
        return sub;
    }

    @Test
    public void lineMoved() throws Exception {
        Activity sub = loggedIn("13800000001");
        click(sub, R.id.yz);
        // Submitting with no address chosen is refused.
        assertEquals("请先选择您要变更的地址", toast());
        chosen(sub, pick(sub, "广州市天河区体育西路1号"));
        click(sub, R.id.yz);
        assertEquals("已选地址不可与原地址相同", toast()); // the line is there now
        // pick resets the toasts before the check, so this toast comes from the check on address
        // 2. The chooser is finished without confirming, so the move screen keeps address 1.
        pick(sub, "广州市天河区体育西路2号").finish();
        assertEquals("该地址无空闲端口", toast());
        // Address 3 passes the check and is confirmed into the move screen.
        chosen(sub, pick(sub, "广州市天河区体育西路3号"));
        click(sub, R.id.yz);
        waitFor(() -> nextStarted(sub) != null);
        Activity result = follow(sub, MOVE + "BroadBandMoveResultActivity").get();
        assertEquals("广州市天河区体育西路3号", row(result, R.id.agp).getText().toString());
        JsonObject orders = backend.store.data("broadband").getAsJsonObject("submitted");
        // Finds the order by its key prefix MVO and by the address id GZ0003 that it carries.
        assertTrue(orders.entrySet().stream().anyMatch(o -> o.getKey().startsWith("MVO")
                && "GZ0003".equals(o.getValue().getAsJsonObject().get("addrid").getAsString())));
    }

    /** The account/password login (the tab of its own broadband): the move is stored for the logged-in account. */
    @Test
    public void lineMovedAfterAccountLogin() throws Exception {
        // movedByAccount reads the captcha from CaptchaManager and runs the move to its result
        // screen.
        movedByAccount(hub(), "13800000001", "123456", "广州市天河区体育西路3号");
        JsonObject orders = backend.store.data("broadband").getAsJsonObject("submitted");
        // The logged-in account is stored in the order's commonStrParam6.
        assertTrue(orders.entrySet().stream().anyMatch(o -> o.getKey().startsWith("MVO")
                && "13800000001".equals(o.getValue().getAsJsonObject().get("commonStrParam6").getAsString())));
    }

    /** From the move's address chooser, an address without coverage is registered. */
    @Test
    public void uncoveredAddressRegisteredFromTheChooser() throws Exception {
        Activity sub = loggedIn("13800000001");
        click(sub, R.id.yw);
        Activity choose = follow(sub, MOVE + "BroadBandMoveChooseAddressActivity").get();
        // road picks the district and types the road without searching; a0m then opens the
        // registration screen with both already filled in.
        road(choose, "白云区", "新市镇");
        click(choose, R.id.a0m);
        Activity add = follow(choose, BB + "broadbandopen.AddAddressActivity").get();
        assertEquals("白云区", row(add, R.id.a00).getText().toString());
        assertEquals("新市镇", row(add, R.id.a01).getText().toString());
        click(add, R.id.a09);
        // The community is required before the registration can submit.
        assertEquals("请输入所在住宅小区！", toast());
        row(add, R.id.a02).setText("新市花园");
        row(add, R.id.a03).setText("13900000002");
        click(add, R.id.a09);
        // The add screen sets RESULT_OK and finishes once it has registered.
        waitFor(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        // Reads the first customerRegs entry; this test registers only one.
        JsonObject reg = backend.store.data("broadband").getAsJsonObject("customerRegs").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("新市花园", reg.get("commonStrParam3").getAsString());
        assertEquals("13900000002", reg.get("commonStrParam4").getAsString());
    }
}
