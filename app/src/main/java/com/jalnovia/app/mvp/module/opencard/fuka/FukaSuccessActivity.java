/*
 * Hosts FukaSuccessFragment under a fixed title. Leaving through the title back button or through
 * system back both go through onMembersAdded, which starts FukaAuthActivity instead of simply
 * finishing this screen.
 */
package com.jalnovia.app.mvp.module.opencard.fuka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.activity.fuka.FukaAuthActivity;

/**
 * 副卡申请-申请结果
 */
public class FukaSuccessActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    /**
     * type selects what FukaSuccessFragment shows; FukaDiscountFragment passes 2.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, FukaSuccessActivity.class).putExtra("type", type));
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    public void onMembersAdded() {
        FukaAuthActivity.startAuth(this, true);
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithListener(this, "办理结果", new BaseTitleFragment.LeftTitleListener() {
            @Override
            public void onTitleClick() {
                onMembersAdded();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, FukaSuccessFragment.class);
    }

    /**
     * Replaces the default back behaviour, so the activity is not simply popped. FukaAuthActivity
     * opens instead, and this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        onMembersAdded();
    }
}
