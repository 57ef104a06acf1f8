/*
 * Holds one client TCP connection (socketin and its buffered streams) behind synchronized methods.
 * connect opens the connection, sent writes to it, and receive, receivebackint and receivebyte
 * read from it with timeouts. Worker classes (ClientThread, BmpThread, FileThread and the separate
 * MiddleThread) read the same socket on their own threads. They publish results through package-
 * and public-level fields such as recvmessage, byterecvbmp, readfileflag and readbmpflag, which
 * callers poll. stop and stopMiddleThread close the shared socket and set allstopflag or
 * MiddleThreadflag, which the workers check on each pass. fromEncodedUnicode is a standalone
 * static decoder.
 */
package com.lanvovel.idcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.Selector;
import java.nio.charset.Charset;
import java.io.InterruptedIOException;
import java.net.SocketException;
import android.os.Looper;

public class TcpDataService {

	/**
	 * The address from the most recent connect call.
	 */
	SocketAddress remoteAddr;

	private BroadcastReceiver receiver;
	public String recvfilename;
	private SharedPreferences systemPreference;

	private Selector selector = null;

	/**
	 * Text that FileThread builds by appending each chunk it decodes in message mode.
	 */
	public String recvmessage = "";
	/**
	 * Raw message bytes from FileThread in type 1 mode. Copies stop once all 1024 bytes are
	 * filled.
	 */
	public byte byterecvmessage[] = new byte[1024];
	/**
	 * Raw image bytes from BmpThread or FileThread in type 2 mode. Copies stop at 40960 bytes, and
	 * any data beyond that is dropped.
	 */
	public byte byterecvbmp[] = new byte[40 * 1024];
	
	/**
	 * stop sets this to 1 and connect resets it to 0. BmpThread and FileThread check it at the top
	 * of each loop pass and leave when it is 1.
	 */
	int allstopflag = 0;

	private Socket socketin = null;
	private BufferedInputStream isall = null;
	private BufferedOutputStream osall = null;

	/**
	 * FileThread progress as seen by pollers: 0 after connect, 1 after a chunk or a timeout, and 2
	 * after end of stream or a socket error.
	 */
	public int readfileflag = 0;
	/**
	 * BmpThread sets this to 1 when it stops for any reason: stop flag, end of stream or error.
	 */
	public int readbmpflag = 0;
	/**
	 * MiddleThread relays only while this is 1. stopMiddleThread clears it, and middlethread sets
	 * it again.
	 */
	int MiddleThreadflag = 1;

	public TcpDataService(Context context) {
	}

	void writeFile(String content)
	{
	}

