/*
 * Callback carrying the URL fetched for the screen.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.f;

import com.app.jaf.mvp.BaseView;

public interface OpenUrlContract {

    interface OpenUrlView extends BaseView {
        void onUrlReceived(String url);
    }

}
