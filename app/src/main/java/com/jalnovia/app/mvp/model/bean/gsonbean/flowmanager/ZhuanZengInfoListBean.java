/*
 * Wraps a list of ZhuanZengInfoBean group records under one field and adds no sorting, filtering
 * or null handling of its own.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

import java.util.List;

public class ZhuanZengInfoListBean {

    private List<ZhuanZengInfoBean> zhuanzenginfo;

    public List<ZhuanZengInfoBean> getZhuanzenginfo() {
        return zhuanzenginfo;
    }

    public void setZhuanzenginfo(List<ZhuanZengInfoBean> zhuanzenginfo) {
        this.zhuanzenginfo = zhuanzenginfo;
    }

}
