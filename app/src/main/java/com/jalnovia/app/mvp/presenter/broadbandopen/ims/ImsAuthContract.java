/*
 * Defines the callbacks that report the outcome of sending an SMS code and of checking
 * authorization, with the check's response passed on success.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.ims;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsAuthCheckGsonBean;

public interface ImsAuthContract {

    interface ImsAuthView extends BaseView {

        void showSmsResult(boolean success);

        void showAuthResult(boolean success, TvImsAuthCheckGsonBean bean);

    }

}
