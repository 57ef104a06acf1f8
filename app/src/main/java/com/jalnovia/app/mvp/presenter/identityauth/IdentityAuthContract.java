/*
 * Declares an empty identity-auth view and a callback run when the check response does not require
 * authentication.
 */
package com.jalnovia.app.mvp.presenter.identityauth;

import com.app.jaf.view.BaseView;

/**
 * 身份认证 - MVP模式
 */

public interface IdentityAuthContract {
    /** 定制机身份认证，校验不通过，进入原有业务功能*/
    interface IdentityAuthFailureListener {
        void onAuthFailed();
    }

    interface IdentityAuthView extends BaseView {
    }
}
