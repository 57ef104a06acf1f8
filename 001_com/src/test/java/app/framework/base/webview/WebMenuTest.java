package app.framework.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.app.jaf.util.CryptoUtils;
import com.jalnovia.app.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 7 job 1: a sale-tab or store-tab item opens its business page in the in-app web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every menu item of the tab is laid out
public class WebMenuTest extends WebTestBase {

    /**
     * Plays the web engine: the page starts (the client copies the session cookies), and the page
     * is fetched from this test's backend with the cookies the web view holds for it.
     */
    String loadPage(Activity web) throws Exception {
        WebView view = inner(web);
        String url = shadowOf(view).getLastLoadedUrl();
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        Uri u = Uri.parse(url);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + u.getEncodedPath() + "?" + u.getEncodedQuery().replace(" ", "%20")).openConnection();
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(backend.baseUrl() + "/"));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toString("UTF-8");
        }
    }

    /** The query the app sealed into p1 with the shared key. */
    static String opened(Activity web) {
        String url = shadowOf(inner(web)).getLastLoadedUrl();
        return CryptoUtils.decryptWithKey(url.substring(url.indexOf("?p1=") + 4), CryptoUtils.key);
    }

    @Test
    public void storeOrderItemOpensTheOrderPageWithTheSession() throws Exception {
        Activity main = atMain();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xp));
        Activity web = follow(main, WEB).get();
        String url = shadowOf(inner(web)).getLastLoadedUrl();
        assertTrue(url, url.contains("/businessHsh/hshShop/order/orderQuery/orderquery.jsps?p1="));
        assertTrue(opened(web), opened(web).startsWith("_randomNum_wv="));
        String page = loadPage(web);
        assertTrue(page, page.contains("<p id=\"clerk\">测试店员</p>") && page.contains("<li>_randomNum_wv="));
    }

    @Test
    public void saleOrderUrlItemOpensTheConfiguredPage() throws Exception {
        Activity main = atMain();
        saleTiles(main);
        clickText(main, main.getString(R.string.ww));
        waitFor(() -> nextStarted(main) != null);
        Activity web = follow(main, WEB).get();
        assertTrue(opened(web), opened(web).startsWith("type=9&fromNative=1&_randomNum_wv="));
        String page = loadPage(web);
        assertTrue(page, page.contains("<li>type=9</li><li>fromNative=1</li>"));
    }

    @Test
    public void customerSearchOpensWithItsTitle() throws Exception {
        Activity main = atMain();
        saleTiles(main);
        clickText(main, main.getString(R.string.wm));
        Activity web = follow(main, WEB).get();
        assertEquals(main.getString(R.string.wm), text(web, R.id.n5));
        assertTrue(opened(web), opened(web).matches("_randomNum_wv=\\d+&fromNative=1"));
        assertTrue(loadPage(web).contains("测试店员"));
    }

    @Test
    public void orderUrlWithoutAConfiguredPageSaysSo() throws Exception {
        backend.store.data("web").getAsJsonObject("channelPages").remove("29");
        Activity main = atMain();
        saleTiles(main);
        clickText(main, main.getString(R.string.wh));
        waitFor(() -> "配置的url为空，请检查配置！".equals(toast()));
        assertEquals("配置的url为空，请检查配置！", toast());
        assertEquals(null, nextStarted(main));
    }
}
