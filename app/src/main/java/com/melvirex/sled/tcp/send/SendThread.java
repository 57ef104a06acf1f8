/*
 * Writes queued packages to the output stream and resends them until they succeed or run out of
 * tries. Callers on other threads hand packages in through sendPackage's concurrent queue; each
 * pass of doOnce, one every interval milliseconds, moves them into pkgList and, under its lock,
 * drops settled packages, resends due ones and fails exhausted ones. setOut must be given a stream
 * before packages are queued, since doOnce writes to it and any exception ends the loop and calls
 * onError.
 */
package com.melvirex.sled.tcp.send;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.util.HexUtil;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 发送线程
 */
public class SendThread<T extends SendPackage> extends Thread {
    protected OutputStream out;
    protected volatile boolean isRunning = true;
    protected long interval = 1000;
    protected Queue<T> addBufferQueue;
    protected List<T> pkgList;


    public SendThread() {
        super(null, null, "SendThread");
        this.addBufferQueue = new ConcurrentLinkedQueue<T>();
        this.pkgList = new ArrayList<T>();
    }

    /**
     * With a fresh package lastTryTime is 0, so it is written on the first pass; with maxTryCount
     * 1 and a 3000 ms interval, the first pass after 3000 ms finds tryCount 1 not below 1 and
     * fails it.
     */
    protected void doOnce() throws Exception {
        synchronized (pkgList) {
            flush();
            if (pkgList.size() != 0) {
                long now = System.currentTimeMillis();

                Iterator<T> iterator = pkgList.iterator();
                while (iterator.hasNext()) {
                    T package1 = iterator.next();
                    if (package1.getState() != SendPackage.State.Sending) {
                        iterator.remove();
                        continue;
                    }

                    if (now - package1.lastTryTime > package1.tryInterval) {
                        if (package1.getTryCount() < package1.getMaxTryCount()) {
                            outStreamWrite(package1, now);
                            continue;
                        }
                        iterator.remove();
                        sendFail(package1);
                    }
                }

                out.flush();
            }
        }
    }

    /**
     * Moving queued packages into the list under its lock keeps the iteration in doOnce free of
     * concurrent changes; a package already listed is moved to the end instead of duplicated.
     */
    protected void flush() {
        synchronized (pkgList) {
            T p;
            while ((p = addBufferQueue.poll()) != null) {
                if (pkgList.contains(p)) {
                    pkgList.remove(p);
                }
                pkgList.add(p);
            }
        }
    }


    protected void onError(Exception e) {

    }

    /**
     * tryCount is incremented only after the write and flush return, so a write that throws does
     * not count as a try.
     */
    protected void outStreamWrite(T package1, long time) throws Exception {
        package1.lastTryTime = time;
        byte[] buffer = package1.pack();
        out.write(buffer, 0, buffer.length);
        out.flush();

        package1.setTryCount(package1.getTryCount() + 1);
        package1.setLastTryTime(time);
        Log.d("TCP", "发送 -> " + HexUtil.bytes2HexString(buffer));
    }

    @Override
    public void run() {
        super.run();
        try {
            while (isRunning) {
                doOnce();
                Thread.sleep(interval);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onError(e);
        }
    }

    public void sendFail(T package1) {
        package1.fail();
    }

    public void sendPackage(T package1) {
        synchronized (addBufferQueue) {
            addBufferQueue.offer(package1);
        }
    }

    /**
     * If the package is still in the queue, flush will add it later, but its Success state makes
     * doOnce drop it without sending.
     */
    public void sendSuccess(T package1) {
        synchronized (pkgList) {
            pkgList.remove(package1);
        }
        package1.success();
    }

    public void setOut(OutputStream out) {
        this.out = out;
    }

    public void stopRun() {
        this.isRunning = false;
    }
}
