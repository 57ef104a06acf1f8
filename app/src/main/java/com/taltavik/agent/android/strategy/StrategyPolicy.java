/*
 * Holds the process-wide reporting strategy: whether reports may be sent, the report frequency,
 * and the last response code from the strategy server. HttpStrategyRequest feeds it through
 * updateStrategy and handleResponseCode, or onStrategyError on failure. handleResponseCode picks a
 * branch by code, persists some results to PreferenceStore, then notifies the completion listener
 * and then the response-code listener, which TimerStrategy uses to reschedule.
 */
package com.taltavik.agent.android.strategy;

import android.content.Context;

import com.taltavik.agent.android.Agent;
import com.taltavik.agent.android.logging.AgentLogFactory;
import com.taltavik.agent.android.util.PreferenceStore;

public class StrategyPolicy {

    private static volatile StrategyPolicy instance = null;
    /**
     * Base unit of 60000 ms, used by the retry frequency and by isReportDue.
     */
    private long intervalMillis = 60 * 1000;
    public volatile int responseCode;
    public volatile boolean reportEnabled = true;
    public volatile long frequencyMillis = 0;
    /**
     * Compared against intervalMillis by isReportDue; nothing in this class updates it.
     */
    public long elapsedSinceLast = 0;
    public boolean active = true;

    private ResponseCodeListener codeListener;
    private CompletionListener completeListener;

    private StrategyPolicy() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static StrategyPolicy getInstance() {
        if (instance == null) {
            synchronized (StrategyPolicy.class) {
                if (instance == null) {
                    instance = new StrategyPolicy();
                }
            }
        }
        return instance;
    }
    
    private void saveResponseCode(Context context, int code) {
        this.responseCode = code;
        PreferenceStore.getInstance(context).putInt("key.taltavik.responsecode", code);
    }

    private void applyRetryPolicy(Context context, int code) {
        PreferenceStore.getInstance(context).putInt("key.taltavik.responsecode", code);
        responseCode = code;
        reportEnabled = true;
        // 60000 × 60 gives 3,600,000 ms, an hourly frequency with reporting kept on.
        frequencyMillis = intervalMillis * 60;
    }

    public void onStrategyError(Context context) {
        active = false;
        Agent.stopCompletely();
        // Resetting the stored end time to 0 makes TimerStrategy compute a very large elapsed
        // time, so a later reload fetches at once.
        PreferenceStore.getInstance(context).putLong("key.taltavik.strategy.end.time", 0L);
        AgentLogFactory.getInstance().info("Reporting policy interface generates an error, Agent has stop completely.");
    }

    public void onWrongAppKey(Context context, int code) {
        Agent.stopCompletely();
        // The stop code is kept under its own key, apart from the response-code key used by the
        // other branches.
        PreferenceStore.getInstance(context).putInt("key.taltavik.stop", code);
        AgentLogFactory.getInstance().info("Wrong appkey,Agent has stop completely.");
    }

    public void updateStrategy(Context context, int minutes, boolean isReport) {
        // 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms; the value is also persisted with the
        // report flag.
        frequencyMillis = minutes * 60 * 1000;
        reportEnabled = isReport;
        PreferenceStore.getInstance(context).putLong("key.taltavik.strategy.frequency", frequencyMillis);
        PreferenceStore.getInstance(context).putBoolean("key.taltavik.strategy.isreport", isReport);
    }

    public void setResponseCodeListener(ResponseCodeListener l) {
        codeListener = l;
    }

    public void setCompleteListener(CompletionListener l) {
        completeListener = l;
    }

    public void handleResponseCode(Context context, int code) {
        active = true;
        if (code == 200) {
            responseCode = code;
        } else if (code == 300 || code == 305 || code == 404) {
            onWrongAppKey(context, code);
        } else if (code == 400) {
            saveResponseCode(context, code);
        } else {
            applyRetryPolicy(context, code);
        }
        // Listeners run after the branch above, the completion listener first, for every code
        // including the stopping ones.
        if(completeListener != null){
            completeListener.onComplete();
        }
        if (codeListener != null) {
            codeListener.onResponseCode(code);
        }
    }

    public boolean shouldReport() {
        // A stored 400 disables reporting even while the report flag is true.
        return reportEnabled && responseCode != 400;
    }

    public boolean isReportDue() {
        return elapsedSinceLast > intervalMillis;
    }
}
