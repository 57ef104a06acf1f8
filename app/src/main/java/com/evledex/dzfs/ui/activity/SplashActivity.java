/*
 * Shows the splash layout for 2000 ms, then picks the next screen from the SDK mode. It opens mode
 * selection when unconfigured, and Wi-Fi setup in Wi-Fi mode when there is no local server
 * address. Otherwise it opens the PDF screen with "from_splash" set to true. Each branch finishes
 * the splash after starting the next activity.
 */
package com.evledex.dzfs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.common.Constant;

public class SplashActivity extends BaseActivity {

	@Override
	protected int initContentView() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initUIComponent() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void getExtraParams() {

	}

	@Override
	protected void processLogic() {
		showPdfActivity();
	}

	/**
	 * 延时启动，跳转到下一个Activity
	 */
	private void showPdfActivity() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The delayed runnable still fires if the splash was closed during the wait. This
				// check stops it from opening a screen in that case.
				if (!SplashActivity.this.isFinishing()) {
					int mode = Sdk.getInstance().getMode();
					if (mode == Constant.UNCONFIG_MODE) {
						Intent intent = new Intent(SplashActivity.this, ModeActivity.class);
						startActivity(intent);
						SplashActivity.this.finish();
					} else if (mode == Constant.WIFI_MODE && TextUtils.isEmpty(Sdk.getInstance().getLocalServerAddress())) {
						Intent intent = new Intent(SplashActivity.this, WifiConfigActivity.class);
						startActivity(intent);
						SplashActivity.this.finish();
					} else {
						Intent intent = new Intent(SplashActivity.this, PDFActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("from_splash", true);
						intent.putExtras(bundle);
						startActivity(intent);
						SplashActivity.this.finish();
					}
				}
			}

		}, 2000);
	}
}
