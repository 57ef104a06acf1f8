/*
 * Declares a view contract whose two callbacks, onSubmitOpenCard and onQueryGovUser, extend
 * BaseView.
 */
package com.jalnovia.app.mvp.presenter.opencard.realname;

import com.app.jaf.view.BaseView;

public interface RealNameUiContract {
    interface RealNameUiActions extends BaseView {
        void onSubmitOpenCard();
        void onQueryGovUser();
    }
}
