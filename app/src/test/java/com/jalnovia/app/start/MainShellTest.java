/*
 * Exercises the main screen reached through atMain: tabs show their fragments, drawer items start
 * their screens, and a recreated activity keeps one visible tab page. Logout returns to the
 * launcher with the login flag cleared. The notice tests seed the backend's announcements before
 * the main screen starts. They then wait for a popup newer than the one recorded beforehand, so a
 * popup left from an earlier step is never taken for the notices. logOut followed by logIn gives a
 * second session in the same test against the same backend store.
 */
package com.jalnovia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebPage;
import app.framework.base.webview.WebTestBase;

import com.jalnovia.app.R;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main shell the launcher opens for a clerk logged in today: tabs, drawer, logout. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends StartTestBase {

    private Activity mainScreen() throws InterruptedException {
        return atMain(); // the tabs' first requests answer meanwhile
    }

    private String opened(Activity main, int drawerItem) throws InterruptedException {
        click(main, drawerItem);
        // Taken from the activity's own shadow; if the item starts nothing, getComponent fails on
        // null and the test ends there.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void tabsAndDrawerOpenTheirScreens() throws Exception {
        Activity main = mainScreen();
        for (int tab : new int[]{R.id.bay, R.id.baz, R.id.baw}) {
            click(main, tab);
            android.support.v4.app.Fragment shown = ((android.support.v4.app.FragmentActivity) main)
                    .getSupportFragmentManager().findFragmentByTag(tab + "content");
            assertTrue("tab " + tab, shown != null && shown.isVisible());
        }
        assertEquals("com.jalnovia.app.mvp.module.main.nav.PersonInfoActivity", opened(main, R.id.bb4));
        assertEquals("com.jalnovia.app.mvp.module.main.nav.PasswordManagerActivity", opened(main, R.id.bb5));
        assertEquals("com.jalnovia.app.mvp.module.version.VersionActivity", opened(main, R.id.bbd));
    }

    /** A main screen the system recreates shows its restored tab page alone, with no second one over it. */
    @Test
    public void recreatedMainShowsOneTab() throws Exception {
        atMain();
        // recreate takes the activity through the destroy and re-create that a configuration
        // change causes, restoring its fragments from saved state.
        Activity main = mainController.recreate().get();
        settle();
        int shown = 0;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Only visible fragments placed in the tab container count; a count of two would mean
            // a restored page with a new one stacked over it.
            shown += f != null && f.getId() == R.id.bar && f.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    /** Logs out from the drawer: the screens the logout starts. */
    private static java.util.List<String> logOut(Activity main) throws InterruptedException {
        click(main, R.id.bb3);
        clickText(main, main.getString(R.string.bc));
        // Waits for the first start, then drains every pending start so the caller sees all the
        // logout launched, not only the first.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        java.util.List<String> started = new java.util.ArrayList<>();
        for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void logoutFromDrawer() throws Exception {
        java.util.List<String> started = logOut(mainScreen());
        assertTrue(started.toString(), started.contains(LUNCH));
        follow(launch(LUNCH, null).get(), LOGIN); // the launcher routes the logged-out clerk to the login
        // The default passed is true, so the check fails unless the flag is stored and false.
        assertFalse(PreferenceStore.getInstance().get("hsh_config", "__isLogin___", true));
    }

    /** The main screen's notices popup (ds.xml) that a login shows after the earlier one, once its notices have answered. */
    private static PopupWindow notices(PopupWindow earlier) throws InterruptedException {
        // Compared by identity with the earlier popup, and the content must hold the pager, so any
        // other popup shown meanwhile is passed over.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != earlier
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.v9) != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void noticesClosedDoNotComeBack() throws Exception {
        // Gson parses this lenient JSON with unquoted keys and values; the two notices give the
        // pager two pages.
        backend.store.seed.add("announcements", JsonParser.parseString("[{id:21,announceName:门店盘点,announceDetail:月底盘点,announceUrl:'',announcePic:''},"
                + "{id:22,announceName:新品到店,announceDetail:新品上架,announceUrl:'',announcePic:''}]"));
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Activity main = mainScreen();
        PopupWindow popup = notices(before);
        assertEquals(2, ((ViewPager) popup.getContentView().findViewById(R.id.v9)).getAdapter().getCount());
        tapOnScreen(popup.getContentView().findViewById(R.id.v_)); // the close picture under the pager
        assertFalse(popup.isShowing());

        logOut(main); // a third notice comes meanwhile, log in again
        // The seed array is appended in place, so the backend now lists 21, 22 and 23, of which
        // the first two were closed.
        backend.store.seed.getAsJsonArray("announcements").add(JsonParser.parseString("{id:23,announceName:系统升级,announceDetail:今晚升级,announceUrl:'',announcePic:''}"));
        logIn(null, "13800000001");
        PopupWindow again = notices(popup);
        assertTrue(again.isShowing());
        assertEquals(1, ((ViewPager) again.getContentView().findViewById(R.id.v9)).getAdapter().getCount()); // only the new one
    }

    /** A notice of one's own is read from the popup and from the sale tab's 公告 list. */
    @Test
    public void noticeIsReadFromPopupAndList() throws Exception {
        backend.store.seed.add("announcements", JsonParser.parseString("[{id:31,announceName:门店盘点,announceDetail:月底盘点,announceUrl:'',announcePic:''}]"));
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Activity main = mainScreen();
        // Tapping the pager's first page opens the notice in the web screen, whose loaded page
        // must show the notice's title and detail.
        tapOnScreen(((ViewPager) notices(before).getContentView().findViewById(R.id.v9)).getChildAt(0));
        String page = WebPage.load(backend, follow(main, WebTestBase.WEB).get());
        assertTrue(page, page.contains("<h3>门店盘点</h3><p>月底盘点</p>"));

        click(main, R.id.b_8);
        Activity list = follow(main, WebTestBase.WEB).get();
        page = WebPage.load(backend, list);
        // (?s) lets the dot cross line breaks, so the whole page is replaced by the href captured
        // from the anchor titled with the notice's name.
        WebTestBase.inner(list).loadUrl(page.replaceAll("(?s).*<a href=\"([^\"]*)\">门店盘点</a>.*", "$1")); // the notice's link
        page = WebPage.load(backend, list);
        assertTrue(page, page.contains("<h3>门店盘点</h3><p>月底盘点</p>"));
    }
}
