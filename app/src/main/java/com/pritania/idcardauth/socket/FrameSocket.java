/*
 * Exchanges framed messages over TCP, each frame being a 0x7F header, one command byte, a two-byte
 * big-endian payload length, the payload, and a one-byte XOR of everything before it. connect must
 * succeed before sendFrame or receiveFrame, since it sets the streams. receiveFrame checks one
 * frame and returns only its payload, keeping the command byte for getCommand.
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

public class FrameSocket {
    private String host;
    private int port;
    private Socket m_communicationSocket;
    // 命令字
    private int command;
    // 输入、输出流
    private InputStream mInputStream;
    private OutputStream mOutputStream;

    public FrameSocket(String host, int port) {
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
            //建立一个 socket 对象，并制定服务端的ip 地址和端口号
            m_communicationSocket = new Socket();
            // The 3000 ms read timeout makes a silent server surface as an IOException in
            // receiveFrame, which then returns null; connecting may take up to 10000 ms.
            m_communicationSocket.setTcpNoDelay(true);
            m_communicationSocket.setSoTimeout(3000);
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            m_communicationSocket.connect(socketAddress,10000);
            //输入流
            mInputStream = m_communicationSocket.getInputStream();
            //输出流
            mOutputStream = m_communicationSocket.getOutputStream();
        } catch (Exception e) {
            // Any failure, including an unresolved host or a connect timeout, returns false
            // instead of throwing.
            return false;
        }
        return true;

    }

    /**
     * @param cmd  命令字
     * @param data 数据体
     * @return true: 成功
     */
    public boolean sendFrame(int cmd, byte[] data) {

        int data_size = data.length;
        //帧的字节数 = 帧头标识 +命令码+长度+数据+ 校验码
        int frameSize = 0x01 + 0x01 + 0x02 + data_size + 0x01;
        byte[] pData = new byte[frameSize];
        //帧头为 0x7f
        pData[0] = 0x7F;
        //命令码 占用1个字节
        pData[1] = (byte) cmd;
        //长度占用两个字节
        pData[2] = (byte) (data_size >> 8);
        // Only the low 16 bits of the payload length are written, high byte first.
        pData[3] = (byte) data_size;
        //拷贝数据
        if (data_size > 0) {
            System.arraycopy(data, 0, pData, 4, data.length);
        }
        //计算校验值
        byte bcc = 0;
        // The checksum XORs header, command, length and payload; e.g. command 0x02 with no payload
        // gives 0x7F ^ 0x02 ^ 0x00 ^ 0x00 = 0x7D.
        for (int i = 0; i < (data_size + 4); i++) {
            bcc ^= pData[i];
        }
        pData[data_size + 4] = bcc;

        LogUtils.d("Socket发送数据位数："+ByteUtils.bytesToString(pData));
        boolean status = true;
        //发送数据
        try {
            mOutputStream.write(pData, 0, pData.length);
        } catch (Exception e) {
            status = false;
        }
        return status;

    }

    /**
     * @return data 接收到的数据体
     */
    public byte[] receiveFrame() {
        byte[] buffer = new byte[2048];
        try {
            // One read of up to 2048 bytes must contain the whole frame; a frame split over reads
            // is rejected, and bytes after the first frame are dropped.
            int size = mInputStream.read(buffer, 0, buffer.length);
            LogUtils.e(""+ByteUtils.bytesToString(buffer));
            if (size >= 0x01 + 0x01 + 0x02 + 0x01 && buffer[0] == 0x7f/*帧头标识*/) {
                // 长度为无符号的两个字节
                int data_size = (buffer[2] & 0xFF) << 8 | (buffer[3] & 0xFF);
                // The declared length plus 5 bytes of overhead must fit in what was read, e.g.
                // length 75 needs 80 bytes.
                if ((data_size + 0x01 + 0x01 + 0x02 + 0x01) <= size) {
                    //校验
                    byte bcc = 0;
                    for (int i = 0; i < (data_size + 4); i++) {
                        bcc ^= buffer[i];
                    }
                    // On a match the command byte is stored sign-extended, so values from 0x80 up
                    // read back negative from getCommand; a mismatch returns null and leaves
                    // command unchanged.
                    if (buffer[data_size + 4] == bcc) {
                        //读取命令码
                        this.command = buffer[1];
                        //读取数据体
                        byte[] data = new byte[data_size];
                        System.arraycopy(buffer, 0x01 + 0x01 + 0x02, data, 0, data.length);

                        return data;
                    }
                }
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // null covers every failure: too short, wrong header, incomplete payload, bad checksum,
        // timeout or I/O error.
        return null;
    }


    /**
     * 获取命令字
     *
     * @return 最近一次接收到的命令字
     */
    public int getCommand() {
        return command;
    }


}
