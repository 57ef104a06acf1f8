/*
 * Host screen for the query results: start packs the order id and both yyyyMMdd dates into the
 * intent under fixed keys. initViews sets the title and installs GovVoiceQueryResultFragment,
 * which reads those same keys back from this activity's intent.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GovVoiceQueryResultActivity extends SimpleBaseActivity {

    public static void start(Context context, String workId, String dateStart, String dateEnd) {
        // The extra keys must stay identical to the getStringExtra keys in
        // GovVoiceQueryResultFragment.initViews.
        context.startActivity(new Intent(context, GovVoiceQueryResultActivity.class)
                .putExtra("workId", workId).putExtra("dateStart", dateStart).putExtra("dateEnd", dateEnd));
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
        FragmentNavigator.setTitle(this, getString(R.string.p_));
        FragmentNavigator.setContentFragmentByClass(this, GovVoiceQueryResultFragment.class);
    }
}
