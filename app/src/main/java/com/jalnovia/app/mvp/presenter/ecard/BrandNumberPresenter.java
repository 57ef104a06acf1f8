/*
 * Turns the screen's brand, price-range and paging choices into request parameters, fetches e-card
 * brands and card numbers, and switches a number's status on or off. Each public method builds a
 * string map, passes it to an ECardRequests call and supplies a lambda listener that turns the
 * response into QueryParam lists or a boolean for the view. The two list queries call the view on
 * every response they receive, with an empty list when checkResponse fails. enableCard and
 * disableCard share one endpoint and differ only in the status value they send.
 */
package com.jalnovia.app.mvp.presenter.ecard;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.ecard.ECardBrandListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ecard.ECardNumberListGsonBean;
import com.jalnovia.app.mvp.model.request.ECardRequests;
import com.jalnovia.app.mvp.util.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * E-card card number presenter
 */
public class BrandNumberPresenter extends ActivityPresenter<BrandNumberContract.View2> {

    public BrandNumberPresenter(AppActivity activity, BrandNumberContract.View2 view) {
        super(activity, view);
    }

    // priceRange is "low-high" or "low"; each bound gets "00" appended, a low bound of "0" stays "0"
    private Map<String, String> buildQueryParams(String cardModel, String priceRange,
                                                  String brandValue, int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<String, String>();

        // Both bounds default to empty strings, so an empty or null range sends blank price keys
        // rather than omitting them.
        String startPrice = "";
        String endPrice = "";
        if (!TextUtils.isEmpty(priceRange)) {
            String[] priceParts = priceRange.split("-");
            // Examples: "50-100" gives startprice "5000" and endpirce "10000"; "0-50" gives "0"
            // and "5000".
            if (priceParts.length == 2) {
                startPrice = priceParts[0].equals("0") ? "0" : priceParts[0] + "00";
                endPrice = priceParts[1] + "00";
            } else {
                // Any split that is not two parts lands here, so "200" gives "20000" with an empty
                // end price, and a lone "0" gives "000" because the "0" check sits only in the
                // two-part branch.
                startPrice = priceParts[0] + "00";
            }
        }

        params.put("pattern", cardModel);
        params.put("startprice", startPrice);
        params.put("endpirce", endPrice);
        params.put("brandnvalue", brandValue);
        // Page numbers go out as decimal strings built by concatenation.
        params.put("pageNo", "" + pageIndex);
        params.put("pageSize", "" + pageSize);

        // The signed form is only logged; the unsigned map is what gets returned and sent.
        Logger2.log(InputValidator.signParams(params));
        return params;
    }

    public void queryCardNumbers(String cardModel, String priceRange, String brandValue,
                                  int pageIndex, int pageSize) {
        // The keyboard is hidden before the request so results are not covered by it.
        UiUtils.hideKeyboard(getActivity());

        HttpResponseListener onResponse = response -> {
            // A fresh list per response means failed or empty responses still clear the view's
            // list.
            List<QueryParam> numberList = new ArrayList<>();
            if (HttpHelper.checkResponse(response)) {
                ECardNumberListGsonBean body = (ECardNumberListGsonBean) response;
                if (body.getNumList() != null) {
                    for (ECardNumberListGsonBean.NumberInfo item : body.getNumList()) {
                        // Mapping: the resource id becomes the name, the display name becomes the
                        // code, and the sell price becomes the description.
                        numberList.add(new QueryParam().setName(item.getComresId()).setCode(item.getComName())
                                .setDesc(item.getSellPrice()));
                    }
                }
            }
            getView().showCardNumbers(numberList);
        };

        Map<String, String> requestParams = buildQueryParams(cardModel, priceRange, brandValue, pageIndex, pageSize);
        // The listener runs when the request completes; this method returns immediately.
        ECardRequests.queryElecSimNum(getActivity(), onResponse, requestParams);
    }

    public void queryBrands() {
        HttpResponseListener onResponse = response -> {
            List<QueryParam> brandList = new ArrayList<>();
            if (HttpHelper.checkResponse(response)) {
                ECardBrandListGsonBean body = (ECardBrandListGsonBean) response;
                if (body.getBrandList() != null) {
                    for (ECardBrandListGsonBean.BrandInfo item : body.getBrandList()) {
                        brandList.add(new QueryParam(item.getBrandName(), item.getBrandValue()));
                    }
                }
            }
            // Reached on every response, with an empty list when the check fails or the brand list
            // is null.
            getView().showBrands(brandList);
        };

        // The brand list request carries no parameters.
        Map<String, String> params = new HashMap<String, String>();
        ECardRequests.getBrandList(getActivity(), onResponse, params);
    }

    public void enableCard(String cardNumber) {
        HttpResponseListener onResponse = response -> getView().onEnableResult(HttpHelper.checkResponse(response));

        Map<String, String> params = new HashMap<String, String>();
        params.put("num", cardNumber);
        // Status "1" enables the number; disableCard sends "0" to the same endpoint.
        params.put("status", "1");
        ECardRequests.changeNumStatus(getActivity(), onResponse, params);
    }

    public void disableCard(String cardNumber) {
        HttpResponseListener onResponse = response -> getView().onDisableResult(HttpHelper.checkResponse(response));

        Map<String, String> params = new HashMap<String, String>();
        params.put("num", cardNumber);
        params.put("status", "0");
        ECardRequests.changeNumStatus(getActivity(), onResponse, params);
    }
}
