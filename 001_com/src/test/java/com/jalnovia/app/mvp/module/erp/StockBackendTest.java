package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import android.app.Application;

import com.app.jaf.nohttp.HttpResponse;
import com.google.gson.Gson;
import com.jalnovia.app.mvp.model.bean.gsonbean.StockInBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshLtypePaySumGroupGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageNewGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryRecvGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockInRecordsDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockInRecordsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryTopTipsGsonBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The store's stock as the ERP screens send it (the app's signed requests and beans) against the
 * backend replacement: IMEI rules, stock in, shelving, shipping an order and its commission, a
 * delivery note received, the stock-in record, a new product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockBackendTest extends BackendCalls {
    private static final String IMEI = "860000000000011";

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

        String month = new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date());
        HshLtypePaySumGroupGsonBean reward = send("/reward/reward/hshLtypePaySumGroup.jsps", new HshLtypePaySumGroupGsonBean(), "calcmonth", month);
        assertEquals("39.98", reward.getTservinfovalue().get(0).getAmount());
    }

    @Test
    public void receiveDeliveryNote() throws Exception {
        QueryTopTipsGsonBean notes = send("/ctms/ctms/queryRecvbyCode.jsps", new QueryTopTipsGsonBean(), "toOrg", "W0001");
        String code = notes.getRecvCodeList().get(0).get(0);
        QueryRecvGsonBean.RecvBean recv = send("/ctms/ctms/queryRecvbyRecvCode.jsps", new QueryRecvGsonBean(), "recvCode", code).getRecv();
        assertEquals("860000000000777", recv.getRecvDetail().get(0).getRecvIMEI().get(0).getImei());
        assertEquals(0, stockIn("860000000000777").getRetcode());
        assertEquals(0, send("/ctms/ctms/updateRecv.jsps", new HttpResponse(), "recvCode", code).getRetcode());
        assertEquals("收货单已入库", send("/ctms/ctms/updateRecv.jsps", new HttpResponse(), "recvCode", code).getRetmsg());
        assertEquals(0, send("/ctms/ctms/queryRecvbyCode.jsps", new QueryTopTipsGsonBean(), "toOrg", "W0001").getRecvCodeList().size());

        String orderNo = send("/erp/erpInventoryManage/queryStockinRecords.jsps", new QueryStockInRecordsGsonBean(), "pageNo", "1")
                .getQueryStockInRecordsResVOList().get(0).getOrderNo();
        QueryStockInRecordsDetailGsonBean detail = send("/erp/erpInventoryManage/queryStockinRecordDetail.jsps", new QueryStockInRecordsDetailGsonBean(), "orderNo", orderNo);
        assertEquals("Acme", detail.getSupplier());
        assertEquals("1800.00", detail.getTotalCount());
    }

    @Test
    public void createProduct() throws Exception {
        String add = "/erp/erpGoodsManage/addInvetoryProduct.jsps";
        assertEquals("请输入商品名称", send(add, new QueryCommodityConfigGsonBean(), "productType", "2", "productName", "").getRetmsg());
        String id = send(add, new QueryCommodityConfigGsonBean(), "productType", "2", "productName", "Cable USB-C").getCategoryId();
        assertEquals(id, send("/erp/erpGoodsManage/queryProductInventoryNew.jsps", new QueryCommodityManageNewGsonBean(), "categoryKeyword", "usb-c")
                .getAllProductList().get(0).getCategoryId());
        assertEquals("A已存在", send("/erp/erpInventoryManage/addProductBrand.jsps", new QueryCommodityConfigGsonBean(), "brandName", "A").getRetmsg());
    }
}
