/*
 * Hosts the group-discount screen: start launches it with a plain intent, and initViews sets the
 * title and fills the content area with a GroupDiscountFragment.
 */
package com.jalnovia.app.mvp.module.groupdiscount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GroupDiscountAcitvity extends SimpleBaseActivity {
	public static void start(Context context) {
		Intent intent = new Intent(context, GroupDiscountAcitvity.class);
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
		// Both calls cast getActivity2(), which returns this activity, to AppActivity, so they
		// work only while this activity is an AppActivity.
		FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.wg));
		FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), GroupDiscountFragment.class);
	}
}
