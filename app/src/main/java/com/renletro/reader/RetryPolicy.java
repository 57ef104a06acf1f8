package com.renletro.reader;

/** Whether the read's attempt number count may go on. */
public interface RetryPolicy {
    boolean tryAgain(int count);
}
