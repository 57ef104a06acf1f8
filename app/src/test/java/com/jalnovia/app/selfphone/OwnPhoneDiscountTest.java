/*
 * Tests a plan discount for a registered own phone. planPopup opens the discount chooser from the
 * own-phone menu and checks that the IMEI is required after the number. It then waits for the
 * plans, taps the transact button on the row named 购机送话费, follows to the transaction screen and
 * taps alf to open the code popup. popup() finds views in Robolectric's latest popup window. One
 * test types the code the backend stored and expects retcode 0 and a committed PL01 plan order in
 * the backend. The other types a different code and expects the a5f toast with nothing started.
 */
package com.jalnovia.app.selfphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A plan discount for a registered own phone, from the own-phone menu to the result. */
@RunWith(RobolectricTestRunner.class)
public class OwnPhoneDiscountTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.selfphone.discount.";
    /**
     * The backend keys the SMS codes it sends by this number, which is how the tests read the code
     * back.
     */
    private static final String TEL = "13900000002";

    /** The plans of the registered phone; the free plan's transact button tapped: the code popup open. */
    private Activity planPopup() throws Exception {
        Activity choose = fromMenu("com.jalnovia.app.mvp.module.selfphone.SelfPhoneHomeActivity", R.string.a44, P + "ChooseDiscountActivity");
        type(choose, R.id.al4, TEL);
        // The first search, with no IMEI typed, must be refused with a toast.
        click(choose, R.id.al8);
        assertEquals("请输入或者扫码IMEI号！", toast());
        type(choose, R.id.al7, "869876543210987");
        click(choose, R.id.al8);
        waitFor(() -> find(choose.getWindow().getDecorView(), "购机送话费") != null);
        RecyclerView plans = (RecyclerView) choose.findViewById(R.id.al9);
        // Only laid-out rows are scanned. Every row whose name matches gets its b65 button
        // clicked.
        for (int i = 0; i < plans.getChildCount(); i++) {
            View row = plans.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.b64);
            if (name != null && "购机送话费".contentEquals(name.getText())) {
                row.findViewById(R.id.b65).performClick();
            }
        }
        // Lets the click's start of the transaction screen run before follow() looks for it.
        idle();
        Activity transact = follow(choose, P + "TransactionDiscountActivity").get();
        click(transact, R.id.alf);
        return transact;
    }

    private static View popup(int id) {
        // Always reads the most recent popup the application opened, so any earlier popup's views
        // are never found here.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void freePlanIsCommittedWithTheSmsCode() throws Exception {
        Activity transact = planPopup();
        popup(R.id.bhv).performClick();
        // Both the stored code and the enabled confirm button are awaited, since the popup may not
        // be ready as soon as the code exists.
        waitFor(() -> backend.store.smsCodes.containsKey(TEL) && popup(R.id.bhw).isEnabled());
        ((TextView) popup(R.id.bhu)).setText(backend.store.smsCodes.get(TEL));
        popup(R.id.bhw).performClick();
        waitFor(() -> nextStarted(transact) != null);
        Activity result = follow(transact, P + "ChooseDiscountResultActivity").get();
        assertEquals("0", result.getIntent().getStringExtra("retcode"));
        boolean committed = false;
        // Scans every entry of the opencard data. The |= means a single planOrder: entry that is
        // both committed and for PL01 is enough.
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : backend.store.data("opencard").entrySet()) {
            committed |= e.getKey().startsWith("planOrder:") && e.getValue().getAsJsonObject().has("committed")
                    && "PL01".equals(e.getValue().getAsJsonObject().get("planid").getAsString());
        }
        assertEquals(true, committed);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Activity transact = planPopup();
        popup(R.id.bhv).performClick();
        waitFor(() -> backend.store.smsCodes.containsKey(TEL) && popup(R.id.bhw).isEnabled());
        ((TextView) popup(R.id.bhu)).setText("000000".equals(backend.store.smsCodes.get(TEL)) ? "111111" : "000000");
        popup(R.id.bhw).performClick();
        // Lets the refusal's toast be posted before it is read.
        idle();
        assertEquals(transact.getString(R.string.a5f), toast());
        assertEquals(null, nextStarted(transact));
    }
}
