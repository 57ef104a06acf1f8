/*
 * Declares a view type with no callbacks of its own for card order submission.
 */
package com.jalnovia.app.mvp.presenter.ordercard;

import com.app.jaf.view.BaseView;

public interface CardSubmitContract {

    interface CardSubmitView extends BaseView {

    }
}
