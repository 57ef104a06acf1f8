package com.lanvovel.idcard;

import android.os.Looper;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;

/**
 * Copies received bytes into service.byterecvbmp when content_flag is 2. Sets readbmpflag to 1 on
 * every exit path.
 */
class TcpDataService$BmpThread extends Thread {
    private Socket socket = null;

    private BufferedInputStream is = null;

    private BufferedOutputStream os = null;

    private int sendmessageflag = 0;

    private int content_flag = 0;

    private int flag = 1;

    final TcpDataService service;

    /**
     * thread construction method
     * 
     * @param service
     * @param s
     * @param flag
     */
    public TcpDataService$BmpThread(TcpDataService service, Socket s, int flag) {
        // The work runs on the inner thread started here. run is not overridden, so starting this
        // object itself runs nothing.
        super();
        this.service = service;
        this.content_flag = flag;
        this.socket = s;
        try {
            this.is = new BufferedInputStream(this.socket.getInputStream());
            this.os = new BufferedOutputStream(this.socket.getOutputStream());
            try {
                this.is = new BufferedInputStream(this.socket.getInputStream());
                this.os = new BufferedOutputStream(this.socket.getOutputStream());
                new Thread() {
                    @Override
                    public void run() {
                        // The looper is quit once runthread returns, so Looper.loop returns and
                        // this thread ends.
                        Looper.prepare();
                        runthread();
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }.start();
            } catch (IOException ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    public final void runthread() {
        int i = 0;
        byte[] bufferin = new byte[1024];
        int temptemp = 0;
        while (this.flag == 1) {
            // Checked once per read, so a stop can take up to the 10 s read timeout to be seen.
            if (this.service.allstopflag == 1) {
                this.service.writeFile("BmpThread 1");
                this.service.readbmpflag = 1;
                break;
            }
            try {
                this.socket.setSoTimeout(10000);
                this.service.writeFile("BmpThread 2");
                i = this.is.read(bufferin);
                Log.e("Test", "Pass Here temp0=" + i);
                if (i < 0) {
                    this.service.writeFile("BmpThread 3");
                    this.service.close_socket(this.socket, this.is, this.os);
                    Log.e("Test", "Pass Here 21");
                    this.service.readbmpflag = 1;
                    break;
                } else if (this.content_flag == 2) {
                    // Clamps the copy to the space left in the 40 KiB buffer. At temptemp 40900
                    // with 1024 bytes read, count is 60, and later data is dropped.
                    int count = Math.min(i, this.service.byterecvbmp.length - temptemp);
                    if (count > 0) {
                        System.arraycopy(bufferin, 0, this.service.byterecvbmp, temptemp, count);
                        temptemp += count;
                    }
                    this.service.writeFile("BmpThread 8 recvnum=" + temptemp);
                }
            } catch (InterruptedIOException ex) {
                Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 " + 1 + " nnnnnn");
                ThrowableExtension.printStackTrace(ex);
                this.service.close_socket(this.socket, this.is, this.os);
                this.service.readbmpflag = 1;
                this.service.writeFile("BmpThread 5");
                break;
            } catch (SocketException e) {
                ThrowableExtension.printStackTrace(e);
                this.service.close_socket(this.socket, this.is, this.os);
                this.service.readbmpflag = 1;
                this.service.writeFile("BmpThread 6");
                break;
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                this.service.close_socket(this.socket, this.is, this.os);
                this.service.readbmpflag = 1;
                this.service.writeFile("BmpThread 7");
                break;
            }
        }
    }

}
