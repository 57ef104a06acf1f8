/*
 * Requests switch settings for the operator's region and always hands the view a bean: the parsed
 * reply, or an empty one when the response check fails. The region comes from the TokenLoginBean
 * saved in preferences, which must exist before the call.
 */
package com.jalnovia.app.mvp.presenter.config;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.GetSwitch4RegionGsonBean;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class RegionSwitchPresenter extends ActivityPresenter<RegionSwitchContract.RegionSwitchView> {

    public RegionSwitchPresenter(AppActivity activity, RegionSwitchContract.RegionSwitchView view) {
        super(activity, view);
    }

    public void loadRegionSwitch() {
        // A stored login bean is required, because its region is read below without a null check.
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                GetSwitch4RegionGsonBean bean1 = (GetSwitch4RegionGsonBean) response;
                getView().showRegionSwitch(bean1);
            } else {
                // A new empty bean is passed when the check fails, so the view callback runs for
                // every reply.
                getView().showRegionSwitch(new GetSwitch4RegionGsonBean());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("region", bean.getRegion());
        ApiRequests.getSwitchByRegion(getActivity(), listener, params);
    }

}
