/*
 * One view callback for the settings screen: a single string message.
 */
package com.jalnovia.app.mvp.presenter.setting;

import com.app.jaf.mvp.BaseView;

public interface SettingContract {

    interface SettingCallback extends BaseView {
        void showMessage(String msg);
    }
}
