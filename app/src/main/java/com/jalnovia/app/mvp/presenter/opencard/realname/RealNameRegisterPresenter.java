package com.jalnovia.app.mvp.presenter.opencard.realname;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.mvp.presenter.cardactivate.RealNameContract;
import com.jalnovia.app.mvp.presenter.cardactivate.RealNamePresenter;

/**
 * Customer real-name registration by phone, on the card activation's RealNamePresenter: whether
 * the number may be registered (realNameCheck), then the customer's service password
 * (commonAuth/auth) before the card is read. A number that may be registered goes to
 * onSubmitOpenCard, one that needs an SMS check first to onQueryGovUser.
 */
public class RealNameRegisterPresenter extends RealNamePresenter {

    public RealNameRegisterPresenter(AppActivity activity, RealNameUiContract.RealNameUiActions view) {
        super(activity, new RealNameContract.RealNameView() {
            @Override
            public void onVerifyPassed() {
                view.onSubmitOpenCard();
            }

            @Override
            public void onSmsRequired() {
                view.onQueryGovUser();
            }
        });
    }

    public void checkPhoneRegistrable(String mobile) {
        registerByPhone(mobile);
    }

    /** Service-password check (loginType 2); on success the card-reading screen opens. */
    public void loginAndReadCard(String tel, String password, String expandTel) {
        loginWithPassword(tel, password, expandTel);
    }
}
