/*
 * Declares the view callbacks for IMSI handling: the fetched IMSI value, and the boolean outcomes
 * of the SIM query and bind requests.
 */
package com.jalnovia.app.mvp.presenter.ecard;

import com.app.jaf.view.BaseView;

public interface ImsiContract {
    interface View2 extends BaseView {
        void showImsi(String imsiValue);

        void onQueryResult(boolean success);

        void onBindResult(boolean success);
    }
}
