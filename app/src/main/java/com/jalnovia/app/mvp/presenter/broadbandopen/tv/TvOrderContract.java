/*
 * Defines callbacks for the checked order's id, fees and install address, and for the created
 * order's numbers.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.tv;

import com.app.jaf.mvp.BaseView;

public interface TvOrderContract {

    interface TvOrderView extends BaseView {

        void showOrderCheck(String orderId,String orderFee,String otherFee,String address);

        void showOrderCreated(String orderNo,String crmOrderId);

    }

}
