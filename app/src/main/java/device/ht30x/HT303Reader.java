/*
 * Wraps one CardReader transport behind a process-wide singleton. getIstance stores the latest
 * non-null Context and Handler. RegisteReader picks a transport by index and calls init with them,
 * and most other public methods forward straight to that reader. Calls need the order getIstance,
 * RegisteReader, ConnectReader before any exchange, because the forwarding methods dereference
 * mReader without a null check. SetServer resolves the address, blocking until resolution ends,
 * and passes it only to the reader registered at that moment, since RegisteReader never calls
 * setParam.
 */
package device.ht30x;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import evdezo.cc.common.AddressResolver;
import evdezo.cc.common.ByteUtil;
import evdezo.cc.common.Config;
import evdezo.cc.ht30x.CardReader;
import evdezo.cc.ht30x.v3.BleReader;
import evdezo.cc.ht30x.v3.NfcReader;
import evdezo.cc.ht30x.v3.OtgReader;
import evdezo.cc.ht30x.v3.SppReader;
import evdezo.cc.ht30x.v3.SerialReader;

public class HT303Reader
{
	private String TAG = "HT303Reader";

	private CardReader mReader = null;

	/**
	 * volatile so that the double-checked locking in getIstance publishes a fully constructed
	 * object to other threads.
	 */
	private static volatile HT303Reader instance; // 单例
	/**
	 * Static and shared by every caller; overwritten by each getIstance call with a non-null
	 * argument, and handed to a reader only when RegisteReader calls init.
	 */
	private static Handler mHandler = null;
	private static Context mContext = null;
	private String mServerAddr;
	private int mServerPort = 8885;
	private BluetoothAdapter   btAdapt   =   BluetoothAdapter.getDefaultAdapter();

	/**
	 * 单例模式
	 */
	public static HT303Reader getIstance(Context context, Handler handler)
	{
		// Null arguments keep the earlier context and handler, so later callers can pass null just
		// to fetch the instance.
		if (context != null)
			mContext = context;

		if (handler != null)
			mHandler = handler;

		if (instance == null)
		{
			synchronized (HT303Reader.class)
			{
				// Rechecked under the lock because two threads can both pass the outer check; only
				// the first to enter creates the object.
				if (instance == null)
					instance = new HT303Reader();

			}
		}
		return instance;
	}

	/**
	 * Requires a registered reader, since mReader is dereferenced unchecked.
	 */
	public int GetLastError()
	{
		return mReader.getStatus();
	}

	public void SetNFCUser(String key, String desc)
	{
		// Written into static Config fields, so the values are shared by every holder of Config
		// rather than kept per reader.
		Config.sessionId = key;
		Config.userName = desc;
	}

