package com.pelvobex.device.base;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A thread-safe queue of byte blocks; the byte argument only marks the outgoing queue. */
public class ByteQueue extends ConcurrentLinkedQueue<byte[]> {
    public ByteQueue() {
    }

    public ByteQueue(byte kind) {
    }
}
