/*
 * Declares an empty view contract for the real-name confirmation screen.
 */
package com.jalnovia.app.mvp.presenter.realname2;

import com.app.jaf.mvp.BaseView;

public interface RealNameContract {

    interface RealNameView extends BaseView {

    }
}
