/*
 * Hosts GovVoiceConfirmFragment in the shared container layout under the confirm title. start
 * launches it from a fragment with startActivityForResult, so the result comes back to that
 * fragment's onActivityResult with the given request code.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GovVoiceConfirmActivity extends SimpleBaseActivity {

    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), GovVoiceConfirmActivity.class);
        // Starting through the fragment, not its activity, routes the result to the fragment.
        fragment.startActivityForResult(intent, requestCode);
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
        FragmentNavigator.setTitle(this, getString(R.string.gov_voice_confirm_title));
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceConfirmFragment.class);
    }
}
