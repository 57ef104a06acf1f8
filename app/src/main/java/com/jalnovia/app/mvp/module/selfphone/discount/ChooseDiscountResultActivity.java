/*
 * Shows the outcome of a discount transaction. start puts retcode and retmsg into the intent, and
 * ChooseDiscountResultFragment reads them back from this activity's intent.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class ChooseDiscountResultActivity extends SimpleBaseActivity {

	public static void start(Context context, String retcode, String retmsg){
		Intent intent = new Intent(context, ChooseDiscountResultActivity.class);
		intent.putExtra("retcode", retcode);
		intent.putExtra("retmsg", retmsg);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ah;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void initViews() {
		// The title bar's listener runs onBackPressed, so its back action behaves the same as the
		// system back key.
		FragmentNavigator.setTitleWithListener(this,
				getString(R.string.a47),
				() -> onBackPressed()
		);
		FragmentNavigator.setContentFragmentByClass(this, ChooseDiscountResultFragment.class);
	}
}
