/*
 * Hosts the screen for editing the cached gov order. initViews sets the title with a "清空" action
 * that asks the content fragment to confirm clearing, then attaches GovVoiceModifyFragment as
 * content. Intents delivered later to this activity are passed to that fragment as manager
 * card-read results.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GovVoiceModifyActivity extends SimpleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GovVoiceModifyActivity.class);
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
        // "清空" is forwarded to the current content fragment. Nothing happens if none is attached.
        FragmentNavigator.setTitleWithRightAction(this, getString(R.string.p8), "清空", 0,
                () -> {
                    GovVoiceModifyFragment fragment = (GovVoiceModifyFragment) FragmentNavigator.findContentFragment(this);
                    if (fragment != null) fragment.confirmClear();
                });
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceModifyFragment.class);
    }

    /**
     * An intent delivered to this running activity goes to the current content fragment's
     * onManagerCardRead. With no content fragment attached, the intent is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GovVoiceModifyFragment fragment = (GovVoiceModifyFragment) FragmentNavigator.findContentFragment(this);
        if (fragment != null) {
            fragment.onManagerCardRead(intent);
        }
    }
}
