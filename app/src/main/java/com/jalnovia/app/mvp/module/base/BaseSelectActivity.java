/*
 * Single-choice list screen. The launch methods start it for a result with the title, the option
 * strings and the preselected index as intent extras. initViews then shows BaseSelectFragment,
 * which reads those extras and returns the chosen index.
 */
package com.jalnovia.app.mvp.module.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import java.util.ArrayList;

public class BaseSelectActivity extends SimpleBaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_select;
    }

    /**
     * Uses the fixed request code 7005, which the calling fragment must match in onActivityResult;
     * launchWithRequestCode takes any code.
     */
    public static void launch(Fragment context, String title, ArrayList<String> items,int selectedIndex) {
        context.startActivityForResult(new Intent(context.getActivity(), BaseSelectActivity.class)
                .putExtra("title", title)
                .putStringArrayListExtra("list",items)
                .putExtra("selected",selectedIndex),7005);
    }

    public static void launchWithRequestCode(Fragment context, String title, ArrayList<String> items,int selectedIndex,int request) {
        context.startActivityForResult(new Intent(context.getActivity(), BaseSelectActivity.class)
                .putExtra("title", title)
                .putStringArrayListExtra("list",items)
                .putExtra("selected",selectedIndex),request);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }


    @Override
    public void initViews() {
        // An empty or missing title falls back to "选择".
        FragmentNavigator.setTitle(this, TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "选择" : getIntent().getStringExtra("title"));
        FragmentNavigator.setContentFragmentByClass(this, BaseSelectFragment.class);
    }
}
