/*
 * Declares the callback that tells the screen whether new messages exist.
 */
package com.jalnovia.app.mvp.presenter.notice.customer;

import com.app.jaf.mvp.BaseView;

public interface MsgContract {

    interface MsgView extends BaseView {
        void showHasNewMsg(boolean isNew);
    }

}
