/*
 * Reads and updates a store's four O2O participation switches and loads its hot-model
 * configuration list through ApiRequests. The operator token is read from PreferenceStore once,
 * when the presenter is built, and is sent with both queries. Query results go to the O2oView. The
 * switch update sends the four flags as a JSON list and reports only failures, by toast.
 */
package com.jalnovia.app.mvp.presenter.o2o;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.MciSaO2oconfigListBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryBusiConfigByStoreJsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.o2o.QueryPhoneHotConfigBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for O2oContract
 */
public class O2oPresenter extends ActivityPresenter<O2oContract.O2oView> {

    /**
     * Field initializers run before the constructor body, so the token bean is fixed for this
     * presenter's life, and a later login change is not seen by an existing presenter.
     */
    private TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().get(
            "BEAN", "TokenLoginBean", TokenLoginBean.class);

    public O2oPresenter(AppActivity appActivity, O2oContract.O2oView view) {
        super(appActivity, view);
    }

    /**
     * 查询门店的o2o格开关设置
     */
    public void queryO2oSwitches() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                QueryBusiConfigByStoreJsonBean bean = (QueryBusiConfigByStoreJsonBean) response;
                if (bean.getRetcode() == 0) {
                    // Entries are mapped by position, indexes 0 to 3 giving the four flags, and
                    // any position the list lacks stays false. E.g. two entries with join 1 and 0
                    // give billionSale true and the other three false.
                    List<MciSaO2oconfigListBean> o2oconfigs = bean.getMciSaO2oconfigList();
                    boolean billionSale = false;
                    boolean hotDiscount = false;
                    boolean inOperation = false;
                    boolean activitiesCenter = false;
                    if (o2oconfigs.size() > 0) {
                        MciSaO2oconfigListBean mciSaO2oconfigListBean = o2oconfigs.get(0);
                        // A switch is on only when join equals exactly 1.
                        billionSale = mciSaO2oconfigListBean.getJoin() == 1;
                    }
                    if (o2oconfigs.size() > 1) {
                        MciSaO2oconfigListBean mciSaO2oconfigListBean = o2oconfigs.get(1);
                        hotDiscount = mciSaO2oconfigListBean.getJoin() == 1;
                    }
                    if (o2oconfigs.size() > 2) {
                        MciSaO2oconfigListBean mciSaO2oconfigListBean = o2oconfigs.get(2);
                        inOperation = mciSaO2oconfigListBean.getJoin() == 1;
                    }
                    if (o2oconfigs.size() > 3) {
                        MciSaO2oconfigListBean mciSaO2oconfigListBean = o2oconfigs.get(3);
                        activitiesCenter = mciSaO2oconfigListBean.getJoin() == 1;
                    }

                    // True when at least one of the four switches is on. It is passed to the view
                    // as the first argument, ahead of the four individual flags.
                    boolean allSwitches = billionSale || hotDiscount || inOperation || activitiesCenter;

                    getView().showO2oSwitches(allSwitches, billionSale, hotDiscount, inOperation, activitiesCenter);
                } else {
                    // A non-zero retcode shows the server message and leaves the view unchanged.
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", tokenLoginBean.getOperatorToken());
        ApiRequests.queryBusiConfigByStore(getActivity(), listener, paramMap);
    }

    /**
     * 门店配置热门机型列表
     */
    public void queryHotConfigs() {
        HttpResponseListener listener = response -> {
            // Starts empty so the view is always called, with an empty list on any failure,
            // non-zero retcode or missing list.
            List<QueryPhoneHotConfigBean.MciPcHotConfigListBean> hotConfigs = new ArrayList<>();
            if (HttpHelper.isValidResponse(response)) {
                QueryPhoneHotConfigBean bean = (QueryPhoneHotConfigBean) response;
                if (bean.getRetcode() == 0) {
                    if (bean.getMciPcHotConfigList() != null && bean.getMciPcHotConfigList().size() > 0) {
                        hotConfigs.addAll(bean.getMciPcHotConfigList());
                    }
                }
            }
            getView().showHotConfigs(hotConfigs);
        };
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", tokenLoginBean.getOperatorToken());
        ApiRequests.findHotConfig(getActivity(), listener, paramMap);
    }

    /**
     * 营业厅发起变更
     */
    public void updateO2oSwitches(boolean billionSale, boolean hotDiscount,
                                  boolean inOperation, boolean activitiesCenter) {
        HttpResponseListener listener = response -> {
            // Success and invalid responses stay silent; only a valid response with a non-zero
            // retcode raises a toast.
            if (HttpHelper.isValidResponse(response) && response.getRetcode() != 0) {
                ToastHelper.getInstance().showLong("o2o状态变更失败：" + response.getRetmsg());
            }
        };
        Map<String, String> p = new HashMap<>();
        // The bean serves only as a holder for the list; just the list is serialized and sent.
        QueryBusiConfigByStoreJsonBean c = new QueryBusiConfigByStoreJsonBean();
        c.setMciSaO2oconfigList(new ArrayList<>());
        // The order and the second argument, 1 to 4, match the positions read back in
        // queryO2oSwitches, so each flag lands in the same slot as join 1 or 0.
        c.getMciSaO2oconfigList().add(new MciSaO2oconfigListBean(billionSale ? 1 : 0, 1));
        c.getMciSaO2oconfigList().add(new MciSaO2oconfigListBean(hotDiscount ? 1 : 0, 2));
        c.getMciSaO2oconfigList().add(new MciSaO2oconfigListBean(inOperation ? 1 : 0, 3));
        c.getMciSaO2oconfigList().add(new MciSaO2oconfigListBean(activitiesCenter ? 1 : 0, 4));
        Gson gson = new Gson();
        // Sent as one JSON array string parameter; no token is added to this request.
        p.put("mciSaO2oconfigListJson", gson.toJson(c.getMciSaO2oconfigList()));
        ApiRequests.storeBusiConfigSubmit(getActivity(), listener, p);
    }


}
