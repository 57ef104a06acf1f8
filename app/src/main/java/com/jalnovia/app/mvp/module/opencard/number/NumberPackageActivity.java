/*
 * Hosts the package-selection screen. start launches it from a fragment for a result with request
 * code 1002, passing the number type and any current package as the "typeBean" and "packageBean"
 * extras. initViews sets the title and installs NumberPackageFragment, which reads those extras
 * and sends the chosen package back as the result.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class NumberPackageActivity extends SimpleBaseActivity
{
	/**
	 * Both beans go in as extras and may be null; the fragment handles each null case separately.
	 */
	public static void start(Fragment fragment, NumberTypeGsonBean.ItemlistBean numberType, NumberPackageGsonBean.ItemListBean.BusinessinfoBean numberPackage)
	{
		fragment.startActivityForResult(
				new Intent(fragment.getActivity(), NumberPackageActivity.class)
						.putExtra("typeBean", numberType)
						.putExtra("packageBean", numberPackage), 1002);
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
		FragmentNavigator.setTitle(this, "套餐选择");
		FragmentNavigator.setContentFragmentByClass(this, NumberPackageFragment.class);
	}
}
