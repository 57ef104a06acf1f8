/*
 * Process-wide TCP server manager for packets. work starts two threads. One opens a ServerSocket
 * on Constant.SERVER_PROT and serves clients one at a time: it decodes each client on the accept
 * thread until that client fails, then accepts again. The other drains the send queue, encodes
 * each message with its session's encoder and reports success or failure. Every session is stored
 * under one key, listener callbacks are re-posted to the handler's looper thread, and shutdown
 * stops both threads and closes the server socket and the stored sessions.
 */
package com.evledex.dzfs.communication.io.server;

import android.os.Process;

import com.evledex.dzfs.common.Constant;
import com.evledex.dzfs.communication.io.server.codec.IEncoder;
import com.evledex.dzfs.communication.io.server.event.ISocketEvent;
import com.evledex.dzfs.communication.io.server.event.IoEvent;
import com.evledex.dzfs.communication.io.server.session.AbsIoSession;
import com.evledex.dzfs.communication.io.server.session.IoSession;
import com.evledex.dzfs.communication.protocol.Packet;
import com.socks.library.L;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

//todo 抽闲出一个BaseIoManager 和 ServerIoManager ,客户端只需要一个链接就可以了。
public class IoManagerImpl extends AbsIoManager<Packet>{
    private final static String TAG = "IoManagerImpl";
    /**
     * Volatile because the worker threads poll the flag while work and shutdown change it under
     * the monitor.
     */
    private volatile boolean work = false;
    private SingleAcceptWorkerThread singleWorkerThread;
    private SendWorkerThread sendWorkerThread;
    private ServerSocket serverSocket;


    private IoManagerImpl(){
        L.f(TAG,"IoManagerImpl init");
    }

    private static IoManagerImpl instance;
    /**
     * Lazy singleton; the first caller's thread supplies the handler's looper, because the handler
     * is created in the constructor.
     */
    public static synchronized AbsIoManager<Packet> init(){
        if(instance ==null){
            instance = new IoManagerImpl();
        }
        return instance;
    }

    @Override
    public String genKey(IoSession session) {
        // Every session gets this same key, so connectionInfoMap holds at most one accepted
        // session and send or close by key targets the latest client.
        return "PC_session";
    }

    @Override
    public void shutdown() {
        synchronized (this) {
            if (work ) {
                work = false;
            	try {
            		// An interrupt does not unblock accept; closing serverSocket makes the blocked
            		// accept throw, and the loop then sees work as false. Closing the sessions
            		// below also ends a decode in progress.
            		singleWorkerThread.interrupt();
            		if (serverSocket != null) {
            			serverSocket.close();
            		}
            		L.f(TAG, "关闭监听成功");
            	} catch (IOException e) {
            		L.f(TAG, "关闭监听失败", e);
            	}
                try{
                    // The interrupt wakes take() with InterruptedException; wrap stays null, the
                    // loop checks work again and exits, and the queue is cleared.
                    sendWorkerThread.interrupt();
                    L.f(TAG, "中断发送线程成功");
                }catch(Exception e){
                    L.f(TAG, "关闭发送线程失败", e);
                }

                for(AbsIoSession client: connectionInfoMap.values()){
                    client.close();
                }
                L.f(TAG, "IoManagerImpl shutdown");
            }
        }
    }


    //TODO 这边不应该有一个写接口，线程要自己跑起来，不然停下来会有问题。
    @Override
    public void work() {
        synchronized (this) {
            // The flag stops repeated calls from starting extra threads; after shutdown, a new
            // call starts a new pair.
            if (!work) {
                 work = true;
                 singleWorkerThread = new SingleAcceptWorkerThread();
                 singleWorkerThread.start();
                 sendWorkerThread = new SendWorkerThread();
                 sendWorkerThread.start();
            }
        }
    }

    @Override
    public void connect2Server(String ip, String key, int port) {
        //不需要实现
    }

    @Override
    public void connect2Server(String ip, String key, int port, int timeOut) {
        //不需要实现
    }

