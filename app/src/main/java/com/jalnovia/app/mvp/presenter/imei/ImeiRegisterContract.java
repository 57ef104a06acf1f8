/*
 * Defines view callbacks for IMEI registration: showing IMEI lists, with or without an order id,
 * and showing a register result string.
 */
package com.jalnovia.app.mvp.presenter.imei;

import android.os.Parcelable;

import com.app.jaf.mvp.BaseView;

import java.util.List;

public interface ImeiRegisterContract {

    interface ImeiRegisterView extends BaseView {

        void showImeiList(List<? extends Parcelable> data);

        void showImeiListWithOrder(List<? extends Parcelable> data, String orderid);

        void showRegisterResult(String result);
    }
}
