/*
 * Walks an IoT number from owner verification to package orders. verify() fills the number, the
 * SIM's last six digits and the owner's phone, then sends a code. basePackageChosen() types the
 * code the backend stored for that phone and picks the base package. The tests then add an add-on
 * or the terminal's IMEI and submit. They check the success screen and the terminal IMEI that
 * order IOT1002 holds in the backend store.
 */
package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An IoT number's package changed, from the open-card menu's IoT entry. */
@RunWith(RobolectricTestRunner.class)
public class IotPackageChangeTest extends MenuTestBase {
    /**
     * The screens' common prefix, joined with each class name.
     */
    private static final String P = "com.jalnovia.app.mvp.module.opencard.iotopen.";

    private Activity verify() throws Exception {
        Activity v = fromMenu(OPEN_CARD, R.string.zu, P + "IotTelNumVerifyActivity");
        // The owner's phone typed here is the key that smsCodes is read with later.
        type(v, R.id.aem, "14400005005");
        type(v, R.id.aen, "905005");
        type(v, R.id.aeo, "13800000002");
        click(v, R.id.a3_);
        assertToast("发送成功"); // the send's answer
        return v;
    }

    @Test
    public void ownerCodeThenPackagesGiveBothOrderIds() throws Exception {
        Activity pkg = basePackageChosen();
        waitFor(() -> find(pkg.getWindow().getDecorView(), "物联网语音附加包") != null);
        clickText(pkg, "物联网语音附加包");
        imei(pkg, "86012345678901"); // the tracker's terminal IMEI: 14 digits are refused
        assertEquals("请输入正确的15位IMEI", toast());
        imei(pkg, "860123456789012");
        click(pkg, R.id.aeh);
        clickText(pkg, "确定");
        // The submit answers later, so the started intent is awaited before follow builds the next
        // screen.
        waitFor(() -> nextStarted(pkg) != null);
        Activity done = follow(pkg, P + "IotTransPkgSuccessActivity").get();
        // Two orders are made, and the success screen shows both ids with the number.
        assertEquals("IOT1001", text(done, R.id.aes));
        assertEquals("IOT1002", text(done, R.id.aeu));
        assertEquals("14400005005", text(done, R.id.aev));
        assertEquals("860123456789012", orderedImei());
    }

    @Test
    public void terminalTickedBeforeItsImeiStaysInTheOrder() throws Exception {
        Activity pkg = basePackageChosen();
        waitFor(() -> find(pkg.getWindow().getDecorView(), "物联网定位器") != null);
        android.view.View row = find(pkg.getWindow().getDecorView(), "物联网定位器");
        // The label's own view lacks the tick box, so ancestors are climbed until one holds f0.
        while (row.findViewById(R.id.f0) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.f0).performClick(); // the terminal ticked first, then its IMEI
        imei(pkg, "860123456789012");
        click(pkg, R.id.aeh);
        clickText(pkg, "确定");
        waitFor(() -> nextStarted(pkg) != null);
        // An IMEI entered after the tick still reaches the order.
        assertEquals("860123456789012", orderedImei());
    }

    /** The owner's code accepted and the base package chosen: the package screen. */
    private Activity basePackageChosen() throws Exception {
        Activity v = verify();
        // The code is read from the backend store, so the test never needs to know its value.
        type(v, R.id.aep, backend.store.smsCodes.get("13800000002"));
        click(v, R.id.aeq);
        waitFor(() -> nextStarted(v) != null);
        Activity pkg = follow(v, P + "IotChoosePkgActivity").get();
        waitFor(() -> find(pkg.getWindow().getDecorView(), "物联网基础套餐5元") != null);
        clickText(pkg, "物联网基础套餐5元");
        return pkg;
    }

    /** The terminal IMEI that the second order holds. */
    private String orderedImei() {
        // The first product in IOT1002's prodList carries the terminal IMEI.
        return backend.store.data("iot").getAsJsonObject("orders").getAsJsonObject("IOT1002")
                .getAsJsonArray("prodList").get(0).getAsJsonObject().get("imei").getAsString();
    }

    /** Types an IMEI into the dialog of the terminal row's IMEI button and confirms it. */
    private static void imei(Activity pkg, String imei) {
        android.view.View row = find(pkg.getWindow().getDecorView(), "物联网定位器");
        // The same climb as for the tick box, here up to the row holding the IMEI button f2.
        while (row.findViewById(R.id.f2) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.f2).performClick();
        // Idling lets the dialog show, so getLatestDialog returns this one.
        idle();
        ((android.widget.EditText) first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText(imei);
        clickText(pkg, "确定");
    }

    @Test
    public void emptyFieldsAndWrongCodeAreRefused() throws Exception {
        Activity v = verify();
        // Only the code is empty here, so the refusal names the code.
        click(v, R.id.aeq);
        assertEquals("请输入短信验证码", toast());
        // The code is still empty, yet the refusal now names the SIM digits, so the four-digit SIM
        // value is checked before the code.
        type(v, R.id.aen, "9050");
        click(v, R.id.aeq);
        assertEquals("请输入SIM卡号后六位", toast());
        type(v, R.id.aen, "905005");
        // This picks a code that surely differs from the stored one: a stored 000000 gets 111111,
        // and anything else gets 000000.
        type(v, R.id.aep, "000000".equals(backend.store.smsCodes.get("13800000002")) ? "111111" : "000000");
        // The reset makes the wait below see only the code's refusal, not the earlier SIM toast.
        ShadowToast.reset();
        click(v, R.id.aeq);
        waitFor(() -> toast() != null);
        assertEquals("验证码错误或已失效，请重新获取", toast());
        assertEquals(null, nextStarted(v));
    }
}
