/*
 * Declares the view contract that shows one order's progress name as text.
 */
package com.jalnovia.app.mvp.presenter.orderquery;

import com.app.jaf.mvp.BaseView;

public interface OrderProgressContract {
    interface OrderProgressView extends BaseView {

        void showProgress(String orderTrailInfo);
    }
}
