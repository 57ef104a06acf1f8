/*
 * Drives the phone and accessory commodity list screen. It loads pages of stock by product type or
 * by keyword, asks the user to confirm taking an item off the shelf or to enter a price for
 * putting it on, and loads accessory classes. Every request builds a string parameter map and
 * passes it to an ErpRequestApi call together with a listener lambda. Once HttpHelper accepts the
 * response, that lambda casts it to the matching bean and hands the result to View2. Both shelf
 * dialogs end in updateShelfState, whose listener reports the suggested price back to the view.
 */
package com.jalnovia.app.mvp.presenter.commodity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageNewGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryDeviceClassGsonBean;
import com.jalnovia.app.mvp.module.erp.commodity.CommodityHelper;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机商品和配件商品查询的逻辑处理
 */

public class CommodityListPresenter extends ActivityPresenter<CommodityListContract.View2> {

    public CommodityListPresenter(AppActivity activity, CommodityListContract.View2 view) {
        super(activity, view);
    }

    /**
     * Note: 数据请求 商品请求的数据
     *
     * @param productType  商品类型
     * @param classId      查询的配件类型 productType 为2时
     * @param nextPageNo   跳转到下一页
     */
    public void loadCommodityPage(int productType, String classId, int nextPageNo, boolean isLoadingNew) {
        // On a rejected response the view is still called, with an empty bean, page -1 and
        // lastPage false, rather than receiving nothing.
        HttpResponseListener flowlistener = response -> {
            boolean isLastPage = false;
            if (!HttpHelper.checkResponse(response)) {
                getView().showCommodityPage(new QueryCommodityManageGsonBean(), -1, isLastPage);
                return;
            }

            QueryCommodityManageGsonBean responseBody = (QueryCommodityManageGsonBean) response;
            // A page is last when pageNo has reached totalPage. For totalPage 5, pageNo 5 gives 0
            // and true, while pageNo 3 gives 2 and false. totalPage 0 with pageNo 1 also counts as
            // last.
            isLastPage = responseBody.getTotalPage() - responseBody.getPageNo() <= 0;
            getView().showCommodityPage(responseBody, responseBody.getPageNo(), isLastPage);

        };

        //查询商品列表信息
        Map<String, String> parameteres = new HashMap<>();
        // productType and pageNo are sent as decimal strings. classId is added only for
        // productType 2 and only when it is non-empty, so other types, or no chosen class, query
        // without a class filter.
        parameteres.put("productType", String.valueOf(productType));
        parameteres.put("pageNo", String.valueOf(nextPageNo));
        if (2 == productType) {
            if (!TextUtils.isEmpty(classId)) {
                parameteres.put("classId", classId);
            }
        }
        ErpRequestApi.queryGoodsProductInventory(getActivity(), flowlistener, parameteres, isLoadingNew);
    }


    /**
     * Note: 数据请求 商品请求的数据
     *
     * @param categoryKeyword 商品关键字
     * @param nextPageNo      跳转到下一页
     */
    public void loadNewCommodityPage(String categoryKeyword, int nextPageNo, boolean isLoadingNew) {
        // Same failure and last-page handling as loadCommodityPage, but with the keyword result
        // bean and showNewCommodityPage.
        HttpResponseListener flowlistener = response -> {
            boolean isLastPage = false;
            if (!HttpHelper.checkResponse(response)) {
                getView().showNewCommodityPage(new QueryCommodityManageNewGsonBean(), -1, isLastPage);
                return;
            }

            QueryCommodityManageNewGsonBean responseBody = (QueryCommodityManageNewGsonBean) response;
            isLastPage = responseBody.getTotalPage() - responseBody.getPageNo() <= 0;
            getView().showNewCommodityPage(responseBody, responseBody.getPageNo(), isLastPage);

        };

        //查询商品列表信息
        Map<String, String> parameteres = new HashMap<>();
        // categoryKeyword goes into the map unchanged, even when null or empty. No product type or
        // class filter is sent for this search.
        parameteres.put("categoryKeyword", categoryKeyword);
        parameteres.put("pageNo", String.valueOf(nextPageNo));
        ErpRequestApi.queryProductInventoryNew(getActivity(), flowlistener, parameteres, isLoadingNew);
    }

    /**
     * 公共的商品列表下架请求界面
     */
    public void confirmShelve(String categoryId, String productName, String productType, String publicCategoryId) {
        // Builds a dialog with no title whose message is formatted from productName. The dialog is
        // dismissed for any button, and only button 0 leads to a request.
        getDialogManager().setTitle(null)
                .setMessage(getActivity().getString(2131296594, productName))
                .setConfirmText(getActivity().getString(R.string.i2))
                .setOnButtonClickListener(which -> {
                    getDialogManager().dismiss();
                    // Uses state "0" with an empty price and isBatch false, so the listener also
                    // shows the server message as a toast.
                    if (which == 0) {
                        //设备下架的请求
                        updateShelfState("0", categoryId, "", productName, productType, publicCategoryId, false);
                    }
                }).show();
    }

