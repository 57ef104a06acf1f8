/*
 * Hosts GovVoicePhotoFragment under a title. The two start methods differ only in the orderType
 * extra, ADD or MOD, which the fragment reads to choose the cached order and then passes on to
 * upload and submit.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GovVoicePhotoActivity extends SimpleBaseActivity {

    public static void startAddPhoto(Context context) {
        context.startActivity(new Intent(context, GovVoicePhotoActivity.class).putExtra("orderType", "ADD"));
    }

    /**
     * Used after a modify form has been saved with saveGovBeanModify.
     */
    public static void startModifyPhoto(Context context) {
        context.startActivity(new Intent(context, GovVoicePhotoActivity.class).putExtra("orderType", "MOD"));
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
        FragmentNavigator.setTitle(this, getString(R.string.p9));
        FragmentNavigator.setContentFragmentByClass(this, GovVoicePhotoFragment.class);
    }
}
