package com.lanvovel.idcard;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;

/**
 * Reads and discards incoming data in 1024-byte chunks with a 5 s timeout.
 */
class TcpDataService$ClientThread extends Thread {
    private Socket socket = null;
    private BufferedInputStream is = null;
    private BufferedOutputStream os = null;

    private int sendmessageflag = 0;
    private int syn_flag = 0;
    private int flag = 1;

    final TcpDataService service;

    /**
     * thread construction method
     * 
     * @param service
     * @param s
     */
    public TcpDataService$ClientThread(TcpDataService service, Socket s) {
        super();
        this.service = service;
        this.flag = 1;
        this.socket = s;
        try {
            this.is = new BufferedInputStream(this.socket.getInputStream());
            this.os = new BufferedOutputStream(this.socket.getOutputStream());
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * @see java.lang.Thread#run()
     */
    @Override
    public void run()
    {
        int i = 0;
        byte[] buffer = new byte[1024];
        while (true) {
            // flag stays 1 in this class, so the loop ends through the timeout, error or end-of-stream branches.
            if (this.flag != 1) {
                break;
            }
            try {
                this.socket.setSoTimeout(5000);
                this.sendmessageflag = 0;
                this.syn_flag = 1;
                if ( this.syn_flag == 1) {
                    i = 0;
                    // The bytes read are not used.
                    i = this.is.read(buffer);
                    if (i == -1) {
                        this.service.close_socket(this.socket, this.is, this.os);
                        break;
                    }
                }
            } catch (InterruptedIOException ex) {
                Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 1 nnnnnn");
                ThrowableExtension.printStackTrace(ex);
                this.service.close_socket(this.socket, this.is, this.os);
                break;
            } catch (SocketException ex) {
                ThrowableExtension.printStackTrace(ex);
                this.service.close_socket(this.socket, this.is, this.os);
                break;
            }catch (IOException ex){
                ThrowableExtension.printStackTrace(ex);
                this.service.close_socket(this.socket, this.is, this.os);
                break;
            }
        }

        if (this.flag == 0){
        	this.service.writeFile("ClientThread 1");
            this.service.close_socket(this.socket, this.is, this.os);
        }
    }

}
