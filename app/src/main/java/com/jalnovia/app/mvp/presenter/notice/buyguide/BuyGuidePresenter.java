/*
 * Builds parameter maps for sales-list, phone-number, shopping-guide and marketing lookups and
 * sends each one through ApiRequests with the presenter's activity. Most requests get their own
 * listener lambda that runs HttpHelper.checkResponse when the response arrives, casts the response
 * to the bean that request expects and passes it to one show method on the view. The methods share
 * no state beyond the activity and view held by ActivityPresenter, so they can be called in any
 * order and repeated. Some listeners report a failure to the view as null or an empty list, while
 * others do not call the view at all.
 */
package com.jalnovia.app.mvp.presenter.notice.buyguide;

import android.content.Intent;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ChinaPhoneGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.MrkActGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ShoppingGuideGsonBean;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyGuidePresenter extends ActivityPresenter<BuyGuideContract.BuyGuideView> {
    public BuyGuidePresenter(AppActivity activity, BuyGuideContract.BuyGuideView view) {
        super(activity, view);
    }

    /**
     * The intent must carry an "idcardno" extra. Spaces anywhere in it are removed, e.g. "12 34
     * 56" becomes "123456".
     */
    public IdCard parseIdCard(Intent data) {
        IdCard idCard = new IdCard();
        // getStringExtra returns null when the extra is absent, and replaceAll then throws a
        // NullPointerException. The final trim only strips other leading or trailing whitespace,
        // such as tabs, because the spaces are already gone.
        idCard.idCardNo = data.getStringExtra("idcardno").replaceAll(" ", "").trim();
        return idCard;
    }

    /**
     * The page size is taken to be 6. A page with 4 items sets noMore. A page with exactly 6 does
     * not, so the next page may come back empty.
     */
    public void loadSaleList(int page, boolean loadMore) {
        // Every response leads to exactly one showSaleList call, either with the received page or
        // with an empty list, so the view can always end its loading state.
        HttpResponseListener listener = response -> {
            boolean noMore = false;
            if (HttpHelper.checkResponse(response)) {
                SaleSearchGsonBean saleSearchGsonBean = (SaleSearchGsonBean) response;
                List<SaleSearchGsonBean.JsonlistBean> list = saleSearchGsonBean.getJsonlist();
                if (list != null) {
                    // For example, a page of 4 items sets noMore to true, and a page of 6 leaves
                    // it false.
                    if (list.size() < 6) {
                        noMore = true;
                    }
                    getView().showSaleList(list, noMore);
                    return;
                }
            }
            // A failed check or a null list shows an empty list with noMore false, so the view can
            // still ask for more.
            getView().showSaleList(new ArrayList<>(), false);
        };

        Map<String, String> map = new HashMap<>();
        // The product type is fixed to this literal, so only that category is paged.
        map.put("type", "手机");
        map.put("page", String.valueOf(page));
        ApiRequests.getProdsPage(getActivity(), listener, map, loadMore);
    }

    /**
     * Nothing reaches the view when the check fails. The query key is "certid", and the request
     * carries only the id card number passed in.
     */
    public void loadChinaPhone(String idCardNo) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response, false)) {
                ChinaPhoneGsonBean chinaPhoneGsonBean = (ChinaPhoneGsonBean) response;
                getView().showChinaPhone(chinaPhoneGsonBean);
            }
        };

        Map<String, String> map = new HashMap<>();
        // The id card number goes into the map as given, so it is not stripped of spaces here as
        // it is in parseIdCard.
        map.put("certid", idCardNo);
        ApiRequests.queryChinaPhone(getActivity(), listener, map);
    }

    public void submitOrder(String subactCode, String targetCode, String productCode, String mobileno, String tpID, String region) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response, false)) {

            }
        };

        // Each of the six arguments is put under its own parameter name. A null argument is stored
        // as a null value, which HashMap allows.
        Map<String, String> map = new HashMap<>();
        map.put("subactCode", subactCode);
        map.put("targetCode", targetCode);
        map.put("productCode", productCode);
        map.put("mobileno", mobileno);
        map.put("tpID", tpID);
        map.put("region", region);
        ApiRequests.saveFeedback(getActivity(), listener, map, false);
    }

    /**
     * The mobile value goes out with queryType "DG". When the check fails, the view is not called
     * at all.
     */
    public void loadShoppingGuide(String idNumber, boolean loadMore) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                final ShoppingGuideGsonBean shoppingGuideGsonBean1 = (ShoppingGuideGsonBean) response;
                // The view is only called when the cast bean is non-null, so loadShoppingGuide
                // never hands null to showShoppingGuide.
                if (shoppingGuideGsonBean1 != null) {
                    getView().showShoppingGuide(shoppingGuideGsonBean1);
                }
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("mobile", idNumber);
        map.put("queryType", "DG");
        ApiRequests.getRealData(getActivity(), listener, map, loadMore);
    }

    /**
     * Unlike loadShoppingGuide, a failed check still reaches the view, as null.
     */
    public void loadGuideLookup(String idNumber, boolean loadMore) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                final ShoppingGuideGsonBean shoppingGuideGsonBean = (ShoppingGuideGsonBean) response;
                if (shoppingGuideGsonBean != null) {
                    getView().showGuideLookup(shoppingGuideGsonBean);
                    return;
                }
            }
            // Reached both when the check fails and when the cast bean is null.
            getView().showGuideLookup(null);
        };

        Map<String, String> map = new HashMap<>();
        map.put("mobile", idNumber);
        ApiRequests.getBigData(getActivity(), listener, map, loadMore);
    }

    /**
     * A failed check or a null bean calls showGuideSummary with null. The request goes out through
     * getKdData with timeouts read from the switch config.
     */
    public void loadGuideSummary(String idNumber, boolean loadMore) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response, false)) {
                final ShoppingGuideGsonBean shoppingGuideGsonBean = (ShoppingGuideGsonBean) response;
                if (shoppingGuideGsonBean != null) {
                    getView().showGuideSummary(shoppingGuideGsonBean);
                    return;
                }
            }
            getView().showGuideSummary(null);
        };

        Map<String, String> map = new HashMap<>();
        map.put("mobile", idNumber);
        // A null switch value is passed on as 0. The same connect and read timeouts are used by
        // the detail and marketing requests.
        int connectTimeOut = SwitchPresenter.getSwitchConfig().getSwitch4app_connectTimeout() == null ? 0 : SwitchPresenter.getSwitchConfig().getSwitch4app_connectTimeout();
        int readTimeOut = SwitchPresenter.getSwitchConfig().getSwitch4app_readTimeout() == null ? 0 : SwitchPresenter.getSwitchConfig().getSwitch4app_readTimeout();
        ApiRequests.getKdData(getActivity(), listener, map, connectTimeOut, readTimeOut, loadMore);
    }

    /**
     * Same flow as loadGuideSummary, but the response goes to showGuideDetail and the request goes
     * through getViceNumMemberData.
     */
    public void loadGuideDetail(String idNumber, boolean loadMore) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response, false)) {
                final ShoppingGuideGsonBean numMemberShipDataGsonBean = (ShoppingGuideGsonBean) response;
                if (numMemberShipDataGsonBean != null) {
                    getView().showGuideDetail(numMemberShipDataGsonBean);
                    return;
                }
            }

            getView().showGuideDetail(null);
        };

        Map<String, String> map = new HashMap<>();
        map.put("mobile", idNumber);

        // Same null-to-0 fallback as loadGuideSummary. Each getter is called twice, once for the
        // null test and once for the value.
        int connectTimeOut = SwitchPresenter.getSwitchConfig().getSwitch4app_connectTimeout() == null ? 0 : SwitchPresenter.getSwitchConfig().getSwitch4app_connectTimeout();
        int readTimeOut = SwitchPresenter.getSwitchConfig().getSwitch4app_readTimeout() == null ? 0 : SwitchPresenter.getSwitchConfig().getSwitch4app_readTimeout();
        ApiRequests.getViceNumMemberData(getActivity(), listener, map, connectTimeOut, readTimeOut, loadMore);
    }

    /**
     * This request's key is "mobileno", while the other guide loads use "mobile".
     */
    public void loadMrkAct(String idNumber, boolean loadMore) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response, false)) {
                final MrkActGsonBean jkhnewdataGsonBean = (MrkActGsonBean) response;
                // There is no null check after the cast, unlike the guide loads, so whatever
                // passes the check is handed to the view as it is.
                getView().showMrkAct(jkhnewdataGsonBean);
                return;
            }

            // The cast picks the showMrkAct overload explicitly for the null argument.
            getView().showMrkAct((MrkActGsonBean) null);
        };

        Map<String, String> map = new HashMap<>();
        map.put("mobileno", idNumber);

        int connectTimeOut = SwitchPresenter.getSwitchConfig().getSwitch4app_connectTimeout() == null ? 0 : SwitchPresenter.getSwitchConfig().getSwitch4app_connectTimeout();
        int readTimeOut = SwitchPresenter.getSwitchConfig().getSwitch4app_readTimeout() == null ? 0 : SwitchPresenter.getSwitchConfig().getSwitch4app_readTimeout();
        ApiRequests.queryMarketingCampaign(getActivity(), listener, map, connectTimeOut, readTimeOut, loadMore);
    }

    /**
     * The listener skips checkResponse and passes every response, whatever its outcome, to
     * showError.
     */
    public void loadMobileStatus(String idNumber, boolean loadMore) {
        HttpResponseListener listener = response -> {
            getView().showError(response);
        };

        Map<String, String> map = new HashMap<>();
        // The id number is sent under the "mobile" key, the same as the shopping-guide loads.
        map.put("mobile", idNumber);
        ApiRequests.getMobileLocal(getActivity(), listener, map, loadMore);
    }
}
