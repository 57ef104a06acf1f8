/*
 * Top-level container that gathers six sections into one object: four category beans with product
 * lists, a share section and a total section. It extends HttpResponse, so whatever that class
 * declares sits alongside these fields. Each section field starts null and is set only through its
 * setter, and the getters return the same instance, so changes made through them show up here.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

import com.app.jaf.nohttp.HttpResponse;

public class FlowManagerBean extends HttpResponse {

    private DingXiangInfoBean dingXiangInfo;
    /**
     * The field name otherprod differs from its type name OtherInfoBean; the accessors follow the
     * field name.
     */
    private OtherInfoBean otherprod;
    private ShareInfoBean shareFlowInfo;
    private TotalInfoBean totalInfo;
    private WeiZhiInfoBean weizhiinfo;
    private XianShiInfoBean xianshiinfo;

    public DingXiangInfoBean getDingXiangInfo() {
        return dingXiangInfo;
    }

    public OtherInfoBean getOtherprod() {
        return otherprod;
    }

    public ShareInfoBean getShareFlowInfo() {
        return shareFlowInfo;
    }

    public TotalInfoBean getTotalInfo() {
        return totalInfo;
    }

    public WeiZhiInfoBean getWeizhiinfo() {
        return weizhiinfo;
    }

    public XianShiInfoBean getXianshiinfo() {
        return xianshiinfo;
    }

    public void setDingXiangInfo(DingXiangInfoBean dingXiangInfo) {
        this.dingXiangInfo = dingXiangInfo;
    }

    public void setOtherprod(OtherInfoBean otherprod) {
        this.otherprod = otherprod;
    }

    public void setShareFlowInfo(ShareInfoBean shareFlowInfo) {
        this.shareFlowInfo = shareFlowInfo;
    }

    public void setTotalInfo(TotalInfoBean totalInfo) {
        this.totalInfo = totalInfo;
    }

    public void setWeizhiinfo(WeiZhiInfoBean weizhiinfo) {
        this.weizhiinfo = weizhiinfo;
    }

    public void setXianshiinfo(XianShiInfoBean xianshiinfo) {
        this.xianshiinfo = xianshiinfo;
    }
}
