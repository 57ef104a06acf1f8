/*
 * Defines callbacks for showing a checked order's id and fees, and for the submission result.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.ims;

import com.app.jaf.mvp.BaseView;

public interface ImsOrderContract {

    interface ImsOrderView extends BaseView {

        void showOrderFees(String orderId, String fee, String otherFee);

        void showSubmitResult(boolean isSuccess);

    }

}
