/*
 * Declares the single callback fired once a number passes the real-name check.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import com.app.jaf.view.BaseView;

public interface RealNameContract {
    interface View2 extends BaseView {
        void onRealNameVerified();
    }
}
