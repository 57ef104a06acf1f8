/*
 * Shell activity that sets a title from a string resource and fills its content area with
 * BroadBandMoveChooseAddressFragment through FragmentNavigator. The fragment does all of the
 * address work.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 宽带搬迁的地址选择
 */
public class BroadBandMoveChooseAddressActivity extends SimpleBaseActivity {
	@Override
	public int getLayoutId() {
		return R.layout.ah;
	}

	@Override
	public Activity getActivity2() {
		// The FragmentNavigator calls in initViews cast this return value to AppActivity.
		return this;
	}

	@Override
	public void initViews() {
		//设置标题
		FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.by));
		// The fragment class is passed rather than an instance, so FragmentNavigator creates the
		// fragment.
		FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), BroadBandMoveChooseAddressFragment.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
