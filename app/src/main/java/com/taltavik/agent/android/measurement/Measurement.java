package com.taltavik.agent.android.measurement;

import com.taltavik.agent.android.api.measurement.MeasurementNode;

/** A measurement taken of a screen. */
public class Measurement implements MeasurementNode {
}
