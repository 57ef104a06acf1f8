package com.syrirex.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.start.StartTestBase;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A reader as the app reaches it: the real-name card screen (from the open-card menu) picks it in
 * IdCardHelper's picker, which starts it for request 6; its result goes back to that screen, which
 * parses it (IdCardHelper.parseIdCard) and shows the card.
 */
public abstract class ReaderTest extends StartTestBase {
    public static final String READ = "com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity";
    private ShadowActivity.IntentForResult asked;

    /**
     * The card screen, the clerk logged in, from the open-card menu's GoTone opening; the server's
     * switches ask for the card's photo.
     */
    protected Activity cardScreen() throws InterruptedException {
        backend.store.seed.getAsJsonObject("switches").addProperty("switch4app_card_photo", 1); // the server asks for the card's photo
        follow(launch(LUNCH, null).get(), LOGIN); // the login screen of an earlier start fetched the switches
        waitFor(() -> SwitchPresenter.getSwitchConfig().getSwitch4app_card_photo() == 1);
        atMain();
        Activity menu = launch("com.jalnovia.app.mvp.module.opencard.OpenCardActivity", null).get();
        ArrayList<View> entry = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(entry, menu.getString(R.string.zq), View.FIND_VIEWS_WITH_TEXT);
        ((View) entry.get(0).getParent()).performClick();
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            return nextStarted(menu) != null && READ.equals(nextStarted(menu).getComponent().getClassName());
        });
        Activity read = follow(menu, READ).get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the menu's start of it, taken
        return read;
    }

    /** The card screen's picker (R.id.ajs): the reader of this label chosen; the reader it asked for with request 6. */
    protected ActivityController<? extends Activity> picked(Activity read, int label) throws InterruptedException {
        return picked(read, label, 6);
    }

    /** As picked, the reader asked for with this request code (100: the online real-name check). */
    protected ActivityController<? extends Activity> picked(Activity read, int label, int requestCode) throws InterruptedException {
        click(read, R.id.ajs);
        ReaderPickerTest.pick(read, read.getString(label), read.getString(R.string.bc));
        asked = shadowOf(read).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode & 0xffff);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return launch(asked.intent.getComponent().getClassName(), asked.intent);
    }

    /** The reader's result back to the card screen that asked for it. */
    protected void returned(Activity read, Activity reader) {
        shadowOf(read).receiveResult(asked.intent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
    }

    /**
     * The reader's card checked as read, then handed back to the card screen (card-photo switch on):
     * the screen shows its name, number, address, birth and validity and keeps its photo.
     */
    protected void handedBack(Activity read, Activity reader) throws InterruptedException {
        ReaderCard.assertRead(reader);
        ReaderCard.assertPhoto(reader);
        returned(read, reader);
        waitFor(() -> ReaderCard.NAME.equals(text(read, R.id.aju)));
        assertEquals(ReaderCard.NUMBER, text(read, R.id.ajv));
        assertEquals(ReaderCard.ADDRESS, text(read, R.id.ajw));
        assertEquals("2016.04.05-2036.04.05", text(read, R.id.ak1));
        assertEquals(true, text(read, R.id.ajz).startsWith("1988"));
        IdCard kept = (IdCard) PreferenceStore.getInstance().get("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        assertEquals(126, BitmapFactory.decodeByteArray(kept.photo, 0, kept.photo.length).getHeight());
    }
}
