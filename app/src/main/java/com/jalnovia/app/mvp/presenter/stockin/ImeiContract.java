/*
 * Declares the callback reporting whether an IMEI check passed, along with the checked number.
 */
package com.jalnovia.app.mvp.presenter.stockin;

import com.app.jaf.view.BaseView;

public interface ImeiContract {
    interface ImeiView extends BaseView {
        /**
         * show result
         */
        void showImeiResult(boolean isSuccess,String imeiNo);
    }
}
