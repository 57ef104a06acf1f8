/*
 * An IoSession that also exposes its underlying Socket through a setter and getter.
 */
package com.evledex.dzfs.communication.io.server.session;

import java.net.Socket;

public abstract class AbsIoSession<T> implements IoSession<T> {
    public abstract void setClient(Socket client);

    public abstract Socket getClient();
}
