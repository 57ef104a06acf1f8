/*
 * Turns app actions into HTTP calls to the server's .jsps endpoints and routes each reply back to
 * the HttpResponseListener the caller passes in, parsed into a bean type fixed per endpoint. Every
 * method is static and the class holds no fields, so calls are independent and may come in any
 * order; each one builds its own bean, and the hand-built ones also build their own ApiRequest and
 * ApiResponseDispatcher. The shorter methods only name a path and bean and hand off to
 * HttpHelper.request or HttpHelper.requestRaw. The longer ones assemble their parameters
 * themselves and queue the request on the RequestManager singleton. Where a method takes
 * isShowProgressDialog, it passes that through as the last flag; everywhere else the flag is fixed
 * per endpoint.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.BarCodeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ConsumerGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentEmployeeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.MsgGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.NoticeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.OnlineTokenBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.SalesGridPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ad.AdRespBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseSwitch4EsignGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseSwitchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ChinaPhoneGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.MrkActGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ShoppingGuideGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.codeforpay.CodeForPayGetGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerGroupAddMemberGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerGroupCountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerGroupDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerModifyGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandMainGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandRecordGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshDetailPaySumForStypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshLtypePaySumGroupGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshPaySumForOptypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshPaySumForStypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryHshWayPaySumGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.groupdiscount.QueryGroupDiscountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.GetAvailableAmountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryActivityIntegralGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryDailyTaskJsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryExchangeIntegralGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryGiftListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralAndExchangeRecordsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDMoveCodeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDUpDateSpeedGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDUpdateAndMoveInfoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvAuthCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvSubOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.GetSwitch4RegionGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.GetOrderDataGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryGoodsStatisticsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryOrderCountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QuerySignStatusGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.SignInAndQueryDaysGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.O2OSwitchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBrandHotModelGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBusiConfigByStoreJsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryDeviceConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryMobileConfigByStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryPhoneHotConfigBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.AddOrEditOrderAddressBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.CommodityDetailBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.DelectOrderAddressBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderAddressListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderBrandListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderInfoListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderSearchListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderSubmitListGsonBean;
import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.helper.HttpHelper;
import app.framework.base.util.PreferenceStore;

import java.util.Map;

/**
 * Static helpers, one per server endpoint. These methods return nothing; each response reaches the
 * caller's listener through an ApiResponseDispatcher or HttpHelper. Calls built by hand here share
 * one pattern: build the URL with ApiUrls, attach the app cookie, set the parameters, set the
 * stored operator token, then hand the request to RequestManager.
 */
public class ApiRequests {
    /**
     * Loads the store's business config. The map goes to HttpHelper.requestRaw as it is, with no
     * token added in this method, and the reply fills a new QueryBusiConfigByStoreJsonBean.
     * storeBusiConfigSubmit below uses the same helper with the same two true flags.
     */
    public static void queryBusiConfigByStore(final AppActivity activity,
                                              final HttpResponseListener listener, Map<String, String> map) {
        HttpHelper.requestRaw(activity, listener, map,
                "/o2o/appConfig/queryBusiConfigByStore.jsps",
                new QueryBusiConfigByStoreJsonBean(), true, true);

    }

    /**
     * Sends the caller's map to the storeBusiConfigSummit path. The URL comes only from the string
     * literal, not from the method name, so renaming the method leaves the endpoint unchanged.
     */
    public static void storeBusiConfigSubmit(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The response is parsed into a plain HttpResponse, with no typed payload.
        HttpHelper.requestRaw(activity, listener, map, "/o2o/appConfig/storeBusiConfigSummit.jsps", new HttpResponse(), true, true);
    }

    /**
     * Reads the store's brand config into a QueryBrandConfigByStoreGsonBean.
     * submitStoreMobileConfig near the end of the class parses its reply into this same type, so a
     * field change in that bean affects both calls.
     */
    public static void queryBrandConfigByStore(final AppActivity activity,
                                               final HttpResponseListener listener, Map<String, String> map) {
        HttpHelper.requestRaw(activity, listener, map,
                "/o2o/appConfig/queryBrandConfigByStore.jsps",
                new QueryBrandConfigByStoreGsonBean(), true, true);
    }

    /**
     * Fetches image paths into an AdRespBean. Unlike the o2o config calls around it, this one goes
     * through HttpHelper.request rather than requestRaw; keep that choice if this method is copied
     * as a template.
     */
    public static void queryImgPath(final AppActivity activity,
                                    final HttpResponseListener listener, Map<String, String> map) {
        // The last flag is the progress-dialog position, as getBigData shows, so this request
        // shows no dialog.
        HttpHelper.request(activity, listener, map,
                "/advise/mciOmAdvise/queryImgPath.jsps", new AdRespBean(), true, false);

    }

    /**
     * 签到与积分页面日常任务接口
     *
     * @param activity  请求所属Activity
     * @param listener  返回数据监听器
     * @param paramsMap 请求参数
     */
    public static void queryDailyTask(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The map passes through unchanged and the reply fills a new QueryDailyTaskJsonBean. Both
        // flags are true, so this call shows the progress dialog, unlike signInAndQueryDays and
        // querySignStatus, which share its integralManage path but pass false.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralManage/queryDailyTask.jsps", new QueryDailyTaskJsonBean(), true, true);
    }

    public static void getIntegralButton(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Parses into a plain HttpResponse, as exchangeGift does, so the listener gets no typed
        // payload. This call shares the integralInstru path with queryActivityIntegral,
        // queryIntegral and queryExchangeIntegral, which each parse into their own bean.
        HttpHelper.request(activity, listener, map, "/integral/integralInstru/getIntegralButton.jsps", new HttpResponse(), true, true);
    }

    public static void queryCityUrl(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Passes false as the second-to-last flag. Only this call, getOnlineVideoToken and
        // isStoreExist pass false in that place; every other two-flag HttpHelper call here passes
        // true.
        HttpHelper.requestRaw(activity, listener, map, "/kd/kdInfo/queryCityUrl.jsps", new KdListGsonBean(), false, true);
    }


