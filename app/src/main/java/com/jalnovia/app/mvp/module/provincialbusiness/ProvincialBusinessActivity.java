/*
 * Activity screen that puts a title from R.string.wn on itself and shows
 * ProvincialBusinessFragment as its content, with launch starting it from a given Context.
 */
package com.jalnovia.app.mvp.module.provincialbusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class ProvincialBusinessActivity extends SimpleBaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, ProvincialBusinessActivity.class);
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
        // Both calls cast getActivity2(), which returns this activity, to AppActivity, so this
        // class must be an AppActivity at run time or the casts throw ClassCastException.
        FragmentNavigator.setTitle((AppActivity) getActivity2() ,getString(R.string.wn));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), ProvincialBusinessFragment.class);
    }
}
