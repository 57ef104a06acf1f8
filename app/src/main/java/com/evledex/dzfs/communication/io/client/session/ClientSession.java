/*
 * Client session that owns one TCP socket. connect opens it with the caller's connect timeout, a
 * three-minute read timeout and Nagle disabled, then notifies a ClientSocketEvent listener.
 * doDecode starts one background thread that keeps handing control to the session's decoder until
 * the socket reports closed or decoding throws; on a throw it closes the socket and fires
 * onSocketClose. Decoded packets come back through onRead to the listener's onReceived. The
 * listener must be set before connect for the connected callback to fire.
 */
package com.evledex.dzfs.communication.io.client.session;

import com.evledex.dzfs.communication.io.client.event.ClientSocketEvent;
import com.evledex.dzfs.communication.io.server.codec.IDecoder;
import com.evledex.dzfs.communication.io.server.codec.IEncoder;
import com.evledex.dzfs.communication.io.server.event.ISocketEvent;
import com.socks.library.L;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ClientSession<T> extends AbsClientIoSession<T> {
    private final static String TAG ="ClientSession";
    private Socket socket;
    private ISocketEvent socketEvent;
    private DecodeThread decodeThread;
    private IDecoder decoder;
    private IEncoder encoder;

    @Override
    public void setEventListener(ISocketEvent event) {
        // Null is rejected here, so the null checks elsewhere only cover a listener that was never
        // set.
        if (event == null) {
            throw new IllegalArgumentException("socketEvent must be not null");
        }
        this.socketEvent = event;
    }

    @Override
    public ISocketEvent getEventListener() {
        return socketEvent;
    }

    @Override
    public void setDecoder(IDecoder decoder){
        this.decoder =decoder;
    }
    @Override
    public IDecoder getIDecoder() {
        return decoder;
    }

    @Override
    public void setEncoder(IEncoder encoder){
        this.encoder =encoder;
    }

    @Override
    public IEncoder getIEncoder() {
        return encoder;
    }


    @Override
    public Socket getClient() {
        return socket;
    }

    @Override
    public synchronized void close() {
        // Synchronized so the decode thread and another caller cannot close at the same time;
        // after a successful close the socket is null and later calls do nothing.
        if(socket!=null && !socket.isClosed()){
            try{
                socket.close();
                socket=null;
            }catch(IOException e){
                L.f(TAG,"close socket error",e);
            }finally {
                L.f(TAG,"socket closed");
            }
        }
    }

    @Override
    public boolean isClosed() {
        // A socket that is null or was never connected counts as closed.
        return socket== null? true: !socket.isConnected() || socket.isClosed();
    }

    @Override
    public void write(T data) throws IOException {
    }


    @Override
    public void onRead(Object packet) {
        if (socketEvent != null) {
            socketEvent.onReceived(this, packet);
        }
    }


    @Override
    public AbsClientIoSession connect(InetSocketAddress socketAddress,int timeOut) throws IOException {
        socket = new Socket();
        socket.connect(socketAddress,timeOut);
        // 3 * 60 * 1000 = 180000 ms; a read blocked longer than this throws
        // SocketTimeoutException, which ends decoding and closes the session.
        socket.setSoTimeout(3 * 60 * 1000);
        socket.setTcpNoDelay(true);
        if(socketEvent!=null && socketEvent instanceof ClientSocketEvent){
            ((ClientSocketEvent)socketEvent).onSocketConnected(this);
        }
        return this;
    }

    @Override
    public void doDecode() {
        // Only the first call starts a thread, so each session has one reader.
        if(decodeThread==null){
            decodeThread = new DecodeThread(this);
            decodeThread.start();
        }
    }


    private class DecodeThread extends Thread {


        private AbsClientIoSession ioSession;

        public DecodeThread(AbsClientIoSession ioSession) {

            this.ioSession = ioSession;
        }

        @Override
        public void run() {
            try {
                while (ioSession != null && !ioSession.isClosed()) {
                    // The decoder must already be bound to this session through setIoSession; with
                    // DecoderImpl, doDecode ends only by throwing, so the catch below is the
                    // normal way out.
                    ioSession.getIDecoder().doDecode();
                }
            } catch (Exception e) {
                L.f(TAG, "解码出错",e);
                if(ioSession!=null){
                    ioSession.close();
                    ISocketEvent se = ioSession.getEventListener();
                    if(se!=null && se instanceof  ClientSocketEvent){
                        ((ClientSocketEvent)se).onSocketClose(ioSession);
                    }
                }
            }finally {
                L.f(TAG, "断开了连接");
            }
        }
    }
}
