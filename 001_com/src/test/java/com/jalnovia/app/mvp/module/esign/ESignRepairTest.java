package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.framework.base.webview.WebTestBase;
import app.framework.base.webview.WebViewLauncher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 14 jobs 2 and 3: a page asks for the missing e-signed form of a past order; the signed
 * form's result is saved, and the store tab's order list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ESignRepairTest extends WebTestBase {
    static final String PDF = "com.evledex.dzfs.ui.activity.PDFActivity";

    /** A past business whose sign info the server keeps (saved when it was done). */
    void pastBusiness(String businessId) {
        backend.store.data("esign").getAsJsonObject("signInfos").add(businessId, JsonParser.parseString(
                "{businessId:'" + businessId + "',customerName:'张小二',mobile:'13900002222',idCard:'440101199001011234',"
                        + "bussinessDate:'2026-12-01 10:20:30',businessContext:'业务名称：补卡&sect;',businessType:'RealName',"
                        + "authType:'AuthCheckD',optCode:'GZ0001',areaCode:'200',systemCode:'007'}"));
    }

    Activity pageWithBridge() throws Exception {
        Activity main = atMainWithMenus();
        // the clerk's store as the sale tab caches it from /store/currentStore.jsps
        com.jalnovia.app.mvp.prefs.StoreCache.getInstance().saveStore(new com.google.gson.Gson().fromJson(
                "{store:{wayid:W0001,storeid:10010}}", com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean.class));
        WebViewLauncher.openUrlWithTitle(main, "/businessHsh/ctms/page/channel.jsps?type=9", null);
        Activity web = follow(main, WEB).get();
        WebView view = inner(web);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        return web;
    }

    @Test
    public void repairFromThePageSignsAndSaves() throws Exception {
        pastBusiness("B1001");
        Activity web = pageWithBridge();
        call(web, "callBackToESign", "B1001", "M2001");
        waitFor(() -> nextStarted(web) != null);
        Intent pdf = shadowOf(web).getNextStartedActivity();
        assertEquals(PDF, pdf.getComponent().getClassName());
        assertEquals("13900002222", pdf.getStringExtra("mobile"));
        assertEquals("业务名称：补卡§", pdf.getStringExtra("businessContext"));
        assertEquals("2026-12-01 10:20:30", pdf.getStringExtra("bussinessDate"));
        // the PDF screen's answer when the form was signed and saved
        shadowOf(web).receiveResult(pdf, 200, new Intent(pdf).putExtra("isSucceed", "1"));
        waitFor(() -> backend.store.data("esign").getAsJsonObject("records").has("B1001"));
        JsonObject record = backend.store.data("esign").getAsJsonObject("records").getAsJsonObject("B1001");
        assertEquals("1", record.get("issucceed").getAsString());
        assertEquals("13900002222", record.get("custNumber").getAsString());
        waitFor(() -> "电子签名成功".equals(toast()));
        assertEquals("电子签名成功", toast());
    }

    @Test
    public void repairRefusals() throws Exception {
        Activity web = pageWithBridge();
        call(web, "callBackToESign", "B1001", "");
        assertEquals("订单号为空，不能补电子受理单", toast());
        call(web, "callBackToESign", "B404", "M2001");
        waitFor(() -> "查询资料失败，不能补电子受理单".equals(toast()));
        assertEquals("查询资料失败，不能补电子受理单", toast());
        pastBusiness("B1002");
        call(web, "callBackToESign", "B1002", "M2002");
        waitFor(() -> nextStarted(web) != null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("电子签名失败", toast());
    }

    @Test
    public void storeOrderListShowsTheSignedFormsAndReprints() throws Exception {
        pastBusiness("B3001");
        backend.store.data("esign").getAsJsonObject("records").add("B3001", JsonParser.parseString("{businessId:B3001,issucceed:'1'}"));
        Activity main = atMainWithMenus();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xi));
        Intent open = nextStarted(main);
        assertEquals("200", open.getStringExtra("areaCode"));
        Activity list = follow(main, "com.evledex.dzfs.ui.activity.OrderListActivity").get();
        ((android.widget.EditText) list.findViewById(com.evledex.dzfs.R.id.edtPhone)).setText("13900002222");
        list.findViewById(com.evledex.dzfs.R.id.btnQuery).performClick();
        waitFor(() -> find(list.getWindow().getDecorView(), "2026-12-01 10:20:30") != null);
        assertNotNull(find(list.getWindow().getDecorView(), "2026-12-01 10:20:30"));
        clickText(list, "2026-12-01 10:20:30");
        Intent reprint = nextStarted(list);
        assertEquals("com.evledex.dzfs.ui.activity.PdfOrderActivity", reprint.getComponent().getClassName());
        assertEquals("B3001", reprint.getStringExtra("order_id"));
    }
}
