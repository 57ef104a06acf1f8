/*
 * One fixed pool of two daemon threads, named "TaltaVikAgent-1" and "TaltaVikAgent-2", is built at
 * class load; further tasks wait in its queue.
 */
package com.taltavik.agent.android.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The agent's shared worker threads. */
public final class ThreadPoolManager {
    private static final ExecutorService EXECUTOR =
            Executors.newFixedThreadPool(2, new NamedThreadFactory("TaltaVikAgent"));

    private ThreadPoolManager() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
