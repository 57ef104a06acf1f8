/*
 * Handles speed-up and move-order requests for an existing broadband account and reports to
 * KdMoveInfoView. queryMoveInfo loads base info and a paged solution list, and submitSpeedUp
 * forwards a speed-up order bean field by field. updateBandwidth submits a new bandwidth for an
 * address. Each method builds a string map and sends it through ApiRequests, and on a non-zero
 * retcode it shows retmsg as a long toast. Responses rejected by isValidResponse are ignored
 * without telling the view.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.g;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDUpDateSpeedGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDUpdateAndMoveInfoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.SummitKdSpeedUpOrderBean;

import java.util.HashMap;
import java.util.Map;

public class SpeedUpPresenter extends ActivityPresenter<KdMoveInfoContract.KdMoveInfoView> {

    public SpeedUpPresenter(AppActivity appActivity, KdMoveInfoContract.KdMoveInfoView view) {
        super(appActivity, view);
    }

    /**
     * 存量用户提速
     *
     * @param summitKdSpeedUpOrderBean 提速订单参数
     */
    public void submitSpeedUp(SummitKdSpeedUpOrderBean summitKdSpeedUpOrderBean) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                KDUpDateSpeedGsonBean bean = (KDUpDateSpeedGsonBean) response;
                // On failure the view is told false before the toast appears.
                if (bean.getRetcode() == 0) {
                    getView().onSpeedUpSubmitted(true);
                } else {
                    getView().onSpeedUpSubmitted(false);
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        // Each getter's value is sent under a key matching its name, except the address id and
        // name, which are sent as "addid" and "addname". commonIntParam is also sent as a string,
        // since the map holds only strings.
        Map<String, String> map = new HashMap<>();
        map.put("region", summitKdSpeedUpOrderBean.getRegion());
        map.put("accountId", summitKdSpeedUpOrderBean.getAccountId());
        map.put("phoneNum", summitKdSpeedUpOrderBean.getPhoneNum());
        map.put("userId", summitKdSpeedUpOrderBean.getUserId());
        map.put("commonStrParam", summitKdSpeedUpOrderBean.getCommonStrParam());
        map.put("commonStrParam1", summitKdSpeedUpOrderBean.getCommonStrParam1());
        map.put("commonStrParam2", summitKdSpeedUpOrderBean.getCommonStrParam2());
        map.put("commonStrParam3", summitKdSpeedUpOrderBean.getCommonStrParam3());
        map.put("commonStrParam4", summitKdSpeedUpOrderBean.getCommonStrParam4());
        map.put("commonStrParam5", summitKdSpeedUpOrderBean.getCommonStrParam5());
        map.put("commonStrParam6", summitKdSpeedUpOrderBean.getCommonStrParam6());
        map.put("commonStrParam7", summitKdSpeedUpOrderBean.getCommonStrParam7());
        map.put("commonStrParam8", summitKdSpeedUpOrderBean.getCommonStrParam8());
        map.put("commonStrParam9", summitKdSpeedUpOrderBean.getCommonStrParam9());
        map.put("commonStrParam10", summitKdSpeedUpOrderBean.getCommonStrParam10());
        map.put("commonStrParam11", summitKdSpeedUpOrderBean.getCommonStrParam11());
        map.put("commonStrParam12", summitKdSpeedUpOrderBean.getCommonStrParam12());
        map.put("commonStrParam13", summitKdSpeedUpOrderBean.getCommonStrParam13());
        map.put("commonIntParam", summitKdSpeedUpOrderBean.getCommonIntParam());
        map.put("testParamS1", summitKdSpeedUpOrderBean.getTestParamS1());
        map.put("testParamS2", summitKdSpeedUpOrderBean.getTestParamS2());
        map.put("testParamS3", summitKdSpeedUpOrderBean.getTestParamS3());
        map.put("testParamS4", summitKdSpeedUpOrderBean.getTestParamS4());
        map.put("testParamS5", summitKdSpeedUpOrderBean.getTestParamS5());
        map.put("brand", summitKdSpeedUpOrderBean.getBrand());
        map.put("loginType", summitKdSpeedUpOrderBean.getLoginType());
        map.put("mainProid", summitKdSpeedUpOrderBean.getMainProid());
        map.put("isIncludeTVBox", summitKdSpeedUpOrderBean.getIsIncludeTVBox());
        map.put("addid", summitKdSpeedUpOrderBean.getAddrid());
        map.put("addname", summitKdSpeedUpOrderBean.getAddrname());
        map.put("addname", summitKdSpeedUpOrderBean.getAddrname());
        ApiRequests.submitKdSpeedUpOrder(getActivity(), httpResponseListener, map);
    }

    /**
     * 查询账号基本信息和方案列表
     */
    public void queryMoveInfo(String nkAccount, String mobile, String pageNo, String pageSize) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                KDUpdateAndMoveInfoGsonBean bean = (KDUpdateAndMoveInfoGsonBean) response;
                // With retcode 0, base info and solutions are forwarded independently and only
                // when non-null, so one response may cause zero, one or two view calls.
                if (bean.getRetcode() == 0) {
                    if (bean.getKdMoveBaseInfo() != null) {
                        getView().onMoveBaseInfo(bean.getKdMoveBaseInfo());
                    }
                    if (bean.getKdMoveSolutions() != null) {
                        getView().onMoveSolutions(bean.getKdMoveSolutions());
                    }
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        // pageNo and pageSize are sent as strings exactly as given, with no paging arithmetic
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("nkAccount", nkAccount);
        map.put("mobile", mobile);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        ApiRequests.queryKdInfoAndMoveSolutions(getActivity(), httpResponseListener, map);
    }

    /**
     * Submits a new bandwidth for an address through submitKdMoveOrder and reports the outcome
     * through onBandwidthUpdated, toasting retmsg when retcode is non-zero.
     */
    public void updateBandwidth(String mobileNo, String addrid, String addrname, String bandwidth) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.isValidResponse(response, false)) {
                BaseNullGsonBean bean = (BaseNullGsonBean) response;
                if (bean.getRetcode() == 0) {
                    getView().onBandwidthUpdated(true);
                } else {
                    getView().onBandwidthUpdated(false);
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        // The mobile number is sent under the lowercase key "mobileno", unlike "mobile" in
        // queryMoveInfo.
        map.put("mobileno", mobileNo);
        map.put("addrid", addrid);
        map.put("addrname", addrname);
        map.put("bandwidth", bandwidth);
        ApiRequests.submitKdMoveOrder(getActivity(), httpResponseListener, map);
    }
}
