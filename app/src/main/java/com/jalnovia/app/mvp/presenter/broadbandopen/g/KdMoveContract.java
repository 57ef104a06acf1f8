/*
 * Callbacks for the move screen: the SMS code received, and whether account registration
 * succeeded.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.g;

import com.app.jaf.mvp.BaseView;

public interface KdMoveContract {

    interface KdMoveView extends BaseView {

        void onMsgCodeReceived(String msgCode);

        void onRegisterDone(boolean result);
    }
}
