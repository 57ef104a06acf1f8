/*
 * Sends the app's inventory, stock-in/stock-out, product-catalogue and receive-status requests to
 * the server. Each public method fixes one server path and a fresh response bean, then hands the
 * caller's listener and parameter map to the private sendRequest. sendRequest adds the common "fr"
 * and "deviceId" entries to that same map before passing everything to HttpHelper.request, so the
 * caller's map is changed by every call. The class keeps no state, and its methods can be called
 * in any order.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.CheckMobileByImeiGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageNewGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductCategoryGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryRecvGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockInRecordsDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockInRecordsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutRecordsDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutRecordsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryTopTipsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.StockInGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.StockOutGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.UpdateRecvGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryStoreCountGsonBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

/**
 * Static-only request table; each method's path decides which module handles the call
 * (erpInventoryManage, erpGoodsManage, productSale or ctms), and the bean instance decides the
 * response type handed back through the listener.
 */
public class ErpRequestApi {

    public static void queryStoreCount(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // Counts inventory through its own "Count" path, while queryProductInventory below lists
        // it; the body flag here is fixed at true rather than left to the caller.
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryProductInventoryCount.jsps", new QueryStoreCountGsonBean(), true);

    }

    /**
     * Shared by every public method in this class; params must be a non-null, modifiable map,
     * because put on null throws NullPointerException and put on an unmodifiable map throws
     * UnsupportedOperationException.
     */
    private static void sendRequest(AppActivity context, HttpResponseListener listener, Map<String, String> params, String path, HttpResponse response, boolean isBody) {
        // Overwrites any "fr" the caller supplied; for example {"page":"1","fr":"1"} leaves here
        // as {"page":"1","fr":"3","deviceId":<id>}.
        params.put("fr", "3");
        // The device id is read again on every request rather than cached, so each call carries
        // whatever UiUtils returns at that moment.
        params.put("deviceId", UiUtils.getDeviceId3(context));
        // The fixed true argument is the same for every request in this class; only isBody varies
        // between callers, and it is passed through unchanged.
        HttpHelper.request(context, listener, params, path, response, true, isBody);
    }

    public static void queryProductInventory(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody) {
        // The caller chooses isBody, unlike queryStoreCount, which always sends true for the same
        // module.
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryProductInventory.jsps", new QueryProductInventoryGsonBean(), isBody);
    }

    public static void queryDeviceClass(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryDeviceClass.jsps", new QueryDeviceClassGsonBean(), true);
    }

    public static void queryProductDetailByCategoryId(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody) {
        // Lives under the productSale module, yet its response is read into the inventory-detail
        // bean type.
        sendRequest(context, listener, params, "/erp/productSale/queryProductDetailByCategoryId.jsps", new QueryProductInventoryDetailGsonBean(), isBody);
    }

    public static void checkMobileByImeiNo(AppActivity context, HttpResponseListener listener, Map<String, String> params) {
        // Same path module as the inventory queries; queryMobileByImeiNo below uses the
        // erpGoodsManage module and a different bean, so the two cannot be swapped.
        sendRequest(context, listener, params, "/erp/erpInventoryManage/checkMobileByImeiNo.jsps", new CheckMobileByImeiGsonBean(), true);
    }

    public static void queryStockInRecords(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryStockinRecords.jsps", new QueryStockInRecordsGsonBean(), isBody);
    }

    public static void stockIn(AppActivity context, HttpResponseListener listener, Map<String, String> params){
        // Stock-in posts to erpInventoryManage, while stockOut below posts to erpGoodsManage; both
        // fix isBody to true.
        sendRequest(context, listener, params, "/erp/erpInventoryManage/stockIn.jsps", new StockInGsonBean(), true);
    }

    public static void queryStockOutRecords(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryStockoutRecords.jsps", new QueryStockOutRecordsGsonBean(), isBody);

    }

    public static void stockOut(AppActivity context, HttpResponseListener listener, Map<String, String> params){
        sendRequest(context, listener, params, "/erp/erpGoodsManage/stockOut.jsps", new StockOutGsonBean(), true);
    }

    public static void queryStockInRecordDetail(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        // Detail lookup for one stock-in record; the caller passes the identifying parameters in
        // params and chooses isBody.
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryStockinRecordDetail.jsps", new QueryStockInRecordsDetailGsonBean(), isBody);
    }

    public static void queryStockOutOrder(AppActivity context, HttpResponseListener listener, Map<String, String> params){
        // The path file is queryStockOrder, not queryStockOutOrder, and isBody is fixed at true.
        sendRequest(context, listener, params, "/erp/erpGoodsManage/queryStockOrder.jsps", new QueryStockOutOrderGsonBean(), true);
    }

