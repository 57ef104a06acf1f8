/*
 * Serves one accepted TCP connection on its own thread, reading 65-byte frames and acting on the
 * first byte of each. A frame starting with 0x01 carries a 30-byte UTF-8 name, which is stored in
 * IdcardActivity.recvfilename before message 6 goes to the service handler. Any other nonzero lead
 * byte sends message 7. End of stream, a read timeout or a socket error releases the socket and
 * streams through the service's close_socket, and each of these cases ends the thread.
 */
package com.lanvovel.idcard;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;

class ClientThread extends Thread {

    /**
     * Owner whose handler receives the result messages and whose close_socket releases this
     * connection.
     */
    final ServerDataService service;

    private Socket socket = null;
    private BufferedInputStream is = null;
    private BufferedOutputStream os = null;
    private int sendmessageflag = 0;
    private int syn_flag = 0;
    private int flag = 1;

    public ClientThread(ServerDataService service, Socket s) {
        this.service = service;
        flag = 1;
        socket = s;
        // If a stream cannot be obtained, the error is only printed and that stream stays null for
        // run.
        try {
            is = new BufferedInputStream(s.getInputStream());
            os = new BufferedOutputStream(s.getOutputStream());
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void run() {

        while (flag == 1) {

            try {

                // Replaces the 5000 ms timeout set at accept, so one second without data raises an
                // InterruptedIOException and ends the connection.
                socket.setSoTimeout(1000);

                byte[] data = new byte[65];
                if (is.read(data) == -1) {
                    service.close_socket(socket, is, os);
                    break;
                }
                IdcardActivity.printHexString(data, 10);
                // A zero lead byte means the frame is ignored and the next read begins.
                if (data[0] == 0x00) {
                    continue;
                } else if (data[0] == 0x01) {
                    // Bytes 1 to 30 hold the name, and all 30 are decoded, so padding after a
                    // shorter name stays in the string.
                    byte[] fileinfobute = new byte[30];
                    for (int i = 0; i < 30; i++) {
                        fileinfobute[i] = data[i + 1];
                    }
                    String recvmsg = new String(fileinfobute, "UTF8");//huo de jieshou
                    Log.e("ERROR", "Socket recvmesg:" + recvmsg);
                    IdcardActivity.recvfilename = recvmsg;
                    // A delay of 0 queues the message for the handler's thread at once, after the
                    // name field is already set.
                    service.mHandler.sendEmptyMessageDelayed(6, 0);
                    break;
                } else {
                    Log.e("ERROR", "Read card failure.");
                    service.mHandler.sendEmptyMessageDelayed(0x7, 0);
                    break;
                }

            } catch (InterruptedIOException e) {
                //服务器连接，数据接收情况
                Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 1");
                ThrowableExtension.printStackTrace(e);
                // Only this path and end of stream close the socket; the two message paths end the
                // loop without closing it.
                service.close_socket(socket, is, os);
                break;
            } catch (SocketException e) {
                ThrowableExtension.printStackTrace(e);
                service.close_socket(socket, is, os);
                break;
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                service.close_socket(socket, is, os);
                break;
            }
        }
    }
}
