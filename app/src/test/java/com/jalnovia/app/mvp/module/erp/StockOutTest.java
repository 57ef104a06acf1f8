/*
 * Ships a web order's goods. The test seeds P1001 with two units and two IMEIs, then fires the
 * order page's ship call with an order number and walks the stock-out order, scan and device
 * screens. After confirming, it checks that the backend lost one unit and the shipped IMEI and
 * recorded the order number. It then opens the records' stock-out tab to see the shipment's count
 * and amount. The order screen is kept as a controller so the device screen's next intent can be
 * delivered to it.
 */
package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Goods shipped out against a web order, from the order page's ship call; the stock-out records list it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StockOutTest extends MainTabTestBase {

    /**
     * Enters an IMEI by hand: the button opens an input dialog, and the text is confirmed with its
     * button. `settle` lets the reply arrive before a toast is read.
     */
    private static void typeImei(Activity scan, String imei) throws InterruptedException {
        scan.findViewById(R.id.apc).performClick();
        idle();
        dialogInput().setText(imei);
        clickInDialog("确定");
        settle();
    }

    @Test
    public void shipOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JsonObject stock = backend.store.data("stock");
        // Two units and two IMEIs, so shipping one leaves 1 unit and the other IMEI in stock.
        stock.add("quantities", JsonParser.parseString("{P1001:2}"));
        stock.add("imeis", JsonParser.parseString("{'860222222222221':P1001,'860222222222222':P1001}"));
        Activity main = main();
        Activity web = StockInTest.orderPage(main);
        app.framework.base.webview.WebTestBase.call(web, "callBackToStockout", "SO20261201"); // the page's ship button
        ActivityController<? extends Activity> order = follow(web, StockInTest.ERP + "stockout.StockOutOrderActivity");
        settle();
        // The left side of the order's bottom bar opens the scan screen.
        StockInTest.side(order.get(), R.id.jv, false);
        Activity scan = open(order.get(), StockInTest.ERP + "stockout.StockOutScanActivity");
        // Fourteen digits, one short of 15, are refused with a toast.
        typeImei(scan, "86022222222222");
        assertEquals("请输入正确的15位IMEI", toast());
        typeImei(scan, "860222222222221");
        Activity device = open(scan, StockInTest.ERP + "stockout.StockOutDeviceActivity");
        StockInTest.side(device, R.id.jv, true);
        // The device screen starts the order screen again. Handing that intent to the existing
        // controller as a new intent returns the chosen device to it.
        order.newIntent(nextStarted(device));
        settle();
        StockInTest.side(order.get(), R.id.jv, true);
        clickInDialog("确定");
        waitFor(() -> stock.getAsJsonArray("stockOuts").size() > 0);
        // Two seeded units, minus the one shipped, leaves 1.
        assertEquals(1, stock.getAsJsonObject("quantities").get("P1001").getAsInt());
        assertFalse(stock.getAsJsonObject("imeis").has("860222222222221"));
        assertEquals("SO20261201", stock.getAsJsonArray("stockOuts").get(0).getAsJsonObject().get("outBizNo").getAsString());

        Activity manage = stockTile(main); // the shipment in the stock-out records, with its count and amount
        click(manage, R.id.tv_query_goods);
        Activity records = open(manage, StockInTest.ERP + "inventory.InventoryRecordActivity");
        click(records, R.id.a68); // the stock-out tab
        waitFor(() -> find(records.getWindow().getDecorView(), "共1件") != null);
        assertNotNull(find(records.getWindow().getDecorView(), "共1件"));
        // The total reads as string jm, the amount with two decimals, then 元.
        assertNotNull(find(records.getWindow().getDecorView(), records.getString(R.string.jm) + "1999.00元"));
    }
}
