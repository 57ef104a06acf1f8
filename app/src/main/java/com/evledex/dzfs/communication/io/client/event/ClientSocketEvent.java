/*
 * Client socket callbacks: ClientSession calls onSocketConnected after connecting and
 * onSocketClose when decoding fails.
 */
package com.evledex.dzfs.communication.io.client.event;

import com.evledex.dzfs.communication.io.server.event.ISocketEvent;
import com.evledex.dzfs.communication.io.server.session.AbsIoSession;

public interface ClientSocketEvent<T> extends ISocketEvent<T> {

    void onSocketConnected(AbsIoSession session);
    void onSocketClose(AbsIoSession session);
}
