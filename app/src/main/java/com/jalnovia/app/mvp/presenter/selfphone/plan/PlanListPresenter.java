/*
 * Loads the plans available for a device IMEI and shows them grouped by plan label. loadPlanList
 * sends the IMEI. The listener converts each plan to a type-0 QueryParam and groups it under its
 * label. It then flattens the groups into one list in which each label's title row comes before
 * its plans.
 */
package com.jalnovia.app.mvp.presenter.selfphone.plan;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.request.SelfPhoneApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhonePlanInfoRspBean;
import com.yanzhenjie.nohttp.tools.BasicMultiValueMap;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlanListPresenter  extends ActivityPresenter<PlanListContract.PlanListView> {

    public PlanListPresenter(AppActivity activity, PlanListContract.PlanListView view) {
        super(activity, view);
    }

    public void loadPlanList(String imei) {
        HttpResponseListener requestListener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                // LinkedHashMap keeps labels in first-seen order, so groups appear in the order in
                // which the server first lists each label.
                MultiValueMap<String, QueryParam> planMap = new BasicMultiValueMap<>(new LinkedHashMap<String, List<QueryParam>>());
                List<QueryParam> paramList = new ArrayList<>();
                if (HttpHelper.checkResponse(response)) {
                    SelfPhonePlanInfoRspBean gsonBean = (SelfPhonePlanInfoRspBean) response;
                    List<SelfPhonePlanInfoRspBean.PlaninfoBean> planList = gsonBean.getPlaninfo();
                    if (planList != null) {
                        for(SelfPhonePlanInfoRspBean.PlaninfoBean item : planList) {
                            // The mid image, big image and handling state are carried in the desc,
                            // remark and icon fields.
                            QueryParam param = new QueryParam(0)
                                    .setName(item.getPlanname())
                                    .setCode(item.getPlanid())
                                    .setDesc(item.getMidimage())
                                    .setRemark(item.getBigimage())
                                    .setIcon(item.getCanHanldeState());
                            // For example, plans A (label X), B (label Y) and C (label X) flatten
                            // to title X, A, C, then title Y, B.
                            planMap.add(item.getPlanlabel(), param);
                        }
                        // one title row (type 1) per plan label, followed by its plans
                        for (String key : planMap.keySet()) {
                            paramList.add(new QueryParam(1, key, ""));
                            paramList.addAll(planMap.getValues(key));
                        }
                    }
                }
                // The view is always called, with an empty list when the reply fails the check or
                // has no plans.
                getView().showPlanList(paramList);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("imei", imei);
        SelfPhoneApi.getTacPlan(getActivity(), requestListener, map);
    }
}
