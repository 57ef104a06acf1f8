/*
 * Drives the home screen by fetching stock counts, last month's remuneration and top-tip flags,
 * and pushing each result into the HomeView. Remuneration is cached in PreferenceStore under the
 * previous month's yyyyMM key, so a matching cache skips the request. Top tips are fetched once
 * through refreshTopTips, or repeatedly through startPolling on a one-thread scheduler. onDestroy
 * cancels the polling future, shuts the scheduler down and stops the SMS verifier countdown that
 * initLoader started.
 */
package com.jalnovia.app.mvp.presenter.home2;

import android.text.TextUtils;
import android.util.Log;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryHshWayPaySumGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryTopTipsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryStoreCountGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import com.jalnovia.app.mvp.util.SmsVerifier;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for HomeContract
 */
public class HomePresenter extends ActivityPresenter<HomeContract.HomeView> {

    /**
     * Created only by initLoader and null until then, which is why onDestroy checks it before
     * cancelling the countdown.
     */
    private SmsVerifier smsVerifier;

    /**
     * Shared by every top-tip request, from refreshTopTips or the polling task. When the response
     * fails checkResponse the view is left unchanged; otherwise tips show only for a non-null,
     * non-empty receive-code list.
     */
    private HttpResponseListener topTipsListener = response -> {
        if (HttpHelper.checkResponse(response, false)) {
            QueryTopTipsGsonBean bean = (QueryTopTipsGsonBean) response;
            if (bean != null && bean.getRecvCodeList() != null && bean.getRecvCodeList().size() > 0) {
                getView().showTipsVisible(true);
            } else {
                getView().showTipsVisible(false);
            }
        }
    };

    /**
     * A single thread, so the polling task never overlaps itself. cancelTimer shuts it down for
     * good, and after that it accepts no new tasks.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Holds at most the one polling future, under the key future_1. startPolling checks it to
     * avoid scheduling twice, and cancelTimer removes it.
     */
    private ConcurrentHashMap<String, Future> futures = new ConcurrentHashMap<>();


    public HomePresenter(AppActivity appActivity, HomeContract.HomeView homeView) {
        super(appActivity, homeView);
    }

