/*
 * One shared instance keeps a metric list that addMetric fills under the list's own lock, and only
 * while isEnabled holds. handleAnrData turns the ANR observer's key/value map into an AnrData
 * record and adds it to AnrDataStore, the same store getAnrData returns.
 */
package com.taltavik.agent.android.harvest;

import android.content.Context;

import com.taltavik.agent.android.Agent;
import com.taltavik.agent.android.anr.AnrData;
import com.taltavik.agent.android.anr.AnrDataStore;
import com.taltavik.agent.android.anr.AnrKeys;
import com.taltavik.agent.android.harvest.type.HarvestData;
import com.taltavik.agent.android.metric.MetricStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps what the agent collected until it is sent: metrics and ANR records. While the agent is
 * not collecting, metrics are dropped.
 */
public final class HarvestManager {
    private static final HarvestManager INSTANCE = new HarvestManager();
    private final List<MetricStat> metrics = new ArrayList<>();

    private HarvestManager() {
    }

    public static HarvestManager getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        // Both must hold; once stopCompletely has run, the configuration is no longer asked.
        return !Agent.isStopped() && Agent.getImpl().isCollecting();
    }

    public static void addMetric(MetricStat metric) {
        // A metric offered while collection is off is dropped, not kept for later.
        if (isEnabled()) {
            // ArrayList is not thread-safe, so concurrent adds are serialized on the list.
            synchronized (INSTANCE.metrics) {
                INSTANCE.metrics.add(metric);
            }
        }
    }

    /** The user actions recorded before a crash; null while nothing records them. */
    public HarvestData getActionData() {
        return null;
    }

    public AnrDataStore getAnrData() {
        return AnrDataStore.getInstance();
    }

    /** Turns what the ANR observer read into a record kept for the next send. */
    public static void handleAnrData(Map<String, Object> extras, Context context) {
        AnrData data = new AnrData();
        // extras must not be null; each absent key gives "" through text, so no text field of the
        // record is null.
        data.allTracesData = text(extras.get(AnrKeys.ALL_KEY));
        data.mainThreadData = text(extras.get(AnrKeys.MAIN_THREAD_KEY));
        data.otherThreadData = text(extras.get(AnrKeys.OTHER_THREAD_KEY));
        data.anringMemory = text(extras.get(AnrKeys.CUR_MEMORY_KEY));
        data.expTitle = text(extras.get(AnrKeys.EXP_TITLE_KEY));
        data.expInfo = text(extras.get(AnrKeys.INFORMATION_KEY));
        // CPU values may be a Number or numeric text: " 12.5 " gives 12.5, while "n/a" or an
        // absent key gives 0.
        data.anringCPU = number(extras.get(AnrKeys.CUR_CPU_KEY));
        data.anrBeforeCPU = number(extras.get(AnrKeys.BEFORE_CPU_KEY));
        data.availableExternalMemorySize = text(extras.get(AnrKeys.REMANENT_SD_KEY));
        data.externalStorageAvailableSize = text(extras.get(AnrKeys.REMANENT_STORAGE_KEY));
        Object time = extras.get(AnrKeys.CUR_TIME_KEY);
        // Only a Number is used as the time, cut to a long; text or an absent key falls back to
        // the time of handling.
        data.occurTime = time instanceof Number ? ((Number) time).longValue() : System.currentTimeMillis();
        data.isOpenGPS = Boolean.FALSE;
        data.sid = Agent.getImpl().getSessionId();
        AnrDataStore.getInstance().add(data);
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static Double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0d : Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
