/*
 * Marker view contract for SimChangePresenter; it adds no callbacks to BaseView.
 */
package com.jalnovia.app.mvp.presenter.sim;

import com.app.jaf.view.BaseView;

public interface SimChangeContract {

    interface View2 extends BaseView {

    }
}
