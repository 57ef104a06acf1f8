/*
 * Declares the view callback that receives the online status and the text to show with it.
 */
package com.jalnovia.app.mvp.presenter.login2;

import com.app.jaf.mvp.BaseView;

public interface OnlineCheckContract {
    public interface OnlineCheckView extends BaseView {
        void showOnlineStatus(boolean isOnLine, String tip);
    }
}
