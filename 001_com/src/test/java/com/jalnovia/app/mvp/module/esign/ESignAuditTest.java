package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.framework.base.webview.WebTestBase;

import com.evledex.dzfs.common.utils.DesUtils;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 14 job 3: the store tab's audit feedback: the forms sent back, one re-signed, the page told. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ESignAuditTest extends WebTestBase {

    @Test
    public void rectifyAFormSentBack() throws Exception {
        backend.store.data("esign").getAsJsonArray("audits").add(JsonParser.parseString("{gondanid:G7001,businessid:B7001,"
                + "areacode:'200',optcode:GZ0001,mobile:'13900003333',customername:'李四',reason:'签名不清晰',auditState:pending,"
                + "bussinessdate:'2026-12-02 09:00:00',authtype:AuthCheckD,isupdate:'01'}"));
        Activity main = atMain();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xc));
        Activity select = follow(main, "com.evledex.dzfs.ui.activity.AuditOrderSelectActivity").get();
        select.findViewById(com.evledex.dzfs.R.id.btnAuditOrderTodo).performClick();
        Activity query = follow(select, "com.evledex.dzfs.ui.activity.AuditOrderQueryActivity").get();
        WebView view = (WebView) query.findViewById(com.evledex.dzfs.R.id.auditOrderView);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.baseUrl() + "/sign/jsp/auditcenterAPP/APPauditOrderQuery.jsp?"));
        String page;
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            page = out.toString("UTF-8");
        }
        assertTrue(page, page.contains("13900003333 李四：签名不清晰"));
        // the row's button: the page hands its order to the app
        String order = page.substring(page.indexOf("data-order=\"") + 12, page.indexOf("\">13900003333")).replace("&quot;", "\"");
        Object js = shadowOf(view).getJavascriptInterface("jsObject");
        java.lang.reflect.Method updateOrder = js.getClass().getMethod("updateOrder", String.class);
        updateOrder.setAccessible(true); // the page reaches the interface object whatever its class's access
        updateOrder.invoke(js, order);
        Intent pdf = shadowOf(query).getNextStartedActivity();
        assertEquals("com.evledex.dzfs.ui.activity.PDFActivity", pdf.getComponent().getClassName());
        assertEquals("B7001", pdf.getStringExtra("businessId"));
        assertEquals("G7001", new DesUtils().decrypt(pdf.getStringExtra("orderID")));
        assertTrue(pdf.getBooleanExtra("isBackTrackingMore", false));
        shadowOf(query).receiveResult(pdf, 200, new Intent(pdf).putExtra("isSucceed", "1")
                .putExtra("gongdanId", pdf.getStringExtra("orderID")));
        assertEquals("javascript:updateOrderCallback('G7001')", shadowOf(view).getLastEvaluatedJavascript());
    }
}
