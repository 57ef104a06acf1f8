/*
 * Handles one server message on its own thread. It reads a frame from helper.socketClient, checks
 * the 0201 result unit, saves the session id, then acts on the 0102 or 0101 payload. A type 0x02
 * payload is relayed to the card through helper.sendNfc. A type 0x04 payload carries the finished
 * card record, which is copied into helper.identityCard before resultCode becomes 1 and the socket
 * closes. Errors go through err_tip and state, where 5 ends the caller's wait and 4 does not.
 */
package com.pelvobex.nfc;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvobex.SYDReader.AppLog;
import com.pelvobex.SYDReader.ByteUtil2;
import com.pelvobex.SYDReader.IdentityCard;
import com.pelvobex.SYDReader.IdentityCardZ;
import com.pelvobex.SYDReader.NfcProtocol;
import com.pelvobex.SYDReader.PduFields;
import com.pelvobex.SYDReader.PduResponse;
import com.pelvobex.SYDReader.SYDReaderHelper;
import com.pelvobex.protocol.FrameCodec;

import java.io.IOException;

/**
 * 服务器数据接收
 */

final class ServerReceiveTask implements Runnable {
	final SYDnfcReaderHelper helper;

	ServerReceiveTask(SYDnfcReaderHelper sr) {
		helper = sr;
	}

