/*
 * Declares the single view callback that receives the server's current time string.
 */
package com.jalnovia.app.mvp.presenter.config;

import com.app.jaf.mvp.BaseView;

public interface CurrTimeContract {

    interface CurrTimeView extends BaseView {

        void showCurrTime(String currTime);

    }

}
