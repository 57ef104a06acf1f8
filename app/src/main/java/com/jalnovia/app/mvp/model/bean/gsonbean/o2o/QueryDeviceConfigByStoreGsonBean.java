/*
 * Carries a response with a list of MciSaAccessoryConfigBean entries, which is null until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryDeviceConfigByStoreGsonBean extends HttpResponse {

    private List<MciSaAccessoryConfigBean> mciSaAccessoryConfigList;

    /**
     * The accessor names differ from the field name mciSaAccessoryConfigList by an added "Bean",
     * but both accessors read and write that same field.
     */
    public List<MciSaAccessoryConfigBean> getMciSaAccessoryConfigBeanList() {
        return mciSaAccessoryConfigList;
    }

    public void setMciSaAccessoryConfigBeanList(List<MciSaAccessoryConfigBean> mciSaAccessoryConfigList) {
        this.mciSaAccessoryConfigList = mciSaAccessoryConfigList;
    }
}
