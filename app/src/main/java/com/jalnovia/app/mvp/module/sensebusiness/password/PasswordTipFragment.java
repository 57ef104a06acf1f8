/*
 * Fills BaseTipFragment's shared tip view for the reset result and passes PasswordAuthActivity as
 * the target class.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

import com.jalnovia.app.mvp.module.base.BaseTipFragment;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.PasswordResetSignBuilder;

/**
 * 重置密码结果页
 */

public class PasswordTipFragment extends BaseTipFragment {


    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void bindContent() {
        // Stays null when isPwdReset is false, and showTip then receives null.
        PasswordResetSignBuilder builder = null;
        if(ESignManager.isPwdReset()){
            builder = new PasswordResetSignBuilder();
        }
        showTip(builder,PasswordAuthActivity.class);
    }
}
