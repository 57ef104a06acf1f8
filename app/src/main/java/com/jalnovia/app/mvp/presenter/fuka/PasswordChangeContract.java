/*
 * Declares the view callbacks for SMS verification, password change status with message, and
 * adding a secondary member.
 */
package com.jalnovia.app.mvp.presenter.fuka;

import com.app.jaf.view.BaseView;

public interface PasswordChangeContract {
    interface View2 extends BaseView {
        void onVerifySmsResult(boolean success);

        void showChangePasswordResult(int status, String msg);

        void onSecMemberAdded(boolean success);
    }
}
