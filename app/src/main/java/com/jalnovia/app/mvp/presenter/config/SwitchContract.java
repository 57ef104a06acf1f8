/*
 * Declares an empty view type, since the switch presenter only stores settings.
 */
package com.jalnovia.app.mvp.presenter.config;

import com.app.jaf.mvp.BaseView;

public interface SwitchContract {

    interface SwitchView extends BaseView {

    }

}
