/*
 * Holds one outgoing TCP connection to a server and the threads that read its replies. connect
 * opens the socket and buffered streams, sent writes raw bytes, and receive reads one block with a
 * 30-second timeout. stop and close_socket release the connection. revthread and revbytethread
 * start listener threads on the same socket. These threads decode reply messages, store a file
 * name in IdcardActivity.recvfilename, or forward data to IdcardActivity.bluetoothService. The
 * public methods are synchronized on the instance, so connect, sent, receive and stop never
 * overlap, but the listener threads read outside that lock.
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
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.Selector;
import java.nio.charset.Charset;

public class ReadCardTcpDataService {
	private boolean switchFlag = true;
	private BroadcastReceiver receiver;
	private Charset charset = Charset.forName("UTF-8");
	private Charset charset2 = Charset.forName("ASCII");
	private Selector selector = null;
	private Socket socketin = null;
	private BufferedInputStream isall = null;
	private BufferedOutputStream osall = null;

	private SharedPreferences systemPreference;

	public ReadCardTcpDataService(Context context) {

	}

	/**
	 * Closes the input stream, then the output stream, then the socket, skipping any null. An
	 * exception stops the remaining closes. The method then always sleeps one second, so callers,
	 * including the synchronized stop and receive, block for about that long.
	 */
	final void close_socket(Socket s, BufferedInputStream is,
			BufferedOutputStream os) {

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
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			ThrowableExtension.printStackTrace(e1);
		}

	}

	public static String fromEncodedUnicode(char[] theString, int offset,
			int len) {

		char aChar;
		char[] out = new char[len];
		int outLen = 0;
		int end = offset + len;

		while (offset < end) {
			aChar = theString[offset++];
			if (aChar == '\\') {
				aChar = theString[offset++];
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = theString[offset++];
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
							// Each hex digit shifts the value left by four bits. For example,
							// "0041" builds 0, 0, 4, 65.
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
							throw new IllegalArgumentException(
									"Malformed \\uxxxx encoding.");
						}

					}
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
	 * Returns 1 when the socket and both streams open, and 0 on IOException. On failure, it shuts
	 * down and closes whichever of the fields are non-null.
	 */
	public synchronized int connect(String IP, int Port) {
		int state = 1;

		try {
			Log.e("ERROR", "Socket connecting, IP:" + IP + ", port:" + Port);
			socketin = new Socket(IP, Port);
			isall = new BufferedInputStream(socketin.getInputStream());
			osall = new BufferedOutputStream(socketin.getOutputStream());

		} catch (IOException e1) {
			ThrowableExtension.printStackTrace(e1);
			Log.e("ERROR", "Socket connect failure.");
			state = 0;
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
			} catch (Exception e2) {
				ThrowableExtension.printStackTrace(e2);
			}
		}
		return state;
	}

	private class ReceiveByteThread extends Thread {
		private Socket socket = null;
		private BufferedInputStream inputStream = null;
		private BufferedOutputStream outputStream = null;

		private int sendmessageflag = 0;
		private int syn_flag = 0;
		private int flag = 1;

		public ReceiveByteThread(Socket s) {
			flag = 1;
			socket = s;

			try {
				inputStream = new BufferedInputStream(s.getInputStream());
				outputStream = new BufferedOutputStream(s.getOutputStream());
			} catch (IOException e1) {
				ThrowableExtension.printStackTrace(e1);
			}
		}

		@Override
		public void run() {

			// The loop body runs only once, because every path reaches the break at the end.
			int localflag = flag;
			try {
				while (true) {
					if (localflag != 1) {
						break;
					}
					// If no data arrives within 20 seconds, the read throws
					// SocketTimeoutException, which the InterruptedIOException handler catches.
					socket.setSoTimeout(20000);
					byte[] recvDetail = new byte[100];

					// A single read of up to 100 bytes. Any positions it does not fill stay zero.
					inputStream.read(recvDetail);
					Log.e("Error", "receive something.recvDetail[0]="
							+ recvDetail[0] + ",recvDetail[1]="
							+ recvDetail[1]);

					if (recvDetail[0] == (byte) 0x81
							&& recvDetail[1] == (byte) 0x13) {
						Log.e("Error", "pass 0x13");
					}

					{
						// The byte is sign-extended to int, so a first byte of 0x80 (-128) equals
						// 0xffffff80 here.
						if (recvDetail[0] == 0xffffff80) {

							if (recvDetail[1] == 0x02)
							{
								// Copies bytes 2 to 99 and decodes all 98 of them as UTF-8, so any
								// zero padding left in the buffer ends up in the file name.
								byte[] ho = new byte[recvDetail.length - 2];
								if (recvDetail.length > 2) {
									for (int hii = 2; hii < recvDetail.length; hii++) {
										ho[hii - 2] = recvDetail[hii];
									}
								}

								String hostname;
								try {
									hostname = new String(ho, 0,
											recvDetail.length - 2, "UTF8");
									Log.e("Error", "data is:" + hostname);
									IdcardActivity.recvfilename = hostname;
									close_socket(socket,inputStream, outputStream);
								} catch (UnsupportedEncodingException e) {
									ThrowableExtension.printStackTrace(e);
								}

							}
							if (recvDetail[1] == 0x03) // 超时
							{
								Log.e("Error", "Time Out.");
								Log.e("ERROR", "Read card failure bbbbbb.");
							}
						}
					}
					break;
				}
			} catch (InterruptedIOException e) {
				Log.e("ERROR", "test here OD TcpSocketAnalyze receive run 5 1");
				Log.e("ERROR", "Read card failure ccccccc.");
				ThrowableExtension.printStackTrace(e);
				close_socket(socket, inputStream, outputStream);
			} catch (SocketException e2) {
				ThrowableExtension.printStackTrace(e2);
				close_socket(socket, inputStream, outputStream);
				Log.e("ERROR", "Read card failure ddddddd.");
			} catch (IOException e3) {
				ThrowableExtension.printStackTrace(e3);
				close_socket(socket, inputStream, outputStream);
				Log.e("ERROR", "Read card failure eeeeeee.");
			}
		}
	}

	private class ClientThread extends Thread {
		private Socket socket = null;
		private BufferedInputStream inputStream = null;
		private BufferedOutputStream outputStream = null;

		private int sendmessageflag = 0;
		private int syn_flag = 0;
		private int flag = 1;

		public ClientThread(Socket s) {
			flag = 1;
			socket = s;

			try {
				inputStream = new BufferedInputStream(s.getInputStream());
				outputStream = new BufferedOutputStream(s.getOutputStream());
			} catch (IOException e1) {
				ThrowableExtension.printStackTrace(e1);
			}
		}

		@Override
		public void run() {
			while (true) {

				if (flag != 1) {
					break;
				}

				try {
					// With a one-second timeout, a quiet server makes the read throw, and the
					// socket is closed.
					socket.setSoTimeout(1000);
					byte[] recvbyte = new byte[60 + 4 + 1];
					// The frame is a type byte followed by up to 64 data bytes, 65 in total. A
					// result of -1 means the server closed the connection.
					int readCount = inputStream.read(recvbyte);
					if (readCount == -1) {
						close_socket(socket, inputStream, outputStream);
						break;
					}
					IdcardActivity.printHexString(recvbyte, 10);

					// Type 0x00 forwards bytes 1 to 64 to the Bluetooth service and keeps reading.
					// The continue skips the break at the end of the loop.
					if (recvbyte[0] == (byte) 0x00) {
						if (IdcardActivity.bluetoothService != null) {
							byte[] hs = new byte[60 + 4];
							for (int i = 0; i < 60 + 4; i++) {
								hs[i] = recvbyte[i + 1];
							}
							Log.e("bt", "startSwitchnew=" + hs);
							IdcardActivity.bluetoothService.write(hs);

						}
						// 转发后继续接收
						continue;
					} else if (recvbyte[0] == (byte) 0x01) // 文件名
					{
						// Type 0x01 takes bytes 1 to 30 as a UTF-8 file name, then the thread
						// ends.
						byte[] hs = new byte[30];

						for (int i = 0; i < 30; i++) {
							hs[i] = recvbyte[i + 1];
						}

						String hostname = new String(hs, "UTF8");
						Log.e("ERROR", "Socket recvmesg:" + hostname);
						IdcardActivity.recvfilename = hostname;
						break;
					} else {
						Log.e("ERROR", "Read card failure aaaaaa.");
					}

				} catch (InterruptedIOException e) {
					Log.e("ERROR",
							"test here OD TcpSocketAnalyze receive run 5 1");
					ThrowableExtension.printStackTrace(e);
					close_socket(socket, inputStream, outputStream);
				} catch (SocketException e2) {
					ThrowableExtension.printStackTrace(e2);
					close_socket(socket, inputStream, outputStream);
				} catch (IOException e3) {
					ThrowableExtension.printStackTrace(e3);
					close_socket(socket, inputStream, outputStream);
				}
				// Reached after an unknown type or any handled exception, so only type 0x00 keeps
				// the thread reading.
				break;
			}
		}
	}

	/**
	 * Returns 0 after a write, and also when no connection is open (osall is null). Returns -1 if
	 * the write or flush throws.
	 */
	public synchronized int sent(byte[] data, int length) {
		int localsendBackState = 0;
		try {
			if (osall != null) {

				osall.write(data, 0, length);
				osall.flush();
				Log.e("Test", "Pass tcp send Here 31.");

			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			Log.e("Test", "Pass tcp send Here 5.");
			localsendBackState = -1;
		}
		return localsendBackState;

	}

	/**
	 * One read with a 30-second timeout, so the array may be only partly filled, with the rest
	 * left zero. On any failure, byte 0 is set to -1 and the connection is closed.
	 */
	public synchronized byte[] receive(int length) {
		byte[] data = new byte[length];
		Log.e("Test", "Pass tcp send Here receive 32.");
		try {
			if (isall != null) {
				socketin.setSoTimeout(30000);
				isall.read(data);
			}
		} catch (Exception e1) {
			ThrowableExtension.printStackTrace(e1);
			data[0] = -1;
			close_socket(socketin, isall, osall);
		}

		return data;
	}

	// 获得返回信息的线程
	public synchronized void revthread() {
		// The ClientThread object is used only as a Runnable inside a new Thread. Each call starts
		// another reader on the same socket.
		new Thread(new ClientThread(socketin)).start();
	}

	// 获得返回字节流的线程
	public synchronized void revbytethread() {
		new Thread(new ReceiveByteThread(socketin)).start();
	}

	public synchronized void stop() {

		close_socket(socketin, isall, osall);

	}

}
