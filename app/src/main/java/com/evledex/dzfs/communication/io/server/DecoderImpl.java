/*
 * Reads the session's socket stream in chunks of up to 1024 bytes into a little-endian ByteBuffer
 * and cuts the bytes into packets. ParseHelper parses a head; body bytes then go to parseBody,
 * which can build one Packet across several reads. Each complete packet goes to the session's
 * onRead, and the head and packet state are reset. doDecode keeps reading until the stream ends or
 * a read fails, and it never returns normally, which is how the caller's read loop learns that the
 * connection is over.
 */
package com.evledex.dzfs.communication.io.server;

import android.util.Log;

import com.evledex.dzfs.communication.io.server.codec.IDecoder;
import com.evledex.dzfs.communication.io.server.session.AbsIoSession;
import com.evledex.dzfs.communication.protocol.Head;
import com.evledex.dzfs.communication.protocol.Packet;
import com.evledex.dzfs.communication.utils.ParseHelper;
import com.socks.library.L;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

//todo packet为空需要处理
//todo head为空需要处理
//todo 客户端传递过来的数据有问题，需要做一些验证，数据来的太快也会有问题

public class DecoderImpl implements IDecoder {
    private final static String TAG ="DecoderImpl";
    //todo 缓冲区用完了就没有了
    private static final int bufferSize = 1024;
    private Packet packet;
    private Head head;
    private InputStream in;
    private Socket client;
    /**
     * Holds one session at a time; IoManagerImpl repoints a shared instance at each accepted
     * client.
     */
    private AbsIoSession ioSession;


    @Override
    public void setIoSession(AbsIoSession session){
        // Must run before doDecode, which reads from the socket captured here.
        this.ioSession = session;
        client = session.getClient();
    }

    @Override
    public void clean() {
        //Nothing
    }


    @Override
    public void doDecode() throws Exception{
        in = client.getInputStream();
        if (in == null) {
            throw new IOException("无法获取输入流");
        }

        try{
            int len;
            // The buffers are new on every call, so bytes left unparsed by an earlier call are
            // dropped.
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            byte[] buf = new byte[bufferSize];
            int delCnt = 0;
            int left =0;
            while ((len = in.read(buf)) >= 0) {
                if(buffer.position() + len <= bufferSize){
                    buffer.put(buf,0,len);

                }else{
                    //todo 这边要处理一下，buff的零界值，sticky值，缓存经常还剩下几个byte,这种情况谁来处理呢
                    delCnt = buffer.limit();
                    // When a chunk overflows, delCnt becomes the free space (limit minus position
                    // in write mode) and left the rest of the chunk; for example, position 1000
                    // and len 100 give delCnt 24 and left 76.
                    if (buffer.position() > 0){
                        delCnt = buffer.limit() - buffer.position();
                    }
                    buffer.put(buf,0,delCnt);
                    left = len -delCnt;

                }
                // Switch to read mode; the breaks for incomplete data compact first, which returns
                // the buffer to write mode for the next read.
                buffer.flip();
                boolean canContinueCircle = true;
                while (buffer.hasRemaining()&&canContinueCircle) {
                    // A head is parsed only when none is pending, so a body split across reads
                    // continues under the head already read.
                    if (head == null) {
                        // todo 经常会有不能沾满8个字节解析失败，原因不明。
                        if (!ParseHelper.enoughHeadSize(buffer)) {
                            Log.e(TAG, "不够一个包头");
                            buffer.compact();
                            break ;
                        }
                        if (head == null) {
                            head = ParseHelper.parseHead(buffer);
                        }
                    }

                    // Too few bytes remain for ParseHelper; compact keeps them for the next read.
                    if(!ParseHelper.enough4Bytes(buffer)){
                        buffer.compact();
                        break ;
                    }

                    //处理包头
                    if (head != null) {
                        //todo 这边简单的检测一下数据，容易被绕过。
                        if(!head.isValid()){
                            // Closing the socket makes the next read throw, which ends doDecode.
                            L.f(TAG,"非法数据");
                            //todo 这里要区分客户端和服务端
                            client.close();
                            break;
                        }
                        L.e(TAG,"正在解码");
                        //todo 心跳包没有body？
                        packet = ParseHelper.parseBody(packet, head, buffer);


                        // 处理完一条信息，还有剩余的话
                        if(left>0){
                            // Refill from the uncopied part of buf: lastCnt is the unread bytes
                            // and notUsedCnt the consumed bytes, which is the space compact frees;
                            // limit 1024 and position 1000 give 24 and 1000, so up to 1000 of the
                            // left bytes are copied from offset delCnt.
                            int lastCnt = buffer.limit() - buffer.position();
                            int notUsedCnt = buffer.limit() - lastCnt;
                            buffer.compact();
                            if (notUsedCnt < left) {
                                buffer.put(buf, delCnt, notUsedCnt);
                                delCnt += notUsedCnt;
                                left = left - notUsedCnt;
                            }else {
                                buffer.put(buf, delCnt, left);
                                delCnt = 0;
                                left = 0;
                            }
                            buffer.flip();
                        }
                        else{
                            // With nothing carried over, the buffer goes back to read mode only if
                            // bytes remain; otherwise the inner loop ends in write mode.
                            canContinueCircle = buffer.hasRemaining();
                            buffer.compact();
                            if(canContinueCircle){
                                buffer.flip();
                            }
                        }
                    }

                    // An incomplete packet stays in packet so the following bytes extend it.
                    if (packet != null) {
                        if (packet.isComplete()) {
                            final Packet p = packet;
                            if(ioSession!=null){
                                ioSession.onRead(p);
                            }
                            L.e(TAG,"解码完成：" + packet);
                            head = null;
                            packet = null;
                        }
                    } else {
                        // A null packet from parseBody discards the head, so the next bytes are
                        // read as a new head.
                        L.f(TAG,"解码出错,未知的数据包");
                        head = null;
                        packet = null;
                    }
                }
            }

            //读到流末尾
            throw new IOException("EOF");
        }catch(Exception e){
            L.f(TAG, "解码过程出错", e);
            throw e;
        }finally {
            // Reset on every exit so a reused decoder does not start a new session with a
            // half-parsed head or packet.
            head = null;
            packet = null;
            L.f(TAG, "解码退出了");
        }
    }



    private byte[] delByte(byte[] source,int delNum){
        int sourceLen = source.length;
        byte[] target = new byte[sourceLen -delNum];
        System.arraycopy(source,delNum,target,0,sourceLen -delNum);
        return target;
    }
}
