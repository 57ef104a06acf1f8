/*
 * Covers e-signing the form of a password reset. resetResult sets the reset's e-sign switch in the
 * backend store and runs the reset from the customer-service menu to its tip screen. It then waits
 * for the saved sign info and the go-to-sign button and taps it. pdfScreen follows that tap to the
 * PDF screen and dismisses its photo dialog. One test signs and submits, then checks the stored
 * PDF's pages, photo widths and field, and the record saved once the result returns. The other
 * backs out unsigned and checks that nothing is saved and the tip screen finishes.
 */
package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.webview.WebTestBase;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordStore;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A business's acceptance form is signed: the password reset's result screen saves
 * the form's sign info, "go to sign" opens the PDF screen with the form, and its result is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ESignFormTest extends MenuTestBase {
    /**
     * Package prefix of the reset screens, joined with class names to follow or match started
     * activities.
     */
    static final String P = "com.jalnovia.app.mvp.module.sensebusiness.password.";

    @Before
    public void newSdk() throws Exception {
        WebTestBase.newSdkProcess();
    }

    /** A customer's password reset done from the customer-service menu: its result screen. */
    Activity resetResult() throws Exception {
        // The switch is written into the backend's store config before the menu is opened, so the
        // app reads the value 1 during this flow.
        backend.store.data("store").getAsJsonObject("esignSwitches").addProperty("switch4_PWDReset_esign", 1);
        ActivityController<? extends Activity> auth = menuEntry("com.jalnovia.app.mvp.module.sensebusiness.SenseBusinessActivity",
                R.string.a5u, P + "PasswordAuthActivity");
        // The ID number given to the owner check reappears in the sign info's business text
        // checked in the test.
        returnTo(remoteCheck(ownerChecked(auth.get(), "440101199001011234"), true), auth);
        Activity submit = next(auth.get(), P + "PasswordSubmitActivity");
        type(submit, R.id.aj_, "135790");
        type(submit, R.id.aja, "135790");
        type(submit, R.id.abm, "客户遗忘密码");
        click(submit, R.id.agy);
        waitFor(() -> nextStarted(submit) != null);
        Activity tip = follow(submit, P + "PasswordTipActivity").get();
        // The sign info is keyed by the business id the reset keeps as the bean's remark, so the
        // key appearing means the result screen has saved it.
        waitFor(() -> backend.store.data("esign").getAsJsonObject("signInfos").has(PasswordStore.getInstance().loadBean().getRemark()));
        waitFor(() -> tip.getString(R.string.tip_go_sign).equals(text(tip, R.id.xz))); // the tip's upper button (bound as tv_top)
        click(tip, R.id.xz);
        // resetResult returns only once the tip screen has started its next activity, so pdfScreen
        // can follow it at once.
        waitFor(() -> nextStarted(tip) != null);
        return tip;
    }

    /** The PDF screen of the reset's form: the e-sign service answers the photos of the chain's photo serial. */
    Activity pdfScreen(Activity tip) throws Exception {
        Activity pdf = follow(tip, ESignTestBase.PDF).get();
        // This dialog has to be closed before the form can be waited on as shown.
        waitForDialog("人证照片下载成功，无需重复拍照");
        clickText(pdf, "知道了");
        ESignTestBase.shown(pdf);
        return pdf;
    }

    @Test
    public void resetFormIsSignedAndSaved() throws Exception {
        Activity tip = resetResult();
        String businessId = PasswordStore.getInstance().loadBean().getRemark();
        JsonObject info = backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject(businessId);
        assertEquals("张三", info.get("customerName").getAsString());
        // § separates the entries of the business text; only its leading entries are fixed here,
        // so only the start is compared.
        assertTrue(info.get("businessContext").getAsString().startsWith("经办人：张三§证件号码：440101199001011234§业务类型：重置密码§"));
        Activity pdf = pdfScreen(tip);
        assertEquals(businessId, pdf.getIntent().getStringExtra("businessId"));
        ESignTestBase.sign(pdf);
        ESignTestBase.submit(pdf);
        // Submitting gives the business's record a gongdanId, which is the key of the uploaded
        // package in the store's forms.
        String gongdanId = backend.store.data("esign").getAsJsonObject("records").getAsJsonObject(businessId).get("gongdanId").getAsString();
        // The package keeps each file Base64-encoded under contents; dzgd.pdf is decoded and
        // opened with iText to inspect its pages and fields.
        com.itextpdf.text.pdf.PdfReader held = new com.itextpdf.text.pdf.PdfReader(java.util.Base64.getDecoder().decode(backend.store.data("esign")
                .getAsJsonObject("forms").getAsJsonObject(gongdanId).getAsJsonObject("contents").get("dzgd.pdf").getAsString()));
        assertEquals(4, held.getNumberOfPages()); // the form and the chain's three photos
        assertTrue(com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(held, 4).contains("仅办理移动业务，复印无效"));
        java.util.List<Integer> widths = new java.util.ArrayList<>();
        // Pages 2 to 4 hold the photos. renderImage is called for each image drawn, so each
        // image's Width from its dictionary is collected in drawing order.
        for (int page = 2; page <= 4; page++) {
            new com.itextpdf.text.pdf.parser.PdfReaderContentParser(held).processContent(page, new com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy() {
                @Override
                public void renderImage(com.itextpdf.text.pdf.parser.ImageRenderInfo info) {
                    try {
                        widths.add(info.getImage().getDictionary().getAsNumber(com.itextpdf.text.pdf.PdfName.WIDTH).intValue());
                    } catch (java.io.IOException e) {
                        // A checked IOException cannot leave renderImage, so it is rethrown as an
                        // AssertionError that fails the test.
                        throw new AssertionError(e);
                    }
                }
            });
        }
        assertEquals(java.util.Arrays.asList(60, 61, 62), widths); // the head, the card's front and back, as the chain took them
        String businessText = held.getAcroFields().getField("text0");
        assertEquals("经办人：张三", businessText);
        // Handing the PDF screen's result to the tip screen starts the record save, and the wait
        // below polls until orderType is present.
        shadowOf(tip).receiveResult(pdf.getIntent(), shadowOf(pdf).getResultCode(), shadowOf(pdf).getResultIntent());
        waitFor(() -> backend.store.data("esign").getAsJsonObject("records").getAsJsonObject(businessId).has("orderType"));
        JsonObject record = backend.store.data("esign").getAsJsonObject("records").getAsJsonObject(businessId);
        assertEquals("j", record.get("orderType").getAsString());
        assertEquals("张三", record.get("custName").getAsString());
        java.util.List<String> started = new java.util.ArrayList<>(); // the tip also opens the form itself when shown
        waitFor(() -> {
            // Both the tip's and the application's started-activity queues are drained on each
            // poll, since the next screen may be started from either context. The loop ends when
            // both are empty.
            for (Intent i; (i = shadowOf(tip).getNextStartedActivity()) != null
                    || (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent().getClassName());
            }
            return started.contains(P + "PasswordAuthActivity");
        });
        assertTrue(started.toString(), started.contains(P + "PasswordAuthActivity"));
    }

    @Test
    public void unsignedFormIsNotSaved() throws Exception {
        Activity tip = resetResult();
        Activity pdf = pdfScreen(tip);
        pdf.onBackPressed(); // left without signing
        // Confirming the leave dialog finishes the PDF screen, so it has an unsigned result to
        // hand back.
        clickText(pdf, "确定");
        shadowOf(tip).receiveResult(pdf.getIntent(), shadowOf(pdf).getResultCode(), shadowOf(pdf).getResultIntent());
        // settle lets any work started by the result run, so a missing record afterwards shows
        // nothing was saved.
        settle();
        assertFalse(backend.store.data("esign").getAsJsonObject("records").has(PasswordStore.getInstance().loadBean().getRemark()));
        assertTrue(tip.isFinishing());
    }
}
