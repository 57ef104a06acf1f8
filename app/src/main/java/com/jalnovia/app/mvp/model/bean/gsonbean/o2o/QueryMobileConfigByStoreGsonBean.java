/*
 * Carries a response holding a list of MciSaPhoneConfigBean entries, the same element type
 * QueryBrandConfigByStoreGsonBean uses. The getter returns null if the list is unset.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 手机配置
 */

public class QueryMobileConfigByStoreGsonBean extends HttpResponse {

    private List<MciSaPhoneConfigBean> mciSaPhoneConfigList;

    public List<MciSaPhoneConfigBean> getMciSaPhoneConfigList() {
        return mciSaPhoneConfigList;
    }

    public void setMciSaPhoneConfigList(List<MciSaPhoneConfigBean> mciSaPhoneConfigList) {
        this.mciSaPhoneConfigList = mciSaPhoneConfigList;
    }

}
