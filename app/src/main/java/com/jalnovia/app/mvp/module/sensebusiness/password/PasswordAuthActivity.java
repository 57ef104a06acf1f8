/*
 * Hosts the phone-number step of the reset-password flow. start clears the stored password bean
 * and result tip, then launches the screen. initViews sets the title and places
 * PasswordAuthFragment as the content. When a new intent arrives whose tip type is 0, onNewIntent
 * moves on to PasswordSubmitActivity.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.ResultTipStore;

public class PasswordAuthActivity extends SimpleBaseActivity {

    public static void start(Context context){
        // Clearing before launch means this run cannot see a bean or tip left over from an earlier
        // attempt.
        PasswordStore.getInstance().clear();
        ResultTipStore.getInstance().clearTip();
        Intent intent = new Intent(context,PasswordAuthActivity.class);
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
        FragmentNavigator.setTitle(this,getString(R.string.a5u));
        FragmentNavigator.setContentFragmentByClass(this,PasswordAuthFragment.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int tipType = RealNameTipActivity.getTipType(intent);
        // Any other tip type leaves this screen in place and launches nothing.
        if(tipType == 0){
            PasswordSubmitActivity.start(this);
        }
    }
}
