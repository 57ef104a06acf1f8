package com.jalnovia.app.mvp.presenter.opencard.realname;

import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;

/** Presenter of the real-name result screen, which makes no request of its own. */
public class RealNameCardPresenter extends ActivityPresenter<RealNameCardContract.RealNameRegisterView> {

    public RealNameCardPresenter(AppActivity activity, RealNameCardContract.RealNameRegisterView view) {
        super(activity, view);
    }
}
