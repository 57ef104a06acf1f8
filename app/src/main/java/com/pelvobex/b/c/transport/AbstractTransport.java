/*
 * Adds an open/close lifecycle on top of ThreadedPipe: open runs onOpen, and on 0 starts the read
 * thread and waits for it before marking connected; close requests a stop, runs onClose, then
 * waits for the thread.
 */
package com.pelvobex.b.c.transport;

public abstract class AbstractTransport extends ThreadedPipe implements Transport {

    private boolean connected = false;

    @Override
    public final boolean isOpen() {
        return connected;
    }

    @Override
    public final boolean isRunning() {
        return isReady();
    }

    protected abstract int onClose();

    protected abstract int onOpen();

    @Override
    public final synchronized int open() {
        if (isReady()) return 0;
        int r = onOpen();
        if (r == 0) {
            start();
            waitUntilRunning();
            connected = true;
        }
        return r;
    }

    @Override
    public final synchronized int close() {
        requestStop();
        onClose();
        waitUntilStopped();
        connected = false;
        return 0;
    }

    public AbstractTransport() {
        super();
    }

}
