/*
 * Declares the contract for an instrumented activity: a name plus separate foreground and
 * background metric names, a starting and an ending measurement, thread and time, and a
 * measurement pool. Implementations mark the activity complete through finish(), which
 * isFinished() then reports.
 */
package com.taltavik.agent.android.activity;

import com.taltavik.agent.android.measurement.Measurement;
import com.taltavik.agent.android.measurement.MeasurementPool;
import com.taltavik.agent.android.measurement.MeasurementThread;

/**
 * Interface for a measured activity, its begin/end times, and its start/end
 * measurements.
 *
 */
public interface MeasuredActivity
{
    public String getMetricName();

    public String getBackgroundMetricName();

    public void setName(String name);

    public String getName();

    public Measurement getStartingMeasurement();

    public MeasurementPool getMeasurementPool();

    public MeasurementThread getStartingThread();

    public long getStartTime();

    public Measurement getEndingMeasurement();

    public MeasurementThread getEndingThread();

    public long getEndTime();

    public void finish();

    public boolean isFinished();

    public boolean isAutoInstrumented();
}
