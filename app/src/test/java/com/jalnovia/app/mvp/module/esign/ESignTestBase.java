package com.jalnovia.app.mvp.module.esign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import app.framework.base.webview.WebTestBase;
import app.framework.base.webview.WebViewLauncher;

import com.google.gson.JsonParser;

/** What the e-sign job tests share: a past business the server keeps, and a page with the bridge. */
public abstract class ESignTestBase extends WebTestBase {
    static final String PDF = "com.evledex.dzfs.ui.activity.PDFActivity";

    /** A past business whose sign info the server keeps (saved when it was done). */
    void pastBusiness(String businessId) {
        backend.store.data("esign").getAsJsonObject("signInfos").add(businessId, JsonParser.parseString(
                "{businessId:'" + businessId + "',customerName:'张小二',mobile:'13900002222',idCard:'440101199001011234',"
                        + "bussinessDate:'2026-12-01 10:20:30',businessContext:'业务名称：补卡&sect;',businessType:'RealName',"
                        + "authType:'AuthCheckD',optCode:'GZ0001',areaCode:'200',systemCode:'007',ext3:'W0001'}"));
    }

    /** A form the e-sign service keeps (signed and uploaded before) with a file of its package. */
    void savedForm(String gongdanId, String businessId, String file, byte[] bytes) {
        com.google.gson.JsonObject esign = backend.store.data("esign");
        if (!esign.has("forms")) {
            esign.add("forms", new com.google.gson.JsonObject());
        }
        esign.getAsJsonObject("forms").add(gongdanId, JsonParser.parseString("{bussinessIdArr:'" + businessId + "',contents:{'"
                + file + "':'" + java.util.Base64.getEncoder().encodeToString(bytes) + "'}}"));
        esign.getAsJsonObject("records").add(businessId, JsonParser.parseString(
                "{businessId:'" + businessId + "',issucceed:'1',gongdanId:'" + gongdanId + "'}"));
    }

    /** The page the PDF screen was opened from (pdfScreen). */
    Activity web;

    /** The PDF screen as the repair from the page opens it, for a past business of this type. */
    Activity pdfScreen(String businessId, String businessType) throws Exception {
        return pdfScreen(businessId, businessType, "");
    }

    /** ... whose face check (gongdanid) is the one of a saved form. */
    Activity pdfScreen(String businessId, String businessType, String gongdanid) throws Exception {
        pastBusiness(businessId);
        backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject(businessId).addProperty("businessType", businessType);
        backend.store.data("esign").getAsJsonObject("signInfos").getAsJsonObject(businessId).addProperty("gongdanid", gongdanid);
        web = pageWithBridge();
        call(web, "callBackToESign", businessId, "M" + businessId);
        waitFor(() -> nextStarted(web) != null);
        return follow(web, PDF).get();
    }

    /** The built form as the screen shows it. */
    static void shown(Activity pdf) throws Exception {
        android.view.ViewGroup reader = pdf.findViewById(com.evledex.dzfs.R.id.pdf_reader_view_container);
        waitFor(() -> reader.getChildCount() > 0);
        settle();
    }

    /** The customer signs the built form on the pad. */
    static void sign(Activity pdf) throws Exception {
        shown(pdf);
        pdf.findViewById(com.evledex.dzfs.R.id.tvSign).performClick();
        idle();
        android.view.View padDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.view.View pad = ((android.view.ViewGroup) padDialog.findViewById(com.evledex.dzfs.R.id.tablet_view)).getChildAt(0);
        ESignSignatureTest.stroke(pad, 100);
        ESignSignatureTest.stroke(pad, 250);
        padDialog.findViewById(com.evledex.dzfs.R.id.tablet_ok).performClick();
        assertToast("签名成功");
        settle();
    }

    /** Submits the signed form and waits for the screen to close (three seconds after the service's answer). */
    static void submit(Activity pdf) throws Exception {
        pdf.findViewById(com.evledex.dzfs.R.id.tvSubmit).performClick();
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            return pdf.isFinishing();
        });
    }

    /** The form the e-sign service holds, as a PDF. */
    com.itextpdf.text.pdf.PdfReader heldForm(String gongdanId, String file) throws Exception {
        return new com.itextpdf.text.pdf.PdfReader(java.util.Base64.getDecoder().decode(backend.store.data("esign")
                .getAsJsonObject("forms").getAsJsonObject(gongdanId).getAsJsonObject("contents").get(file).getAsString()));
    }

    Activity pageWithBridge() throws Exception {
        Activity main = atMain();
        WebViewLauncher.openUrlWithTitle(main, "/businessHsh/ctms/page/channel.jsps?type=9", null);
        Activity web = follow(main, WEB).get();
        WebView view = inner(web);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        return web;
    }
}
