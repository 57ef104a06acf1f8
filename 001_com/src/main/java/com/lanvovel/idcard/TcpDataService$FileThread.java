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
import java.nio.charset.Charset;

/**
 * content_flag 1 appends text to recvmessage and raw bytes to byterecvmessage; 2 fills
 * byterecvbmp.
 */
public class TcpDataService$FileThread extends Thread {
    private Socket socket = null;

    private BufferedInputStream is = null;

    private BufferedOutputStream os = null;

    private int sendmessageflag = 0;

    private int content_flag = 0; // 1 message, 2 bmp file

    private int flag = 1;

    final TcpDataService service;

    /**
     * thread construction method
     *
     * @param service
     * @param s
     * @param flag
     */
    public TcpDataService$FileThread(TcpDataService service, Socket s, int flag) {
        super();
        this.service = service;
        this.service.writeFile("FileThread 1");
        this.content_flag = flag;
        this.socket = s;
        try {
            this.is = new BufferedInputStream(s.getInputStream());
            this.os = new BufferedOutputStream(s.getOutputStream());
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    runthread();
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }.start();
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    public void runthread() {
        int temp0 = 0;
        byte[] bufferin = new byte[1024];
        int temptemp = 0;
        int endflag = 1;

        this.service.writeFile("FileThread 2.0");
        while (this.flag == 1) {
            this.service.writeFile("FileThread 2.1");
            if (this.service.allstopflag == 1) {
            	this.service.writeFile("FileThread 2.2");
            	break;
            }

            try {
            	this.socket.setSoTimeout(10000);
            	this.service.writeFile("FileThread 2");
            	temp0 = this.is.read(bufferin);
            	Log.e("Test", "Pass Here temp0=" + temp0);
            	this.service.writeFile("FileThread Pass Here temp0=" + temp0);

                // The finally block below still runs after this return and leaves readfileflag at
                // 2.
                if (temp0 < 0) { // normal disconnect
                	this.service.close_socket(this.socket, this.is, this.os);
                    Log.e("Test", "Pass Here 20");
                    Log.e("Test", "Pass Here 21");
                    this.service.writeFile("FileThread 3");
                    endflag = this.service.readfileflag = 2;
                    return;
                }

                this.service.writeFile("FileThread Pass Here content_flag=" + this.content_flag);

                if (this.content_flag == 1) { // message
                	// The copy is limited to the space left in the 1024-byte message buffer.
                	int count = Math.min(temp0, this.service.byterecvmessage.length - temptemp);
                	if (count > 0) {
                		System.arraycopy(bufferin, 0, this.service.byterecvmessage, temptemp, count);
                		temptemp += count;
                	}
                    // UnicodeLittleUnmarked is UTF-16LE with no byte-order mark, two bytes per
                    // char, so a 1024-byte buffer gives 512 chars.
                    String recvstr = new String(bufferin, 0, temp0, "UnicodeLittleUnmarked");
                    Log.e("Test","Pass Here recvstr="+recvstr);
                    Log.e("Test","当前JVM的默认字符集：="+Charset.defaultCharset());
                    this.service.recvmessage =  this.service.recvmessage + recvstr;
                    this.service.writeFile("FileThread 4 recvmessage="+this.service.recvmessage);
                }

                if (content_flag == 2) {
                    int count = Math.min(temp0, this.service.byterecvbmp.length - temptemp);
                    if (count > 0) {
                        System.arraycopy(bufferin, 0,this.service.byterecvbmp, temptemp, count);
                        temptemp += count;
                    }
                }

            } catch (InterruptedIOException ex) {
            	this.service.readfileflag = 1;
            	this.service.writeFile("FileThread 5");
            	Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 " + 1 + " nnnnnn");
            	ThrowableExtension.printStackTrace(ex);
            	this.service.close_socket(this.socket, this.is, this.os);

            	break ;
            } catch (SocketException ex) {
            ThrowableExtension.printStackTrace(ex);
            this.service.close_socket(this.socket, this.is, this.os);
            endflag = this.service.readfileflag = 2;
            this.service.writeFile("FileThread 6");
            return ;
            } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
            this.service.close_socket(this.socket, this.is, this.os);
            endflag = this.service.readfileflag = 2;
            this.service.writeFile("FileThread 7");
            return ;
            } finally {
                // Runs after every pass, including successful reads, so readfileflag is 1 after
                // the first chunk and on every exit except those that set it to 2.
                this.service.readfileflag = endflag;
                this.service.writeFile("FileThread 8");
            }

        }
    }

    /**
     * Seen only before the next read, so it takes effect after up to 10 s.
     */
    public void stopit() {
        this.flag = 0;
    }

}
