/*
 * Application subclass with an empty onCreate and an onTerminate that only defers to the
 * superclass.
 */
package com.melvirex.common.base;

import android.app.Application;

public class PushApplication extends Application {

	@Override
	public void onCreate() {
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
