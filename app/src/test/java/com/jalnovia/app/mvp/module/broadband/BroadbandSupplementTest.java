/*
 * Tests the supplementary broadband order opened from the hub. detailsFilled walks
 * BroadBandOpenActivity through its steps: address check, optional share, phone SMS code, business
 * details, scene popups and package. It returns the screen on step 4, and step(...) reads the
 * activity's currentStep to follow its progress. Each test then submits to step 5. One checks the
 * order stored under the order number shown. The other first edits the store's address and package
 * data and then checks the fee row.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The supplementary broadband order, from the hub, to the order number. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandSupplementTest extends BroadbandHubBase {
    /**
     * Package prefix of the broadband business screens, appended to BB from the base class.
     */
    private static final String BIZ = BB + "broadbandbusiness.";

    /**
     * Casts to BroadBandOpenActivity and reads currentStep, so passing any other activity throws
     * ClassCastException.
     */
    private static int step(Activity a) {
        return ((com.jalnovia.app.mvp.module.broadband.broadbandbusiness.BroadBandOpenActivity) a).currentStep;
    }

    /** Checks the row of the scene popup and confirms it. */
    private static void scene(Activity a, String name) throws InterruptedException {
        // Both checks are needed: the latest popup may still be null, or may not be showing yet.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.support.v7.widget.RecyclerView list = popup.findViewById(R.id.uy);
        // Each poll measures and lays out the list at 1000 by 2000, because a RecyclerView only
        // creates its row views in a layout pass. The wait ends once a view with the name can be
        // found.
        waitFor(() -> {
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            return find(list, name) != null;
        });
        ((View) find(list, name).getParent()).findViewById(R.id.ayc).performClick(); // the row's check box
        // After the row's box is checked, the popup's v0 view confirms the choice, and idle() lets
        // the main looper run its effects.
        popup.findViewById(R.id.v0).performClick();
        idle();
    }

    @Test
    public void supplementaryOrderSubmitted() throws Exception {
        Activity open = detailsFilled("广州市天河区体育西路3号", "26");
        // toast() is the failure message, so a wrong step reports the last toast shown.
        assertEquals(toast(), 4, step(open));
        click(open, R.id.a1s);
        waitFor(() -> step(open) == 5);
        assertEquals(toast(), 5, step(open));
        // The order number is read from the text view inside the a2v row and becomes the key into
        // the store's submitted orders.
        String orderNo = ((android.widget.TextView) open.findViewById(R.id.a2v).findViewById(R.id._item_tv_tv_iv__tvr)).getText().toString();
        com.google.gson.JsonObject order = backend.store.data("broadband").getAsJsonObject("submitted").getAsJsonObject(orderNo);
        // KD300 is the package picked in detailsFilled, while E1001 and 李四 are the business
        // details typed there.
        assertEquals("KD300", order.get("solutionId").getAsString());
        assertEquals("E1001", order.get("custJoinMan").getAsString());
        assertEquals("李四", order.get("linkName").getAsString());
        // industryAttr2 is checked after the 行业 and 教育 scene rows were picked.
        assertEquals("0101", order.get("industryAttr2").getAsString());
    }

    /** An FTTB address and a package with another fee: the discount comes off the price, the other fee is paid once. */
    @Test
    public void fttbOrderChargesTheOtherFeeOnce() throws Exception {
        com.google.gson.JsonObject data = backend.store.data("broadband");
        // The store is edited before detailsFilled opens the screen, so the screen loads the
        // changed address and package.
        data.getAsJsonArray("addresses").get(1).getAsJsonObject().addProperty("obdfreeportnum", "4"); // 体育西路2号, FTTB
        data.getAsJsonArray("solutions").get(1).getAsJsonObject().addProperty("otherFee", "50"); // KD300: price 100, discount 20
        Activity open = detailsFilled("广州市天河区体育西路2号", null);
        settle(); // the discount's answer
        click(open, R.id.a1s);
        waitFor(() -> step(open) == 5);
        assertEquals(toast(), 5, step(open));
        // Worked figure: price 100 minus discount 20 gives 80, and the other fee of 50 added once
        // gives ￥130.0.
        assertEquals("￥130.0", row(open, R.id.a33).getText().toString());
    }

    /** Checks the address, shares if asked, passes the phone's code and fills in the business details, then takes 300M宽带 without an IMS landline. */
    private Activity detailsFilled(String address, String share) throws Exception {
        Activity open = open(hub(), R.string.bv, BIZ + "BroadBandOpenActivity");
        settle();
        checked(open, address);
        assertToast("地址校验成功");
        // Sharing runs only when share is given; the FTTB test passes null and skips it.
        if (share != null) shareBar(open, share);
        click(open, R.id.a0n);
        // The phone number is set on the row's text directly, while the code is typed, and
        // code(...) is handed the a13 send button.
        row(open, R.id.a11).setText("13900000001");
        type(open, R.id.a12, code(open, R.id.a13, "13900000001"));
        click(open, R.id.a14);
        // Step 3 is the business details; if the code was refused, the assertion reports the last
        // toast.
        waitFor(() -> step(open) == 3);
        assertEquals(toast(), 3, step(open));
        // the business details
        open.findViewById(R.id.a1u).performClick();
        ((android.widget.CheckBox) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ta)).setChecked(true);
        // Each picker dialog has its box checked on the latest dialog before 确定 closes it.
        clickText(open, "确定");
        row(open, R.id.a1v).setText("李四");
        row(open, R.id.a23).setText("13900000001");
        row(open, R.id.a24).setText("天河商户");
        row(open, R.id.a25).setText("E1001");
        open.findViewById(R.id.a26).performClick();
        ((android.widget.CheckBox) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tc)).setChecked(true);
        clickText(open, "确定");
        row(open, R.id.a27).setText("A2001");
        row(open, R.id.a28).setText("天河代理");
        settle();
        open.findViewById(R.id.a29).performClick();
        scene(open, "行业");
        open.findViewById(R.id.a2_).performClick();
        scene(open, "教育");
        open.findViewById(R.id.a22).performClick();
        idle();
        // Submitting the details moves to step 6, the package choice. The step numbers run 3, then
        // 6, then 4, not in visual order.
        assertEquals(toast(), 6, step(open));
        // the package, without an IMS landline
        tapRow(open, R.id.a0o, "300M宽带");
        // The package list is measured and laid out by hand so that find can reach the views in
        // the IMS固话 row.
        View packages = open.findViewById(R.id.a0o);
        packages.measure(1000, 2000);
        packages.layout(0, 0, 1000, 2000);
        // The parent of the IMS固话： label holds its options, and tapping 不加装 declines the landline.
        tapIn(open, (View) find(packages, "IMS固话：").getParent(), "不加装");
        click(open, R.id.a0p);
        // Confirming the package moves to step 4, where the callers continue.
        waitFor(() -> step(open) == 4);
        return open;
    }
}