    private class SendWorkerThread extends Thread{
        @Override
        public void run() {
            //todo 当通道被破坏的时候，需要被唤醒
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            //todo messageWraps 队列会保持不断增长吗？
            while(work){
                MessageWrap wrap = null;
                try {
                    // Blocks until a message is queued or the thread is interrupted.
                    wrap =messageWraps.take();
                } catch (InterruptedException e) {
                    L.f(TAG,"取出数据失败，或发送线程中断了",e);
                }
                // Wraps without a session or data are dropped without any callback.
                if(wrap==null || wrap.session==null || wrap.data ==null){
                    continue;
                }

                AbsIoSession session = wrap.session;
                try{
                    Socket socket = session.getClient();
                    IEncoder encoder = session.getIEncoder();
                    // With a closed socket or no encoder, the message is skipped and neither
                    // callback fires.
                    if (encoder != null &&  socket!=null && socket.isConnected() && !socket.isClosed()) {
                        encoder.doEncode(session,wrap.data);
                        ISocketEvent se = session.getEventListener();
                        if (se != null) {
                            se.onSentSuccess(session,wrap.data);
                        }
                    }
                }catch(Exception e){
                    L.f(TAG,"sent error",e);
                    ISocketEvent se = session.getEventListener();
                    if (se != null) {
                        se.onSentFailure(session,wrap.data,e);
                    }
                }
            }
            messageWraps.clear();
        }
    }

    private class SingleAcceptWorkerThread extends Thread{
        @Override
        public void run() {
        while(work){
            // One server socket serves all clients; it is created again only when it is missing or
            // closed.
            if(serverSocket==null || serverSocket.isClosed()){
                try{
                    serverSocket = new ServerSocket(Constant.SERVER_PROT);
                } catch (Exception e) {
                    L.f(TAG, "创建serverSocket失败",e);
                }
            }
            // If no server socket was ever created, the accept thread ends while work stays true.
            if (serverSocket == null) {
                L.f(TAG, "创建serverSocket失败");
                break;
            }
            L.f(TAG, "创建serverSocket成功");

            AbsIoSession session = null;
            try{
                Socket socket = serverSocket.accept();
                // A new session per client from the configured class; Class.newInstance needs an
                // accessible no-argument constructor.
                session = (AbsIoSession) ioSessionImplClass.newInstance();
                session.setClient(socket);

                // The shared decoder is repointed at this client, and its doDecode below blocks
                // this thread until the client fails, so no other client is accepted until then.
                decoder.setIoSession(session);
                session.setDecoder(decoder);
                session.setEncoder(encoder);
                //被回调感觉就像代理
                session.setEventListener(SocketEventImpl);

                //关键代码：保存连接信息
                connectionInfoMap.put(genKey(session), session);
                //告诉界面
                session.getEventListener().onAcceptClient(session);
                //新客户端一个客户端一个读取线程
                //todo 所有客户端都在同一端口监听，所有客户端都进入Decode的死循环了？？？
                session.getIDecoder().doDecode();

                //重新监听
            }catch (Exception e){
                // Any failure, including the decoder's end-of-stream exception, closes the session
                // and reports onClientClose once it is closed; the loop then listens again while
                // work is true.
                L.f(TAG,"解码失败",e);
                if(session!=null){
                    session.close();
                    if(session.isClosed()){
                        SocketEventImpl.onClientClose(session);
                    }
                }
            }finally {
                L.f(TAG, "客户端断开了");
            }
        }
        }

    }


    /**
     * Session-level listener given to every accepted session; each callback re-posts the event to
     * every registered IoEvent on the handler's thread.
     */
    ISocketEvent SocketEventImpl = new ISocketEvent<Packet>() {
        @Override
        public void onAcceptClient(IoSession ioSession) {
            L.f(TAG, "onAcceptClient " + ioSession.toString());
            for (final IoEvent ev : mEvents) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ev.onAcceptClient();
                    }
                });
            }
        }

        @Override
        public void onReceived(IoSession ioSession,final Packet packet) {
            // The packet is delivered later on the handler's thread, after the decoder has moved
            // on to the next bytes.
            for (final IoEvent ev : mEvents) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ev.onReceiveData(packet);
                    }
                });
            }
        }


        @Override
        public void onSentFailure(IoSession ioSession,final Packet data, Throwable e) {
            L.f(TAG, "发送数据失败",e);
            for (final IoEvent ev : mEvents) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ev.onSent(data,false);
                    }
                });
            }
        }

        @Override
        public void onSentSuccess(IoSession ioSession,final Packet data) {
            L.f(TAG, "发送数据："+data );
            for (final IoEvent ev : mEvents) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ev.onSent(data,true);
                    }
                });
            }
        }

        @Override
        public void onClientClose(IoSession ioSession) {
            for (final IoEvent ev : mEvents) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ev.onClientLostConnect();
                    }
                });
            }
        }
    };

}
