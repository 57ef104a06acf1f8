/*
 * Drives one ID-card read through a SunriseReader and reports progress, results and errors as
 * Handler messages. The constructor fills ManagerInfo with access settings and the package name,
 * and registers callbacks. idInfo stores the card and posts message 0, idImage and idInfoText fill
 * that card, the state listener maps rising states to progress percentages, and tryAgain allows
 * retries while the count is at most 15. readCard resets card and progress, runs a timed read,
 * always closes the reader, and keeps resCode 0 only when every required field arrived; otherwise
 * resCode holds the last error. transmitCard and cardPowerOff satisfy CardChannel by forwarding to
 * the reader.
 */
package idcard.reader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.nfc.CardChannel;
import com.renletro.nfc.Utf16Decoder;
import com.renletro.reader.IdCardCallback;
import com.renletro.reader.Logs;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ReaderManagerService;
import com.renletro.reader.RetryPolicy;
import com.renletro.reader.StateListener;
import com.renletro.reader.SunriseReader;
import com.jalnovia.cm10085.Sdk;
import com.renletro.util.HexUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class IdCardReader implements CardChannel
{
	/**
	 * Card filled by the callbacks. idInfo replaces this object with the reader's card, so an
	 * avatar or text set before idInfo arrives is lost.
	 */
	IdentityCardZ idCard;

	private Handler handler;
	private Map errorMessages = null;
	public ManagerInfo managerInfo;
	public SunriseReader reader;
	/**
	 * Highest state seen in the current read; readCard resets it to 0 so that progress is posted
	 * only when the state rises.
	 */
	int maxState = 0;

	public boolean reading = false;
	/**
	 * Timeout in milliseconds passed to readWithTimeout by readCard.
	 */
	private long timeoutMillis = 15000;
	public String appId = null;
	private byte[] buffer = new byte[16];
	private String tag = "";
	private String deviceId = "";
	/**
	 * Last code given to reportError; readCard copies it into resCode when the card is incomplete.
	 */
	private int lastResult;

	String cardNo = "";
	String cardName = "";

	private Context context;

	public IdCardReader(Handler handler, Context context)
	{
		this.handler = handler;

		ManagerInfo managerInfo = ReaderManagerService.getManager().getManagerInfo();
		if (managerInfo == null)
			managerInfo = new ManagerInfo();

		this.managerInfo = managerInfo.accessAccount("YOUR_ACCESS_ACCOUNT").accessPassword("YOUR_ACCESS_PASSWORD").authorise(true)
				.key("YOUR_ACCESS_KEY");
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs phone-state permission; without it the id stays empty.
		try {
			deviceId = tm.getDeviceId();
		} catch (SecurityException e) {
			ThrowableExtension.printStackTrace(e);
		}

		this.context = context;
		this.managerInfo.appid(resolvePackageName());
		// Reader device comes from the stored "lastBTMac" preference, empty when none is stored.
		SunriseReader.setDevice(Sdk.getPreference("lastBTMac", ""));
		reader = new SunriseReader(deviceId, new IdCardCallback()
		{
			@Override
			public final void idImage(byte[] bytes)
			{
				idCard.avatar = bytes;
			}

			@Override
			public final void idInfo(IdentityCardZ card)
			{
				try
				{
					idCard = card;
					cardNo = idCard.cardNo;
					cardName = idCard.name;
					sendMessage(0, idCard);

				} catch (Exception e)
				{
					ThrowableExtension.printStackTrace(e);
				}
			}

			@Override
			public final void idInfoText(byte[] originalBytes)
			{
				idCard.originalBytes = originalBytes;
				idCard.originalString = Utf16Decoder.decode(originalBytes);
			}

			@Override
			public final void onNetDelayChange(long delay)
			{
			}

		}, new StateListener()
		{
			@Override
			public void stateChanged(int state)
			{
				// Example: states 10, 12, 11, 16 post progress 10, then 40, nothing for 11 (not
				// above 12), then 95; readCard adds 100 on success.
				if (state > maxState)
				{
					maxState = state;
					if (state == 16)
						sendMessage(20000002, 95);
					else if (state >= 15)
						sendMessage(20000002, 80);
					else if (state >= 14)
						sendMessage(20000002, 60);
					else if (state >= 13)
						sendMessage(20000002, 50);
					else if (state >= 12)
						sendMessage(20000002, 40);
					else if (state >= 11)
						sendMessage(20000002, 30);
					else if (state >= 10)
						sendMessage(20000002, 10);
				}
			}
		}, new RetryPolicy()
		{
			@Override
			public boolean tryAgain(int count)
			{
				return count <= 15;
			}
		}, this.managerInfo);

		// Keys are negative reader results and values are "code:text"; reportError sends only the
		// text after the colon.
		errorMessages = new HashMap();
		errorMessages.put(-1, "40001:没有找到阅读器");
		errorMessages.put(-2, "40002:阅读器忙");
		errorMessages.put(-3, "40003:网络错误");
		errorMessages.put(-4, "40004:没有身份证");
		errorMessages.put(-5, "40005:服务器处理错误");
		errorMessages.put(-6, "40006:与身份证数据交互出错");
		errorMessages.put(-7, "40007:出现错误需要重试");
		errorMessages.put(-8, "40008:打开身份证错误");
		errorMessages.put(-9, "40009:无法连接服务器");
		errorMessages.put(-10, "40010:没有可用的服务器");
		errorMessages.put(-11, "40011:认证失败，不允许接入");
		errorMessages.put(-12, "40012:序列号不正确");

		// These puts replace the texts stored just above for -11 and -12, so these are the texts
		// sent.
		errorMessages.put(-11, "40011:服务器连接失败");
		errorMessages.put(-12, "40012:服务器繁处理繁忙");
	}

	final void sendMessage(int id, Object message)
	{
		// what, arg1 and arg2 all carry id, and obj carries the payload.
		handler.obtainMessage(id, id, id, message).sendToTarget();
	}

	private String resolvePackageName()
	{
		// Returns null when the package lookup fails; the value is given to managerInfo.appid.
		String appId = null;
		String packageName = context.getPackageName();
		try
		{
			ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
			appId = applicationInfo.packageName;
		} catch (PackageManager.NameNotFoundException e)
		{
			ThrowableExtension.printStackTrace(e);
		}
		return appId;
	}

	public final void disconnect()
	{
		appId = null;
		reader.close();
	}

	public final void reportError(int result)
	{
		try
		{
			lastResult = result;
			// Unknown codes fall back to the -6 text. Example: result -4 maps to "40004:没有身份证" and
			// sends what -4, arg1 -11, arg2 -4, obj "没有身份证". Any exception is only printed.
			String message = (String) errorMessages.get(result);
			if (message == null)
				message = (String) errorMessages.get(-6);
			String[] parts = message.split(":");
			handler.obtainMessage(result, -11, result, parts[1]).sendToTarget();

		} catch (Exception ex)
		{
			ThrowableExtension.printStackTrace(ex);
		}
	}

	public final IdentityCardZ readCard()
	{
		long timeout = timeoutMillis;

		idCard = new IdentityCardZ();
		idCard.resCode = -5;
		try
		{
			managerInfo.setConnectMethod(3);

			// Progress restarts from zero on each read.
			maxState = 0;

			idCard = new IdentityCardZ();

			// Zero posts 100 percent progress; any other result is reported and stored as resCode.
			int result = reader.readWithTimeout(timeout);
			if (result == 0)
				sendMessage(20000002, 100);
			else
			{
				reportError(result);
				idCard.resCode = result;
			}
		} catch (Exception ex)
		{
			ThrowableExtension.printStackTrace(ex);
			reportError(-6);
			idCard.resCode = -6;

		} finally
		{
			// Runs whether the read succeeds or throws, so the reader is closed after every
			// attempt.
			closeReader();
		}

		// Success needs resCode 0, a photo and every listed field non-null.
		if ((idCard != null && idCard.avatar != null && idCard.resCode == 0) && (idCard.cardNo != null)
				&& (idCard.sex != null) && (idCard.birth != null) && (idCard.period != null) && (idCard.UUID != null)
				&& (idCard.address != null) && (idCard.name != null) && (idCard.ethnicity != null)
				&& (idCard.authority != null) && (idCard.timeTag != null) && (idCard.nfcSignature != null))
		{
			return idCard;
		}
		else
		{
			
			// An incomplete card with resCode 0 becomes -5; otherwise resCode takes the code last
			// reported.
			if(idCard.resCode == 0)
				lastResult = -5;
			idCard.resCode = lastResult;
		}
		
		return idCard;
	}

	public final void closeReader()
	{
		System.out.println("关闭阅读器");

		try
		{
			reader.close();

		} catch (Exception ex)
		{
			ThrowableExtension.printStackTrace(ex);
		}

		// Cleared even when close throws.
		reading = false;
	}

	@Override
	public final void cardPowerOff()
	{
		try
		{
			reader.powerOff();

		} catch (Exception ex)
		{
			ThrowableExtension.printStackTrace(ex);
		}
	}

	@Override
	public final byte[] transmitCard(byte[] data)
	{
		byte[] result = null;

		try
		{

			// Logs the whole APDU as hex before sending; an IOException makes the result null.
			Logs.write("apdu:" + HexUtils.toHexString(data, 0, 0, data.length));
			result = reader.transmit(data);

		} catch (IOException ex)
		{
			ThrowableExtension.printStackTrace(ex);
		}

		return result;
	}
}
