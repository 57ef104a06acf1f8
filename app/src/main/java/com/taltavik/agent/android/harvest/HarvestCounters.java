package com.taltavik.agent.android.harvest;

/** Counts the collector's failures. */
public final class HarvestCounters {
    /** Sends that timed out in a row; a send that gets an answer sets it back to 0. */
    public static int consecutiveTimeouts;

    private HarvestCounters() {
    }
}
