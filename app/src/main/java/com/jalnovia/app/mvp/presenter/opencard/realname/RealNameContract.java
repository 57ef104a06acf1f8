/*
 * Declares the empty RealNameView contract that RealNamePresenter is typed against.
 */
package com.jalnovia.app.mvp.presenter.opencard.realname;

import com.app.jaf.view.BaseView;

public interface RealNameContract {

    interface RealNameView extends BaseView {
    }

}
