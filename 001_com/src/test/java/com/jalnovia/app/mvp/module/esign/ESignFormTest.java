package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebTestBase;

import com.app.jaf.nohttp.HttpResponse;
import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordBean;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordStore;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 14 job 1: a business's acceptance form is signed: the password reset's result screen saves
 * the form's sign info, "go to sign" opens the PDF screen with the form, and its result is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ESignFormTest extends WebTestBase {
    static final String PDF = "com.evledex.dzfs.ui.activity.PDFActivity";

    /** The reset done for this business, as the password flow leaves it, and its result screen. */
    Activity resetResult(String businessId) throws Exception {
        backend.store.data("store").getAsJsonObject("esignSwitches").addProperty("switch4_PWDReset_esign", 1);
        Activity main = atMain();
        PasswordBean reset = new PasswordBean();
        reset.setPhone("13900006666");
        reset.setRemark(businessId);
        PasswordStore.getInstance().saveBean(reset);
        IdCard card = new IdCard();
        card.idName = "赵六";
        card.idCardNo = "440101198802023456";
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", card);
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER", "13900006666");
        PasswordTipActivity.start(main, new HttpResponse()); // the reset answered retcode 0
        Activity tip = follow(main, PasswordTipActivity.class.getName()).get();
        waitFor(() -> backend.store.data("esign").getAsJsonObject("signInfos").has(businessId));
        return tip;
    }

    @Test
    public void resetFormIsSignedAndSaved() throws Exception {
        Activity tip = resetResult("PR9001");
        JsonObject info = backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject("PR9001");
        assertEquals("赵六", info.get("customerName").getAsString());
        assertTrue(info.get("businessContext").getAsString().startsWith("经办人：赵六§证件号码：440101198802023456§业务类型：重置密码§"));
        waitFor(() -> tip.getString(R.string.tip_go_sign).equals(text(tip, R.id.xz))); // the tip's upper button (bound as tv_top)
        click(tip, R.id.xz);
        waitFor(() -> nextStarted(tip) != null);
        Intent pdf = shadowOf(tip).getNextStartedActivity();
        assertEquals(PDF, pdf.getComponent().getClassName());
        assertEquals("PR9001", pdf.getStringExtra("businessId"));
        assertEquals("13900006666", pdf.getStringExtra("mobile"));
        // the PDF screen's answer: the form signed and saved
        shadowOf(tip).receiveResult(pdf, 200, new Intent(pdf).putExtra("isSucceed", "1"));
        waitFor(() -> backend.store.data("esign").getAsJsonObject("records").has("PR9001"));
        JsonObject record = backend.store.data("esign").getAsJsonObject("records").getAsJsonObject("PR9001");
        assertEquals("j", record.get("orderType").getAsString());
        assertEquals("赵六", record.get("custName").getAsString());
        java.util.List<String> started = new java.util.ArrayList<>(); // the tip also opens the form itself when shown
        waitFor(() -> {
            for (Intent i; (i = shadowOf(tip).getNextStartedActivity()) != null
                    || (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent().getClassName());
            }
            return started.contains("com.jalnovia.app.mvp.module.sensebusiness.password.PasswordAuthActivity");
        });
        assertTrue(started.toString(), started.contains("com.jalnovia.app.mvp.module.sensebusiness.password.PasswordAuthActivity"));
    }

    @Test
    public void unsignedFormIsNotSaved() throws Exception {
        Activity tip = resetResult("PR9002");
        waitFor(() -> tip.getString(R.string.tip_go_sign).equals(text(tip, R.id.xz))); // the tip's upper button (bound as tv_top)
        click(tip, R.id.xz);
        waitFor(() -> nextStarted(tip) != null);
        Intent pdf = shadowOf(tip).getNextStartedActivity();
        shadowOf(tip).receiveResult(pdf, 200, new Intent(pdf).putExtra("isSucceed", "0")); // left without signing
        settle();
        assertFalse(backend.store.data("esign").getAsJsonObject("records").has("PR9002"));
        assertTrue(tip.isFinishing());
    }
}
