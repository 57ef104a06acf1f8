/*
 * Covers the help around the phone-NFC read screen: the tips dialog, the shortcut to the system
 * NFC settings when NFC is off, and the notices the SDK's server sends at its start. nfcReader
 * makes NFC present and enabled in Robolectric, starts the SDK, waits until Sdk.notices is filled,
 * then picks phone NFC. The notice test checks the screens against the same notices read from
 * backend.store, and checks that the confirm click is recorded there for the current user. The
 * init field keeps the SDK's start screen so a test can check it finishes with the reader.
 */
package com.jalnovia.cm10085;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.identity.NoticeDetailView;
import app.identity.NoticeItemView;
import app.identity.NoticeListView;
import app.identity.WebPageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnovia.cm10085.nfc.NfcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * On the phone-NFC read screen, the reading tips and the NFC settings shortcut; the notices the
 * SDK's server gives at its start, on the read panel and in their list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadHelpScreensTest extends OnlineTestBase {
    SMRZInitActivity init;

    /** The phone-NFC read screen (NFC on) as the SDK's start opens it once the notices are in. */
    NfcActivity nfcReader() throws InterruptedException {
        // The hardware flag, the package manager feature and the adapter's switch are all set; the
        // first test later turns off only the adapter to reach the settings shortcut.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        init = online();
        // Notices arrive asynchronously from the SDK's server, and this wait lets the read screen
        // open with them already loaded, as the notice test needs.
        waitFor(() -> !Sdk.notices.isEmpty());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.findViewWithTag(10011).performClick(); // phone NFC
        find(root, "确定").performClick();
        return (NfcActivity) follow(init, NfcActivity.class.getName()).get();
    }

    @Test
    public void tipsAndTheNfcSettingsShortcut() throws Exception {
        NfcActivity nfc = nfcReader();
        clickText(nfc, "读取窍门");
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        // The tips are a list dialog, and its first item is the hint about where to hold the card.
        assertEquals("将身份证贴在手机背面NFC感应区", tips.getListView().getAdapter().getItem(0));
        tips.dismiss();

        shadowOf(NfcAdapter.getDefaultAdapter(nfc)).setEnabled(false); // the reader screen again, with NFC off
        // A new NfcActivity is launched with the first one's intent after NFC is switched off. 去设置
        // must then start the system NFC settings and finish both this screen and the SDK's start
        // screen.
        NfcActivity off = (NfcActivity) launch(NfcActivity.class.getName(), nfc.getIntent()).get();
        clickText(off, "去设置");
        assertEquals(Settings.ACTION_NFC_SETTINGS, nextStarted(off).getAction());
        assertTrue(off.isFinishing());
        assertTrue(init.isFinishing());
    }

    @Test
    public void serverNoticeSlidesInIsListedOpensAndIsConfirmed() throws Exception {
        // The backend must hold at least two notices. The first is shown on the panel and opens a
        // detail page, and the second opens a web page.
        JsonArray given = backend.store.data("sdk").getAsJsonArray("notices");
        JsonObject first = given.get(0).getAsJsonObject(), second = given.get(1).getAsJsonObject();
        NfcActivity nfc = nfcReader();
        NoticeItemView shown = nfc.panel.getHomeNoticeLayout();
        waitFor(shown::isShown);
        assertEquals(first.get("title").getAsString(), shown.getNoticeTitleTextView().getText().toString());

        assertTrue(nfc.panel.noticeIcon.getDrawable().getCurrent() instanceof BitmapDrawable); // its picture, from assets/cmcc
        nfc.panel.noticeIcon.performClick();
        Activity notices = follow(nfc, NoticeActivity.class.getName()).get();
        // Each item click starts another NoticeActivity, followed from the list screen. Item 0
        // must show the first notice's content and a banner picture, and item 1 must load the
        // second notice's url prefixed with the backend's base URL.
        ListView list = (ListView) notices.findViewById(NoticeListView.listId);
        assertEquals(2, list.getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity detail = follow(notices, NoticeActivity.class.getName()).get();
        assertEquals(first.get("content").getAsString(), ((TextView) detail.findViewById(NoticeDetailView.contentId)).getText().toString());
        assertTrue(((android.widget.ImageView) detail.findViewById(NoticeDetailView.bannerId)).getDrawable() != null); // its banner shows a picture
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        WebView page = (WebView) follow(notices, NoticeActivity.class.getName()).get().findViewById(WebPageView.webViewId);
        assertEquals(backend.baseUrl() + second.get("url").getAsString(), shadowOf(page).getLastLoadedUrl());

        shown.performClick(); // confirmed: the server keeps it for this user, the notice slides away
        // clicks maps each user name to an array of confirmed activityIDs. The user here is the
        // one the NFC screen's intent carries, and the array's first entry must be the first
        // notice's id.
        JsonObject clicks = backend.store.data("sdk").getAsJsonObject("clicks");
        String user = nfc.getIntent().getStringExtra("username");
        waitFor(() -> clicks.has(user));
        assertEquals(first.get("activityID"), clicks.getAsJsonArray(user).get(0));
        // The notice leaves the panel some time after the click, so it is waited for before the
        // final check.
        waitFor(() -> !shown.isShown());
        assertTrue(!shown.isShown());
    }
}
