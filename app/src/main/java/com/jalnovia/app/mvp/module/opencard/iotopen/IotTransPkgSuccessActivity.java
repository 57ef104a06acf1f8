/*
 * Hosts IotTransPkgSuccessFragment. start puts an IotInfoBean into the intent under the key
 * "iotInfoBean", and the fragment reads it back from the hosting activity's intent. initViews sets
 * the title and installs that fragment as the content. The key string must match in both places.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class IotTransPkgSuccessActivity extends SimpleBaseActivity {

	public static void start(Context context, IotInfoBean infoBean) {
		Intent intent = new Intent(context, IotTransPkgSuccessActivity.class);
		intent.putExtra("iotInfoBean", infoBean);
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
		FragmentNavigator.setTitle(this, getString(R.string.rx));
		FragmentNavigator.setContentFragmentByClass(this, IotTransPkgSuccessFragment.class);

	}

}
