package com.taltavik.agent.android;

import android.content.Context;

/**
 * The agent's start settings: collector host and app key, and which features run. Until the agent
 * is started with a feature, isEnabled says no, so the hooks pass everything through.
 */
public class AgentConfig {
    /** Feature: measure web pages by injecting the monitoring script. */
    public static final int WebviewInject = 1;

    private static volatile int enabledFeatures;

    private Context context;
    private String host;
    private String appKey;
    private boolean https;

    public static boolean isEnabled(int feature) {
        return (enabledFeatures & feature) != 0;
    }

    /** Turns the features on (when the agent starts) or off (when it stops). */
    static void setEnabledFeatures(int features) {
        enabledFeatures = features;
    }

    public Context getContext() {
        return context;
    }

    public AgentConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getHost() {
        return host;
    }

    public AgentConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public AgentConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public boolean isHttps() {
        return https;
    }

    public AgentConfig setHttps(boolean https) {
        this.https = https;
        return this;
    }
}
