/*
 * Loads three monthly remuneration summaries, each with a one-month cache in PreferenceStore under
 * the REMUNERATION group. Each loader first checks whether its stored month string equals the
 * requested month and, if a cached bean is there, shows it and returns without a request.
 * Otherwise it queries the server and, on a non-empty result, shows the rows and stores month and
 * bean when nothing was cached or the new month is numerically greater. Each loader uses its own
 * pair of keys, so the three caches advance independently.
 */
package com.jalnovia.app.mvp.presenter.remuneration;

import android.text.TextUtils;
import android.util.Log;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshLtypePaySumGroupGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshPaySumForOptypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryHshWayPaySumGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaySumPresenter extends ActivityPresenter<PaySumContract.PaySumView> {

    public PaySumPresenter(AppActivity activity, PaySumContract.PaySumView view) {
        super(activity, view);
    }


    /**
     * Months are compared as text for a cache hit but as integers when deciding to overwrite, so
     * once a month is cached calcmonth must parse as an integer or Integer.valueOf throws
     * NumberFormatException in the listener; for example 202403 replaces a cached 202402, while
     * 202401 is fetched and shown but 202402 stays stored.
     */
    public void loadLtypePaySum(String calcmonth) {
        // An empty default means nothing is cached yet, which skips the cache check and makes the
        // first successful result be stored unconditionally.
        String REMUNERATION_TIME_S = PreferenceStore.getInstance().getString("REMUNERATION","REMUNERATION_TIME_S","");
        Log.e("=hshLtypePaySumGroup=","开始请求");
        // cached data is reused only for the month it was stored for
        if(!TextUtils.isEmpty(REMUNERATION_TIME_S)) {
            if (REMUNERATION_TIME_S.equals(calcmonth)) {
                HshLtypePaySumGroupGsonBean hshLtypePaySumGroup = (HshLtypePaySumGroupGsonBean) PreferenceStore.getInstance().getObject("REMUNERATION","REMUNERATION_SUM_GROUP", HshLtypePaySumGroupGsonBean.class);
                // A matching month with no stored bean falls through to a network request rather
                // than showing nothing.
                if(hshLtypePaySumGroup!=null){
                    Log.e("=hshLtypePaySumGroup=","缓存数据");
                    getView().showLtypePaySumGroup(hshLtypePaySumGroup.getTservinfovalue());
                    return;
                }
            }
        }
        HttpResponseListener paySumListener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                HshLtypePaySumGroupGsonBean gsonBean = (HshLtypePaySumGroupGsonBean) response;
                // All three conditions are needed to display and cache; a nonzero retcode or a
                // null or empty list sends null to the view, while a response failing
                // isValidResponse produces no view call at all.
                if(gsonBean.getRetcode() == 0 && gsonBean.getTservinfovalue() != null && gsonBean.getTservinfovalue().size() > 0) {
                    getView().showLtypePaySumGroup(gsonBean.getTservinfovalue());
                    Log.e("=hshLtypePaySumGroup=","加载数据");
                    // only a newer month replaces the cached data
                    if (TextUtils.isEmpty(REMUNERATION_TIME_S)) {
                        PreferenceStore.getInstance().put("REMUNERATION", "REMUNERATION_TIME_S", calcmonth);
                        PreferenceStore.getInstance().put("REMUNERATION", "REMUNERATION_SUM_GROUP", gsonBean);
                    } else {
                        // REMUNERATION_TIME_S was captured before the request, so the comparison
                        // is against the month cached when loading started, not one another load
                        // may have stored since.
                        if (Integer.valueOf(calcmonth) > Integer.valueOf(REMUNERATION_TIME_S)) {
                            PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_TIME_S",calcmonth);
                            PreferenceStore.getInstance().put("REMUNERATION", "REMUNERATION_SUM_GROUP", gsonBean);
                        }
                    }
                }else{
                    Log.e("=hshLtypePaySumGroup=","加载数据-没有数据");
                    getView().showLtypePaySumGroup(null);
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("calcmonth", calcmonth);
        ApiRequests.queryHshLtypePaySumGroup(getActivity(), paySumListener, params);
    }

    /**
     * Same cache pattern as loadLtypePaySum under REMUNERATION_TIME_O and REMUNERATION_OP_TYPE,
     * but every failure path, including a response that fails isValidResponse, sends null to the
     * view.
     */
    public void loadOptypePaySum(String calcmonth) {
        String REMUNERATION_TIME_O = PreferenceStore.getInstance().getString("REMUNERATION","REMUNERATION_TIME_O","");
        if(!TextUtils.isEmpty(REMUNERATION_TIME_O)) {
            if (REMUNERATION_TIME_O.equals(calcmonth)) {
                HshPaySumForOptypeGsonBean hshPaySumForOptype = (HshPaySumForOptypeGsonBean) PreferenceStore.getInstance().getObject("REMUNERATION","REMUNERATION_OP_TYPE", HshPaySumForOptypeGsonBean.class);
                if(hshPaySumForOptype!=null){
                    Log.e("=hshPaySumForOptype=","缓存数据");
                    getView().showOptypePaySum(hshPaySumForOptype.getTservinfovalue());
                    return;
                }
            }
        }

        HttpResponseListener paySumListener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                HshPaySumForOptypeGsonBean gsonBean = (HshPaySumForOptypeGsonBean) response;
                if(gsonBean.getRetcode() == 0) {
                    List<HshPaySumForOptypeGsonBean.TservinfovalueBean> tservinfovalue = gsonBean.getTservinfovalue();
                    if (tservinfovalue != null && tservinfovalue.size() > 0) {
                        getView().showOptypePaySum(gsonBean.getTservinfovalue());
                        // The bean is stored only after the view has the rows, and only for an
                        // empty cache or a later month; an older month is shown but never cached.
                        if (TextUtils.isEmpty(REMUNERATION_TIME_O)) {
                            PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_TIME_O", calcmonth);
                            PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_OP_TYPE", gsonBean);
                        } else {
                            if (Integer.valueOf(calcmonth) > Integer.valueOf(REMUNERATION_TIME_O)) {

                                PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_TIME_O", calcmonth);
                                PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_OP_TYPE", gsonBean);
                            }
                        }
                    }else{
                        getView().showOptypePaySum(null);
                    }
                }else{
                    getView().showOptypePaySum(null);
                }
            }else{
                getView().showOptypePaySum(null);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("calcmonth", calcmonth);
        ApiRequests.queryHshPaySumForOptype(getActivity(), paySumListener, params);

    }

    /**
     * Loads the by-way pay sum with its own keys REMUNERATION_TIME_P and REMUNERATION_PAY_SUM;
     * like loadOptypePaySum it clears the view with null on any failed or empty response.
     */
    public void loadGroupByLine(String calcmonth) {
        Log.e("=hshPaySumGroupByLine=",calcmonth+"请求");
        String REMUNERATION_TIME_P = PreferenceStore.getInstance().getString("REMUNERATION","REMUNERATION_TIME_P","");
        if(!TextUtils.isEmpty(REMUNERATION_TIME_P)) {
            if (REMUNERATION_TIME_P.equals(calcmonth)) {
                // The stored object is cast to QueryHshWayPaySumGsonBean, so this key must hold
                // that bean type, which is what the listener below writes.
                QueryHshWayPaySumGsonBean queryHshWayPaySum = (QueryHshWayPaySumGsonBean) PreferenceStore.getInstance().getObject("REMUNERATION","REMUNERATION_PAY_SUM", QueryHshWayPaySumGsonBean.class);
                if(queryHshWayPaySum != null){
                    Log.e("=hshPaySumGroupByLine=",REMUNERATION_TIME_P+"缓存数据");
                    getView().showWayPaySum(queryHshWayPaySum.getTservinfovalue());
                    return;
                }
            }
        }

        HttpResponseListener paySumListener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                QueryHshWayPaySumGsonBean gsonBean = (QueryHshWayPaySumGsonBean) response;
                if(gsonBean.getRetcode() == 0) {
                    List<QueryHshWayPaySumGsonBean.TservinfovalueBean> tservinfovalue = gsonBean.getTservinfovalue();
                    if (tservinfovalue != null && tservinfovalue.size() > 0) {
                        getView().showWayPaySum(gsonBean.getTservinfovalue());
                        Log.e("=hshPaySumGroupByLine=","加载新数据");
                        if (TextUtils.isEmpty(REMUNERATION_TIME_P)) {
                            PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_TIME_P", calcmonth);
                            PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_PAY_SUM", gsonBean);
                        } else {
                            // When the month equals the cached one, which happens only if the
                            // stored bean was missing, the fresh result is shown but not written
                            // back.
                            if (Integer.valueOf(calcmonth) > Integer.valueOf(REMUNERATION_TIME_P)) {

                                PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_TIME_P", calcmonth);
                                PreferenceStore.getInstance().put("REMUNERATION","REMUNERATION_PAY_SUM", gsonBean);
                            }
                        }
                    }else{
                        getView().showWayPaySum(null);
                    }
                }else{
                    getView().showWayPaySum(null);
                }
            }else{
                getView().showWayPaySum(null);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("calcmonth", calcmonth);
        ApiRequests.queryHshWayPaySum(getActivity(), paySumListener, params);

    }

}
