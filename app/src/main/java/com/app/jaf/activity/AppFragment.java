/*
 * Abstract support Fragment base that calls ApplicationStateMonitor.activityStarted after
 * super.onStart and activityStopped after super.onStop, so each start is paired with a stop.
 */
package com.app.jaf.activity;

import android.support.v4.app.Fragment;

import com.taltavik.agent.android.api.v2.TraceFieldInterface;
import com.taltavik.agent.android.background.ApplicationStateMonitor;
import com.taltavik.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class AppFragment extends Fragment implements TraceFieldInterface {

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}
