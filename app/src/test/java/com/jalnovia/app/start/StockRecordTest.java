/*
 * Drives the stock record screens end to end against the test backend. It seeds two stock-in
 * orders, one stamped now and one on the 15th of last month, and one stock-out order stamped now.
 * It then walks from the main screen through the commodity manager to the record list. The list
 * must show only this month's stock-in row, swap rows as its two tabs are switched back and forth,
 * show last month's row once the month picker is set, and open that row's detail screen. Every row
 * the screens show comes from the JSON put into backend.store here.
 */
package com.jalnovia.app.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the store tab's stock tile, the stock-in history lists the month's
 * received orders with their time, count and amount; the stock-out tab lists the month's shipped
 * orders and the stock-in tab brings its own back; a month picked lists that
 * month's; a row opens the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // the lists show every row
public class StockRecordTest extends StartTestBase {

    /**
     * Uses the JVM's default locale and time zone, and the same helper builds both the seeded
     * timestamps and the strings expected on screen. For example, pattern yyyyMMddHHmmss gives the
     * 14-digit form of stockInTime, and yyyy-MM-dd HH:mm:ss gives the form the list and detail
     * show.
     */
    private static String at(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    @Test
    public void stockInHistoryByMonth() throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        // Stepping back a month and then pinning day 15 keeps the date inside the previous month
        // even on the 31st. On March 31, for instance, add clamps to February 28 or 29, and set
        // then makes it February 15.
        last.add(Calendar.MONTH, -1);
        last.set(Calendar.DAY_OF_MONTH, 15);
        // RK1 is stamped now and RK2 last month, each with one product line; only RK1's line may
        // show until the month filter is used.
        backend.store.data("stock").add("stockIns", JsonParser.parseString("[{orderNo:RK1,supplier:华信通讯器材公司,stockInTime:'" + at(now, "yyyyMMddHHmmss")
                + "',totalAmount:'3600.00',data:[{productType:1,orderNo:RK1,categoryId:P1001,fullName:'手机A1 64G 黑色',stockInNum:2,unitPrice:1800,supplier:华信通讯器材公司}]},"
                + "{orderNo:RK2,supplier:天和,stockInTime:'" + at(last, "yyyyMMddHHmmss")
                + "',totalAmount:'2500.00',data:[{productType:1,orderNo:RK2,categoryId:P1002,fullName:'手机B2 128G 白色',stockInNum:1,unitPrice:2500,supplier:天和}]}]"));
        // The stock-out order exists only to tell the tabs apart: its product must appear on one
        // tab and vanish on the other.
        backend.store.data("stock").add("stockOuts", JsonParser.parseString("[{storeid:10010,orderNo:CK1,customerName:王先生,stockOutTime:'" + at(now, "yyyyMMddHHmmss")
                + "',totalAmount:'1999.00',data:[{productType:1,orderNo:CK1,categoryId:P1003,fullName:'手机C3 256G 蓝色',stockOutNum:1,outboundPrice:'1999.00'}]}]"));
        Activity main = atMain();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.i7)); // the store tab's stock tile
        // The record list is reached only through this manager screen; settle lets it finish
        // before its query button is clicked.
        Activity manage = follow(main, "com.jalnovia.app.mvp.module.erp.commodity.CommodityManageMainActivity").get();
        settle();
        click(manage, R.id.tv_query_goods);
        Activity list = follow(manage, "com.jalnovia.app.mvp.module.erp.inventory.InventoryRecordActivity").get();
        // The list loads asynchronously, so the wait comes before any check. 共2件 matches RK1's
        // stockInNum of 2, and 3600.00 is its total of 2 × 1800.
        waitFor(() -> find(list.getWindow().getDecorView(), "手机A1 64G 黑色") != null);
        assertNotNull(find(list.getWindow().getDecorView(), "共2件"));
        assertNotNull(find(list.getWindow().getDecorView(), list.getString(R.string.jf) + "3600.00元"));
        assertNotNull(find(list.getWindow().getDecorView(), list.getString(R.string.jg) + at(now, "yyyy-MM-dd HH:mm:ss")));
        assertNull(find(list.getWindow().getDecorView(), "手机B2 128G 白色")); // last month's
        for (int i = 0; i < 2; i++) { // the tabs 出库记录 and 入库记录 switch both ways
            // After a68 the stock-out row must show and the stock-in row go, and after a67 the
            // reverse. Looping twice checks a second switch each way.
            click(list, R.id.a68);
            waitFor(() -> find(list.getWindow().getDecorView(), "手机C3 256G 蓝色") != null);
            assertNull(find(list.getWindow().getDecorView(), "手机A1 64G 黑色"));
            click(list, R.id.a67);
            waitFor(() -> find(list.getWindow().getDecorView(), "手机A1 64G 黑色") != null);
            assertNull(find(list.getWindow().getDecorView(), "手机C3 256G 蓝色"));
        }

        list.findViewById(R.id.na).performClick(); // the month filter
        idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Calendar.MONTH and updateDate both count months from zero, so last's month passes
        // straight through.
        picker.updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 15);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // RK2 appearing while RK1 is gone shows the list was replaced for the picked month, not
        // added to.
        waitFor(() -> find(list.getWindow().getDecorView(), "手机B2 128G 白色") != null);
        assertNull(find(list.getWindow().getDecorView(), "手机A1 64G 黑色"));
        clickText(list, "手机B2 128G 白色");
        Activity detail = follow(list, "com.jalnovia.app.mvp.module.erp.inventory.InventoryRecordDetailActivity").get();
        waitFor(() -> find(detail.getWindow().getDecorView(), "天和") != null);
        assertNotNull(find(detail.getWindow().getDecorView(), at(last, "yyyy-MM-dd HH:mm:ss")));
        // 2500.00 is both RK2's total and its single line's unit price, so this check cannot tell
        // which of the two the detail shows.
        assertNotNull(find(detail.getWindow().getDecorView(), "¥2500.00"));
    }
}
