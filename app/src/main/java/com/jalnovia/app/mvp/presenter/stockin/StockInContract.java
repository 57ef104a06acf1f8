package com.jalnovia.app.mvp.presenter.stockin;

import com.app.jaf.view.BaseView;

public interface StockInContract {
    /**
     * Both callbacks receive only checkResponse's pass or fail verdict on the server reply.
     */
    interface StockInView extends BaseView {
        /**
         * show submit result
         */

        void showSubmitResult(boolean isSuccess);

        /**
         * show receive code check result
         */
        void showRecvCodeResult(boolean isSuccess);
    }
}
