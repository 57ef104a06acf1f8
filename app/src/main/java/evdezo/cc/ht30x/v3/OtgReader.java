/*
 * Reads cards over a USB link through the usbDriver helper, which is static and so shared by all
 * instances. connect builds the helper once, runs a chain of its calls to open the link, then
 * reads device info through the base class; sendFrame writes a frame under sendLock and collects
 * the reply with receiveFrame. Progress and failures go to the handler as numbered empty messages.
 */
package evdezo.cc.ht30x.v3;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import evdezo.cc.common.ByteUtil;

public class OtgReader extends SppBaseReader {
    private static String logTag = "HTOTGReader";
    /**
     * Created on the first connect and never cleared, so it outlives disconnect.
     */
    private static a.a.a.a_2 usbDriver = null;

    public OtgReader() {
        deviceSerial = "123456789012";
    }

    /**
     * The only link state: set by connect and cleared by disconnect, which receiveFrame also calls
     * on an error.
     */
    private boolean opened = false;
    private Object sendLock = new Object();

    @Override
    public boolean connect(Object config) {
        boolean result = false;
        if (usbDriver == null) {
            usbDriver = new a.a.a.a_2((UsbManager) context.getSystemService(Context.USB_SERVICE), context, "cn.wch.wchusbdriver.USB_PERMISSION");
        }

        // When b() is false, only message 10000012 is posted and connect returns false.
        if (!usbDriver.b()) {
            handler.sendEmptyMessage(10000012);
        } else {
            if (!opened) {
                UsbDevice dev = usbDriver.c();//查找设备
                if (dev != null) {

                    usbDriver.a(dev);

                    // opened becomes true only when d(), e() and the five-argument call all return
                    // true; if d() fails, a() runs and 10000006 is posted. Once opened, later
                    // connects skip this block but read device info again.
                    if (usbDriver.d()) {
                        if (usbDriver.e()) { //打开成功

                            handler.sendEmptyMessage(10000005);
                            if (usbDriver.a(115200,(byte) 8,(byte)0,(byte)0,(byte)0))
                            {
                                usbDriver.a(30,30);
                                opened = true;
                            }
                        }
                    } else {
                        usbDriver.a();
                        handler.sendEmptyMessage(10000006);
                    }
                }
            }
            if (opened) {
                super.getDeviceInfo();
            }
            result = opened;
        }

        return result;
    }

    /**
     * Clears opened and posts 10000007 even if no helper exists; the helper object itself is kept.
     */
    @Override
    public void disconnect() {
        if (usbDriver != null) {
            usbDriver.a();
        }
        opened = false;
        if (handler != null) {
            handler.sendEmptyMessage(10000007);
        }
    }

    @Override
    protected boolean sendPacket(byte[] data) {
        return false;
    }

    @Override
    protected byte[] sendFrame(byte[] data) {
        byte[] rawData = null;
        if (usbDriver != null && usbDriver.d() && opened) {
            synchronized (sendLock) {
                ByteUtil.LogByteArray(">>", data, data.length);

                int written = usbDriver.b(data, data.length);
                // A frame whose byte 1 is 0x05, or a short write, returns null without reading;
                // otherwise the reply is read after a 100 ms pause.
                if (written == data.length && data[1] != 0x05) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    rawData = receiveFrame();
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(10000008);
            }
        }
        return rawData;
    }

    @Override
    public boolean isConnected() {
        return opened;
    }

    /**
     * Polls the helper's read up to 200 times with 10 ms sleeps, about 2 s, using the same frame
     * rule as the Bluetooth readers; returns null on timeout.
     */
    @Override
    protected byte[] receiveFrame() {
        byte[] recvData = new byte[1024 * 3];
        // 只有收到完整帧才算成功, 超时返回 null
        boolean success = false;

        byte[] recv_buff = new byte[1024];
        int recvLength = 0;
        try {
            for (int i = 0; i < 200; i++) {//2s
                int len = usbDriver.a(recv_buff, recv_buff.length);
                // Keeps only what fits; e.g. with 3000 bytes held and 1024 read, 72 are kept.
                len = Math.min(len, recvData.length - recvLength);
                if (len > 0) {
                    System.arraycopy(recv_buff, 0, recvData, recvLength, len);
                    recvLength += len;

                    // If the first byte is not 0x7F the bytes are kept but never complete, so the
                    // call times out.
                    if (recvData[0] == (byte) 0x7F) {

                        if (recvData[1] == (byte) 0x10) {
                            if (recvLength >= 2629) {
                                success = true;
                                break;
                            } else
                                Log.d(logTag, String.format("idbuf will sleep,i=%d,len=%d", i, recvLength));
                        } else {
                            int dataLength = recvData[2] & 0x0FF;
                            if (recvLength - 3 >= dataLength) {
                                success = true;
                                break;
                            }
                        }
                    }
                }
                Log.d(logTag, String.format("recv will sleep,i=%d,len=%d", i, recvLength));

                Thread.sleep(10);
            }
        } catch (Exception e) {
            success = false;
            ThrowableExtension.printStackTrace(e);
            disconnect();
        }

        ByteUtil.LogByteArray("<<", recvData, recvLength);

        byte[] rawData = null;
        if (success) {
            rawData = new byte[recvLength];
            System.arraycopy(recvData, 0, rawData, 0, rawData.length);
        }

        if (rawData == null)
            Log.d(logTag, "null !!!");

        return rawData;
    }
}
