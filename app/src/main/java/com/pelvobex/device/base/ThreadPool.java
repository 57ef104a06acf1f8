package com.pelvobex.device.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared executor of the reader's pipes (made by init). */
public final class ThreadPool {
    private static ExecutorService executor;

    public static synchronized void init() {
        if (executor == null) executor = Executors.newCachedThreadPool();
    }

    public static synchronized ExecutorService getExecutor() {
        init();
        return executor;
    }
}
