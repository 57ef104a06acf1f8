/*
 * Wraps one accepted client Socket as an IoSession. The encoder and decoder are only stored here
 * for callers to fetch. Objects passed to onRead go straight to the listener's onReceived together
 * with this session. Call setClient first, because isClosed treats a missing socket as closed and
 * close does nothing without one.
 */
package com.evledex.dzfs.communication.io.server.session;

import com.evledex.dzfs.communication.io.server.codec.IDecoder;
import com.evledex.dzfs.communication.io.server.codec.IEncoder;
import com.evledex.dzfs.communication.io.server.event.ISocketEvent;
import com.socks.library.L;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

public class Session<T> extends AbsIoSession<T> {
    private static final String TAG = "Session";

    private ISocketEvent socketEvent;
    private Socket socket;
    private IDecoder decoder;
    private IEncoder encoder;

    public Session() {
    }

    @Override
    public void setEncoder(IEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public IEncoder getIEncoder() {
        return encoder;
    }

    @Override
    public void setDecoder(IDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public IDecoder getIDecoder() {
        return decoder;
    }

    @Override
    public void setEventListener(ISocketEvent eventListener) {
        // A null listener is rejected with IllegalArgumentException, so a listener that was
        // already set stays in place.
        if (eventListener != null) {
            this.socketEvent = eventListener;
        } else {
            throw new IllegalArgumentException("socketEvent must be not null");
        }
    }

    @Override
    public ISocketEvent getEventListener() {
        return socketEvent;
    }

    @Override
    public void onRead(Object obj) {
        // Until a listener has been set, received objects are dropped without notice.
        if (socketEvent != null) {
            socketEvent.onReceived(this, obj);
        }
    }

    @Override
    public void write(T data) throws IOException {
    }

    @Override
    public boolean isClosed() {
        // A socket that was never assigned, was never connected or has been closed all count as
        // closed.
        return socket == null || !socket.isConnected() || socket.isClosed();
    }

    @Override
    public synchronized void close() {
        if (socket == null || socket.isClosed()) {
            return;
        }
        try {
            socket.close();
            // The field is cleared only after a successful close; afterwards isClosed is true
            // through the null check and toString returns its error text.
            socket = null;
        } catch (IOException e) {
            L.f(TAG, "close socket error", e);
        } finally {
            L.f(TAG, "socket closed");
        }
    }

    @Override
    public void setClient(Socket client) {
        this.socket = client;
        try {
            // Disabling Nagle's algorithm sends small packets immediately; if that fails, the
            // error is only printed and the socket is still kept.
            this.socket.setTcpNoDelay(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Socket getClient() {
        return socket;
    }

    @Override
    public String toString() {

        // Returns the remote address when a socket is present, otherwise a fixed error text, so
        // logging never throws on a missing socket.
        return null != socket ? "client address: " + socket.getRemoteSocketAddress()
                .toString() : "error: client socket is null";
    }
}