    // 获取在线视频地址token
    public static void getOnlineVideoToken(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply is an OnlineTokenBean. As in queryCityUrl, the second-to-last flag is false
        // while the dialog flag stays true, so a dialog is still shown.
        HttpHelper.request(activity, listener, map, "/sso/onlineVideo/getToken.jsps", new OnlineTokenBean(), false, true);
    }


    // Dict码接口
    public static void queryDictionary(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Dictionary codes come back in a BaseDictGsonBean. Which dictionary is asked for depends
        // only on the caller's map, since no parameter is added in this method.
        HttpHelper.request(activity, listener, map, "/dictionary/qryDict.jsps", new BaseDictGsonBean(), true, true);
    }

    //获取权限开关
    public static void getSwitch(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The three switch calls differ only in path and reply type: BaseSwitchGsonBean here,
        // BaseSwitch4EsignGsonBean for the e-sign variant and GetSwitch4RegionGsonBean for the
        // region variant. All three use requestRaw with both flags true.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/sys/getSwitch.jsps", new BaseSwitchGsonBean(), true, true);
    }

    //获取权限开关(电子签名)
    public static void getSwitchEsign(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        HttpHelper.requestRaw(activity, listener, map, "/appserver/sys/getSwitchEsign.jsps", new BaseSwitch4EsignGsonBean(), true, true);
    }

    //按地区获取权限开关
    public static void getSwitchByRegion(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        HttpHelper.requestRaw(activity, listener, map, "/appserver/sys/getSwitch4Region.jsps", new GetSwitch4RegionGsonBean(), true, true);
    }

    public static void getKdMoveSms(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Starts the kdChange group. This reply is a KDMoveCodeGsonBean, while kdLogin and
        // submitKdMoveOrder parse into BaseNullGsonBean; every call in the group uses requestRaw
        // with both flags true.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdChange/getKdMoveSms.jsps", new KDMoveCodeGsonBean(), true, true);
    }

    public static void kdLogin(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // BaseNullGsonBean is the reply type here, as for submitKdMoveOrder, associateNumber and
        // getKdTvSms; those four are the only methods in this class that use it.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdChange/kdLogin.jsps", new BaseNullGsonBean(), true, true);
    }

    public static void queryKdInfoAndMoveSolutions(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply is parsed into KDUpdateAndMoveInfoGsonBean, a type that no other method in
        // this class uses.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdChange/queryKdInfoAndMoveSolutions.jsps", new KDUpdateAndMoveInfoGsonBean(), true, true);
    }

    public static void submitKdSpeedUpOrder(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The speed-up submit gets a typed KDUpDateSpeedGsonBean back, whereas the move submit
        // below gets only a BaseNullGsonBean.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdChange/summitKdSpeedUpOrder.jsps", new KDUpDateSpeedGsonBean(), true, true);
    }

    public static void submitKdMoveOrder(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdChange/summitKdMoveOrder.jsps", new BaseNullGsonBean(), true, true);
    }

    public static void queryTargetNum(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Target numbers come back in a CustomerExpandMainGsonBean. queryExtensionRecords and
        // associateNumber below share the cMExtensionRegist path prefix, and all three use
        // requestRaw with both flags true.
        HttpHelper.requestRaw(activity, listener, map, "/hshShop/customerextension/cMExtensionRegist/qryTargetNum.jsps", new CustomerExpandMainGsonBean(), true, true);
    }

    public static void queryExtensionRecords(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Records are parsed into a CustomerExpandRecordGsonBean; paging or filter values, if any,
        // must come in the caller's map, because nothing is added here.
        HttpHelper.requestRaw(activity, listener, map, "/hshShop/customerextension/cMExtensionRegist/qryExtensionRecords.jsps", new CustomerExpandRecordGsonBean(), true, true);
    }

    public static void associateNumber(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        HttpHelper.requestRaw(activity, listener, map, "/hshShop/customerextension/cMExtensionRegist/associateNumber.jsps", new BaseNullGsonBean(), true, true);
    }

    /**
     * Checks the store through the o2o appConfig path and parses into an O2OSwitchGsonBean. It is
     * the only HttpHelper call in this class that passes false for both flags.
     */
    public static void isStoreExist(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Both trailing flags are false. The last one means no progress dialog is shown.
        HttpHelper.requestRaw(activity, listener, map, "/o2o/appConfig/isStoreExist.jsps", new O2OSwitchGsonBean(), false, false);
    }

    public static void getKdTvSms(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The five kdMobileAddTv calls all use requestRaw with both flags true and differ only in
        // path and reply bean. This one parses into BaseNullGsonBean.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdMobileAddTv/getKdTvSms.jsps", new BaseNullGsonBean(), true, true);
    }

    public static void tvAuthCheck(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply is a TvAuthCheckGsonBean; the map is forwarded without any check or extra key.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdMobileAddTv/tvAuthCheck.jsps", new TvAuthCheckGsonBean(), true, true);
    }

    public static void queryMarketingSolutions(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply is a QueryMarketingSolutionsGsonBean. The same name is used for the
        // kdMobileAddTv method here and for its bean, so search by path when tracing it.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdMobileAddTv/queryMarketingSolutions.jsps", new QueryMarketingSolutionsGsonBean(), true, true);
    }

    public static void kdCheckOrder(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdMobileAddTv/kdCheckOrder.jsps", new TvCheckOrderGsonBean(), true, true);
    }

    public static void kdSubmitOrder(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The path segment is kdSbmitOrder. Only this string literal decides the URL, so renaming
        // the method does not change the endpoint.
        HttpHelper.requestRaw(activity, listener, map, "/appserver/kdMobileAddTv/kdSbmitOrder.jsps", new TvSubOrderGsonBean(), true, true);
    }



