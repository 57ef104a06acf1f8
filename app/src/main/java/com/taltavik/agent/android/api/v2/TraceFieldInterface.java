package com.taltavik.agent.android.api.v2;

/** Marks an activity or fragment whose traces the agent may attach to. */
public interface TraceFieldInterface {
}
