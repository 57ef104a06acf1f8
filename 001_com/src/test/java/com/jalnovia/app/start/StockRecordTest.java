package com.jalnovia.app.start;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 13 job 6: from the stock screen the store tab opens, the stock-in history lists a received order; its row opens the order's lines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the list shows the order's rows below its header
public class StockRecordTest extends StartTestBase {

    @Test
    public void stockInHistoryToDetail() throws Exception {
        String time = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        backend.store.data("stock").add("stockIns", JsonParser.parseString("[{orderNo:RK1,supplier:Acme,stockInTime:'" + time
                + "',totalAmount:'3600.00',data:[{productType:1,orderNo:RK1,categoryId:P1001,fullName:PhoneA1,stockInNum:2,unitPrice:1800,supplier:Acme}]}]"));
        atMain();
        String goods = "com.jalnovia.app.mvp.module.erp.commodity.CommodityManageMainActivity"; // the store tab's stock tile
        Activity manage = launch(goods, new android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication().getPackageName(), goods).putExtra("type", 1)).get();
        settle();
        click(manage, com.jalnovia.app.R.id.tv_query_goods);
        Activity list = follow(manage, "com.jalnovia.app.mvp.module.erp.inventory.InventoryRecordActivity").get();
        waitFor(() -> find(list.getWindow().getDecorView(), "PhoneA1") != null);
        clickText(list, "PhoneA1");
        Activity detail = follow(list, "com.jalnovia.app.mvp.module.erp.inventory.InventoryRecordDetailActivity").get();
        waitFor(() -> find(detail.getWindow().getDecorView(), "Acme") != null);
        assertNotNull(find(detail.getWindow().getDecorView(), "Acme"));
    }
}
