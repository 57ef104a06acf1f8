/*
 * Creates daemon threads, which do not hold the JVM open, numbered from 1 by an atomic counter; a
 * factory named "pool" yields "pool-1", "pool-2" and so on, even under concurrent calls.
 */
package com.taltavik.agent.android.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Daemon threads named after their pool: "name-1", "name-2", ... */
public class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
