/*
 * Declares the view callbacks for the IMS order screen: one receives the order-check result and
 * the other signals that a submission completed.
 */
package com.jalnovia.app.mvp.presenter.broadband2;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.HeImsCheckOrderGsonBean;

public interface HeImsCheckOrderContract {

    public interface HeImsCheckOrderView extends BaseView {

        void showCheckOrder(HeImsCheckOrderGsonBean result);

        void onOrderSubmitted();

    }
}
