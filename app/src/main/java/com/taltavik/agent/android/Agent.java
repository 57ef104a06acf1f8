package com.taltavik.agent.android;

import android.content.Context;

/**
 * The agent's entry point. Nothing in the app starts it, so it runs on the fake configuration
 * with every feature off; stopCompletely keeps it that way.
 */
public final class Agent {
    private static volatile AgentConfiguration impl = FakeAgentConfiguration.INSTANCE;
    private static volatile boolean stopped;

    private Agent() {
    }

    public static AgentConfiguration getImpl() {
        return impl;
    }

    public static Context getContext() {
        return impl.getContext();
    }

    public static boolean isStopped() {
        return stopped;
    }

    /** Stops collecting for good: the features go off and harvesting ends. */
    public static void stopCompletely() {
        stopped = true;
        AgentConfig.setEnabledFeatures(0);
        impl.stopHarvest();
    }
}
