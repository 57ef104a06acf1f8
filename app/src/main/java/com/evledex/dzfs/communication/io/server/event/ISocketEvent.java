package com.evledex.dzfs.communication.io.server.event;

import com.evledex.dzfs.communication.io.server.session.IoSession;

/**
 * The server socket event listener.
 */

public interface ISocketEvent<T> {

    /**
     * Invoked when socket connect successful with local server.
     */
    void onAcceptClient(IoSession client);

    /**
     * Invoked when socket close to disconnect with the local server.
     */
    void onClientClose(IoSession client);

    /**
     * Invoked when receive data from local server.
     */
    void onReceived(IoSession client, T data);

    /**
     * Invoked when the data sent to the local server are sent successfully.
     */
    void onSentSuccess(IoSession client, T data);

    /**
     * Invoked when the data sent to the local server are sent failed.
     */
    void onSentFailure(IoSession client, T data, Throwable e);
}
