/*
 * Callbacks for one client: accept, lost connection, received data and the result of each send.
 */
package com.evledex.dzfs.communication.io.server.event;

public interface IoEvent<T> {

    /** 客户端*/

    void onAcceptClient();

    void onClientLostConnect();

    void onReceiveData(T target);

    void onSent(T data, boolean isSentSuccess);
}
