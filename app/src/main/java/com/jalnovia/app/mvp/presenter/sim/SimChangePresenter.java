/*
 * Checks real-name status for a phone number before a SIM change and, on success, starts the
 * change flow. requestSimChange sends the trimmed phone, the logged-in region and account id, and
 * the change service type to RealNameApi2.checkRealName. A zero retcode stores a new SimInfo
 * holding the phone, which SimRegisterPresenter later reads as the real-name number, and then
 * opens the card-reading screen in SIM-change mode. Other retcodes show an error dialog.
 */
package com.jalnovia.app.mvp.presenter.sim;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.request.RealNameApi2;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimInfo;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimInfoStore;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 换卡  装检查开户资格
 *
 */
public class SimChangePresenter extends ActivityPresenter<SimChangeContract.View2> {

    public SimChangePresenter(AppActivity activity, SimChangeContract.View2 view) {
        super(activity, view);
    }

    /**
     * 检查实名制，实名制成功后跳转到读卡界面
     */
    public void requestSimChange(final String phoneNo) {
        HttpResponseListener listener = response -> {
            if (!HttpHelper.isValidResponse(response)) return;
            if (response.getRetcode() == 0) {
                //换卡初始化数据
                SimInfo simInfo = new SimInfo();
                simInfo.setTel(phoneNo.trim());
                // Saving a new SimInfo discards whatever an earlier change left in the store.
                SimInfoStore.getInstance().save(simInfo);
                //跳转到读卡界面
                RealNameReadCardActivity.startSimChange(getActivity(), phoneNo.trim());
            } else {
                getDialogManager().showError(response);
            }
        };
        // A stored login bean is required, because its region and account id are read without a
        // null check.
        TokenLoginBean loginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> params = new HashMap<>();
        // The request value is trimmed, as are the stored phone and the value passed on.
        params.put("phoneNum", phoneNo.trim());//手机号
        params.put("region", loginBean.getRegion());
        params.put("accountId", loginBean.getAccountId());
        //操作类型：ChangeEnum 换卡
        params.put("servType", "ChangeEnum");
        RealNameApi2.checkRealName(getActivity(),listener,params);

    }
}
