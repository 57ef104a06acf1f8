/*
 * Activity with no screen logic of its own that reports its start and stop to the tracing agent's
 * shared application state monitor, each time after the framework callback has run.
 */
package com.syrirex.sunrise;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.taltavik.agent.android.api.v2.TraceFieldInterface;
import com.taltavik.agent.android.background.ApplicationStateMonitor;
import com.taltavik.agent.android.instrumentation.Instrumented;

@SuppressLint("UseValueOf")
@Instrumented
public class SunriseMainActivity extends Activity implements TraceFieldInterface {

	@Override
	protected void onStart() {
		super.onStart();	
		// Paired with activityStopped in onStop; both calls go to the same singleton monitor.
		ApplicationStateMonitor.getInstance().activityStarted();		
	}
	@Override
	protected void onStop() {
		super.onStop();	
		ApplicationStateMonitor.getInstance().activityStopped();
	}
	
}
