/*
 * Declares the broadband account-opening view callbacks for submit results, order check outcomes
 * and a discount price.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.order;

import com.app.jaf.view.BaseView;

public interface OpenContract
{
    /** **宽带开户处理逻辑接口** */
    interface OpenView extends BaseView
    {

        void showSubmitResult(int retCode, String retMsg);

        void showOrderChecked(String orderNo);

        void showDiscountPrice(String discountPrice);

    }
}
