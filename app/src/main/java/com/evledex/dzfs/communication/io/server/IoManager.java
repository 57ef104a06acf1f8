/*
 * Contract for a connection manager: start and stop worker threads, send objects by connection key
 * for the configured encoder to encode, query or close connections by key, and register IoEvent
 * listeners. The session class, encoder and decoder set here are used when a connection is
 * accepted.
 */
package com.evledex.dzfs.communication.io.server;

import com.evledex.dzfs.communication.io.server.codec.IDecoder;
import com.evledex.dzfs.communication.io.server.codec.IEncoder;
import com.evledex.dzfs.communication.io.server.event.IoEvent;
import com.evledex.dzfs.communication.io.server.session.IoSession;

//todo sendSocket 应该有一个接口关闭  +ok
// 1 怎么爆露关闭接口
// 2 关闭的过程中如何处理
//todo  关闭的时候，设计成可以被打断的
// 3 关闭命令是否可以放到队列中

//Manager自己是不是等于Socket
public interface IoManager<T>{
    String genKey(IoSession session);

    boolean connectIsActive(Object key);
    /**
     *  发送对象，应为编码器对对象进行编码
     * @param key
     * @param object
     */
    void send(Object key,T object);

    void addEventListener(IoEvent listener);
    void removeEventListener(IoEvent listener);

    //自己启动需要是需要一个摧毁过程
    void shutdown();

    //启动工作线程
    void work();

    void closeAllConnection();

    void closeConnection(Object key);

    //是否可以继承
    void setIoSessionImpl(Class ioSessionImpl);

    void setEncoder(IEncoder encoder);

    void setDecoder(IDecoder decoder);
}
