package com.taltavik.agent.android.logging;

import android.util.Log;

/** The agent's log, written to logcat under one tag. */
public class AgentLog {
    static final String TAG = "TaltaVikAgent";

    public void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
