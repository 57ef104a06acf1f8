package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnovia.app.mvp.model.bean.gsonbean.StockInBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutOrderGsonBean;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The store's stock as the ERP screens send it (the app's signed requests and beans) against the
 * backend replacement: IMEI rules, stock in, shelving, shipping an order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockBackendTest {
    private static final String IMEI = "860000000000011";
    private Backend backend;
    private String token;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        NoHttp.initialize(InitializationConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
        JsonObject entry = backend.store.clerk("13800000001").getAsJsonArray("entries").get(0).getAsJsonObject();
        token = backend.store.login(entry).get("operatorToken").getAsString();
    }

    @After
    public void down() {
        backend.stop();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T extends HttpResponse> T send(String path, T bean, String... params) throws Exception {
        ApiRequest<T> request = new ApiRequest<>(backend.baseUrl() + "/businessHsh" + path, bean);
        request.set("token", token);
        for (int i = 0; i < params.length; i += 2) {
            request.set(params[i], params[i + 1]);
        }
        List<Object> results = new ArrayList<>();
        NoHttp.getRequestQueueInstance().add(0, request, new SimpleResponseListener() {
            @Override
            public void onSucceed(int what, Response response) {
                results.add(response.get());
            }
        });
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (T) results.get(0);
    }

    private HttpResponse stockIn(String imei) throws Exception {
        StockInBean phone = new StockInBean(1, "P1001", "Phone A1 64G Black", 1);
        phone.setImei(imei);
        phone.setUnitPrice(1800d);
        return send("/erp/erpInventoryManage/stockIn.jsps", new HttpResponse(), "supplier", "Acme", "isB2b", "0",
                "isAllOnline", "0", "stockInDetailsJson", new Gson().toJson(Collections.singletonList(phone)));
    }

    private String check(String imei) throws Exception {
        return send("/erp/erpInventoryManage/checkMobileByImeiNo.jsps", new HttpResponse(), "imeiNo", imei).getRetmsg();
    }

    @Test
    public void imeiRules() throws Exception {
        assertEquals("请输入正确的15位IMEI", check("86000000000001"));
        assertEquals("", check(IMEI));
        assertEquals(0, stockIn(IMEI).getRetcode());
        assertEquals("IMEI[" + IMEI + "]已在库存中", check(IMEI));
        assertEquals("IMEI[" + IMEI + "]已在库存中", stockIn(IMEI).getRetmsg());
    }

    @Test
    public void stockInShelveAndShip() throws Exception {
        stockIn(IMEI);
        String list = "/erp/erpGoodsManage/queryProductInventory.jsps";
        QueryCommodityManageGsonBean off = send(list, new QueryCommodityManageGsonBean(), "productType", "1", "pageNo", "1");
        assertEquals(1, off.getOffLineProdList().get(0).getQuantity());
        send("/erp/erpGoodsManage/shelfAndUnshelfProduct.jsps", new QueryCommodityManageGsonBean(),
                "shelfState", "1", "stockId", "P1001", "currentPrice", "1999.00");
        QueryCommodityManageGsonBean on = send(list, new QueryCommodityManageGsonBean(), "productType", "1", "pageNo", "1");
        assertEquals("P1001", on.getOnLineProdList().get(0).getCategoryId());

        QueryStockOutOrderGsonBean order = send("/erp/erpGoodsManage/queryStockOrder.jsps", new QueryStockOutOrderGsonBean(), "orderId", "SO20261201");
        assertEquals("P1001", order.getStockOutProductList().get(0).getCategoryId());
        QueryMobileByImeiNoGsonBean phone = send("/erp/erpGoodsManage/queryMobileByImeiNo.jsps", new QueryMobileByImeiNoGsonBean(), "imeiNo", IMEI);
        assertEquals("P1001", phone.getCategoryId());
        String out = "[{\"productType\":1,\"categoryId\":\"P1001\",\"fullName\":\"Phone A1\",\"quantity\":1,\"imei\":\"" + IMEI + "\"}]";
        assertEquals(0, send("/erp/erpGoodsManage/stockOut.jsps", new HttpResponse(), "outBizNo", "SO20261201", "stockOutDetailsJson", out).getRetcode());
        assertEquals("IMEI[" + IMEI + "]不在库存中", send("/erp/erpGoodsManage/queryMobileByImeiNo.jsps", new QueryMobileByImeiNoGsonBean(), "imeiNo", IMEI).getRetmsg());
        assertEquals(0, send(list, new QueryCommodityManageGsonBean(), "productType", "1", "pageNo", "1").getOffLineProdList().size());
    }
}
