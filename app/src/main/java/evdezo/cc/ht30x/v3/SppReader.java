/*
 * Reads cards over a classic Bluetooth RFCOMM socket using the standard serial port profile UUID.
 * connect replaces any old socket, opens an insecure socket to the address in config, keeps its
 * streams and reads device info through the base class. sendPacket drops unread input before
 * writing, and receiveFrame polls the input stream until a whole frame arrives; an I/O error in
 * either closes the link.
 */
package evdezo.cc.ht30x.v3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import evdezo.cc.common.ByteUtil;
import evdezo.cc.common.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class SppReader extends SppBaseReader {
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private static String logTag = "HTSPPReader";
    private static String sppUuid = "00001101-0000-1000-8000-00805F9B34FB";
    private BluetoothSocket socket = null;
    private String deviceAddress = null;
    private Object lock4 = new Object();
    private InputStream inputStream;
    private OutputStream outputStream;

    @Override
    public boolean connect(Object config) {
        boolean bOK = true;
        deviceAddress = config.toString();

        // An open socket is reused as is; deviceAddress has already been updated from config.
        if (socket != null && socket.isConnected())
            return true;

        BluetoothSocket tmp = null;
        BluetoothDevice device = null;
        try {
            // Clears any old socket first, which also posts 10000007 before 10000011.
            disconnect();

            if (handler != null) {
                handler.sendEmptyMessage(10000011);
            }

            UUID uuid = UUID.fromString(sppUuid);

            device = adapter.getRemoteDevice(deviceAddress);
            // These early returns skip the failure cleanup and messages at the end.
            if (device == null) {
                return false;
            }

            tmp = device.createInsecureRfcommSocketToServiceRecord(uuid);
            socket = tmp;

            if (socket == null) {
                return false;
            }
            // Blocks until the link is up or throws; a throw goes to the failure path below.
            socket.connect();

            if (!socket.isConnected()) {
                return false;
            }
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (Exception e) {
            bOK = false;
        }

        if (bOK) {
            try {
                // The serial is the address without colons; six colon-separated pairs give 12 hex
                // characters.
                deviceSerial = deviceAddress.replace(":", "");
                if (handler != null) {
                    handler.sendEmptyMessage(10000005);
                    // lastStatus is only updated when a handler is set.
                    lastStatus = 0;
                }

                // 名称含 303B 的设备连接后等待 200ms
                if (device.getName() != null && device.getName().contains("303B")) {
                    Thread.sleep(200);
                }

                // If reading device info throws, the link is torn down and false returned.
                super.getDeviceInfo();
                return bOK;
            } catch (Exception e) {
                // 后续步骤出错时走下面的失败处理
                bOK = false;
                ThrowableExtension.printStackTrace(e);
            }
        }

        // Failure path: disconnect posts 10000007, then 10000006 is posted and lastStatus set to
        // -1.
        Log.d(logTag, "Error connected to: " + deviceAddress);

        disconnect();
        if (handler != null) {
            handler.sendEmptyMessage(10000006);
            lastStatus = -1;
        }

        return bOK;
    }

    /**
     * Closes the socket, then the streams, and posts 10000007 even when nothing was open.
     */
    @Override
    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }

            if (handler != null) {
                handler.sendEmptyMessage(10000007);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected boolean sendPacket(byte[] data) {
        boolean ret = false;
        if (socket != null && socket.isConnected() && outputStream != null) {
            try {
                // Skips every byte already waiting, so leftovers from an earlier exchange cannot
                // start the next reply.
                inputStream.skip(inputStream.available());
                outputStream.write(data);
                outputStream.flush();
                ret = true;

                ByteUtil.LogByteArray(">>", data, data.length);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                // A write error closes the link, so the next send posts 10000008.
                disconnect();
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(10000008);
            }
        }

        return ret;
    }

    @Override
    public boolean isConnected() {
        return socket == null ? false : socket.isConnected();
    }

    /**
     * Returns the reply bytes once complete; returns null on timeout, on error or with no link.
     */
    @Override
    protected byte[] receiveFrame() {
        byte[] recvData = new byte[1024 * 3];
        // 只有收到完整帧才算成功, 超时返回 null
        boolean success = false;

        int recvLength = 0;
        if (socket != null && socket.isConnected() && inputStream != null) {
            try {
                // Each pass either reads what is available or sleeps 30 ms; 60 passes allow at
                // most about 1.8 s of sleeping, and passes with data do not sleep.
                for (int i = 0; i < 60; i++) {//1.8s
                    if (inputStream.available() > 0) {
                        // Reads no more than is available and no more than still fits in the
                        // 3072-byte buffer.
                        recvLength += inputStream.read(recvData, recvLength, Math.min(inputStream.available(), recvData.length - recvLength));
                        // Same frame rule as the other readers: 0x7F first; a byte 1 of 0x10 needs
                        // 2629 bytes, otherwise byte 2 is the count after the 3-byte header, e.g.
                        // 0x20 completes at 35 bytes.
                        if (recvData[0] == (byte) 0x7F) {
                            if (recvData[1] == (byte) 0x10) {
                                if (recvLength >= 2629) {
                                    success = true;
                                    break;
                                } else{
                                    if (Config.debug)
                                        Log.d(logTag, String.format("idbuf will sleep,i=%d,len=%d", i, recvLength));
                                }
                            } else {
                                int dataLength = recvData[2] & 0x0FF;
                                if (recvLength - 3 >= dataLength) {
                                    success = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        if (Config.debug)
                            Log.d(logTag, String.format("recv will sleep,i=%d,len=%d", i, recvLength));
                        Thread.sleep(30);
                    }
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
                System.arraycopy(recvData, 0, rawData, 0, recvLength);
            }

            if (rawData == null)
                Log.d(logTag, "null !!!");

            return rawData;
        }else{
            if (handler != null) {
                handler.sendEmptyMessage(10000008);
            }
            return null;
        }

    }
}
