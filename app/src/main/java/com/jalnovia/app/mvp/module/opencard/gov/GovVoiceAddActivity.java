/*
 * Hosts GovVoiceAddFragment under a title whose right-hand action asks the fragment to confirm
 * clearing the form. The fragment starts the card reader with this activity's class as the return
 * target. The result therefore arrives here as a new Intent, and onNewIntent forwards it to the
 * fragment's onReadCardResult.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GovVoiceAddActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    public static void start(Context context) {
        Intent actIntent = new Intent(context, GovVoiceAddActivity.class);
        context.startActivity(actIntent);
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithRightAction(this, getString(R.string.p3), "清空", 0,
                new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        // The fragment is looked up at click time rather than kept in a field, so
                        // the current content fragment is always the one used.
                        GovVoiceAddFragment fragment = (GovVoiceAddFragment) FragmentNavigator.findContentFragment(GovVoiceAddActivity.this);
                        if (fragment != null) {
                            fragment.confirmClear();
                        }
                    }
                });
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceAddFragment.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GovVoiceAddFragment fragment = (GovVoiceAddFragment) FragmentNavigator.findContentFragment(this);
        // With no content fragment found, the read result is dropped.
        if (fragment != null) {
            fragment.onReadCardResult(intent);
        }
    }

}
