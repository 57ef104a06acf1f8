package com.jalnovia.app.mvp.module.groupdiscount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sale tab's group discount hub lists the region's group discounts and opens one. */
@RunWith(RobolectricTestRunner.class)
public class GroupDiscountTest extends MainTabTestBase {

    private static View button(Activity a, String group, int id) {
        View row = find(a.getWindow().getDecorView(), group);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /**
     * The main screen with its sale grid laid out whole: the grid takes its tiles from the login's menu tokens (no
     * answer to wait on) but lays out only the rows its share of the screen shows, which shrinks as the tab's
     * other rows fill.
     */
    private Activity mainTiles() throws InterruptedException {
        Activity main = main();
        View grid = main.findViewById(R.id.b_b);
        grid.measure(1000, 2000);
        grid.layout(0, 0, 1000, 2000);
        return main;
    }

    @Test
    @Config(qualifiers = "h1600dp") // the list's rows below the hub's QR and share rows
    public void groupDiscounts() throws Exception {
        Activity main = mainTiles();
        clickText(main, main.getString(R.string.wg));
        Activity hub = open(main, "com.jalnovia.app.mvp.module.groupdiscount.GroupDiscountAcitvity");
        waitFor(() -> find(hub.getWindow().getDecorView(), "港湾物流") != null);
        assertNull(find(hub.getWindow().getDecorView(), "湾区医院")); // another region's
        button(hub, "市属学校", R.id.b0b).performClick();
        assertEquals("优惠详情为空", toast()); // a discount without a description
        button(hub, "港湾物流", R.id.b0b).performClick();
        idle();
        assertNotNull(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "集团员工每月加送20G流量。"));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        button(hub, "市属学校", R.id.b0d).performClick();
        assertEquals("二维码海报为空", toast()); // a discount without a poster
        button(hub, "港湾物流", R.id.b0d).performClick();
        idle();
        assertNotNull(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "港湾物流"));
        String poster = app.framework.base.webview.WebPage.scanned(app.framework.base.webview.WebPage.qrShown()); // the poster leads to the discount's page
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        clickText(hub, "员工套餐");
        String url = nextStarted(hub).getStringExtra("H5_URL");
        assertEquals(poster, url);
        assertTrue(url, url.startsWith(backend.baseUrl() + "/businessHsh/groupDiscount/solution.jsps")); // the discount's page, a whole URL
        String page = app.framework.base.webview.WebPage.load(backend, open(hub, "app.framework.base.webview.X5WebViewActivtiy"));
        assertTrue(page, page.contains("<h1>港湾物流员工套餐</h1>"));
    }

    /** The hub's real-name activation entry (configured page type 13): its share page, and its QR code. */
    @Test
    public void activationLinkSharedAndAsQrCode() throws Exception {
        Activity main = mainTiles();
        clickText(main, main.getString(R.string.wg));
        Activity hub = open(main, "com.jalnovia.app.mvp.module.groupdiscount.GroupDiscountAcitvity");
        click(hub, R.id.f5);
        Activity share = open(hub, "app.framework.base.webview.X5ShareActivity");
        assertEquals(share.getString(R.string.zx), text(share, R.id.n5));
        String query = app.framework.base.webview.WebPage.opened(share);
        assertTrue(query, query.startsWith("type=13&fromNative=1&"));
        click(hub, R.id.acv);
        assertNotNull(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "实名激活链接"));
    }
}
