/*
 * Runs one card-read transaction on a daemon thread, relaying APDUs between the local reader and a
 * remote SAM server through SamConnector. After the connect succeeds, it opens the card with
 * command 0x90 and then loops at most 21 rounds: pass the current APDU to the server, act on the
 * reply's command byte, and forward the reply to the reader. Outcomes are written into the owner's
 * resultCode, idText or parseCard, and progress goes to the owner's stateListener. Whatever
 * happens, the finally block notifies owner.transLock, which releases runTransaction.
 */
package com.renletro.reader;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renletro.apdu.ApduResponse;

class TransmitThread extends Thread {
	private OtgReaderDevice reader;
	private SamConnector serverSelector;
	private long elapsedTime;
	private long lastElapsed;

	final OtgReaderDriver owner;

	public TransmitThread(OtgReaderDriver owner,OtgReaderDevice reader, SamConnector server) {
		super();
		this.owner = owner;

		setName("Reader-Trans");
		setDaemon(true);
		this.reader = reader;
		this.serverSelector = server;
	}

	private void setElapsed(long elapsed) {
		this.elapsedTime = elapsed;
	}

	/**
	 * If elapsedTime is -1, substitutes lastElapsed + 150, or keeps -1 when lastElapsed is also
	 * -1; for example, lastElapsed 200 gives 350.
	 */
	final long getElapsed() {
		if (elapsedTime == -1) {
			if (lastElapsed == -1) {
				elapsedTime = -1;
			} else {
				elapsedTime = lastElapsed + 150;
			}
		}

		return elapsedTime;
	}

	@Override
	public void run() {
		try {
			// A negative connect result gives -9 and reports a server error, zero continues with
			// the read, and a positive result gives -11, which stops the retry loop.
			int resultCode = serverSelector.connect(owner.managerInfo);
			Logs.log("connect sam result: " + resultCode);
			if (resultCode <= 0) {
				if (resultCode < 0) {
					owner.resultCode = -9; // 远程连接错误
					owner.service.serverError(serverSelector.currentServer(),
							0);
				} else {
					owner.stateListener.stateChanged(10);

					// 打开身份证
					ApduResponse apdu = new ApduResponse().setCmd((byte) 0x90)
							.setP1((byte) 0).build();
					apdu = reader.transmit(apdu);

					// A null reply, a non-zero status or empty data counts as a failed open and
					// gives -8.
					if (apdu == null || apdu.status() != 0
							|| apdu.data() == null || apdu.data().length == 0) {
						owner.resultCode = -8;
						System.out.println("打开身份证: 失败");
						Logs.log("打开身份证: 失败");
					} else {
						System.out.println("打开身份证: 成功");
						Logs.log("打开身份证: 成功");
						// i runs from 0 to 20, so at most 21 round trips; if none ends the loop,
						// resultCode keeps its earlier value.
						for (int i = 0; i <= 20; i++) {

							owner.stateListener.stateChanged(11);

							// Start of this round, used to time the round when the reader answers
							// 0xA4.
							long t1 = System.currentTimeMillis();
							// 发送阅读器数据到SAM
							
							apdu = serverSelector.transceive(apdu);
							Logs.log("CMD:"+ Integer.toHexString(((0x000000FF)&apdu.cmd()))+ ",SAM resStatus:"
									+ ((apdu != null) ? apdu.status() : null));
							Log.i("OTGReaderDrvier",
									"CMD:"
											+ Integer.toHexString(((0x000000FF)&apdu.cmd()))
											+ ",SAM resStatus:"
											+ ((apdu != null) ? apdu.status()
													: null) + ",pkgLen:"
											+ apdu.length());

							if (apdu == null) {
								owner.resultCode = -3;
								Logs.log("服务器处理失败：ERR_NET_ERROR");
								break;
							}

							if (apdu.status() != 0) {
								owner.resultCode = -5;
								Logs.log("服务器处理失败：ERR_SAM_ERROR");
								break;
							}

							// A 0xFF command from the server ends the read with -5.
							if (apdu.cmd() == (byte) 0xFF) {
								owner.resultCode = -5;
								break;
							}

							if (apdu.cmd() == (byte) 0xA4) {
								owner.stateListener.stateChanged(12);
								Logs.log("服务器处理：STATE_AUTH_ID");
							}
							if (apdu.cmd() == (byte) 0xA5) {
								owner.stateListener.stateChanged(14);
								Logs.log("服务器处理：STATE_READ_INFO");
							}
							// 0xF2 and 0xF4 go through owner.parseCard, which always decrypts
							// 0xF4; 0xF3 instead stores the UTF-8 payload in idText.
							if (apdu.cmd() == (byte) 0xF2) {
								Logs.log("身份证识别成功");
								owner.stateListener.stateChanged(16);

								if (apdu.status() == 0) {
									// If parseCard throws, the catch below prints the exception,
									// and resultCode is never set to 0 for this attempt.
									owner.parseCard(apdu);
									owner.resultCode = 0;
									break;
								} else {
									owner.resultCode = -5;
									break;
								}
							}
							if (apdu.cmd() == (byte) 0xF3) {
								owner.stateListener.stateChanged(16);

								if (apdu.status() == 0) {
									Logs.log("身份证识别成功");
									owner.idText = new String(apdu.data(),
											"UTF-8");
									owner.resultCode = 0;
									break;
								} else {
									Logs.log("身份证识别失败:SAM处理失败");
									owner.resultCode = -5;
									break;
								}
							}

							if (apdu.cmd() == (byte) 0xF4) {
								owner.stateListener.stateChanged(16);

								if (apdu.status() == 0) {
									Logs.log("身份证识别成功");
									owner.parseCard(apdu);
									owner.resultCode = 0;
									break;
								} else {
									Logs.log("身份证识别失败:SAM处理失败");
									owner.resultCode = -5;
									break;
								}
							}

							// 发送SAM数据到阅读
							apdu = reader.transmit(apdu);
							Logs.log("CMD:"+ Integer.toHexString(((0x000000FF)&apdu.cmd()))+ ",Reader resStatus:"

							+ ((apdu != null) ? apdu.status() : null));
							Log.i("OTGReaderDrvier",
									"CMD:"
											+ Integer.toHexString(((0x000000FF)&apdu.cmd()))
											+ ",Reader resStatus:"
											+ ((apdu != null) ? apdu.status()
													: null) + ",pkgLen:"
											+ apdu.length());

							// A missing or failed reader reply gives -6.
							if (apdu == null || apdu.status() != 0) {
								owner.resultCode = -6;
								Logs.log("其他阅读器错误");
								break;
							}

							if (apdu.cmd() == (byte) 0xA4) {
								// The time covers the server round trip plus the reader exchange;
								// runTransaction copies it into owner.netDelay.
								setElapsed(System.currentTimeMillis() - t1);
								Logs.log("服务器处理：STATE_AUTH_ID_SAM");

								owner.stateListener.stateChanged(13);

							}

							if (apdu.cmd() == (byte) 0xA5) {
								Logs.log("服务器处理：STATE_READ_INFO_SAM");
								owner.stateListener.stateChanged(15);
							}
						}

					}
				}
			} else {
				owner.resultCode = -11;
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		} finally {
			// notifyAll needs transLock, so this waits until runTransaction is inside wait().
			synchronized (owner.transLock) {
				owner.transLock.notifyAll();
			}
		}
	}

	/**
	 * Reads the owner's shared field, which run() updates.
	 */
	int getResultCode() {
		return owner.resultCode;
	}
}
