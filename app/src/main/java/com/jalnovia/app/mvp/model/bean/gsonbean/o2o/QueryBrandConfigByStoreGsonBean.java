/*
 * Carries a response holding bandList, a list of MciSaPhoneConfigBean entries; the getter returns
 * null if the list was never set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryBrandConfigByStoreGsonBean extends HttpResponse{
    private List<MciSaPhoneConfigBean> bandList;

    public List<MciSaPhoneConfigBean> getBandList() {
        return bandList;
    }

    public void setBandList(List<MciSaPhoneConfigBean> bandList) {
        this.bandList = bandList;
    }
}
