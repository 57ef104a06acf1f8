/*
 * Relays length-prefixed frames read from an accepted socket to a TcpDataService. run reads a
 * 4-byte header, works out the payload length from it, reads the payload in full, then hands
 * header and payload together to DoTcpData.sent. It repeats this until the stream ends, a frame is
 * cut short or SetQuit is called. SetQuit raises the exit flag and closes the streams and socket,
 * so a read blocked in run fails and the loop ends. The two static helpers do not touch the socket
 * state.
 */
package com.lanvovel.idcard;

import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class MiddleTcpSocketToServerAnalyze extends TcpTask {
	protected Socket acceptSocket = null;
	private BufferedInputStream inputStream = null;
	public BufferedOutputStream os = null;
	private TcpDataService DoTcpData;
	private boolean isError = false;
	private boolean isExistData = false;

	private boolean ExistFlag = false;
	private Context context;

	/**
	 * If opening either stream fails, the error is only printed and the field stays null, so run
	 * then fails on its first read.
	 */
	public MiddleTcpSocketToServerAnalyze(Socket s, TcpDataService d, Context c) {
		acceptSocket = s;
		context = c;
		this.DoTcpData = d;
		try {
			inputStream = new BufferedInputStream(s.getInputStream());
			os = new BufferedOutputStream(s.getOutputStream());
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 功能描述：将字符串中的大写字母变为小写。
	 * 
	 * @param capitalStr
	 *            -- 需要转换的字符串。
	 * @return 转换之后的字符串。
	 */
	public static String LowerString(String capitalStr) {
		// Only ASCII A to Z are changed. Other characters, including non-ASCII capitals, are
		// copied as they are. A null argument throws NullPointerException here.
		char[] capitals = capitalStr.toCharArray();

		StringBuffer pstorestr = new StringBuffer();
		for (int i = 0; i < capitalStr.length(); i++) {
			if ((capitals[i] >= 'A') && (capitals[i] <= 'Z'))
				// 如果是大写字母，则转为小写后添加到要返回的字符串中。
				pstorestr.append(String.valueOf(capitals[i]).toLowerCase());
			else
				// 如果不是，就添加当前这个字符。
				pstorestr.append(String.valueOf(capitals[i]));
		}
		System.out.println(pstorestr.toString());
		return pstorestr.toString();
	}

	/**
	 * Maps Calendar's DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to 0 to 6. For example, a
	 * Sunday gives 1 - 1 = 0 and a Saturday gives 6. The result uses the default time zone.
	 */
	public static int getWeekOfDate(Date date) {
		int[] weekDays = { 0, 1, 2, 3, 4, 5, 6 };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}

	public void returnErrorMessage() {

	}

	@Override
	public void run() {
		try {
			// Starts at 2048 bytes and only grows when a frame needs more, so it keeps the largest
			// size seen.
			byte[] ack = new byte[2048];
			int receiveCount = 0;

			while (true) {
				if (ExistFlag) {
					break;
				}
				receiveCount = inputStream.read(ack, 0, 4);
				// A negative count means end of stream, and the loop ends.
				if (receiveCount < 0) {
					break;
				} else {
					// A single read may return fewer than 4 bytes, so this loop reads again until
					// the header is complete or the stream ends.
					int beginpoint = receiveCount;
					while (true) {
						if (beginpoint >= 4) {
							break;
						}
						receiveCount = inputStream.read(ack, beginpoint, 4
								- beginpoint);
						if (receiveCount < 0) {
							break;// error
						} else {
							beginpoint += receiveCount;
						}
					}
					if (beginpoint < 4) {
						break;// error
					}
					int recvtotalnumb = 0;
					// Type bytes 0x13 and 0x14 carry an unsigned big-endian 16-bit length in bytes
					// 2 and 3. For example, 0x01 and 0x90 give 1*256 + 144 = 400. Other types use
					// byte 3 alone, read as a signed value, so lengths of 0x80 or more come out
					// negative and stop the loop below.
					if((ack[0] == 0x13)||(ack[0] == 0x14)){
						recvtotalnumb = ((ack[2] < 0) ? ack[2] + 256 : ack[2]) * 256 + ((ack[3] < 0) ? ack[3] + 256 : ack[3]);
					}else{
						recvtotalnumb = ack[3];
					}
					int allnumb = 4;

					if (recvtotalnumb < 0) {
						break;// error
					}
					// Grows the buffer so that 4 header bytes plus the payload fit. Arrays.copyOf
					// keeps the header bytes that were already read.
					if (recvtotalnumb > ack.length - allnumb) {
						ack = Arrays.copyOf(ack, allnumb + recvtotalnumb);
					}

					IdcardActivity.printHexString(ack, 10);
					Log.e("Test", "Pass Here new test 2 0.recvtotalnumb=" + recvtotalnumb);
					Log.e("Test", "Pass Here new test 2 0.allnumb=" + allnumb);

					// The payload goes right after the 4-byte header. A zero length reads nothing
					// and skips the loop that follows.
					receiveCount = inputStream.read(ack, allnumb, recvtotalnumb);
					if (receiveCount < 0) {
						break;// error
					}
					beginpoint = allnumb + receiveCount;
					while (true) {
						if (beginpoint >= recvtotalnumb + allnumb) {
							break;
						}
						receiveCount = inputStream.read(ack, beginpoint,
								recvtotalnumb + allnumb - beginpoint);
						if (receiveCount < 0) {
							break;// error
						} else {
							beginpoint += receiveCount;
						}
					}

					if (beginpoint < recvtotalnumb + allnumb) {
						break;// error
					}
					int buflen = allnumb + recvtotalnumb;

					// Passes the whole frame, header included, with buflen = 4 + payload length.
					DoTcpData.sent(ack, buflen);
					
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (os != null) {
					os.close();
				}
				if (acceptSocket != null) {
					acceptSocket.close();
				}
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	@Override
	public TcpTask[] taskCore() {
		return null;
	}

	@Override
	protected boolean useDb() {
		return false;
	}

	@Override
	protected boolean needExecuteImmediate() {
		return false;
	}

	@Override
	public String info() {
		return null;
	}

	/**
	 * Sets the flag first so the loop stops even if no read is blocked. Closing the socket makes a
	 * blocked read throw, which run catches.
	 */
	public void SetQuit() {
		ExistFlag = true;
		try {
			if (inputStream != null) {
				inputStream.close();
			}
			if (os != null) {
				os.close();
			}
			if (acceptSocket != null) {
				acceptSocket.close();
			}
		} catch (Exception e) {

			ThrowableExtension.printStackTrace(e);
		}
	}

}
