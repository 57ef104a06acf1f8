/*
 * Contract for one client connection. It holds the connection's encoder, decoder and event
 * listener, takes decoded objects through onRead, sends typed messages with write, and reports or
 * ends the connection through isClosed and close.
 */
package com.evledex.dzfs.communication.io.server.session;

import com.evledex.dzfs.communication.io.server.codec.IDecoder;
import com.evledex.dzfs.communication.io.server.codec.IEncoder;
import com.evledex.dzfs.communication.io.server.event.ISocketEvent;

import java.io.IOException;

public interface IoSession<T> {

    void setEncoder(IEncoder encoder);

    IEncoder getIEncoder();

    void setDecoder(IDecoder decoder);

    IDecoder getIDecoder();

    void setEventListener(ISocketEvent eventListener);

    ISocketEvent getEventListener();

    void onRead(Object obj);

    void write(T message) throws IOException;

    boolean isClosed();

    void close();
}
