package com.jalnovia.app.mvp.presenter.smartnetworking;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;

/**
 * Checking and submitting a smart-networking order. The package screen takes the check's
 * answers, the order screen the submit's; each answers the other two with nothing.
 */
public interface OrderContract {

    interface OrderView extends BaseView {
        default void onPriceChecked(boolean isCheckPass, SmartNetworkBean bean) {
        }

        default void onPriceFailed(boolean isCheckPass, SmartNetworkBean bean) {
        }

        default void onOrderResult(boolean isSuccess, SmartNetworkBean order) {
        }

        default void onSubmitFinished(boolean isSuccess, SmartNetworkBean order) {
        }
    }
}
