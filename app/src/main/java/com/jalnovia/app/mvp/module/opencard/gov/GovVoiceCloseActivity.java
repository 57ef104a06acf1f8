/*
 * Hosts the closing screen. It reuses the shared fragment-container layout, sets the close title
 * and places GovVoiceCloseFragment as the content. start launches it with no extras and expects no
 * result.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GovVoiceCloseActivity extends SimpleBaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, GovVoiceCloseActivity.class);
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
        FragmentNavigator.setTitle(this, getString(R.string.gov_voice_close_title));
        // The fragment is chosen by class, so GovVoiceCloseFragment must be creatable with no
        // arguments.
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceCloseFragment.class);
    }
}
