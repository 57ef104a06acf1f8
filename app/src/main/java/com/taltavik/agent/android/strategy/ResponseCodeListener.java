package com.taltavik.agent.android.strategy;

/**
 * Notified with each strategy code after StrategyPolicy has applied it.
 */
public interface ResponseCodeListener {
    void onResponseCode(int code);
}
