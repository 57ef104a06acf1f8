package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Stock received by hand, from the store tab's inventory tile to the stored stock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StockInTest extends MainTabTestBase {
    static final String ERP = "com.jalnovia.app.mvp.module.erp.";

    /** Taps the right (or left) side of a bottom bar of two buttons. */
    static void side(Activity a, int id, boolean right) throws InterruptedException {
        ViewGroup bar = a.findViewById(id);
        Thread.sleep(510); // past the debounce of an earlier tap
        bar.getChildAt(right ? bar.getChildCount() - 1 : 0).performClick();
        idle();
    }

    /** The store tab's order item: the order page, loaded (its bridge injected) for the page's calls. */
    static Activity orderPage(Activity main) throws InterruptedException {
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xp));
        Activity web = follow(main, app.framework.base.webview.WebTestBase.WEB).get();
        android.webkit.WebView view = app.framework.base.webview.WebTestBase.inner(web);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        return web;
    }

    /** Types an IMEI on the scan screen's keyboard panel and confirms it. */
    static void imei(Activity scan, String imei) throws InterruptedException {
        type(scan, R.id.u7, imei);
        assertEquals("确定", text(scan, R.id.ab1)); // enters the typed IMEI; the title's 完成 ends the entry
        click(scan, R.id.ab1);
        settle();
    }

    /** The store tab's stock tile, 新增, the supplier form filled: the product chooser. */
    Activity chooser() throws Exception {
        Activity manage = stockTile(main());
        click(manage, R.id.tv_add_goods);
        Activity supplier = open(manage, ERP + "stockin.StockInMainActivity");
        type(supplier, R.id.ak3, "Delta Supply");
        type(supplier, R.id.aou, "Zhao");
        type(supplier, R.id.qr, "13711112222");
        click(supplier, R.id.aov);
        Activity name = open(supplier, ERP + "stockin.StockInNameActivity");
        return name;
    }

    /** A steady finger pull (small moves) refreshes the product chooser and shows a product added meanwhile. */
    @Test
    public void pullRefreshesChooser() throws Exception {
        Activity name = chooser();
        android.view.View list = name.findViewById(R.id.nc);
        waitFor(() -> find(list, "手机A1 64G 黑色") != null);
        backend.store.data("stock").getAsJsonArray("products").add(com.google.gson.JsonParser.parseString(
                "{categoryId:P1003,productName:'手机C3 256G 蓝色',productType:'1',latestPrice:'3999.00',jdSalePrice:'4099.00',tmSalePrice:'4049.00',snSalePrice:'4079.00'}"));
        assertTrue(find(list, "手机C3 256G 蓝色") == null);
        float step = 4 * name.getResources().getDisplayMetrics().density, y = 100; // 50 moves of 4dp: the header 100dp high
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 50; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, 100, y += step, 0));
            idle();
        }
        assertTrue(find(list, "释放立即刷新") != null);
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 816, android.view.MotionEvent.ACTION_UP, 100, y, 0));
        waitFor(() -> find(list, "手机C3 256G 蓝色") != null);
        assertTrue(find(list, "手机C3 256G 蓝色") != null);
    }

    @Test
    public void stockInByHand() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        backend.store.data("stock").add("imeis", com.google.gson.JsonParser.parseString("{'860000000000999':P1001}"));
        Activity name = chooser();
        assertEquals("串码商品|单品", text(name, R.id.a67) + "|" + text(name, R.id.a68));
        click(name, R.id.a68); // goods stocked by count, then back to those stocked by IMEI
        waitFor(() -> find(name.getWindow().getDecorView(), "18W充电器") != null);
        assertEquals("按名称搜索", text(name, R.id.fa));
        click(name, R.id.a67);
        assertEquals("按条码搜索", text(name, R.id.fa));
        waitFor(() -> find(name.getWindow().getDecorView(), "手机B2 128G 白色") != null); // its list is in before the search
        click(name, R.id.aok); // the search bar: a product's barcode finds it
        shadowOf(name).receiveResult(shadowOf(name).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new android.content.Intent().putExtra("searchKey", "6900000010019"));
        waitFor(() -> find(name.getWindow().getDecorView(), "手机B2 128G 白色") == null && find(name.getWindow().getDecorView(), "手机A1 64G 黑色") != null);
        assertTrue(find(name.getWindow().getDecorView(), "手机B2 128G 白色") == null && find(name.getWindow().getDecorView(), "手机A1 64G 黑色") != null);
        clickText(name, "手机A1 64G 黑色");
        Activity price = open(name, ERP + "stockin.StockInPriceActivity");
        type(price, R.id.aoz, "");
        click(price, R.id.ap5);
        assertEquals("请输入补货单价", toast()); // an empty price
        type(price, R.id.aoz, "1750");
        click(price, R.id.ap5);
        Activity scan = open(price, ERP + "stockin.StockInScanActivity");
        imei(scan, "86012345678901");
        assertEquals("请输入正确的15位IMEI", toast()); // 14 digits
        imei(scan, "860123456789012");
        assertToast("录入成功：IMEI[860123456789012]"); // the server's check answered
        imei(scan, "860123456789012");
        assertEquals("IMEI[860123456789012]已存在", toast()); // the same IMEI twice
        imei(scan, "860000000000777".replace("777", "778"));
        assertToast("录入成功：IMEI[860000000000778]");
        imei(scan, "860000000000999");
        assertToast("IMEI[860000000000999]已在库存中"); // the server's stock has it
        click(scan, R.id.y1);
        shadowOf(price).receiveResult(shadowOf(price).getNextStartedActivityForResult().intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        settle();
        side(price, R.id.jv, true);
        Activity order = open(price, ERP + "stockin.StockInOrderActivity");
        clickText(order, "添加IMEI"); // the row under the product's IMEIs opens the IMEI entry for that product
        waitFor(() -> nextStarted(order) != null);
        android.content.Intent entry = shadowOf(order).getNextStartedActivity();
        assertEquals(ERP + "stockin.StockInScanActivity", entry.getComponent().getClassName());
        assertEquals("P1001", entry.getStringExtra("productId"));
        side(order, R.id.jv, true);
        clickInDialog("确定");
        waitFor(() -> backend.store.data("stock").getAsJsonObject("quantities").has("P1001"));
        assertEquals(2, backend.store.data("stock").getAsJsonObject("quantities").get("P1001").getAsInt());
        assertTrue(backend.store.data("stock").getAsJsonObject("imeis").has("860123456789012"));
        assertTrue(backend.store.data("stock").getAsJsonArray("stockIns").toString().contains("Delta Supply"));

        clickText(order, "完成"); // back to the stock screen, then the product's: its in-stock IMEIs with the day and price they came in
        Activity stock = open(order, ERP + "commodity.CommodityManageMainActivity");
        click(stock, R.id.rb_xj);
        clickText(stock, "手机A1 64G 黑色");
        Activity detail = open(stock, ERP + "inventory.InventoryDetailActivity");
        waitFor(() -> find(detail.getWindow().getDecorView(), "860123456789012") != null);
        android.view.View row = (android.view.View) find(detail.getWindow().getDecorView(), "860123456789012").getParent();
        assertTrue(find(row, "¥1750.00") != null);
        assertTrue(find(row, "有效期至：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) != null);
    }
}
