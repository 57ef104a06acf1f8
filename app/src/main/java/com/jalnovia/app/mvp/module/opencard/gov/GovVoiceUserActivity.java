/*
 * Hosts GovVoiceUserFragment, the list of users on the cached work order. When the activity
 * receives a new intent and RealNameTipActivity reads tip type 0 from it, the activity finds the
 * content fragment and asks it to reload from the server. initViews sets the title and installs
 * that fragment.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;

public class GovVoiceUserActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GovVoiceUserActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 刷新数据列表
        if (RealNameTipActivity.getTipType(intent) == 0) {
            GovVoiceUserFragment fragment = (GovVoiceUserFragment) FragmentNavigator.findContentFragment(this);
            // The null check covers the case where no content fragment is installed.
            if (fragment != null) {
                fragment.refreshList();
            }
        }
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
        FragmentNavigator.setTitle(this, getString(R.string.pb));
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceUserFragment.class);
    }
}
