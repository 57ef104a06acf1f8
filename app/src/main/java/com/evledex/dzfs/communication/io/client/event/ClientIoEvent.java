/*
 * Extends IoEvent with client connection callbacks: connect failure with a message, lost
 * connection, and success.
 */
package com.evledex.dzfs.communication.io.client.event;

import com.evledex.dzfs.communication.io.server.event.IoEvent;

public interface ClientIoEvent<T> extends IoEvent<T> {

    void onConnectFail(String msg);
    void onLostConnect();
    void onConnectSuccess();
}
