/*
 * Hosts the card password change screen. start needs no extras, because CardPwdModifyFragment
 * reads the phone number from stored preferences instead of the intent. initViews titles the page
 * and places that fragment.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class CardPwdModifyActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CardPwdModifyActivity.class);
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
        FragmentNavigator.setTitle(this, "套卡改密码");
        FragmentNavigator.setContentFragmentByClass(this, CardPwdModifyFragment.class);
    }


}
