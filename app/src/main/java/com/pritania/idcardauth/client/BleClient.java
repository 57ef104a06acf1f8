/*
 * Runs an ID card read over a Bluetooth reader and a framed socket server as a chain of numbered
 * messages on one background handler thread. startRead posts 101. Each case then writes a command
 * to the reader through sendDataToDevice or a frame to the server through sendDataToSocket, and
 * that poller posts the step's success or failure code, so the next case runs only after a reply
 * or a timeout. Instance fields such as command, sendBuffer, uid, serverResponse, writeOffset and
 * chunkLength carry data between cases. The steps run in order: reader handshake, authentication
 * with the server, card file reads and the final decode. Failure cases loop back to 101 until the
 * retry budget is spent, and results reach ReadResult through onMessage, onFail or onSuccess.
 */
package com.pritania.idcardauth.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.pritania.idcardauth.IDCard;
import com.pritania.idcardauth.OnConnectListener;
import com.pritania.idcardauth.ReadResult;
import com.pritania.idcardauth.Utils.ByteUtils;
import com.pritania.idcardauth.Utils.CryptoUtils;
import com.pritania.idcardauth.Utils.LogUtils;
import com.pritania.idcardauth.transport.BleConnection;
import com.pritania.idcardauth.socket.FrameSocket;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class BleClient {
    private Context context;

    private ReadResult resultListener;
    private OnConnectListener connectListener;
    /**
     * The listener handed to BleConnection wraps the caller's. It records the link state in
     * connected, which sendDataToDevice checks before every write, and on each connect it builds a
     * fresh handler thread before forwarding. As a result, workHandler stays null until the first
     * onConnected.
     */
    public BleClient(Activity activity,OnConnectListener onConnectListener,ReadResult listener) {
        this.resultListener = listener;
        this.context=activity;
        this.connectListener = onConnectListener;
        OnConnectListener listener1 = new OnConnectListener() {
            @Override
            public void onConnected() {  connected=true;
                LogUtils.e("service 连接成功"+"-bleClient");
                initHandlerThread();
                connectListener.onConnected();
            }

            @Override
            public void onDisConnected(int code) {
                connected=false;
                connectListener.onDisConnected(code);
            }
        };
        bleManager = new BleConnection(activity, listener1);
    }

    /**
     * ncReply is compared against a whole reply. successReply and errorReply are five bytes long
     * and are compared against the last five bytes of a reply through readStatusTail.
     */
    private final static byte[] ncReply = ByteUtils.hexStringToBytes("4E 43 0D 0A");
    private final static byte[] successReply = ByteUtils.hexStringToBytes("90 00 00 0D 0A");
    private final static byte[] errorReply = ByteUtils.hexStringToBytes("6D 00 00 0D 0A");

    /**
     * uid and deviceFile are gathered during the handshake and copied, together with
     * firstResponse, into the 64-byte frame built in case 116.
     */
    private byte[] uid;
    private byte[] deviceFile;
    private byte[] sendBuffer;
    private byte[] statusTail;
    /**
     * Written only by sendDataToSocket's poller. It is cleared before each socket send, and cases
     * 117, 125 and 148 check its length before using it.
     */
    private byte[] serverResponse = null;
    private byte[] command;
    /**
     * startTime is taken just before the UID command, and bleLatency is the number of milliseconds
     * until that reply arrives; it is only logged.
     */
    private Date startTime;
    private byte[] firstResponse;

    private FrameSocket socketClient;
    private int bleLatency;
    private BleConnection bleManager;
    private boolean connected = false;

    private Handler workHandler;
    /**
     * Reset by startRead and raised on every entry to case 101, which uses it to cap the number of
     * attempts.
     */
    private int retryCount = 0;
    /**
     * True from startRead until success or until any onFail call of the read.
     */
    private boolean reading = false;
    // offset and length of the chunk currently read from the card
    private int writeOffset = 0;
    private int chunkLength = 0;
    /**
     * The socket is created once, to the host part of the configured base URL on port 6510, and
     * reused for later reads. A successful connect moves to case 116. A failed one ends the read
     * with code 103 instead of retrying.
     */
    private void connectSocket(){
        if (socketClient == null) {
            socketClient = new FrameSocket(java.net.URI.create(app.framework.base.net.ServerConfig.getBaseUrl()).getHost(), 6510);
        }
        if(socketClient.connect()){
            workHandler.sendEmptyMessage(116);
        }else {
            resultListener.onFail(103);
            reading = false;
        }
    }
    /**
     * The previous looper is quit safely. Messages already due are still delivered, while delayed
     * ones, such as pending poll retries, are dropped. A reconnect therefore starts on a new
     * thread with a new Handler.
     */
    private void initHandlerThread(){
        if (workHandler != null) {
            workHandler.getLooper().quitSafely();
        }
        HandlerThread thread=new HandlerThread("readIdCard");
        thread.start();
        workHandler=new Handler(thread.getLooper(),messageCallback);
    }
    /**
     * Each send names two codes: the case that receives the reply in msg.obj and the case to run
     * on timeout. Most failure cases only log and return to 101. Codes not handled here return
     * false.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            byte[] bytes;
            switch (msg.what) {
                case 101:
                    // Trace: startRead sets retryCount to 0, so the first pass makes it 1.
                    // Failures routed back here raise it to 2 and then 3, each time resending the
                    // start bytes. The fourth entry goes to 105, which, with retryCount above 2,
                    // ends the read with onFail(101). At most three attempts run this way.
                    retryCount++;
                    if (retryCount == 4) {
                        workHandler.sendEmptyMessage(105);  //读取身份证失败
                    } else {
                        byte[] init = new byte[]{'S', 'C', (byte) 0x0D, (byte) 0x0A};
                        firstResponse = null;
                        sendDataToDevice(init, 102, 103, 200);
                    }
                    break;
                case 102:
                    firstResponse = (byte[]) msg.obj;
                    command = ByteUtils.hexStringToBytes("05 00 00 0D 0A");
                    sendDataToDevice(command, 104, 105, 200);
                    break;
                case 103:
                    // A timeout on the start bytes retries from 101 while retryCount is at most 2,
                    // and otherwise ends the read with code 105. Case 105 follows the same rule
                    // but reports code 101.
                    if (retryCount > 2) {
                        resultListener.onFail(105);
                        reading = false;
                    } else {
                        workHandler.sendEmptyMessage(101);
                    }
                    break;
                case 104:
                    bytes = (byte[]) msg.obj;
                    // A reply equal to ncReply counts as failure; any other reply moves on,
                    // whatever its content.
                    if (Arrays.equals(bytes, ncReply)) {
                        workHandler.sendEmptyMessage(105);
                    } else {
                        byte[] selectCmd = ByteUtils.hexStringToBytes("1D 00 00 00 00 00 08 01 08 0D 0A");
                        sendDataToDevice(selectCmd, 106, 107, 200);
                    }
                    break;
                case 105:
                    if (retryCount > 2) {
                        resultListener.onFail(101);
                        reading = false;
                    } else {
                        workHandler.sendEmptyMessage(101);
                    }
                    break;
                case 106:
                    bytes = (byte[]) msg.obj;
                    if (Arrays.equals(bytes, ncReply)) {
                        workHandler.sendEmptyMessage(107);
                    } else {
                        command = ByteUtils.hexStringToBytes("00 36 00 00 08 0D 0A");   //getUid
                        startTime = new Date();
                        uid = null;
                        sendDataToDevice(command, 108, 109, 200);
                    }
                    break;
                case 107:
                    LogUtils.e("未读到身份证-选卡失败");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 108:
                    bleLatency = (int) (new Date().getTime() - startTime.getTime());
                    bytes = (byte[]) msg.obj;
                    // The UID is the reply's first 8 bytes. Replies shorter than 8 bytes, or equal
                    // to ncReply or errorReply, fail.
                    if (Arrays.equals(bytes, ncReply) || Arrays.equals(bytes, errorReply) || bytes.length < 8) {
                        workHandler.sendEmptyMessage(109);
                    } else {
                        uid = new byte[8];
                        System.arraycopy(bytes, 0, uid, 0, uid.length);
                        command = ByteUtils.hexStringToBytes("00 A4 00 00 02 60 02 0D 0A");
                        sendDataToDevice(command, 110, 111, 200);
                    }
                    break;
                case 109:
                    LogUtils.e("UID读取失败");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 110:
                    bytes = (byte[]) msg.obj;
                    // Here the whole reply must equal successReply, not just its tail.
                    if (Arrays.equals(bytes, successReply)) {
                        command = ByteUtils.hexStringToBytes("80 B0 00 00 20 0D 0A");
                        // This read is given 500 ms instead of the usual 200 ms.
                        sendDataToDevice(command, 112, 113, 500);
                    } else {
                        workHandler.sendEmptyMessage(111);
                    }
                    break;
                case 111:
                    LogUtils.e("读取设备文件失败");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 112:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    // A good reply has at least 37 bytes: 32 data bytes followed by the five-byte
                    // status tail. The command's fifth byte, 0x20, is that 32.
                    if (bytes.length >= 37 && Arrays.equals(statusTail, successReply)) {
                        deviceFile = new byte[32];
                        System.arraycopy(bytes, 0, deviceFile, 0, 32);
                        workHandler.sendEmptyMessage(114);
                    } else {
                        workHandler.sendEmptyMessage(113);
                    }
                    break;
                case 113:
                    LogUtils.e("读设备文件内容失败");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 114:
                    LogUtils.e("连接socket");
                    connectSocket();
                    break;
                case 116:
                    // Builds the 64-byte frame. firstResponse is copied from offset 0, then uid
                    // overwrites bytes 16 to 23 and deviceFile overwrites bytes 32 to 63. Only
                    // firstResponse's first 16 bytes and its bytes 24 to 31 survive, and any bytes
                    // it lacks stay zero. For example, a 4-byte firstResponse leaves bytes 4 to 15
                    // and 24 to 31 zero.
                    sendBuffer = new byte[64];
                    System.arraycopy(firstResponse, 0, sendBuffer, 0, Math.min(firstResponse.length, sendBuffer.length));
                    System.arraycopy(uid, 0, sendBuffer, 16, uid.length);
                    System.arraycopy(deviceFile, 0, sendBuffer, 32, deviceFile.length);
                    LogUtils.e("sendServerdata：" + ByteUtils.toHexString(sendBuffer));
                    // Sent as frame 0x03. Case 117 runs only if a frame coded 0x04 arrives within
                    // 1000 ms; otherwise case 119 runs.
                    sendDataToSocket(0x03, sendBuffer, 0x04, 117, 119, 1000);
                    break;
                case 117://uid + 设备文件发送完成
                    resultListener.onMessage("内部认证成功");
                    LogUtils.e("内部认证结果：" + ByteUtils.toHexString(serverResponse));
                    // The first 10 bytes of the server reply become the command body, so a missing
                    // or shorter reply goes to 119.
                    if (serverResponse == null || serverResponse.length < 10) {
                        workHandler.sendEmptyMessage(119);
                        break;
                    }
                    // The 17 bytes are laid out as the 5 header bytes at 0 to 4, the 10 server
                    // bytes at 5 to 14, and 0x0D 0x0A at 15 and 16, the same two closing bytes
                    // every reader command here ends with.
                    command = new byte[17];
                    bytes = ByteUtils.hexStringToBytes("00 88 00 52 0A");
                    System.arraycopy(bytes, 0, command, 0, bytes.length);
                    byte[] serverSignature = serverResponse;
                    System.arraycopy(serverSignature, 0, command, 5, 10);
                    command[command.length - 2] = (byte) 0x0D;
                    command[command.length - 1] = (byte) 0x0A;
                    sendDataToDevice(command, 120, 121, 100);
                    break;
                case 118:
                    resultListener.onFail(103);//socket连接错误
                    reading = false;
                    break;
                case 119:
                    resultListener.onMessage("FID认证失败，未收到内部认证数据包");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 120:
                    bytes = (byte[]) msg.obj;
                    sendBuffer = new byte[8];
                    statusTail = readStatusTail(bytes);
                    // The reply must be exactly 13 bytes: 8 data bytes plus the status tail. The 8
                    // bytes go to the server as frame 0x0E, and the flow moves on at once without
                    // waiting for a server reply.
                    if (bytes.length == 8 + 5 && Arrays.equals(statusTail, successReply)) {
                        System.arraycopy(bytes, 0, sendBuffer, 0, 8);
                        socketClient.sendFrame(0x0E, sendBuffer);
                        workHandler.sendEmptyMessage(122);
                    } else {
                        workHandler.sendEmptyMessage(121);
                    }
                    break;
                case 121:
                    LogUtils.e("未收到内部认证应答");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 122:
                    command = ByteUtils.hexStringToBytes("00 84 00 00 08 0D 0A");
                    sendDataToDevice(command, 123, 124, 100);//获取随机数
                    break;
                case 123:
                    bytes = (byte[]) msg.obj;
                    sendBuffer = new byte[8];
                    statusTail = readStatusTail(bytes);
                    // Same 13-byte rule as case 120. The 8 bytes then go through sendDataToSocket,
                    // which waits up to 1000 ms for a frame coded 0x06 and leaves its payload in
                    // serverResponse for case 125.
                    if (bytes.length == 8 + 5 && Arrays.equals(statusTail, successReply)) {
                        System.arraycopy(bytes, 0, sendBuffer, 0, 8);
                        socketClient.sendFrame(5, sendBuffer);
                        LogUtils.e("读取随机数");
                        sendDataToSocket(5, sendBuffer, 0x06, 125, 126, 1000);//发送随机数 接收外部认证
                    } else {
                        workHandler.sendEmptyMessage(124);
                    }
                    break;
                case 124:
                    LogUtils.e("未收到正确的应答-readRandom");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 125://发送服务器响应
                    // Builds the same 17-byte layout as case 117, with a different header, from
                    // the server's answer to the random bytes.
                    if (serverResponse == null || serverResponse.length < 10) {
                        workHandler.sendEmptyMessage(126);
                        break;
                    }
                    command = new byte[17];
                    bytes = ByteUtils.hexStringToBytes("00 82 00 52 0A");
                    System.arraycopy(bytes, 0, command, 0, bytes.length);
                    serverSignature = serverResponse;
                    System.arraycopy(serverSignature, 0, command, 5, 10);
                    command[command.length - 2] = (byte) 0x0D;
                    command[command.length - 1] = (byte) 0x0A;
                    sendDataToDevice(command, 127, 128, 200);
                    break;
                case 126:
                    LogUtils.e("未收到外部认证数据包");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 127:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    // Only the bare status is accepted: exactly 5 bytes, equal to successReply.
                    if (bytes.length == 5 && Arrays.equals(statusTail, successReply)) {
                        LogUtils.e("认证完成,蓝牙速率：" + bleLatency);
                        workHandler.sendEmptyMessage(129);
                    } else {
                        workHandler.sendEmptyMessage(128);
                    }
                    break;
                case 128:
                    LogUtils.e("未收到外部服务器认证");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 129:
                    //****************获取第一包数据********************
                    command = ByteUtils.hexStringToBytes("00 A4 00 00 02 60 11 0D 0A");
                    sendDataToDevice(command, 130, 131, 200);
                    break;
                case 130:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    // Only the status tail is checked here, not the reply length.
                    if (Arrays.equals(statusTail, successReply)) {
                        command = ByteUtils.hexStringToBytes("80 B0 00 00 D6 0D 0A");//读取数据
                        sendDataToDevice(command, 132, 133, 200);
                    } else {
                        workHandler.sendEmptyMessage(131);
                    }
                    break;
                case 131:
                    LogUtils.e("未收到正确的应答_LOW_SPEED");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 132:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    // 0xD6 is 214. The reply must hold 214 data bytes plus the tail, and those
                    // bytes go to the server as frame 15 before the next file is selected.
                    if (bytes.length >= 0xD6 + 5 && Arrays.equals(statusTail, successReply)) {
                        sendBuffer = new byte[0xd6];
                        System.arraycopy(bytes, 0, sendBuffer, 0, sendBuffer.length);
                        socketClient.sendFrame(15, sendBuffer);  //第一个数据包上半部分
                        command = ByteUtils.hexStringToBytes("00 A4 00 00 02 60 12 0D 0A");//选择第一个二代证数据包
                        sendDataToDevice(command, 134, 135, 200);
                    } else {
                        workHandler.sendEmptyMessage(133);
                    }
                    break;
                case 133:
                    LogUtils.e("未收到正确的应答_BLE_LOW_SPEED_NEXT");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 134:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    if (Arrays.equals(statusTail, successReply)) {
                        command = ByteUtils.hexStringToBytes("80 B0 00 00 D6 0D 0A");//读取数据
                        sendDataToDevice(command, 136, 137, 200);
                    } else {
                        workHandler.sendEmptyMessage(135);
                    }
                    break;
                case 135:
                    LogUtils.e("未收到正确的应答_SECOND_PACKAGE");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 136:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    // This 256-byte buffer is filled by two reads: 214 bytes at offset 0 now, and
                    // 42 bytes at offset 214 in case 138. The second command follows the offset
                    // and length layout of case 140: its fourth byte 0xD6 is the offset and its
                    // fifth byte 0x2A is 42.
                    sendBuffer = new byte[0xd6 + 42];
                    if (bytes.length >= 0xD6 + 5 && Arrays.equals(statusTail, successReply)) {
                        System.arraycopy(bytes, 0, sendBuffer, 0, 0xd6);
                        command = ByteUtils.hexStringToBytes("80 B0 00 D6 2A 0D 0A");
                        sendDataToDevice(command, 138, 139, 250);
                    } else {
                        workHandler.sendEmptyMessage(137);
                    }
                    break;
                case 137:
                    LogUtils.e("未收到正确的应答_SECOND_PACKAGE_NEXT");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 138:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    if (bytes.length >= 42 + 5 && Arrays.equals(statusTail, successReply)) {
                        // Fills bytes 214 to 255, after which the full 256 bytes go out as frame
                        // 0x10.
                        System.arraycopy(bytes, 0, sendBuffer, 0xd6, 42);
                        socketClient.sendFrame(0x10, sendBuffer);//1个数据包的完整数据
                        LogUtils.e("第一包数据分包发送成功");
                        command = ByteUtils.hexStringToBytes("00 A4 00 00 02 60 13 0D 0A");//选择头像解码
                        sendDataToDevice(command, 140, 141, 200);
                    } else {
                        workHandler.sendEmptyMessage(139);
                    }
                    break;
                case 139:
                    LogUtils.e("未收到正确的应答_SECOND_PACKAGE_THIRD");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 140:
                    bytes = ((byte[]) msg.obj);
                    statusTail = readStatusTail(bytes);
                    if (Arrays.equals(statusTail, successReply)) {
                        // The 1024-byte file is read in chunks of at most 214 bytes. The offset is
                        // written big-endian into command bytes 2 and 3, and the length into byte
                        // 4. Offsets run 0, 214, 428, 642 and 856, and the last chunk is 1024 -
                        // 856 = 168 bytes, so five reads in all. For offset 856, byte 2 is 3 and
                        // byte 3 is 88.
                        sendBuffer = new byte[1024];
                        writeOffset = 0;
                        chunkLength = 0;
                        command = ByteUtils.hexStringToBytes("80 B0 00 00 00 0D 0A");//读取数据
                        chunkLength = 1024 - writeOffset;

                        if (chunkLength > 214) {
                            chunkLength = 214;
                        }
                        command[2] = (byte) (writeOffset >> 8);
                        command[3] = (byte) (writeOffset);
                        command[4] = (byte) (chunkLength);
                        sendDataToDevice(command, 142, 143, 250);
                    } else {
                        workHandler.sendEmptyMessage(141);
                    }
                    break;
                case 141:
                    LogUtils.e("未收到正确的应答_THIRD_PACKAGE");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 142:

                    bytes = ((byte[]) msg.obj);
                    statusTail = readStatusTail(bytes);
                    // chunkLength still holds the size asked for by the previous command. The
                    // reply is checked against it, and its first chunkLength bytes land at
                    // writeOffset.
                    if (bytes.length >= chunkLength + 5 && Arrays.equals(statusTail, successReply)) {
                        System.arraycopy(bytes, 0, sendBuffer, writeOffset, chunkLength);
                        writeOffset = writeOffset + chunkLength;
                        // Case 142 names itself as the success code, so it loops until writeOffset
                        // reaches 1024. The buffer then goes out as frame 0x08 and the next file
                        // is selected.
                        if (writeOffset < 1024) {
                            command = ByteUtils.hexStringToBytes("80 B0 00 00 00 0D 0A");//读取数据
                            chunkLength = 1024 - writeOffset;
                            if (chunkLength > 214) {
                                chunkLength = 214;
                            }

                            command[2] = (byte) (writeOffset >> 8);
                            command[3] = (byte) (writeOffset);
                            command[4] = (byte) (chunkLength);
                            sendDataToDevice(command, 142, 143, 250);
                        } else {
                            socketClient.sendFrame(0x08, sendBuffer);
                            LogUtils.e("第四包发送成功！");
                            command = ByteUtils.hexStringToBytes("00 A4 00 00 02 60 21 0D 0A");//选择第二个二代证数据包
                            sendDataToDevice(command, 144, 145, 250);
                        }

                    } else {
                        workHandler.sendEmptyMessage(143);
                    }
                    break;
                case 143:
                    LogUtils.e("未收到正确的应答_THIRD_PACKAGE_NEXT");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 144:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    if (Arrays.equals(statusTail, successReply)) {
                        // Same chunked read as case 140, into a new 1024-byte buffer, looping
                        // through case 146.
                        sendBuffer = new byte[1024];
                        writeOffset = 0;
                        chunkLength = 0;
                        command = ByteUtils.hexStringToBytes("80 B0 00 00 00 0D 0A");//读取数据
                        chunkLength = 1024 - writeOffset;

                        if (chunkLength > 214) {
                            chunkLength = 214;
                        }
                        command[2] = (byte) (writeOffset >> 8);
                        command[3] = (byte) (writeOffset);
                        command[4] = (byte) (chunkLength);
                        sendDataToDevice(command, 146, 147, 250);
                    } else {
                        workHandler.sendEmptyMessage(145);
                    }
                    break;
                case 145:
                    LogUtils.e("未收到正确应答_FOURTH_PACKAGE");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 146:
                    bytes = (byte[]) msg.obj;
                    statusTail = readStatusTail(bytes);
                    if (bytes.length >= chunkLength + 5 && Arrays.equals(statusTail, successReply)) {
                        System.arraycopy(bytes, 0, sendBuffer, writeOffset, chunkLength);
                        writeOffset = writeOffset + chunkLength;
                        if (writeOffset < 1024) {
                            command = ByteUtils.hexStringToBytes("80 B0 00 00 00 0D 0A");//读取数据
                            chunkLength = 1024 - writeOffset;
                            if (chunkLength > 214) {
                                chunkLength = 214;
                            }

                            command[2] = (byte) (writeOffset >> 8);
                            command[3] = (byte) (writeOffset);
                            command[4] = (byte) (chunkLength);
                            sendDataToDevice(command, 146, 147, 250);
                        } else {
                            LogUtils.e("准备接收服务器最终结果");
                            // The second file goes to the server as frame 0x09, and the answer
                            // must carry code 0x0a within 2000 ms.
                            sendDataToSocket(0x09, sendBuffer, 0x0a, 148, 149, 2000);  //第二个数据包的完整数据
                        }
                    } else {
                        workHandler.sendEmptyMessage(147);
                    }
                    break;
                case 147:
                    LogUtils.e("未收到正确的应答_FOURTH_PACKAGE_NEXT");
                    workHandler.sendEmptyMessage(101);
                    break;
                case 148:
                    // The final reply must hold at least 270 + 1024 = 1294 bytes.
                    // sendIdCardResultToDevice reads text from offsets 14 to 269 and a 1024-byte
                    // block from offset 270.
                    if (serverResponse == null || serverResponse.length < 270 + 1024) {
                        workHandler.sendEmptyMessage(149);
                        break;
                    }
                    LogUtils.e("读取身份证成功");
                    sendIdCardResultToDevice();
                    break;
                case 149:
                    LogUtils.e("读取身份证失败");
                    workHandler.sendEmptyMessage(101);
                    break;
                default:
                    return false;
            }
            return true;
        }
    };
    /**
     * Returns the last five bytes of a reply. For a null or shorter reply it returns five zero
     * bytes, which never equal successReply, so callers treat it as failure.
     */
    private static byte[] readStatusTail(byte[] reply) {
        byte[] tail = new byte[5];
        if (reply != null && reply.length >= tail.length) {
            System.arraycopy(reply, reply.length - tail.length, tail, 0, tail.length);
        }
        return tail;
    }
    // sends to the reader, then polls for its reply until the timeout passes
    private void sendDataToDevice(final byte[] sendByte,final int success,final int fail, final long timeOut){
        // Takes one reply per command. The poller runs on workHandler every 5 ms and passes the
        // first non-null takeReceived result as msg.obj to the success code. Once more than
        // timeOut ms have passed, it posts the fail code instead. When the link is down, the read
        // ends at once with code 104.
        if(connected){
            bleManager.write(sendByte);
            final long startTime= new Date().getTime();
            workHandler.post(new Runnable() {
                @Override public void run() {
                    byte[] receiveData = bleManager.takeReceived();
                    if (receiveData != null) {
                        workHandler.removeCallbacks(this);
                        Message msg=new Message();
                        msg.what=success;
                        msg.obj=receiveData;
                        workHandler.sendMessage(msg);
                    } else {
                        if(new Date().getTime()-startTime>timeOut){
                            workHandler.removeCallbacks(this);
                            workHandler.sendEmptyMessage(fail);
                        }else {
                            workHandler.postDelayed(this,5);
                        }
                    }
                }

            });
        }else{
            resultListener.onFail(104);
            reading = false;
        }
    }


    private void sendDataToSocket(final int command,byte[] sendByte,final int expectedCode, final int addSuccess, final int addFail, final long timeOut){
        serverResponse = null;
        socketClient.sendFrame(command, sendByte);
        final long startTime= new Date().getTime();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each poll overwrites serverResponse with whatever frame was read, and getCommand
                // gives that frame's code. A frame coded 12 only raises the busy message. Polling
                // repeats every 10 ms until a frame with expectedCode arrives or timeOut ms pass.
                serverResponse = socketClient.receiveFrame();
                int receiveCode = socketClient.getCommand();
                if (serverResponse != null && (receiveCode == expectedCode)) {
                    workHandler.removeCallbacks(this);
                    LogUtils.e("服务器响应");
                    workHandler.sendEmptyMessage(addSuccess);
                } else {
                    if(serverResponse != null && receiveCode == 12){
                        resultListener.onMessage("Socket 服务器忙");
                    }
                    if(new Date().getTime()-startTime<timeOut){
                        workHandler.postDelayed(this,10);
                    }else {
                        workHandler.removeCallbacks(this);
                        workHandler.sendEmptyMessage(addFail);
                    }
                }
            }

        });
    }
    /**
     * Text fields come from the 256 bytes at offsets 14 to 269 of serverResponse, read as
     * consecutive ranges. Name is 0-30, sex code 30-32, nation code 32-36, birth date 36-52,
     * address 52-122, ID code 122-158, setRegorg 158-188, and validity 188-256.
     */
    private void sendIdCardResultToDevice() {
        byte[] content = new byte[256];
        System.arraycopy(serverResponse, 14, content, 0, content.length);
        IDCard idCard = new IDCard();
        idCard.setName(ByteUtils.bytesToUnicodeString(content, 0, 30).trim());
        idCard.setSexCode(ByteUtils.bytesToUnicodeString(content, 30, 32).trim());
        idCard.setNationCode(ByteUtils.bytesToUnicodeString(content, 32, 36).trim());
        String birthDay = ByteUtils.bytesToUnicodeString(content, 36, 52).trim();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Dates arrive as eight digits and are reformatted before parsing; for example,
            // 19900102 becomes 1990-01-02. If any substring or parse fails, the exception is
            // printed and the remaining dates in this block stay unset. The fields set after the
            // block are still filled.
            birthDay = birthDay.substring(0, 4) + "-" + birthDay.substring(4, 6) + "-" + birthDay.substring(6, 8);
            idCard.setBirthDate(simpleDateFormat.parse(birthDay));
            String validPeriod = ByteUtils.bytesToUnicodeString(content, 188, content.length).trim();

            idCard.setStartDate(simpleDateFormat.parse(validPeriod.substring(0, 4) + "-" + validPeriod.substring(4, 6) + "-" + validPeriod.substring(6, 8)));
            // The validity text holds the start date in its first 8 characters and the end date
            // after them. The value 长期 maps to the largest possible Date.
            String endDate = validPeriod.substring(8);
            if (!endDate.trim().equals("长期")) {
                idCard.setEndDate(simpleDateFormat.parse(endDate.substring(0, 4) + "-" + endDate.substring(4, 6) + "-" + endDate.substring(6, 8)));
            } else {
                idCard.setEndDate(new Date(Long.MAX_VALUE));
            }
        } catch (ParseException | StringIndexOutOfBoundsException e) {
            ThrowableExtension.printStackTrace(e);
        }
        idCard.setAddress(ByteUtils.bytesToUnicodeString(content, 52, 122).trim());
        idCard.setIdCode(ByteUtils.bytesToUnicodeString(content, 122, 158).trim());
        idCard.setRegorg(ByteUtils.bytesToUnicodeString(content, 158, 188).trim());
        byte[] encryption = new byte[1024];
        System.arraycopy(serverResponse, 270, encryption, 0, 1024);
        // The 1024-byte block from offset 270 is decrypted with CryptoUtils.appKey, turned into a
        // string and decoded into the photo bitmap.
        encryption = CryptoUtils.decrypt(CryptoUtils.appKey, encryption);
        idCard.setPicImage(ByteUtils.decodeBitmap(ByteUtils.bytesToString(encryption)));//照片
        // After a successful decode, a fixed six-byte frame is written to the reader before the
        // caller is notified.
        bleManager.write(new byte[]{0x01, 0x7F, 0x11, 0x00, 0x00, 0x6E});
        resultListener.onSuccess(idCard);

        reading = false;
    }
    /**
     * Connection results arrive through the wrapper listener built in the constructor. onConnected
     * must have run before startRead, because startRead posts to workHandler.
     */
    public void connect(){
        bleManager.connect();
    }
    public boolean isReading() {
        return reading;
    }

    public void scanLeDevice(){
        bleManager.scan(true);
    }
    /**
     * Must follow onConnected, since workHandler is created there. Resets the retry budget without
     * checking whether a read is already running.
     */
    public void startRead(){
        LogUtils.e("发送滴滴");
        reading = true;
        retryCount = 0;
        workHandler.sendEmptyMessage(101);
    }
    /**
     * Only stops scanning; a running read carries on, and reading is left unchanged.
     */
    public void stopRead(){
        bleManager.scan(false);
    }
}
