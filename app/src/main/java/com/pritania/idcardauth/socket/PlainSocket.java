/*
 * Carries raw bytes to and from the server over TCP: send writes the bytes as given with no
 * framing, while receive accepts a read only if it begins with a valid 0x7F frame with two-byte
 * length and XOR checksum. receive returns everything read, header included, which lets UsbClient
 * test the command byte at index 1. Setup and timeouts match FrameSocket.
 */
package com.pritania.idcardauth.socket;

import com.pritania.idcardauth.Utils.ByteUtils;
import com.pritania.idcardauth.Utils.LogUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public class PlainSocket {
    private String host;
    private int port;
    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;

    public PlainSocket(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * 建立socket
     *
     * @return true: 成功
     */
    public boolean connect() {
        try {
            socket = new Socket();
            socket.setTcpNoDelay(true);
            // The 3000 ms read timeout bounds each receive call, which then returns null;
            // UsbClient's polling loops rely on that to reach their deadline checks.
            socket.setSoTimeout(3000);
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            socket.connect(socketAddress, 10000);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (Exception e) {
            LogUtils.d("" + Arrays.toString(e.getStackTrace()) + "" + e.getCause() + "" + e.getMessage());
            // Failures are only logged; the caller sees false.
            return false;
        }
        return true;

    }

    /**
     * 发送数据
     *
     * @param bytes 数据
     */
    public boolean send(byte[] bytes) {
        try {
            // Bytes go out unchanged, so callers pass complete frames or device data as is.
            outputStream.write(bytes, 0, bytes.length);
            LogUtils.e("" + ByteUtils.bytesToString(bytes));
        } catch (Exception e) {
            // Also returns false when connect never succeeded and the stream is null.
            return false;
        }
        return true;
    }

    /**
     * @return data 接收到的完整帧
     */
    public byte[] receive() {
        byte[] buffer = new byte[4 * 1024];
        try {
            // One read of up to 4096 bytes must contain the whole frame; the checks match
            // FrameSocket.receiveFrame.
            int size = inputStream.read(buffer, 0, buffer.length);
            if (size >= 0x01 + 0x01 + 0x02 + 0x01 && buffer[0] == 0x7f/*帧头标识*/) {
                // 长度为无符号的两个字节
                int data_size = (buffer[2] & 0xFF) << 8 | (buffer[3] & 0xFF);
                if ((data_size + 0x01 + 0x01 + 0x02 + 0x01) <= size) {
                    //校验
                    byte bcc = 0;
                    for (int i = 0; i < (data_size + 4); i++) {
                        bcc ^= buffer[i];
                    }
                    if (buffer[data_size + 4] == bcc) {
                        //读取整帧数据
                        byte[] data = new byte[size];
                        // All size bytes read are returned, not only data_size + 5, so anything
                        // read after the frame stays at the end of the array.
                        System.arraycopy(buffer, 0, data, 0, data.length);
                        return data;
                    }
                }
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * 描述： 通知服务器断开，并关闭socket
     **/
    public void disconnect() {
        // Sends a notice built by ByteUtils.stringToBytes, waits 100 ms, then closes; every
        // exception is swallowed, so disconnect never throws, and socket becomes null only when
        // close succeeds.
        send(ByteUtils.stringToBytes(""));
        try {
            Thread.sleep(100);
            socket.close();
            socket = null;
        } catch (Exception e) {
        }
    }
}
