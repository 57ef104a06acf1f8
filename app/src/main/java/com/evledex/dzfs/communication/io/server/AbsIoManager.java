/*
 * Shared machinery for a connection manager. Sessions are kept in a concurrent map by key,
 * outgoing data is wrapped with its session and queued for a sender thread provided by a subclass,
 * and IoEvent listeners sit in a copy-on-write list. send and the close methods look up sessions
 * by key; the close methods close sockets on a new thread so the caller does not wait. When send
 * finds no session for a key, the failure is reported to listeners on the handler's thread.
 */
package com.evledex.dzfs.communication.io.server;

import android.os.Handler;
import android.os.Looper;

import com.evledex.dzfs.communication.io.server.codec.IDecoder;
import com.evledex.dzfs.communication.io.server.codec.IEncoder;
import com.evledex.dzfs.communication.io.server.event.IoEvent;
import com.evledex.dzfs.communication.io.server.session.AbsIoSession;
import com.evledex.dzfs.communication.io.server.session.IoSession;
import com.socks.library.L;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * ## IO 网络传输设计
 * IO session
 * IO 作为session，管理，信息的接单，同时也是发送，所以这个类可以叫做session管理
 * Encoder 编码器负责编码，
 * Decoder 解码器负责解码，
 * 关闭
 * 0, 不接受
 * 1, 关闭所有收发线程
 * 2，关闭连接
 * 3，告诉上层 已经断开
 */

public abstract class AbsIoManager<T> implements IoManager<T> {
    private static final String TAG = "AbsIoManager";
    //中途切换实现用到
    protected Class ioSessionImplClass;
    //解码器
    protected IDecoder decoder;

    //编码器
    protected IEncoder encoder;

    /**
     * Bound to the looper of the thread that constructs the manager; Handler needs a non-null
     * looper, so construction must happen on a looper thread such as the main thread.
     */
    protected final Handler handler = new Handler(Looper.myLooper());

    //管理连接，客户端的键是自己定的
    protected final Map<Object,AbsIoSession> connectionInfoMap = new ConcurrentHashMap<>();

    //需要发送的消息放在这里
    protected final LinkedBlockingQueue<MessageWrap> messageWraps = new  LinkedBlockingQueue<>();

    //事件处理
    protected final List<IoEvent> mEvents = new CopyOnWriteArrayList<IoEvent>();

    /**
     * One queued send: the payload and the session whose encoder and socket will carry it.
     */
    public static class MessageWrap<T>{
        public T data;
        public AbsIoSession session;
    }

    @Override
    public void addEventListener(IoEvent ioEvent) {
        // The contains check skips a listener that is already registered.
        if (!mEvents.contains(ioEvent))
            mEvents.add(ioEvent);
    }

    @Override
    public void closeAllConnection() {
        // values() is a live view of the map, so the thread closes whatever the map holds when it
        // iterates.
        final Collection<AbsIoSession> clients = connectionInfoMap.values();
        if(!clients.isEmpty()){
            new Thread(){
                @Override
                public void run() {
                    for(AbsIoSession session: clients){
                        session.close();
                    }
                    //todo 有可能还剩下链接要清理，处在相互等待的情况,新建一个接口来处理？
                }
            }.start();
        }
    }

    @Override
    public void closeConnection(final Object key) {
        final AbsIoSession client =  connectionInfoMap.get(key);
        // Unknown keys and sessions that are already closed start no thread.
        if(client!=null && !client.isClosed()){
           new Thread(){
               @Override
               public void run() {
                   super.run();
                   client.close();
               }
           }.start();
        }
    }

    public abstract void connect2Server(String ip,String key,int port);

    public abstract void connect2Server(String ip,String key,int port,int timeOut);

    @Override
    public boolean connectIsActive(Object key) {
        IoSession client =  connectionInfoMap.get(key);
        return client!=null && !client.isClosed();
    }

    @Override
    public void removeEventListener(IoEvent ioEvent) {
        mEvents.remove(ioEvent);
    }

    @Override
    public void send(Object key, final T data) {
        final AbsIoSession session = connectionInfoMap.get(key);
        if(session!=null){
            MessageWrap messageWrap = new MessageWrap();
            messageWrap.data =data;
            messageWrap.session = session;
            try{
                // The queue was created without a capacity, so its limit is Integer.MAX_VALUE and
                // put does not wait in practice.
                messageWraps.put(messageWrap);
            }catch (Exception e){
                L.f(TAG,"放置消息失败",e);
            }

        }else{
            L.f(TAG,"没有连接");
            // Posted so listeners run on the handler's looper thread, the same thread that
            // receives the sender thread's success and failure callbacks.
            handler.post(new Runnable(){
                @Override
                public void run() {
                    for (IoEvent ev : mEvents) {
                        ev.onSent(data,false);
                    }
                }
            });
        }
    }

    @Override
    public void setDecoder(IDecoder decoder){
        this.decoder = decoder;
    }

    @Override
    public void setEncoder(IEncoder encoder){
        this.encoder = encoder;
    }

    @Override
    public void setIoSessionImpl(Class ioSessionImpl){
        this.ioSessionImplClass = ioSessionImpl;
    }


}
