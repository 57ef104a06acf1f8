/*
 * Hosts NumberSelectFragment. start resets NumberOrderManager before launching with the type and
 * package extras, so each launch through it begins with a fresh order. Leaving by the title or the
 * back key goes through showExitDialog. It finishes directly when no number is held or a payment
 * flow is running. Otherwise it asks first, and on confirmation the fragment releases the number
 * and the screen is finished for it. onNewIntent with startType 1 hands the ID card read by
 * RealNameReadCardActivity to the fragment.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class NumberSelectActivity extends SimpleBaseActivity
{
	public static void start(Context context, NumberTypeGsonBean.ItemlistBean numberType, NumberPackageGsonBean.ItemListBean.BusinessinfoBean numberPackage)
	{
		// The reset runs before the intent is built, so the new screen never sees a previous
		// order's number or pay state.
		NumberOrderManager.getInstance().reset();
		context.startActivity(
				new Intent(context, NumberSelectActivity.class)
						.putExtra("typeBean", numberType)
						.putExtra("packageBean", numberPackage)
		);
	}
	
	private void showExitDialog()
	{
		// When getServNumInfo returns null or isInPayFlow is true, the screen finishes without a
		// prompt and nothing is released.
		if(NumberOrderManager.getInstance().getServNumInfo() == null || NumberOrderManager.getInstance().isInPayFlow())
		{
			finish();
			return;
		}
		
		getLoadingDialog()
				.setMessage("确定放弃当前选号信息并返回？")
				.setSecondButtonText("确定放弃")
				.setOnResult(result -> {
					getLoadingDialog().dismiss();
					// Confirming releases the held number, and the presenter then finishes this
					// screen.
					if (result == 0)
					{
						// If no content fragment is found, the dialog simply closes and the screen
						// stays open.
						NumberSelectFragment fragment =((NumberSelectFragment) FragmentNavigator.findContentFragment(this));
						if(fragment != null)
							fragment.releaseNumberAndFinish();
					}
				}).show();
	}
	
	@Override public int getLayoutId()
	{
		return R.layout.ah;
	}
	
	@Override public Activity getActivity2()
	{
		return this;
	}
	
	@Override public void initViews()
	{
		FragmentNavigator.setTitleWithListener(this, "选号中心", ()->showExitDialog());
		FragmentNavigator.setContentFragmentByClass(this, NumberSelectFragment.class);
	}
	
	@Override public void onBackPressed()
	{
		showExitDialog();
	}
	
	@Override protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		// A missing extra reads as 0, so any intent other than startType 1 only brings the
		// activity forward.
		int startType = intent.getIntExtra("startType", 0);
		if(1 == startType)
		{
			NumberSelectFragment fragment =((NumberSelectFragment) FragmentNavigator.findContentFragment(this));
			if(fragment != null)
				fragment.setIdCard(RealNameReadCardActivity.getIdCard(intent));
		}
	}
}
