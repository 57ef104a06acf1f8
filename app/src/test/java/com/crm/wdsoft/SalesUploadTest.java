/*
 * Covers four flows against the test backend. The IMEI upload screen is launched directly after
 * atMain; two IMEIs are registered, checked in crm imeis and then looked up in the seller register
 * opened from the main screen. Empty and already registered IMEIs are refused. The store tab's big
 * data tiles each open a web page with its own heading and query type, and a number is stopped and
 * opened again from the stop/open screen.
 */
package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalnovia.app.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * IMEIs registered on the upload screen (its drawer entry is hidden, so
 * it starts as its caller starts it), listed in the seller register of the drawer; the store big
 * data tiles; a number stopped and opened again from the drawer's stop/open entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesUploadTest extends CrmTestBase {
    private static final String UPLOAD = CRM + "upload.UpLoadFileActivity";

    private Activity upload() throws InterruptedException {
        atMain();
        // It is started by explicit class name with an empty intent, the way its caller starts it.
        return launch(UPLOAD, new Intent().setClassName(RuntimeEnvironment.getApplication(), UPLOAD)).get();
    }

    @Test
    public void imeisRegisteredAndListed() throws Exception {
        Activity up = upload();
        // The boxes are collected from the whole decor view; the first two take the IMEIs.
        List<EditText> in = inputs(up.getWindow().getDecorView());
        in.get(0).setText("356789012345671");
        in.get(1).setText("356789012345689");
        click(up, R.id.an9);
        assertToast("登记成功！");
        // Both IMEIs from a single submit are stored, which gives two entries.
        assertEquals(2, backend.store.data("crm").getAsJsonArray("imeis").size());

        Activity main = atMain();
        click(main, R.id.bb8);
        Activity register = follow(main, CRM + "sellerregister.SellerRegisterActivityV2").get();
        waitFor(() -> shows(register, "356789012345689"));
        assertTrue(shows(register, "356789012345689"));
        assertTrue(shows(register, "356789012345671"));
    }

    @Test
    public void emptyOrKnownImeiIsRefused() throws Exception {
        Activity up = upload();
        click(up, R.id.an9);
        // With no IMEI, the toast is read straight after the click, without any wait.
        assertEquals("请至少输入或扫描一个IMEI码！", toast());
        inputs(up.getWindow().getDecorView()).get(0).setText("356789012345671");
        click(up, R.id.an9);
        assertToast("登记成功！");
        inputs(up.getWindow().getDecorView()).get(0).setText("356789012345671");
        click(up, R.id.an9);
        // The repeat is refused only after the first registration has been stored, so the test
        // waits for the toast that ends with 已登记 before checking its full text.
        waitFor(() -> toast().endsWith("已登记"));
        assertEquals("IMEI[356789012345671]已登记", toast());
    }

    @Test
    public void bigDataTileOpensItsPage() throws Exception {
        Activity main = atMain();
        click(main, R.id.bay);
        waitFor(() -> {
            // The layout is redone on every round of the wait, so the tab's label can be found
            // once its content has appeared.
            layout(main);
            return find(main.getWindow().getDecorView(), main.getString(R.string.xf)) != null;
        });
        clickText(main, main.getString(R.string.xf));
        Activity big = follow(main, CRM + "store.StoreBigDataAnalysisActivity").get();
        layout(big);
        clickText(big, big.getString(R.string.a6e));
        Intent web = nextStarted(big);
        // The first tile's intent must carry the trading area URL from ApiUrls in its extras.
        assertTrue(String.valueOf(web.getExtras()).contains(com.jalnovia.app.mvp.config.ApiUrls.tradingAreaMjdUrl()));
        // Each row holds the tile's label, the page heading and the query text. The gift report's
        // query text is "", which any page contains, so only its heading is checked.
        String[][] tiles = {{big.getString(R.string.a6e), "卖机大数据", "queryType=MJDASJ"}, {big.getString(R.string.a6g), "商圈大数据", "queryType=SQDSJ"},
                {big.getString(R.string.a6f), "常客分析", "queryType=CKFX"}, {big.getString(R.string.a6h), "赠品报表", ""}};
        for (String[] tile : tiles) {
            // The first tile was already clicked above, so it is skipped by reference, and its
            // page is loaded without a second click.
            if (tile != tiles[0]) {
                clickText(big, tile[0]);
            }
            String page = app.framework.base.webview.WebPage.load(backend, follow(big, "app.framework.base.webview.X5WebViewActivtiy").get());
            assertTrue(page, page.contains("<h1>" + tile[1] + "</h1>") && page.contains(tile[2]));
        }
    }

    @Test
    public void numberStoppedAndOpenedFromTheDrawer() throws Exception {
        Activity main = atMain();
        click(main, R.id.bb_);
        Activity stop = follow(main, CRM + "stopopenmobile.ShutdownActivity").get();
        assertTrue(shows(stop, stop.getString(R.string.crm_stop_open)));
        type(stop, R.id.crm_stop_number, "13900000099");
        click(stop, R.id.crm_stop_button);
        waitFor(() -> !text(stop, R.id.crm_stop_result).isEmpty());
        // 13900000099 has no customer in the store, so the stop is refused with the not-found
        // text.
        assertEquals("号码[13900000099]不存在", text(stop, R.id.crm_stop_result));
        // The customer object is taken before the stop, so its stopped flag can be read after each
        // button without looking it up again.
        com.google.gson.JsonObject customer = backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000003");
        type(stop, R.id.crm_stop_number, "13900000003");
        click(stop, R.id.crm_stop_button);
        waitFor(() -> !text(stop, R.id.crm_stop_result).isEmpty());
        assertEquals("号码[13900000003]停机成功", text(stop, R.id.crm_stop_result));
        assertTrue(customer.get("stopped").getAsBoolean());
        // The open button acts on the number still typed in the box from the stop.
        click(stop, R.id.crm_open_button);
        waitFor(() -> !text(stop, R.id.crm_stop_result).isEmpty());
        assertEquals("号码[13900000003]开机成功", text(stop, R.id.crm_stop_result));
        assertTrue(!customer.get("stopped").getAsBoolean());
    }
}
