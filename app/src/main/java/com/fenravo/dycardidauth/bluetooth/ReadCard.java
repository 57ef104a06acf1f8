/*
 * Drives an identity-card read by relaying bytes between a Bluetooth card reader and a TCP server.
 * Readmessage looks up the server address over HTTP when none is set, connects the bonded reader
 * and takes its id from the reader's reply. CardIdThread then wakes the card and stores its UID,
 * which moves the private state string to the reset step. StateMachineThread, polling every 4 ms,
 * opens the socket, starts ReceiveThread and asks the server to begin; server commands arrive as
 * packets with a 100-byte header, are written to the reader, and the reader's replies come back
 * through messageHandler to be forwarded or collected. Start must run before Readmessage, since it
 * builds the command queue, the Bluetooth service and the state thread; results and errors go out
 * as package-local broadcasts from sendStatus.
 */
package com.fenravo.dycardidauth.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.fenravo.dycardidauth.IDCfengduan;
import com.fenravo.dycardidauth.utils.LogUtils;
import com.fenravo.dycardidauth.utils.RequestUtil;
import com.fenravo.dycardidauth.utils.SecureHelper;
import com.fenravo.dycardidauth.utils.SysUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;

/*
 * 读卡器类
 *
 */

public class ReadCard {
    private Context context;
    /**
     * Broadcast action for every sendStatus intent; a receiver must filter on this exact string to
     * get progress (type 13), errors (16), photo (24) and card data (25).
     */
    public static final String NoticationTAG = "com.fenravo.dycardidauth.notication.bluetooth";
    private Activity activity;
    /**
     * Reader events arrive here. The what values 11, 12 and 13 match the MESSAGE_TYPE numbers set
     * before each reader write, so each kind of reply lands in its own case.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 1 carries a connection state in arg1; deviceBusy set here decides whether
            // connectBondedDevice may try again.
            switch (msg.what) {
                case 1:
                    switch (msg.arg1) {
                        // Once connected, the reader is asked for its id with MESSAGE_TYPE 11, so
                        // the reply is handled by case 11, which fills Device_ID.
                        case 3:
                            deviceBusy = true;
                            MESSAGE_TYPE = 11;
                            byte[] buffer = hexToBytes("53 43 0D 0A");
                            chatService.write(buffer);
                            break;

                        // States 0 and 1 clear deviceBusy so a later Readmessage can call
                        // connectBondedDevice again.
                        case 0:
                        case 1:
                            deviceBusy = false;
                            break;
                        case 4:
                            deviceBusy = false;
                            // A fresh service replaces the stopped one; clearing Device_ID makes the
                            // next Readmessage connect the reader again.
                            chatService.stop();
                            // Passing this handler keeps the new service reporting to the same
                            // cases as the stopped one.
                            chatService = new BluetoothChatService(context, this);
                            Device_ID = "";
                            sendStatus(16, "连接已经断开，请重试");
                            break;
                    }
                    break;
                // Only the first 7 reply bytes are kept; a shorter reply throws here. Example:
                // bytes 01 to 07 give Device_ID "01 02 03 04 05 06 07 ", whose spaces are removed
                // later when the state machine builds its request.
                case 11:
                    byte[] readBuf = (byte[]) msg.obj;
                    byte[] DeviceId_Bytes = new byte[7];
                    for (int i = 0; i < DeviceId_Bytes.length; i++) {
                        DeviceId_Bytes[i] = readBuf[i];
                    }
                    Device_ID = bytesToHex(DeviceId_Bytes);
                    sendStatus(13, "正在读取身份证...");
                    Get_Card_ID();
                    break;
                // Plain replies are only published; CardIdThread and the state-05 retry poll this
                // volatile field to learn that the reader answered.
                case 12:
                    lastResponse = (byte[]) msg.obj;
                    break;
                // Replies to commands that came from the server or from commandQueue. The null and
                // connection checks drop them when no server session is open.
                case 13:
                    byte[] receiveByte = (byte[]) msg.obj;
                    if (receiveByte == null) {
                        break;
                    }
                    if (!connected) {
                        break;
                    }
                    // Relay phase: each reply either goes back to the server or, after the marked
                    // select command, starts local collection.
                    if (syncState.equals("同步")) {
                        // firstSyncDone was set by handleResponse when the server's command
                        // equalled the first queued command, so this reply is not forwarded;
                        // commandQueue[0] goes out instead and stepCounter becomes 1.
                        if (firstSyncDone) {
                            LogUtils.d("2：第一次同步完成");
                            state = "05申请读卡等待";
                            waitCounter = 0;
                            syncState = "开始采集数据";
                            stepCounter = 0;
                            MESSAGE_TYPE = 13;
                            chatService.write(commandQueue.get(stepCounter));
                            stepCounter++;
                        } else {
                            // Resetting waitCounter stops the state-05 timer from treating this
                            // exchange as a stall; a failed socket write is ignored.
                            state = "05申请读卡等待";
                            waitCounter = 0;
                            byte[] send = wrapPacket("ComD", receiveByte);
                            try {
                                outputStream.write(send, 0, send.length);
                            } catch (Exception ex) {

                            }
                        }
                    } else if (syncState.equals("开始采集数据")) {
                        collectedData.add(receiveByte);
                        // After the 20th queued command is answered stepCounter is 20 and
                        // collectedData holds 20 replies (the reply that started collection is not
                        // added), so the batch goes to the server and the phase returns to relay.
                        if (stepCounter == 20) {
                            LogUtils.d("3：第二次同步开始");
                            syncState = "同步";
                            stepCounter = 0;
                            // Joined as comma-separated hex text, one entry per reply.
                            byte[] totalMsg = joinBlocks(collectedData);
                            byte[] buff = null;
                            try {
                                // A ReadMsg3 packet with CR LF appended after the payload; the
                                // header's length counts only the joined text, not the two
                                // trailing bytes.
                                buff = wrapPacket("ReadMsg3", totalMsg);
                                byte[] temp = new byte[buff.length + 2];
                                for (int k = 0; k < temp.length - 2; k++) {
                                    temp[k] = buff[k];
                                }
                                temp[temp.length - 2] = (byte) 0x0D;
                                temp[temp.length - 1] = (byte) 0x0A;
                                // Sent in slices of up to 2000, 2000, 2000 and the rest; a shorter
                                // temp leaves the later slices short or empty.
                                // Example: 7000 bytes of joined text give a temp of 7102 (100
                                // header + 7000 + CR LF) and a last slice of 1102.
                                byte[] temp1 = new byte[Math.min(2000, temp.length)];
                                for (int k = 0; k < temp1.length; k++) {
                                    temp1[k] = temp[k];
                                }
                                LogUtils.d("temp1:" + temp1.length);
                                outputStream.write(temp1, 0, temp1.length);
                                byte[] temp2 = new byte[Math.max(0, Math.min(2000, temp.length - 2000))];
                                for (int k = 0; k < temp2.length; k++) {
                                    temp2[k] = temp[k + 2000];
                                }
                                LogUtils.d("temp2:" + temp2.length);
                                outputStream.write(temp2, 0, temp2.length);

                                byte[] temp3 = new byte[Math.max(0, Math.min(2000, temp.length - 4000))];
                                for (int k = 0; k < temp3.length; k++) {
                                    temp3[k] = temp[k + 4000];
                                }
                                LogUtils.d("temp3:" + temp3.length);
                                outputStream.write(temp3, 0, temp3.length);

                                // The last slice takes everything from byte 6000 on without a cap,
                                // so the four slices together always cover the whole of temp.
                                byte[] temp4 = new byte[Math.max(0, temp.length - 6000)];
                                for (int k = 0; k < temp4.length; k++) {
                                    temp4[k] = temp[k + 6000];
                                }
                                LogUtils.d("temp4:" + temp4.length);
                                outputStream.write(temp4, 0, temp4.length);
                                // The server answers the batch through ReceiveThread; the state
                                // machine waits in state 05 meanwhile.
                                state = "05申请读卡等待";
                                waitCounter = 0;
                            } catch (Exception ex) {
                            }

                        } else {
                            // Not yet 20: send the next queued command and advance the index.
                            MESSAGE_TYPE = 13;
                            chatService.write(commandQueue.get(stepCounter));
                            stepCounter++;
                        }
                    }
                    break;

            }
        }
    };
    /**
     * True while the reader connection is up; connectBondedDevice does nothing while it is set.
     */
    private boolean deviceBusy = false;

    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothChatService chatService = null;
    /**
     * Written on the handler's thread and polled from worker threads, hence volatile; callers set
     * it to null before a write so a stale reply is not taken as the new one.
     */
    volatile byte[] lastResponse;

