package com.taltavik.agent.android.measurement;

/** The thread a measurement was taken on. */
public class MeasurementThread {
}
