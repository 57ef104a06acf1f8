package com.taltavik.agent.android.api.measurement;

/** A timed event the agent reports. */
public interface MeasurementNode {
}
