/*
 * Phone sales request: queryBrandPrice sends the caller's map to the brand-price path through the
 * short HttpHelper.request form, with no trailing flags, and parses the reply into
 * SellPhoneQueryBrandPriceGsonBean.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.sellphone.SellPhoneQueryBrandPriceGsonBean;
import app.framework.base.helper.HttpHelper;

import java.util.Map;

/**
 * 手机销售接口
 */
public class SellPhoneApi {

    public static void queryBrandPrice(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/erpGoodsManage/queryMobileBrandPrice.jsps",
                new SellPhoneQueryBrandPriceGsonBean());
    }
}
