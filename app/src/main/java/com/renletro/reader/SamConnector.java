package com.renletro.reader;

import com.renletro.apdu.ApduResponse;
import com.renletro.sam.SamCommands;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * TCP link to one SAM server. connect logs in (frame 0x01 with "account|password|deviceSn|appid"
 * and, for the "unicom_china" account, the SAM session) and returns the server's status: 0
 * accepted, above 0 refused, below 0 no link. Then each reader frame goes to the server and its
 * answer comes back.
 */
public class SamConnector {
    private final StateListener stateListener;
    private ReaderServerInfo server;
    private Socket socket;
    private DataInputStream in;
    private OutputStream out;

    public SamConnector(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setServer(ReaderServerInfo server) {
        this.server = server;
    }

    public ReaderServerInfo currentServer() {
        return server;
    }

    public int connect(ManagerInfo info) {
        try {
            disconnect();
            socket = new Socket();
            socket.connect(new InetSocketAddress(server.host(), server.port()), 5000);
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            String login = info.accessAccount() + "|" + info.accessPassword() + "|" + info.deviceSn() + "|" + info.appid();
            byte[] text = login.getBytes(Charset.forName("UTF-8"));
            byte[] data = text;
            if ("unicom_china".equals(info.accessAccount())) {
                byte[] session = SamCommands.session();
                data = new byte[text.length + session.length];
                System.arraycopy(text, 0, data, 0, text.length);
                System.arraycopy(session, 0, data, text.length, session.length);
            }
            ApduResponse reply = transceive(new ApduResponse().setCmd((byte) 0x01).setData(data));
            if (reply == null) return -1;
            if (stateListener != null) stateListener.stateChanged(5);
            return reply.status();
        } catch (IOException e) {
            Logs.log("SAM connect " + server + ": " + e.getMessage());
            return -1;
        }
    }

    /** Sends a frame and reads the answer; null when the link fails. */
    public ApduResponse transceive(ApduResponse frame) {
        try {
            out.write(frame.raw());
            out.flush();
            return ApduResponse.read(in);
        } catch (Exception e) {
            Logs.log("SAM transceive: " + e.getMessage());
            return null;
        }
    }

    public void disconnect() {
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            Logs.log("SAM close: " + e.getMessage());
        }
        socket = null;
    }
}
