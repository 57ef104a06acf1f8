/*
 * Hosts the plan transaction screen. start puts the IMEI, phone number, plan id, product name and
 * picture URL into the intent, and TransactionDiscountFragment reads them back under the same
 * keys. initViews uses the product name as the title.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class TransactionDiscountActivity extends SimpleBaseActivity {

	public static void start(Context context, String imei, String tel, String planid, String prdname, String picurl) {
		Intent intent = new Intent(context, TransactionDiscountActivity.class);
		intent.putExtra("imei", imei);
		intent.putExtra("tel", tel);
		intent.putExtra("planid", planid);
		intent.putExtra("prdname", prdname);
		intent.putExtra("picurl", picurl);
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
		// The title comes from the launching intent, so a launch that skips start passes null as
		// the title.
		FragmentNavigator.setTitle(this, getIntent().getStringExtra("prdname"));
        FragmentNavigator.setContentFragmentByClass(this, TransactionDiscountFragment.class);
	}

}
