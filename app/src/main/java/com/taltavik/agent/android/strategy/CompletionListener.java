/*
 * Callback with no arguments, run by StrategyPolicy after it handles a response code.
 */
package com.taltavik.agent.android.strategy;

public interface CompletionListener {
    void onComplete();
}
