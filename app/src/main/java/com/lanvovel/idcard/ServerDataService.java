/*
 * Holds TCP state for two roles that share the socketin field. One is a listener started in the
 * constructor, which gives each accepted socket a ClientThread. The other is an outgoing
 * connection made with connect and then used through receive, sent and stop. Only connect sets the
 * isall and osall streams, so receive and sent have nothing to work on until connect has
 * succeeded. Results from connection threads reach the owner through the handler passed in.
 */
package com.lanvovel.idcard;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.Selector;

public class ServerDataService {
    /**
     * Listening socket, created and owned by the MyWorkThead thread.
     */
    ServerSocket myServer;

    /**
     * Construction alone opens port 8018 by starting the listener thread; the Context argument is
     * not kept.
     */
    public ServerDataService(Context ct, Handler handler) {
        mHandler = handler;
        // mHandler is assigned on the line before, so it is set before the listener or any
        // connection thread can use it.
        new Thread(new MyWorkThead(this)).start();//开启线程监听
    }

    private Selector selector = null;
    /**
     * Holds the last accepted socket or the socket from connect, whichever was set most recently;
     * revthread and stop both read it.
     */
    Socket socketin = null;

    private BufferedInputStream isall = null;
    private BufferedOutputStream osall = null;
    /**
     * Checked by the listener once per loop pass, so setting it false stops accepting only after
     * the next accept returns.
     */
    Boolean serverSwitch = true;

    final Handler mHandler;

    // tcp stop场景，TCP Receive中调用
    final void close_socket(Socket s, BufferedInputStream is, BufferedOutputStream os) {
        // Closes input, then output, then the socket, skipping any that are null; the first
        // exception stops the rest and is only printed.
        try {
            if (is != null) {
                System.out.println("is isnot null");
                is.close();
            }
            if (os != null) {
                System.out.println("os isnot null");
                os.close();
            }
            if (s != null) {
                System.out.println("s isnot null");
                s.close();
            }
            System.out.println("获得数据线程：释放结束");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static String fromEncodedUnicode(char[] utfChar, int offset,
                                            int length) {
        // The output never has more chars than the input range, so length is enough; saveAt counts
        // the chars used.
        char[] buffer = new char[length];
        int off = offset;
        int saveAt = 0;
        int end = off + length;
        int num;

        while (off < end) {

            char aChar = utfChar[off++];

            if (aChar == '\\') {
                aChar = utfChar[off++];
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;

                    for (int i = 0; i < 4; i++) {
                        aChar = utfChar[off++];
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                num = (int) aChar - (int) '0';
                                // Each digit shifts the value one hex place left before it is
                                // added.
                                value = (value << 4) + num;
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                num = (int) aChar - (int) 'a';
                                value = (value << 4) + 10 + num;
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                num = (int) aChar - (int) 'A';
                                value = (value << 4) + 10 + num;
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed \\uxxxx encoding.");
                        }
                    }
                    buffer[saveAt++] = (char) value;

                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    buffer[saveAt++] = aChar;

                }
            } else {
                buffer[saveAt++] = aChar;

            }
        }
        return (new String(buffer, 0, saveAt));
    }

    // tcp连接
    public synchronized int connect(String ip, int port) {

        // 1 means connected and 0 means the connection failed.
        int result = 0;

        try {

            Log.e("ERROR", "Socket connecting, IP:" + ip + ", port:" + port);

            socketin = new Socket(ip, port);                     //建立 Socket 连接
            isall = new BufferedInputStream(socketin.getInputStream());
            osall = new BufferedOutputStream(socketin.getOutputStream());

            result = 1;
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            Log.e("ERROR", "Socket connect failure.");

            // If the Socket constructor threw, the fields still hold the previous connection's
            // objects, so those are the ones shut down and closed here.
            try {
                if (isall != null) {
                    System.out.println("is is not null");
                    socketin.shutdownInput();
                    isall.close();
                }
                if (osall != null) {
                    System.out.println("os is not null");
                    socketin.shutdownOutput();
                    osall.close();
                }
                if (socketin != null) {
                    System.out.println("s is not null");
                    socketin.close();
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
            result = 0;
        }
        return result;
    }

    // tcp接收
    public synchronized byte[] receive(int len) {

        // The buffer always has len bytes; zeros remain where nothing was read, including when
        // isall is null.
        byte[] is_rev = new byte[len];//tcp接收

        try { //TCP Receive
            if (isall != null) {
                socketin.setSoTimeout(1000);
                int off = 0;
                // read may return fewer bytes than asked for, so the loop continues until len
                // bytes are in or the stream ends.
                while (off < len) {
                    int n = isall.read(is_rev, off, len - off);
                    if (n < 0) {
                        // Failure is marked by setting byte 0 to -1, and any bytes already read
                        // after it are kept.
                        is_rev[0] = -1;//mark read failure
                        break;
                    }
                    off += n;
                }


            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            is_rev[0] = -1;//mark read failure
        }
        return is_rev;
    }

    /**
     * Starts a connection thread for whatever socketin holds at call time.
     */
    public synchronized void revthread() {

        new Thread(new ClientThread(this, socketin)).start();

    }


    // tcp发送
    public synchronized int sent(byte[] buffer, int len) {

        // Returns 0 after writing and flushing, and also when there is no output stream; returns
        // -1 if writing throws.
        int result = 0;
        try {

            if (osall != null) {

                osall.write(buffer, 0, len);

                osall.flush();
                Log.e("Test", "Pass tcp send Here 31.");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);

            result = -1;
        }
        return result;
    }

    // tcp关闭流，IO资源
    public synchronized void stop() {
        // socketin is also overwritten by each accepted client, so this closes the most recently
        // stored socket together with the connect streams.
        close_socket(socketin, isall, osall);

    }

}
