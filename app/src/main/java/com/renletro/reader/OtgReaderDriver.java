/*
 * Reads an identity card through a USB OTG reader whose card traffic is relayed to a remote SAM
 * server. readCardWithRetry builds a server list and repeatedly calls runTransaction, which starts
 * a TransmitThread and blocks on transLock until that thread notifies it. The thread writes
 * resultCode and, on a finished read, calls parseCard, which decodes the payload and hands the
 * record to the callback. waitForResult runs the retry loop on a background thread with a timeout.
 * The direct reader commands all require checkReaderReady to pass, that is, reader state 3, which
 * toggleReaderState sets from the connection status.
 */
package com.renletro.reader;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;
import com.renletro.apdu.ApduResponse;
import com.renletro.cipher.SessionCipher;
import com.renletro.codec.CryptoUtil;
import com.renletro.codec.IdentityParser;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.nfc.Utf16Decoder;
import com.renletro.sam.SamCommands;
import com.renletro.util.HexUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtgReaderDriver {

	IdCardCallback callback;
	StateListener stateListener;

	/**
	 * Milliseconds taken from the last TransmitThread's getElapsed; waitForResult sets it to -1
	 * before each read.
	 */
	long netDelay;

	private OtgReaderDevice reader;

	private Context context;
	private List servers;
	
	/**
	 * Decryption key for parseCard, converted from managerInfo.key() in the constructor.
	 */
	private byte[] sessionKey;

	/**
	 * 重试策略
	 */
	private RetryPolicy retryPolicy;

	/**
	 * runTransaction waits on this lock, and TransmitThread's finally block notifies it through
	 * its owner reference.
	 */
	Object transLock = new Object();
	/**
	 * readCardWithRetry waits here while service is null; runTransaction issues the notifyAll.
	 */
	private Object waitLock = new Object();
	
	ManagerInfo managerInfo;
	ReaderManagerService service;

	public String idText = "";
	/**
	 * Shared result slot, written by TransmitThread and by the server-switch loop; it holds -7
	 * until something sets it.
	 */
	int resultCode = -7;
	
	public OtgReaderDriver(Context context, IdCardCallback callback, StateListener stateListener,
			RetryPolicy retryPolicy,ManagerInfo managerInfo) {
		reader = null;
		this.callback = callback;
		this.stateListener = stateListener;
		this.retryPolicy = retryPolicy;

		this.managerInfo = managerInfo;
		this.context = context;
		reader = new OtgReaderDevice(context);
		initService();
		this.sessionKey = CryptoUtil.toBytes(managerInfo.key());
	}

	/**
	 * Runs one attempt against the server held by sc and returns the thread's resultCode, or -1
	 * when no reader exists.
	 */
	private int runTransaction(SamConnector sc) {
		if (reader == null)
			return -1;
		TransmitThread t = new TransmitThread(this,reader,sc);

		try {
			
			if (managerInfo != null) {
				service = ReaderManagerService.getManager()
						.setManagerInfo(managerInfo.deviceSn("FFFFFFFFFF"));
				Logs.info(managerInfo.deviceSn());
			}

			// Wakes a readCardWithRetry call that is blocked waiting for service.
			synchronized (waitLock) {
				waitLock.notifyAll();
			}
		} catch (Exception e1) {
			Log.d("OTGReaderDrvier", "", e1);
			Logs.log(e1.getMessage());
		}

		try {
			// The thread is started while transLock is held, so its finally block cannot take the
			// lock and notify until wait() has released it; starting it outside the lock could
			// lose the notify and leave this wait blocked.
			synchronized (transLock) {
				t.start();
				this.transLock.wait();
			}
		} catch (InterruptedException e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			// Runs on every path, including an interrupted wait: it stops the worker and closes
			// the reader before the result is read.
			t.interrupt();
			reader.close();
			
		}
		netDelay = t.getElapsed();

		return t.getResultCode();
	}

	/**
	 * 解析身份证
	 */
	void parseCard(ApduResponse apduResp) {
		
		byte[] data;

		// Command 0xF4 payloads are always decrypted with sessionKey; other commands are decrypted
		// only when managerInfo.authorise() is true and are otherwise used as received.
		if(apduResp.cmd()==(byte)0xF4){
			data = new SessionCipher().decrypt(apduResp.data(), sessionKey);
		}else{
			if (managerInfo.authorise()) {
				data = new SessionCipher().decrypt(apduResp.data(), sessionKey);
			} else {
				data = apduResp.data();
			}
		}
		
		IdentityCardZ idi = new IdentityCardZ();

		// 身份信息
		byte[] ibu = new byte[256];
		// Bytes 3 to 258 form the 256-byte text block, so data shorter than 259 bytes throws
		// IndexOutOfBoundsException here.
		System.arraycopy(data, 3, ibu, 0, 256);
		
		// For this account the payload is UTF-8 JSON read by key. A missing key throws a
		// JSONException, which fails the read before any callback fires.
		if (managerInfo.accessAccount().equals("china_mobile")) {
			try {
				JSONObject result = JSONObjectInstrumentation.init(new String(data, "UTF-8"));
				idi.originalString = Utf16Decoder.decode(data);
				idi.originalBytes = ibu;

				idi.name = result.getString("name");
				idi.address = result.getString("address");
				idi.authority = result.getString("authority");
				idi.birth = result.getString("birth");
				idi.birthPrim = idi.formatBirth(result.getString("birth"));
				idi.cardNo = result.getString("cardNo");
				idi.ethnicity = result.getString("ethnicity");
				idi.period = result.getString("period");
				// A period such as "20200101-20300101" gives periodStart "20200101" and periodEnd
				// "20300101"; a value with no "-" throws ArrayIndexOutOfBoundsException on
				// periods[1].
				String[] periods = idi.period.split("-");
				idi.periodStart = periods[0];
				idi.periodEnd = periods[1];
				idi.periodPrim = idi.formatPeriod(idi.periodStart,
						idi.periodEnd);
				idi.sex = result.getString("sex");
				// In this branch period and birth are replaced by their formatted forms, while the
				// other branch keeps the raw values and stores the formatted ones only in the Prim
				// fields.
				idi.period = idi.periodPrim;
				idi.birth = idi.birthPrim;
				// "1" maps to 男, and any other value, including an empty one, maps to 女.
				if (idi.sex.equals("1")) {
					idi.sex = "男";
				} else {
					idi.sex = "女";
				}
				idi.avatar = Base64.decode(result.getString("picture"), Base64.DEFAULT);
				idi.dn = result.getString("dn");
				idi.UUID = result.getString("UUID");
				idi.nfcSignature =result.getString("nfcSignature");
				idi.timeTag = result.getString("timeTag");
				
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			} catch (UnsupportedEncodingException e) {
				ThrowableExtension.printStackTrace(e);
			}

		} else {

			// For every other account, the 256-byte text block is split into named fields by
			// IdentityParser.
			Map<String, String> infoMap = IdentityParser.parse(ibu, null);

			idi.originalString = Utf16Decoder.decode(data);
			idi.originalBytes = ibu;

			idi.name = infoMap.get("ID_NAME");
			idi.address = infoMap.get("ID_ADDRESS");

			idi.authority = infoMap.get("ID_ASSIGN_ORG");
			idi.birth = infoMap.get("ID_BIRTHDAY");
			idi.birthPrim = idi.formatBirth(infoMap.get("ID_BIRTHDAY"));
			idi.cardNo = infoMap.get("ID_NUMBER");
			idi.ethnicity = infoMap.get("ID_NATION_NAME");
			idi.period = infoMap.get("ID_VALID_FROM") + "-" + infoMap.get("ID_VALID_TO");
			idi.periodPrim = idi.formatPeriod(infoMap.get("ID_VALID_FROM"), infoMap.get("ID_VALID_TO"));
			idi.sex = infoMap.get("ID_GENDER_NAME");
			idi.periodStart = infoMap.get("ID_VALID_FROM");
			idi.periodEnd =  infoMap.get("ID_VALID_TO");

			// 头像
			int offset = 260;

			if (data.length < offset + 2) {
				throw new IllegalArgumentException("头像数据长度无效");
			}

			// The photo length is a little-endian 16-bit value at offsets 260 and 261; for
			// example, bytes 0x00 and 0x04 give 0 + 4*256 = 1024.
			int l = (0xff & (int) data[offset]) + (0xff & (int) data[offset + 1]) * 256;
			Log.d("OTGReaderDrvier", "len: " + l);
			// Rejects a length that would run past the end of data, so the arraycopy below stays
			// in bounds.
			if (l > data.length - offset - 2) {
				throw new IllegalArgumentException("头像数据长度无效: " + l);
			}
			byte[] imgData = new byte[l];

			System.arraycopy(data, offset + 2, imgData, 0, imgData.length);
			idi.avatar = imgData;

			// dn is 16 bytes that start 3 bytes after the photo; with l = 1024, data needs at
			// least 1305 bytes and dn is copied from offset 1289, otherwise dn is left unset.
			boolean dnOk = data.length >= offset + 2 + l + 3 + 16;
			if (dnOk) {
				byte[] dnb = new byte[16];
				System.arraycopy(data, offset + 2 + l + 3, dnb, 0, 16);

				idi.dn = HexUtils.toHexString(dnb, 0, 0, 16);
				System.out.println(idi.dn);
			}
			
			
		}

		// Callbacks fire in a fixed order: raw text bytes, then the photo, then the full record.
		if (callback != null) {
			callback.idInfoText(idi.originalBytes);
			callback.idImage(idi.avatar);
			Logs.log("idImageLen:" + idi.avatar.length);
			callback.idInfo(idi);
		}
	}

	/**
	 * The pattern yields 16 digits: the date and time to the second, followed by the two-digit
	 * month a second time.
	 */
	public static String currentTimeStamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssMM",
				Locale.getDefault());
		return sdf.format(new Date());
	}

	/**
	 * Fetches the shared manager service and reports states 0 and then 4 to the listener.
	 */
	private void initService() {

		service = ReaderManagerService.getManager().setManagerInfo(managerInfo);

		if (stateListener != null) {
			stateListener.stateChanged(0);
			stateListener.stateChanged(4);
		}

	}

	/**
	 * Throws IOException unless the reader exists and is in state 3, logging the actual state
	 * first.
	 */
	private void checkReaderReady() throws IOException {
		// 状态 3 表示阅读器已连接
		if (reader != null && reader.getState() == 3) {
			return;
		}

		if (reader != null) {
			Logs.log("reader state: " + reader.getState());
		} else {
			Logs.log("reader null");
		}

		throw new IOException("阅读器未连接");
	}

	/**
	 * 读取身份证
	 */
	final int readCardWithRetry() {
		
		// Returns the last attempt's code. It returns -10 when no service is available or when the
		// server list ends up empty.
		ReaderController.getInstance().startRead();
		Logs.log("OTG正在读取,流水号:" + ReaderController.getInstance().getFlowNo());
		
		// For this one account name, SAM command parameters and the serial, device id and
		// timestamp block are set up before any attempt.
		if(managerInfo.accessAccount().equals("unicom_china")){
			initSamSession();
		}
		
		// One connector serves all attempts; it is disconnected after each attempt and again in
		// finally.
		final SamConnector sc = new SamConnector(stateListener);
		
		try {
			synchronized (waitLock) {
				if (service == null) {
					waitLock.wait();
				}
			}

			if (service == null)
				return -10;

			if (service == null)
				return -10;

			List<ReaderServerInfo> serverList;

			// The list starts as a copy of servers. When the manager host is non-empty, it adds
			// the service's servers, or preferServers when the service has none.
			if (servers == null) {
				serverList = new ArrayList<ReaderServerInfo>();
			} else {
				serverList = new ArrayList<ReaderServerInfo>(servers);
			}

			if (service.getManagerInfo().host() != null
					&& !service.getManagerInfo().host().equals("")) {
				if (service.servers() != null
						&& service.servers().size() != 0) {
					serverList.addAll(new ArrayList<ReaderServerInfo>(
							service.servers()));
				} else {
					serverList.addAll(new ArrayList<ReaderServerInfo>(service
							.getManagerInfo().preferServers()));
				}
			}
			if (serverList.size() == 0)
				return -10;



			// i counts all attempts, count counts consecutive attempts on the current server, and
			// serverIndex selects the server.
			int i = 0;
			boolean tryWithoutDelay = true;
			int count = 0;
			int serverIndex = 0;
			while (true) {
				if (i == 0) {
					sc.setServer(serverList.get(serverIndex));
				} else {
					// After 2 attempts on one server, moves on and skips entries whose priority is
					// Integer.MAX_VALUE. For example, with 3 servers and serverIndex 0, it picks
					// get(1 % 3); if skipping runs past the list end, it returns -10.
					if (count >= 2) {
						serverIndex++;
						Logs.log("服务器 [" + sc.currentServer()
								+ "] 已经连续 2 次失败，切换到下一个服务器");
						Log.d("OTGReaderDrvier",
								"服务器 [" + sc.currentServer()
										+ "] 已经连续 2 次失败，切换到下一个服务器");

						ReaderServerInfo nextServer = serverList
								.get(serverIndex % serverList.size());
						while (nextServer.priority() == Integer.MAX_VALUE) {
							serverIndex++;

							if (serverIndex >= serverList.size()) {
								resultCode = -10;// 服务器列表中的优先级均为无效值
								return resultCode;
							}

							nextServer = serverList.get(serverIndex);
						}
						sc.setServer(nextServer);
						count = 0;
					}
				}

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}

				Logs.log("使用服务器 [" + sc.currentServer() + "]进行解析");
				Logs.log("正在读取:" + (i + 1) + "次");

				resultCode = runTransaction(sc);
				sc.disconnect();

				i++;
				count++;

				// tryWithoutDelay is true only during the first pass, so -8 ends the read at once
				// only on the first attempt; a later -8 goes on to the retry policy.
				if (tryWithoutDelay && resultCode == -8) {
					return resultCode;
				}

				// -10, -11, 0 and positive codes end the loop. Other negative codes ask
				// retryPolicy.tryAgain(i + 1), for example tryAgain(2) after the first failure,
				// and with no policy there is no retry.
				if (resultCode == -10 || resultCode == -11) {
					break;
				} else if (resultCode > 0) {
					break;
				} else if (resultCode == 0) {
					break;
				}

				if (retryPolicy != null) {
					if (!retryPolicy.tryAgain(i + 1)) {
						break;
					}
				} else {
					break;
				}

				tryWithoutDelay = false;
			}

			return resultCode;

		} catch (InterruptedException e1) {
			Log.e("OTGReaderDrvier", "", e1);
			Logs.log(e1.getMessage());
			return -10;
		} finally {
			sc.disconnect();
		}
	}

	private void initSamSession() {

		try {
			// Any exception in this setup is printed and swallowed, so the read continues with
			// whatever values were already set.
			SamCommands.setProtocol((byte) 1);
			SamCommands.setKeyType((byte) 1);
			SamCommands.setLevel((byte) 0);
			SamCommands.setMode((byte) 3);
			SamCommands.setSlot((byte) 6);

			String serialNo = readSerial();		
			String deviceId = DeviceUtil2.deviceId(context);
			
			SamCommands.setSerial(CryptoUtil.toBytes(serialNo));
			// An odd-length id gets a trailing "0", so "abc" becomes "abc0" before conversion.
			SamCommands.setDeviceId(CryptoUtil.toBytes((deviceId.length()%2!=0)?(deviceId+"0"):deviceId));	
			// The block string is "06", then the serial, then the 16-digit timestamp.
			SamCommands.setTimestampBlock(CryptoUtil.toBytes("06"+serialNo+currentTimeStamp()));
			
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
			
	}
	
	public int waitForResult(long timeoutMill) {
		// rc[0] stays -5 if the timeout ends before the worker finishes. The worker keeps running
		// afterwards and may still call the callback.
		final int[] rc = { -5, 0 };// 等待超时
		
		final Object lock = new Object();
		
		// lock is held before the worker starts, so its notify cannot run until wait() below has
		// released the lock.
		synchronized (lock) {
			this.netDelay = -1;
			new Thread() {
				@Override
				public void run() {
					rc[0] = readCardWithRetry();
					if (callback != null) {
						callback.onNetDelayChange(netDelay);
					}
					try {
						synchronized (lock) {
							lock.notify();
						}
					} catch (Exception e) {

					}
				}
			}.start();

			try {
				// A timeout of 0 waits with no limit, as Object.wait(0) does.
				lock.wait(timeoutMill);
			} catch (InterruptedException ex) {
				rc[0] = -7;// 其他错误
				ThrowableExtension.printStackTrace(ex);
			}

			return rc[0];
		}
	}

	public void release() {
		service.unRegisterReceiver();
		reader.stop();
	}

	public void setServers(List servers) {
		service.setServers(servers);
	}

	/**
	 * 传输身份证数据
	 */
	public byte[] transmitCard(byte[] apduCmd) throws IOException {
		checkReaderReady();
		ApduResponse resp = reader.transmit(new ApduResponse().setCmd((byte) 0x12)
				.setP1((byte) 0).setData(apduCmd));
		if (resp != null && resp.status() == 0) {
			return resp.data();
		}

		throw new IOException("TransmitCard失败");
	}

	/**
	 * 读取阅读器序列号
	 */
	public String readSerial() throws IOException {
		checkReaderReady();
		
		// Command 0x28. A null response yields null; otherwise the first 10 data bytes are placed
		// at positions 6 to 15 of a zero-filled 16-byte array, which is then rendered as hex.
		ApduResponse resp = reader.transmit(new ApduResponse().setCmd((byte) 0x28)
				.setP1((byte) 0).setData((byte) 0x28));

		if (resp == null) {
			return null;
		} else {
			byte[] data = resp.data();
			byte[] newdata = new byte[16];
			System.arraycopy(data, 0, newdata, 6, 10);
			String serial =  CryptoUtil.toHexString(newdata, 0, 0, 16);
			return serial;
		}
	}

	/**
	 * Maps isConnected to state 3 with return 0, or to state 0 with return -1; state 3 is what
	 * checkReaderReady needs.
	 */
	public int toggleReaderState() {
		
		if(reader.isConnected()){
			reader.setState(3);
			return 0;
		}else{
			reader.setState(0);
			return -1;
		}
	}

	/**
	 * 上电
	 */
	public byte[] powerOnSim() throws IOException {
		checkReaderReady();

		// Command 0x11. On failure, any raw response is logged in hex before the IOException is
		// thrown.
		ApduResponse resp = reader.transmit(new ApduResponse().setCmd((byte) 0x11)
				.setP1((byte) 0).setData((byte) 0x11));
		if (resp != null && resp.status() == 0) {
			return resp.data();
		}

		if (resp != null) {
			Logs.log("OTG上电返回: "
					+ CryptoUtil.toHexString(resp.raw(), 0, 0, resp.raw().length));
		}

		throw new IOException("SIM卡上电失败");

	}

	public void cancelRead() throws IOException {
		checkReaderReady();
		// Command 0x13; the response is not checked.
		reader.transmit(new ApduResponse().setCmd((byte) 0x13).setP1((byte) 0)
				.setData((byte) 0x13));
	}
}
