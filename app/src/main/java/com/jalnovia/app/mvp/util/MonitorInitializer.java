package com.jalnovia.app.mvp.util;

import com.taltavik.agent.android.background.ApplicationStateMonitor;

/**
 * Starts the monitoring part of the APM agent at main-app start: the application-state monitor
 * that the activities report their start and stop to.
 */
public class MonitorInitializer {

    public static void initMonitoring() {
        ApplicationStateMonitor.getInstance();
    }
}