    static {
        // Supplies the native createRandom used by both constructors.
        System.loadLibrary("DyCardIDAuthJni");
    }

    /**
     * Four groups of commands, each opened by a "00 A4" command and followed by "80 B0" reads: 3,
     * 3, 7 and 7 commands, 20 in all, each ending in 0D 0A. Start adds them to commandQueue in
     * this order, and the handler's count of 20 depends on it.
     */
    static String cmdSelectApp1 = "00 A4 00 00 02 60 11 0D 0A ";
    static String cmdReadBlock1 = "80 B0 00 00 AC 0D 0A ";
    static String cmdReadBlock2 = "80 B0 00 AC 2A 0D 0A ";
    static String cmdSelectApp2 = "00 A4 00 00 02 60 12 0D 0A ";
    static String cmdReadBlock3 = "80 B0 00 00 AC 0D 0A ";
    static String cmdReadBlock4 = "80 B0 00 AC 54 0D 0A ";
    static String cmdSelectApp3 = "00 A4 00 00 02 60 13 0D 0A ";
    static String cmdReadBlock5 = "80 B0 00 00 AC 0D 0A ";
    static String cmdReadBlock6 = "80 B0 00 AC AC 0D 0A ";
    static String cmdReadBlock7 = "80 B0 01 58 AC 0D 0A ";
    static String cmdReadBlock8 = "80 B0 02 04 AC 0D 0A ";
    static String cmdReadBlock9 = "80 B0 02 B0 AC 0D 0A ";
    static String cmdReadBlock10 = "80 B0 03 5C A4 0D 0A ";
    static String cmdSelectApp4 = "00 A4 00 00 02 60 21 0D 0A ";
    static String cmdReadBlock11 = "80 B0 00 00 AC 0D 0A ";
    static String cmdReadBlock12 = "80 B0 00 AC AC 0D 0A ";
    static String cmdReadBlock13 = "80 B0 01 58 AC 0D 0A ";
    static String cmdReadBlock14 = "80 B0 02 04 AC 0D 0A ";
    static String cmdReadBlock15 = "80 B0 02 B0 AC 0D 0A ";
    static String cmdReadBlock16 = "80 B0 03 5C A4 0D 0A ";

