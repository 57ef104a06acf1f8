/*
 * Subclasses supply sendPacket and receiveFrame for their link; everything else builds frames,
 * checks that an answer echoes the head and command, and parses it. All exchanges go through
 * sendFrame, which holds lock so that a send is paired with its own answer. readIdCard keeps the
 * raw answer, card number and status for the getters, and getDeviceInfo refreshes the cached
 * DeviceInfo behind getModel. setParam must name the photo server before readIdCard, since
 * serverAddr starts null; reset clears the session state.
 */
package evdezo.cc.ht30x.v3;

import android.content.Context;
import android.os.Handler;

import device.ht30x.DeviceInfo;
import device.ht30x.IDCardInfo;
import evdezo.cc.common.Config;
import evdezo.cc.ht30x.CardReader;
import evdezo.cc.samclient.Connecter;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The HT30x reader protocol over any link (SPP, BLE, OTG, serial; NFC overrides sendFrame):
 * a frame is 0x7F, command, data length, data; the answer is the same, except the full card read
 * (command 0x10), whose answer carries the card text (256 bytes, UTF-16LE: name 30, sex 2, nation
 * 4, birth 16, address 70, number 36, office 30, valid from 16, valid to 16) and the encoded photo
 * (1024 bytes) after its 3-byte head; the photo is decoded by the server set with setParam
 * (Connecter.Wlt2BmpByServer, this reader's serial or MAC naming it). Subclasses send and receive the bytes.
 */
public abstract class SppBaseReader implements CardReader, Connecter.ApduCallback {
    static final byte HEAD = 0x7F, CMD_INFO = 0x53, CMD_READ = 0x10, CMD_APDU = 0x12, CMD_AUTH = 0x20;
    protected Handler handler;
    protected Context context;
    protected final Object lock = new Object();
    protected String deviceSerial = "";
    protected String authCode = "";
    protected boolean ready;
    /**
     * Set to -1 after a failed card read and to 0 after a successful one or a reset; getStatus
     * reports it.
     */
    protected int lastStatus;
    protected String serverAddr;
    protected int serverPort = 8885;
    private DeviceInfo deviceInfo = new DeviceInfo();
    private String cardNo = "";
    /**
     * The whole raw answer of the last successful read, head included, kept until reset;
     * readIdBuffer hands out this array itself.
     */
    private byte[] idBuffer;

    protected abstract boolean sendPacket(byte[] data);

    protected abstract byte[] receiveFrame();

    /** Sends a frame and returns the answer frame, or null. */
    protected byte[] sendFrame(byte[] data) {
        synchronized (lock) {
            return sendPacket(data) ? receiveFrame() : null;
        }
    }

    @Override
    public void init(Context ctx, Handler handler) {
        this.context = ctx;
        this.handler = handler;
    }

    @Override
    public byte[] buildCommand(byte cmd, byte statusLimit) {
        // Four bytes with length 1 and statusLimit as the data: command 0x53 with limit 0 gives 7F
        // 53 01 00.
        return new byte[]{HEAD, cmd, 1, statusLimit};
    }

    private static byte[] frame(byte cmd, byte[] data) {
        byte[] f = new byte[3 + data.length];
        f[0] = HEAD;
        f[1] = cmd;
        f[2] = (byte) data.length;
        System.arraycopy(data, 0, f, 3, data.length);
        return f;
    }

    private static boolean answers(byte[] reply, byte cmd) {
        // The length byte is not checked, so any answer with the right head and command counts.
        return reply != null && reply.length >= 3 && reply[0] == HEAD && reply[1] == cmd;
    }

    @Override
    public byte[] exchange(byte[] sendData) {
        byte[] reply = sendFrame(frame(CMD_APDU, sendData));
        // Drops the 3-byte head and returns only the data; returns null when there is no answer or
        // the head does not match.
        return answers(reply, CMD_APDU) ? Arrays.copyOfRange(reply, 3, reply.length) : null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        byte[] reply = sendFrame(frame(CMD_INFO, new byte[0]));
        // Byte 3 is the battery percent, read unsigned, and the rest is the ASCII module name,
        // trimmed. On a failed query the previous values (100 and "") stay, but the serial is
        // always refreshed.
        if (answers(reply, CMD_INFO) && reply.length > 3) {
            deviceInfo.battaryper = reply[3] & 0xff;
            deviceInfo.module = new String(reply, 4, reply.length - 4, Charset.forName("US-ASCII")).trim();
        }
        deviceInfo.serial = deviceSerial;
        return deviceInfo;
    }

    @Override
    public IDCardInfo readIdCard() {
        byte[] reply = sendFrame(frame(CMD_READ, new byte[0]));
        // Needs at least 3 + 256 + 1024 = 1283 bytes: the head, the text block and the photo.
        if (!answers(reply, CMD_READ) || reply.length < 3 + 256 + 1024) {
            lastStatus = -1;
            return null;
        }
        idBuffer = reply;
        String[] f = new String[9];
        // Byte lengths of the nine fields at two bytes per UTF-16LE character, so the name is 15
        // characters, the birth date 8 (yyyyMMdd) and the number 18. They sum to 220, so p runs 3,
        // 33, 35, 39, 55, 125, 161, 191, 207, and the last 36 bytes of the text block are not
        // read.
        int[] len = {30, 2, 4, 16, 70, 36, 30, 16, 16};
        for (int i = 0, p = 3; i < f.length; p += len[i++]) {
            f[i] = new String(reply, p, len[i], Charset.forName("UTF-16LE")).trim();
        }
        IDCardInfo card = new IDCardInfo();
        card.name = f[0];
        // Code 1 becomes 男, code 2 becomes 女, and any other value is kept as read.
        card.sex = "1".equals(f[1]) ? "男" : "2".equals(f[1]) ? "女" : f[1];
        // A nation code that is not a number is decoded as 0.
        card.nation = Connecter.decodeNation(parseInt(f[2]));
        card.birth = f[3];
        card.address = f[4];
        card.cardNo = cardNo = f[5];
        card.police = f[6];
        card.validStart = f[7];
        card.validEnd = f[8];
        // The photo block, bytes 259 to 1282, is passed along with the server address, the port
        // and the device serial; this reader serves as the APDU callback.
        card.photo = new Connecter(this).Wlt2BmpByServer(Config.sdcardPath, 0, serverAddr, String.valueOf(serverPort),
                deviceSerial, Arrays.copyOfRange(reply, 3 + 256, 3 + 256 + 1024));
        lastStatus = 0;
        return card;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public byte[] transmitApdu(byte[] apdu) {
        return exchange(apdu);
    }

    @Override
    public byte[] readIdBuffer() {
        return idBuffer;
    }

    @Override
    public String getName() { return "HT30x"; }

    @Override
    public String getSerial() { return deviceSerial; }

    @Override
    public String getErrorText(byte errorCode) { return errorCode == 0 ? "成功" : "错误码 " + (errorCode & 0xff); }

    @Override
    public int getStatus() { return lastStatus; }

    @Override
    public boolean isOpen() { return isConnected(); }

    @Override
    public String getCardNo() { return cardNo; }

    @Override
    public boolean isLoggedIn() { return ready; }

    @Override
    public boolean isAuthorized() { return ready; }

    @Override
    public void setParam(String key, int value) {
        serverAddr = key;
        serverPort = value;
    }

    @Override
    public boolean selectDevice(String type) { return isConnected(); }

    @Override
    public boolean authenticate(String pwd) {
        // Sends the bytes [0, password in UTF-8] and returns true when the answer echoes the
        // command; pwd must not be null.
        return sendCmdData(CMD_AUTH, (byte) 0, pwd.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean checkStatus(byte expectedStatus, byte timeoutCount) {
        byte[] reply = sendFrame(frame(CMD_INFO, new byte[0]));
        // Compares the first data byte of a device-info answer; the head and command are not
        // checked here.
        return reply != null && reply.length > 3 && reply[3] == expectedStatus;
    }

    @Override
    public boolean verify(byte correctStatus, byte errorStatus) {
        return checkStatus(correctStatus, (byte) 1);
    }

    @Override
    public boolean sendCmd(byte cmd, byte statusLimit, int timeoutCount) {
        return answers(sendFrame(buildCommand(cmd, statusLimit)), cmd);
    }

    @Override
    public boolean sendCmdWithLength(byte cmd, byte statusLimit, int len) {
        // The data is statusLimit followed by len cut to one byte, so a len of 300 is sent as 44.
        return answers(sendFrame(frame(cmd, new byte[]{statusLimit, (byte) len})), cmd);
    }

    @Override
    public boolean sendCmdWithPayload(byte cmd, byte statusLimit, byte[] data) {
        byte[] payload = new byte[data.length + 1];
        payload[0] = statusLimit;
        System.arraycopy(data, 0, payload, 1, data.length);
        return answers(sendFrame(frame(cmd, payload)), cmd);
    }

    @Override
    public boolean sendCmdData(byte cmd, byte statusLimit, byte[] data) {
        return sendCmdWithPayload(cmd, statusLimit, data);
    }

    @Override
    public void reset() {
        ready = false;
        lastStatus = 0;
        idBuffer = null;
    }

    @Override
    public String getDeviceId() { return deviceSerial; }

    @Override
    public String getModel() { return deviceInfo.module; }
}
