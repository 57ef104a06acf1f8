/*
 * Fetches three kinds of switch settings from the server and saves each under its own key in the
 * sp_switch_from_server preference store; nothing is passed to a view. Static getters read those
 * keys back and return a new default bean when nothing is stored, so callers get a non-null
 * object. A failed fetch writes nothing and leaves any value saved earlier in place.
 */
package com.jalnovia.app.mvp.presenter.config;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseSwitch4EsignGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseSwitchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.GetSwitch4RegionGsonBean;

import java.util.HashMap;
import java.util.Map;

public class SwitchPresenter extends ActivityPresenter<SwitchContract.SwitchView> {

    public SwitchPresenter(AppActivity activity, SwitchContract.SwitchView view) {
        super(activity, view);
    }

    /**
     * Returns the KEY_SWITCH value stored by loadSwitch, or a new default bean before the first
     * successful load.
     */
    public static BaseSwitchGsonBean getSwitchConfig() {
        BaseSwitchGsonBean switchBean = (BaseSwitchGsonBean) PreferenceStore.getInstance().getObject("sp_switch_from_server", "KEY_SWITCH", BaseSwitchGsonBean.class);
        if (switchBean == null) {
            switchBean = new BaseSwitchGsonBean();
        }
        return switchBean;
    }

    /**
     * Returns the KEY_SWITCH_ESIGN value stored by loadEsignSwitch, or a new default bean.
     */
    public static BaseSwitch4EsignGsonBean getEsignSwitchConfig() {
        BaseSwitch4EsignGsonBean switchBean = (BaseSwitch4EsignGsonBean) PreferenceStore.getInstance()
                .getObject("sp_switch_from_server", "KEY_SWITCH_ESIGN", BaseSwitch4EsignGsonBean.class);
        if (switchBean == null) {
            switchBean = new BaseSwitch4EsignGsonBean();
        }
        return switchBean;
    }

    /**
     * Returns the KEY_SWITCH_4_REGION value stored by loadRegionSwitch, or a new default bean.
     */
    public static GetSwitch4RegionGsonBean getRegionSwitchConfig() {
        GetSwitch4RegionGsonBean switchBean = (GetSwitch4RegionGsonBean) PreferenceStore.getInstance()
                .getObject("sp_switch_from_server", "KEY_SWITCH_4_REGION", GetSwitch4RegionGsonBean.class);
        if (switchBean == null) {
            switchBean = new GetSwitch4RegionGsonBean();
        }
        return switchBean;
    }

    public void loadSwitch() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                BaseSwitchGsonBean bean = (BaseSwitchGsonBean) response;
                PreferenceStore.getInstance().putObject("sp_switch_from_server", "KEY_SWITCH", bean);
            }
        };
        Map<String, String> params = new HashMap<>();
        // The request carries an empty parameter map.
        ApiRequests.getSwitch(getActivity(), listener, params);
    }

    public void loadEsignSwitch() {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                BaseSwitch4EsignGsonBean bean = (BaseSwitch4EsignGsonBean) response;
                PreferenceStore.getInstance().putObject("sp_switch_from_server", "KEY_SWITCH_ESIGN", bean);
            }
        };
        Map<String, String> params = new HashMap<>();
        ApiRequests.getSwitchEsign(getActivity(), listener, params);
    }

    public void loadRegionSwitch() {
        // The region comes from the stored login bean, which must be present because it is read
        // without a null check.
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                GetSwitch4RegionGsonBean bean1 = (GetSwitch4RegionGsonBean) response;
                // Saved here for getRegionSwitchConfig to read. Unlike RegionSwitchPresenter, no
                // view is called.
                PreferenceStore.getInstance().putObject("sp_switch_from_server", "KEY_SWITCH_4_REGION", bean1);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("region", bean.getRegion());
        ApiRequests.getSwitchByRegion(getActivity(), listener, params);
    }

}
