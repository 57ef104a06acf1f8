/*
 * View callbacks for the IMSI step: an IMSI to show, which may be null, and a white-card check
 * result.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.mvp.BaseView;

public interface ImsiContract {
    interface ImsiView extends BaseView {
        void showImsi(String imsi);

        void showWhiteCardResult(boolean checkResponse);
    }
}
