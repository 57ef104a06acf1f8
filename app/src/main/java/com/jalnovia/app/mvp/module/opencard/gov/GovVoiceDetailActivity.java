/*
 * Hosts GovVoiceDetailFragment, with a title bar that depends on the cached order's state. State
 * "1" gets a plain title. Any other state gets a right-side 删除 action that asks the content
 * fragment to show its delete dialog. onNewIntent reads a tip type through RealNameTipActivity,
 * and type 0 tells the fragment to open its user list.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GovVoiceDetailActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GovVoiceDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        GovBean bean = GovCache.getInstance().getGovBean();
        // Comparing from the literal keeps a null state in the else branch, so a null state gets
        // the delete action.
        if ("1".equals(bean.getState())) {
            FragmentNavigator.setTitle(this, getString(R.string.gov_voice_detail_title));
        } else {
            FragmentNavigator.setTitleWithRightAction(this, getString(R.string.gov_voice_detail_title), "删除", 0, () -> {
                // The fragment is looked up when the action is clicked, and the null check skips
                // the call if no content fragment is present.
                GovVoiceDetailFragment fragment = (GovVoiceDetailFragment) FragmentNavigator.findContentFragment(this);
                if (fragment != null) {
                    fragment.showDeleteDialog();
                }
            });
        }
        // Placed after the title, and the right action depends on this fragment being the content.
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceDetailFragment.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only tip type 0 is handled, and other values are ignored.
        int tipType = RealNameTipActivity.getTipType(intent);
        switch (tipType) {
            case 0:
                GovVoiceDetailFragment fragment = (GovVoiceDetailFragment) FragmentNavigator.findContentFragment(this);
                if (fragment != null) {
                    fragment.openUserList();
                }
                break;
        }
    }
}
