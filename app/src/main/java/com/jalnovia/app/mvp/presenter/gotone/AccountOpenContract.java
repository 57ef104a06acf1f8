/*
 * View callback contract for the account-opening request: the presenter reports a success flag
 * together with the parsed response bean.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneAccountOpenGsonBean;

public interface AccountOpenContract {
    interface AccountOpenView extends BaseView {
        void showAccountOpenResult(boolean result, GotoneAccountOpenGsonBean data);
    }
}
