/*
 * Hosts the card success guide screen. start opens it with no extras, and initViews sets the title
 * from a string resource and places CardSuccessGuideFragment as the content.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class CardSuccessGuideActivity extends SimpleBaseActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, CardSuccessGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }


    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.a01));
        FragmentNavigator.setContentFragmentByClass(this, CardSuccessGuideFragment.class);
    }


}
