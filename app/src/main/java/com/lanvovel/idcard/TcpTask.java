package com.lanvovel.idcard;

import java.util.Date;

/** A task of the TCP thread pool; the pool records when it began and finished. */
public abstract class TcpTask implements Runnable {
    private Date beginExecuteTime, finishTime;

    /** Tasks to run after this one, or null. */
    public abstract TcpTask[] taskCore();

    protected abstract boolean useDb();

    /** True when the task must run on its own thread at once. */
    protected abstract boolean needExecuteImmediate();

    public abstract String info();

    public void setBeginExceuteTime(Date time) { beginExecuteTime = time; }

    public Date getBeginExecuteTime() { return beginExecuteTime; }

    public void setFinishTime(Date time) { finishTime = time; }

    public Date getFinishTime() { return finishTime; }
}