	/**
	 * 读卡器的网络配置信息
	 * 
	 * @param serverAddr
	 *            地址（只支持IP地址或域名地址）
	 * @param ServerPort
	 *            端口号
	 */
	public void SetServer(String serverAddr, int ServerPort)
	{
		// A valid address is stored as given; any other is resolved on a worker thread that is
		// joined, so the caller waits for the result. If the join is interrupted, mServerAddr may
		// keep its earlier value.
		if (AddressResolver.isValid(serverAddr))
		{
			mServerAddr = serverAddr;

		} else
		{
			final String address = serverAddr;
			Thread thread = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					mServerAddr = AddressResolver.resolve(address);
				}
			});
			thread.start();

			try
			{
				thread.join();

			} catch (InterruptedException e)
			{
				ThrowableExtension.printStackTrace(e);
			}
		}

		// The port is stored even with no reader; setParam reaches only the reader registered now.
		mServerPort = ServerPort;
		if (mReader != null)
			mReader.setParam(mServerAddr, mServerPort);
	}

	public boolean SendAtCmd(String command)
	{
		return mReader.authenticate(command);
	}

	/**
	 * Hex text in, hex text out; a null exchange result is returned as null.
	 */
	public String ApduTransmit(String apdu)
	{
		byte[] result = null;
		byte[] command = ByteUtil.hexStringToByte(apdu);
		result = mReader.exchange(command);
		if (result != null)
			return ByteUtil.bytesToHexString(result);
		else
			return null;
	}

	public byte[] ApduTransmit(byte[] apdu)
	{
		return mReader.exchange(apdu);
	}


	public IDCardInfo ReadIDCardInfo()
	{
		return mReader.readIdCard();

	}

	public boolean IsConnected()
	{
		if (mReader != null)
			return mReader.isConnected();
		else
			return false;
	}

	/**
	 * Result trace: no reader gives 30000000; an SPP reader whose address (device.toString())
	 * gives no remote device gives 30000004; a failed connect gives 10000006; an SPP reader below
	 * 10 percent battery is disconnected and gives 10000016; every other path gives 10000005.
	 */
	public int ConnectReader(Object device)
	{
		int nRet = 10000006;
		if (mReader != null)
		{
			if (mReader instanceof SppReader)
			{
				BluetoothDevice mBluetoothDevice;
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(device.toString());
				if (mBluetoothDevice == null)
				{
					Log.d(TAG,"device is NULL!");
					return 30000004;
				}

			}
			boolean bResult = mReader.connect(device);
			if (bResult == false)
			{
				return 10000006;
			}else
			{
				if(mReader instanceof SppReader)
				{
					// 电量过低时断开连接
					if(mReader.getDeviceInfo().battaryper < 10)
					{
						mReader.disconnect();
						return 10000016;
					}
				}
				else
				{
					return 10000005;
				}
			}
			return 10000005;
		} else
		{
			nRet = 30000000;
		}
		return nRet;
	}

	public void DisConnectReader()
	{
		if (mReader != null)
			mReader.disconnect();
	}

	/**
	 * Needs a Context from getIstance. Any previous reader is disconnected and dropped first. 10
	 * selects SPP, 20 BLE, 30 NFC, 40 OTG, 50 serial; any other index leaves mReader null and
	 * returns false.
	 */
	public boolean RegisteReader(int idx)
	{
		if (mContext == null)
			return false;

		if (mReader != null)
		{
			mReader.disconnect();
			mReader = null;
		}
			
		switch (idx)
		{
		case 10:
			mReader = new SppReader();
			break;
		case 20:
			mReader = new BleReader();
			break;
		case 30:
			mReader = new NfcReader();
			break;
		case 40:
			mReader = new OtgReader();
			break;
		case 50:
			mReader = new SerialReader();
			break;
		default:

		}

		if (mReader != null)
		{
			mReader.init(mContext, mHandler);
			return true;
		}

		return false;
	}

	public void UnRegisteReader()
	{
		// Disconnects, resets and drops the reader; RegisteReader must run again before further
		// use.
		if (mReader != null)
		{
			DisConnectReader();
			mReader.reset();
			mReader = null;
		}
	}

	public String ReadDN()
	{
		return mReader.getDeviceId();
	}

	public String ReadICCID()
	{
		return mReader.getName();
	}

	public String ReadIMSI()
	{
		return mReader.getCardNo();
	}

	public String IDCardPower()
	{
		return mReader.getModel();
	}

	public String SimPower()
	{
		return mReader.getSerial();
	}

	public String SelectCard(byte pin)
	{
		return mReader.getErrorText(pin);
	}

	public boolean WriteSMSC(String msg)
	{
		return mReader.selectDevice(msg);
	}

	public boolean ShutDown()
	{

		// False when no reader is registered, otherwise the reader's isOpen result.
		if (mReader == null)
			return false;
		else
			return mReader.isOpen();
	}

	public DeviceInfo GetDeviceInfo()
	{
		return mReader.getDeviceInfo();
	}

	public boolean isBlankCard()
	{
		return mReader.isAuthorized();
	}

	public boolean isWhiteCard()
	{
		return mReader.isLoggedIn();
	}

	/**
	 * The Mifare calls pass their arguments unchanged to the reader and return its answer; none of
	 * them checks mReader for null.
	 */
	public byte[] Mifare_Blockread(byte vt, byte block)
	{
		return mReader.buildCommand(vt, block);
	}


	public boolean Mifare_Blockwrite(byte keyType, byte block, byte[] data)
	{
		return mReader.sendCmdWithPayload(keyType, block, data);
	}

	public boolean Mifare_Blockinc(byte keyType, byte block, int value)
	{
		return mReader.sendCmdWithLength(keyType, block, value);
	}

	public boolean Mifare_Blockdec(byte keyType, byte block, int value)
	{
		return mReader.sendCmdWithLength(keyType, block, value);
	}

	public boolean Mifare_Restore(byte keyType, byte block)
	{
		return mReader.checkStatus(keyType, block);
	}

	public boolean Mifare_Transfer(byte keyType, byte block)
	{
		return mReader.verify(keyType, block);
	}

	public boolean Mifare_Auth(byte keyType, byte block, byte[] key)
	{
		return mReader.sendCmdData(keyType, block, key);
	}

	public boolean Mifare_Blockset(byte keyType, byte block, int sector)
	{
		return mReader.sendCmd(keyType, block, sector);
	}
}
