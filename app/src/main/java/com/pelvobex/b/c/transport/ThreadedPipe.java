/*
 * Runs a background loop that moves chunks from readChunk into an inbound queue, while write sends
 * through writeChunk on the caller's thread. A four-value state, changed under lock, links them:
 * start sets a start request and submits this Runnable to the shared pool, run switches to
 * running, and requestStop sets a stop request. The loop ends when the state leaves running or
 * readChunk fails, and the state then becomes stopped. The wait methods poll it.
 */
package com.pelvobex.b.c.transport;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvobex.device.base.ByteQueue;
import com.pelvobex.device.base.ThreadPool;

// 和线路的线程通信
public abstract class ThreadedPipe implements DataPipe, Runnable {
    private final Object lock = new Object();
    private volatile int state = 0;
    private ByteQueue inQueue, outQueue;

    public ThreadedPipe() {
        super();
        inQueue = new ByteQueue();
        outQueue = new ByteQueue((byte) 0);
    }

    private static final int STATE_STOP = 0;
    private static final int STATE_STOP_REQ = 1;
    private static final int STATE_START_REQ = 2;
    private static final int STATE_START = 3;

    public final boolean isReady() {
        return state == STATE_START;
    }

    protected abstract int writeChunk(byte[] data, int offset, int len);

    protected abstract int readChunk(byte[] buffer);

    protected final void start() {
        synchronized (lock) {
            if (state == STATE_START) return;
            // A pending stop request is kept, so a run started after requestStop sees it and exits
            // without looping.
            if (state != STATE_STOP_REQ) state = STATE_START_REQ;
        }
        ThreadPool.init();
        ThreadPool.getExecutor().execute(this);
    }

    protected final void requestStop() {
        if (state == STATE_STOP) return;
        synchronized (lock) {
            if (state == STATE_STOP) return;
            state = STATE_STOP_REQ;
        }
    }

    /**
     * Polls every 50 ms and gives up once elapsed passes 500 (the 11th sleep makes it 550), so the
     * caller can return before the thread is running.
     */
    protected final void waitUntilRunning() {
        int elapsed = 0;
        while (state != STATE_START) {
            try {
                Thread.sleep(50);
                elapsed += 50;
                // 最多等待 500ms
                if (elapsed > 500) break;
            } catch (InterruptedException e) {
                ThrowableExtension.printStackTrace(e);
                break;
            }
        }
    }

    protected final void waitUntilStopped() {
        synchronized (lock) {
            if (state == STATE_STOP) return;
        }
        int elapsed = 0;
        while (state != STATE_STOP) {
            try {
                Thread.sleep(50);
                elapsed += 50;
                if (elapsed > 500) break;
            } catch (InterruptedException e) {
                ThrowableExtension.printStackTrace(e);
                break;
            }
        }
    }

    public final boolean write(byte[] data, int len) {
        if (!isReady()) return false;
        int offset = 0;
        // Blocks received before this write are dropped, so the next read returns data that came
        // after it.
        if (inQueue.size() > 0) {
            while (inQueue.poll() != null) {
                // 丢弃旧的接收块
            }
        }
        // writeChunk may take less than asked: 100 bytes sent 64 at a time moves offset to 64,
        // then to 100. A count of zero or less fails the whole write.
        while (offset < len) {
            int written = writeChunk(data, offset + 0 /* offset */, len - offset /* len */);
            if (written <= 0) return false;
            offset += written;
        }
        return true;
    }

    public final int read(byte[] data) {
        byte[] block = inQueue.poll();
        if (block == null) {
            return 0;
        }
        System.arraycopy(block, 0, data, 0, block.length);
        return block.length;
    }

    @Override
    public void run() {

        synchronized (lock) {
            if (state != STATE_STOP_REQ) state = STATE_START;
        }

        byte[] buffer = new byte[1024];

        while (state == STATE_START) {
            int count = readChunk(buffer);
            // A negative count ends the loop; zero means no data and sleeps 100 ms before polling
            // again.
            if (count < 0) break;
            if (count == 0) {
                try {
                    Thread.sleep(100);
                    continue;
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            }
            if (count > 0) {
                byte[] ok = new byte[count];
                System.arraycopy(buffer, 0, ok, 0, count);
                inQueue.add(ok);
            }
        }

        if (state == STATE_START) {
            synchronized (lock) {
                state = STATE_STOP;
            }
        } else {
            synchronized (lock) {
                state = STATE_STOP;
            }
        }
    }

}
