/*
 * Launches the phone price list directly with type 1 and checks its filtering. That type shows
 * both 星河X1 phones but not the Pad. Tapping n9 starts BaseSearchActivity for a result. Answering
 * with the search key 256G filters the list again, so the 128G phone disappears and the 256G one
 * stays.
 */
package com.jalnovia.app.sellphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The shop's phone price list (nothing in the app starts it; launched with the
 * type extra it reads): the phones of the type, then those of a searched key.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePriceListTest extends MenuTestBase {

    @Test
    public void phonesOfTheTypeThenOfTheSearchedKey() throws Exception {
        atMain();
        // The component is set explicitly, and the type extra is 1, because this screen is
        // launched here rather than from the app.
        Intent intent = new Intent().setClassName("com.jalnovia.app", "com.jalnovia.app.mvp.module.sellphone.SellPhoneListActivity").putExtra("type", 1);
        Activity list = launch("com.jalnovia.app.mvp.module.sellphone.SellPhoneListActivity", intent).get();
        waitFor(() -> find(list.getWindow().getDecorView(), "星河X1 黑色 128G") != null);
        assertEquals(true, find(list.getWindow().getDecorView(), "星河X1 黑色 128G") != null);
        assertEquals(true, find(list.getWindow().getDecorView(), "星河X1 白色 256G") != null);
        assertEquals(null, find(list.getWindow().getDecorView(), "远山Pad 10 灰色 64G"));

        click(list, R.id.n9);
        // Captures the search screen's start so its result can be sent back at 305 without running
        // it.
        ShadowActivity.IntentForResult search = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("com.jalnovia.app.mvp.module.base.BaseSearchActivity", search.intent.getComponent().getClassName());
        shadowOf(list).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("searchKey", "256G"));
        // The filtered list arrives asynchronously; the 128G phone's absence shows that it did.
        waitFor(() -> find(list.getWindow().getDecorView(), "星河X1 黑色 128G") == null);
        assertEquals(null, find(list.getWindow().getDecorView(), "星河X1 黑色 128G"));
        assertEquals(true, find(list.getWindow().getDecorView(), "星河X1 白色 256G") != null);
    }
}