    public static void querySaleStockOutOrderDetail(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        // Answers stock-out record detail through the sale stock-out order path, read into the
        // stock-out records detail bean.
        sendRequest(context, listener, params, "/erp/erpInventoryManage/querySaleStockOutOrderDetail.jsps", new QueryStockOutRecordsDetailGsonBean(), isBody);
    }

    public static void queryMobileByImeiNo(AppActivity context, HttpResponseListener listener, Map<String, String> params){
        sendRequest(context, listener, params, "/erp/erpGoodsManage/queryMobileByImeiNo.jsps", new QueryMobileByImeiNoGsonBean(), true);
    }

    public static void queryProductCategory(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryProductCategory.jsps", new QueryProductCategoryGsonBean(), isBody);
    }

    /*
     * 将改变的接收状态存入后台
     */
    public static void updateRecv(AppActivity context, HttpResponseListener listener, Map<String, String> params){
        // The three ctms receive-status calls all pass false for isBody, while every call that
        // fixes the flag itself for the erp module passes true.
        sendRequest(context, listener, params, "/ctms/ctms/updateRecv.jsps", new UpdateRecvGsonBean(), false);
    }

    public static void shelfAndUnshelfProduct(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        // Shares QueryCommodityManageGsonBean with batchUnShelfProduct and
        // queryGoodsProductInventory, so all three responses arrive in the same shape.
        sendRequest(context, listener, params, "/erp/erpGoodsManage/shelfAndUnshelfProduct.jsps", new QueryCommodityManageGsonBean(), isBody);
    }

    /*
     * 按编号查询接收状态
     */
    public static void queryRecvByCode(AppActivity context, HttpResponseListener listener, Map<String, String> params){
        // Returns QueryTopTipsGsonBean, whereas the similar lookup by receive code returns
        // QueryRecvGsonBean; pick the method by the bean the caller expects.
        sendRequest(context, listener, params, "/ctms/ctms/queryRecvbyCode.jsps", new QueryTopTipsGsonBean(), false);

    }

    /*
     * 批量上下架
     */
    public static void batchUnShelfProduct(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpGoodsManage/batchUnShelfProduct.jsps", new QueryCommodityManageGsonBean(), isBody);
    }

    /*
     * 按接收编号查询接收状态
     */
    public static void queryRecvByRecvCode(AppActivity context, HttpResponseListener listener, Map<String, String> params){
        // Same ctms module and fixed false isBody as updateRecv and queryRecvByCode.
        sendRequest(context, listener, params, "/ctms/ctms/queryRecvbyRecvCode.jsps", new QueryRecvGsonBean(), false);
    }

    public static void queryGoodsProductInventory(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        // Hits a queryProductInventory path under erpGoodsManage, distinct from the
        // erpInventoryManage one used by queryProductInventory.
        sendRequest(context, listener, params, "/erp/erpGoodsManage/queryProductInventory.jsps", new QueryCommodityManageGsonBean(), isBody);
    }

    public static void queryProductInventoryNew(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        // The "New" path has its own bean type, QueryCommodityManageNewGsonBean, instead of the
        // one shared by the older goods queries.
        sendRequest(context, listener, params, "/erp/erpGoodsManage/queryProductInventoryNew.jsps", new QueryCommodityManageNewGsonBean(), isBody);
    }

    public static void queryAllProductClass(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        // From here to the end, query and add calls all read their response into
        // QueryCommodityConfigGsonBean, so a change to that bean affects every one of them.
        sendRequest(context, listener, params, "/erp/erpGoodsManage/queryAllProductClass.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }

    public static void addDeviceClass(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpGoodsManage/addDeviceClass.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }

    public static void queryProductBrand(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryProductBrand.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }

    public static void addProductBrand(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpInventoryManage/addProductBrand.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }

    public static void queryProductModel(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpInventoryManage/queryProductModel.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }

    public static void addProductModel(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/erpInventoryManage/addProductModel.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }

    public static void queryStorageList(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        // Storage and colour lists come from the productSale module, unlike the brand and model
        // calls above.
        sendRequest(context, listener, params, "/erp/productSale/queryStorageList.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }

    public static void queryColorList(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        sendRequest(context, listener, params, "/erp/productSale/queryColorList.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }

    public static void addInventoryProduct(AppActivity context, HttpResponseListener listener, Map<String, String> params, boolean isBody){
        // The path spelling addInvetoryProduct is what the request sends, so it must match the
        // server exactly.
        sendRequest(context, listener, params, "/erp/erpGoodsManage/addInvetoryProduct.jsps", new QueryCommodityConfigGsonBean(), isBody);
    }
}
