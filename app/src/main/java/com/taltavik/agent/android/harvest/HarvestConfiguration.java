package com.taltavik.agent.android.harvest;

/** The collector's settings for sending what the agent collected. */
public class HarvestConfiguration {
}
