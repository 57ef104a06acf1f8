/*
 * Walks the hubs reached from the store and sale tabs, along with the open-card menu's O2O row,
 * and checks that each row opens its screen or web page. finance() reaches the value-added hub,
 * and page() reads back what a web screen opened. For a web row, the address passed in H5_URL, the
 * query the view opened and the HTML the backend serves for it are checked against the row's type
 * and the clerk's name. Native rows are checked by the class of the next started screen. One
 * year-package row is followed through the card-read chain and back to the hub.
 */
package com.jalnovia.app.mvp.module.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.framework.base.webview.WebPage;
import app.framework.base.webview.WebTestBase;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.ChainSteps;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The finance, year-package and provincial hubs open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every tile of the tabs is laid out
public class HubPagesTest extends WebTestBase {
    /**
     * A package prefix used to build the class names of this package's screens.
     */
    private static final String O = "com.jalnovia.app.mvp.module.other.";

    /** The store tab's finance tile: the value-added hub. */
    private Activity finance() throws Exception {
        Activity main = atMain();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xj));
        Activity hub = follow(main, O + "IncrementActivity").get();
        // settle lets the hub's rows lay out before the callers tap them by text.
        settle();
        return hub;
    }

    /** The page the web screen opened, as the web engine fetches it with the view's cookies; its opened query first, the address it was given last. */
    private String[] page(Activity from, String title) throws Exception {
        // The address is read from the intent of the next started screen before follow turns that
        // intent into the web screen.
        waitFor(() -> nextStarted(from) != null);
        String given = nextStarted(from).getStringExtra("H5_URL");
        Activity web = follow(from, WEB).get();
        assertEquals(title, text(web, R.id.n5));
        // Element 0 is the query the view opened, element 1 the page loaded with the view's
        // cookies, and element 2 the address the hub passed in.
        return new String[]{WebPage.opened(web), WebPage.load(backend, web), given};
    }

    @Test
    public void financeRowsOpenTheirConfiguredPages() throws Exception {
        Activity hub = finance();
        for (int row : new int[]{R.string.ph, R.string.ra}) {
            clickText(hub, hub.getString(row));
            String[] page = page(hub, hub.getString(row));
            // The ph row is expected to carry type 5 and the ra row type 8, both in the opened
            // query and in the page the backend echoes.
            String type = row == R.string.ph ? "5" : "8";
            assertTrue(page[0], page[0].startsWith("type=" + type + "&fromNative=1&"));
            assertTrue(page[2], page[2].startsWith(backend.baseUrl() + "/businessHsh/ctms/page/channel.jsps?type=" + type)); // a whole URL from the replacement
            assertTrue(page[1], page[1].contains("<p id=\"clerk\">测试店员</p>") && page[1].contains("<li>type=" + type + "</li>"));
        }
        clickText(hub, hub.getString(R.string.mk)); // the partner's own sign-in page
        Activity partner = follow(hub, WEB).get();
        assertEquals(hub.getString(R.string.mk), text(partner, R.id.n5));
        // The partner row loads a fixed external address directly, so only the inner view's last
        // loaded URL is checked.
        assertEquals("https://www.hivedata.com.cn/hxyf/login.html", shadowOf(inner(partner)).getLastLoadedUrl());
    }

    @Test
    public void installmentAppliesOnline() throws Exception {
        Activity hub = finance();
        clickText(hub, hub.getString(R.string.mj));
        Activity installment = follow(hub, O + "InstallmentActivity").get();
        settle();
        TextView apply = installment.findViewById(R.id.adz);
        Spanned text = (Spanned) apply.getText();
        // The apply text is a Spanned, and calling its first ClickableSpan's onClick stands in for
        // the tap on that part of the text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(apply); // the tap on 在线申请
        // idle runs the work the span's click posted before page() waits for a started screen.
        idle();
        String[] page = page(installment, installment.getString(R.string.mj));
        assertTrue(page[1], page[1].contains("<li>type=6</li>"));
    }

    @Test
    public void puFaCardShowsItsPageAndItsQrCode() throws Exception {
        Activity hub = finance();
        clickText(hub, hub.getString(R.string.mi));
        Activity card = follow(hub, O + "PuFaCardActivity").get();
        settle();
        // The card screen's web view is located by the recursive search below, because it has no
        // id used here.
        String url = shadowOf(webView(card.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&itemcode=1001")); // the clerk's employee id
        click(card, R.id.y1);
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.vg) != null);
        PopupWindow popup = popup();
        ImageView code = popup.getContentView().findViewById(R.id.vg);
        assertTrue(code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The QR bitmap is expected to be 200 pixels wide.
        assertEquals(200, ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        popup.getContentView().findViewById(R.id.vh).performClick();
        assertTrue(!popup.isShowing());
        ((PuFaCardActivity) card).showImage(""); // no code in the reply: the empty-image popup closes too
        popup().getContentView().findViewById(R.id.vh).performClick();
        assertTrue(!popup().isShowing());
    }

    @Test
    public void yearPackageRowsOpenTheirScreens() throws Exception {
        Activity main = atMain();
        saleTiles(main);
        clickText(main, main.getString(R.string.wu)); // shown to the clerk of region GZ
        org.robolectric.android.controller.ActivityController<? extends Activity> back = follow(main, "com.jalnovia.app.mvp.module.yearpackage.YearPackageActivity");
        Activity hub = back.get();
        settle();
        clickText(hub, hub.getString(R.string.wm));
        String[] page = page(hub, hub.getString(R.string.wm));
        // The year-package hub opens the page with a numeric _randomNum_wv value followed by
        // fromNative=1 and nothing else.
        assertTrue(page[0], page[0].matches("_randomNum_wv=\\d+&fromNative=1"));
        assertTrue(page[1], page[1].contains("/wochacha/index.jsps</title>") && page[1].contains("测试店员"));
        // Each row pairs a hub label with the class, under com.jalnovia.app.mvp.module, that its
        // tap must start.
        String[][] rows = {{hub.getString(R.string.zq), "opencard.realname.RealNameReadCardActivity"}, {hub.getString(R.string.zp), "opencard.fuka2.FuKa2AuthenticationActivity"},
                {hub.getString(R.string.bv), "broadband.broadbandbusiness.BroadBandOpenActivity"}};
        for (String[] row : rows) {
            clickText(hub, row[0]);
            waitFor(() -> nextStarted(hub) != null); // the card read waits for its configuration
            assertEquals("com.jalnovia.app.mvp.module." + row[1], nextStarted(hub).getComponent().getClassName());
            // Both queues are cleared so that the next row's wait sees only that row's start,
            // whichever context the row started it from.
            shadowOf(hub).clearNextStartedActivities();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
        // row one's card read, photos and check end on the tip whose button brings the hub back, which goes on to open the account
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        clickText(hub, rows[0][0]);
        Activity read = ChainSteps.next(hub, ChainSteps.RN + "RealNameReadCardActivity");
        ChainSteps.readCard(read, ChainSteps.card("张三", "440101199001011234", "1"));
        type(read, R.id.qr, "13912345678");
        click(read, R.id.agy);
        // The chain's final tip hands control back to the hub's controller, which must then start
        // the account screen checked next.
        ChainSteps.returnTo(ChainSteps.photosAndSubmit(read), back);
        assertEquals("com.jalnovia.app.mvp.module.opencard.gotone.GoToneOpenActivity", nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void provincialBusinessOpensTheCityPage() throws Exception {
        Activity main = atMain();
        saleTiles(main);
        clickText(main, main.getString(R.string.wn));
        Activity hub = follow(main, "com.jalnovia.app.mvp.module.provincialbusiness.ProvincialBusinessActivity").get();
        settle();
        // The city row builds the title "全省业务办理(广州市)" and a page address on the backend host.
        clickText(hub, "广州市");
        Activity web = follow(hub, WEB).get();
        assertEquals("全省业务办理(广州市)", text(web, R.id.n5));
        String url = shadowOf(inner(web)).getLastLoadedUrl();
        String query = WebPage.opened(web);
        assertTrue(url, url.contains("/businessHsh/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?p1="));
        // The opened query is checked against a fixed prefix, taken as it stands.
        assertTrue(query, query.startsWith("jnumber=f7oT6QbnE8ckFFRsp7HGHA==&from=singlemessage"));
        assertTrue(url, url.startsWith(backend.baseUrl() + "/businessHsh/")); // on the host setting
        String page = WebPage.load(backend, web);
        assertTrue(page, page.contains("<h1>热门推荐活动</h1>") && page.contains("<li>jnumber=f7oT6QbnE8ckFFRsp7HGHA==</li>"));
    }

    @Test
    public void openCardO2oRowOpensItsSharePage() throws Exception {
        atMain();
        // The open-card menu is launched directly once the main screen is up.
        Activity menu = launch("com.jalnovia.app.mvp.module.opencard.OpenCardActivity", null).get();
        clickText(menu, menu.getString(R.string.zw));
        waitFor(() -> nextStarted(menu) != null);
        Activity share = follow(menu, "app.framework.base.webview.X5ShareActivity").get();
        assertEquals(menu.getString(R.string.zw), text(share, R.id.n5));
        String query = WebPage.opened(share);
        // This row's page is expected with type 11, as echoed in the served HTML.
        assertTrue(query, query.startsWith("type=11&fromNative=1&"));
        String page = WebPage.load(backend, share);
        assertTrue(page, page.contains("<p id=\"clerk\">测试店员</p>") && page.contains("<li>type=11</li>"));
    }

    private static PopupWindow popup() {
        // The latest popup can be null before any popup has shown, which is why the QR test waits
        // until it is non-null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static WebView webView(android.view.View v) {
        // The search is depth-first in child order and returns the first WebView it finds.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // For a view that is not a ViewGroup the loop runs zero times, so a leaf that is not a
        // WebView yields null.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
