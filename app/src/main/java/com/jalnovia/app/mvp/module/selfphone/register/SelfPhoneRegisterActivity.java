/*
 * Hosts the self-phone registration screen: launch starts it from the given Context, and initViews
 * sets a title whose right-hand action opens SelfPhoneQueryActivity, installs
 * SelfPhoneRegisterFragment as the content and records a page view for SELF_PHONE_REGISTER.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

/**
 * 自有机型登记
 */
public class SelfPhoneRegisterActivity extends SimpleBaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SelfPhoneRegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 初始化组件
     */
    @Override
    public void initViews() {
    	// The right action's label reuses R.string.a4p, the string SelfPhoneQueryActivity shows as
    	// its own title.
    	FragmentNavigator.setTitleWithRightAction(this, getString(R.string.a54),
                getString(R.string.a4p), 0, new BaseTitleFragment.RightTitleListener() {

                    @Override
                    public void onTitleClick() {
                        // Starts the query screen on top of this one; this activity is not
                        // finished and stays on the back stack.
                        SelfPhoneQueryActivity.launch(SelfPhoneRegisterActivity.this);  
                        
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, SelfPhoneRegisterFragment.class);
        WebtrendsTracker2.trackPage(PageType.SELF_PHONE_REGISTER);
    }


}
