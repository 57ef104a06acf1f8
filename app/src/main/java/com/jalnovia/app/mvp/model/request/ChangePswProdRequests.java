/*
 * Wraps four calls for checking a security card, changing a password, listing product groups and
 * changing a product. Each is a single HttpHelper.request call that forwards the caller's params
 * map and listener unchanged. Only the endpoint path and the response bean differ between them. No
 * state is kept between calls, so the caller decides their order.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.cardpkgchange.CheckSecCardGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.cardpkgchange.ProdGroupGsonBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

public class ChangePswProdRequests {
    /**
     *  校验秘保单
     */
    public static void checkSecCard(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/face/changePSWAndProd/checkSecCard.jsps",
                new CheckSecCardGsonBean(), true, true);
    }

    /**
     *  修改密码
     */
    public static void changePassword(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // The response is bound to a bare HttpResponse rather than a dedicated bean, as in
        // changeProd below.
        HttpHelper.request(activity, res, params, "/face/changePSWAndProd/chgpsw.jsps", new HttpResponse(), true,
                true);
    }

    /**
     *  查询套餐列表
     */
    public static void queryProdGroup(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/face/changePSWAndProd/queryProdGroup.jsps",
                new ProdGroupGsonBean(), true, true);
    }

    /**
     *  改套餐
     */
    public static void changeProd(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/face/changePSWAndProd/changeProd.jsps", new HttpResponse(), true,
                true);
    }
}
