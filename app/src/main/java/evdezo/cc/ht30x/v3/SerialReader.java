/*
 * Drives a card-reader module over a local serial port: init probes each device path containing
 * "ttyS", keeps the first whose reported module name contains "HT", and records that path in
 * default shared preferences. Probing closes the port again, so connect reopens it from portPath
 * before any traffic. sendFrame pairs a write from sendPacket with a polled read from receiveFrame
 * under one lock. An I/O error in either calls disconnect, which closes the port and streams and
 * clears the opened flag that isConnected reports.
 */
package evdezo.cc.ht30x.v3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import device.ht30x.DeviceInfo;

import evdezo.cc.common.ByteUtil;
import evdezo.cc.common.Config;
import evdezo.cc.htserialport.PortScanner;
import evdezo.cc.htserialport.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialReader extends SppBaseReader {
	private static String TAG2 = "HTSerialReader";
	private static int BAUD_RATE = 115200; // 波特率
	protected OutputStream outputStream;
	private InputStream inputStream;
	private String portPath = "";
	public PortScanner portScanner = new PortScanner();
	private SerialPort serialPort = null;
	/**
	 * Sole connection state: isConnected returns it, a successful open sets it, and
	 * registerReceivers clears it.
	 */
	private boolean opened = false;
	private Object sendLock = new Object();

	public SerialReader() {
		deviceSerial = "123456789012";
	}

	/**
	 * Opens the path at BAUD_RATE and keeps both streams; a path that does not exist returns false
	 * without trying, and a constructor exception leaves opened at its earlier value, which is
	 * then returned.
	 */
	private boolean parseIdCardInfo(String portPath) {
		File device = new File(portPath);
		if (device.exists()) {
			if (BAUD_RATE != -1) {
				try {
					serialPort = new SerialPort(device, BAUD_RATE, 0);
					if (serialPort != null) {
						outputStream = serialPort.getOutputStream();
						this.inputStream = serialPort.getInputStream();
						opened = true;
					}
				} catch (Exception e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
				return opened;
			}
		}
		return false;
	}

	private boolean tryOpenDevice(String portPath) {
		Log.d(TAG2, "Try to open device:" + portPath);
		boolean rst = parseIdCardInfo(portPath);
		if (rst) {
			DeviceInfo info = super.getDeviceInfo();
			// A null info, a null module name or one without "HT" rejects the port.
			if (info == null || info.module == null
					|| info.module.contains("HT") == false) {
				Log.d(TAG2, "device open failed:" + portPath);
				rst = false;
			} else {
				Log.d(TAG2, "device open success:" + portPath);
				rst = true;
			}
			// The port is closed here on success as well as failure, so a chosen device must be
			// reopened by connect.
			registerReceivers();
		}
		return rst;
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public void init(Context context, Handler handler) {
		super.init(context, handler);
		// Clearing portPath first makes the scan below run on every init.
		portPath = "";
		if (portPath.isEmpty()) {
			for (String portPathTemp : portScanner.getAllDevicePaths()) {
				if (portPathTemp.contains("ttyS")) {
					if (tryOpenDevice(portPathTemp)) {
						portPath = portPathTemp;
						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(this.context);
						sharedPreferences.edit()
								.putString("BLUETOOTHADDR", portPath).commit();
						break;
					}
				}
			}
		}
		if (portPath.isEmpty()) {
			// Reached only when no scanned path passed tryOpenDevice.
			this.handler.sendEmptyMessage(10000014);
		}
	}

	@Override
	public boolean connect(Object obj) {
		// An already open port returns true at once without being checked again.
		if (serialPort == null || opened == false) {
			opened = parseIdCardInfo(portPath);
			if (opened) {
				super.getDeviceInfo();
				handler.sendEmptyMessage(10000005);
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(context);
				sharedPreferences.edit()
						.putString("BLUETOOTHADDR", portPath).commit();
			} else {
				// Releases any partly opened port before reporting the failure.
				registerReceivers();
				handler.sendEmptyMessage(10000006);
			}
		}
		return opened;
	}

	@Override
	public void disconnect() {
		registerReceivers();
	}

	@Override
	protected byte[] sendFrame(byte[] frame) {
		byte[] reBuf = null;
		// Holding sendLock keeps each write and its reply together, so replies from concurrent
		// callers cannot interleave.
		synchronized (this.sendLock) {
			if (sendPacket(frame)) {
				// A frame whose second byte is 5 is written without waiting for a reply, so null
				// is returned for it.
				if (frame[1] != 5) {
					reBuf = receiveFrame();
				}
			}
		}
		return reBuf;
	}

	@Override
	protected boolean sendPacket(byte[] data) {
		boolean result = false;
		if (serialPort != null && isConnected() && this.outputStream != null) {
			try {
				// Drops bytes already waiting so stale input is not read back as the reply to this
				// write.
				this.inputStream.skip(this.inputStream.available());
				this.outputStream.write(data);
				this.outputStream.flush();
				result = true;
				if (Config.debug) {
					Log.d(TAG2, ">>" + ByteUtil.bytesToHexString(data));
				}
			} catch (IOException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				disconnect();
			}
		} else if (handler != null) {
			// With no open port nothing is written and false is returned.
			handler.sendEmptyMessage(10000008);
		}
		return result;
	}

	@Override
	public boolean isConnected() {
		return opened;
	}

	/**
	 * receiveFrame: 轮询串口（最多50次，每次间隔30ms）直到收到完整的响应帧，
	 * 超时或出错时返回null
	 */
	@Override
	protected byte[] receiveFrame() {
		int MAX_BUFFER_SIZE = 3072;
		byte[] idbuf = new byte[MAX_BUFFER_SIZE];
		int len = 0;
		int i = 0;
		byte[] buffer = null;
		if (serialPort != null && isConnected() && this.inputStream != null) {
			try {
				boolean isTimeOut = true;
				// Each pass either reads what is available or sleeps 30 ms; only empty passes
				// sleep, so the wait is bounded by the pass count, not by time.
				for (i = 0; i < 50; i++) {
					if (this.inputStream.available() > 0) {
						// Appends at len, reading no more than the bytes available and the space
						// left in idbuf.
						len += this.inputStream.read(idbuf, len,
								Math.min(this.inputStream.available(), MAX_BUFFER_SIZE - len));
						// Completion is judged only when the first byte is 0x7f; any other first
						// byte keeps reading until the passes run out and yields null.
						if (idbuf[0] == (byte) 0x7f) {
							int recvlen = len - 3;
							if (idbuf[1] == (byte) 0x10) {
								// A frame whose second byte is 0x10 counts as complete at a fixed
								// 2629 bytes.
								if (len >= 2629) {
									isTimeOut = false;
									break;
								}
								if (Config.debug) {

									Log.d(TAG2, String.format(
											"idbuf will sleep,i=%d,len=%d", i,
											len));
								}
							} else {
								// Otherwise the third byte gives the length after a three-byte
								// header: with idbuf[2] = 0x20 (32) the loop stops once len
								// reaches 35.
								if (recvlen >= (idbuf[2] & 0xff)) {
									isTimeOut = false;
									break;
								}
								if (Config.debug) {
									Log.d(TAG2, String.format(
											"receivedlen=%d", i,
											len));
								}
							}
							
						}
					} else {
						if (Config.debug) {
							Log.d(TAG2, String.format("recv will sleep,i=%d,len=%d", i, len));
						}
						Thread.sleep(30);
					}
				}

				buffer = null;
				// Only a completed frame is copied out, trimmed to len.
				if (!isTimeOut && len != 0) {
					buffer = new byte[len];
					System.arraycopy(idbuf, 0, buffer, 0, len);
				}
			} catch (Exception e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				disconnect();
			}
			if (buffer == null) {
				Log.d(TAG2, "null !!!");
			} else {
				ByteUtil.LogByteArray("<<", buffer, len);
			}
		} else if (handler != null) {
			handler.sendEmptyMessage(10000008);
		}
		return buffer;
	}

	/**
	 * Closes the port and both streams; once serialPort is null, further calls only clear opened
	 * again.
	 */
	public void registerReceivers() {
		if (serialPort != null) {
			serialPort.close();
			serialPort = null;
			try {
				this.inputStream.close();
				this.inputStream = null;
				this.outputStream.close();
				this.outputStream = null;
			} catch (IOException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		}
		opened = false;
	}
}
