/*
 * Hosts CameraFragment in fragment_container and returns a captured path to the caller through
 * backTo.
 */
package com.evledex.dzfs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.ui.fragment.CameraFragment;

public class CameraActivity extends BaseActivity {

	@Override
	protected void getExtraParams() {

	}

	@Override
	public int initContentView() {
		return R.layout.activity_camera;
	}

	@Override
	protected void initUIComponent() {

	}

	@Override
	protected void processLogic() {
		Sdk.init(this);
		FragmentManager fm = getSupportFragmentManager();
		// A fragment already found under its class-name tag is reused instead of a new instance
		// being created.
		CameraFragment fragment = (CameraFragment) fm.findFragmentByTag(CameraFragment.class
				.getName());
		if (fragment == null) {
			fragment = new CameraFragment();
		}
		fm.beginTransaction().replace(R.id.fragment_container, fragment, CameraFragment.class.getName()).commit();
	}

	/**
	 * Stores the path under the key path on the launching intent, returns it with RESULT_OK and
	 * closes the activity.
	 */
	public void backTo(String path) {
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("path", path);
		intent.putExtras(bundle);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	protected void setListener() {

	}
}
