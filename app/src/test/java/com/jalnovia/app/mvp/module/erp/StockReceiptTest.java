/*
 * Receives a B2B delivery note into stock. It gives the backend's first seeded receipt a receipt
 * code and supplier, then opens the note from the stock screen's reminder and confirms it. It
 * waits for the note's recvState to become "1", then checks that the note's quantities and IMEI
 * were added and that a stock-in names the supplier.
 */
package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A B2B delivery note from the stock screen's reminder, received into stock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StockReceiptTest extends MainTabTestBase {

    @Test
    public void receiveDeliveryNote() throws Exception {
        // The note is the backend's own object, so the wait below sees its state change once the
        // app confirms.
        JsonObject note = backend.store.data("stock").getAsJsonArray("receipts").get(0).getAsJsonObject();
        note.addProperty("recvCode", "RC777");
        note.addProperty("supplier", "Omega Trade");
        Activity manage = stockTile(main());
        click(manage, R.id.ly_top_tip);
        Activity remind = open(manage, StockInTest.ERP + "stockin.StockInRemindActivity");
        // The row is found by its order code, not by the recvCode set above.
        clickText(remind, "PO20261201"); // the row titled with the order code
        Activity order = open(remind, StockInTest.ERP + "stockin.StockInOrderActivity");
        StockInTest.side(order, R.id.jv, true);
        clickInDialog("确定");
        waitFor(() -> "1".equals(note.get("recvState").getAsString()));
        assertEquals("1", note.get("recvState").getAsString());
        JsonObject stock = backend.store.data("stock");
        // The expected counts, P1002 at 1 and A2001 at 20, come from the note's seeded lines.
        assertEquals(1, stock.getAsJsonObject("quantities").get("P1002").getAsInt());
        assertEquals(20, stock.getAsJsonObject("quantities").get("A2001").getAsInt());
        assertTrue(stock.getAsJsonObject("imeis").has("860000000000777"));
        assertTrue(stock.getAsJsonArray("stockIns").toString().contains("Omega Trade"));
    }
}
