/*
 * View callbacks for the two outcomes of number verification: proceed, or SMS needed.
 */
package com.jalnovia.app.mvp.presenter.cardactivate;

import com.app.jaf.mvp.BaseView;

public interface RealNameContract {
    public interface RealNameView extends BaseView {
        void onVerifyPassed();

        void onSmsRequired();
    }
}
