package com.jalnovia.app.opencard;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import org.robolectric.annotation.Config;

/**
 * Job tests that begin at a menu row: the clerk at the main screen, logged in for real. The
 * screen is a tall one, so that lists below a screen's form get rows.
 */
@Config(qualifiers = "h1600dp")
public abstract class MenuTestBase extends ChainSteps {
    protected static final String OPEN_CARD = "com.jalnovia.app.mvp.module.opencard.OpenCardActivity";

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
