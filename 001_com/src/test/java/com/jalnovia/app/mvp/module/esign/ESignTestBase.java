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

    Activity pageWithBridge() throws Exception {
        Activity main = atMain();
        WebViewLauncher.openUrlWithTitle(main, "/businessHsh/ctms/page/channel.jsps?type=9", null);
        Activity web = follow(main, WEB).get();
        WebView view = inner(web);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        return web;
    }
}
