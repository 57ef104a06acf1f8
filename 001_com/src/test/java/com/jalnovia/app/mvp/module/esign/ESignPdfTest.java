package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evledex.dzfs.R;
import com.evledex.dzfs.common.WorkDirHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 14 job 1, the PDF screen: the form's templates fetched from the e-sign service with the
 * area's stamp and merged; an unsigned form is refused; signed on the pad, stamped with the
 * certificate, packed and uploaded, the result 200 goes back; a business with no template ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ESignPdfTest extends ESignTestBase {

    /** The PDF screen as the repair from the page opens it, for a past business of this type. */
    Activity pdfScreen(String businessId, String businessType) throws Exception {
        return pdfScreen(businessId, businessType, "");
    }

    /** ... whose face check (gongdanid) is the one of a saved form. */
    Activity pdfScreen(String businessId, String businessType, String gongdanid) throws Exception {
        pastBusiness(businessId);
        backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject(businessId).addProperty("businessType", businessType);
        backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject(businessId).addProperty("gongdanid", gongdanid);
        Activity web = pageWithBridge();
        call(web, "callBackToESign", businessId, "M" + businessId);
        waitFor(() -> nextStarted(web) != null);
        return follow(web, PDF).get();
    }

    static java.util.function.BooleanSupplier dialogText(String text) {
        return () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    @Test
    public void formIsBuiltSignedStampedAndUploaded() throws Exception {
        Activity pdf = pdfScreen("B8001", "RealName");
        File form = new File(WorkDirHelper.getInstance().getTmpDir(), "dzgd.pdf");
        waitFor(form::exists);
        assertTrue(form.length() > 0);
        assertTrue(new File(WorkDirHelper.getInstance().getTemplatesDir(), "200.png").exists()); // the area's stamp
        settle();
        pdf.findViewById(R.id.tvSubmit).performClick();
        idle();
        waitFor(dialogText("不允许提交，必须签名"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不允许提交，必须签名"));
        clickText(pdf, "确定");

        // the customer signs on the pad
        pdf.findViewById(R.id.tvSign).performClick();
        idle();
        android.view.View padDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.view.View pad = ((android.view.ViewGroup) padDialog.findViewById(R.id.tablet_view)).getChildAt(0);
        ESignSignatureTest.stroke(pad, 100);
        ESignSignatureTest.stroke(pad, 250);
        padDialog.findViewById(R.id.tablet_ok).performClick();
        assertToast("签名成功");

        // submitted: stamped, packed, uploaded; the caller hears of the saved form
        settle();
        pdf.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> { // the screen closes three seconds after the service's answer
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            return pdf.isFinishing();
        });
        com.google.gson.JsonObject record = backend.store.data("esign").getAsJsonObject("records").getAsJsonObject("B8001");
        assertEquals("1", record.get("issucceed").getAsString());
        assertEquals(200, shadowOf(pdf).getResultCode());
        assertEquals("1", shadowOf(pdf).getResultIntent().getStringExtra("isSucceed"));
    }

    @Test
    public void businessWithoutTemplateEndsTheForm() throws Exception {
        Activity pdf = pdfScreen("B8002", "NoSuchForm");
        waitFor(dialogText("服务端返回的模板数为0,请联系开发商"));
        assertTrue(dialogText("服务端返回的模板数为0,请联系开发商").getAsBoolean());
        clickText(pdf, "确定");
        assertTrue(pdf.isFinishing());
        Intent result = shadowOf(pdf).getResultIntent();
        assertEquals("0", result.getStringExtra("isSucceed"));
    }

    @Test
    public void facePhotosOfTheSavedFormAreAdded() throws Exception {
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        savedForm("GD8003", "B7003", "face.jpg", jpg.toByteArray());
        pdfScreen("B8003", "RealName", "GD8003");
        waitFor(dialogText("人证照片下载成功，无需重复拍照"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "人证照片下载成功，无需重复拍照"));
        File form = new File(WorkDirHelper.getInstance().getTmpDir(), "dzgd.pdf");
        waitFor(form::exists);
        assertTrue(form.exists());
        assertFalse(com.evledex.dzfs.Sdk.getInstance().gongDanBean.needPhoto);
    }

    @Test
    public void unknownFaceCheckOffersOnlyRetryOrExit() throws Exception {
        Activity pdf = pdfScreen("B8004", "RealName", "GD404");
        waitFor(dialogText("人证照片下载失败"));
        assertTrue(dialogText("人证照片下载失败").getAsBoolean());
        clickText(pdf, "退出");
        assertTrue(pdf.isFinishing());
        assertEquals("0", shadowOf(pdf).getResultIntent().getStringExtra("isSucceed"));
    }
}
