package com.jalnovia.app.opencard;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.start.StartTestBase;

import java.util.ArrayList;

import org.robolectric.annotation.Config;

/**
 * Job tests that begin at a menu row: the clerk at the main screen, logged in for real. The
 * screen is a tall one, so that lists below a screen's form get rows.
 */
@Config(qualifiers = "h1600dp")
public abstract class MenuTestBase extends StartTestBase {
    protected static final String OPEN_CARD = "com.jalnovia.app.mvp.module.opencard.OpenCardActivity";

    /**
     * What the real-name chain leaves behind: the card it read (a customer of this name and
     * certificate), the three photos saved by the backend and the serial it answers, kept where
     * the chain keeps them.
     */
    protected String chainRead(String name, String certId) throws Exception {
        com.jalnovia.app.mvp.model.bean.IdCard card = new com.jalnovia.app.mvp.model.bean.IdCard();
        card.idName = name;
        card.idCardNo = certId;
        card.idSex = "男";
        card.idNation = "汉";
        card.idBorn = certId.substring(6, 10) + "年" + certId.substring(10, 12) + "月" + certId.substring(12, 14) + "日";
        card.idAddress = "广州市天河区体育西路1号";
        card.idPolice = "广州市公安局天河分局";
        card.idTimeBegin = "20160101";
        card.idTimeEnd = "20360101";
        app.framework.base.util.PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", card);
        return chainPhotos(certId);
    }

    private String chainPhotos(String certId) throws Exception {
        String token = app.framework.base.util.PreferenceStore.getInstance().getString("hsh_config", "operatorToken");
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl()
                + "/businessHsh/face/faceDist/imageMsgSave.jsps").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("token=" + token + "&certId=" + certId + "&imageA=a&imageB=b&imageC=c").getBytes("UTF-8"));
        String reply = new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        String serial = new com.google.gson.JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("serNO").getAsString();
        app.framework.base.util.PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER", serial);
        return serial;
    }

    /** The end of the real-name chain: its tip screen starts the stored return screen with tipType 0. */
    protected static void chainDone(org.robolectric.android.controller.ActivityController<? extends Activity> back) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        back.newIntent(new android.content.Intent(back.get(), back.get().getClass()).putExtra("tipType", 0));
        idle();
    }

    /** Logs in, opens the menu screen and taps the row labelled label; returns the screen it opens. */
    protected Activity fromMenu(String menuScreen, int label, String next) throws Exception {
        return menuEntry(menuScreen, label, next).get();
    }

    protected org.robolectric.android.controller.ActivityController<? extends Activity> menuEntry(String menuScreen, int label, String next) throws Exception {
        Activity menu = openMenu(menuScreen).get();
        tap(menu, label);
        return follow(menu, next);
    }

    /** Logs in (the clerk holds the menu tokens of the login) and opens the menu screen. */
    protected org.robolectric.android.controller.ActivityController<? extends Activity> openMenu(String menuScreen) throws Exception {
        atMain();
        return launch(menuScreen, null);
    }

    /** Whether the message is shown: as the last toast or in the dialog on top. */
    protected static boolean shown(String message) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return message.equals(toast()) || d != null && d.isShowing() && find(d.getWindow().getDecorView(), message) != null;
    }

    /** Waits for a showing dialog with this text (an earlier test's dialog may still be the latest). */
    protected static void waitForDialog(String text) throws InterruptedException {
        waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
    }

    /** Taps the menu row labelled label. */
    protected static void tap(Activity menu, int label) {
        ArrayList<View> entry = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(entry, menu.getString(label), View.FIND_VIEWS_WITH_TEXT);
        View row = entry.get(0);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }
}
