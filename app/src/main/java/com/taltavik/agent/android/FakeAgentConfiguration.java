/*
 * Stands in as an AgentConfiguration that collects nothing. Listeners, events, properties and
 * harvest or lifecycle calls are ignored, identity getters return null, and the metadata getters
 * return fixed placeholder objects built fresh on each call. A shared instance is exposed through
 * INSTANCE, and the harvest interval is the only value that can be set and read back.
 */
package com.taltavik.agent.android;

import android.content.Context;

import com.taltavik.agent.android.api.measurement.MeasurementNode;
import com.taltavik.agent.android.harvest.ConnectionInfo;
import com.taltavik.agent.android.harvest.SessionStats;
import com.taltavik.agent.android.richinfo.ApplicationMetadata;
import com.taltavik.agent.android.util.ByteStringConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A fake agent configuration that consists largely of no-ops.
 */
public class FakeAgentConfiguration implements AgentConfiguration {
    public static final FakeAgentConfiguration INSTANCE = new FakeAgentConfiguration();

    private final ReentrantLock lock = new ReentrantLock();
    private final AgentConfig eventBuffer = new AgentConfig();

    /**
     * Starts at 0 until setHarvestInterval is called, and no check is made, so zero or negative
     * values are returned exactly as given.
     */
    private int harvestInterval;

    @Override
    public void addListener(MeasurementNode measurementNode) {

    }

    @Override
    public String getAppToken() {
        return null;
    }

    /**
     * A new empty list is returned each time, so anything a caller adds to it is not seen by later
     * calls, in line with setEvents discarding its argument.
     */
    @Override
    public List<MeasurementNode> getEvents() {
        return new ArrayList<MeasurementNode>();
    }

    @Override
    public void setAgentProperty(String p, String s) {

    }

    @Override
    public int getErrorCount() {
        return 0;
    }

    @Override
    public int getHarvestInterval() {
        return harvestInterval;
    }

    @Override
    public void setEvents(List<MeasurementNode> events) {

    }

    @Override
    public void startHarvest() {

    }

    @Override
    public void stopHarvest() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * The enabled flag answers true while isCollecting answers false, so the two checks give
     * different answers for this configuration.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * 获取 应用层信息。
     */
    @Override
    public ApplicationMetadata getApplicationInfo() {
        // Each call returns a new object with the fixed name "Fake" and version "2.3", and no
        // other fields are set.
        ApplicationMetadata appInfo = new ApplicationMetadata();
        appInfo.setAppVersion("2.3");
        appInfo.setAppName("Fake");
        return appInfo;
    }

    @Override
    public ConnectionInfo getConnectionInfo() {
        // The placeholder uses the text "null" rather than a null reference, so callers that read
        // these fields get strings.
        return new ConnectionInfo("null", "0.0", "null");
    }

    /**
     * 获取 会话状态。
     */
    @Override
    public SessionStats getSessionStats() {
        // Session values are all zero or "none" placeholders, with the count passed as 0 and one
        // field as the string "0".
        return new SessionStats(0.0, "none", "none", "none", 0, "0", "none");
    }

    @Override
    public boolean isCollecting() {
        return false;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getCarrierName() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public int getDeviceType() {
        return 0;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getDeviceModel() {
        return null;
    }

    public void setHarvestInterval(int harvestInterval1) {
        harvestInterval = harvestInterval1;
    }

    @Override
    public ByteStringConverter getStringConverter() {
        // No charset is passed to the String constructor, so bytes decode with the platform
        // default charset.
        return new ByteStringConverter() {
            @Override
            public String convert(byte[] bytes) {
                return new String(bytes);
            }
        };
    }

    public String getOsVersion() {
        return "unknown";
    }

    public String getOsName() {
        return "unknown";
    }

    /**
     * Returns null, so any caller that dereferences this context will fail.
     */
    @Override
    public Context getContext() {
        return null;
    }

}
