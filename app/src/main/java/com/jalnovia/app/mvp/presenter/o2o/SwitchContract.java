/*
 * Declares the one callback that shows the store-existence switch state.
 */
package com.jalnovia.app.mvp.presenter.o2o;

import com.app.jaf.view.IView;

public interface SwitchContract {
    interface SwitchView extends IView {
        void showSwitchState(boolean isExist);
    }
}
