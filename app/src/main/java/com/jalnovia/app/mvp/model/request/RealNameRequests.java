/*
 * Sends government and enterprise real-name requests: pre-record, progress query and check under
 * /enterprise/politicalEnterprise. Each builds an ApiRequest from the caller's params plus the
 * stored operator token and queues it on RequestManager with the activity. queryRealNameOrder
 * builds a query bean, serialises it to JSON under "realnamejson", and routes it through
 * queryRealNamePreRecord.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiAddGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiQueryGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiRequestBean;
import com.jalnovia.app.mvp.prefs.SubmitPrefs;
import com.jalnovia.app.mvp.util.InputValidator;
import com.google.gson.Gson;
import com.taltavik.agent.android.instrumentation.GsonInstrumentation;

import java.util.HashMap;
import java.util.Map;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.PreferenceStore;

public class RealNameRequests {
    /**
     * Builds the progress query from a seqid, a workname and the begin and end times saved in
     * SubmitPrefs.
     */
    public static void queryRealNameOrder(AppActivity activity, HttpResponseListener res,String seqid,String workname) {
        Map<String, String> params = new HashMap<>();
        ZhengqiRequestBean.QueryWorkOrder bean =new ZhengqiRequestBean.QueryWorkOrder();
        bean.setSeqid(seqid);
        bean.setWorkname(workname);
        // The time range comes from SubmitPrefs, not from the arguments, so the range saved there
        // shapes every query.
        bean.setBegintime(SubmitPrefs.getQueryTimeBegin());
        bean.setEndtime(SubmitPrefs.getQueryTimeEnd());
        Gson gson = new Gson();
        // The instanceof test holds for this freshly created Gson, so the JSON always comes from
        // GsonInstrumentation.toJson.
        String json  = !(gson instanceof Gson) ? gson.toJson(bean) : GsonInstrumentation.toJson(gson, bean);
        // The whole bean is sent as one JSON string under "realnamejson", not as separate fields.
        params.put("realnamejson",json);
        // Logs the formatted params before sending.
        Logger2.log(InputValidator.format(params));
        // Delegates to the progress query so the URL, token and dispatch are set up in one place.
        queryRealNamePreRecord(activity, res,params);
    }

    /**
     * 预提交信息
     */
    public static void preRecordRealName(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        String URL  = ApiUrls.getUrl("/enterprise/politicalEnterprise/realNamePreRecord.jsps");
        ApiRequest request = new ApiRequest<>(URL, new ZhengqiAddGsonBean()).addFromAppCookie();
        // The raw Map cast is needed because Map<String,String> cannot be assigned to
        // Map<String,Object>; the cast is unchecked.
        request.set((Map<String, Object>) (Map) params);
        // The operator token is added after the caller's params are copied in.
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(res);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, false, true);
    }

    /**
     * 查询进度
     */
    public static void queryRealNamePreRecord(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        String URL  = ApiUrls.getUrl("/enterprise/politicalEnterprise/preRecordRealNameQuery.jsps");
        ApiRequest request = new ApiRequest<>(URL, new ZhengqiQueryGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(res);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, false, true);
    }

    /**
     * 政企校验
     */
    public static void checkRealName(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        String URL  = ApiUrls.getUrl("/enterprise/politicalEnterprise/realNameCheck.jsps");
        // The check result binds to ZhengqiCheckGsonBean; the URL, token and dispatch steps match
        // the two methods above.
        ApiRequest request = new ApiRequest<>(URL, new ZhengqiCheckGsonBean()).addFromAppCookie();
        request.set((Map<String, Object>) (Map) params);
        request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(res);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, false, true);
    }

}
