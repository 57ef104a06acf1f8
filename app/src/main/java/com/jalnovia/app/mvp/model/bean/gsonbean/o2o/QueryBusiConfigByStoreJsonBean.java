/*
 * Carries a response holding a list of MciSaO2oconfigListBean rows, which is null until set and
 * passed through unchanged by its getter and setter.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 业务配置
 */

public class QueryBusiConfigByStoreJsonBean extends HttpResponse {


    private List<MciSaO2oconfigListBean> mciSaO2oconfigList;

    public List<MciSaO2oconfigListBean> getMciSaO2oconfigList() {
        return mciSaO2oconfigList;
    }

    public void setMciSaO2oconfigList(List<MciSaO2oconfigListBean> mciSaO2oconfigList) {
        this.mciSaO2oconfigList = mciSaO2oconfigList;
    }
}