	@Override
	public final void run() {
		do {
			try {
				byte[] outbuf = new byte[4096];
				int len = helper.socketClient.receive(outbuf);
				byte[] buf = new byte[len];

				// The frame is copied out at its received length before parsing.
				System.arraycopy(outbuf, 0, buf, 0, buf.length);

				PduResponse rsp = FrameCodec.parseFrame(buf);

				PduFields icc = rsp.getFields();

				if (icc.contains("0201")) { // 执行结果信息单元
					byte[] tmp = icc.getValue("0201");

					if (tmp == null || tmp.length < 4) {
						helper.err_tip(-7, true);
						AppLog.debug("0201(0)", "缺少必要的回应单元");
						helper.state = 4;
						return;
					}

					// Status is the first four bytes read little-endian; e.g. 01 00 00 00 is 1, a
					// failure, and only 0 continues.
					helper.statusCode = ByteUtil2.toIntLittleEndian(new byte[] {
							tmp[0], tmp[1], tmp[2], tmp[3] });

					if (helper.statusCode != 0) {
						if (tmp.length > 4) {
							try {
								// Byte 4 gives the message length, clamped to the bytes present:
								// with 10 bytes and a stated length of 20, only 5 are copied.
								int c = Math.min(tmp[4] & 0xFF, tmp.length - 5);
								byte[] raw = new byte[c];
								System.arraycopy(tmp, 5, raw, 0, raw.length);
								AppLog.debug("0201(1)", new String(raw, "GBK"));
								helper.err_tip(-7, false);
							} catch (Exception e) {
								helper.err_tip(-7, false);
								AppLog.debug("0201(2)",
										"交易失败,未知失败信息" + e.getMessage());
								ThrowableExtension.printStackTrace(e);
							}
							helper.state = 4;
						} else {
							// Without a message, the error depends on how far the read got:
							// progress 82 or more (e.g. 90 after ServerLoginTask) gives -5,
							// otherwise -12.
							if (helper.progress >= 82)
								helper.err_tip(-5, false);
							else
								helper.err_tip(-12, false);

							helper.state = 4;
						}

						return;
					}

					String order = rsp.getOrder();
					// A successful reply with order 00 and sub-order 11 needs no further handling,
					// and break ends the task.
					if (order.equals("00") && rsp.getSubOrder().equals("11")) {
						break;

					}
				} else { // 缺少必要单元
					helper.err_tip(-7, true);
					AppLog.debug("0201(0)", "缺少必要的回应单元");
					helper.state = 4;
					return;
				}

				// Stored for the next frame built with helper.sessionId.
				helper.sessionId = rsp.getSessionId(); // 获取sessionId

				if (icc.contains("0102") || icc.contains("0101")) {

					byte[] bOrder;
					// 0102 is used when both units are present.
					if (icc.contains("0102")) {
						bOrder = icc.getValue("0102");
					} else {
						bOrder = icc.getValue("0101");
					}

					int len2 = bOrder.length;
					byte[] tmpbuf = new byte[4096];

					// Payloads shorter than 8 bytes, the size of a frame with no data, are
					// dropped.
					if (len2 < 8 || len2 > tmpbuf.length)
						break;

					System.arraycopy(bOrder, 0, tmpbuf, 0, len2);

					switch (tmpbuf[1])
					{
					case (byte) 0x0002:

						boolean ret = false;
						byte[] tpm = new byte[4096];
						System.arraycopy(tmpbuf, 0, tpm, 0, len2);

						// sendNfc decodes the frame, runs the card command and hands the reply to
						// the send thread; false sets state 5 so readCardWithIntent stops waiting.
						ret = helper.sendNfc(tpm, 0, len2);

						if (!ret) {
							helper.state = 5;
							helper.err_tip(-7, true);
						}
						break;

					case (byte) 0x0004: // 读卡

						// Byte 5 is the first data byte after the 5-byte header: 0x01 reports
						// failure, and 0x00 comes before the card record.
						if (tmpbuf[5] == 0x01) {
							AppLog.debug("", "----------模块号04,返回错误----------");
							helper.err_tip(-7, false);
							return;
						} else if (tmpbuf[5] == 0x00) {

							helper.handle_progress(95);
							// 解析身份证信息
							IdentityCard idcard = IdentityCard.parseCard(tmpbuf);
							// 转换为自己的结构体
							helper.identityCard = new IdentityCardZ();

							// readCardWithIntent returns helper.identityCard, so it gets this new
							// object rather than the blank one it created.
							helper.identityCard.address = idcard.address;
							helper.identityCard.authority = idcard.issuingAuthority;
							helper.identityCard.avatar = new byte[idcard.photo.length];
							System.arraycopy(idcard.photo, 0,
									helper.identityCard.avatar, 0,
									idcard.photo.length);
							helper.identityCard.birth = helper.formatBirth(idcard.birthDate);
							helper.identityCard.cardNo = idcard.idNumber;
							helper.identityCard.ethnicity = idcard.nation;
							helper.identityCard.name = idcard.name;
							helper.identityCard.period = helper.formatPeriod(idcard.validPeriod);
							helper.identityCard.sex = idcard.gender;
							helper.identityCard.mStCode = 0;

							// The extra image is copied only when present; FingerFlag records
							// which case applied.
							if (idcard.hasExtraImage == true) {
								helper.identityCard.Fingerprint = new byte[idcard.extraWltData.length];

								System.arraycopy(idcard.extraWltData, 0,
										helper.identityCard.Fingerprint, 0,
										idcard.extraWltData.length);
							}

							helper.identityCard.FingerFlag = idcard.hasExtraImage;

							if (NfcProtocol.dn != null) {
								helper.identityCard.dn = NfcProtocol.dn;
								AppLog.debug("nfcpro", "mIdentityCard.dn"
										+ helper.identityCard.dn);
							}

							// resultCode 1 ends readCardWithIntent's wait loop with success.
							helper.resultCode = 1;
							SYDReaderHelper.readResult = 3;
							helper.socketClient.close();
						}

						break;
					default:
						break;
					}

				} else {
					// A reply with neither payload unit sets error -5 without changing state.
					helper.err_tip(-5, false);
					AppLog.warn("", "平台返回命令非法");
				}

			} catch (IOException ex) {
				// Both catch blocks set state 5 so the waiting read stops; IOException reports -7
				// and other exceptions -6.
				AppLog.warn("", " nfc 异常超时222...");
				helper.state = 5;
				helper.err_tip(-7, true);

				ThrowableExtension.printStackTrace(ex);
			} catch (Exception ex) {
				helper.state = 5;
				helper.err_tip(-6, false);
				ThrowableExtension.printStackTrace(ex);
			}

		} while (false);
		return;
	}
}
