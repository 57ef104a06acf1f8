/*
 * Puts two goods on the shelf in the backend's stock data, opens the stock screen and its batch
 * edit, and checks that batch unshelving takes off only the chosen item. Tapping the batch action
 * with nothing chosen gives a toast first. Once one item is chosen and the dialog confirmed, its
 * shelf flag in the store turns from 1 to 0, while the other item's flag stays 1.
 */
package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Phones on the shelf taken off together from the stock screen's batch edit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BatchUnshelveTest extends MainTabTestBase {

    @Test
    public void batchUnshelve() throws Exception {
        JsonObject stock = backend.store.data("stock");
        // P1001 has 2 in stock and P1002 has 1; the shelf flags are strings, read back with
        // getAsString.
        stock.add("quantities", JsonParser.parseString("{P1001:2,P1002:1}"));
        stock.add("shelf", JsonParser.parseString("{P1001:'1',P1002:'1'}"));
        Activity manage = stockTile(main());
        // the goods on the shelf: the list's first tab
        waitFor(() -> find(manage.getWindow().getDecorView(), "手机B2 128G 白色") != null);
        StockInTest.side(manage, R.id.ly_bottom, true);
        Activity batch = open(manage, StockInTest.ERP + "commodity.BatchEditCommodityActivity");
        clickText(batch, "批量下架"); // takes the chosen goods off the shelf
        assertEquals(batch.getString(R.string.i_), toast()); // nothing chosen
        clickText(batch, "手机B2 128G 白色");
        // Once the item is chosen, the y3 action is tapped and the dialog button labelled
        // R.string.i2 confirms it.
        click(batch, R.id.y3);
        clickInDialog(batch.getString(R.string.i2));
        // The wait polls the store itself, because the change arrives through the backend rather
        // than on screen.
        waitFor(() -> "0".equals(stock.getAsJsonObject("shelf").get("P1002").getAsString()));
        assertEquals("0", stock.getAsJsonObject("shelf").get("P1002").getAsString());
        // P1001 was not chosen, so it keeps its flag.
        assertEquals("1", stock.getAsJsonObject("shelf").get("P1001").getAsString());
    }
}