    /**
     * Sends no parameters beyond the app cookie and the stored operator token.
     */
    public static void getCurrentStore(AppActivity activity, HttpResponseListener listener) {
        // ApiUrls.buildUrl turns the relative path into the full request URL. Every hand-built
        // method here passes a path that starts with "/", and only modifyClientField adds a query
        // string to it.
        String url = ApiUrls.buildUrl("/store/currentStore.jsps");

        ApiRequest<CurrentStoreGsonBean> request;
        // A new bean is created on every call as the parse target, so separate calls never share
        // one instance.
        request = new ApiRequest<CurrentStoreGsonBean>(url, new CurrentStoreGsonBean()).addFromAppCookie();
        // The token is read from PreferenceStore ("hsh_config", "operatorToken") on every call and
        // is not held in this class. A token stored after login is therefore used by the next
        // request. Every hand-built request in this class repeats this step.
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        // The dispatcher wraps the caller's listener, so RequestManager can hand it the parsed
        // CurrentStoreGsonBean. A new one is made per request and is never shared between calls.
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // The 0 and the first true are the same in every addRequest and addRequestWithOptions call
        // in this class, so only the request and the dialog flag change from one call to another.
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }


    /**
     * codeType is the only business parameter.
     */
    public static void getQdcodePay(AppActivity activity, HttpResponseListener listener, int codeType) {
        String url = ApiUrls.buildUrl("/qdcode/getQdcodePay.jsps");

        ApiRequest<CodeForPayGetGsonBean> request;
        // The type argument of ApiRequest and the bean passed in are both CodeForPayGetGsonBean;
        // they must stay the same type, or the listener would get a different bean from the one it
        // expects.
        request = new ApiRequest<CodeForPayGetGsonBean>(url, new CodeForPayGetGsonBean()).addFromAppCookie();
        // codeType + "" sends the int in decimal, so 2 becomes "2".
        request.set("codeType", codeType + "");
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }


    /**
     * Sends a change to one field of one client. field must not be null, because it is compared
     * with equalsIgnoreCase. The check ignores case, so "GroupName" and "groupname" both take the
     * URL branch below.
     */
    public static void modifyClientField(AppActivity activity, HttpResponseListener listener, int clientid, String field, String value) {
        // The fixed "?t=1" starts the query string, so the group branch can append text straight
        // after it.
        String url = ApiUrls.buildUrl("/client/clientManage/singleModifyClient.jsps"+"?t=1");

        // Groupname 参数要放在 url 中
        if (field.equalsIgnoreCase("groupname")){
            // value is joined on with no separator and no encoding here: value "abc" gives a URL
            // ending in "?t=1abc". Callers must pass value already shaped as the rest of the query
            // string.
            url += value;
        }
        // Both branches use the same url variable, so in the group case the request is created
        // with the query text built above already in it.
        ApiRequest<ConsumerModifyGsonBean> request;
        request = new ApiRequest<ConsumerModifyGsonBean>(url, new ConsumerModifyGsonBean()).addFromAppCookie();
        // String.valueOf writes the int in decimal, so clientid 1024 is sent as "1024" and -5 as
        // "-5".
        request.set("clientid", String.valueOf(clientid));
        // field is sent with the caller's own casing even when the group check matched without
        // regard to case, so "GroupName" is sent as field=GroupName.
        request.set("field", field);
        // Any other field sends its new value as a parameter named after the field itself. For
        // field "phone" the request carries "field=phone" and "phone=<value>". In the group case
        // value is never sent as a form parameter.
        if (!field.equalsIgnoreCase("groupname")){
            request.set(field, value);
            // The debug line runs only in this branch, so group changes leave no log line from
            // this method.
            Logger2.debug("***** clientid = " + clientid + ",   field = " + field + ",   value = " + value);
        }
        // The token goes last in both branches, after clientid, field and, outside the group case,
        // the value under the field's own name.
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }


