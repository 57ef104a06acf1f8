/*
 * Drives one product's stock screen under Robolectric. `detail` seeds the backend's stock data
 * with quantities and one IMEI, opens the stock tile's off-sale tab and taps the product's row to
 * reach its detail screen. One test restocks the product through the price and supplier screens
 * and checks the stored quantity and the newest stock-in's supplier. The other shelves the product
 * at a price, checks that an empty price is refused, and checks that the sale tab's shop list then
 * shows it. Both tests read the `stock` field set by `detail`, so `detail` must run first.
 */
package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One product's stock screen, reached from the inventory tile's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InventoryDetailTest extends MainTabTestBase {

    /**
     * Holds the backend's stock JSON, set in `detail` and read after the app acts, so the waits
     * and asserts see what the backend wrote into it.
     */
    private JsonObject stock;

    /**
     * Seeds P1001 with one unit and one IMEI and A2001 with four units before the tile loads, so
     * the lists are built from these counts. It taps the row whose text is `product` and returns
     * the detail screen that opens.
     */
    private Activity detail(String product) throws Exception {
        stock = backend.store.data("stock");
        stock.add("quantities", JsonParser.parseString("{P1001:1,A2001:4}"));
        stock.add("imeis", JsonParser.parseString("{'860111111111111':P1001}"));
        Activity manage = stockTile(main());
        // The default tab lists only shelved goods, and P1001 has no shelf entry, so its row is
        // only under this tab.
        click(manage, R.id.rb_xj); // the goods off the shelf
        clickText(manage, product);
        return open(manage, StockInTest.ERP + "inventory.InventoryDetailActivity");
    }

    /** Restock from the product's screen, with the supplier entered last. */
    @Test
    public void restockOneProduct() throws Exception {
        Activity detail = detail("手机A1 64G 黑色");
        detail.findViewById(R.id.a65).performClick();
        Activity price = open(detail, StockInTest.ERP + "stockin.StockInPriceActivity");
        type(price, R.id.aoz, "1650");
        // A quantity of 3 on top of the seeded 1 gives the 4 waited for below.
        type(price, R.id.ap4, "3");
        StockInTest.side(price, R.id.jv, true);
        Activity supplier = open(price, StockInTest.ERP + "stockin.StockInSupplierActivity");
        type(supplier, R.id.ak3, "Kappa Parts");
        type(supplier, R.id.aou, "Qian");
        type(supplier, R.id.qr, "13722223333");
        click(supplier, R.id.ab1);
        clickInDialog("确定");
        // The stock-in is stored after the dialog closes, so the test waits for 1 + 3 = 4 before
        // asserting.
        waitFor(() -> stock.getAsJsonObject("quantities").get("P1001").getAsInt() == 4);
        assertEquals(4, stock.getAsJsonObject("quantities").get("P1001").getAsInt());
        // Stock-ins are appended, so the last element is the one this test created.
        assertEquals("Kappa Parts", stock.getAsJsonArray("stockIns").get(stock.getAsJsonArray("stockIns").size() - 1)
                .getAsJsonObject().get("supplier").getAsString());
    }

    /** Put a product on the shelf at a sale price (the sale tab's 本店商品 then lists it); an empty price is refused. */
    @Test
    @Config(qualifiers = "h3000dp") // the shop's list binds its fourth row
    public void shelveAtPrice() throws Exception {
        Activity detail = detail("手机A1 64G 黑色");
        detail.findViewById(R.id.azq).performClick();
        waitFor(() -> dialogInput() != null);
        // An empty price first: confirming must show the refusal toast (string id) and leave the
        // dialog up for the retry.
        dialogInput().setText("");
        clickInDialog(detail.getString(R.string.i1));
        assertEquals(detail.getString(R.string.id), toast());
        dialogInput().setText("1888");
        clickInDialog(detail.getString(R.string.i1));
        waitFor(() -> "1888".equals(stock.getAsJsonArray("products").get(0).getAsJsonObject().get("latestPrice").getAsString()));
        // A shelved product maps to "1" under shelf, the same form StockListTest seeds for P1002.
        assertEquals("1", stock.getAsJsonObject("shelf").get("P1001").getAsString());
        assertEquals("1888", stock.getAsJsonArray("products").get(0).getAsJsonObject().get("latestPrice").getAsString());
        Activity main = mainController.get(); // the sale tab's 本店商品 lists it at its shelf price
        click(main, R.id.bav);
        clickText(main, main.getString(R.string.wq));
        Activity shop = open(main, "com.crm.wdsoft.activity.sale.SaleSearchTypeActivity");
        // The shop row shows the name and storage joined by a bar. The checks below expect the
        // price with two decimals and the seeded count of one.
        waitFor(() -> find(shop.getWindow().getDecorView(), "手机A1 黑色|64G") != null);
        assertNotNull(find(shop.getWindow().getDecorView(), "¥1888.00"));
        assertNotNull(find(shop.getWindow().getDecorView(), "库存：1"));
    }
}
