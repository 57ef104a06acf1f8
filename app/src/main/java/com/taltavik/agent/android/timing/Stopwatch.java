package com.taltavik.agent.android.timing;

import android.os.SystemClock;

/** Measures elapsed milliseconds between start() and stop(). */
public class Stopwatch {
    private long startedAt = -1;

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since start(); 0 if it was not started. */
    public long stop() {
        if (startedAt < 0) {
            return 0;
        }
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        return elapsed;
    }
}