    public void queryStoreCount() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryStoreCountGsonBean bean = (QueryStoreCountGsonBean) response;
                // The three strings go to the view as returned, in total, phone, accessory order.
                getView().showStockCounts(bean.getTotalStockQuantity(),
                        bean.getMobileTotalStockQuantity(),
                        bean.getDeviceTotalStockQuantity());
            }
        };
        // No filter parameters are sent; the request carries an empty map.
        HashMap<String, String> paramMap = new HashMap<>();
        ErpRequestApi.queryStoreCount(getActivity(), listener, paramMap);
    }

    public void initLoader() {
        // The verifier is kept so that onDestroy can cancel its countdown.
        smsVerifier = new SmsVerifier(getActivity());
        smsVerifier.startVerification();
    }

    /**
     * 查询上月酬金；缓存月份与上月一致时直接使用缓存数据
     */
    public void queryRemuneration() {

        // Month (yyyyMM) of the last cached remuneration response, or empty when nothing has been
        // stored.
        String reTp = PreferenceStore.getInstance().getString("REMUNERATION",
                "REMUNERATION_TIME_P","");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Steps back one calendar month, and Calendar handles the year rollover, so a January date
        // yields December of the previous year.
        c.add(Calendar.MONTH, -1);
        Date m = c.getTime();
        String mon = new SimpleDateFormat("yyyyMM").format(m.getTime());
        // A cache hit happens only when the stored month equals last month; any other value,
        // including an older month, falls through to the network request.
        if(!TextUtils.isEmpty(reTp)&&reTp.equals(mon)){
            QueryHshWayPaySumGsonBean beanT = (QueryHshWayPaySumGsonBean) PreferenceStore.getInstance().get("REMUNERATION",
                    "REMUNERATION_PAY_SUM",QueryHshWayPaySumGsonBean.class);
            // If the cached bean cannot be read, the method also falls through to the request.
            if(beanT!=null){
                Log.e("==queryRemuneration==", "缓存数据");
                List<QueryHshWayPaySumGsonBean.TservinfovalueBean> tservinfovalue = beanT.getTservinfovalue();
                if (tservinfovalue != null && tservinfovalue.size() > 0) {
                    //按月份倒序，显示第一个金额大于零的月份
                    Collections.sort(tservinfovalue, new Comparator<QueryHshWayPaySumGsonBean.TservinfovalueBean>() {
                        @Override
                        public int compare(QueryHshWayPaySumGsonBean.TservinfovalueBean o1, QueryHshWayPaySumGsonBean.TservinfovalueBean o2) {
                            // Compares o2 against o1 so that larger months sort first, e.g. 202403
                            // before 202402. A month that fails to parse counts as 0 and sinks to
                            // the end.
                            int cl = Validator.parseDouble(o2.getCalcmonth(), 0D).intValue();
                            int cr = Validator.parseDouble(o1.getCalcmonth(), 0D).intValue();
                            return cl > cr ? 1 : cl == cr ? 0 : -1;
                        }
                    });
                    for (QueryHshWayPaySumGsonBean.TservinfovalueBean bean : tservinfovalue) {
                        // Amounts that fail to parse count as 0 and are skipped.
                        if (Validator.parseDouble(bean.getAmount(), 0D) > 0) {
                            getView().showAmount(bean.getAmount());
                            break;
                        }
                    }
                }
                // Returns even when no month had a positive amount, so a cache hit with all-zero
                // amounts leaves the view untouched and sends no request.
                return;
            }
        }

        HttpResponseListener listener = response -> {
            // Any failed check, non-zero retcode, empty list or list without a positive amount
            // ends in showAmount(null).
            if (HttpHelper.isValidResponse(response, false)) {
                QueryHshWayPaySumGsonBean bean = (QueryHshWayPaySumGsonBean) response;
                if (bean.getRetcode() == 0) {
                    List<QueryHshWayPaySumGsonBean.TservinfovalueBean> tservinfovalue = bean.getTservinfovalue();
                    if (tservinfovalue != null && tservinfovalue.size() > 0) {
                        //按月份倒序，显示第一个金额大于零的月份；否则隐藏
                        Collections.sort(tservinfovalue, new Comparator<QueryHshWayPaySumGsonBean.TservinfovalueBean>() {
                            @Override
                            public int compare(QueryHshWayPaySumGsonBean.TservinfovalueBean o1, QueryHshWayPaySumGsonBean.TservinfovalueBean o2) {
                                int cl = Validator.parseDouble(o2.getCalcmonth(), 0D).intValue();
                                int cr = Validator.parseDouble(o1.getCalcmonth(), 0D).intValue();
                                return cl > cr ? 1 : cl == cr ? 0 : -1;
                            }
                        });
                        for (QueryHshWayPaySumGsonBean.TservinfovalueBean innerBean : tservinfovalue) {
                            if (Validator.parseDouble(innerBean.getAmount(), 0D) > 0) {
                                getView().showAmount(innerBean.getAmount());
                                if(!TextUtils.isEmpty(reTp)){
                                    // Numeric yyyyMM comparison: with a stored 202401 and last
                                    // month 202402 the cache is replaced, while an equal or later
                                    // stored month is kept.
                                    if(Integer.valueOf(mon)>Integer.valueOf(reTp)){
                                        PreferenceStore.getInstance().put("REMUNERATION",
                                                "REMUNERATION_TIME_P",mon);
                                        PreferenceStore.getInstance().put("REMUNERATION",
                                                "REMUNERATION_PAY_SUM",bean);
                                    }
                                }else{
                                    // With no cache yet, this response becomes the cache.
                                    PreferenceStore.getInstance().put("REMUNERATION",
                                            "REMUNERATION_TIME_P",mon);
                                    PreferenceStore.getInstance().put("REMUNERATION",
                                            "REMUNERATION_PAY_SUM",bean);
                                }
                                // Caching happens only when a positive amount was found, so
                                // responses that end in showAmount(null) are never stored.
                                return;
                            }
                        }

                    }
                    getView().showAmount(null);
                    return;
                }
            }
            getView().showAmount(null);
        };

        Map<String, String> params = new HashMap<>();
        // Asks for last month, the same value used as the cache key.
        params.put("calcmonth", mon);
        ApiRequests.queryHshWayPaySum(getActivity(), listener, params);
    }

    /**
     * 查询Top tip数据
     */
    private void queryTopTips() {
        // Reads the token bean saved in PreferenceStore; its channel id is sent as toOrg.
        TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().get(
                "BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("toOrg", tokenLoginBean.getChannelId());
        ErpRequestApi.queryRecvByCode(getActivity(), topTipsListener, reqMap);
    }

    public void refreshTopTips() {
        queryTopTips();
    }

    /**
     * Cancels the polling future with interruption, then shuts the scheduler down. Both steps run
     * on every call, even if polling never started.
     */
    private void cancelTimer() {
        if (futures != null && futures.containsKey("future_1")) {
            Future future = futures.remove("future_1");
            future.cancel(true);
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    @Override
    public void onDestroy() {
        if (smsVerifier != null) {
            smsVerifier.cancelCountDown();
        }
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Runs on the scheduler thread, so each periodic top-tip request is issued from that
     * background thread.
     */
    private class RefreshTask implements Runnable {

        @Override
        public void run() {
            queryTopTips();
        }
    }

    /**
     * 20秒后开始，每600秒刷新一次Top tip
     */
    public void startPolling() {
        if (!futures.containsKey("future_1")) {
            // The first run comes 20 seconds after the call, then every 600 seconds measured from
            // each start. A second call does nothing while future_1 is present.
            ScheduledFuture future = scheduler.scheduleAtFixedRate(new RefreshTask(), 20, 600, TimeUnit.SECONDS);
            futures.put("future_1", future);
        }
    }
}
