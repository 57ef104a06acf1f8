package com.renletro.reader;

/** Progress of a read: 0 and 4 at start, 10 card opened, 11 to 16 the server's steps. */
public interface StateListener {
    void stateChanged(int state);
}
