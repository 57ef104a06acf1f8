/*
 * Hosts ComebackOpenFragment under a "开户" title bar and routes both the title's back action and
 * the system back key to that fragment. The fragment then decides whether to close its panel or
 * finish. When relaunched with a new intent, the activity continues the flow: to
 * GoToneOpenActivity for tip type 0 with auth type 3, or to
 * RealNameReadCardActivity.startYearPackage for return code 1001.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.module.opencard.gotone.GoToneOpenActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;

public class ComebackOpenActivity extends SimpleBaseActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, ComebackOpenActivity.class);
		context.startActivity(intent);
	}

	@Override public int getLayoutId() {
		return R.layout.ah;
	}

	@Override public void initViews() {
		FragmentNavigator.setTitleWithListener(this, "开户", (BaseTitleFragment.LeftTitleListener) () -> onMembersAdded());
		FragmentNavigator.setContentFragmentByClass(this, ComebackOpenFragment.class);
	}



	@Override public void onBackPressed() {
		onMembersAdded();
	}

	@Override public Activity getActivity2() {
		return this;
	}

	/**
	 * With no content fragment the activity simply finishes; otherwise the fragment handles back.
	 */
	public void onMembersAdded() {
		ComebackOpenFragment fragment = (ComebackOpenFragment) FragmentNavigator.findContentFragment(this);
		if (fragment == null) {
			finish();
		} else {
			fragment.handleBack();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Both conditions must hold for the GoTone step; any other intent falls through to the
		// return-code check.
		if (RealNameTipActivity.getTipType(intent) == 0
				&& RealNameStore.getInstance().getAuthType() == 3) {
			GoToneOpenActivity.start(this);
		} else {
			// A missing extra defaults to -1, so only an explicit 1001 starts the next step.
			int code = intent.getIntExtra("returnCode", -1);
			if (code == 1001) {
				RealNameReadCardActivity.startYearPackage(this);
			}
		}
	}
}
