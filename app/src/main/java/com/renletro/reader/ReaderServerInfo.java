package com.renletro.reader;

/** A SAM server; priority Integer.MAX_VALUE marks one not to use. */
public class ReaderServerInfo {
    private final String host;
    private final int port;
    private int priority;

    public ReaderServerInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String host() { return host; }

    public int port() { return port; }

    public int priority() { return priority; }

    public ReaderServerInfo priority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public String toString() { return host + ":" + port; }
}
