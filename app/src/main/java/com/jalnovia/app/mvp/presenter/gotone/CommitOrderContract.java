/*
 * View callback contract that receives only whether the order commit succeeded.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.mvp.BaseView;

public interface CommitOrderContract {
    interface CommitOrderView extends BaseView {
        void showCommitResult(boolean result);
    }
}
