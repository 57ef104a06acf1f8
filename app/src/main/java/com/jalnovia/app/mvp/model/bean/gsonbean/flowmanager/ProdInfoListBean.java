/*
 * Wraps a single List of ProdInfoBean; the getter returns the stored list itself, not a copy.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

import java.util.List;

public class ProdInfoListBean {

    private List<ProdInfoBean> prodinfo;

    public List<ProdInfoBean> getProdinfo() {
        return prodinfo;
    }

    public void setProdinfo(List<ProdInfoBean> prodinfo) {
        this.prodinfo = prodinfo;
    }
}
