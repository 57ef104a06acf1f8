/*
 * Reads an ID card over NFC-B from a tag delivered in an Intent. readCard connects the NfcB tech
 * from the Intent's tag extra and starts an NfcCardReader, passing this object as the callback and
 * the shared lock. readCard then waits on that lock for up to 10 s, closes the tag and checks the
 * card. While the read runs, the callbacks pass commands through Reader using the NormalNfcReadaer
 * that openId builds. They report errors and results to the Handler, and readIDSuccess installs
 * the finished card.
 */
package app.nfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Handler;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renletro.codec.KeyCodec;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.nfc.NfcCardReader;
import com.renletro.nfc.ReaderCallback;
import com.renletro.nfc.NormalNfcReadaer;
import com.renletro.nfc.Reader;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ReaderManagerService;

import java.util.HashMap;

public final class NfcIdReader
implements ReaderCallback {
	/**
	 * Sent once per openId call; only the length of the reply is checked.
	 */
	private static final byte[] selectCommand = { 29, 0, 0, 0, 0, 0, 8, 1, 8 };
	NfcB nfcTech;
	/**
	 * Monitor that readCard waits on; the same object is handed to NfcCardReader.
	 */
	public Object lock;
	protected IdentityCardZ card;
	private Context context;
	private Handler handler;
	/**
	 * Assigned only in openId, and readInfo and authId use it, so these depend on openId having
	 * run for the current tag.
	 */
	private NormalNfcReadaer nfcReader;
	private String pendingCardNo;
	private String pendingName;
	public Reader reader;
	public int resultCode;
	public String status;
	/**
	 * Code from the last handlerError call; readCard copies it into an incomplete card.
	 */
	private int errorCode;
	private boolean connected;
	/**
	 * Encoded form of the ManagerInfo key, computed once in the constructor and returned by
	 * getmEncode.
	 */
	private byte[] encoded;

	byte[] sessionKey = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0 };

	public ManagerInfo managerInfo;
	private HashMap errorMessages;
	
	
	private String logTag="NFCReader";

	public NfcIdReader(Handler handler, Context context) {
		this.logTag = "NFCReader";
		this.lock = new Object();
		this.pendingCardNo = "";
		this.pendingName = "";
		this.connected = false;
		this.handler = handler;
		this.context = context;
		// Reuses the service's ManagerInfo when present, otherwise a new one gets the same
		// credentials.
		ManagerInfo info = ReaderManagerService.getManager().getManagerInfo();
		if (info == null) {
			info = new ManagerInfo();
		}
		this.managerInfo = info.accessAccount("YOUR_ACCESS_ACCOUNT")
		 .accessPassword("YOUR_ACCESS_PASSWORD")
		 .authorise(true)
		.key("YOUR_ACCESS_KEY");
		this.reader = new Reader();
		this.errorMessages = new HashMap();
		this.errorMessages.put(1, "设备序列号不在系统中");
		this.errorMessages.put(2, "帐号密码不正确");
		this.errorMessages.put(3, "设备型号不允许使用");
		this.errorMessages.put(4, "设备连接方式不允许使用");
		this.errorMessages.put(5, "业务系统规则校验不通过");
		this.errorMessages.put(6, "NFC手机未授权");
		this.errorMessages.put(7, "NFC手机应用未授权");
		this.errorMessages.put(8, "NFC手机授权过期");
		this.errorMessages.put(-1, "40001:没有找到阅读器");
		this.errorMessages.put(-2, "40002:阅读器忙");
		this.errorMessages.put(-3, "40003:网络错误");
		this.errorMessages.put(-4, "40004:没有身份证");
		this.errorMessages.put(-5, "40005:服务器处理错误");
		this.errorMessages.put(-6, "40006:其它阅读器错误");
		this.errorMessages.put(-7, "40007:出现错误需要重试");
		this.errorMessages.put(-8, "40008:打开身份证错误");
		this.errorMessages.put(-9, "40009:无法连接服务器");
		this.errorMessages.put(-10, "40010:没有可用的服务器");
		this.errorMessages.put(-11, "40011:服务器连接失败");
		this.errorMessages.put(-12, "40012:服务器繁处理繁忙");
		this.encoded = KeyCodec.encode(this.managerInfo.key());
	}

	private boolean connectTag(Intent intent) {
		boolean check;
		try {
			// Any failure, such as a missing tag extra or a failed connect, yields false.
			this.nfcTech = NfcB
					.get((Tag) intent
							.getParcelableExtra("android.nfc.extra.TAG"));
			this.nfcTech.connect();
			check = this.nfcTech.isConnected() ? true : false;
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			check = false;
			Log.d(logTag, "start ReadIDfalse");
		}
		return check;
	}

	public final IdentityCardZ readCard(Intent intent) {
		// Starts from failure code -5 so that a read which never reports still returns -5.
		this.card = new IdentityCardZ();
		this.card.resCode = -5;
		this.errorCode = -5;
		// When the connect fails no reader is started, yet the wait below still runs.
		if (this.connectTag(intent)) {
			NfcCardReader cardReader = new NfcCardReader(this, this.lock);
			cardReader.startReading();
		} else {
			Log.d(logTag, "start ReadIDfalse");
		}
		// Wait up to 10 s for the card reader to report back.
		synchronized (this.lock) {
			try {
				this.lock.wait(10000);
			} catch (InterruptedException e) {
				// An interrupt only ends the wait early; the card is checked as it stands.
				ThrowableExtension.printStackTrace(e);
			}
		}
		// The tag is closed after the wait whether or not the read finished.
		if (this.nfcTech != null) {
			try {
				this.nfcTech.close();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		// Same completeness test as a success: resCode 0 and every listed field non-null.
		if (this.card != null && this.card.avatar != null && this.card.resCode == 0
				&& this.card.cardNo != null && this.card.sex != null && this.card.birth != null
				&& this.card.period != null && this.card.UUID != null && this.card.address != null
				&& this.card.name != null && this.card.ethnicity != null && this.card.authority != null
				&& this.card.timeTag != null && this.card.nfcSignature != null) {

			try{
				Log.d(logTag, "read card success");
			} catch (NullPointerException ex){
				Log.e(logTag, "有数据为空");
			}
			
			return this.card;
		}
		// Example: after handlerError(6), an incomplete card gets resCode 6; with no error
		// reported it gets -5.
		if (this.card.resCode == 0) {
			this.errorCode = -5;
		}
		this.card.resCode = this.errorCode;
		return this.card;
	}

	@Override
	public final byte[] authId(byte[] data) {
		byte[] result;
		try {
			byte[] response = this.reader.authId(this.nfcReader, data);
			// Null on any exception or on a null reply.
			result = response != null ? response : null;
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			result = null;
		}
		return result;
	}

	@Override
	public final int getFailCode() {
		return this.reader.getFailCode();
	}

	@Override
	public final ManagerInfo getManagerInfo() {
		return this.managerInfo;
	}

	@Override
	public final Context getmContext() {
		return this.context;
	}

	@Override
	public final byte[] getmEncode() {
		return this.encoded;
	}

	@Override
	public final void handlerError(int i) {
		try {
			this.errorCode = i;
			// Codes missing from the map give a null message, which is sent as obj unchanged.
			String message = (String) this.errorMessages.get(i);
			if (message == null) {
				message = (String) this.errorMessages.get(i);
			}
			// Example: handlerError(6) sends what=6, arg1=-11, arg2=6, with the code-6 text.
			this.handler.obtainMessage(i, -11, i, message).sendToTarget();
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}
	}

	@Override
	public final void handlerMessage(int code, Object msg) {
		// The code is used as what, arg1 and arg2.
		this.handler
				.obtainMessage(
						code,
						code,
						code,
						msg).sendToTarget();
	}

	@Override
	public final byte[] openId() {
		byte[] openId;
		try {
			// Builds a new wrapper around the current tag each call, replacing the one used by
			// readInfo and authId.
			this.nfcReader = new NormalNfcReadaer(this.nfcTech);
			// A 2-byte reply sets flag -1 and any other length sets 0.
			if (this.nfcReader.transceive(selectCommand).length == 2) {
				this.nfcReader.changeFlagByTest(-1);
			} else {
				this.nfcReader.changeFlagByTest(0);
			}
			
			openId = this.reader.openId(this.nfcReader);
			openId = openId != null ? openId : null;
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			openId = null;
		}
		return openId;
	}

	@Override
	public final void readIDSuccess(IdentityCardZ idCard) {
		// Replaces the card that readCard checks and sends it with what=0.
		this.card = idCard;
		this.handler.obtainMessage(0, 0, 0, card).sendToTarget();
	}

	@Override
	public final byte[] readInfo(byte[] data) {
		// Stays null when the reply is null or the call throws.
		byte[] result = null;
		try {
			byte[] response = this.reader.readInfo(this.nfcReader, data);
			if (response != null) {
				result = response;
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}
}
