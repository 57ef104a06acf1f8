/*
 * Shows a full-screen GridPackageFragment with a title and records a page view when its views are
 * set up. The selected tab index lives in a static field. It is written into the saved-state
 * bundle and read back on recreation, then applied to the fragment if one is found.
 */
package com.crm.wdsoft.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.fragment.mainview.homesales.grid.packages.GridPackageFragment;

public class GridPacKageActivity extends SimpleBaseActivity {

	/**
	 * Static, so every instance of this activity shares one value for the life of the process; the
	 * saved bundle only copies it out and back.
	 */
	public static int currentPosition = 0;
	public static void start(Context context){
		Intent intent=new Intent(context,GridPacKageActivity.class);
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


		FragmentNavigator.setTitle(this,getString(R.string.wk));
		FragmentNavigator.setContentFragmentByClass(this,GridPackageFragment.class);
		/** 页面埋点 */
		WebtrendsTracker2.trackPage(PageType.GRID_PACKAGE);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The fragment is looked up under the tag "<local class name>_c"; if none is found, the
		// index is only kept in the static field and no tab is selected here.
		currentPosition = savedInstanceState.getInt("currentPosition");
		GridPackageFragment frag= (GridPackageFragment) getSupportFragmentManager().findFragmentByTag(getLocalClassName()+"_c");
		if(frag!=null){
			frag.selectTab(currentPosition);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("currentPosition", currentPosition);
		super.onSaveInstanceState(outState);
	}
}
