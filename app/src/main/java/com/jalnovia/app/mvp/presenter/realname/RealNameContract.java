/*
 * Declares a view contract with no methods beyond those of BaseView.
 */
package com.jalnovia.app.mvp.presenter.realname;

import com.app.jaf.mvp.BaseView;

public interface RealNameContract {
    interface RealNameView extends BaseView {


    }
}
