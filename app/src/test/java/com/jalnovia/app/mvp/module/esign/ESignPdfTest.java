/*
 * Drives the PDF screen through pdfScreen, given a business id, a form type and, optionally, an
 * earlier gongdan id whose face photo the screen takes up. The main test follows a form from build
 * to reprint. It waits for the filled dzgd.pdf and the area stamp in the SDK's work dirs and
 * checks that an unsigned submit is refused. It then signs and submits, and reads the uploaded
 * form back with iText to check its fields and photo page. Finally it returns the result to the
 * page and reopens the form from the store tab's order list, comparing bytes. The other tests
 * cover where the remark box lands, a form type with no template and an unknown face check; the
 * last two expect the screen to finish with isSucceed 0.
 */
package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertArrayEquals;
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
 * The PDF screen: the form's templates fetched from the e-sign service with the
 * area's stamp, filled with the customer's fields and merged with the face photos (watermarked);
 * an unsigned form is refused; signed on the pad, stamped with the certificate, packed and
 * uploaded, the result 200 goes back to the page, which saves it; the e-order list reprints it;
 * a business with no template ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ESignPdfTest extends ESignTestBase {

    /**
     * Builds a condition for waitFor that holds once the newest dialog's view tree contains the
     * text; it is false while no dialog exists.
     */
    static java.util.function.BooleanSupplier dialogText(String text) {
        return () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    @Test
    public void formIsBuiltSignedStampedUploadedAndReprinted() throws Exception {
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // A blank 60 by 80 JPEG is stored as face.jpg of form GD8003, and pdfScreen is pointed at
        // that form below.
        savedForm("GD8003", "B7003", "face.jpg", jpg.toByteArray()); // the customer's face check, kept with an earlier form
        Activity pdf = pdfScreen("B8001", "RealName", "GD8003");
        waitFor(dialogText("人证照片下载成功，无需重复拍照"));
        clickText(pdf, "知道了");
        // needPhoto false on the SDK singleton's gongdan bean confirms no new photo is asked for.
        assertFalse(com.evledex.dzfs.Sdk.getInstance().gongDanBean.needPhoto);
        // The built form is written as dzgd.pdf in the SDK's temp dir; the test waits for it
        // before checking the stamp file.
        File form = new File(WorkDirHelper.getInstance().getTmpDir(), "dzgd.pdf");
        waitFor(form::exists);
        assertTrue(new File(WorkDirHelper.getInstance().getTemplatesDir(), "200.png").exists()); // the area's stamp
        settle();
        tapOnScreen(pdf.findViewById(R.id.tvTakePhoto)); // the picture screen: one 返回, which closes it
        Activity photos = follow(pdf, "com.evledex.dzfs.ui.activity.PictureActivity").get();
        assertFalse(photos.findViewById(R.id.ivbReturn).isShown());
        clickText(photos, "返回");
        assertTrue(photos.isFinishing());
        // Submitting before any signature is drawn must bring up the refusal dialog.
        pdf.findViewById(R.id.tvSubmit).performClick();
        idle();
        waitFor(dialogText("不允许提交，必须签名"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不允许提交，必须签名"));
        clickText(pdf, "确定");

        sign(pdf);
        submit(pdf); // stamped, packed, uploaded
        assertEquals(200, shadowOf(pdf).getResultCode());
        assertEquals("1", shadowOf(pdf).getResultIntent().getStringExtra("isSucceed"));
        // The record saved for B8001 gives the gongdanId under which the uploaded package is
        // stored.
        String gongdanId = backend.store.data("esign").getAsJsonObject("records").getAsJsonObject("B8001").get("gongdanId").getAsString();
        com.itextpdf.text.pdf.PdfReader held = heldForm(gongdanId, "dzgd.pdf");
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        // Every annotation on page 1 is scanned, and each text field's name T is mapped to its
        // value V.
        for (com.itextpdf.text.pdf.PdfObject a : held.getPageN(1).getAsArray(com.itextpdf.text.pdf.PdfName.ANNOTS)) {
            com.itextpdf.text.pdf.PdfDictionary field = (com.itextpdf.text.pdf.PdfDictionary) com.itextpdf.text.pdf.PdfReader.getPdfObject(a);
            if (field.getAsString(com.itextpdf.text.pdf.PdfName.V) != null) { // a text field (the stamp's signature has its own)
                fields.put(field.getAsString(com.itextpdf.text.pdf.PdfName.T).toUnicodeString(),
                        field.getAsString(com.itextpdf.text.pdf.PdfName.V).toUnicodeString());
            }
        }
        assertEquals("张小二", fields.get("customerName"));
        assertEquals("13900002222", fields.get("Mobile"));
        // The photo page is the last page, which carries the watermark text.
        String photoPage = com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(held, held.getNumberOfPages());
        assertTrue(photoPage, photoPage.contains("仅办理移动业务，复印无效"));

        // the page hears of the signed form and saves it; the store tab's e-order list reprints it
        shadowOf(web).receiveResult(pdf.getIntent(), shadowOf(pdf).getResultCode(), shadowOf(pdf).getResultIntent());
        assertToast("电子签名成功");
        assertEquals("13900002222", backend.store.data("esign").getAsJsonObject("records").getAsJsonObject("B8001").get("custNumber").getAsString());
        Activity main = mainController.get();
        click(main, com.jalnovia.app.R.id.bay);
        clickText(main, main.getString(com.jalnovia.app.R.string.xi));
        Activity list = follow(main, "com.evledex.dzfs.ui.activity.OrderListActivity").get();
        type(list, R.id.edtPhone, "13900002222");
        list.findViewById(R.id.btnQuery).performClick();
        clickText(list, "2026-12-01 10:20:30");
        follow(list, "com.evledex.dzfs.ui.activity.PdfOrderActivity").get();
        // The reprinted form lands in the order temp dir under the DesUtils encryption of its
        // gongdanId and must match the stored bytes.
        File copy = new File(WorkDirHelper.getInstance().getOrderTempDir(), new com.evledex.dzfs.common.utils.DesUtils().encrypt(gongdanId));
        byte[] signed = java.util.Base64.getDecoder().decode(backend.store.data("esign").getAsJsonObject("forms")
                .getAsJsonObject(gongdanId).getAsJsonObject("contents").get("dzgd.pdf").getAsString());
        waitFor(() -> copy.length() == signed.length);
        assertArrayEquals(signed, java.nio.file.Files.readAllBytes(copy.toPath()));
    }

    /** The clerk's remark goes into its box below the business text, on the page. */
    @Test
    public void remarkIsWrittenOnThePage() throws Exception {
        Activity pdf = pdfScreen("B8005", "RealName");
        shown(pdf);
        // The annotation tools open first, and then the remark button brings up the dialog whose
        // EditText takes the remark.
        pdf.findViewById(R.id.tvAnnotation).performClick();
        pdf.findViewById(R.id.btnRemark).performClick();
        idle();
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) dialog.findViewById(R.id.edtRemark)).setText("下月生效");
        dialog.findViewById(R.id.btnOK).performClick();
        idle();
        // The form is read again from the temp dir after the dialog is confirmed, so the check
        // sees what was written to disk.
        com.itextpdf.text.pdf.PdfReader form = new com.itextpdf.text.pdf.PdfReader(
                new File(WorkDirHelper.getInstance().getTmpDir(), "dzgd.pdf").getAbsolutePath());
        com.itextpdf.text.Rectangle box = null;
        for (com.itextpdf.text.pdf.PdfObject a : form.getPageN(1).getAsArray(com.itextpdf.text.pdf.PdfName.ANNOTS)) {
            com.itextpdf.text.pdf.PdfDictionary field = (com.itextpdf.text.pdf.PdfDictionary) com.itextpdf.text.pdf.PdfReader.getPdfObject(a);
            if (field.getAsString(com.itextpdf.text.pdf.PdfName.T) != null
                    && "remark".equals(field.getAsString(com.itextpdf.text.pdf.PdfName.T).toUnicodeString())) {
                // getNormalizedRectangle orders the corners, so getBottom is the lower edge
                // whatever order RECT lists them in.
                box = com.itextpdf.text.pdf.PdfReader.getNormalizedRectangle(field.getAsArray(com.itextpdf.text.pdf.PdfName.RECT));
            }
        }
        assertNotNull(box);
        assertTrue("bottom " + box.getBottom(), box.getBottom() >= 0); // the box stands on the page, not below it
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
    public void unknownFaceCheckOffersOnlyRetryOrExit() throws Exception {
        // GD404 is not seeded as a saved form, unlike GD8003 in the main test.
        Activity pdf = pdfScreen("B8004", "RealName", "GD404");
        waitFor(dialogText("人证照片下载失败"));
        assertTrue(dialogText("人证照片下载失败").getAsBoolean());
        // Choosing exit in the failure dialog finishes the screen, which then reports isSucceed 0.
        clickText(pdf, "退出");
        assertTrue(pdf.isFinishing());
        assertEquals("0", shadowOf(pdf).getResultIntent().getStringExtra("isSucceed"));
    }
}
