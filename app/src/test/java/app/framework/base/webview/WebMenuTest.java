/*
 * Clicks menu items on the main screen and follows the web screen each one starts, using
 * WebTestBase helpers and its test backend. WebPage.opened decrypts the p1 query the app sealed
 * into the URL, and WebPage.load fetches the page with the web view's cookies, so the clerk name
 * in the page shows the session reached the backend.
 */
package app.framework.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sale-tab or store-tab item opens its business page in the in-app web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every menu item of the tab is laid out
public class WebMenuTest extends WebTestBase {

    @Test
    public void storeOrderItemOpensTheOrderPageWithTheSession() throws Exception {
        Activity main = atMain();
        // Opens the tab holding the item, which is then found by its label text rather than its
        // id.
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xp));
        Activity web = follow(main, WEB).get();
        String url = shadowOf(inner(web)).getLastLoadedUrl();
        assertTrue(url, url.contains("/businessHsh/hshShop/order/orderQuery/orderquery.jsps?p1="));
        // A random number leads the sealed query, so only its prefix is checked.
        assertTrue(WebPage.opened(web), WebPage.opened(web).startsWith("_randomNum_wv="));
        String page = WebPage.load(backend, web);
        assertTrue(page, page.contains("<p id=\"clerk\">测试店员</p>") && page.contains("<li>_randomNum_wv="));
    }

    @Test
    public void saleOrderUrlItemOpensTheConfiguredPage() throws Exception {
        Activity main = atMain();
        saleTiles(main);
        clickText(main, main.getString(R.string.ww));
        // Polls until the item has started a screen before following it.
        waitFor(() -> nextStarted(main) != null);
        Activity web = follow(main, WEB).get();
        assertTrue(WebPage.opened(web), WebPage.opened(web).startsWith("type=9&fromNative=1&_randomNum_wv="));
        String page = WebPage.load(backend, web);
        assertTrue(page, page.contains("<li>type=9</li><li>fromNative=1</li>"));
    }

    @Test
    public void customerSearchOpensWithItsTitle() throws Exception {
        Activity main = atMain();
        saleTiles(main);
        clickText(main, main.getString(R.string.wm));
        Activity web = follow(main, WEB).get();
        assertEquals(main.getString(R.string.wm), text(web, R.id.n5));
        // Here the random number comes before fromNative=1, the reverse of the order-URL item's
        // query.
        assertTrue(WebPage.opened(web), WebPage.opened(web).matches("_randomNum_wv=\\d+&fromNative=1"));
        assertTrue(WebPage.load(backend, web).contains("测试店员"));
    }

    @Test
    public void orderUrlWithoutAConfiguredPageSaysSo() throws Exception {
        // Removing this page entry from the backend's web data leaves the item's configured URL
        // empty, so it shows a toast and starts nothing.
        backend.store.data("web").getAsJsonObject("channelPages").remove("29");
        Activity main = atMain();
        saleTiles(main);
        clickText(main, main.getString(R.string.wh));
        assertToast("配置的url为空，请检查配置！");
        assertEquals(null, nextStarted(main));
    }
}
