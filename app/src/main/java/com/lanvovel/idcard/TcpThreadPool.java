/*
 * Runs TcpTasks on a fixed set of worker threads that share one static queue. addTask appends a
 * task and wakes the workers; each worker removes the head under the queue's lock and runs it
 * outside the lock. A task that asks for immediate execution goes to a new thread, so its worker
 * returns to the queue at once. destroy only clears each worker's running flag, which the worker
 * sees within one 20 ms wait or after its current task. The queue and the debug flag are static,
 * so every pool instance shares them.
 */
package com.lanvovel.idcard;

import java.util.LinkedList;
import java.util.List;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import java.util.Date;

/** A fixed number of workers taking tasks from one shared queue. */
public class TcpThreadPool {
    /**
     * Every add, check and removal on this list is made while synchronized on the list itself.
     */
    static final List<TcpTask> taskQueue = new LinkedList<TcpTask>();
    static boolean debug = false;
    private final PoolWorker[] workers;

    public TcpThreadPool(int size) {
        workers = new PoolWorker[size];
        // Each worker starts its own thread in its constructor, so the pool runs as soon as it is
        // built; a size of 0 gives a pool that never runs any task.
        for (int i = 0; i < size; i++) workers[i] = new PoolWorker(this, i);
    }

    public void addTask(TcpTask task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
            // notifyAll wakes every waiting worker; those that then find the queue empty go back
            // to waiting.
            taskQueue.notifyAll();
        }
    }

    public void destroy() {
        for (PoolWorker w : workers) w.stopWorking();
    }

    static class PoolWorker extends Thread {
        final TcpThreadPool pool;

        /** worker index */
        private int index = -1;

        /** worker running state */
        private volatile boolean isRunning = true;

        /** worker is done with task */
        private boolean isWaiting = true;

        /**
         * construct method
         *
         * @param pool
         * @param index
         */
        public PoolWorker(TcpThreadPool pool, int index) {
            super();
            this.pool = pool;
            this.index = index;
            start();
        }

        /**
         * make worker stop working
         */
        public final void stopWorking() {
            // A task that is already running is not interrupted; the loop ends at its next check
            // of the flag.
            isRunning = false;
        }

        /**
         * check worker is waiting
         *
         * @return boolean
         */
        public final boolean isWaiting() {
            return isWaiting;
        }

        /**
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {
            TcpTask task = null;
            while (isRunning) {
                synchronized (TcpThreadPool.taskQueue) {
                    // Polls in 20 ms waits. isRunning is checked on each poll, so a stopped
                    // worker exits without waiting for a task.
                    while (isRunning && TcpThreadPool.taskQueue.isEmpty()) {
                    	try {
                    		TcpThreadPool.taskQueue.wait(20L);
    					} catch (InterruptedException ignored) {}
                    }
                    if (!isRunning) {
                        break;
                    }
                    // The removal follows the non-empty check under the same lock, so two workers
                    // cannot take the same task.
                    task = TcpThreadPool.taskQueue.remove(0);
                }
                if (task != null) {
                	isWaiting = false;
                    try {
                        if (TcpThreadPool.debug) {
                            task.setBeginExceuteTime(new Date());
                        }
                    	if(task.needExecuteImmediate()) {
                    		// The worker does not wait for this thread, so with debug on, the
                    		// finish time records only the hand-off.
                    		new Thread(task).start();
                    	} else {
                    		task.run();
                    	}
                        if (TcpThreadPool.debug) {
                            task.setFinishTime(new Date());
                        }
                    } catch (Exception e) {
                    	// A task's Exception is printed and the worker keeps looping; an Error is
                    	// not caught here and ends the worker thread.
                    	ThrowableExtension.printStackTrace(e);
                    }
                    isWaiting = true;
                }
            }
        }

    }
}
