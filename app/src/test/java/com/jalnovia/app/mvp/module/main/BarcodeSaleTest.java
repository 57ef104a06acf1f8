package com.jalnovia.app.mvp.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sale tab's scan entry looks a scanned bar code up among the store's goods and opens the found product's page. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeSaleTest extends MainTabTestBase {

    /** Scan from the toolbar's menu; the scanner answers with this code. */
    private static void scan(Activity main, String code) throws InterruptedException {
        click(main, R.id.bae);
        clickText(main, "扫码");
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.app.jaf.codescan.MipcaActivityCapture", scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
        waitFor(() -> popup() != null && popup().isShowing() || nextStarted(main) != null && !scanner.getComponent().equals(nextStarted(main).getComponent())); // the lookup's answer: a retry prompt or the product's page
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void scanToSell() throws Exception {
        backend.store.data("stock").add("quantities", JsonParser.parseString("{A2001:4}"));
        Activity main = main();
        android.view.View more = main.findViewById(R.id.bae);
        assertTrue(more.isShown() && more.getHeight() > 0); // a picture button a clerk sees
        assertEquals(main.getString(R.string.sale_more), more.getContentDescription());
        scan(main, "69A00");
        assertNotNull(find(popup().getContentView(), "您扫描的条形码有误，重扫？"));
        popup().dismiss();
        scan(main, "6900000010019");
        assertNotNull(find(popup().getContentView(), "您扫描查找的商品缺货，重扫？"));
        popup().dismiss();
        scan(main, "6900000020018");
        assertNotNull(find(popup().getContentView(), "您扫描查找的商品未上架，重扫？"));
        popup().dismiss();
        backend.store.data("stock").add("shelf", JsonParser.parseString("{A2001:'1'}"));
        scan(main, "6900000020018");
        assertEquals(false, popup().isShowing()); // found on the shelf: no retry prompt, its page opens
        Activity web = follow(main, app.framework.base.webview.WebTestBase.WEB).get();
        String page = app.framework.base.webview.WebPage.load(backend, web);
        assertTrue(page, page.contains("/weiShopSelect/prodDetail.jsps") && page.contains("categoryId=A2001"));
    }

    /** The same menu's 购物车 and 消息 open the shop's pages. */
    @Test
    public void cartAndMessagesOpenTheirPages() throws Exception {
        Activity main = main();
        for (String item : new String[]{"购物车", "消息"}) {
            click(main, R.id.bae);
            clickText(main, item);
            Activity web = follow(main, app.framework.base.webview.WebTestBase.WEB).get();
            String page = app.framework.base.webview.WebPage.load(backend, web);
            assertTrue(page, page.contains("<h1>" + item + "</h1>"));
        }
    }
}
