package com.jalnovia.app.mvp.presenter.erp.stock;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;

/**
 * IMEI号码查询 - 视图接口
 */

public interface ImeiQueryContract {
    //商品信息页面的view视图，实现此接口
    interface ImeiQueryView extends BaseView {
        /** 显示IMEI号对应的商品信息，查询失败时imeiInfo == null*/
        void showImeiInfo(QueryMobileByImeiNoGsonBean imeiInfo);
    }
}
