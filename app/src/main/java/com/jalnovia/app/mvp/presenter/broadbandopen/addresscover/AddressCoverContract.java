/*
 * Declares the view callbacks for the address-selection step of account opening: one receives the
 * list of available cover resources, and the other receives the result of the standard-address
 * check together with its broadband type.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.addresscover;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;

import java.util.List;

public interface AddressCoverContract {

    /**
     * 开户一--地址选择界面接口
     */
    interface AddressCoverView extends BaseView {
        /**
         * 主要返回可用的资源信息列表
         */
        void showCoverResources(int retCode, String retMsg, List<QueryCoverResourceGsonBean.KdResourceBean> list);

        /**
         * @param resultSet 地址是标准地址还是非标准地址标识
         */
        void showAddressCheck(int retCode, String retMsg, String resultSet, String broadBandType);

    }
}
