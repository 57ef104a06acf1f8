/*
 * Runs the listening side of the service. It opens a server socket on port 8018 and, while the
 * service's serverSwitch is true, accepts each client and sets its timeout and no-delay option.
 * Each socket is then passed to the service, which starts a ClientThread for it.
 */
package com.lanvovel.idcard;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.ServerSocket;

class MyWorkThead implements Runnable {

    final ServerDataService service;

    MyWorkThead(ServerDataService device) {
        service = device;
    }

    @Override
    public void run() {
        Log.e("ERROR", "pass here OM start tcp server test B******************");

        try {
            Log.e("ERROR", "pass here OM start tcp server test C******************");
            // The server socket is stored on the service, so it can be reached from outside this
            // thread.
            service.myServer = new ServerSocket(8018);
            while (service.serverSwitch) {
                service.socketin = service.myServer.accept(); //如果设置了超时时间，超时时间内没建立连接，则accept()就会抛InterruptedIOException!
                service.socketin.setSoTimeout(5000);
                service.socketin.setTcpNoDelay(true);        //禁止使用优化算法,true:不使用NAGLE算法.数据会立即发送出去
                // socketin is stored before this call because revthread reads that field to choose
                // the socket.
                service.revthread();

            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Log.e("ERROR", "pass here OM start tcp server test D******************");
        } finally {
            Log.e("ERROR", "pass here OM start tcp server test E******************");
        }
    }
}
