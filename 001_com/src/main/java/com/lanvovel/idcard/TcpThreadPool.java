package com.lanvovel.idcard;

import java.util.LinkedList;
import java.util.List;

/** A fixed number of workers taking tasks from one shared queue. */
public class TcpThreadPool {
    static final List<TcpTask> taskQueue = new LinkedList<TcpTask>();
    static boolean debug = false;
    private final TcpThreadPool$PoolWorker[] workers;

    public TcpThreadPool(int size) {
        workers = new TcpThreadPool$PoolWorker[size];
        for (int i = 0; i < size; i++) workers[i] = new TcpThreadPool$PoolWorker(this, i);
    }

    public void addTask(TcpTask task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
            taskQueue.notifyAll();
        }
    }

    public void destroy() {
        for (TcpThreadPool$PoolWorker w : workers) w.stopWorking();
    }
}
