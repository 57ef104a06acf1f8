/*
 * Wraps an NFC card reader together with the system NFC foreground dispatch for one activity.
 * read() routes NFC intents for the context's activity class back to that same activity. The
 * caller then checks each delivered intent with isNFC and reads it through readCardWithIntent,
 * using the server address and port set beforehand. disable() stops the routing, and OnDestroy
 * releases the reader. The context must be an Activity, because both enable and disable cast it.
 */
package com.syrirex.xintong.senter.mobilereader;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.widget.Toast;

import cn.com.senter.mediator.NFCardReader;

public class NFCReaderHelper {

	private Context mContext;
	private NFCardReader nfCardReader;

	public NFCReaderHelper(Context context, Handler handler) {

		mContext = context;
		// The handler goes to the reader, while the context is kept for adapter lookups, the Toast
		// messages and the dispatch calls.
		nfCardReader = new NFCardReader(handler, context);
	}

	/*
	 * 设置需要连接到中心服务器的地址
	 */
	public void setServerAddress(String address) {
		nfCardReader.setServerAddress(address);
	}

	/*
	 * 设置需要连接到中心服务器的端口
	 */
	public void setServerPort(int port) {
		nfCardReader.setServerPort(port);
	}

	public void OnDestroy() {
		nfCardReader.OnDestroy();
	}

	/*
	 * 使能NFC讀卡
	 */
	public boolean read() {
		// Only turns dispatch on; the card is read later from the delivered intent.
		return EnableSystemNFCMessage();
	}

	/*
	 * 暫停NFC
	 */
	public void disable() {
		DisableSystemNFCMessage();
	}

	/*
	 * 
	 * 用來判斷這個Intent 是否有效的卡
	 */

	public boolean isNFC(Intent intent) {
		return nfCardReader.isNFC(intent);
	}

	/*
	 * 
	 * 知道是否有效卡時，可以調用這個方法讀取這個卡
	 */

	public String readCardWithIntent(Intent intent) {
		return nfCardReader.readCardWithIntent_Sync(intent);
	}

	/**
	 * Same synchronous read, starting from a Tag already taken out of an intent.
	 */
	public String readCardWithIntent(Tag nfcid) {
		return nfCardReader.readCardWithIntent_Sync(nfcid);
	}

	public void DisableSystemNFCMessage() {
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);

		// Does nothing when there is no adapter or NFC is off, so it is harmless on devices
		// without NFC.
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			nfcAdapter.disableForegroundDispatch((Activity) mContext);
		}

	}

	public boolean EnableSystemNFCMessage() {
		boolean flag = false;
		// 申明一个nfc适配器
		NfcAdapter nfcAdapter = null;
		// 得到系统目前可用的 nfcAdapter
		if (mContext.getSystemService(Context.NFC_SERVICE) == null) {
			// No NFC system service means the phone has no NFC; the user is told and false is
			// returned.
			Toast.makeText(mContext, "手机不支持NFC!", Toast.LENGTH_LONG).show();
			flag = false;
		} else {
			// 判断是否打开NFC
			nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
			if (nfcAdapter != null && nfcAdapter.isEnabled()) {
				// SINGLE_TOP lets the tag intent reach the running instance of this activity class
				// instead of starting a new one.
				Intent intent = new Intent(mContext, mContext.getClass())
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent pendingIntent = PendingIntent.getActivity(
						mContext, 0, intent, 0);// 这个PendingIntent将在NFC接收到消息时被调用
				IntentFilter[] filters = new IntentFilter[0];
				if (nfcAdapter != null) {
					nfcAdapter.enableForegroundDispatch((Activity) mContext,
							pendingIntent, filters, null);
					// The only path that returns true; every other branch leaves flag false.
					flag = true;
				}
			} else {
				// The adapter is missing or NFC is switched off; the user is asked to turn it on
				// and false is returned.
				Toast.makeText(mContext, "请打开NFC!", Toast.LENGTH_LONG).show();
			}

		}
		return flag;

	}
}
