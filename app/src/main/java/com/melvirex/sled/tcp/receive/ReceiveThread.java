/*
 * Reads the socket stream on its own thread and splits it into frames of an optional 0x05 byte, a
 * command code, an operate code and a 4-byte length followed by payload. Bytes accumulate in
 * buffer; receive parses the header in ReadStart, hands the payload to a ReceivePackage in
 * ReadData, and in ReadEnd delivers the finished package to receivePackage before going back to
 * ReadStart. Whatever bytes a pass did not use are kept or replayed, so one read may hold several
 * frames or only part of one.
 */
package com.melvirex.sled.tcp.receive;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.sled.BitConverter;
import com.melvirex.sled.DataContent;
import com.melvirex.sled.SocketClient;
import com.melvirex.util.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 接收线程
 */
public class ReceiveThread extends Thread {
    protected SocketClient client;
    protected InputStream in;

    private volatile boolean isRunning = true;

    public enum State {
        ReadStart,
        ReadData,
        ReadEnd
    }

    /**
     * Parser state, partial bytes and the package being filled persist between reads, so receive
     * is only called from this thread's run loop.
     */
    private State state = State.ReadStart;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private ReceivePackage currentPkg;

    public ReceiveThread(SocketClient client, InputStream in) {
        super(null, null, "ReceiveThread");
        this.client = client;
        this.in = in;
    }

    protected void onError(Exception e) {

    }


    /**
     * Appends the new bytes to the buffer and parses from its start; the buffer is cleared only
     * when a pass consumed something, so an incomplete header stays put until more data arrives.
     */
    public void receive(byte[] buffer, int offset, int count) throws IOException {
        this.buffer.write(buffer, offset, count);
        this.buffer.flush();
        buffer = this.buffer.toByteArray();

        Log.d("TCP", "接收 ->" + HexUtil.bytes2HexString(buffer));
        int index = 0;
        if (state == State.ReadStart) {
            // Seven bytes are required even when the 0x05 marker is absent and the header is only
            // six bytes long.
            if ((buffer.length + index) < 7) {
                return;
            }
            if (buffer[index] == (byte) 0x05) {
                index++;
            }
            byte commandCode = buffer[index++];
            byte operateCode = buffer[index++];
            int dataLength = BitConverter.toInt32(buffer, index);
            Log.d("TCP", "data长度->" + dataLength);
            // A negative length ends run through its IOException handler and onError.
            if (dataLength < 0) {
                throw new IOException("Invalid data length: " + dataLength);
            }
            currentPkg = new ReceivePackage(commandCode, operateCode);
            // A zero length means the frame is only the header; with the marker that is 7 bytes,
            // so index reaches 7 and the package is delivered in the same pass.
            if (dataLength == 0) {
                index += 4;
                currentPkg.setState(ReceivePackage.ReceiveState.End);
                state = State.ReadEnd;
            } else {
                // the length field stays in the buffer; the package reads it itself
                currentPkg.setDataContents(new DataContent[1]);
                state = State.ReadData;
            }
        }

        if (state == State.ReadData) {
            // In later calls index is 0 here, so everything buffered goes to the package, which
            // may take fewer bytes than offered.
            byte[] newBuffer = new byte[buffer.length - index];
            System.arraycopy(buffer, index, newBuffer, 0, newBuffer.length);
            index += currentPkg.receive(newBuffer);
            if (currentPkg.isFinish()) {
                state = State.ReadEnd;
            }
        }

        if (state == State.ReadEnd) {
            if (currentPkg.isFinish()) {
                receivePackage(currentPkg);
                currentPkg = null;
            }
            state = State.ReadStart;
        }

        // Unused bytes after a finished frame are re-fed recursively as the start of the next
        // frame.
        if (index > 0) {
            this.buffer.reset();
            byte[] newBuffer = new byte[buffer.length - index];
            if (newBuffer.length > 0) {
                System.arraycopy(buffer, index, newBuffer, 0, newBuffer.length);
                receive(newBuffer,0, newBuffer.length);
            }
        }
    }

    /**
     * Logs the command code, operate code and the first content decoded with the platform default
     * charset; errors are printed instead of thrown.
     */
    protected void receivePackage(ReceivePackage pkg) {
        try {
            String data = null;
            if (pkg.getDataCount() > 0) {
                byte[] buffer = pkg.getDataContents()[0].getData();
                data = new String(buffer);
            }
            Log.d("TCP", String.format("接收 -> cmd:%s,opt:%s,data:%s",
                    pkg.getCommandCode(), pkg.getOperateCode(), data));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    @Override
    public void run() {
        super.run();
        try {
            // Reads at most 512 bytes at a time.
            int size = 1024 >> 1;
            byte[] buffer = new byte[size];
            while (isRunning) {
                int readLen = in.read(buffer, 0, size);
                // A read of -1 means end of stream, which is treated as an error and reported
                // through onError.
                if (readLen < 0) {
                    throw new IOException("Connection closed by remote side");
                }
                if (readLen > 0) {
                    receive(buffer, 0, readLen);
                }
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            onError(e);
        }
    }

    public void stopRun() {
        isRunning = false;
    }
}