    /**
     * brandType is sent through String.valueOf, so 3 becomes "3". This is one of seven hand-built
     * methods that let the caller choose the dialog flag.
     */
    public static void getBrandList(AppActivity activity, HttpResponseListener listener, int brandType, boolean isShowProgressDialog) {
        String url = ApiUrls.buildUrl("/orderGoods/getBrandList.jsps");

        ApiRequest<OrderBrandListGsonBean> request;
        request = new ApiRequest<>(url, new OrderBrandListGsonBean()).addFromAppCookie();
        request.set("brandType", String.valueOf(brandType));
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // The last addRequest argument is the progress-dialog flag taken from the caller. The
        // other calls in this class fix it to true or false.
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, isShowProgressDialog);
    }


    /**
     * The search text goes as "key" here. getGroupAndCount and getClientsNotInGroup send theirs as
     * "keyword" instead.
     */
    public static void queryClientList(AppActivity activity, HttpResponseListener listener, String key) {
        // key is passed to set without a null or empty check, unlike getProdList, which drops an
        // empty keyword.
        String url = ApiUrls.buildUrl("/client/clientManage/clientList.jsps");

        ApiRequest<ConsumerGsonBean> request;
        request = new ApiRequest<>(url, new ConsumerGsonBean()).addFromAppCookie();
        request.set("key", key);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        // One dispatcher per call, and the dialog flag is fixed to true, so every client list
        // search shows the dialog.
        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    /**
     * Sends the current name as "groupname" and the new one as "newName".
     */
    public static void renameGroup(AppActivity activity, HttpResponseListener listener, String groupname, String newName) {
        // Sends both names in one request and parses into a ConsumerGroupCountGsonBean, the same
        // type that getGroupAndCount and deleteGroups use.
        String url = ApiUrls.buildUrl("/client/clientManage/reNameGroup.jsps");

        ApiRequest<ConsumerGroupCountGsonBean> request;
        request = new ApiRequest<ConsumerGroupCountGsonBean>(url, new ConsumerGroupCountGsonBean()).addFromAppCookie();
        request.set("groupname", groupname);
        request.set("newName", newName);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }


    /**
     * Searches products. The last addRequest argument is the caller's progress-dialog flag.
     */
    public static void getProdList(AppActivity activity, HttpResponseListener listener, String keyword, boolean isShowProgressDialog) {
        String url = ApiUrls.buildUrl("/order/mobileOrder/getProdList.jsps");

        ApiRequest<SalesGridPackageGsonBean> request;
        request = new ApiRequest<SalesGridPackageGsonBean>(url, new SalesGridPackageGsonBean()).addFromAppCookie();
        // A null or empty keyword leaves "keyword" out, so the request then carries only the
        // token.
        if (keyword != null && !keyword.equals("")) {
            // A keyword of only spaces, such as " ", is not equal to "" and is sent as it is.
            request.set("keyword", keyword);
        }
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // The dialog flag is the caller's; the other arguments match the rest of the class.
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, isShowProgressDialog);
    }


    /**
     * Removes the given clients from groupName. An empty array sends no "clientids" at all. A null
     * array throws at clientid.length.
     */
    public static void deleteGroupMembers(AppActivity activity, HttpResponseListener listener, String groupName, String[] clientid) {
        // Parses into a ConsumerGroupAddMemberGsonBean, the same type used by newGroupMember,
        // newGroup, addNewClient and deleteClient.
        String url = ApiUrls.buildUrl("/client/clientManage/deleteGroupMember.jsps");

        ApiRequest<ConsumerGroupAddMemberGsonBean> request;
        request = new ApiRequest<ConsumerGroupAddMemberGsonBean>(url, new ConsumerGroupAddMemberGsonBean()).addFromAppCookie();
        // groupname is set once; only the ids repeat.
        request.set("groupname", groupName);
        // Ids are added in array order, so {"7","9"} adds clientids "7" and then clientids "9".
        for (int i = 0; i < clientid.length; i++) {
            // Called once per id, all under the same key "clientids".
            request.add("clientids", clientid[i]);
        }
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    public static void addOrderGoodsAddress(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Parses into an AddOrEditOrderAddressBean, the same type that updateOrderGoodsAddress
        // uses; the two methods differ only in path.
        String url = ApiUrls.buildUrl("/orderGoods/addOrderGoodsAddress.jsps");

        ApiRequest<AddOrEditOrderAddressBean> request;
        request = new ApiRequest<>(url, new AddOrEditOrderAddressBean()).addFromAppCookie();
        // The caller's map is applied first. The stored operator token is set after it, so it is
        // the last value given for "token".
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    /**
     * The caller supplies the connect and read timeouts, the progress-dialog flag and the
     * parameters in map.
     */
    public static void getKdData(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, int connectTimeoutInMills, int readTimeoutInMills, boolean isShowProgressDialog) {
        // The reply is parsed into a ShoppingGuideGsonBean, the type that getViceNumMemberData,
        // getBigData and getRealData also use. This is one of three methods that take caller
        // timeouts, with getViceNumMemberData and queryMarketingCampaign.
        String url = ApiUrls.buildUrl("/shoppingGuide/getKddata.jsps");

        ApiRequest<ShoppingGuideGsonBean> request;
        // The timeouts are set on this request only and are chained before addFromAppCookie. Other
        // requests keep whatever RequestManager uses.
        request = new ApiRequest<ShoppingGuideGsonBean>(url, new ShoppingGuideGsonBean()).withConnectTimeout(connectTimeoutInMills).withReadTimeout(readTimeoutInMills).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // The caller's dialog flag is passed on, so a slow call with long timeouts can run with or
        // without the dialog.
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, isShowProgressDialog);
    }


    /**
     * Creates a client from the entries in map and puts it in every group listed in groupName.
     */
    public static void addNewClient(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, String groupName) {
        // The caller's map holds the client's own fields; groups come only from groupName.
        String url = ApiUrls.buildUrl("/client/clientManage/newClient.jsps");

        ApiRequest<ConsumerGroupAddMemberGsonBean> request;
        request = new ApiRequest<ConsumerGroupAddMemberGsonBean>(url, new ConsumerGroupAddMemberGsonBean()).addFromAppCookie();
        // The map is applied before any groupname values are added.
        request.set(map);
        // This splits on the full-width comma "，", not the ASCII ",". "A，B" gives two groups, but
        // "A,B" stays one group named "A,B". An empty groupName still gives one empty element, so
        // one empty "groupname" is sent. A null groupName throws.
        String []groupNames = groupName.split("，");
        // String.split drops trailing empty parts, so "A，" sends the single group "A". A groupName
        // made only of full-width commas gives an empty array, so no groupname is sent at all.
        for (int i = 0; i < groupNames.length; i++) {
            // Called once per group, all under the key "groupname", after the caller's map has
            // been applied.
            request.add("groupname",groupNames[i]);
        }
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }


    //购物列表
    public static void getProdsPage(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, boolean isShowProgressDialog) {
        // Parses into a SaleSearchGsonBean; the whole map is applied, then the token, and the
        // dialog flag is the caller's.
        String url = ApiUrls.buildUrl("/weiShopSelect/getprodspage.jsps");
        ApiRequest<SaleSearchGsonBean> request;
        request = new ApiRequest<SaleSearchGsonBean>(url, new SaleSearchGsonBean()).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, isShowProgressDialog);

    }

    //删除分组
    public static void deleteGroups(AppActivity activity, HttpResponseListener listener, String[] groupnames) {
        String url = ApiUrls.buildUrl("/client/clientManage/deleteGroup.jsps");

        ApiRequest<ConsumerGroupCountGsonBean> request;
        request = new ApiRequest<ConsumerGroupCountGsonBean>(url, new ConsumerGroupCountGsonBean()).addFromAppCookie();
        // An empty array adds no groupNames and a null one throws at groupnames.length. Names are
        // added in array order.
        for (int i = 0; i < groupnames.length; i++) {
            // The key here is "groupNames", in camel case, while the other group calls use
            // "groupname". The two must not be swapped.
            request.add("groupNames", groupnames[i]);
        }
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    public static void queryChinaPhone(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // queryChinaPhone and getMobileLocal both parse into a ChinaPhoneGsonBean and share the
        // hshShop/shoppingGuide path; only getMobileLocal lets the caller choose the dialog flag.
        HttpHelper.requestRaw(activity, listener, map, "/hshShop/shoppingGuide/getChinaphonequery.jsps", new ChinaPhoneGsonBean(), true, true);
    }

    //热点配置 查询配置
    public static void findHotConfig(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The four mciPcHotConfig calls share a path prefix and use requestRaw with both flags
        // true. Each reads into its own bean, except saveHotConfig, which gets a plain
        // HttpResponse.
        HttpHelper.requestRaw(activity, listener, map, "/o2o/mciPcHotConfig/findHotConfig.jsps", new QueryPhoneHotConfigBean(), true, true);
    }

    //热点配置 查询品牌
    public static void queryBrandOfConfig(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Brands for the hot config come back in a QueryBrandHotConfigGsonBean.
        HttpHelper.requestRaw(activity, listener, map, "/o2o/mciPcHotConfig/queryBrandOfConfig.jsps", new QueryBrandHotConfigGsonBean(), true, true);
    }

    //热点配置 查询机型
    public static void queryModelOfConfig(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Models for the hot config come back in a QueryBrandHotModelGsonBean; the map decides
        // which brand is asked for.
        HttpHelper.requestRaw(activity, listener, map, "/o2o/mciPcHotConfig/queryModelOfConfig.jsps", new QueryBrandHotModelGsonBean(), true, true);
    }

    //热点配置 保存配置
    public static void saveHotConfig(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The response is parsed into a plain HttpResponse, with no typed payload.
        HttpHelper.requestRaw(activity, listener, map, "/o2o/mciPcHotConfig/saveHotConfig.jsps", new HttpResponse(), true, true);
    }

    //查询集团互斥优惠
    public static void searchGroupExcludeDiscount(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // This one goes through HttpHelper.request rather than requestRaw and parses into a
        // QueryGroupDiscountGsonBean.
        HttpHelper.request(activity, listener, map, "/qrygrpexcludiscount/qrygrpExcluDiscount/search.jsps", new QueryGroupDiscountGsonBean(), true, true);
    }

    // 获取员工信息
    public static void getCurrentEmployee(final AppActivity activity, final HttpResponseListener listener) {
        // Like getCurrentStore it sends only the token, but it ends with false rather than true,
        // so no dialog is shown.
        String url = ApiUrls.buildUrl("/store/currentEmployee.jsps");

        ApiRequest<CurrentEmployeeGsonBean> request;
        request = new ApiRequest<CurrentEmployeeGsonBean>(url, new CurrentEmployeeGsonBean()).addFromAppCookie();
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // Passes false as the progress-dialog flag, so no dialog is shown for this call.
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, false);
    }

    //批量删除客户
    public static void deleteClient(final AppActivity activity, final HttpResponseListener listener, String clientIds) {
        // The reply type is ConsumerGroupAddMemberGsonBean, the one the group calls use. For input
        // "11,12" the server gets one clientids value, "11,12".
        String url = ApiUrls.buildUrl("/client/clientManage/deleteClient.jsps");

        ApiRequest<ConsumerGroupAddMemberGsonBean> request;
        request = new ApiRequest<ConsumerGroupAddMemberGsonBean>(url, new ConsumerGroupAddMemberGsonBean()).addFromAppCookie();
        // The whole string goes as a single "clientids" value and is not split here, unlike in
        // newGroupMember.
        request.set("clientids",clientIds);

        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    //查询分组中不存在的客户
    public static void getClientsNotInGroup(final AppActivity activity, final HttpResponseListener listener, String groupName,String key) {
        // key is sent under keyword, and the reply is a ConsumerGroupDetailGsonBean, as in
        // getGroupMemberList.
        String url = ApiUrls.buildUrl("/client/clientManage/getClientsNotInGroup.jsps");

        ApiRequest<ConsumerGroupDetailGsonBean> request;
        request = new ApiRequest<ConsumerGroupDetailGsonBean>(url, new ConsumerGroupDetailGsonBean()).addFromAppCookie();
        request.set("groupname",groupName);
        // The parameter name is "keyword", not "key" as in queryClientList.
        request.set("keyword",key);

        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    public static void updateOrderGoodsAddress(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Built the same way as addOrderGoodsAddress but with a different path; the caller's map
        // gives every parameter except the token.
        String url = ApiUrls.buildUrl("/orderGoods/updateOrderGoodsAddress.jsps");

        ApiRequest<AddOrEditOrderAddressBean> request;
        request = new ApiRequest<>(url, new AddOrEditOrderAddressBean()).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }


    /**
     * Same shape as getKdData, with caller timeouts and a progress flag, but it posts to the
     * vice-number member endpoint. The response is parsed into the same ShoppingGuideGsonBean
     * type.
     */
    public static void getViceNumMemberData(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, int connectTimeoutInMills, int readTimeoutInMills, boolean isShowProgressDialog) {
        String url = ApiUrls.buildUrl("/shoppingGuide/getViceNumMemberdata.jsps");

        ApiRequest<ShoppingGuideGsonBean> request;
        // The timeouts go on this request before addFromAppCookie, as in getKdData.
        request = new ApiRequest<ShoppingGuideGsonBean>(url, new ShoppingGuideGsonBean()).withConnectTimeout(connectTimeoutInMills).withReadTimeout(readTimeoutInMills).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, isShowProgressDialog);
    }


    /**
     * Parses into an OrderSearchListGsonBean; the dialog flag comes from the caller.
     */
    public static void getModelRelatedInfoList(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, boolean isShowProgressDialog) {
        String url = ApiUrls.buildUrl("/orderGoods/getModelRelatedInforList.jsps");

        ApiRequest<OrderSearchListGsonBean> request;
        request = new ApiRequest<OrderSearchListGsonBean>(url, new OrderSearchListGsonBean()).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, isShowProgressDialog);
    }


    /**
     * Sends only the token.
     */
    public static void hasNewMsg(AppActivity activity, HttpResponseListener listener) {
        String url = ApiUrls.buildUrl("/chat/hasNewMsg.jsps");

        ApiRequest<MsgGsonBean> request;
        // The reply is a MsgGsonBean.
        request = new ApiRequest<MsgGsonBean>(url, new MsgGsonBean()).addFromAppCookie();
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));


        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // This call and getAnnouncements use the seven-argument addRequest with two trailing false
        // values. The other calls here use the six-argument form.
        RequestManager.getInstance().addRequestWithOptions(activity, 0, request, dispatcher, true, false, false);
    }

    //获取客户详情
    public static void getClient(AppActivity activity, HttpResponseListener listener, String clientid) {
        // clientid is a String here, unlike in modifyClientField, which takes an int and converts
        // it.
        String url = ApiUrls.buildUrl("/client/clientManage/getClient.jsps");

        ApiRequest<ConsumerDetailGsonBean> request;
        request = new ApiRequest<ConsumerDetailGsonBean>(url, new ConsumerDetailGsonBean()).addFromAppCookie();
        request.set("clientid", clientid);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    //向组中添加用户
    public static void newGroupMember(AppActivity activity, HttpResponseListener listener, String groupName,String ids) {
        String url = ApiUrls.buildUrl("/client/clientManage/newGroupMember.jsps");

        ApiRequest<ConsumerGroupAddMemberGsonBean> request;
        request = new ApiRequest<ConsumerGroupAddMemberGsonBean>(url, new ConsumerGroupAddMemberGsonBean()).addFromAppCookie();
        // groupname is set once, before the ids are added.
        request.set("groupname",groupName);
        // This splits on the ASCII comma, so "11,12,13" sends three "clientids" values.
        // String.split drops trailing empty parts: "11,12," sends two values. An empty ids sends
        // one empty value, and a null ids throws.
        String []clientIds = ids.split(",");
        // A string of only commas, such as ",,", splits into an empty array, so no clientids are
        // sent. A leading comma keeps an empty first value, so ",11" sends "" and "11".
        for (int i = 0; i < clientIds.length; i++) {
            request.add("clientids",clientIds[i]);
        }
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    public static void deleteOrderGoodsAddress(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply type is DelectOrderAddressBean; the map and the token are the only parameters.
        String url = ApiUrls.buildUrl("/orderGoods/deleteOrderGoodsAddress.jsps");

        ApiRequest<DelectOrderAddressBean> request;
        request = new ApiRequest<>(url, new DelectOrderAddressBean()).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    /**
     * Caller timeouts and the progress-dialog flag apply to this campaign query only.
     */
    public static void queryMarketingCampaign(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, int connectTimeoutInMills, int readTimeoutInMills, boolean isShowProgressDialog) {
        String url = ApiUrls.buildUrl("/marketing/businessRecommendation/qryMarketingCampaign.jsps");

        ApiRequest<MrkActGsonBean> request;
        // The reply is parsed into an MrkActGsonBean; the timeouts apply to this request alone.
        request = new ApiRequest<>(url, new MrkActGsonBean()).withConnectTimeout(connectTimeoutInMills).withReadTimeout(readTimeoutInMills).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // The caller's dialog flag is passed on here.
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, isShowProgressDialog);

    }

    //根据订单条件查询订单数量
    public static void queryOrderCount(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, boolean isShowProgressDialog) {
        // The progress-dialog flag comes from the caller and is the last argument.
        HttpHelper.request(activity, listener, map, "/orderGoodsNew/queryOrderCount.jsps", new QueryOrderCountGsonBean(), true, isShowProgressDialog);
    }


    /**
     * Sends only the token.
     */
    public static void getOrderGoodsAddressList(final AppActivity activity, final HttpResponseListener listener) {
        String url = ApiUrls.buildUrl("/orderGoods/getOrderGoodsAddressList.jsps");

        ApiRequest<OrderAddressListGsonBean> request;
        request = new ApiRequest<OrderAddressListGsonBean>(url, new OrderAddressListGsonBean()).addFromAppCookie();

        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    //客户分组
    public static void getGroupAndCount(final AppActivity activity, final HttpResponseListener listener, String key) {
        String url = ApiUrls.buildUrl("/client/clientManage/getGroupAndCount.jsps");

        ApiRequest<ConsumerGroupCountGsonBean> request;
        // Parses into a ConsumerGroupCountGsonBean.
        request = new ApiRequest<ConsumerGroupCountGsonBean>(url, new ConsumerGroupCountGsonBean()).addFromAppCookie();
        // The parameter name is "keyword", not "key" as in queryClientList.
        request.set("keyword",key);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    /**
     * code and fetchFirst are passed through unchanged as strings.
     */
    public static void getAnnouncements(AppActivity activity, HttpResponseListener listener, String code, String fetchFirst) {
        // The reply is a NoticeBean. code and fetchFirst are set, in that order, before the token.
        String url = ApiUrls.buildUrl("/mciSaAnnouncement/getAnnouncements.jsps");

        ApiRequest<NoticeBean> request;
        request = new ApiRequest<NoticeBean>(url, new NoticeBean()).addFromAppCookie();
        request.set("code", code);
        request.set("fetchFirst", fetchFirst);

        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // Uses the same seven-argument addRequest form as hasNewMsg.
        RequestManager.getInstance().addRequestWithOptions(activity, 0, request, dispatcher, true, false, false);
    }

    public static void getOrderGoodsList(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // An OrderInfoListGsonBean holds the reply; the caller's map gives every parameter except
        // the token.
        String url = ApiUrls.buildUrl("/orderGoods/getOrderGoodsList.jsps");

        ApiRequest<OrderInfoListGsonBean> request;
        request = new ApiRequest<>(url, new OrderInfoListGsonBean()).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    /**
     * getBigData and getRealData are the same except for the path: both parse into a
     * ShoppingGuideGsonBean and take the dialog flag from the caller.
     */
    public static void getBigData(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, boolean isShowProgressDialog) {
        // The progress-dialog flag comes from the caller and is the last argument.
        HttpHelper.request(activity, listener, map, "/shoppingGuide/getBigdata.jsps", new ShoppingGuideGsonBean(), true, isShowProgressDialog);

    }

    /**
     * groupName is sent once under groupname without splitting, so "A，B" is one name here, unlike
     * in addNewClient.
     */
    public static void newGroup(AppActivity activity, HttpResponseListener listener, String groupName) {
        String url = ApiUrls.buildUrl("/client/clientManage/newGroup.jsps");

        ApiRequest<ConsumerGroupAddMemberGsonBean> request;
        request = new ApiRequest<ConsumerGroupAddMemberGsonBean>(url, new ConsumerGroupAddMemberGsonBean()).addFromAppCookie();
        request.set("groupname",groupName);

        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    /**
     * An OrderSubmitListGsonBean receives the reply; the token is set after the map.
     */
    public static void submitOrderGoods(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        String url = ApiUrls.buildUrl("/orderGoods/orderGoodsSubmit.jsps");

        ApiRequest<OrderSubmitListGsonBean> request;
        request = new ApiRequest<OrderSubmitListGsonBean>(url, new OrderSubmitListGsonBean()).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    public static void getRealData(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, boolean isShowProgressDialog) {
        // The progress-dialog flag comes from the caller and is the last argument.
        HttpHelper.request(activity, listener, map, "/shoppingGuide/getRealdata.jsps", new ShoppingGuideGsonBean(), true, isShowProgressDialog);

    }

    //客户分组 获取组员
    public static void getGroupMemberList(final AppActivity activity, final HttpResponseListener listener, String groupname) {
        // groupname is the only business parameter.
        String url = ApiUrls.buildUrl("/client/clientManage/getGroupMemberList.jsps");

        ApiRequest<ConsumerGroupDetailGsonBean> request;
        request = new ApiRequest<ConsumerGroupDetailGsonBean>(url, new ConsumerGroupDetailGsonBean()).addFromAppCookie();
        request.set("groupname",groupname);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    //查询商品统计
    public static void queryGoodsStatistics(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply is a QueryGoodsStatisticsGsonBean. queryOrderCount shares the orderGoodsNew
        // path but goes through HttpHelper and lets the caller pick the dialog flag.
        String url = ApiUrls.buildUrl("/orderGoodsNew/queryGoodsStatistics.jsps");

        ApiRequest<QueryGoodsStatisticsGsonBean> request;
        request = new ApiRequest<QueryGoodsStatisticsGsonBean>(url, new QueryGoodsStatisticsGsonBean()).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // Passes false as the progress-dialog flag, so no dialog is shown for this call.
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, false);
    }


    public static void saveFeedback(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, boolean isShowProgressDialog) {
        // The response is parsed into a plain HttpResponse. The progress-dialog flag comes from
        // the caller.
        HttpHelper.request(activity, listener, map, "/marketing/businessRecommendation/saveFeedback.jsps", new HttpResponse(), true, isShowProgressDialog);

    }

    //查询手机详情
    public static void getTerminalDetail(final AppActivity activity, final HttpResponseListener listener, String phoneId) {
        // phoneId is sent as it is given under "phoneId".
        String url = ApiUrls.buildUrl("/orderGoods/getTerminalDetail.jsps");

        ApiRequest<CommodityDetailBean> request;
        request = new ApiRequest<CommodityDetailBean>(url, new CommodityDetailBean()).addFromAppCookie();
        request.set("phoneId", phoneId);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }

    public static void getOrderData(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Reads from the salesDetail path into a GetOrderDataGsonBean.
        String url = ApiUrls.buildUrl("/salesDetail/getOrderData.jsps");

        ApiRequest<GetOrderDataGsonBean> request;
        request = new ApiRequest<GetOrderDataGsonBean>(url, new GetOrderDataGsonBean()).addFromAppCookie();
        request.set(map);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        // Passes false as the progress-dialog flag, so no dialog is shown for this call.
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, false);
    }

    public static void getMobileLocal(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map, boolean isShowProgressDialog) {
        // The progress-dialog flag comes from the caller. The response is parsed into the same
        // ChinaPhoneGsonBean type used by queryChinaPhone.
        HttpHelper.requestRaw(activity, listener, map, "/hshShop/shoppingGuide/qrymobilelocal.jsps", new ChinaPhoneGsonBean(), true, isShowProgressDialog);
    }

    // 查找条码商品信息
    public static void findProdInfoByBarCode(final AppActivity activity, final HttpResponseListener listener, String barCode) {
        // The reply is a BarCodeBean.
        String url = ApiUrls.buildUrl("/weiShopSelect/findProdInfoByBarCode.jsps");

        ApiRequest<BarCodeBean> request;
        request = new ApiRequest<BarCodeBean>(url, new BarCodeBean()).addFromAppCookie();
        // The scanned code is sent as it is given under "barCode".
        request.set("barCode", barCode);
        request.set("token",
                PreferenceStore.getInstance().getString("hsh_config",
                        "operatorToken"));

        ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
        RequestManager.getInstance().addRequest(activity, 0, request, dispatcher, true, true);
    }


    /*报表*/

    //查询返佣方式
    public static void queryHshWayPaySum(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The report queries use the HttpHelper.request overload without the two flags, so they
        // get whatever defaults that overload applies.
        HttpHelper.request(activity, listener, map, "/reward/reward/hshWayPaySum.jsps", new QueryHshWayPaySumGsonBean());
    }

    //查询返佣业务分组
    public static void queryHshLtypePaySumGroup(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // Uses the same flag-free overload as queryHshWayPaySum; across the five report calls only
        // the path and the bean differ.
        HttpHelper.request(activity, listener, map, "/reward/reward/hshLtypePaySumGroup.jsps", new HshLtypePaySumGroupGsonBean());
    }

    //查询返佣员工次级列表
    public static void queryHshPaySumForOptype(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply is parsed into an HshPaySumForOptypeGsonBean.
        HttpHelper.request(activity, listener, map, "/reward/reward/hshPaySumForOptype.jsps", new HshPaySumForOptypeGsonBean());
    }

    //查询返佣员工次级详细列表
    public static void queryHshPaySumForStype(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply is parsed into an HshPaySumForStypeGsonBean.
        HttpHelper.request(activity, listener, map, "/reward/reward/hshPaySumForStype.jsps", new HshPaySumForStypeGsonBean());
    }

    //查询返佣员工三级列表
    public static void queryHshDetailPaySumForStype(final AppActivity activity, final HttpResponseListener listener, Map<String, String> map) {
        // The reply is parsed into an HshDetailPaySumForStypeGsonBean.
        HttpHelper.request(activity, listener, map, "/reward/reward/hshDetailPaySumForStype.jsps", new HshDetailPaySumForStypeGsonBean());
    }
    /*end 报表*/

    /**
     * 获取渠道编号
     * @param activity    请求所属Activity
     * @param listener    返回数据监听器
     * @param paramsMap    请求参数
     */
    public static void getChannelId(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The reply is parsed into a GetOrdersUrlGsonBean, a type from the ordering beans,
        // although the path is ctms getChannelId.
        HttpHelper.request(activity, listener, paramsMap, "/ctms/ctms/getChannelId.jsps", new GetOrdersUrlGsonBean(), true, true);
    }

    public static void signInAndQueryDays(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The last flag is false, so signing in shows no progress dialog.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralManage/signInAndQueryDays.jsps", new SignInAndQueryDaysGsonBean(), true, false);
    }

    public static void querySignStatus(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The last flag is false, so the sign-status check shows no progress dialog.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralManage/querySignStatus.jsps", new QuerySignStatusGsonBean(), true, false);
    }


    /**
     * 查询可用积分接口
     *
     * @param activity  请求所属Activity
     * @param listener  返回数据监听器
     * @param paramsMap 请求参数
     */
    public static void getAvailableAmount(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // Both flags are true, as for every integralManage call except signInAndQueryDays and
        // querySignStatus.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralManage/getAvailableAmount.jsps", new GetAvailableAmountGsonBean(), true, true);
    }

    /**
     * 查询兑换礼品列表
     *
     * @param activity  请求所属Activity
     * @param listener  返回数据监听器
     * @param paramsMap 请求参数
     */
    public static void queryGiftList(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The reply is parsed into a QueryGiftListGsonBean.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralManage/queryGiftList.jsps", new QueryGiftListGsonBean(), true, true);
    }

    /**
     * 积分兑换商品
     *
     * @param activity  请求所属Activity
     * @param listener  返回数据监听器
     * @param paramsMap 请求参数
     */
    public static void exchangeGift(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The response is parsed into a plain HttpResponse, with no typed payload.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralManage/exchangeGift.jsps", new HttpResponse(), true, true);
    }

    /**
     * 查询积分或兑换记录
     *
     * @param activity  请求所属Activity
     * @param listener  返回数据监听器
     * @param paramsMap 请求参数
     */
    public static void queryIntegralAndExchangeRecords(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // Both record kinds come back in a single QueryIntegralAndExchangeRecordsGsonBean; the map
        // decides which kind is asked for.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralManage/queryIntegralAndExchangeRecords.jsps", new QueryIntegralAndExchangeRecordsGsonBean(), true, true);
    }

    public static void queryActivityIntegral(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The reply is parsed into a QueryActivityIntegralGsonBean.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralInstru/queryActivityIntegral.jsps", new QueryActivityIntegralGsonBean(), true, true);
    }

    //积分说明 -淘气值
    public static void queryIntegral(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // Reads into a QueryIntegralGsonBean; queryExchangeIntegral below uses a separate
        // QueryExchangeIntegralGsonBean.
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralInstru/queryIntegral.jsps", new QueryIntegralGsonBean(), true, true);
    }
    //积分说明-淘气值兑换
    public static void queryExchangeIntegral(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        HttpHelper.request(activity, listener, paramsMap, "/integral/integralInstru/queryExchangeIntegral.jsps", new QueryExchangeIntegralGsonBean(), true, true);
    }

    //配置相关
    // 移动APP端补贴主配置信息查询接口
    public static void queryMobileConfigByStore(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The mobile and device config reads each have their own bean, and their submit calls
        // follow below.
        HttpHelper.requestRaw(activity, listener, paramsMap, "/o2o/appConfig/queryMobileConfigByStore.jsps", new QueryMobileConfigByStoreGsonBean(), true, true);
    }

    // 累计返佣信息查询
    public static void queryDeviceConfigByStore(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The reply is a QueryDeviceConfigByStoreGsonBean.
        HttpHelper.requestRaw(activity, listener, paramsMap, "/o2o/appConfig/queryDeviceConfigByStore.jsps", new QueryDeviceConfigByStoreGsonBean(), true, true);
    }

    // 移动APP端，补贴及累计返佣配置保存
    public static void submitStoreMobileConfig(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The reply is parsed into a QueryBrandConfigByStoreGsonBean, the type that
        // queryBrandConfigByStore reads, not a QueryMobileConfigByStoreGsonBean.
        HttpHelper.requestRaw(activity, listener, paramsMap, "/o2o/appConfig/storeMobileConfigSummit.jsps", new QueryBrandConfigByStoreGsonBean(), true, true);
    }

    // 推荐双码刷卡设置及累计返佣配置保存
    public static void submitStoreDeviceConfig(final AppActivity activity, final HttpResponseListener listener, Map<String, String> paramsMap) {
        // The response is parsed into a plain HttpResponse, with no typed payload.
        HttpHelper.requestRaw(activity, listener, paramsMap, "/o2o/appConfig/storeDeviceConfigSummit.jsps", new HttpResponse(), true, true);
    }

}
