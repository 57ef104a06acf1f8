/*
 * Hosts the discount-plan query screen. start launches it without extras, and initViews sets the
 * title, places ChooseDiscountFragment as the content and records a PageType.SELF_PHONE_DISCOUNT
 * page view.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class ChooseDiscountActivity extends SimpleBaseActivity {
	
	/**
	 * ChooseDiscountResultFragment.returnToList also launches this class with
	 * FLAG_ACTIVITY_CLEAR_TOP, so the result flow comes back to this activity.
	 */
	public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseDiscountActivity.class));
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
		FragmentNavigator.setTitle(this, getString(R.string.a5b));
		FragmentNavigator.setContentFragmentByClass(this, ChooseDiscountFragment.class);
        WebtrendsTracker2.trackPage(PageType.SELF_PHONE_DISCOUNT);
	}

}
