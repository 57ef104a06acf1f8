/*
 * Schedules periodic strategy fetches on one named background thread, spacing them by the last
 * response code. The wait is a multiple of intervalMillis (one hour by default): 24 for code 200,
 * 6 for 400, 2 for any other code, while 300, 305 and 404 stop fetching. The constructor restores
 * the last code and end time from PreferenceStore and registers with StrategyPolicy, so each
 * handled response persists a new time and code and restarts the schedule. With defaults, a 400
 * stored three hours ago gives a first fetch in three hours and then one every six hours.
 */
package com.taltavik.agent.android.strategy;

import com.taltavik.agent.android.AgentConfig;
import com.taltavik.agent.android.util.NamedThreadFactory;
import com.taltavik.agent.android.util.PreferenceStore;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TimerStrategy implements ResponseCodeListener {

    private static TimerStrategy instance;
    //默认一小时
    public static long intervalMillis = 60 * 60 * 1000;

    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("TimerGetStrategy"));
    private AgentConfig config;
    private HttpStrategyRequest strategyRequest;
    private ScheduledFuture<?> scheduledTask;
    private PreferenceStore preferences;
    private long endTime;
    /**
     * Both the first delay before a fetch and the period between fetches.
     */
    private long waitMillis;
    /**
     * Time since the last handled response; 0 stored as end time makes this roughly the current
     * epoch time, so the first fetch is immediate.
     */
    private long elapsed;
    private boolean stopped;


    /**
     * Every exception is caught because a periodic task that throws is not run again by the
     * scheduler; the request is created lazily on the scheduler thread.
     */
    Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            try {
                if(strategyRequest == null){
                    strategyRequest = new HttpStrategyRequest(config);
                }
                strategyRequest.fetch();
            } catch (Exception ignored) {

            }
        }
    };

    private TimerStrategy(AgentConfig config) {
        this.waitMillis = 24 * intervalMillis;
        this.config = config;
        preferences = PreferenceStore.getInstance(config.getContext());
        endTime = preferences.getLong("key.taltavik.strategy.end.time", 0L);
        // A stored 0 means no code yet, leaving the 24-interval default; a stopping code sets
        // stopped before anything is scheduled.
        applyStatusCode(preferences.getInt("key.taltavik.strategy.code", 0));
        elapsed = System.currentTimeMillis() - endTime;
        StrategyPolicy.getInstance().setResponseCodeListener(this);
    }

    public static TimerStrategy getInstance(AgentConfig config) {
        if (instance == null) {
            // The config argument is used only on first creation; later calls return the same
            // instance.
            instance = new TimerStrategy(config);
        }
        return instance;
    }

    public static void setInterval(long ms) {
        // Only waits computed after this call use the new value; the current waitMillis is
        // unchanged until the next code is applied.
        intervalMillis = ms;
    }

    private void applyStatusCode(int code) {
        if (code != 0) {
            if (code == 200) {
                waitMillis = 24 * intervalMillis;
            } else if (code == 300 || code == 305 || code == 404) {
                stopped = true;
                cancelScheduled();
            } else if (code == 400) {
                waitMillis = 6 * intervalMillis;
            } else {
                waitMillis = 2 * intervalMillis;
            }
        }
    }

    private void scheduleFetch(long fixedDelay) {
        // Does nothing while a task exists or after a stopping code, so callers must cancel first
        // to change the timing.
        if (!isScheduled() && !stopped) {
            if (elapsed > waitMillis) {
                scheduledTask = scheduler.scheduleAtFixedRate(fetchTask, 0, fixedDelay, TimeUnit.MILLISECONDS);
            } else {
                // Waits out the rest of the period: waitMillis 6 h and elapsed 3 h give a 3 h
                // initial delay, then a fixed rate of 6 h.
                scheduledTask = scheduler.scheduleAtFixedRate(fetchTask, waitMillis - elapsed, fixedDelay, TimeUnit.MILLISECONDS);
            }
        }
    }

    private void reloadFromPreferences() {
        endTime = preferences.getLong("key.taltavik.strategy.end.time", 0L);
        // Called right after onResponseCode stores the current time, so elapsed is near zero and
        // the next fetch comes a full waitMillis later.
        elapsed = System.currentTimeMillis() - this.endTime;
        cancelScheduled();
        reschedule();
    }

    public void reschedule() {
        scheduleFetch(waitMillis);
    }

    @Override
    public void onResponseCode(int code) {
        preferences.putLong("key.taltavik.strategy.end.time", System.currentTimeMillis());
        preferences.putInt("key.taltavik.strategy.code", code);
        // Computed before the branches so a later reschedule is blocked once a stopping code
        // arrives.
        stopped = code == 300 || code == 305 || code == 404;
        if (code == 200) {
            waitMillis = 24 * intervalMillis;
            reloadFromPreferences();
        } else if (code == 300 || code == 305 || code == 404) {
            cancelScheduled();
        } else if (code == 400) {
            waitMillis = 6 * intervalMillis;
            reloadFromPreferences();
        } else {
            waitMillis = 2 * intervalMillis;
            reloadFromPreferences();
        }
    }

    public void cancelScheduled() {
        if (isScheduled()) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

    public void shutdown() {
        cancelScheduled();
        // Stops the scheduler thread and clears the singleton, so the next getInstance builds a
        // new one with a fresh executor.
        scheduler.shutdownNow();
        instance = null;
    }


    public boolean isScheduled() {
        // Tracks only this class's own task reference, which cancelScheduled clears.
        return scheduledTask != null;
    }
}
