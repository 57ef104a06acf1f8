package com.jalnovia.app.mvp.presenter.opencard.realname;

import com.app.jaf.view.BaseView;

public interface RealNameCardContract {

    /** The real-name result screen; it asks nothing of its presenter. */
    interface RealNameRegisterView extends BaseView {
    }
}
