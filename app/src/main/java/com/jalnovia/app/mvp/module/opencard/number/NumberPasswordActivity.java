/*
 * Hosts NumberPasswordFragment and guards leaving it: the title's back action and the system back
 * key both open a confirm dialog. On confirm (result 0), an order that came from H5 simply
 * finishes. Any other order first relaunches OpenCardActivity. A new intent delivered to this
 * activity posts a Spacer event on HermesEventBus and finishes.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.bean2.Spacer;
import app.framework.base.ui.ScreenShotActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.OpenCardActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class NumberPasswordActivity extends ScreenShotActivity
{
	public static void start(Context context)
	{
		context.startActivity(
				new Intent(context, NumberPasswordActivity.class)
		);
	}
	
	/**
	 * The dialog is only closed for other results, so cancelling leaves the user on this screen.
	 */
	private void showExitDialog()
	{
		getLoadingDialog()
				.setMessage("返回后业务将无法继续，确认放弃办理？")
				.setSecondButtonText("确定放弃")
				.setOnResult(result -> {
					getLoadingDialog().dismiss();
					if (result == 0)
					{
						// The saved NumberBean decides where the user returns, so this relies on
						// the order state kept by NumberOrderManager.
						NumberBean openCardInfo = NumberOrderManager.getInstance().loadNumberBean();
						if(openCardInfo.isFromH5())
						{
							finish();
							return;
						}
						
						OpenCardActivity.launch(this);
						finish();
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
		FragmentNavigator.setTitleWithListener(this, "密码设置", () -> showExitDialog());
		FragmentNavigator.setContentFragmentByClass(this, NumberPasswordFragment.class);
	}
	
	@Override public void onBackPressed()
	{
		showExitDialog();
	}
	
	/**
	 * Finishing on a new intent closes this screen, and the Spacer post lets subscribers in other
	 * components react.
	 */
	@Override protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		HermesEventBus.getDefault().post(new Spacer());
		finish();
	}
}
