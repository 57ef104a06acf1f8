/*
 * Drives an own-phone discount plan from the menu to the web checkout page, then has that page
 * report a failed payment. The plan is picked in the choose screen, confirmed in the transaction
 * screen's popup with the SMS code read back from the backend store, and the web screen that
 * follows is checked by its loaded URL, its query and the page the backend serves. The test then
 * checks that no further screen starts and that no plan order in the backend's opencard data is
 * marked committed.
 */
package com.jalnovia.app.mvp.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.framework.base.webview.WebPage;
import app.framework.base.webview.WebTestBase;

import com.google.gson.JsonElement;
import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A payment opens the checkout page (PaymentManager) with its order; the page,
 * a payment service's stand-in, takes no payment, and a payment it reports failed commits nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends MenuTestBase {
    /**
     * Package prefix that is joined to simple class names for fromMenu and follow.
     */
    private static final String P = "com.jalnovia.app.mvp.module.selfphone.discount.";
    private static final String TEL = "13900000002";

    /**
     * Looks a view up in the application's most recently shown popup window, because the SMS
     * confirm popup's views are not in the activity's own view tree.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void paidPlanOpensTheUnpaidCheckoutPage() throws Exception {
        // an own phone's plan that costs 200 yuan, confirmed with the SMS code
        Activity choose = fromMenu("com.jalnovia.app.mvp.module.selfphone.SelfPhoneHomeActivity", R.string.a44, P + "ChooseDiscountActivity");
        type(choose, R.id.al4, TEL);
        type(choose, R.id.al7, "869876543210987");
        click(choose, R.id.al8);
        // The plans load asynchronously, so the list is searched only once the 200-yuan plan's
        // text appears.
        waitFor(() -> find(choose.getWindow().getDecorView(), "预存200元享折扣") != null);
        RecyclerView plans = (RecyclerView) choose.findViewById(R.id.al9);
        // Only rows the RecyclerView has laid out are children, so the plan must be among the
        // visible rows to be clicked.
        for (int i = 0; i < plans.getChildCount(); i++) {
            TextView name = (TextView) plans.getChildAt(i).findViewById(R.id.b64);
            if (name != null && "预存200元享折扣".contentEquals(name.getText())) {
                plans.getChildAt(i).findViewById(R.id.b65).performClick();
            }
        }
        // Lets the row click's work run before the started screen is followed.
        idle();
        Activity transact = follow(choose, P + "TransactionDiscountActivity").get();
        click(transact, R.id.alf);
        popup(R.id.bhv).performClick();
        // The code is typed only once the backend holds one for this phone and the confirm button
        // is enabled.
        waitFor(() -> backend.store.smsCodes.containsKey(TEL) && popup(R.id.bhw).isEnabled());
        ((TextView) popup(R.id.bhu)).setText(backend.store.smsCodes.get(TEL));
        popup(R.id.bhw).performClick();
        waitFor(() -> nextStarted(transact) != null);

        // the checkout page, opened with the order and its fee in hundredths
        Activity web = follow(transact, WebTestBase.WEB).get();
        String url = shadowOf(WebTestBase.inner(web)).getLastLoadedUrl();
        assertTrue(url, url.contains("/businessHsh/pay/orderPay/checkoutCounter.jsps?p1="));
        String query = WebPage.opened(web);
        // 200 yuan in hundredths is 200 × 100 = 20000, and the random suffix may be any run of
        // digits.
        assertTrue(query, query.matches("orderId=MCI\\w+&fee=20000&type=e&fromNative=1&_randomNum_wv=\\d+"));
        String page = WebPage.load(backend, web);
        assertTrue(page, page.contains("<li>fee=20000</li>") && page.contains("<p id=\"state\">未支付</p>"));

        // the page reports the payment failed: it closes, and the plan order stays uncommitted
        WebTestBase.call(web, "callBackToPayResult", false, "", "");
        assertTrue(web.isFinishing());
        // Runs pending work so a screen the failure might start would be recorded before the check
        // below.
        settle();
        assertEquals(null, nextStarted(transact));
        // Every planOrder entry must lack the committed field, and other keys in the data are not
        // checked.
        for (Map.Entry<String, JsonElement> e : backend.store.data("opencard").entrySet()) {
            assertFalse(e.getKey(), e.getKey().startsWith("planOrder:") && e.getValue().getAsJsonObject().has("committed"));
        }
    }
}
