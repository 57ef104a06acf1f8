/*
 * Checks that the hub's web entries start a web screen with the expected H5_URL, and that the page
 * it loads holds the expected heading. page() taps an entry and keeps the started intent in last.
 * loaded() then launches the web screen with that intent, so every loaded() call must come after a
 * page() call. The renewal test loads the renewal screen's embedded view and follows its poster
 * button. The last test removes the city's guide address and expects a toast with no screen
 * started.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hub's web entries open their pages through the web layer. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandWebEntriesTest extends BroadbandHubBase {
    private static final String WEB = "app.framework.base.webview.X5WebViewActivtiy";
    /**
     * Intent from the latest page() call, read by loaded(); it is null until page() runs.
     */
    private Intent last;

    /** Taps the hub item and takes the web screen's start; its page address. */
    private Intent page(Activity hub, int label, String screen) throws InterruptedException {
        // Sleeping 510 ms before each tap keeps back-to-back page() calls from being dropped by
        // the debounce.
        Thread.sleep(510); // the menu's taps are debounced
        clickText(hub, hub.getString(label));
        waitFor(() -> nextStarted(hub) != null);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next page() call
        // sees the following start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(hub.getString(label), next);
        assertEquals(screen, next.getComponent().getClassName());
        // The intent is both stored in last for loaded() and returned for the caller's URL checks.
        return last = next;
    }

    /** The web screen the entry asked for, started: the page it loads from the replacement. */
    private String loaded() throws Exception {
        Activity web = launch(WEB, last).get();
        return app.framework.base.webview.WebPage.load(backend, web);
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        Activity hub = hub();
        rows(hub, R.id.hr);
        // The guide URL must start with the backend's base URL and carry city=GZ;
        // cityWithoutGuidePage removes GZ to take the other path.
        assertTrue(page(hub, R.string.bu, WEB).getStringExtra("H5_URL").startsWith(backend.baseUrl() + "/businessHsh/kd/kdInfo/cityGuide.jsps?city=GZ"));
        assertTrue(loaded().contains("<h1>宽带城市导购</h1>"));
        assertTrue(page(hub, R.string.bx, WEB).getStringExtra("H5_URL").contains("/appserver/kd/kdSearchIndex.jsps"));
        assertTrue(loaded().contains("<h1>宽带查询</h1>"));
        assertTrue(page(hub, R.string.c2, WEB).getStringExtra("H5_URL").contains("/appserver/kdPreregistration/index.jsps"));
        assertTrue(loaded().contains("<h1>宽带预约登记</h1>"));
        assertTrue(page(hub, R.string.c4, WEB).getStringExtra("H5_URL").startsWith(backend.baseUrl() + "/flowengineui/wf.html#/busiOpp?token="));
        assertTrue(loaded().contains("<h1>宽带业务订单</h1>"));
        assertTrue(page(hub, R.string.r9, WEB).getStringExtra("H5_URL").contains("/appserver/ims/imsInstall/toLogin.jsps"));
        assertTrue(loaded().contains("<h1>IMS固话装机登录</h1>"));
        // This entry is checked only by its type=20 parameter, with no page load.
        assertTrue(page(hub, R.string.c0, WEB).getStringExtra("H5_URL").contains("type=20"));
        // The br entry starts the share web screen instead, and carries a shareBean parcelable as
        // well as type=30.
        Intent compare = page(hub, R.string.br, "app.framework.base.webview.X5ShareActivity");
        assertTrue(compare.getStringExtra("H5_URL").contains("type=30"));
        assertNotNull(compare.getParcelableExtra("shareBean"));
    }

    @Test
    public void renewalPageAndItsPoster() throws Exception {
        Activity hub = hub();
        Activity renew = open(hub, R.string.broadband_renew, BB + "broadbandrenew.BroadBandRenewActivity");
        settle();
        assertEquals("宽带续费", text(renew, R.id.aqy));
        // The renewal page is loaded from the renewal screen's own aqs view, not from a separate
        // web screen.
        String page = app.framework.base.webview.WebPage.load(backend, renew.findViewById(R.id.aqs));
        assertTrue(page, page.contains("<h1>宽带充值登录</h1>"));
        click(renew, R.id.aqz);
        waitFor(() -> nextStarted(renew) != null);
        Intent poster = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WEB, poster.getComponent().getClassName());
        // The poster opens the plain web screen with type=22 in its URL.
        assertTrue(poster.getStringExtra("H5_URL").contains("type=22"));
    }

    @Test
    public void cityWithoutGuidePage() throws Exception {
        // GZ is removed from cityUrls before the hub opens, so the guide entry has no address to
        // use.
        backend.store.data("broadband").getAsJsonObject("cityUrls").remove("GZ");
        Activity hub = hub();
        rows(hub, R.id.hr);
        clickText(hub, hub.getString(R.string.bu));
        assertEquals("后台未进地址行配置", toast());
        // Only the toast appears; no screen is started.
        assertEquals(null, nextStarted(hub));
    }
}
