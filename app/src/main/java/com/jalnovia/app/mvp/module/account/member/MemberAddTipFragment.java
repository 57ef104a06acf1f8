/*
 * Fills the member result tip page through BaseTipFragment.showTip, choosing the follow-up screen
 * from MemberAddFragment.isMemberMode.
 */
package com.jalnovia.app.mvp.module.account.member;

import com.jalnovia.app.mvp.module.base.BaseTipFragment;
import com.jalnovia.app.mvp.module.login.LoginActivity;
import com.jalnovia.app.mvp.module.main.MainActivity;

/**
 * 会员办理提示页面
 */

public class MemberAddTipFragment extends BaseTipFragment {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void bindContent() {
        // 会员模式回到登录页，否则回到首页
        if (MemberAddFragment.isMemberMode()) {
            // Both branches pass null as the first argument; only the target class differs.
            showTip(null, LoginActivity.class);
        } else {
            showTip(null, MainActivity.class);
        }
    }
}
