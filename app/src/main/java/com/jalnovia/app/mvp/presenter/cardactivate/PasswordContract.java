/*
 * View callbacks for password changing; the presenter only hides loading.
 */
package com.jalnovia.app.mvp.presenter.cardactivate;

import com.app.jaf.mvp.BaseView;

public interface PasswordContract {
    public interface PasswordView extends BaseView {

        void hideLoading();
    }
}
