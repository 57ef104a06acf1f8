/*
 * Base for outbound client sessions: the session opens its own socket through connect and starts
 * reading through doDecode, so a socket passed to setClient is ignored.
 */
package com.evledex.dzfs.communication.io.client.session;

import com.evledex.dzfs.communication.io.server.session.AbsIoSession;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

//todo # IO 网络传输设计
// IO session
// Encoder 编码器负责编码，
// Decoder 解码器负责解码，

public abstract class AbsClientIoSession<T> extends AbsIoSession<T> {

    @Override
    public void setClient(Socket s) {
        //如果是客户端连接,就不这样操作
    }

    public abstract AbsClientIoSession connect(InetSocketAddress socketAddress, int timeout) throws IOException;

    public abstract void doDecode();

}
