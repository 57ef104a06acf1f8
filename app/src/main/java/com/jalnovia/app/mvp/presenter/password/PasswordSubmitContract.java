/*
 * Marker view contract for PasswordSubmitPresenter; it adds no callbacks to BaseView.
 */
package com.jalnovia.app.mvp.presenter.password;

import com.app.jaf.view.BaseView;

public interface PasswordSubmitContract {

    interface View2 extends BaseView {
    }
}
