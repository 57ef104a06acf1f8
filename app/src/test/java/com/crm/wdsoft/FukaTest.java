/*
 * Drives the fuka authorisation flow against the test backend. addScreen launches the auth screen
 * with KEY_IS_ADD_FUKA_SUCCESS set, authorises MAIN_NO with an SMS code taken from
 * backend.store.smsCodes, then follows the enable screen through to the add screen. One test
 * checks that filling the add form for SECOND stores it under MAIN_NO's secMembers. The other
 * checks that a short password and a missing code are refused with toasts and that no member is
 * stored.
 */
package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main number authorised by SMS, its secondary card added with the main number's consent code. */
@RunWith(RobolectricTestRunner.class)
public class FukaTest extends CrmTestBase {
    private static final String MAIN_NO = "13900000002", SECOND = "13900000077";

    private String code(Activity a, String number) throws InterruptedException {
        // The old entry is removed first, so the wait below can only be satisfied by a code sent
        // after this click, not by one left from an earlier request.
        backend.store.smsCodes.remove(number);
        click(a, R.id.j5);
        waitFor(() -> backend.store.smsCodes.containsKey(number));
        // A missing code fails here with a message naming the number, rather than as a later null
        // handed to type.
        return java.util.Objects.requireNonNull(backend.store.smsCodes.get(number), "no code sent to " + number);
    }

    private Activity addScreen() throws InterruptedException {
        atMain();
        String auth = CRM + "fuka.FukaAuthActivity"; // as FukaSuccessActivity starts it
        Activity a = launch(auth, new Intent().setClassName(RuntimeEnvironment.getApplication(), auth)
                .putExtra("KEY_IS_ADD_FUKA_SUCCESS", true)).get();
        type(a, R.id.qr, MAIN_NO);
        type(a, R.id.qw, code(a, MAIN_NO));
        click(a, R.id.qx);
        waitFor(() -> nextStarted(a) != null);
        Activity enable = follow(a, CRM + "fuka.FukaEnableActivity").get();
        click(enable, R.id.a_e);
        waitFor(() -> nextStarted(enable) != null);
        return follow(enable, CRM + "fuka.FukaAddActivity").get();
    }

    @Test
    public void secondaryCardAdded() throws Exception {
        Activity add = addScreen();
        type(add, R.id.qr, SECOND);
        type(add, R.id.j4, "246810");
        // The code is asked for MAIN_NO, not SECOND, because the main number's code gives consent
        // for the secondary card.
        type(add, R.id.qw, code(add, MAIN_NO));
        click(add, R.id.qx);
        clickText(add, add.getString(R.string.bc));
        // The lambda below reads this same array object, so the wait can only end if the store
        // adds to it in place.
        JsonArray members = backend.store.data("fuka").getAsJsonObject("mains").getAsJsonObject(MAIN_NO).getAsJsonArray("secMembers");
        waitFor(() -> members.size() > 0);
        assertEquals(SECOND, members.get(0).getAsJsonObject().get("mobileNumber").getAsString());
    }

    @Test
    public void secondaryCardNeedsSixDigitPasswordAndCode() throws Exception {
        Activity add = addScreen();
        type(add, R.id.qr, SECOND);
        type(add, R.id.j4, "2468");
        click(add, R.id.qx);
        assertEquals("请输入6位服务密码！", toast());
        type(add, R.id.j4, "246810");
        click(add, R.id.qx);
        assertEquals("请输入验证码", toast());
        // The test passes whether MAIN_NO never got a mains entry or got one with an empty
        // secMembers, since either way no card was stored.
        assertTrue(!backend.store.data("fuka").getAsJsonObject("mains").has(MAIN_NO)
                || backend.store.data("fuka").getAsJsonObject("mains").getAsJsonObject(MAIN_NO).getAsJsonArray("secMembers").size() == 0);
    }
}
