/*
 * Hosts the VOLTE registration screen in the shared single-container layout. initViews sets a
 * title whose right-hand action opens VolteRegisterQueryActivity, then loads VolteRegisterFragment
 * as the content. start() is the entry point for other screens.
 */
package com.crm.wdsoft.activity.volte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.volte.VolteRegisterFragment;

/**
 * VOLTE登记
 */

public class VolteRegisterActivity extends SimpleBaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, VolteRegisterActivity.class);
        // CLEAR_TOP makes Android reuse an existing instance in the task by clearing the
        // activities above it, instead of stacking a second registration screen.
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithRightAction(this, getString(R.string.a8a),
                getString(R.string.a88), 0, new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        // An explicit intent with no extras, so the query screen opens with no
                        // state from this form.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), VolteRegisterQueryActivity.class);
                        startActivity(intent);
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, VolteRegisterFragment.class);
    }
}
