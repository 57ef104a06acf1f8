/*
 * Tests the digital-home menu opened from the sale tab. auth(account) opens the menu, then the
 * smart-networking auth screen, types the account and its SMS code, and taps confirm. What follows
 * depends on the account: 13800000001 goes on through packages, order and result, while
 * 13800000003 gets a dialog offering to open broadband. The last test opens the TV value-add page
 * from the same menu and checks the web intent's type.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sale tab's digital-home menu; the smart-networking add-on ordered for a broadband account;
 * an account without broadband is offered opening it; the TV value-add page.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalHomeTest extends BroadbandHubBase {
    private static final String DH = "com.jalnovia.app.mvp.module.digitalhome.";
    /**
     * Package prefix of the smart-networking screens, nested under the digital-home one.
     */
    private static final String SN = DH + "smartnetworking.";

    private Activity auth(String account) throws InterruptedException {
        Activity menu = saleTile(R.string.wc, DH + "DigitalHomeActivity");
        Activity auth = open(menu, R.string.g8, SN + "SmartNetworkingAuthActivity");
        type(auth, R.id.anw, account);
        type(auth, R.id.any, code(auth, R.id.a3_, account));
        // auth returns right after the tap; each caller waits for what follows, either a started
        // screen or a dialog.
        click(auth, R.id.aeq);
        return auth;
    }

    @Test
    public void smartNetworkingOrdered() throws Exception {
        Activity auth = auth("13800000001");
        waitFor(() -> nextStarted(auth) != null);
        Activity pkg = follow(auth, SN + "SmartNetworkingChoosePkgActivity").get();
        packageRow(pkg, R.id.aof).performClick();
        click(pkg, R.id.aog);
        waitFor(() -> nextStarted(pkg) != null);
        Activity order = follow(pkg, SN + "SmartNetworkingOrderActivity").get();
        // The order screen shows ￥20.0 for the package row that was clicked.
        assertEquals("￥20.0", row3(order, R.id.ao_));
        click(order, R.id.aoa);
        waitFor(() -> nextStarted(order) != null);
        Activity result = follow(order, SN + "SmartNetworkingResultActivity").get();
        String orderId = row3(result, R.id.ag8);
        JsonObject stored = backend.store.data("broadband").getAsJsonObject("submitted").getAsJsonObject(orderId);
        // The stored order under the result's id carries solution ZW1, and the result screen shows
        // the account's address.
        assertEquals("ZW1", stored.get("solutionId").getAsString());
        assertEquals("广州市天河区体育西路1号", row3(result, R.id.aga));
    }

    @Test
    public void withoutBroadbandOpeningIsOffered() throws Exception {
        Activity auth = auth("13800000003");
        // The wait ends once a dialog's window holds the R.string.b8 text, which is then tapped to
        // accept the offer.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), auth.getString(R.string.b8)) != null);
        clickText(auth, auth.getString(R.string.b8));
        // Accepting the offer starts the broadband open screen in the broadbandopen package.
        assertEquals(BB + "broadbandopen.BroadBandOpenActivity", nextStarted(auth).getComponent().getClassName());
    }

    @Test
    public void tvValueAddPage() throws Exception {
        Activity menu = saleTile(R.string.wc, DH + "DigitalHomeActivity");
        rows(menu, R.id.hr);
        clickText(menu, menu.getString(R.string.g9));
        waitFor(() -> nextStarted(menu) != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app.framework.base.webview.X5WebViewActivtiy", page.getComponent().getClassName());
        // The TV value-add entry opens the plain web screen with type=27 in its URL.
        assertTrue(page.getStringExtra("H5_URL").contains("type=27"));
    }
}
