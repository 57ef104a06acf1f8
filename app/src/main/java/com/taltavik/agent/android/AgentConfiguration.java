/*
 * Declares what a running agent exposes: its events and listeners, harvest control and interval,
 * pause and resume, and facts about the app, device, connection and session. Agent holds one
 * implementation behind getImpl, and HarvestManager asks it whether it is collecting and for the
 * session id. The crash-report record from getEnvInfoData reads six of these getters each time its
 * array is built, not when the record is made.
 */
package com.taltavik.agent.android;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.taltavik.agent.android.api.measurement.MeasurementNode;
import com.taltavik.agent.android.harvest.ConnectionInfo;
import com.taltavik.agent.android.harvest.SessionStats;
import com.taltavik.agent.android.harvest.type.HarvestData;
import com.taltavik.agent.android.richinfo.ApplicationMetadata;
import com.taltavik.agent.android.util.ByteStringConverter;

import java.util.List;

/** What a running agent knows about the app, the device and its own collecting. */
public interface AgentConfiguration {
    void addListener(MeasurementNode measurementNode);

    String getAppToken();

    List<MeasurementNode> getEvents();

    void setAgentProperty(String name, String value);

    int getErrorCount();

    int getHarvestInterval();

    void setEvents(List<MeasurementNode> events);

    void startHarvest();

    void stopHarvest();

    void onPause();

    void onResume();

    boolean isEnabled();

    ApplicationMetadata getApplicationInfo();

    ConnectionInfo getConnectionInfo();

    SessionStats getSessionStats();

    boolean isCollecting();

    String getDeviceId();

    String getCarrierName();

    String getAppName();

    int getDeviceType();

    String getSessionId();

    String getDeviceModel();

    ByteStringConverter getStringConverter();

    Context getContext();

    /** The device and app facts that go with a crash report. */
    default HarvestData getEnvInfoData() {
        // Named reference to this configuration so the anonymous record below calls its getters.
        final AgentConfiguration config = this;
        return new HarvestData() {
            @Override
            public JsonArray asJsonArray() {
                JsonArray ret = new JsonArray();
                // Fixed order: device id, model, type, carrier, app name, session id; null strings
                // become "" and the device type stays a number.
                ret.add(new JsonPrimitive(optional(config.getDeviceId())));
                ret.add(new JsonPrimitive(optional(config.getDeviceModel())));
                ret.add(new JsonPrimitive(config.getDeviceType()));
                ret.add(new JsonPrimitive(optional(config.getCarrierName())));
                ret.add(new JsonPrimitive(optional(config.getAppName())));
                ret.add(new JsonPrimitive(optional(config.getSessionId())));
                return ret;
            }
        };
    }
}
