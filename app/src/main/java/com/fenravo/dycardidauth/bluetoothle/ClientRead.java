/*
 * Reads an identity card through a Bluetooth reader with help from a TCP server, on a background
 * thread started by readCardMessage. The thread sends fixed byte commands to the reader through
 * MessageInterface and waits for each reply, which handlerMessage stores in bleResponse. It relays
 * reader data and authentication bytes to the server as frames built by sendSocketMessage and
 * parsed by readSocketMessage. Every reader step clears the shared reply field, sends, then polls
 * every 5 ms until a reply arrives or the step's deadline passes, so nothing moves on unless the
 * Bluetooth side calls handlerMessage. A failed step restarts the whole sequence, for at most
 * three passes, and results go out mainly as broadcasts whose type code is 13 for start, 16 for
 * failure, 25 for decoded text and 26 for the card id with the trailing 1024 server bytes.
 */
package com.fenravo.dycardidauth.bluetoothle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenravo.dycardidauth.IDCfengduan;
import com.fenravo.dycardidauth.utils.IDCommon;
import com.fenravo.dycardidauth.utils.LogUtils;
import com.fenravo.dycardidauth.utils.MessageInterface;
import com.fenravo.dycardidauth.utils.PromptMessage;
import com.fenravo.dycardidauth.utils.RequestUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ClientRead {

    /**
     * Broadcast action used for all reader notifications.
     */
    public static final String NoticationTAG = "com.fenravo.dycardidauth.notication.bluetoothle";

    /**
     * Streams are taken from each newly connected socket; readSocketMessage and sendSocketMessage
     * use whichever pair was set last, and closeSocket does not clear them.
     */
    private InputStream socketInput;
    private OutputStream socketOutput;
    /**
     * Command byte of the last frame header read, stored before the checksum is checked and never
     * reset by cleanSocketMessage, so a wait loop can see a stale value; every check after a wait
     * therefore also requires socketPayload, which is cleared before each request.
     */
    private int socketCommand;
    /**
     * Receives every outgoing reader command; the matching reply is expected back through
     * handlerMessage, not from this object.
     */
    private MessageInterface messageListener = null;
    /**
     * Written by handlerMessage on the caller's thread and polled by the read thread every 5 ms;
     * volatile makes the write visible to the polling loop without locks. Null means no reply has
     * arrived since the last cleanBLEMessage.
     */
    private volatile byte[] bleResponse = null;
    /**
     * Payload of the last frame that passed the marker, length and checksum checks; null after
     * cleanSocketMessage or after a frame was rejected.
     */
    private byte[] socketPayload = null;
    /**
     * One connection per pass: a leftover socket is closed and replaced when the server phase
     * starts, and closeSocket sets this back to null.
     */
    private Socket socket = null;
    /**
     * Filled only after a complete successful read and kept for getCardInfo until the next success
     * replaces it.
     */
    private IDCfengduan cardInfo = null;
    /**
     * Counts passes through the read sequence in the current run; the fourth increment ends the
     * run with the failure broadcast.
     */
    private int attemptCount = 0;
    /**
     * First 16 bytes of the Step 1 reply. It is kept across calls to readCardMessage, so Step 1
     * runs only until it succeeds once; a shorter reply leaves zero bytes at the end.
     */
    byte[] deviceInfo = null;
    /**
     * Hex text of the 8 id bytes from Step 4, reset to empty at the start of each run and sent as
     * the info extra of the type-26 broadcast.
     */
    public String Card_ID = "";
    // Reader reply meaning "no card"
    private byte[] COM_ACK_NC = IDCommon.hext_to_Byte("4E 43 0D 0A");
    // Status trailer of a successful reader reply
    private byte[] COM_OK = IDCommon.hext_to_Byte("90 00 00 0D 0A");
    /**
     * Start instant of the current wait; each poll loop sets it right after its send and measures
     * elapsed milliseconds against it.
     */
    Date stopTime = null;
    /**
     * Shared counter for the retry loops. It is reset before each loop, but the chunked file reads
     * reset it only once per 1024-byte file, so their three retries are shared by all chunks.
     */
    private int retryIndex = 0;
    private int maxRetries = 3;
    /**
     * Used only to send broadcasts, which are restricted to this context's own package name.
     */
    private Context context;
    private Activity activity;

    /**
     * Only stores its arguments; no Bluetooth or network traffic happens until readCardMessage is
     * called.
     */
    public ClientRead(Context context, Activity mainActivity, MessageInterface messageInterface) {
        this.context = context;
        this.activity = mainActivity;
        this.messageListener = messageInterface;
    }

    /**
     * Decodes little-endian UTF-16 code units from data[begin, end).
     */
    public static String Byte2Unicode(byte[] data, int begin, int end) {
        // Walks the range two bytes at a time, low byte first and high byte second, and appends
        // one char per pair; callers pass byte offsets, so 30 bytes yield 15 chars. Example: bytes
        // 0x41, 0x00 give 0x0041, the letter A.
        StringBuffer sb = new StringBuffer("");
        int index = 0;
        index = begin;
        int h = 0;
        int l = 0;
        while (index < end) {
            l = data[index++];
            // Java bytes are signed, so 0xE9 reads as -23; adding 256 turns it into 233, because
            // the negative value would otherwise set every high bit in the OR below and corrupt
            // the char.
            if (l < 0) {
                l += 256;
            }
            h = data[index++];
            if (h < 0) {
                h += 256;
            }
            // High byte shifted into bits 8 to 15 and OR-ed with the low byte; bytes 0xE9, 0x00
            // give 0x00E9 after the sign adjustment above.
            sb.append((char) (h << 8 | l));
        }
        return sb.toString();
    }

    /**
     * Shorthand for notifications that carry only a type and a text, with an empty title and no
     * byte extra.
     */
    private void broadcastMessage(int msgType, String msgInfo) {
        broadcastMessageWithData(msgType, msgInfo, "", null);
    }

    private void broadcastMessageWithData(int msgType, String msgInfo, String msgTitle, byte[] msgBytes) {
        // Every notification shares the NoticationTAG action; receivers tell them apart by the
        // integer extra named type and read the text from info and raw data from bytes.
        Intent intent = new Intent(NoticationTAG);
        intent.putExtra("type", msgType);
        intent.putExtra("info", msgInfo);
        intent.putExtra("title", msgTitle);
        intent.putExtra("bytes", msgBytes);
        // Setting the package limits delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Logs the command in hex and hands it to the listener without waiting. Callers clear
     * bleResponse before this call, because clearing after it could wipe a reply that arrived
     * quickly.
     */
    public void SendMessageToBLE(byte[] message) {
        LogUtils.e("\u53d1\u9001\u6570\u636e\u5230\u84dd\u7259\uff1a" + IDCommon.byte_To_Hex(message));
        messageListener.WirteMessage(message);
    }

    /**
     * Returns true without touching the read thread or the socket; a read already running goes on
     * until it succeeds or gives up.
     */
    public boolean Stop() {
        return true;
    }

    /**
     * Must run before each reader command so the following wait loop can tell a fresh reply from
     * the previous one.
     */
    public void cleanBLEMessage() {
        bleResponse = null;
    }

    /**
     * Clears only the payload; socketCommand keeps its last value.
     */
    public void cleanSocketMessage() {
        socketPayload = null;
    }

    /**
     * Sends a one-byte frame with command 0x0B, waits 100 ms, then closes the socket. Any
     * exception is swallowed, including the null dereference when no socket exists, so callers can
     * invoke it without checking. The frame is 7F 0B 00 01 00 followed by checksum 0x75.
     */
    public void closeSocket() {
        byte[] message = new byte[1];
        sendSocketMessage(0x0B, message);
        try {
            // The pause gives the 0x0B frame time to go out before the connection is torn down.
            Thread.sleep(100);
            // If close throws, the assignment to null below is skipped and the closed socket stays
            // in the field until the next pass replaces it.
            socket.close();
            socket = null;
        } catch (Exception ex) {

        }

    }

    /**
     * Returns the result of the last successful read, or null before any; a later failed read does
     * not clear it.
     */
    public IDCfengduan getCardInfo() {
        return cardInfo;
    }

    /**
     * The target argument is ignored. The whole reply array replaces bleResponse, so if two
     * replies arrive during one wait only the later one is seen; a message that is not a byte
     * array throws ClassCastException in the caller.
     */
    public void handlerMessage(int target, Object message) {
        bleResponse = (byte[]) message;
        LogUtils.e("\u6536\u5230\u84dd\u7259\u6570\u636e\uff1a" + IDCommon.byte_To_Hex(bleResponse));
    }

    /**
     * Starts a new thread on each call and returns true at once, whatever the outcome; results
     * arrive only as broadcasts. Overlapping calls would run two threads on the same instance
     * fields.
     */
    public boolean readCardMessage() {

        class ReadCardThread extends Thread {
            @Override
            public void run() {
                // Each run starts with an empty id and a fresh pass count; deviceInfo is
                // deliberately kept from earlier runs.
                Card_ID = "";
                attemptCount = 0;
                // Type 13 tells receivers that reading has begun, before any reader traffic.
                broadcastMessage(13, PromptMessage.readingCardId);
                // This outer loop only repeats after an exception caught below. attemptCount is
                // not reset here, so exceptions use up passes the same way failed steps do.
                while (true) {
                    try {
                        // Every plain continue in the loop below starts a new pass at the
                        // increment; the label lets the chunk loops of the third and fourth file
                        // jump straight here.
                        readLoop:
                        while (true) {
                            byte[] message;
                            byte[] status;
                            // Filled by Step 4 with the reply time in milliseconds and later picks
                            // between the two-packet and one-packet uploads of the first file.
                            int bleInterval = 0;

                            attemptCount++;
                            // Passes 1, 2 and 3 run the sequence; the fourth increment breaks out
                            // to the failure broadcast after the loop, so at most three passes
                            // happen per run.
                            if (attemptCount == 4) {
                                break;
                            }

                            /*Step 1: read the reader's device info*/
                            if (deviceInfo == null) {
                                // Reached only while deviceInfo is null, so once a reply is cached
                                // every later pass and run starts at Step 2.
                                cleanBLEMessage();
                                message = IDCommon.hext_to_Byte("53 43 0D 0A");
                                SendMessageToBLE(message);
                                stopTime = new Date();
                                // Waits until a reply appears or 200 ms pass, checking every 5 ms;
                                // both exits leave the loop the same way, so the null test after
                                // it decides whether the step succeeded.
                                while (true) {
                                    if (new Date().getTime() - stopTime.getTime() < 200) {
                                        if (bleResponse != null) {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                    Thread.sleep(5);
                                }

                                // A short extra pause after the wait, so a reply landing just
                                // after the deadline still counts.
                                Thread.sleep(10);
                                if (bleResponse != null) {
                                    deviceInfo = new byte[16];
                                    // Copies at most 16 bytes; a longer reply is cut at 16 and a
                                    // shorter one leaves zeros at the end.
                                    System.arraycopy(bleResponse, 0, deviceInfo, 0, Math.min(bleResponse.length, deviceInfo.length));
                                } else {
                                    // Without a device reply on the third pass the run ends here
                                    // with the failure text plus "-1" and returns directly,
                                    // skipping the generic failure broadcast after the loop;
                                    // earlier passes just retry.
                                    if (attemptCount == 3) {
                                        broadcastMessage(16, PromptMessage.noConnectionDevice + "-1");
                                        LogUtils.e("\u672a\u627e\u5230\u8bfb\u5361\u8bbe\u5907-1");
                                        return;
                                    } else {
                                        LogUtils.e("\u672a\u627e\u5230\u8bfb\u5361\u8bbe\u5907-b1");
                                        LogUtils.print("-\u91cd\u590d");
                                        continue;
                                    }
                                }
                            }
                            /*Step 2: find card*/
                            cleanBLEMessage();
                            // Step 2 sends a fixed command and accepts any reply except the exact
                            // no-card bytes.
                            message = IDCommon.hext_to_Byte("05 00 00 0D 0A");
                            SendMessageToBLE(message);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 200) {
                                    if (bleResponse != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            if (bleResponse != null) {
                                // Only an exact match with the four no-card bytes counts as no
                                // card; any other reply, even a short or malformed one, lets the
                                // sequence go on.
                                if (Arrays.equals(bleResponse, COM_ACK_NC)) {
                                    LogUtils.e("\u672a\u68c0\u6d4b\u5230\u8eab\u4efd\u8bc1-2");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                            } else {
                                LogUtils.e("\u672a\u68c0\u6d4b\u5230\u8eab\u4efd\u8bc1-2");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            /*Step 3: select card*/
                            cleanBLEMessage();
                            // Step 3 follows the same rule as Step 2: silence or the exact no-card
                            // reply retries, anything else proceeds.
                            message = IDCommon.hext_to_Byte("1D 00 00 00 00 00 08 01 08 0D 0A");
                            SendMessageToBLE(message);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 200) {
                                    if (bleResponse != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }

                            if (bleResponse != null) {
                                if (Arrays.equals(bleResponse, COM_ACK_NC)) {
                                    LogUtils.e("\u672a\u68c0\u6d4b\u5230\u8eab\u4efd\u8bc1-3");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                            } else {
                                LogUtils.e("\u672a\u68c0\u6d4b\u5230\u8eab\u4efd\u8bc1-3");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            /*Step 4: read card id, measuring the reply time*/
                            cleanBLEMessage();
                            // Step 4 asks for the 8-byte id and times the reply, since the elapsed
                            // time later chooses the upload branch.
                            message = IDCommon.hext_to_Byte("00 36 00 00 08 0D 0A");
                            SendMessageToBLE(message);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 200) {
                                    if (bleResponse != null) {
                                        // Elapsed time from send to the poll that saw the reply,
                                        // so it is a multiple of roughly 5 ms. Example: a reply
                                        // seen at 75 ms later selects the two-packet branch, one
                                        // seen at 40 ms the one-packet branch.
                                        bleInterval = (int) (new Date().getTime() - stopTime.getTime());
                                        LogUtils.print("\u84dd\u7259\u901f\u7387\uff1a" + bleInterval);
                                        break;
                                    }
                                } else {
                                    // A timeout leaves 0, but the null test below then restarts
                                    // the pass, so 0 never reaches the branch choice.
                                    bleInterval = 0;
                                    break;
                                }
                                Thread.sleep(5);
                            }

                            byte[] cardIdBytes = new byte[8];
                            if (bleResponse != null) {
                                // Needs a reply that is not the no-card bytes and has at least 8
                                // bytes; only the first 8 are kept and any trailing status bytes
                                // are not examined.
                                if (!Arrays.equals(bleResponse, COM_ACK_NC) && bleResponse.length >= cardIdBytes.length) {
                                    System.arraycopy(bleResponse, 0, cardIdBytes, 0, 8);
                                    LogUtils.print("\u68c0\u6d4b\u5230\u8eab\u4efd\u8bc1");
                                    Card_ID = IDCommon.byte_To_Hex(cardIdBytes);
                                } else {
                                    LogUtils.e("\u672a\u68c0\u6d4b\u5230\u8eab\u4efd\u8bc1-4");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                            } else {
                                LogUtils.e("\u672a\u68c0\u6d4b\u5230\u8eab\u4efd\u8bc1-4");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            /*Step 5: select file*/
                            cleanBLEMessage();
                            // Step 5 selects a file; the reply must be exactly the five COM_OK
                            // bytes with no data before them.
                            message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 02 0D 0A");
                            SendMessageToBLE(message);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 200) {
                                    if (bleResponse != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            if (bleResponse == null || !Arrays.equals(bleResponse, COM_OK)) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-5");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            /*Step 6: read terminal info (32 bytes + status)*/
                            cleanBLEMessage();
                            // Step 6 asks for 32 bytes; the reply should be those 32 bytes
                            // followed by the five-byte status.
                            message = IDCommon.hext_to_Byte("80 B0 00 00 20 0D 0A");
                            SendMessageToBLE(message);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 200) {
                                    if (bleResponse != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            if (bleResponse == null) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a1");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }
                            status = new byte[5];
                            // The last five bytes are the status. The copy runs before the length
                            // test, so a reply under five bytes throws here and the outer catch
                            // counts it as a failed pass.
                            System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                            // At least 37 bytes, 32 data plus 5 status, and a matching status are
                            // required before the data is used.
                            if (bleResponse.length < 32 + 5 || !Arrays.equals(status, COM_OK)) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-6");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }
                            byte[] terminfo = new byte[32];
                            System.arraycopy(bleResponse, 0, terminfo, 0, 32);

                            LogUtils.print("\u8fde\u63a5\u670d\u52a1\u5668..");
                            // 64-byte server request: bytes 0 to 15 hold deviceInfo, 16 to 23 the
                            // card id, 24 to 31 stay zero, and 32 to 63 hold the Step 6 data.
                            byte[] sysMessage = new byte[16 + 16 + 32];
                            System.arraycopy(deviceInfo, 0, sysMessage, 0, deviceInfo.length);
                            System.arraycopy(cardIdBytes, 0, sysMessage, 16, cardIdBytes.length);
                            System.arraycopy(terminfo, 0, sysMessage, 32, terminfo.length);

                            // A socket left by an earlier pass is closed first, which also sends
                            // it the 0x0B frame.
                            if (socket != null) {
                                closeSocket();
                            }
                            socket = new Socket();
                            // No-delay makes each small frame go out at once; the 3000 ms read
                            // timeout bounds every blocking read in readSocketBytes, and a timeout
                            // surfaces as an exception logged inside readSocketMessage.
                            socket.setTcpNoDelay(true);
                            socket.setSoTimeout(3000);

                            try {
                                // Connects to the address and port held in RequestUtil with a 10
                                // second limit; a port that does not parse as a number also lands
                                // in the catch below and retries the pass.
                                socket.connect(new InetSocketAddress(RequestUtil.SeverIP,
                                        Integer.parseInt(RequestUtil.SeverIP_Port)), 10000);
                                socketInput = socket.getInputStream();
                                socketOutput = socket.getOutputStream();
                            } catch (Exception ex) {
                                LogUtils.print("\u8fde\u63a5\u670d\u52a1\u5668\u8d85\u65f6");
                                // The unconnected socket stays in the field and is closed and
                                // replaced at the start of the next pass.
                                continue;
                            }

                            cleanSocketMessage();
                            // Sends the 64-byte request as command 0x03 and then waits for the
                            // server's 0x04 reply.
                            sendSocketMessage(0x03, sysMessage);
                            stopTime = new Date();
                            // Waits about 2000 ms for a frame with command 0x04; because each
                            // readSocketMessage call can block for up to the 3000 ms read timeout,
                            // the real wait can be longer. Frames with command 0x0C are only
                            // logged and waiting goes on.
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 2000) {
                                    readSocketMessage();
                                    if (socketCommand == 0x04) {
                                        break;
                                    } else if (socketCommand == 0x0C) {
                                        LogUtils.print("\u670d\u52a1\u5668\u5fd9\uff1a" + (new Date().getTime() - stopTime.getTime()));
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            // The non-null payload proves the 0x04 frame itself passed its checks,
                            // since socketCommand alone may hold an older value; at least 10
                            // payload bytes are needed for the next reader command.
                            if (socketCommand != 0x04 || socketPayload == null || socketPayload.length < 10) {
                                LogUtils.e("\u672a\u6536\u5230\u670d\u52a1\u5668\u8ba4\u8bc1\u6570\u636e\u5305-13");
                                closeSocket();
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            LogUtils.print("\u5df2\u901a\u8fc7\u670d\u52a1\u5668\u9a8c\u8bc1");
                            // 17-byte reader command: a fixed 5-byte header, the first 10 server
                            // bytes at offsets 5 to 14, then the same two closing bytes every
                            // command here ends with.
                            byte[] sysMessages = new byte[17];
                            message = IDCommon.hext_to_Byte("00 88 00 52 0A");
                            System.arraycopy(message, 0, sysMessages, 0, message.length);
                            System.arraycopy(socketPayload, 0, sysMessages, 5, 10);
                            sysMessages[15] = 0x0D;
                            sysMessages[16] = 0x0A;

                            LogUtils.print("\u5f00\u59cb\u8ba4\u8bc1..");
                            cleanBLEMessage();
                            SendMessageToBLE(sysMessages);
                            stopTime = new Date();
                            while (true) {
                                // This reader step allows only 100 ms instead of the usual 200.
                                if (new Date().getTime() - stopTime.getTime() < 100) {
                                    if (bleResponse != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            // A missing reply retries without closing the socket here; the next
                            // pass closes it before reconnecting.
                            if (bleResponse == null) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a2");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            byte[] des = new byte[8];
                            status = new byte[5];
                            System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                            // Exactly 13 bytes are required, 8 data bytes followed by the five
                            // status bytes.
                            if (bleResponse.length != 13 || !Arrays.equals(status, COM_OK)) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-14");
                                closeSocket();
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }
                            System.arraycopy(bleResponse, 0, des, 0, 8);
                            cleanSocketMessage();
                            // The 8 data bytes go to the server as command 0x0E; no reply to this
                            // frame is awaited before the next reader command.
                            sendSocketMessage(0x0E, des);

                            // Next reader command, whose 13-byte reply supplies 8 bytes for the
                            // server's 0x05 request.
                            message = IDCommon.hext_to_Byte("00 84 00 00 08 0D 0A");
                            cleanBLEMessage();
                            SendMessageToBLE(message);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 100) {
                                    if (bleResponse != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            if (bleResponse == null) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a3");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            byte[] rand = new byte[8];
                            status = new byte[5];
                            System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                            if (bleResponse.length != 13 || !Arrays.equals(status, COM_OK)) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-15");
                                closeSocket();
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }
                            System.arraycopy(bleResponse, 0, rand, 0, 8);
                            cleanSocketMessage();
                            // The 8 bytes go out as command 0x05, and the loop below waits up to
                            // about 800 ms for the server's 0x06 reply.
                            sendSocketMessage(0x05, rand);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 800) {
                                    readSocketMessage();
                                    if (socketCommand == 0x06) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            // As with the 0x04 reply, the payload check guards against a stale
                            // command byte, and 10 bytes are needed for the next reader command.
                            if (socketCommand != 0x06 || socketPayload == null || socketPayload.length < 10) {
                                LogUtils.e("\u672a\u6536\u5230\u670d\u52a1\u5668\u8ba4\u8bc1\u6570\u636e\u5305-16");
                                closeSocket();
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            // Built exactly like the earlier 17-byte command, but with a different
                            // fixed header and the 0x06 payload.
                            byte[] authResponse = new byte[17];
                            message = IDCommon.hext_to_Byte("00 82 00 52 0A");
                            System.arraycopy(message, 0, authResponse, 0, message.length);
                            System.arraycopy(socketPayload, 0, authResponse, 5, 10);
                            authResponse[15] = 0x0D;
                            authResponse[16] = 0x0A;

                            cleanBLEMessage();
                            SendMessageToBLE(authResponse);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 200) {
                                    if (bleResponse != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            if (bleResponse == null) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a4");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }
                            status = new byte[5];
                            System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                            // The reply must be the five COM_OK bytes alone, with no data in
                            // front.
                            if (bleResponse.length != 5 || !Arrays.equals(status, COM_OK)) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-17");
                                closeSocket();
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            LogUtils.print("\u8ba4\u8bc1\u5b8c\u6210");

                            // Slow link: the text file is sent to the server in two packets
                            if (bleInterval > 60) {
                                // Threshold example: a Step 4 reply timed at 65 ms exceeds 60 and
                                // takes this branch, which sends the first file in two frames,
                                // 0x0F with 214 bytes and 0x10 with 256 bytes.
                                retryIndex = 0;
                                // Sends the same command up to three times, 200 ms each, and stops
                                // at the first reply; a null reply after the loop means all three
                                // went unanswered.
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 11 0D 0A");
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 200) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                // This continue applies to readLoop, because the enclosing if is
                                // not a loop, so the whole pass restarts.
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a5");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                // The select reply's last five bytes must match COM_OK; a reply
                                // shorter than five bytes makes the copy above throw instead.
                                if (bleResponse == null || !Arrays.equals(status, COM_OK)) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-18");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }

                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("80 B0 00 00 D6 0D 0A"); //214+5
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 200) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a6");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                // Holds the first 214 bytes of the file; the reply should be 219
                                // bytes, data plus status.
                                byte[] buffer = new byte[214];
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                // Only the length is compared here; the status bytes are copied
                                // but not tested in this step.
                                if (bleResponse.length < 219) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-19");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                System.arraycopy(bleResponse, 0, buffer, 0, 214);
                                LogUtils.print("\u8bfb\u53d6\u7b2c1\u5305\u6570\u636e1\uff1a");
                                cleanSocketMessage();
                                // The first 214 bytes go to the server as command 0x0F with no
                                // reply awaited.
                                sendSocketMessage(0x0F, buffer);

                                // 256 bytes: the next 214-byte read fills offsets 0 to 213 and the
                                // 42-byte read fills 214 to 255.
                                byte[] idcard1 = new byte[214 + 42];
                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 12 0D 0A");
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 200) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a7");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                if (bleResponse == null || !Arrays.equals(status, COM_OK)) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-20");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }

                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("80 B0 00 00 D6 0D 0A"); //214+5
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        // These reads allow 250 ms per try instead of 200.
                                        if (new Date().getTime() - stopTime.getTime() < 250) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a8");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                if (bleResponse.length < 219) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-21");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                System.arraycopy(bleResponse, 0, idcard1, 0, 214);

                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    // Bytes 2 and 3 carry the read offset and byte 4 the length,
                                    // as in the chunk loops below, so this asks for 42 bytes
                                    // starting at offset 214.
                                    message = IDCommon.hext_to_Byte("80 B0 00 D6 2A 0D 0A"); //42+5
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 250) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a9");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                // At least 47 bytes, 42 data plus status, and a matching status
                                // are required.
                                if (bleResponse.length < 47 || !Arrays.equals(status, COM_OK)) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-22");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                System.arraycopy(bleResponse, 0, idcard1, 214, 42);
                                LogUtils.print("\u8bfb\u53d6\u7b2c1\u5305\u6570\u636e2\uff1a");
                                cleanSocketMessage();
                                // The 256 bytes go to the server as command 0x10, ending the slow
                                // branch.
                                sendSocketMessage(0x10, idcard1);
                            }
                            // Fast link: the text file is sent to the server in one packet
                            else {
                                // Same select and retry pattern as the slow branch, but the file
                                // parts are gathered into one buffer.
                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 11 0D 0A");
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 200) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a5");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                if (bleResponse == null || !Arrays.equals(status, COM_OK)) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-18");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }

                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("80 B0 00 00 D6 0D 0A"); //214+5
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 200) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a6");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                // 512-byte layout: 0 to 213 hold the first read, 214 to 255 stay
                                // zero, 256 to 469 the next 214-byte read and 470 to 511 the final
                                // 42 bytes. These are the same bytes the slow branch splits
                                // between 0x0F and 0x10.
                                byte[] buffer = new byte[512];
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                if (bleResponse.length < 219) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-19");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                System.arraycopy(bleResponse, 0, buffer, 0, 214);

                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 12 0D 0A");
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 200) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a7");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                if (bleResponse == null || !Arrays.equals(status, COM_OK)) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-20");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }

                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("80 B0 00 00 D6 0D 0A"); //214+5
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 200) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a8");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                if (bleResponse.length < 219) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-21");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                // Placed at offset 256, leaving 214 to 255 zero, which mirrors the
                                // 256-byte idcard1 of the slow branch.
                                System.arraycopy(bleResponse, 0, buffer, 256, 214);

                                retryIndex = 0;
                                while (retryIndex < maxRetries) {
                                    cleanBLEMessage();
                                    message = IDCommon.hext_to_Byte("80 B0 00 D6 2A 0D 0A"); //42+5
                                    SendMessageToBLE(message);
                                    stopTime = new Date();
                                    while (true) {
                                        if (new Date().getTime() - stopTime.getTime() < 200) {
                                            if (bleResponse != null) {
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                        Thread.sleep(5);
                                    }
                                    if (bleResponse != null) {
                                        break;
                                    }
                                    retryIndex++;
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a9");
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                if (bleResponse.length < 47 || !Arrays.equals(status, COM_OK)) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-22");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d");
                                    continue;
                                }
                                System.arraycopy(bleResponse, 0, buffer, 470, 42);
                                LogUtils.print("\u8bfb\u53d6\u7b2c1\u5305\u6570\u636e\uff1a");
                                cleanSocketMessage();
                                // The whole 512-byte buffer goes to the server as command 0x07,
                                // ending the fast branch.
                                sendSocketMessage(0x07, buffer);
                            }

                            retryIndex = 0;
                            while (retryIndex < maxRetries) {
                                cleanBLEMessage();
                                // Both branches meet here to select the next file, with up to
                                // three tries of 200 ms each.
                                message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 13 0D 0A");
                                SendMessageToBLE(message);
                                stopTime = new Date();
                                while (true) {
                                    if (new Date().getTime() - stopTime.getTime() < 200) {
                                        if (bleResponse != null) {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                    Thread.sleep(5);
                                }
                                if (bleResponse != null) {
                                    break;
                                }
                                retryIndex++;
                            }
                            if (bleResponse == null) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a10");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }
                            status = new byte[5];
                            System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                            if (bleResponse == null || !Arrays.equals(status, COM_OK)) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-23");
                                closeSocket();
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }

                            // Read 1024 bytes in chunks of at most 214
                            byte[] buffer1 = new byte[1024];
                            // Reset once for the whole file, so three unanswered chunk requests in
                            // total, not three per chunk, are tolerated before the pass restarts.
                            retryIndex = 0;
                            int index = 0;
                            while (index < 1024) {
                                cleanBLEMessage();
                                byte[] tempSelect = IDCommon.hext_to_Byte("80 B0 00 00 00 0D 0A");
                                // Chunk size is the smaller of what remains and 214. Trace:
                                // offsets 0, 214, 428 and 642 each get 214 bytes, and the last
                                // request at 856 gets 168, so five requests fill 1024 bytes.
                                int length = 1024 - index;
                                if (length > 214) {
                                    length = 214;
                                }
                                // Offset goes into bytes 2 and 3, high byte first, and length into
                                // byte 4. Example: index 856 is 0x0358, giving 0x03 and 0x58, with
                                // length 168 written as 0xA8.
                                tempSelect[2] = (byte) (index >> 8);
                                tempSelect[3] = (byte) index;
                                tempSelect[4] = (byte) length;
                                SendMessageToBLE(tempSelect);
                                stopTime = new Date();
                                while (true) {
                                    if (new Date().getTime() - stopTime.getTime() < 250) {
                                        if (bleResponse != null) {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                    Thread.sleep(5);
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a11");
                                    LogUtils.print("-\u91cd\u590d");
                                    // A plain continue repeats the same chunk because index has
                                    // not advanced; once the shared retries are used up, the pass
                                    // restarts without closing the socket.
                                    if (retryIndex < maxRetries) {
                                        retryIndex++;
                                        continue;
                                    }
                                    continue readLoop;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                // Each chunk needs its data plus five status bytes and a matching
                                // status; any mismatch closes the socket and restarts the whole
                                // pass.
                                if (bleResponse.length < length + 5 || !Arrays.equals(status, COM_OK)) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-24");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d1");
                                    continue readLoop;
                                }
                                // Data goes to offset index of the 1024-byte buffer, so chunks
                                // land in order.
                                System.arraycopy(bleResponse, 0, buffer1, index, length);
                                index += length;
                            }
                            LogUtils.print("\u8bfb\u53d6\u7b2c2\u5305\u6570\u636e\uff1a");
                            cleanSocketMessage();
                            // The full 1024 bytes go to the server as command 0x08 with no reply
                            // awaited.
                            sendSocketMessage(0x08, buffer1);

                            cleanBLEMessage();
                            // A single try with 250 ms, unlike the retried selects before it.
                            message = IDCommon.hext_to_Byte("00 A4 00 00 02 60 21 0D 0A");
                            SendMessageToBLE(message);
                            stopTime = new Date();
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 250) {
                                    if (bleResponse != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            if (bleResponse == null) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a12");
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }
                            status = new byte[5];
                            System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                            if (bleResponse == null || !Arrays.equals(status, COM_OK)) {
                                LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-25");
                                // Unlike the other steps, this failure also broadcasts type 16
                                // with "-25" before retrying, so a receiver can see a failure
                                // notice and later a success from the same run.
                                broadcastMessage(16, PromptMessage.readCardFail + "-25");
                                closeSocket();
                                continue;
                            }

                            LogUtils.print("\u8bfb\u53d6\u7b2c3\u5305\u6570\u636e\uff1a");
                            byte[] buffer2 = new byte[1024];
                            retryIndex = 0;
                            index = 0;
                            // Same chunk scheme as the previous file: five requests, three shared
                            // retries, and a restart of the pass on a bad status.
                            while (index < 1024) {
                                cleanBLEMessage();
                                byte[] tempSelect = IDCommon.hext_to_Byte("80 B0 00 00 00 0D 0A");
                                int length = 1024 - index;
                                if (length > 214) {
                                    length = 214;
                                }
                                tempSelect[2] = (byte) (index >> 8);
                                tempSelect[3] = (byte) index;
                                tempSelect[4] = (byte) length;
                                SendMessageToBLE(tempSelect);
                                stopTime = new Date();
                                while (true) {
                                    if (new Date().getTime() - stopTime.getTime() < 250) {
                                        if (bleResponse != null) {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                    Thread.sleep(5);
                                }
                                if (bleResponse == null) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-a13");
                                    LogUtils.print("-\u91cd\u590d");
                                    if (retryIndex < maxRetries) {
                                        retryIndex++;
                                        continue;
                                    }
                                    continue readLoop;
                                }
                                status = new byte[5];
                                System.arraycopy(bleResponse, bleResponse.length - 5, status, 0, status.length);
                                if (bleResponse.length < length + 5 || !Arrays.equals(status, COM_OK)) {
                                    LogUtils.e("\u672a\u6536\u5230\u6b63\u786e\u5e94\u7b54-26");
                                    closeSocket();
                                    LogUtils.print("-\u91cd\u590d1");
                                    continue readLoop;
                                }
                                System.arraycopy(bleResponse, 0, buffer2, index, length);
                                index += length;
                            }
                            cleanSocketMessage();
                            // The second 1024-byte file goes out as command 0x09; the server's
                            // result is awaited next.
                            sendSocketMessage(0x09, buffer2);

                            stopTime = new Date();
                            // Waits about 2000 ms for command 0x0A, subject to the same
                            // read-timeout stretching as the earlier waits.
                            while (true) {
                                if (new Date().getTime() - stopTime.getTime() < 2000) {
                                    readSocketMessage();
                                    if (socketCommand == 0x0A) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                Thread.sleep(5);
                            }
                            // The result must hold at least 1294 bytes: 14 leading bytes not used
                            // here, 256 text bytes at 14 to 269 and 1024 bytes at 270 to 1293.
                            if (socketCommand != 0x0A || socketPayload == null || socketPayload.length < 270 + 1024) {
                                LogUtils.e("\u672a\u6536\u5230\u670d\u52a1\u5668\u7ed3\u679c");
                                closeSocket();
                                LogUtils.print("-\u91cd\u590d");
                                continue;
                            }
                            // No more server traffic follows, so the socket is closed before
                            // decoding the result.
                            closeSocket();

                            // Decoded text fields start at offset 14 of the server result
                            message = new byte[256];
                            // The 256 text bytes are copied out so the byte offsets used below
                            // start at zero.
                            System.arraycopy(socketPayload, 14, message, 0, message.length);

                            cardInfo = new IDCfengduan();
                            // Each range below is given in bytes and decoded two bytes per char;
                            // trim removes spaces padding the fixed-width fields. The first 30
                            // bytes become 15 chars for set_Name.
                            cardInfo.set_Name(Byte2Unicode(message, 0, 30).trim());
                            cardInfo.set_Sex_Code(Byte2Unicode(message, 30, 32).trim());
                            // Bytes 30 to 31 give one char for set_Sex_Code and 32 to 35 give two
                            // chars for set_NATION_Code.
                            cardInfo.set_NATION_Code(Byte2Unicode(message, 32, 36).trim());
                            String cstrBirth = Byte2Unicode(message, 36, 52).trim();
                            // Eight digits become a dashed date. Example: 19900101 becomes
                            // 1990-01-01; text shorter than 8 chars throws and the outer catch
                            // starts another pass.
                            cstrBirth = cstrBirth.substring(0, 4) + "-" + cstrBirth.substring(4, 6) + "-" + cstrBirth.substring(6, 8);

                            // Pattern matches the dashed text built above; a text that does not
                            // parse throws ParseException, handled by the outer catch.
                            SimpleDateFormat Sdf = new SimpleDateFormat("yyyy-MM-dd");

                            cardInfo.set_BIRTH(Sdf.parse(cstrBirth));
                            // Bytes 52 to 121 give 35 chars for set_ADDRESS, 122 to 157 give 18
                            // for set_IDC, and 158 to 187 give 15 for set_REGORG.
                            cardInfo.set_ADDRESS(Byte2Unicode(message, 52, 122).trim());
                            cardInfo.set_IDC(Byte2Unicode(message, 122, 158).trim());
                            cardInfo.set_REGORG(Byte2Unicode(message, 158, 188).trim());

                            // The last 68 bytes, 34 chars, hold an 8-digit start date followed by
                            // either an 8-digit end date or a fixed text marker.
                            String cstrBegin = Byte2Unicode(message, 188, message.length).trim();
                            cardInfo.set_STARTDATE(Sdf.parse(cstrBegin.substring(0, 4) + "-" + cstrBegin.substring(4, 6) + "-" + cstrBegin.substring(6, 8)));

                            // Drops the start date so the remainder starts with the end value.
                            cstrBegin = cstrBegin.substring(8);

                            // Any remainder other than the fixed marker text is parsed from its
                            // first 8 chars; the marker sets Long.MAX_VALUE as an end date with no
                            // practical limit.
                            if (!cstrBegin.trim().equals("\u957f\u671f")) {
                                cardInfo.set_ENDDATE(Sdf.parse(cstrBegin.substring(0, 4) + "-" + cstrBegin.substring(4, 6) + "-" + cstrBegin.substring(6, 8)));
                            } else {
                                cardInfo.set_ENDDATE(new Date(Long.MAX_VALUE));
                            }
                            String cardInfo_str = cardInfo.toString();
                            // Type 25 carries the decoded fields as the object's toString text.
                            broadcastMessage(25, cardInfo_str);
                            LogUtils.print(cardInfo_str);
                            // Sends the same four bytes as Step 1 without clearing or waiting for
                            // a reply, so any answer lands in bleResponse unread.
                            message = IDCommon.hext_to_Byte("53 43 0D 0A");
                            SendMessageToBLE(message);

                            // Photo data follows the text fields
                            byte[] idcard4 = new byte[1024];
                            // Offsets 270 to 1293 of the server result, sent on as raw bytes.
                            System.arraycopy(socketPayload, 270, idcard4, 0, 1024);

                            // Type 26 carries the card id as info and the 1024 bytes as the byte
                            // extra; returning ends the thread after a success.
                            broadcastMessageWithData(26, Card_ID, "", idcard4);
                            return;
                        }
                        // Reached only by the break on the fourth pass, so three passes have
                        // failed.
                        LogUtils.print("\u8bc1\u4ef6\u8bfb\u53d6\u5931\u8d25,\u91cd\u590d\u6b21\u6570:" + attemptCount);
                        if (socket != null) {
                            closeSocket();
                        }
                        // A generic type-16 failure, without the step suffix some earlier failures
                        // add.
                        broadcastMessage(16, PromptMessage.readCardFail);
                        return;
                    } catch (Exception ex) {
                        // Interrupted sleeps, socket errors, short reply copies and date parse
                        // failures all land here; after closing the socket the outer loop
                        // re-enters readLoop with attemptCount unchanged.
                        LogUtils.print("\u8bc1\u4ef6\u8bfb\u53d6\u9519\u8bef\uff1a" + ex.getMessage());
                        closeSocket();
                        LogUtils.print("-\u91cd\u590d");
                    }
                }
            }
        }
        new ReadCardThread().start();
        return true;
    }

    /**
     * Reads one frame from the server: 0x7F, command, length (2 bytes), payload, XOR checksum.
     */
    public void readSocketMessage() {
        // Trace of a valid frame: 7F 04 00 02 AA BB followed by checksum 0x68, the XOR of the six
        // bytes before it, yields command 0x04 and a two-byte payload AA BB.
        byte[] buffer;
        try {
            buffer = new byte[2048];
            // The header is read first, then exactly the rest of one frame, so a split frame is
            // joined and a following frame stays for the next call. 2048 covers the largest reply,
            // 1294 + 5 = 1299.
            int count = readSocketBytes(buffer, 0, 4);
            // Fewer than four bytes means the stream ended; a read timeout throws instead and is
            // handled by the catch below.
            if (count < 4) {
                socketPayload = null;
                return;
            }
            // A first byte other than 0x7F rejects the frame and leaves socketCommand unchanged,
            // because it is assigned only after this test.
            if (buffer[0] != 0x7F) {
                socketPayload = null;
                return;
            }
            // Stored before the length and checksum are checked, so a frame rejected below still
            // changes socketCommand.
            socketCommand = buffer[1];

            // Length is big-endian and unsigned. Example: bytes 0x05 0x0E give 1294, the size the
            // final server result must reach.
            int length = (buffer[2] & 0xFF) << 8 | (buffer[3] & 0xFF);
            // Reads the payload plus the trailing checksum byte. A length above 2043 would run
            // past the buffer, so the read throws and the catch below handles it.
            count += readSocketBytes(buffer, 4, length + 1);
            // A short total means the stream ended before the whole frame arrived.
            if (length + 5 > count) {
                socketPayload = null;
                return;
            }
            int sum = 0;
            // XOR over the four header bytes and the payload. Sign extension affects both sides
            // the same way, so comparing the byte with the int matches exactly when the low eight
            // bits agree.
            for (int i = 0; i < length + 4; i++) {
                sum ^= buffer[i];
            }
            if (buffer[4 + length] != sum) {
                socketPayload = null;
                return;
            }

            // The payload is copied into an array of exact length, so later length tests reflect
            // what the server sent.
            socketPayload = new byte[length];
            System.arraycopy(buffer, 4, socketPayload, 0, socketPayload.length);
            LogUtils.e("\u6536\u5230Socket\u6570\u636e\uff1a" + IDCommon.byte_To_Hex(socketPayload));
        } catch (Exception ex) {
            // Timeouts and other errors are only logged; socketPayload keeps its previous value,
            // which callers have cleared beforehand.
            LogUtils.e("\u8bfb\u53d6Socket\u6d88\u606f\u65f6\u51fa\u73b0\u9519\u8bef:" + ex.getMessage());
        }
    }

    /**
     * Reads until length bytes arrive or the stream ends, and returns how many arrived.
     */
    private int readSocketBytes(byte[] buffer, int offset, int length) throws IOException {
        // InputStream.read may return fewer bytes than asked, so this loops until the count is
        // met; -1 stops it early, and a read timeout propagates as an exception to the caller.
        int total = 0;
        while (total < length) {
            int count = socketInput.read(buffer, offset + total, length - total);
            if (count < 0) {
                break;
            }
            total += count;
        }
        return total;
    }

    /**
     * Sends one frame to the server: 0x7F, command, length (2 bytes), payload, XOR checksum.
     */
    public void sendSocketMessage(int command, byte[] message) {
        LogUtils.e("\u53d1\u9001\u6570\u636e\u5230Socket\uff1a" + IDCommon.byte_To_Hex(message));
        // Length is written big-endian in two bytes. Example: a 1024-byte payload gives 0x04 0x00
        // and a 64-byte payload gives 0x00 0x40.
        int length = message.length;
        byte[] buffer = new byte[length + 5];
        buffer[0] = 0x7F;
        buffer[1] = (byte) command;
        buffer[2] = (byte) (length >> 8);
        buffer[3] = (byte) length;
        byte code = 0;
        // A zero-length message skips the copy and yields a 5-byte frame of header plus checksum.
        if (length > 0) {
            System.arraycopy(message, 0, buffer, 4, message.length);
        }
        // Example: the closing frame 7F 0B 00 01 00 gives 0x7F XOR 0x0B = 0x74, then XOR 0x01 =
        // 0x75, which becomes the trailing byte.
        for (int i = 0; i < length + 4; i++) {
            code ^= buffer[i];
        }
        buffer[4 + length] = code;
        try {
            // Write failures are swallowed, so the caller goes on to wait for a reply and only
            // notices the problem when that wait times out.
            socketOutput.write(buffer, 0, buffer.length);
        } catch (Exception ex2) {
        }
    }
}
