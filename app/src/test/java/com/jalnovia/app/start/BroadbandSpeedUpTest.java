/*
 * Tests a broadband speed-up end to end. The test first logs into the app by SMS code and settles
 * on the main screen. It then opens the broadband screen, taps its c3 entry and logs the broadband
 * account in with a second SMS code. On the package list it picks the first package's button,
 * checks the 50元/月 price and confirms the order. Finally it checks the result screen and a stored
 * order keyed SPO… holding the number and the 500M光宽带 package.
 */
package com.jalnovia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A speed-up from the broadband screen: SMS login of the account, a faster package, the stored order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // every group of the broadband hub is laid out
public class BroadbandSpeedUpTest extends StartTestBase {
    private static final String UPDATE = "com.jalnovia.app.mvp.module.broadband.broadbandupdate.";

    private String code(Activity a, int send, String number) throws InterruptedException {
        // The old code is removed first, so the wait sees only the code this click sends.
        backend.store.smsCodes.remove(number);
        click(a, send);
        waitFor(() -> backend.store.smsCodes.containsKey(number));
        // Fails with the number named if no code is stored.
        return java.util.Objects.requireNonNull(backend.store.smsCodes.get(number), "no code sent to " + number);
    }

    @Test
    public void speedUpOrdered() throws Exception {
        // The launch screen leads to the login screen, which must be followed before login.
        Activity login = follow(launch(LUNCH, null).get(), LOGIN).get();
        type(login, R.id.j3, "13800000001");
        type(login, R.id.j4, code(login, R.id.j5, "13800000001"));
        click(login, R.id.lt);
        waitFor(() -> nextStarted(login) != null);
        follow(login, MAIN);
        // Lets the main screen finish starting before the broadband screen is launched on top of
        // it.
        settle();
        Activity broadband = launch("com.jalnovia.app.mvp.module.broadband.BroadbandActivity", null).get();
        clickText(broadband, broadband.getString(R.string.c3));
        Activity kdLogin = follow(broadband, UPDATE + "BroadBandUpdateLoginActivity").get();
        type(kdLogin, R.id._item_tv_et_iv__etr, "13800000001");
        type(kdLogin, R.id._item_get_code_et, code(kdLogin, R.id._item_get_code_button_tv, "13800000001"));
        click(kdLogin, R.id.zn);
        waitFor(() -> nextStarted(kdLogin) != null);
        Activity choose = follow(kdLogin, UPDATE + "BroadBandUpdateChoosePackageActivity").get();
        RecyclerView list = choose.findViewById(R.id.zi);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list at 1000 by 1000 creates its rows, so findViewById at
        // 651 can reach a b2h button. It returns the first one found.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewById(R.id.b2h).performClick();
        assertEquals("50元/月", ((TextView) choose.findViewById(R.id.zh).findViewById(R.id._item_tv_tv_iv__tvr)).getText().toString());
        click(choose, R.id.zj);
        clickText(choose, "确定");
        waitFor(() -> nextStarted(choose) != null);
        Activity result = follow(choose, UPDATE + "BroadBandUpdateResultActivity").get();
        assertEquals("13800000001", text(result, R.id._item_tv_et_iv__etr));
        assertEquals("500M光宽带", ((TextView) result.findViewById(R.id.ago).findViewById(R.id._item_tv_et_iv__etr)).getText().toString());
        JsonObject orders = backend.store.data("broadband").getAsJsonObject("submitted");
        // Some submitted order must have an SPO key, this number in commonStrParam6 and the
        // package in commonStrParam1.
        assertTrue(orders.entrySet().stream().anyMatch(o -> o.getKey().startsWith("SPO")
                && "13800000001".equals(o.getValue().getAsJsonObject().get("commonStrParam6").getAsString())
                && "500M光宽带".equals(o.getValue().getAsJsonObject().get("commonStrParam1").getAsString())));
    }
}
