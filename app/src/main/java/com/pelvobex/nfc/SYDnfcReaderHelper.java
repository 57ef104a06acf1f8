/*
 * Drives an NFC-B identity card read that is relayed through a server. isNFC connects the card,
 * setTheServer creates the socket client, and readCardWithIntent sends a first local request
 * through sendNfc, then waits up to 15 seconds. Each server message starts a ServerReceiveTask
 * thread. That thread either passes a card command into sendNfc, whose reply goes to a send
 * thread, or fills identityCard with the finished record. The threads share state (5, stepDone,
 * stops further relaying), resultCode (1 marks success), progress, sessionId and errMessage;
 * setTheServer must run before readCardWithIntent.
 */
package com.pelvobex.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelvobex.SYDReader.AppLog;
import com.pelvobex.SYDReader.ApduBuilder;
import com.pelvobex.SYDReader.ByteUtil2;
import com.pelvobex.SYDReader.CardSession;
import com.pelvobex.SYDReader.ConsantHelper;
import com.pelvobex.SYDReader.DataListener;
import com.pelvobex.SYDReader.IdentityCardZ;
import com.pelvobex.SYDReader.NfcProtocol;
import com.pelvobex.SYDReader.SYDReaderHelper;
import com.pelvobex.SYDReader.SocketClient2;
import com.pelvobex.codec.ApduCodec;
import com.pelvobex.protocol.FrameCodec;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class SYDnfcReaderHelper implements DataListener {
	private Tag tag;
	private NfcB nfcTech;
	/**
	 * Values for state. Only stepDone (5) is compared in the code shown, and ServerReceiveTask
	 * writes the literals 4 and 5 directly, so changing these values breaks that link.
	 */
	private final int stepInit = 1;
	private final int stepSend = 2;
	private final int stepRecv = 3;
	private final int stepAck = 4;
	private final int stepDone = 5;
	private final int stepFail = 6;
	private final int flagOn = 1;
	private final int flagMode = 2;
	private final int flagFour = 4;
	private final int flagFive = 5;
	private final int flagSix = 6;
	private final int flagSeven = 7;
	private final int flagEight = 8;
	private final int flagNine = 9;
	/**
	 * Static so ServerLoginTask can put it into the frame it builds; it stays "0" until the
	 * constructor runs getDeviceId.
	 */
	public static String deviceId = "0";
	/**
	 * Reader-mode flags used by EnableSystemNFCMessage(ReaderCallback): poll NFC-A and NFC-B and
	 * skip the platform's NDEF check on discovered tags.
	 */
	public static int readerMode = NfcAdapter.FLAG_READER_NFC_A
			| NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK;
	private Context context;
	/**
	 * Polled by readCardWithIntent's wait loop. It is reset to 0 before the first send, and
	 * ServerReceiveTask sets it to 1 once the card record is stored; any other nonzero value also
	 * ends the wait but is logged as an error.
	 */
	int resultCode = 0;
	Handler handler = null;
	/**
	 * Session id sent with server frames; reset to "FFFF" at each read attempt and replaced by the
	 * id of each server reply in ServerReceiveTask.
	 */
	String sessionId = "FFFF";
	NfcProtocol protocol;
	SocketClient2 socketClient;
	private String extraText; // 附加文字信息
	private int extraNumber; // 附加数字信息

	/**
	 * Shared run state, reset to 0 per read; 5 (stepDone) is set on completion, by close or on a
	 * relay failure, and makes handle_progress and sendNfc stop.
	 */
	int state = 0;

	IdentityCardZ identityCard;

	/**
	 * Resolves the device id before any frame is built and creates the one ApduCodec that every
	 * sendNfc call reuses.
	 */
	public SYDnfcReaderHelper(Handler mainHandler , Context ctx) {

		handler = mainHandler;
		context = ctx;
		getDeviceId();
		apduCodec = new ApduCodec();
	}

	/**
	 * Writes the first iLen bytes as two uppercase hex digits each, high nibble first; e.g. {0x0A,
	 * (byte) 0xFF} gives "0AFF". iLen must not exceed bytes.length.
	 */
	private String ByteArrayToHexString(byte bytes[], int iLen) {
		String strDigits[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
				"9", "A", "B", "C", "D", "E", "F" };
		int iD1;
		int iD2;
		String strHex = "";

		for (int i = 0; i < iLen; i++) {
			iD1 = (int) (bytes[i] & 0xFF);
			iD2 = iD1;
			iD1 = iD1 >> 4 & 0xF;
			iD2 &= 0xF;
			strHex += strDigits[iD1];
			strHex += strDigits[iD2];
		}

		String strGot = strHex;
		return strGot.trim();
	}

	/**
	 * XORs the first len bytes in place with the low byte of len; e.g. len 19 (0x13) XORs every
	 * byte with 0x13, while len 256 gives key 0 and leaves the data as it was. packmsg is the same
	 * operation, so running both with the same len restores the input.
	 */
	public void unpackmsg(byte[] buffer, int len) {
		byte keyh = 0;
		byte keyl = (byte) ((byte) len & 0xFF);
		byte key = 0;
		key = (byte) (keyh ^ keyl);

		for (int i = 0; i < len; i++) {
			buffer[i] = (byte) (buffer[i] ^ key);
		}
	}

	/**
	 * Same XOR as unpackmsg; sendNfc keys it with the card reply's own length before encoding the
	 * reply for the server.
	 */
	public void packmsg(byte[] buffer, int len) {
		byte keyh = 0;
		byte keyl = (byte) ((byte) len & 0xFF);
		byte key = 0;
		key = (byte) (keyh ^ keyl);

		for (int i = 0; i < len; i++) {
			buffer[i] = (byte) (buffer[i] ^ key);
		}
	}

	/**
	 * Each call starts a new thread, so several server messages can be handled at once on threads
	 * that share this helper's fields.
	 */
	private void deal_socket_out() {
		(new Thread(new ServerReceiveTask(this))).start();
	}

	/**
	 * 设置错误信息
	 * 
	 * @param errcode
	 */
	final void err_tip(int errcode, boolean tip) {
		// Error codes are negative and index ConsantHelper.ERROR_DESC by their magnitude: -7
		// selects entry 7. The text is read later through getErrMessage.
		errMessage = ConsantHelper.ERROR_DESC[0 - errcode];
	}

	int statusCode;

	private String errMessage;
	/**
	 * Reset to 3 at each read; the attempt loop checks it and counts it down before building the
	 * request.
	 */
	private int retryCount = 3;
	private int maxRetries = 5;
	CardSession cardSession = null;

	/**
	 * Accepts only tech- or tag-discovered intents whose tag lists android.nfc.tech.NfcB. It
	 * connects and wraps the link in the NfcProtocol that sendNfc uses, and returns false when the
	 * action, technology or connection does not fit, or when connect throws.
	 */
	public boolean isNFC(Intent intent) {

		String action = intent.getAction();

		boolean ret = false;

		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
				|| NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
			tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			String[] techList = tag.getTechList();
			ArrayList<String> techArray = new ArrayList();
			for (String str : techList) {
				techArray.add(str);
			}

			if (techArray.contains("android.nfc.tech.NfcB")) {
				// The earlier NfcB handle is closed before the field is replaced, so it is not
				// left open.
				closeTech();
				nfcTech = NfcB.get(tag);

				try {
					nfcTech.connect();
					boolean isCon = nfcTech.isConnected();
					if (isCon) {
						protocol = new NfcProtocol(nfcTech);
						ret = true;
					}
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		}
		return ret;
	}

	/***
	 * 判断标签是否支持NfcB，支持则建立连接
	 * 
	 * @param tag
	 */

	public boolean isNFC(Tag tag) {

		boolean ret = false;

		String[] techList = tag.getTechList();
		ArrayList<String> techArray = new ArrayList();
		for (String str : techList) {
			techArray.add(str);
		}

		if (techArray.contains("android.nfc.tech.NfcB")) {
			closeTech();
			nfcTech = NfcB.get(tag);

			try {
				nfcTech.connect();
				boolean isCon = nfcTech.isConnected();
				if (isCon) {
					protocol = new NfcProtocol(nfcTech);
					ret = true;
				}
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}

		return ret;
	}

	/**
	 * Falls back to a generic retry message when no error has been set yet.
	 */
	public String getErrMessage() {
		if (this.errMessage == null) {
			this.errMessage = "未知错误,请重新尝试";
		}

		return this.errMessage;
	}

	public IdentityCardZ getIdentityCard() {
		return this.identityCard;
	}

	public void setIdentityCard(IdentityCardZ identityCard) {

		this.identityCard = identityCard;
	}

	public byte[] getImage() {

		return null;
	}

	public short[] getImagelen() {

		return null;
	}

	/**
	 * 进度指示
	 * 
	 * @param step
	 */
	int progress = 0;

	/**
	 * Posts what -10000 with arg1 = step to the UI handler. It does so only when step is larger
	 * than the last reported value and the run is not done. progress only rises and is stored only
	 * after a send, so after 15 a call with 8 is dropped; with a null handler nothing is recorded.
	 */
	final void handle_progress(int step) {
		if (progress < step) {
			if (state == stepDone)
				return;

			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.what = -10000;
				msg.arg1 = step;
				handler.sendMessage(msg);
				progress = step;
			}
		}
	}

	private int serverPort;
	private String serverHost;

	/**
	 * Each call replaces socketClient with a new SocketClient2 that reports received data back to
	 * this helper as its DataListener.
	 */
	public void setTheServer(String thost, int tport) {
		serverHost = thost;
		serverPort = tport;
		socketClient = new SocketClient2(this);
		socketClient.setHandler(handler);
	}

	/**
	 * Stores a tip text and a view id, then sets the server as the two-argument overload does.
	 */
	public void setTheServer(String thost, int tport, String tipmsg, int viewid) {
		extraText = tipmsg;
		extraNumber = viewid;
		setTheServer(thost, tport);
	}

	/**
	 * Uses the socketClient created by setTheServer; calling this before setTheServer throws
	 * NullPointerException.
	 */
	public boolean connect_server() {
		boolean ret = false;
		ret = socketClient.connect(serverHost, serverPort);
		return ret;
	}

	/**
	 * 读卡主任务，返回读到的身份证信息
	 */
	public IdentityCardZ readCardWithIntent(Intent intent) {
		// Resets per-read state so progress, state and the error text from a previous run do not
		// carry into this one.
		identityCard = new IdentityCardZ();
		progress = 0;
		state = 0;
		errMessage = "读取失败";
		FrameCodec.mode = 1;
		// 读卡
		if (!connect_server()) {
			err_tip(-11, true);
			return this.identityCard;
		}

		handle_progress(8);
		// One 15-second deadline covers both the send and the wait for the server's result.
		long endTime = SystemClock.uptimeMillis() + 15000; // 截至时间15秒
		boolean sendNfc = false;
		retryCount = 3;
		maxRetries = 5;
		if (cardSession == null)
			cardSession = new CardSession();
		// The body ends in break or return, so the request is built and sent in a single pass.
		do {
			if (retryCount-- < 0 || endTime < SystemClock.uptimeMillis()) { // 总次数或者时间超时
				if (endTime < SystemClock.uptimeMillis()) {
					AppLog.warn("", "总次数或者时间超时...");
					err_tip(-7, true);
				}
				return this.identityCard;
			}

			state = 0;
			handle_progress(15);
			byte outSend[] = new byte[2048];

			sessionId = "FFFF";
			int offset = 0;
			ApduBuilder apduBuilder;
			{
				apduBuilder = new ApduBuilder();
				apduBuilder.init();

				// Type 0x05 with command 0x01 is the local request that sendNfc answers with
				// protocol.readData and a type 0x06 reply.
				apduBuilder.setFrameType((byte) 0x05);
				apduBuilder.setCommand((byte) 0x01);
				apduBuilder.setDataLength(0);
				apduBuilder.setCheckCode(apduBuilder.calcCheckCode());
				apduBuilder.build();

				byte buffer[] = new byte[4000];
				// Layout: head, frame type, command, data length low then high byte, data, check
				// code low then high byte, tail; with no data the frame is 8 bytes, so offset ends
				// at 8.
				buffer[offset++] = apduBuilder.getHead();
				buffer[offset++] = apduBuilder.getFrameType();
				buffer[offset++] = apduBuilder.getCommand();
				buffer[offset++] = (byte) (apduBuilder.getDataLength() & 0xFF);
				buffer[offset++] = (byte) (apduBuilder.getDataLength() >> 8);
				if (apduBuilder.getDataLength() > 0) {
					System.arraycopy(apduBuilder.getData(), 0, buffer,
							offset, apduBuilder.getDataLength());
					offset += apduBuilder.getDataLength();
				}
				buffer[offset++] = (byte) (apduBuilder.getCheckCode() & 0xFF);
				buffer[offset++] = (byte) (apduBuilder.getCheckCode() >> 8);
				buffer[offset++] = apduBuilder.getTail();

				System.arraycopy(buffer, 0, outSend, 0, offset);
			}

			// Cleared before sending so that only a result from this run ends the wait below.
			resultCode = 0;
			try {
				// A false return or an exception means the request could not be relayed, and the
				// read ends with error -7.
				sendNfc = sendNfc(outSend, 0, offset);
			} catch (Exception e) {
				sendNfc = false;
				AppLog.debug("", " nfc 异常超时...");
				ThrowableExtension.printStackTrace(e);
				err_tip(-7, true);
				return this.identityCard;
			}
			if (!sendNfc) {
				AppLog.debug("", " nfc 发送错...");
				err_tip(-7, true);
				return this.identityCard;
			}

			break;
		} while (true);

		// 等待 状态
		do {

			// Polls once a second until the deadline, a nonzero resultCode, or state reaching
			// stepDone from another thread; state 4 from ServerReceiveTask does not end it.
			if (endTime < SystemClock.uptimeMillis()) {
				AppLog.warn("", " she 数据超时...");
				err_tip(-7, true);
				break;
			}

			if (resultCode != 0) {
				if (resultCode == 1) {
					break;
				}

				AppLog.warn("", " nfc 状态出错...");
				break;
			}

			SystemClock.sleep(1000);
		} while (state != stepDone);

		// Marks the run finished for the other threads. The returned object is whatever
		// ServerReceiveTask stored in identityCard, or the blank one created above if no record
		// arrived.
		state = stepDone;
		return this.identityCard;
	}

	/**
	 * Starts one NfcOutTask thread per reply; sendNfc fills outBuffer and outLength before calling
	 * this.
	 */
	void deal_nfc_out() {
		(new Thread(new NfcOutTask(this))).start();
	}

	/**
	 * sendNfc encodes each reply here and stores its size in outLength before starting the send
	 * thread.
	 */
	byte[] outBuffer = new byte[4096];
	int outLength = 0;
	byte[] inBuffer = new byte[4096];
	int inLength = 0;

	ApduCodec apduCodec;

	/***
	 * 通过NFC进行传输数据 判断帧的类型和数据进行处理
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 */
	final boolean sendNfc(byte[] buffer, int offset, int length)
			throws IOException {
		byte[] msgout = new byte[2048];
		int[] msgoutlen = new int[1];
		byte[] dataout = new byte[2048];
		int[] dataoutlen = new int[1];
		int code = 0;

		// decode must return 0; it writes the payload to msgout and its length to msgoutlen[0]. In
		// the raw frame, byte 1 is the frame type and byte 2 the command.
		code = apduCodec.decode(buffer, length, msgout, msgoutlen);

		if (code == 0) {
			// Only type 0x02, card commands arriving from the server, and type 0x05, the local
			// request, are handled.
			if (!(buffer[1] == 0x02 || buffer[1] == 0x05)) {
				AppLog.debug("nfcpro", "数据发送方向不正确");
				return false;
			}

			switch (buffer[1]) {
			case 0x02:
				// 解混淆
				unpackmsg(msgout, msgoutlen[0]);

				// The payload is trimmed to its exact length before it goes to NfcProtocol.
				byte[] temp = new byte[msgoutlen[0]];
				for (int i = 0; i < msgoutlen[0]; i++) {
					temp[i] = msgout[i];
				}

				AppLog.debug("nfcpro", "nfc透传为 :");
				ByteUtil2.logHex(temp, msgoutlen[0], "nfcpro", 'e');

				// The command byte picks the card call. Each reply is XORed with its own length
				// and encoded as type 0x01, with command 0x07 answered as 0x04, 0x06 as 0x05 and
				// the others echoed. findCard leaves code at 0.
				if (buffer[2] == 0x01) {
					protocol.findCard(temp, dataout, dataoutlen);
					packmsg(dataout, dataoutlen[0]);
					outLength = apduCodec.encode((byte) 0x01, (byte) 0x01, dataout,
							dataoutlen[0], outBuffer);
				} else if (buffer[2] == 0x02) {
					code = protocol.readData(dataout, dataoutlen);
					packmsg(dataout, dataoutlen[0]);
					outLength = apduCodec.encode((byte) 0x01, (byte) 0x02, dataout,
							dataoutlen[0], outBuffer);
				} else if (buffer[2] == 0x04 || buffer[2] == 0x07) {
					code = protocol.transceiveB(temp, dataout, dataoutlen);
					packmsg(dataout, dataoutlen[0]);
					outLength = apduCodec.encode((byte) 0x01, (byte) 0x04, dataout,
							dataoutlen[0], outBuffer);
				} else if (buffer[2] == 0x05 || buffer[2] == 0x06) {
					code = protocol.transceiveA(temp, dataout, dataoutlen);
					packmsg(dataout, dataoutlen[0]);
					outLength = apduCodec.encode((byte) 0x01, (byte) 0x05, dataout,
							dataoutlen[0], outBuffer);
				} else if (buffer[2] == 0x08) {
					code = protocol.pollData(dataout, dataoutlen);
					packmsg(dataout, dataoutlen[0]);
					outLength = apduCodec.encode((byte) 0x01, (byte) 0x08, dataout,
							dataoutlen[0], outBuffer);
				} else if (buffer[2] == 0x09) {
					code = protocol.readData(dataout, dataoutlen);
					packmsg(dataout, dataoutlen[0]);
					outLength = apduCodec.encode((byte) 0x01, (byte) 0x09, dataout,
							dataoutlen[0], outBuffer);
				}

				break;
			case 0x05:
				if (buffer[2] == 0x01) {
					code = protocol.readData(dataout, dataoutlen);
				}

				// Only command 0x01 reads the card here. For any other command, code stays 0 and
				// dataoutlen[0] is 0, so an empty reply is encoded; unlike type 0x02 replies, this
				// one is not XORed.
				if (code != -1) // 不成功就不用发送了
				{
					outLength = apduCodec.encode((byte) 0x06, (byte) 0x01, dataout,
							dataoutlen[0], outBuffer);
				}

				break;
			default:

				return false;
			}

			// The reply goes to the send thread only when the card call did not return -1 and the
			// run is not finished; otherwise false tells the caller to end with an error.
			if (code != -1 && state != stepDone) {
				deal_nfc_out();
				return true;
			}

		}

		return false;
	}

	/**
	 * Routes NFC intents to the current activity through foreground dispatch; context must be an
	 * Activity. The PendingIntent targets the same activity class as single-top, so the intent
	 * reaches the running instance. Returns false if there is no NFC service or NFC is off.
	 */
	final public boolean EnableSystemNFCMessage() {
		if (context.getSystemService("nfc") == null) {
			return false;
		}

		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
		if (nfcAdapter == null || (!nfcAdapter.isEnabled())) {
			return false;
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, context.getClass())
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		IntentFilter[] mIntentFilters = new IntentFilter[] {};
		if (nfcAdapter != null) {
			nfcAdapter.enableForegroundDispatch((Activity) context,
					pendingIntent, mIntentFilters, null);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Delivers tags to mReaderCallback in reader mode, using readerMode and a 3000 ms
	 * presence-check delay. Any exception, such as context not being an Activity, is printed and
	 * yields false.
	 */
	public boolean EnableSystemNFCMessage(NfcAdapter.ReaderCallback mReaderCallback) {
		boolean ret = false;
		try {
			NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
			if (nfcAdapter == null || (!nfcAdapter.isEnabled())) {
				ret = false;
			} else {

				Bundle bund = new Bundle();
				bund.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 3000);
				nfcAdapter.enableReaderMode((Activity) context, mReaderCallback,
						readerMode, bund);

				ret = true;
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		
		return ret;
	}

	/**
	 * 停止 NFC消息传递
	 */
	final public void DisableSystemNFCMessage() {
		// Foreground dispatch is turned off only when an enabled adapter exists; context must be
		// the Activity that enabled it.
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
		boolean open = false;
		if (nfcAdapter == null || (!nfcAdapter.isEnabled())) {
			open = false;
		} else {
			open = true;
		}

		if (open) {
			nfcAdapter.disableForegroundDispatch((Activity) context);
		}
	}

	@Override
	public void OnRecServerData() {
		// DataListener callback for received server data; each message is handled on its own
		// ServerReceiveTask thread.
		deal_socket_out();
	}

	@Override
	public void OnRecUsbData() {

	}

	public void Protocol_read_info_now() {
		new ReadInfoThread(this).start();
	}

	/**
	 * state is set to stepDone first, so running threads stop relaying before the NFC link and the
	 * socket close.
	 */
	public void close() {
		try {
			state = stepDone;
			closeTech();
			if (socketClient != null) {
				socketClient.close();
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	private void closeTech() {
		if (nfcTech != null) {
			try {
				nfcTech.close();
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	/**
	 * Uses the telephony device id unless it is null, empty or holds fifteen zeros in a row. In
	 * that case it builds 3 random digits followed by the 13-character MMddhhmmssSSS part of the
	 * current time, 16 characters in all. The result goes into both this class's and
	 * SYDReaderHelper's static deviceId.
	 */
	public void getDeviceId() {
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// This local shadows the static field, which is written only at the end.
		String deviceId = tm.getDeviceId();

		// 如果无法获取设备号，则动态生成设备号
		if (deviceId == null || deviceId.isEmpty() || deviceId.contains("000000000000000")) {

			SimpleDateFormat dmkf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
			System.out.println("Date to String " + dmkf.format(new Date()));
			String random = getRandomStringByLength(3);
			deviceId = random + dmkf.format(new Date()).substring(4);

			System.out.println("Date to String " + deviceId);
		}

		SYDReaderHelper.deviceId = deviceId != null ? deviceId : "2015102615231234";
		this.deviceId = deviceId != null ? deviceId : "2015102615231234";
	}

	/**
	 * Starts a ServerLoginTask thread, which opens a fresh socket and sends one fixed request
	 * frame.
	 */
	private void get_new_pack() {
		(new Thread(new ServerLoginTask(this))).start();
	}

	/**
	 * Picks decimal digits only; e.g. length 3 yields a string such as "407".
	 */
	public static String getRandomStringByLength(int length) {
		String base = "0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}

		return sb.toString();
	}

	public static String getstaticDeviceId() {
		return deviceId;
	}

	/**
	 * 日期格式化为中文显示
	 * 
	 * @param dateString
	 *            20900102
	 * @return 2090年01月02日
	 */
	final String formatBirth(String dateString) {
		// Parses yyyyMMdd and writes it back with 年, 月 and 日. SimpleDateFormat is lenient by
		// default, so out-of-range fields roll over instead of failing; only an unparseable string
		// is returned unchanged.
		String s = null;
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd",
				Locale.CHINA);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日",
				Locale.CHINA);
		try {
			Date date = sdf1.parse(dateString);
			s = sdf2.format(date);
		} catch (ParseException e) {
			s = dateString;
			ThrowableExtension.printStackTrace(e);
		}

		return s;
	}

	/**
	 * 有效期格式化显示
	 * 
	 * @param dateString
	 *            20010102-20090101
	 */
	final String formatPeriod(String dateString) {
		// Splits at the first '-' and writes both parts as yyyy.MM.dd, so the documented input
		// gives "2001.01.02-2009.01.01". An end part containing 长期 is kept as 长期, and on a
		// ParseException the input is returned unchanged.
		try {
			int i = dateString.indexOf("-");
			String dateBegin = dateString.substring(0, i);
			String dateEnd = dateString.substring(i + 1);
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd",
					Locale.CHINA);
			SimpleDateFormat sdf2 = new SimpleDateFormat(
					"yyyy.MM.dd", Locale.CHINA);

			Date d1 = sdf1.parse(dateBegin);
			if (dateEnd.contains("长期")) {
				dateString = sdf2.format(d1) + "-长期";
			} else {
				Date d2 = sdf1.parse(dateEnd);
				dateString = sdf2.format(d1) + "-" + sdf2.format(d2);
			}
		} catch (ParseException e) {
			ThrowableExtension.printStackTrace(e);
		}

		return dateString;
	}

}
