/*
 * Pairs a GongXiangInfoBean group record with a ZhuanZengInfoListBean and has no logic of its own.
 * FlowManagerBean reaches both through getShareFlowInfo, and either may be null if never set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

public class ShareInfoBean {

    private GongXiangInfoBean gongxianginfo;
    private ZhuanZengInfoListBean zhuanzenginfolist;

    public GongXiangInfoBean getGongxianginfo() {
        return gongxianginfo;
    }

    public ZhuanZengInfoListBean getZhuanzenginfolist() {
        return zhuanzenginfolist;
    }

    public void setGongxianginfo(GongXiangInfoBean gongxianginfo) {
        this.gongxianginfo = gongxianginfo;
    }

    public void setZhuanzenginfolist(ZhuanZengInfoListBean zhuanzenginfolist) {
        this.zhuanzenginfolist = zhuanzenginfolist;
    }

}