	/**
	 * Close socket
	 */
	final void close_socket(Socket s, BufferedInputStream is,
							BufferedOutputStream os) {
		// Closes input, output, then the socket, skipping any null argument. An exception from one
		// close skips the closes after it and is only printed.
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

	/**
	 * @param str
	 *            encoded chars
	 * @param off start offset
	 * @param len number of chars
	 * @return decoded string
	 */
	public static String fromEncodedUnicode(char[] str, int off, int len) {
		// Decodes backslash escapes. Each escape is at least two input characters long and yields
		// one output character, so the output is never longer than len.
		char[] out = new char[len];
		int outLen = 0;
		int end = off + len;
		while (off < end) {
			char aChar = str[off++];

			if (aChar == '\\') {
				// The character after a backslash picks the escape. 't', 'r', 'n' and 'f' map to
				// control characters, and any other character, such as a second backslash, is kept
				// as itself.
				aChar = str[off++];
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = str[off++];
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
								value = (value << 4) + aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
						}
					}
					// Four hex digits give at most 0xFFFF, so the cast to char keeps the whole
					// value.
					out[outLen++] = (char) value;
				} else {
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					out[outLen++] = aChar;
				}
			} else {
				out[outLen++] = aChar;
			}
		}
		return new String(out, 0, outLen);
	}

	/**
	 * To connect
	 * 
	 * @param ip
	 * @param port
	 * @return 0 failure, 1 success
	 */
	public synchronized int connect(String ip, int port) {
		// Returns 1 only when the connect succeeded and both streams were obtained; any
		// IOException returns 0 after cleanup.
		int toreturn = 0;
		try {
			String message = "Socket connecting, IP:" + ip + ", port:" + port;
			Log.e("ERROR", message);
			// Clears the completion flags and stop flag so that pollers and workers from an
			// earlier session do not see stale values.
			readfileflag = 0;
			readbmpflag = 0;

			allstopflag = 0;
			// Nulled before connecting so that the cleanup below can tell which streams were
			// actually created.
			isall = null;
			osall = null;

			socketin = new Socket();

			remoteAddr = new InetSocketAddress(ip, port);

			// Waits at most 2000 ms. A timeout throws SocketTimeoutException, which the
			// IOException handler catches.
			socketin.connect(remoteAddr, 2000);
			isall = new BufferedInputStream(socketin.getInputStream());
			osall = new BufferedOutputStream(socketin.getOutputStream());

			toreturn = 1;
		} catch (IOException ex) {
			ThrowableExtension.printStackTrace(ex);
			Log.e("ERROR", "Socket connect failure.");
			// Close socket
			try {
				// Shuts down and closes only the streams that were opened, then closes the socket
				// itself.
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
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		return toreturn;
	}

	/**
	 * To just create middle Thread
	 * 
	 * @param s
	 */
	public synchronized void middlethread(Socket s) {
		// Set before starting the relay, so an earlier stopMiddleThread does not stop the new one
		// at once.
		MiddleThreadflag = 1;
		// The relay reads from the connected socketin and writes to s.
		new Thread(new TcpDataService$MiddleThread(this, socketin, s)).start();
	}

	/**
	 * To receive TCP
	 * 
	 * @param lenth
	 *            length
	 * @return receive Message
	 */
	public synchronized byte[] receive(int lenth) {
		// Reads into buffer, then appends to temp at offset templen. This takes up to three reads
		// and stops early once lenth bytes are in or the first byte is 2. For example, with lenth
		// 10, reads of 4 and 6 bytes fill temp and break.
		byte[] buffer = new byte[lenth];
		byte[] temp = new byte[lenth];
		int templen = 0;
		int j = 0;
		for (j = 0; j < 3; j++) {
			try {
				// Without a connection, all three passes skip, and the zero-filled array is
				// returned.
				if (isall == null) {
					continue;
				} else {
					socketin.setSoTimeout(2000);
					// receiving was blocked,if the buffer is empty
					int revlen = isall.read(buffer, 0, lenth - templen);
					for (int i = 0; i < revlen; i++) {
						temp[templen + i] = buffer[i];
					}
					templen = templen + revlen;
					if (templen >= lenth || temp[0] == 2) {
						break;
					}
				}
			} catch (SocketTimeoutException ex) {
				ThrowableExtension.printStackTrace(ex);
				writeFile("receive socket error:" + ex.getStackTrace().toString());
				// temp[0] = -1 marks a failed or timed-out receive; any bytes after index 0 are
				// whatever had arrived.
				temp[0] = -1;
				break;
			} catch (NegativeArraySizeException ex) {
				ThrowableExtension.printStackTrace(ex);
				writeFile("receive socket error:" + ex.getStackTrace().toString());
				temp[0] = -1;
				break;
			} catch (IOException ex) {
				ThrowableExtension.printStackTrace(ex);
				writeFile("receive socket error:" + ex.getStackTrace().toString());
				temp[0] = -1;
				break;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
				writeFile("receive socket error:" + e.getStackTrace().toString());
				temp[0] = -1;
				break;
			}
		}
		return temp;
	}

	private Charset charset = Charset.forName("UTF-8");
	private Charset charset2 = Charset.forName("ASCII");

	/**
	 * To receive back int
	 * 
	 * @param b
	 * @param lenth
	 * @return 数据长度
	 */
	public synchronized int receivebackint(byte[] b, int lenth) {
		// Rejects lengths outside 1..3000 with -1 before any read. The caller's array b must hold
		// at least lenth bytes.
		if (lenth <= 0 || lenth > 3000) {
			return -1;
		}
		byte[] buffer = new byte[lenth];
		int templen = 0;
		int j = 0;
		for (j = 0; j < 3; j++) {
			try {
				writeFile("receive socket pass receivebackint 1 lenth=" + lenth);
				if (isall != null) {
					writeFile("receive socket pass  receivebackint 2");
					// Uses an 8 s read timeout, longer than the 2 s used by receive and
					// receivebyte.
					socketin.setSoTimeout(8000);
					writeFile("receive socket pass receivebackint 3");
					int revlen = isall.read(buffer, 0, lenth - templen);
					writeFile("receive socket pass receivebackint 3 revlen=" + revlen);
					writeFile("receive socket pass receivebackint 3 templen=" + templen);
					for (int i = 0; i < revlen; i++) {
						b[templen + i] = buffer[i];
					}
					writeFile("receive socket pass receivebackint 4.0");
					templen = templen + revlen;
					writeFile("receive socket pass receivebackint 4.1");
					// Returns the count of bytes placed in b: lenth when complete, less when three
					// reads were not enough, and 0 without a connection.
					if (templen >= lenth || b[0] == 2) {
						break;
					}
					writeFile("receive socket pass receivebackint 4.2");
				}
				writeFile("receive socket pass receivebackint 5");
			} catch (SocketTimeoutException ex) {
				ThrowableExtension.printStackTrace(ex);
				writeFile("receive socket receivebackint error:" + ex.getStackTrace().toString());
				buffer[0] = -1;
				// Any exception makes the method return -1, whatever had already been copied into
				// b.
				templen = -1;
				break;
			} catch (NegativeArraySizeException ex) {
				ThrowableExtension.printStackTrace(ex);
				writeFile("receive socket receivebackint error:" + ex.getStackTrace().toString());
				buffer[0] = -1;
				templen = -1;
				break;
			} catch (IOException ex) {
				ThrowableExtension.printStackTrace(ex);
				writeFile("receive socket receivebackint error:" + ex.getStackTrace().toString());
				buffer[0] = -1;
				templen = -1;
				break;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
				writeFile("receive socket error:" + e.getStackTrace().toString());
				buffer[0] = -1;
				templen = -1;
				break;
			}
		}
		return templen;
	}

	/**
	 * To receive data
	 * 
	 * @param buffer
	 * @return 数据长度
	 */
	public synchronized int receivebyte(byte[] buffer) {
		// Makes a single read of up to buffer.length bytes with a 2 s timeout. It returns the
		// count, 0 without a connection, and -1 on a timeout or any exception; the stream's own
		// end-of-stream result is also -1.
		int revlen = 0;
		try {
			if (isall != null) {
				socketin.setSoTimeout(2000);
				// receiving was blocked,if the buffer is empty
				revlen = isall.read(buffer);
			}
		} catch (SocketTimeoutException ex) {
			ThrowableExtension.printStackTrace(ex);
			revlen = -1;
		} catch (NegativeArraySizeException ex) {
			ThrowableExtension.printStackTrace(ex);
			revlen = -1;
		} catch (IOException ex) {
			ThrowableExtension.printStackTrace(ex);
			revlen = -1;
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			revlen = -1;
		}
		return revlen;
	}

	/**
	 * To receive bmp file
	 * 
	 * @param type
	 */
	public synchronized void revbmpthread(int type) {
		// BmpThread's constructor starts its own thread running runthread, so reading begins as
		// soon as the object is built.
		new Thread(new BmpThread(this, socketin, type)).start();
	}

	/**
	 * To receive File
	 * 
	 * @param type
	 */
	public synchronized void revfilethread(int type) {
		// As with BmpThread, FileThread's constructor starts the thread that reads.
		new Thread(new FileThread(this, socketin, type)).start();
	}

	/**
	 * To start thread
	 */
	public synchronized void revthread() {
		// ClientThread reads socketin in 1024-byte chunks until end of stream, an error or 5 s of
		// silence, and keeps none of the data.
		new Thread(new ClientThread(this, socketin)).start();
	}

	/**
	 * To send
	 * 
	 * @param b
	 * @param len
	 * @return 0 success,-1 failure
	 */
	public synchronized int sent(byte[] b, int len) {
		// Returns 0 also when there is no connection, in which case nothing is written. len must
		// not exceed b.length. Any exception during the write or flush returns -1.
		byte[] buffer = b;
		int toreturn = 0;
		try {
			if (osall != null) {
				osall.write(buffer, 0, len);
				osall.flush();
				Log.e("Test", "Pass tcp send Here 31.");
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			toreturn = -1;
		}
		return toreturn;
	}

	/** 线程之间的标志位 */
	private boolean switchFlag = true;

	public synchronized void stop() {
		// Closing the shared socket makes a worker blocked in read fail with a SocketException.
		// The flag then stops BmpThread and FileThread at their next loop check.
		close_socket(socketin, isall, osall);
		allstopflag = 1;
	}

	public synchronized void stopMiddleThread() {
		// The flag is cleared before the close, so the relay loop does not start another pass.
		MiddleThreadflag = 0;
		close_socket(socketin, isall, osall);
	}

	/**
	 * Drains the shared socket on its own thread until the stream ends or fails.
	 */
	static class ClientThread extends Thread {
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
	    public ClientThread(TcpDataService service, Socket s) {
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
	                // Each pass re-arms a 5 s timeout, and a timeout ends the thread through the
	                // InterruptedIOException handler.
	                this.socket.setSoTimeout(5000);
	                this.sendmessageflag = 0;
	                this.syn_flag = 1;
	                if ( this.syn_flag == 1) {
	                    i = 0;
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

	/**
	 * Collects image bytes from the shared socket on a thread its constructor starts.
	 */
	static class BmpThread extends Thread {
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
	    public BmpThread(TcpDataService service, Socket s, int flag) {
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
	                // The constructor returns right away; the anonymous thread does all the
	                // reading.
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

	    /**
	     * Loops until the stop flag, end of stream, a 10 s timeout or an error. Each of these sets
	     * readbmpflag to 1, so the sender going quiet for 10 s also counts as finished.
	     */
	    public final void runthread() {
	        int i = 0;
	        byte[] bufferin = new byte[1024];
	        int temptemp = 0;
	        while (this.flag == 1) {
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
	                    // Clips each chunk to the space left in byterecvbmp. For example, with
	                    // temptemp at 40800 and a 1024-byte read, only 160 bytes are copied, and
	                    // later chunks copy nothing. temptemp is local, so each thread starts
	                    // filling at index 0.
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

	/**
	 * Collects message or image data from the shared socket on a thread its constructor starts,
	 * and reports progress through readfileflag.
	 */
	public static class FileThread extends Thread {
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
	    public FileThread(TcpDataService service, Socket s, int flag) {
	        super();
	        this.service = service;
	        this.service.writeFile("FileThread 1");
	        this.content_flag = flag;
	        this.socket = s;
	        try {
	            this.is = new BufferedInputStream(s.getInputStream());
	            this.os = new BufferedOutputStream(s.getOutputStream());
	            // Reading runs on this anonymous thread, not the thread that revfilethread starts.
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

	    /**
	     * endflag is the value the finally block publishes after each pass. It stays 1 until a
	     * disconnect or socket error sets it to 2.
	     */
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
	            	// A 10 s silence ends reading through the InterruptedIOException handler,
	            	// leaving readfileflag at 1.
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
	                	// Clips each chunk to the remaining space of the 1024-byte
	                	// byterecvmessage, the same way the image copy below is clipped.
	                	int count = Math.min(temp0, this.service.byterecvmessage.length - temptemp);
	                	if (count > 0) {
	                		System.arraycopy(bufferin, 0, this.service.byterecvmessage, temptemp, count);
	                		temptemp += count;
	                	}
	                    // Decodes this chunk alone as UTF-16 little-endian without a byte-order
	                    // mark and appends it to the accumulated text.
	                    String recvstr = new String(bufferin, 0, temp0, "UnicodeLittleUnmarked");
	                    Log.e("Test","Pass Here recvstr="+recvstr);
	                    Log.e("Test","当前JVM的默认字符集：="+Charset.defaultCharset());
	                    this.service.recvmessage =  this.service.recvmessage + recvstr;
	                    this.service.writeFile("FileThread 4 recvmessage="+this.service.recvmessage);
	                }

	                // Type 2 stores into byterecvbmp. Because content_flag holds one value, each
	                // thread fills only one of the two buffers with its shared temptemp offset.
	                if (content_flag == 2) {
	                    int count = Math.min(temp0, this.service.byterecvbmp.length - temptemp);
	                    if (count > 0) {
	                        System.arraycopy(bufferin, 0,this.service.byterecvbmp, temptemp, count);
	                        temptemp += count;
	                    }
	                }

	            } catch (InterruptedIOException ex) {
	            	// The value set here is overwritten by the finally block with endflag, which
	            	// is still 1 on this path.
	            	this.service.readfileflag = 1;
	            	this.service.writeFile("FileThread 5");
	            	Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 " + 1 + " nnnnnn");
	            	ThrowableExtension.printStackTrace(ex);
	            	this.service.close_socket(this.socket, this.is, this.os);

	            	break ;
	            } catch (SocketException ex) {
	            ThrowableExtension.printStackTrace(ex);
	            this.service.close_socket(this.socket, this.is, this.os);
	            // endflag is set along with the field so that the finally block keeps 2 when this
	            // return runs.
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
	     * The loop sees this only at its next check, so a read in progress can still block for up
	     * to 10 s.
	     */
	    public void stopit() {
	        this.flag = 0;
	    }

	}
}