    /**
     * The state thread loops only while this still points at it, so setting it to null or to a new
     * thread ends the old loop after its current tick.
     */
    volatile StateMachineThread stateThread = null;

    /**
     * "同步" is the relay phase and "开始采集数据" the local collection phase in handler case 13.
     */
    String syncState = "同步";
    String lastResult = "";
    String status = "读取中";
    String cardUid = "";
    String cardId = "";
    /**
     * Index into commandQueue of the next command in the collection phase; reset to 0 by the reset
     * state and after each batch.
     */
    int stepCounter = 0;
    int retryCount = 0;
    /**
     * Set only when the server sends the same bytes as the first queued command; tells case 13 to
     * start local collection on the next reply.
     */
    boolean firstSyncDone = false;
    /**
     * Guards Get_Card_ID so only one CardIdThread runs at a time; the thread clears it on every
     * exit path.
     */
    boolean busy = false;

    /**
     * Step of the read, polled by StateMachineThread; Readmessage starts work only from the
     * resting state "空闲", and CardIdThread leaves it at the "01" reset step.
     */
    private volatile String state = "空闲";
    /**
     * Counts 4 ms state-05 ticks with no relayed traffic; 500 ticks (about 2 s) triggers a card
     * re-wake and a new request.
     */
    private volatile int waitCounter = 0;
    /**
     * Counts every 4 ms tick outside the resting state; above 4500 (about 18 s) the read is
     * abandoned.
     */
    private int timeoutCounter = 0;
    private InetSocketAddress serverAddress;
    Socket socket;
    InputStream inputStream;
    OutputStream outputStream;
    private Thread receiveThread;

    /**
     * Hex text of the reader id; empty means the reader must be connected before a card can be
     * read.
     */
    public String Device_ID = "";
    private boolean started = false;
    /**
     * Static, so it is shared by all instances; set just before each reader write.
     */
    public static int MESSAGE_TYPE = 11;
    public ArrayList<String> ERROR_Message = new ArrayList<String>();
    /**
     * 0 after a successful read, 1 after any failure or Stop; LastErrMsg holds the matching text.
     */
    public int iStatus = 0;
    public String LastErrMsg = "";

    /**
     * Static, so a session flag set by one instance is seen by all; case 13 ignores reader replies
     * while it is false.
     */
    static boolean connected = false;
    boolean needReconnect = false;
    public IDCfengduan IDCardInfo = null;
    /**
     * Loop flag of ReceiveThread; cleared to end the receive loop when a read finishes or aborts.
     */
    Boolean receiving = true;
    /**
     * Holds one incoming packet: a 100-byte header plus at most 2460 payload bytes, the cap
     * payloadLength applies.
     */
    byte[] receiveBuffer = new byte[2560];
    ArrayList<byte[]> commandQueue = new ArrayList<>();
    /**
     * Reader replies gathered during the collection phase; cleared by the reset state and on a
     * state-05 retry.
     */
    ArrayList<byte[]> collectedData = new ArrayList<byte[]>();

    /**
     * The native createRandom value goes into RequestUtil.pass; with no server given here,
     * Readmessage looks the server up first.
     */
    public ReadCard(Context ctx, Activity act) {
        context = ctx;
        activity = act;
        RequestUtil.pass = createRandom();
    }


    /**
     * Setting the server IP and port up front lets Readmessage skip the HTTP lookup.
     */
    public ReadCard(Context ctx, Activity act, String Server_IP, String Server_Port) {
        RequestUtil.SeverIP = Server_IP;
        RequestUtil.SeverIP_Port = Server_Port;
        RequestUtil.pass = createRandom();
        context = ctx;
        activity = act;
    }


