/*
 * Hosts GotoneSuccessFragment below a title bar and handles leaving the success screen. The
 * title's left click, the back key and the fragment all call setupBeforeViews. setupBeforeViews
 * starts the class from RealNameStore's getReturnClass and then GotoneSuccessKdActivity.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.ScreenShotActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GotoneSuccessActivity extends ScreenShotActivity {

    /**
     * The bean goes under "goToneBean", the key GotoneSuccessFragment reads from this activity's
     * intent.
     */
    public static void launch(Context from, GoToneBean bean) {
        from.startActivity(new Intent(from, GotoneSuccessActivity.class).putExtra("goToneBean", bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * The return class is started first and GotoneSuccessKdActivity second. Neither call finishes
     * this activity here.
     */
    public void setupBeforeViews() {
        Class realClass = RealNameStore.getInstance().getReturnClass();
        startActivity(new Intent(this, realClass));
        GotoneSuccessKdActivity.launch(this);
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithListener(this, getString(R.string.zq), new BaseTitleFragment.LeftTitleListener() {
            @Override
            public void onTitleClick() {
                setupBeforeViews();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, GotoneSuccessFragment.class);
    }

    /**
     * super is not called, so back never just closes this screen; it always goes through
     * setupBeforeViews.
     */
    @Override
    public void onBackPressed() {
        setupBeforeViews();
    }
}
