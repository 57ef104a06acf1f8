package com.pelvobex.app.util;

// Looks up the application on the main thread and wakes up waiting callers
final class ApplicationFetchTask implements Runnable {
    @Override
    public final void run() {
        ApplicationHolder.application = ApplicationHolder.findCurrentApplication();
        synchronized (ApplicationHolder.lock) {
            ApplicationHolder.lock.notifyAll();
        }
    }
}
