/*
 * Defines the callbacks for the outcome of sending an SMS code and of verifying it, with the
 * verification response passed on success.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.tv;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvAuthCheckGsonBean;

public interface TvAuthContract {

    interface TvAuthView extends BaseView {

        void showSmsResult(boolean isSuccess);

        void showAuthResult(boolean isSuccess, TvAuthCheckGsonBean bean);

    }

}
