/*
 * Orders an IMS landline from the He-family package screen. An SMS login opens the package screen.
 * The IMS chooser dialog picks a number and a package. The order detail then takes a payment
 * method and the ticked agreement, and the result screen and the backend's ims record show the
 * number. packages() repeats the login from the hub, so a second call sees the installed state.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The He-family landline with an IMS number, from the hub's digital-home section. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandHeImsTest extends BroadbandHubBase {
    private static final String HE = BB + "hemobile.";

    /**
     * Logs in by SMS code and returns the settled package screen; each call starts again from the
     * hub.
     */
    private Activity packages() throws InterruptedException {
        Activity login = open(hub(), R.string.pi, HE + "HeMobileLoginActivity");
        settle();
        type(login, R.id._item_tv_et_iv__etr, "13800000001");
        type(login, R.id._item_get_code_et, code(login, R.id._item_get_code_button_tv, "13800000001"));
        click(login, R.id.zn);
        waitFor(() -> nextStarted(login) != null);
        Activity pkg = follow(login, HE + "HeMobilePackageActivity").get();
        settle();
        return pkg;
    }

    @Test
    public void landlineOrdered() throws Exception {
        Activity pkg = packages();
        click(pkg, R.id.adq);
        // The next step refuses to go on until an IMS landline is chosen.
        assertEquals("请先选择IMS固话套餐", toast());
        landlineChosen(pkg);
        click(pkg, R.id.adq);
        Activity detail = follow(pkg, HE + "HeMobileOrderDetailActivity").get();
        click(detail, R.id.acx);
        assertEquals("请选择支付方式", toast());
        click(detail, R.id.adh);
        // After these two taps, the latest dialog's check box ta is ticked and 确定 confirms it.
        click(detail, R.id.adj);
        ((android.widget.CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.ta)).setChecked(true);
        clickText(detail, "确定");
        click(detail, R.id.acx);
        // The tap with a payment method chosen turns the button's label to 提交订单; only the
        // following tap submits.
        waitFor(() -> "提交订单".equals(text(detail, R.id.acx)));
        assertEquals("￥10", row3(detail, R.id.adm));
        click(detail, R.id.acx);
        waitFor(() -> nextStarted(detail) != null);
        Activity result = follow(detail, HE + "HeImsResultActivity").get();
        assertEquals("13800000001", row(result, R.id.agn).getText().toString());
        // The backend keeps the chosen number under the mobile number in ims.
        assertEquals("02088880002", backend.store.data("broadband").getAsJsonObject("ims").get("13800000001").getAsString());
        assertEquals(View.GONE, packages().findViewById(R.id.ads).getVisibility()); // installed now: no second landline
    }

    /** The IMS landline chosen (its number locked), then cancelled: the next step asks for one again. */
    @Test
    public void cancelledLandlineIsAskedFor() throws Exception {
        Activity pkg = packages();
        landlineChosen(pkg);
        // b5g in the IMS row cancels the landline that landlineChosen picked.
        pkg.findViewById(R.id.ads).findViewById(R.id.b5g).performClick(); // the chosen landline cancelled
        idle();
        click(pkg, R.id.adq);
        assertEquals("请先选择IMS固话套餐", toast());
        assertEquals(null, nextStarted(pkg));
    }

    /** Chooses 02088880002 with the IMS固话 package in the IMS package's chooser. */
    private void landlineChosen(Activity pkg) throws Exception {
        pkg.findViewById(R.id.ads).findViewById(R.id.b5j).performClick(); // the IMS package's chooser
        idle();
        // The chooser is a support DialogFragment, found by its tag across nested fragment
        // managers.
        android.support.v4.app.DialogFragment ims = (android.support.v4.app.DialogFragment) fragment(pkg, "imsDialogFragment");
        View dialog = ims.getView();
        tapIn(pkg, dialog.findViewById(R.id.afm), "02088880002");
        tapIn(pkg, dialog.findViewById(R.id.afn), "IMS固话");
        // b2h is the package row's check area; afd then confirms the dialog.
        dialog.findViewById(R.id.afn).findViewById(R.id.b2h).performClick();
        dialog.findViewById(R.id.afd).performClick();
        // A dismissed DialogFragment may have no dialog left, so either a null dialog or a hidden
        // one counts as closed.
        waitFor(() -> ims.getDialog() == null || !ims.getDialog().isShowing());
    }
}
