/*
 * Checks the stock screen reached from the store tab's stock tile. `manage` seeds counts for two
 * phones and one accessory and shelves only P1002, so every tab's contents can be told apart. One
 * test switches the on/off-sale and phone/accessory tabs both ways. The other opens the title's
 * search on a recreated activity and checks that a key lists only the matching product.
 */
package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stock screen's tabs and its product search, from the store tab's stock tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StockListTest extends MainTabTestBase {

    private Activity manage() throws Exception {
        backend.store.data("stock").add("quantities", JsonParser.parseString("{P1001:1,P1002:1,A2001:2}"));
        // Only P1002 is on sale, so P1001 shows in the off-sale tab alone.
        backend.store.data("stock").add("shelf", JsonParser.parseString("{P1002:'1'}"));
        return stockTile(main());
    }

    /**
     * True when any view under the window shows this text.
     */
    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** The first list is the phones on sale; on/off sale and phones/accessories switch both ways. */
    @Test
    public void tabsBothWays() throws Exception {
        Activity manage = manage();
        waitFor(() -> shows(manage, "手机B2 128G 白色"));
        assertTrue(((RadioButton) manage.findViewById(R.id.rb_sj)).isChecked());
        // The screen opens on on-sale phones, where the unshelved P1001 must be missing.
        assertFalse(shows(manage, "手机A1 64G 黑色")); // off the shelf
        click(manage, R.id.rb_xj);
        waitFor(() -> shows(manage, "手机A1 64G 黑色"));
        assertTrue(shows(manage, "手机A1 64G 黑色"));
        assertFalse(shows(manage, "手机B2 128G 白色"));
        click(manage, R.id.rb_right);
        waitFor(() -> shows(manage, "18W充电器"));
        // Going back to phones keeps the off-sale tab chosen, so P1001 returns and the accessory
        // row is gone.
        click(manage, R.id.rb_left);
        waitFor(() -> shows(manage, "手机A1 64G 黑色"));
        assertTrue(shows(manage, "手机A1 64G 黑色"));
        assertFalse(((RadioButton) manage.findViewById(R.id.rb_right)).isChecked());
        assertNull(find(manage.getWindow().getDecorView(), "18W充电器"));
    }

    /** The title's search opens the results of the key typed, stocked or not. */
    @Test
    public void searchListsMatches() throws Exception {
        Activity manage = manage();
        click(manage, R.id.y1);
        waitFor(() -> nextStarted(manage) != null);
        // The search screen is rebuilt as after a configuration change, so typing and searching
        // must still work on the restored instance.
        Activity search = follow(manage, "com.jalnovia.app.mvp.module.base.BaseSearchActivity").recreate().get(); // as the system recreates it
        // A lowercase key still finds the phone named with "B2".
        type(search, R.id.et_search, "b2");
        click(search, R.id.iv_search);
        Activity found = open(search, StockInTest.ERP + "commodity.CommoditySearchActivity");
        waitFor(() -> shows(found, "手机B2 128G 白色"));
        assertNotNull(find(found.getWindow().getDecorView(), "手机B2 128G 白色"));
        assertFalse(shows(found, "手机A1 64G 黑色"));
    }
}
