package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** IMEIs captured for a web order the order page asks for, handed back to that page (request 7). */
@RunWith(RobolectricTestRunner.class)
public class ImeiCaptureTest extends MainTabTestBase {

    @Test
    public void captureForWebOrder() throws Exception {
        backend.store.data("stock").add("quantities", JsonParser.parseString("{P1001:1,P1002:1}"));
        backend.store.data("stock").add("imeis", JsonParser.parseString("{'860333333333331':P1001,'860333333333332':P1002}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity web = StockInTest.orderPage(main());
        // The page asks for product P1001's IMEIs of order SO88, one at most, none read yet.
        app.framework.base.webview.WebTestBase.call(web, "callBackToAddImei", "", "P1001", "SO88", "1");
        Intent asked = shadowOf(web).getNextStartedActivityForResult().intent;
        Activity scan = launch(asked.getComponent().getClassName(), asked).get();
        settle();
        StockInTest.imei(scan, "860333333333332");
        assertToast("该商品不属于此订单，请重新录入"); // another product's phone, as the server knows it
        StockInTest.imei(scan, "860333333333331");
        assertToast("录入成功：IMEI[860333333333331]");
        StockInTest.imei(scan, "860333333333339");
        assertEquals("录入IMEI不能超过订单最大值", toast());
        click(scan, R.id.y1);
        shadowOf(web).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("javascript:writeBackImeiList('860333333333331','P1001','1')",
                shadowOf(app.framework.base.webview.WebTestBase.inner(web)).getLastLoadedUrl());
    }
}
