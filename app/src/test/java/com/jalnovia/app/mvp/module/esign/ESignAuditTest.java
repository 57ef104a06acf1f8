/*
 * Runs an audit round trip against the test backend. It seeds a saved sign info, the first signed
 * form and a pending audit entry in the backend's esign store, then walks from the main screen
 * through audit selection to the query screen's WebView. It fetches the page that view loaded to
 * read the row's order data, and calls the page's JavaScript interface with that order as the page
 * would. It then signs and submits on the PDF screen and checks the stored form and the callback
 * script. Last, it opens the row's view action and compares the viewer's temp file with the stored
 * form. Each screen is followed from the one before, so the steps must run in this order.
 */
package com.jalnovia.app.mvp.module.esign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.utils.DesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The store tab's audit feedback: the forms sent back, one re-signed over
 * its saved form and uploaded again, the page told; the re-signed form viewed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ESignAuditTest extends ESignTestBase {

    @Test
    public void rectifyAFormSentBackAndViewIt() throws Exception {
        pastBusiness("B7001"); // its sign info, as saved when it was done
        savedForm("G7001", "B7001", "dzgd.pdf", ESignRepairTest.pdfBytes()); // the form as first signed
        // The entry is lenient JSON. Its gondanid and businessid tie it to the form and sign info
        // seeded above, and its mobile, name and reason are the text the page row is checked for
        // below.
        backend.store.data("esign").getAsJsonArray("audits").add(JsonParser.parseString("{gondanid:G7001,businessid:B7001,"
                + "areacode:'200',optcode:GZ0001,mobile:'13900002222',customername:'张小二',reason:'签名不清晰',auditState:pending,"
                + "bussinessdate:'2026-12-01 10:20:30',authtype:AuthCheckD,businesstype:RealName,isupdate:'01'}"));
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
        // The shadowed WebView only records the URL, so the test fetches the same URL itself,
        // reads it byte by byte into a buffer and decodes it as UTF-8 to search the served HTML.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            page = out.toString("UTF-8");
        }
        assertTrue(page, page.contains("13900002222 张小二：签名不清晰"));
        // the row's button: the page hands its order to the app
        String order = page.substring(page.indexOf("data-order=\"") + 12, page.indexOf("\">13900002222")).replace("&quot;", "\"");
        assertTrue(order, order.contains("\"businesscontext\":\"业务名称：补卡")); // the business text its sign info keeps
        Object js = shadowOf(view).getJavascriptInterface("jsObject");
        // The interface object's class is only known at run time, from the shadow's registry under
        // the name jsObject, so its methods are looked up and called by reflection.
        java.lang.reflect.Method updateOrder = js.getClass().getMethod("updateOrder", String.class);
        updateOrder.setAccessible(true); // the page reaches the interface object whatever its class's access
        updateOrder.invoke(js, order);
        Activity pdf = follow(query, PDF).get(); // the saved form downloaded behind the new cover
        sign(pdf);
        submit(pdf);
        JsonObject form = backend.store.data("esign").getAsJsonObject("forms").getAsJsonObject("G7001");
        assertEquals("ordersave", form.get("action").getAsString());
        assertEquals("B7001", form.get("bussinessIdArr").getAsString());
        // Handing the PDF screen's result to the query screen stands in for the platform's
        // delivery on finish; only after this does the app evaluate the callback script checked
        // next.
        shadowOf(query).receiveResult(pdf.getIntent(), shadowOf(pdf).getResultCode(), shadowOf(pdf).getResultIntent());
        assertEquals("javascript:updateOrderCallback('G7001')", shadowOf(view).getLastEvaluatedJavascript());

        // the row's view button: the re-signed form
        java.lang.reflect.Method viewOrder = js.getClass().getMethod("viewOrder", String.class, String.class);
        viewOrder.setAccessible(true);
        // The 19 is the length of the prefix viewOrder('G7001',' so the second argument is the one
        // character the page wrote after it for this row, whatever that flag is.
        viewOrder.invoke(js, "G7001", page.substring(page.indexOf("viewOrder('G7001','") + 19).substring(0, 1));
        follow(query, "com.evledex.dzfs.ui.activity.PdfOrderActivity").get();
        // The viewer writes the downloaded form into the order temp dir under the DesUtils
        // encryption of the gongdan id, so the test derives the same name to find it.
        File copy = new File(WorkDirHelper.getInstance().getOrderTempDir(), new DesUtils().encrypt("G7001"));
        // The store may hold the re-signed form as update.pdf beside dzgd.pdf; the expected bytes
        // come from update.pdf when present, otherwise dzgd.pdf.
        String held = form.getAsJsonObject("contents").has("update.pdf") ? "update.pdf" : "dzgd.pdf";
        byte[] signed = java.util.Base64.getDecoder().decode(form.getAsJsonObject("contents").get(held).getAsString());
        // Waiting for the full length first keeps the byte comparison from reading a partly
        // written file.
        waitFor(() -> copy.length() == signed.length);
        assertArrayEquals(signed, java.nio.file.Files.readAllBytes(copy.toPath()));
    }
}
