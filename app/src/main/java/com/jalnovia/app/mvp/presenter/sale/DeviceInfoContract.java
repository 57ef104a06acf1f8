/*
 * Declares a view callback signalling that device information has loaded.
 */
package com.jalnovia.app.mvp.presenter.sale;

import com.app.jaf.mvp.BaseView;

public interface DeviceInfoContract {

    interface DeviceInfoView extends BaseView {

        void onDeviceInfoLoaded();
    }

}
