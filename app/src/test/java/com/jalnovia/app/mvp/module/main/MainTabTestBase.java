package com.jalnovia.app.mvp.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovia.app.start.StartTestBase;

import org.robolectric.RuntimeEnvironment;

/** The sale and store tab jobs, from atMain's main screen. */
public abstract class MainTabTestBase extends StartTestBase {

    /** atMain, whose controller comeBack takes through pause and resume. */
    protected Activity main() throws InterruptedException {
        return atMain();
    }

    /** The activity the app asked for next, started (it must be the named one). */
    protected static Activity open(Activity from, String name) throws InterruptedException {
        waitFor(() -> nextStarted(from) != null); // after the answer it waits on
        Activity a = follow(from, name).get();
        settle();
        return a;
    }

    /** The stock screen that the store tab's stock tile opens. */
    protected static Activity stockTile(Activity main) throws InterruptedException {
        click(main, com.jalnovia.app.R.id.bay);
        clickText(main, main.getString(com.jalnovia.app.R.string.i7));
        return open(main, "com.jalnovia.app.mvp.module.erp.commodity.CommodityManageMainActivity");
    }

    /** The shared dialog builder is left as a new process finds it, for the tests that follow. */
    @org.junit.After
    public void dropSharedDialog() {
        app.framework.main.view.dialog.AlertDialogBuilder.getInstance().dismiss();
    }

    /** Back from another screen: the main screen pauses and resumes. */
    protected void comeBack() throws InterruptedException {
        mainController.pause().stop().restart().start().resume();
        settle();
    }

    /** An activity started with the intent its caller builds. */
    protected static Activity start(String name, Intent intent) throws InterruptedException {
        Activity a = launch(name, intent.setClassName(RuntimeEnvironment.getApplication().getPackageName(), name)).get();
        settle();
        return a;
    }

    /** The view of this id in a dialog still showing (the newest first), else in the activity. */
    protected static View dialogView(Activity a, int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        return a.findViewById(id);
    }

    /** Taps the view showing this text in a dialog still showing (the newest first). */
    protected static void clickInDialog(String text) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }
}
