/*
 * Hosts the card-type selection screen. start opens it with no preset. startForResult opens it for
 * a fragment, passing the current type as "typeBean" and using request code 1001, which
 * NumberSelectFragment.onActivityResult expects. initViews titles the screen and fills it with
 * NumberTypeFragment.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Desc: 选号流程 卡类型
 */
public class NumberTypeActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NumberTypeActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(Fragment target, NumberTypeGsonBean.ItemlistBean type) {
        Intent intent = new Intent(target.getActivity(), NumberTypeActivity.class);
        // The type passed in may be null when none has been chosen yet, and it is put into the
        // intent either way.
        intent.putExtra("typeBean", type);
        target.startActivityForResult(intent, 1001);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout id as NumberSuccessActivity; the screen's actual content comes from
        // the fragment placed in initViews.
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, "卡类选择");
        FragmentNavigator.setContentFragmentByClass(this, NumberTypeFragment.class);
    }
}
