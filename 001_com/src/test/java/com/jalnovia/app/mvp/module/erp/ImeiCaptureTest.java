package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 13 job 8: IMEIs captured for a web order, handed back to the page that asked (request 7). */
@RunWith(RobolectricTestRunner.class)
public class ImeiCaptureTest extends MainTabTestBase {

    @Test
    public void captureForWebOrder() throws Exception {
        backend.store.data("stock").add("quantities", JsonParser.parseString("{P1001:1,P1002:1}"));
        backend.store.data("stock").add("imeis", JsonParser.parseString("{'860333333333331':P1001,'860333333333332':P1002}"));
        main();
        // As the web page's bridge builds it: product id, order shown as the name, count, IMEIs so far.
        Activity scan = start(StockInTest.ERP + "stockout.StockOutScanH5Activity", new Intent().putExtra("categoryId", "P1001")
                .putExtra("fullName", "SO88").putExtra("maxNum", 1).putStringArrayListExtra("imeiList", new ArrayList<>()));
        StockInTest.imei(scan, "860333333333332");
        assertEquals("该商品不属于此订单，请重新录入", toast()); // another product's phone
        StockInTest.imei(scan, "860333333333331");
        assertEquals("录入成功：IMEI[860333333333331]", toast());
        StockInTest.imei(scan, "860333333333339");
        assertEquals("录入IMEI不能超过订单最大值", toast());
        click(scan, R.id.y1);
        Intent back = shadowOf(scan).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(Arrays.asList("860333333333331"), back.getStringArrayListExtra("imeiList"));
        assertEquals("P1001", back.getStringExtra("p_id"));
    }
}
