/*
 * Shows the result of a reset-password request. start wraps the HTTP response in a CardResultBean
 * and saves it to ResultTipStore before launching, so goBack can read it later. Both the title
 * bar's back action and the system back key run goBack. On result code 0, goBack restarts the flow
 * at PasswordAuthActivity; otherwise it finishes this screen.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.util.ResultTipStore;

public class PasswordTipActivity extends SimpleBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    public static void start(Context context, HttpResponse response){
        ResultTipStore.getInstance().saveTip(new CardResultBean(response));
        Intent intent = new Intent(context,PasswordTipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithListener(this,getString(R.string.a5u),()->goBack());
        FragmentNavigator.setContentFragmentByClass(this,PasswordTipFragment.class);
    }

    private void goBack() {
        CardResultBean tip = ResultTipStore.getInstance().getTip();
        // This branch starts a fresh auth step, whose start clears the stored tip, and does not
        // finish this activity.
        if(tip.getResultCode() == 0){
            PasswordAuthActivity.start(PasswordTipActivity.this);
        }else{
            finish();
        }
    }

    /**
     * Routes the back key through goBack instead of the default finish, so the result code decides
     * what happens.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }
}