    /**
     * Connects to the first bonded device whose name contains "819". A device with a null name
     * is skipped.
     */
    final void connectBondedDevice() {
        try {
            // Skipped while the reader is connected; bluetoothAdapter is null until Start, and the
            // resulting exception is reported as a connection error.
            if (!deviceBusy) {
                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        if (device.getName() != null && device.getName().contains("819")) {
                            chatService.connect(device);
                            break;
                        }
                    }
                } else {
                    // No bonded devices at all; a bonded list without a matching name sends
                    // nothing.
                    sendStatus(16, "请在系统蓝牙设置中预先配对NFC阅读器");
                }
            }
        } catch (Exception ex) {
            sendStatus(16, "蓝牙连接出现错误");
        }
    }

    /**
     * setPackage limits delivery to receivers in this app.
     */
    final void sendStatus(int type, String info) {
        Intent intent = new Intent(NoticationTAG);
        intent.putExtra("type", type);
        intent.putExtra("info", info);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Ends the session after a failure: returning to the resting state lets Readmessage start
     * again, and clearing receiving plus closing the socket stops ReceiveThread.
     */
    private void abortRead(String info) {
        state = "空闲";
        connected = false;
        needReconnect = true;
        iStatus = 1;
        LastErrMsg = info;
        sendStatus(16, info);
        try {
            receiving = false;
            socket.close();
        } catch (Exception ex) {
        }
        socket = null;
    }

    /**
     * Reads the decimal number at the end of the trimmed header, which wrapPacket writes as
     * category plus length. Example: a header ending in "ComD9" gives 9; a header with no trailing
     * digits gives 0; values above 2460 are cut to what receiveBuffer can hold.
     */
    private int payloadLength(byte[] data) {
        String head = new String(data, 0, 100).trim();
        int start = head.length();
        while (start > 0 && Character.isDigit(head.charAt(start - 1))) {
            start--;
        }
        if (start == head.length()) {
            return 0;
        }
        return Math.min(Integer.parseInt(head.substring(start)), data.length - 100);
    }

    /**
     * Runs on ReceiveThread for each complete packet and picks the action by which category text
     * appears in the header, checked in the order False, ComD, Disp, Show, then anything else,
     * which finishes the read.
     */
    private void handleResponse(byte[] result) {
        try {
            // Only the 100-byte header is decoded; a null result makes the contains call throw
            // into the outer catch.
            String content = bytesToGbString(result);
            // A failure marker only sets the status fields; the session stays open.
            if (content.contains("False")) {
                status = "读取失败";
                lastResult = "";
            } else if (content.contains("ComD")) {
                waitCounter = 0;
                firstSyncDone = false;
                byte[] data = extractPayload("ComD", result);
                bytesToHex(data);
                // All three branches write the same bytes; only a 9-byte command equal to
                // cmdSelectApp1 also sets firstSyncDone.
                if (data.length == 9) {
                    if (bytesToHex(data).replace(" ", "").equals("00A400000260110D0A")) {
                        firstSyncDone = true;
                        MESSAGE_TYPE = 13;
                        chatService.write(data);
                    } else {
                        MESSAGE_TYPE = 13;
                        chatService.write(data);
                    }
                } else {
                    MESSAGE_TYPE = 13;
                    chatService.write(data);
                }
            } else if (content.contains("Disp")) {
                byte[] dispResult = extractPayload("Disp", result);
                parseIdCard(dispResult);
            } else if (content.contains("Show")) {
                // Waits 30 ms before parsing the same way as Disp.
                Thread.sleep(30);
                byte[] photoResult = extractPayload("Show", result);
                Log.i("结束", "-------------------- ");
                parseIdCard(photoResult);
            } else {
                // Photo packet: decoding runs on an AsyncTask, while the read is finished below on
                // this thread without waiting for it.
                if (content.contains("Phot")) {
                    byte[] decodeResult = extractPayload("Phot", result);
                    // The payload is turned into hex text to pass through the task and back into
                    // bytes before Base64 decoding.
                    String photoBase64 = bytesToHex(decodeResult);
                    new AsyncTask<String, Integer, String>() {
                        @Override
                        protected String doInBackground(String... params) {
                            String hex = "";
                            try {
                                byte[] bytes = hexToBytes(params[0]);
                                byte[] photoBytes = Base64.decode(bytes, Base64.DEFAULT);
                                if (null != photoBytes) {
                                    ReadCard.this.IDCardInfo.set_PIC_Byte(photoBytes);
                                }
                            } catch (Exception ex) {
                                hex = photoBase64;
                            }
                            return hex;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            // s is empty when decoding worked, or the photo's hex text when it
                            // threw.
                            sendStatus(24, s);
                        }
                    }.execute(photoBase64);
                }

                // Any packet not matched above ends the read as successful, including one that is
                // only Phot.
                status = "读取成功";
                iStatus = 0;
                LastErrMsg = "读卡成功";
                connected = false;

                // Tells the server the session is over: a 101-byte packet whose header ends in
                // "FINISH1".
                byte[] data = wrapPacket("FINISH", new byte[]{0x01});
                try {
                    outputStream.write(data, 0, data.length);
                } catch (Exception ex) {
                }
                // The same bytes case 3 of the handler sends to the reader.
                byte[] finishBuffer = hexToBytes("53 43 0D 0A");
                chatService.write(finishBuffer);
                state = "空闲";
                // Clearing receiving and interrupting stop ReceiveThread, which is the thread
                // running this code.
                try {
                    if (receiveThread != null) {
                        receiving = false;
                        if (receiveThread != null) {
                            receiveThread.interrupt();
                        }
                    }
                } catch (Exception ex) {
                }
                try {
                    socket.close();
                    socket = null;
                } catch (Exception ex) {

                }
            }

        } catch (Exception error) {
            Log.e("Error", error.getMessage());
        }
    }

    /**
     * Parses space-separated hex pairs; trailing spaces in the command strings yield no extra
     * entry because split drops trailing empty strings. Example: "53 43 0D 0A" gives 4 bytes; a
     * non-hex token throws NumberFormatException.
     */
    private byte[] hexToBytes(String hex) {
        String[] arrays = hex.split(" ");
        byte[] bytes = new byte[arrays.length];
        for (int index = 0; index < arrays.length; index++) {
            bytes[index] = (byte) Integer.parseInt(arrays[index], 16);
        }
        return bytes;
    }

    /**
     * Wakes the card with three reader commands sent with MESSAGE_TYPE 12, waiting up to 600 ms
     * (60 × 10 ms) after each for case 12 to set lastResponse; a missing answer does not stop the
     * next command.
     */
    private class CardIdThread extends Thread {
        public void run() {
            try {
                busy = true;
                lastResponse = null;
                cardUid = null;
                MESSAGE_TYPE = 12;

                byte[] buffer = hexToBytes("05 00 00 0D 0A");
                chatService.write(buffer);

                for (int i = 0; i < 60; i++) {
                    Thread.sleep(10);
                    if (lastResponse != null) {
                        break;
                    }
                }

                lastResponse = null;

                buffer = hexToBytes("1D 00 00 00 00 00 08 01 08 0D 0A");
                chatService.write(buffer);

                for (int i = 0; i < 60; i++) {
                    Thread.sleep(10);
                    if (lastResponse != null) {
                        break;
                    }
                }

                lastResponse = null;

                buffer = hexToBytes("00 36 00 00 08 0D 0A");
                chatService.write(buffer);

                for (int i = 0; i < 60; i++) {
                    Thread.sleep(10);
                    if (lastResponse != null) {
                        break;
                    }
                }

                // Only the third reply decides: at 13 bytes or more its hex becomes cardId and its
                // first 8 bytes become cardUid.
                if (lastResponse != null && lastResponse.length >= 13) {
                    cardId = bytesToHex(lastResponse);
                    byte[] array = new byte[8];
                    System.arraycopy(lastResponse, 0, array, 0, array.length);
                    lastResponse = array;
                    cardUid = bytesToHex(lastResponse);
                    status = "读取中";
                    lastResult = "";
                    // Hands over to StateMachineThread, which picks up the "01" step on its next
                    // tick.
                    state = "01复位本地的变量";
                } else {
                    sendStatus(16, "未检测到有效身份证");
                    LogUtils.e("未检测到有效身份证");
                }
                busy = false;
            } catch (Exception er) {
                busy = false;
                sendStatus(16, "未检测到有效身份证");
                LogUtils.e("未检测到有效身份证" + er.getMessage());
            }
        }
    }

    /**
     * byte[] list to one byte[], separate by ","
     *
     * @param MoreInfo
     * @return
     */
    private byte[] joinBlocks(ArrayList<byte[]> MoreInfo) {
        // Example: replies {90 00} and {01} give the text "90 00,01"; an empty list gives an empty
        // array.
        StringBuffer dataBuffer = new StringBuffer();
        for (int i = 0; i < MoreInfo.size(); i++) {
            if (i < MoreInfo.size() - 1) {
                dataBuffer.append(bytesToHex(MoreInfo.get(i)).trim() + ",");
            } else {
                dataBuffer.append(bytesToHex(MoreInfo.get(i)).trim());
            }
        }
        return dataBuffer.toString().getBytes();
    }

    /**
     * Reads one packet at a time from the server socket into receiveBuffer and handles it on this
     * thread, so the buffer is not overwritten while handleResponse uses it.
     */
    public class ReceiveThread extends Thread {
        public void run() {
            try {
                while (receiving) {
                    // Reads the 100-byte header, then the payload length it gives, before handling.
                    int total = 0;
                    int expected = 100;
                    while (total < expected) {
                        int count = inputStream.read(receiveBuffer, total, expected - total);
                        // End of stream ends the thread without handling the partial packet.
                        if (count < 0) {
                            return;
                        }
                        total += count;
                        // The length is read once, when exactly 100 bytes are in; a zero length
                        // ends the inner loop with a header-only packet. Example: header "ComD9"
                        // sets expected to 109.
                        if (total == 100 && expected == 100) {
                            expected = 100 + payloadLength(receiveBuffer);
                        }
                    }
                    handleResponse(receiveBuffer);
                }

            } catch (Exception e) {
                Log.e("ReceiveThreadError", e.getMessage());
            }
        }
    }

    /**
     * Decodes only the 100-byte header as GB2312; returns null if the charset is unavailable, and
     * throws if data is shorter than 100 bytes.
     */
    private String bytesToGbString(byte[] data) {
        byte[] buffer = new byte[100];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = data[i];
        }
        String content = null;
        try {
            content = new String(buffer, "gb2312");
        } catch (Exception ex) {
            content = null;
        }
        return content;
    }

    /**
     * Builds a 100-byte header holding category plus payload length, right-aligned with zero bytes
     * before it, then appends the payload. Example: "ComD" with 9 bytes gives "ComD9" in the last
     * 5 header bytes and 109 bytes in total. Null params give null; a header text over 100 bytes
     * throws.
     */
    private static byte[] wrapPacket(String category, byte[] params) {
        if (params == null) {
            return null;
        }

        byte[] content = (category + params.length).getBytes();
        byte[] packet = new byte[100];
        for (int i = 0; i < content.length; i++) {
            packet[packet.length - content.length + i] = content[i];
        }
        byte[] resultBytes = new byte[packet.length + params.length];
        for (int i = 0; i < resultBytes.length; i++) {
            if (i < packet.length) {
                resultBytes[i] = packet[i];
            } else {
                resultBytes[i] = params[i - packet.length];
            }
        }
        return resultBytes;
    }

    /**
     * Uppercase two-digit hex, each byte followed by a space. Example: {0x0A, 0xFF} gives "0A FF
     * ". Null or empty input gives null, not an empty string.
     */
    private String bytesToHex(byte[] result) {
        StringBuilder buffer = new StringBuilder("");
        if (result == null || result.length <= 0) {
            return null;
        }
        for (int i = 0; i < result.length; i++) {
            int temp = result[i] & 0xFF;
            String current = Integer.toHexString(temp).toUpperCase();
            if (current.length() < 2) {
                buffer.append(0);
            }
            buffer.append(current + " ");
        }
        return buffer.toString();
    }

    /**
     * Takes the length after Category in the header text and copies that many bytes from offset
     * 100.
     */
    private byte[] extractPayload(String Category, byte[] data) {
        byte[] head = new byte[100];
        for (int i = 0; i < head.length; i++) {
            head[i] = data[i];
        }

        String content = "";
        try {
            content = new String(head, "gb2312").trim().replace("\\", "");
        } catch (Exception ex) {

        }

        content = content.replace("\\", "");
        int index = content.indexOf(Category);
        content = content.substring(index, content.length() - index);
        String len = content.substring(Category.length(), content.length());
        int length = Integer.parseInt(len);
        // A length outside 0 up to data.length - 100 throws instead of reading past the buffer.
        if (length < 0 || length > data.length - head.length) {
            throw new IllegalArgumentException("Invalid payload length: " + length);
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = data[i + head.length];
        }
        return result;
    }

    /**
     * Implemented in the DyCardIDAuthJni library loaded by the static block.
     */
    private native String createRandom();

    /**
     * The payload is Base64 of UTF-8 text with "@"-separated fields: 0 name, 1 sex, 2 nation, 3
     * birth date, 4 id number, 5 address, 6 issuer, 7 start date, 8 end date, dates as yyyy-MM-dd.
     * Fewer than 9 fields or a bad date ends in abortRead.
     */
    private String parseIdCard(byte[] Idc_Info) {
        String ret = "";
        try {
            ret = new String(android.util.Base64.decode(Idc_Info, android.util.Base64.DEFAULT), "UTF-8");
            String[] sourceStrArray = ret.split("@");  //分割数据

            LogUtils.i(ret);
            //解析数据
            IDCardInfo.set_Name(sourceStrArray[0]);
            IDCardInfo.set_Sex_CName(sourceStrArray[1]);
            IDCardInfo.set_NATION_CName(sourceStrArray[2]);
            String BirthString = sourceStrArray[3];
            SimpleDateFormat BirthFormat = new SimpleDateFormat("yyyy-MM-dd");
            IDCardInfo.set_BIRTH(BirthFormat.parse(BirthString));
            IDCardInfo.set_ADDRESS(sourceStrArray[5]);
            IDCardInfo.set_IDC(sourceStrArray[4]);
            IDCardInfo.set_REGORG(sourceStrArray[6]);
            IDCardInfo.set_STARTDATE(BirthFormat.parse(sourceStrArray[7]));
            IDCardInfo.set_ENDDATE(BirthFormat.parse(sourceStrArray[8]));
            IDCardInfo.set_CardID(cardId.replace(" ", ""));
            lastResult = IDCardInfo.toString();
            sendStatus(25, lastResult);
        } catch (Exception ex) {
            ret = "";
            abortRead("身份证信息解析失败，请重试");
        }
        return ret;
    }

    /**
     * Returns at once if a CardIdThread is running; busy is set here before the thread starts so a
     * second call in between is also refused.
     */
    public void Get_Card_ID() {
        if (busy) {
            return;
        }
        busy = true;
        new CardIdThread().start();
    }

    /**
     * Ignored unless the state is 空闲, so a read in progress is never restarted.
     */
    public void Readmessage() {
        if (state.equals("空闲")) {
            // No server address yet: fetch it, then connect or read once the task finishes.
            if (RequestUtil.SeverIP == null || RequestUtil.SeverIP.length() < 1 || RequestUtil.SeverIP_Port == null || RequestUtil.SeverIP_Port.length() < 1) {  //判断传入的参数是否为空
                sendStatus(13, "服务器资源获取中...");
                String LoginCode = SecureHelper.Encrypt("ble4,server," + SysUtil.getImei(context) + ",V1.51");
                new AsyncTask<String, Integer, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        String Last_Code = "";
                        try {
                            RequestUtil.SeverAllowIPString = RequestUtil.HttpUtilsPost(Constants.Server_Key, params[0]);    // 通过post的方式，获取服务器ip和端口号
                            // The reply must be exactly two parts split by "|"; anything else
                            // gives code "2", and an exception gives code "1".
                            if (RequestUtil.SeverAllowIPString == null || RequestUtil.SeverAllowIPString.equals("") || !RequestUtil.SeverAllowIPString.contains("|") || RequestUtil.SeverAllowIPString.split("[|]") == null || RequestUtil.SeverAllowIPString.split("[|]").length != 2) {
                                Last_Code = "2";
                            } else {
                                RequestUtil.SeverIP = RequestUtil.SeverAllowIPString.split("[|]")[0];
                                // "!" characters are removed from the port part. Example:
                                // "host|9000!" sets the IP to "host" and the port to "9000".
                                RequestUtil.SeverIP_Port = RequestUtil.SeverAllowIPString.split("[|]")[1].replace("!", "");
                                Last_Code = RequestUtil.SeverIP + "|" + RequestUtil.SeverIP_Port;
                            }
                        } catch (Exception ex) {
                            Last_Code = "1";
                        }
                        return Last_Code;
                    }

                    @Override
                    protected void onPostExecute(String Last_Code) {
                        // Runs on the main thread; codes "1" and "2" only report an error, and any
                        // other code is the stored address and continues the read.
                        switch (Last_Code) {
                            case "1":
                                sendStatus(16, "获取服务器资源异常，请重试或检查网络是否正常");
                                break;
                            case "2":
                                sendStatus(16, "获取服务器资源异常，请重试或检查网络是否正常");
                                break;
                            default:
                                connectOrRead();
                                break;
                        }
                    }
                }.execute(LoginCode.toString());
            } else {
                connectOrRead();
            }
        } else {
            LogUtils.d("正在读卡中...");
        }
    }

    /** Without a Device_ID the reader is connected first; otherwise the card read starts. */
    private void connectOrRead() {
        if (Device_ID == null || Device_ID.length() <= 0) {
            sendStatus(13, "正在连接NFC阅读器...");
            connectBondedDevice();
        } else {
            Get_Card_ID();
        }
    }

    /**
     * Fills commandQueue, creates the Bluetooth service and starts StateMachineThread; only after
     * this does Readmessage have what it needs.
     */
    public int Start() {
        int RetVar = 1;  //成功：0    失败：1   已经开启：2
        if (started) {
            RetVar = 2;  //设备已经打开
        } else {
            ERROR_Message.clear();
            try {
                commandQueue.add(hexToBytes(cmdSelectApp1));
                commandQueue.add(hexToBytes(cmdReadBlock1));
                commandQueue.add(hexToBytes(cmdReadBlock2));

                commandQueue.add(hexToBytes(cmdSelectApp2));
                commandQueue.add(hexToBytes(cmdReadBlock3));
                commandQueue.add(hexToBytes(cmdReadBlock4));

                commandQueue.add(hexToBytes(cmdSelectApp3));
                commandQueue.add(hexToBytes(cmdReadBlock5));
                commandQueue.add(hexToBytes(cmdReadBlock6));
                commandQueue.add(hexToBytes(cmdReadBlock7));
                commandQueue.add(hexToBytes(cmdReadBlock8));
                commandQueue.add(hexToBytes(cmdReadBlock9));
                commandQueue.add(hexToBytes(cmdReadBlock10));

                commandQueue.add(hexToBytes(cmdSelectApp4));
                commandQueue.add(hexToBytes(cmdReadBlock11));
                commandQueue.add(hexToBytes(cmdReadBlock12));
                commandQueue.add(hexToBytes(cmdReadBlock13));
                commandQueue.add(hexToBytes(cmdReadBlock14));
                commandQueue.add(hexToBytes(cmdReadBlock15));
                commandQueue.add(hexToBytes(cmdReadBlock16));
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Created before the adapter check, so chatService is set even when the device has
                // no Bluetooth.
                chatService = new BluetoothChatService(context, messageHandler);
                if (bluetoothAdapter == null) {
                    sendStatus(16, "本机不支持蓝牙功能");
                    return RetVar;  //设备异常，请重新试
                } else {
                    if (!bluetoothAdapter.isEnabled()) {
                        // The enable request returns at once; the adapter may still be off when
                        // Start returns 0.
                        bluetoothAdapter.enable();
                    }
                }
            } catch (Exception ex) {
                RetVar = 1;
                ERROR_Message.add("Open COM " + "  " + "-1 ");
                started = false;
                iStatus = 1;
                LastErrMsg = "未能成功初始化设备,请重试";
                sendStatus(16, "未能成功初始化设备,请重试");
                return RetVar;  //设备异常，请重新试
            }
            needReconnect = true;
            stateThread = new StateMachineThread();
            stateThread.start();
            started = true;
            RetVar = 0;
        }
        return RetVar;
    }

    /**
     * Closes the server connection if one is open, stops the Bluetooth service and ends the state
     * thread.
     */
    public int Stop() {
        int RetVar = 0;  //成功：0    失败：1
        try {
            timeoutCounter = 0;
            state = "空闲";
            Log.i("Stop", "Stop！");
            iStatus = 1;
            if (socket != null) {
                socket.close();
            }
            socket = null;
            connected = false;
            needReconnect = true;
            started = false;
            if (chatService != null) {
                chatService.stop();
            }
            Device_ID = "";
            // Ends StateMachineThread's loop, since its condition compares against this field.
            stateThread = null;
        } catch (Exception ex) {
            started = true;
            ERROR_Message.add(" Stop  -1 ");
            RetVar = 1;
        }
        return RetVar;
    }

    public IDCfengduan getCardInfo() {
        return IDCardInfo;
    }

    /**
     * Polls state every 4 ms and runs one step per tick: 01 resets per-read data, 03 connects the
     * socket and starts ReceiveThread, 04 sends the read request, 05 waits and retries after a
     * stall. Steps 03 to 05 only move forward here; ReceiveThread and the handler reset
     * waitCounter or return to the resting state.
     */
    private class StateMachineThread extends Thread {
        public void run() {
            stateLoop:
            while (stateThread == this) {
                try {
                    Thread.sleep(4);
                    timeoutCounter++;
                    // 4500 ticks of at least 4 ms is about 18 s from leaving the resting state;
                    // socket.close on a null socket throws into the catch below.
                    if (timeoutCounter > 4500) {
                        timeoutCounter = 0;
                        state = "空闲";
                        Log.i("超时", "读卡超时！");
                        sendStatus(16, "读取身份证超时，请检查网络是否正常");
                        iStatus = 1;
                        LastErrMsg = "读取数据超时，请检查网络!";
                        socket.close();
                        socket = null;
                        connected = false;
                        needReconnect = true;
                    }
                    if (state.equals("空闲")) {
                        timeoutCounter = 0;
                        continue;
                    }
                    if ("操作中".equals(state)) {
                        continue;
                    }
                    // Fresh IDCardInfo and a cleared batch so data from a previous card cannot mix
                    // in.
                    if ("01复位本地的变量".equals(state)) {
                        IDCardInfo = new IDCfengduan();
                        LastErrMsg = "读取失败";
                        firstSyncDone = false;
                        needReconnect = false;
                        retryCount++;
                        collectedData.clear();
                        syncState = "同步";
                        stepCounter = 0;
                        needReconnect = true;
                        state = "03连接服务器";
                    } else if ("03连接服务器".equals(state)) {
                        needReconnect = false;
                        int times = 0;
                        // Skipped when a session is still open, as after a state-05 retry, so the
                        // request is sent again on the same socket.
                        while (!connected) {
                            try {
                                LogUtils.d("开始连接服务器  1");
                                socket = new Socket();

                                serverAddress = new InetSocketAddress(RequestUtil.SeverIP, Integer.parseInt(RequestUtil.SeverIP_Port));
                                socket.connect(serverAddress);
                                inputStream = socket.getInputStream();
                                outputStream = socket.getOutputStream();
                                receiveThread = new ReceiveThread();
                                receiving = true;
                                receiveThread.start();
                                connected = true;
                                needReconnect = true;
                                state = "04申请读卡";
                                // Jumps to the next tick of the outer loop, skipping the lines
                                // after this retry loop.
                                continue stateLoop;
                            } catch (Exception ex) {
                                Thread.sleep(1000);
                                times++;
                                // After the fourth failed attempt, about 1 s apart, run returns
                                // and this thread ends.
                                if (times > 3) {
                                    connected = false;
                                    ERROR_Message.add("网络错误 请检查网络 ");
                                    iStatus = 1;
                                    LastErrMsg = "网络错误，请检查网络！";
                                    needReconnect = true;
                                    state = "空闲";
                                    sendStatus(16, "未能成功连接服务器，请检查网络是否正常");
                                    return;
                                }
                            }
                        }
                        needReconnect = true;
                        LogUtils.d("开始连接服务器   2  ");
                        state = "04申请读卡";
                    } else if ("04申请读卡".equals(state)) {

                        needReconnect = false;
                        byte[] dataContent = new byte[]{0x01};
                        // Header text is "1|" + reader id + "|" + card UID + "|" + "ReadMsg1" +
                        // "1", spaces removed. Example: id "01 02 03 04 05 06 07 " and UID "A1 A2
                        // A3 A4 A5 A6 A7 A8 " give "1|01020304050607|A1A2A3A4A5A6A7A8|ReadMsg11".
                        final StringBuilder idAndCodeBuilder = new StringBuilder("1|");
                        idAndCodeBuilder.append(Device_ID.replace(" ", ""));
                        idAndCodeBuilder.append("|");
                        idAndCodeBuilder.append(cardUid.replace(" ", ""));
                        idAndCodeBuilder.append("|");
                        final String idAndCode = idAndCodeBuilder.toString();
                        byte[] data = wrapPacket(idAndCode + "ReadMsg1", dataContent);
                        outputStream.write(data, 0, data.length);
                        state = "05申请读卡等待";
                        firstSyncDone = false;
                        needReconnect = true;
                    } else if ("05申请读卡等待".equals(state)) {
                        needReconnect = false;
                        waitCounter++;
                        // Only the tick that reaches exactly 500 acts; later traffic resets the
                        // count to 0.
                        if (waitCounter == 500) {
                            LogUtils.d("同步超时");
                            firstSyncDone = false;
                            retryCount++;
                            collectedData.clear();

                            // Re-wakes the card with the first two CardIdThread commands, each
                            // waited on up to 600 ms, then returns to step 03 to repeat the
                            // request.
                            MESSAGE_TYPE = 12;
                            byte[] buffer = hexToBytes("05 00 00 0D 0A");
                            chatService.write(buffer);
                            for (int i = 0; i < 60; i++) {
                                Thread.sleep(10);
                                if (lastResponse != null) {
                                    break;
                                }
                            }

                            lastResponse = null;
                            MESSAGE_TYPE = 12;

                            buffer = hexToBytes("1D 00 00 00 00 00 08 01 08 0D 0A");
                            chatService.write(buffer);
                            for (int i = 0; i < 60; i++) {
                                Thread.sleep(10);
                                if (lastResponse != null) {
                                    break;
                                }
                            }

                            state = "03连接服务器";
                            needReconnect = true;
                        }
                    }
                } catch (Exception ex) {
                    if ("04申请读卡".equals(state)) {
                        abortRead("未能成功连接服务器，请检查网络是否正常");
                    }
                }
            }
        }
    }
}
