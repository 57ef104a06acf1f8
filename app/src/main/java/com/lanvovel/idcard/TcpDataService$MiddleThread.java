/*
 * Relays frames from one socket to a second socket on a worker thread; TcpDataService.middlethread
 * starts it with the service's connected socket as the source. Each frame starts with a type byte.
 * Types 1 and 2 begin a 64-byte terminal frame, which is forwarded whole and ends the relay. Type
 * 0 begins a control frame, whose second byte selects a 2-byte or 19-byte forward before the loop
 * goes on. The loop runs only while the service's MiddleThreadflag is 1. End of stream, a short
 * frame, 5 s of silence or an I/O error closes the sockets.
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

class TcpDataService$MiddleThread extends Thread {
    /**
     * Source side: frames are read only from this socket's input stream.
     */
    private Socket socket = null;

    private BufferedInputStream is = null;

    private BufferedOutputStream os = null;

    /**
     * Destination side: frames are only written to this socket's output stream.
     */
    private Socket socketother = null;

    private BufferedInputStream isother = null;

    private BufferedOutputStream osother = null;

    private int sendmessageflag = 0;

    private int syn_flag = 0;

    private int flag = 1;

    final TcpDataService service;

    /**
     * thread construction method
     * 
     * @param service
     * @param s
     * @param sother
     */
    public TcpDataService$MiddleThread(TcpDataService service, Socket s, Socket sother) {
        super();
        this.service = service;
        this.flag = 1;
        this.socket = s;
        this.socketother = sother;
        try {
            this.is = new BufferedInputStream(s.getInputStream());
            this.os = new BufferedOutputStream(s.getOutputStream());
            this.isother = new BufferedInputStream(sother.getInputStream());
            this.osother = new BufferedOutputStream(sother.getOutputStream());
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		/** command lenth */
		int commandlen = 64;
		int controllen = 17;

		// Holds 65 bytes: index 0 is the type byte and indexes 1..64 hold a terminal frame body.
		// Control frames use indexes 0..18 of the same array.
		byte[] bufferintemp = new byte[commandlen + 1];

		int temp0 = 0;
		int temp1 = 0;
		int temp3 = 0;

		int stoptemp = 0;
		while (service.MiddleThreadflag == 1) {
			try {
				// A read that waits longer than 5 s throws SocketTimeoutException, which is an
				// InterruptedIOException, so silence ends the relay through the first catch.
				socket.setSoTimeout(5000);
				temp0 = is.read(bufferintemp, 0, 1);
				// The source reached end of stream. Both sides are closed, and control falls to
				// the break after the try.
				if (temp0 < 0) {
					service.close_socket(socket, is, os);
					service.close_socket(socketother, isother,
							osother);
				} else {
					if (bufferintemp[0] == 1
							|| bufferintemp[0] == 2) {
						// communication between terminals
						temp0 = 0;
						temp1 = 0;
						stoptemp = 0;
						// A read may return fewer bytes than asked, so this repeats until all 64
						// body bytes are in. For example, a first read of 40 bytes fills indexes
						// 1..40, and the next read asks for 24 bytes at index 41.
						while (temp0 < commandlen) {
							temp1 = is.read(bufferintemp,
									temp0 + 1, commandlen
											- temp0);
							if (temp1 < 0) {
								stoptemp = 1;
								break;
							} else {
								temp0 = temp0 + temp1;
							}
						}
						if (stoptemp == 1) {
							service.close_socket(socket, is, os);
							service.close_socket(socketother,
									isother, osother);
							break;
						}
						// Forwards the type byte plus the body, 65 bytes. It then waits 50 ms
						// before closing both sockets, so a terminal frame is the last thing this
						// relay sends.
						osother.write(bufferintemp, 0,
								commandlen + 1);
						osother.flush();
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							ThrowableExtension.printStackTrace(e);
						}

						service.close_socket(socket, is, os);
						service.close_socket(socketother,
								isother, osother);
						break;
					} else if (bufferintemp[0] == 0) {
						// internal control
						// communication
						temp0 = is.read(bufferintemp, 1, 1);
						if (temp0 < 0) {
							service.close_socket(socket, is, os);
							service.close_socket(socketother,
									isother, osother);
							break;
						}
						if (bufferintemp[1] == 3
								|| bufferintemp[1] == 4) {
							// Subtypes 3 and 4 carry no payload, so only the two header bytes are
							// forwarded.
							osother.write(bufferintemp, 0, 2);
							osother.flush();
							continue;
						} else if (bufferintemp[1] == 1
								|| bufferintemp[1] == 2) {
							temp3 = 0;
							temp1 = 0;
							stoptemp = 0;
							// Uses the same partial-read loop for the 17 payload bytes, which land
							// at indexes 2..18 and are forwarded as 19 bytes.
							while (temp3 < controllen) {
								temp1 = is.read(bufferintemp,
										temp3 + 2, controllen
												- temp3);
								if (temp1 < 0) {
									stoptemp = 1;
									break;
								} else {
									temp3 = temp3 + temp1;
								}
							}
							if (stoptemp == 1) {
								service.close_socket(socket, is, os);
								service.close_socket(socketother,
										isother, osother);
								break;
							}
							osother.write(bufferintemp, 0,
									2 + controllen);
							osother.flush(); // to add
												// select
												// file
							continue;
						} else {
							continue;
						}
					} else {
						continue;
					}
				}
			} catch (InterruptedIOException ex) {
				Log.e("ERROR", "test here OD"
						+ " TcpSocketAnalyze receive run 5 "
						+ 1);
				ThrowableExtension.printStackTrace(ex);
				// These handlers close only the source; the calls after the loop close both
				// sockets.
				service.close_socket(socket, is, os);
			} catch (SocketException ex) {
				ThrowableExtension.printStackTrace(ex);
				service.close_socket(socket, is, os);
			} catch (IOException ex) {
				ThrowableExtension.printStackTrace(ex);
				service.close_socket(socket, is, os);
			}
			// Reached whenever no continue ran, so every path other than a forwarded or ignored
			// control frame ends the loop after this pass.
			break;
		}

		service.close_socket(socket, is, os);
		service.close_socket(socketother, isother, osother);
	}
}
