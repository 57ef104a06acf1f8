package com.jalnovia.app.opencard;

import android.app.Activity;
import android.view.View;

import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.start.StartTestBase;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.annotation.Config;

/**
 * Job tests that begin at a menu row: the clerk at the main screen holding the row's token. The
 * screen is a tall one, so that lists below a screen's form get rows.
 */
@Config(qualifiers = "h1600dp")
public abstract class MenuTestBase extends StartTestBase {
    protected static final String OPEN_CARD = "com.jalnovia.app.mvp.module.opencard.OpenCardActivity";

    /** Logs in, grants the tokens, opens the menu screen and taps the row labelled label; returns the screen it opens. */
    protected Activity fromMenu(String menuScreen, int label, String next, String... tokens) throws Exception {
        atMain();
        TokenManager.getInstance().saveTokens(new ArrayList<>(Arrays.asList(tokens)), new ArrayList<>());
        Activity menu = launch(menuScreen, null).get();
        ArrayList<View> entry = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(entry, menu.getString(label), View.FIND_VIEWS_WITH_TEXT);
        View row = entry.get(0);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        return follow(menu, next).get();
    }
}
