/*
 * All three getters return the one AgentLog created when the class loads, so every caller shares
 * the same instance.
 */
package com.taltavik.agent.android.logging;

/** Hands out the agent's single log. */
public final class AgentLogFactory {
    private static final AgentLog LOG = new AgentLog();

    private AgentLogFactory() {
    }

    public static AgentLog getAgentLog() {
        return LOG;
    }

    public static AgentLog getLog() {
        return LOG;
    }

    public static AgentLog getInstance() {
        return LOG;
    }
}
