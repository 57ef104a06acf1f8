/*
 * Runs the verification steps of broadband opening against the server: the unlimited-broadband
 * check, the phone real-name check and the branch code lookup. Each public method builds a string
 * map and sends it through KdApi or KdBizRequests, and the matching listener reports to
 * VerifyView. The real-name step also saves the customer id, id code, id type and name in the
 * "kd_open_config" preference group. checkUnlimitedByMobile reads its address type and fifth-level
 * address id from that same group, so those values must be stored before it runs.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.e;

import android.widget.Toast;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.request.KdBizRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckBroadbandUnlimitedGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckMobileForRegisterGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryBranchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;

import java.util.HashMap;
import java.util.Map;

public class VerifyPresenter extends ActivityPresenter<VerifyContract.VerifyView> {

    /**
     * Shared by every queryBranch call. Only a response with retcode 0 reaches the view, so the
     * retcode passed there is always 0. Any other code shows retmsg as a long toast and the view
     * is not called. A response that fails isValidResponse is dropped without any message.
     */
    private HttpResponseListener branchCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            QueryBranchGsonBean bean = (QueryBranchGsonBean) response;
            if (bean.getRetcode() == 0) {
                getView().onBranchQueried(bean.getRetcode(), bean.getRetCode(),
                        bean.getRetmsg(), bean.getBranch());
            } else {
                ToastHelper.getInstance().showLong(bean.getRetmsg());
            }
        }
    };

    /**
     * Success needs both retcode 0 and non-null user info. A retcode of 0 with null info falls to
     * the last branch and shows retmsg with the incomplete-info suffix.
     */
    private HttpResponseListener realNameCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            CheckMobileForRegisterGsonBean bean = (CheckMobileForRegisterGsonBean) response;
            if (bean.getRetcode() == 0 && bean.getMobileUserInfo() != null) {
                ToastHelper.getInstance().showLong("号码实名校验成功");
                // The four customer fields are saved to "kd_open_config" before the view is told,
                // so a view that reads the preferences inside its callback already sees them.
                PreferenceStore.getInstance().putString("kd_open_config", "kd_open_custid", bean.getMobileUserInfo().getCustid());
                PreferenceStore.getInstance().putString("kd_open_config", "kd_open_idcode", bean.getMobileUserInfo().getIdcode());
                PreferenceStore.getInstance().putString("kd_open_config", "kd_open_idtype", bean.getMobileUserInfo().getIdtype());
                PreferenceStore.getInstance().putString("kd_open_config", "kd_open_custname", bean.getMobileUserInfo().getCustname());
                getView().onRealNameChecked(bean.getRetcode(), bean.getRetmsg(),
                        bean.getMobileUserInfo().getCustid(), bean.getMobileUserInfo().getIdcode(),
                        bean.getMobileUserInfo().getIdtype(), bean.getMobileUserInfo().getCustname());
            } else if (bean.getRetcode() == -1) {
                // Retcode -1 shows a fixed prompt to complete real-name registration, and the view
                // is not called.
                ToastHelper.getInstance().showLong("手机未实名，请先实名！");
            } else {
                Toast.makeText(getActivity(), bean.getRetmsg() + "：[返回信息不全]", Toast.LENGTH_LONG).show();
            }
        }
    };

    public VerifyPresenter(AppActivity appActivity, VerifyContract.VerifyView view) {
        super(appActivity, view);
    }

    /**
     * 宽带不限量校验
     *
     * @param kdBusinessBean 业务信息，取其中的手机号和五级地址
     */
    public void checkBroadbandUnlimited(KdBusinessBean kdBusinessBean) {
        // Uses checkResponse rather than isValidResponse and forwards the whole bean without
        // testing retcode, so the view must inspect the result itself.
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                CheckBroadbandUnlimitedGsonBean checkBroadbandUnlimitedGsonBean = (CheckBroadbandUnlimitedGsonBean) response;
                getView().onUnlimitedChecked(checkBroadbandUnlimitedGsonBean);
            }
        };

        // Both values come from the nested business bean, so kdBusinessBean and its
        // getBusinessBean() result must be non-null.
        Map<String, String> param = new HashMap<>();
        param.put("mobile", kdBusinessBean.getBusinessBean().getMobile());
        param.put("fiveaddrid", kdBusinessBean.getBusinessBean().getFiveaddrid());

        // Goes through KdBizRequests.checkKdBizCertification, while checkUnlimitedByMobile uses
        // KdApi.checkBroadbandUnlimited. Both report through onUnlimitedChecked.
        KdBizRequests.checkKdBizCertification(getActivity(), httpResponseListener, param);
    }

    /**
     * 号码实名校验
     *
     * @param phone 手机号
     */
    public void checkRealName(String phone) {
        // Region and accountId come from the login bean saved under "BEAN"/"TokenLoginBean", so a
        // stored login is required. If getObject yields null, the getRegion call below throws.
        TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> params = new HashMap<>();
        params.put("region", tokenLoginBean.getRegion());
        params.put("phoneNum", phone);
        params.put("accountId", tokenLoginBean.getAccountId());
        KdApi.checkMobileForRegister(getActivity(), realNameCallback, params);
    }

    /**
     * 区域编码查询
     */
    public void queryBranch(String phone, String type) {
        // The phone and type are sent under the generic keys commonStrParam and commonStrParam1.
        // The answer arrives through the shared branchCallback.
        Map<String, String> params = new HashMap<>();
        params.put("commonStrParam", phone);
        params.put("commonStrParam1", type);
        KdApi.queryBranch(getActivity(), branchCallback, params);
    }

    /**
     * Runs the same unlimited check as checkBroadbandUnlimited, but keyed by a bare mobile number.
     * The address type and fifth-level address id are taken from stored preferences instead of a
     * business bean.
     */
    public void checkUnlimitedByMobile(String mobile) {
        HttpResponseListener httpResponseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                CheckBroadbandUnlimitedGsonBean checkBroadbandUnlimitedGsonBean = (CheckBroadbandUnlimitedGsonBean) response;
                getView().onUnlimitedChecked(checkBroadbandUnlimitedGsonBean);
            }
        };
        Map<String, String> params = new HashMap<>();
        // This presenter never writes kd_bd_addtype or kd_bd_add_five_id, so both must already be
        // in "kd_open_config". The real-name step fills other keys of that group.
        params.put("addrType", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_addtype"));
        params.put("mobile", mobile);
        params.put("fiveaddrid", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_five_id"));
        KdApi.checkBroadbandUnlimited(getActivity(), httpResponseListener, params);
    }
}