    /**
     * 商品上架的单价输入窗口界面
     */
    public void showPriceDialog(String categoryId, String productName, String productType, String publicCategoryId, String currentPrice, String skuPrice, String highPrice, String lowPrice) {
        // Inflates the custom view that shows the reference prices; each price is run through
        // CommodityHelper.formatPrice before it is set on its TextView.
        View messageView = getActivity().getLayoutInflater().inflate(R.layout.qs, null);
        TextView sPriceTxt = messageView.findViewById(R.id.ap0);
        TextView lPriceTxt = messageView.findViewById(R.id.ap1);
        TextView hPriceTxt = messageView.findViewById(R.id.ap2);
        sPriceTxt.setText(CommodityHelper.formatPrice(skuPrice));
        lPriceTxt.setText(CommodityHelper.formatPrice(highPrice));
        hPriceTxt.setText(CommodityHelper.formatPrice(lowPrice));

        // The input accepts decimal numbers and is limited by the filter from
        // NumberUtils.createDecimalFilter(2). currentPrice pre-fills the field.
        getDialogManager().setTitle(getActivity().getString(R.string.ib)).setConfirmText(getActivity().getString(R.string.i1))
                .setSubtitle("上架单价").setResultText(currentPrice).setStyle(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setHintText("元").setInputFilters(new InputFilter[]{NumberUtils.createDecimalFilter(2)})
                .setOnButtonClickListener(message -> {
                    // For button 0, an empty entry shows a toast and does not dismiss the dialog.
                    // A non-empty entry closes the dialog and sends state "1" with the typed
                    // price. Any other button only closes the dialog.
                    if (message == 0) {
                        String price = getDialogManager().getInputText();
                        if (TextUtils.isEmpty(price)) {
                            ToastHelper.getInstance().showLong(getActivity().getString(R.string.id));
                        } else {
                            getDialogManager().dismiss();
                            //设备上架的接口请求
                            updateShelfState("1", categoryId, price, productName, productType, publicCategoryId, false);
                        }
                    } else {
                        getDialogManager().dismiss();
                    }
                }).setCustomView(messageView).setResultText(currentPrice).showBuilt();
    }

    //设备上下架
    public void updateShelfState(String shelfState, String categoryId, String price, String productName, String productType, String publicCategoryId, boolean isBatch) {
        // The off-shelf confirmation calls this with "0" and the price dialog calls it with "1".
        // After a response passes HttpHelper, the view always gets showSuggestPrice with the same
        // shelfState and isBatch, plus the server's suggestUnitPrice, or an empty string when that
        // is null or empty.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }

            QueryCommodityManageGsonBean responseBody = (QueryCommodityManageGsonBean) response;

            if (!TextUtils.isEmpty(responseBody.getSuggestUnitPrice())) {
                getView().showSuggestPrice(shelfState, responseBody.getSuggestUnitPrice(), isBatch);
            } else {
                getView().showSuggestPrice(shelfState, "", isBatch);
            }

            // Single-item changes also toast the server's retmsg. Callers passing isBatch true get
            // no toast.
            if (!isBatch) {
                ToastHelper.getInstance().showLong(responseBody.getRetmsg());
            }
        };

        Map<String, String> parameteres = new HashMap<>();
        parameteres.put("shelfState", shelfState);
        // categoryId is sent as stockId, while publicCategoryId is sent as categoryId. Price is an
        // empty string on the off-shelf path.
        parameteres.put("stockId", categoryId);
        parameteres.put("currentPrice", price);
        parameteres.put("productName", productName);
        parameteres.put("productType", productType);
        parameteres.put("categoryId", publicCategoryId);
        //设备上下架的接口请求
        ErpRequestApi.shelfAndUnshelfProduct(getActivity(), listener, parameteres, true);
    }


    /**
     * 显示所有的配置分类信息
     */
    public void loadDeviceClasses() {
        // On a valid response, the accessory class list from the bean is handed to the view
        // unchanged.
        HttpResponseListener listener = response -> {
            if (!HttpHelper.checkResponse(response)) {
                return;
            }

            QueryDeviceClassGsonBean responseBody = (QueryDeviceClassGsonBean) response;
            getView().showDeviceClasses(responseBody.getDeviceClassResVOList());
        };

        //Note: 配件设备订单商品分类查询
        Map<String, String> parameteres = new HashMap<>();
        // The class query takes no parameters, so an empty map is passed.
        ErpRequestApi.queryDeviceClass(getActivity(), listener, parameteres);
    }

}
