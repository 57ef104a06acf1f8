package com.taltavik.agent.android.measurement;

/** The measurements taken while a screen was measured. */
public class MeasurementPool {
}
