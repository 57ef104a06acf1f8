/*
 * Holds a plain list of MciSaPhoneModelBean rows. Unlike its sibling classes, it does not extend
 * HttpResponse.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import java.util.List;

/**
 * 手机型号列表
 */

public class QueryPhoneModelGsonBean {

    private List<MciSaPhoneModelBean> list;

    public List<MciSaPhoneModelBean> getList() {
        return list;
    }

    public void setList(List<MciSaPhoneModelBean> list) {
        this.list = list;
    }
}
