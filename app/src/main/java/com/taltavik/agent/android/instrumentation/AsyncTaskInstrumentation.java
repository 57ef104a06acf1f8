/*
 * Forwards to task.execute(params) and returns its result, adding no timing or state.
 */
package com.taltavik.agent.android.instrumentation;

import android.os.AsyncTask;

/** Pass-through of AsyncTask.execute. */
public final class AsyncTaskInstrumentation {
    private AsyncTaskInstrumentation() {
    }

    /**
     * Allowed because the static method only passes params on.
     */
    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
