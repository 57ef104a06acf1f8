package com.renletro.nfc;

import com.renletro.apdu.ApduResponse;
import com.renletro.cipher.SessionCipher;
import com.renletro.codec.CryptoUtil;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.reader.DeviceUtil2;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ReaderServerInfo;
import com.renletro.reader.SamConnector;
import com.renletro.reader.SamRelay;

/**
 * Reads the card on the phone's NFC through the SAM server (on ReadCardThread): the card's answer
 * to "find card" goes to the server as 0x90; the server's 0xA4 (authenticate) and 0xA5 (read)
 * commands go to the card and its answers back, until the server sends the card (0xF2/0xF4).
 * When the thread ends, one thread waiting on host is woken.
 */
public class NfcCardReader {
    final ReaderCallback reader;
    final Object host;
    final ManagerInfo managerInfo;
    final String tag = "NfcCardReader";
    int state;
    int errorCode;

    public NfcCardReader(ReaderCallback reader, Object host) {
        this.reader = reader;
        this.host = host;
        this.managerInfo = reader.getManagerInfo();
    }

    public void startReading() {
        new ReadCardThread(this).start();
    }

    String getImei() {
        return DeviceUtil2.deviceId(reader.getmContext());
    }

    /** The decrypted card data, or null with errorCode set. */
    byte[] readCardData(ReaderServerInfo server) {
        SamConnector sam = new SamConnector(null);
        sam.setServer(server);
        try {
            int login = sam.connect(managerInfo);
            if (login != 0) {
                errorCode = login < 0 ? -9 : -11;
                return null;
            }
            byte[] open = reader.openId();
            if (open == null) {
                errorCode = -8;
                return null;
            }
            ApduResponse apdu = new ApduResponse().setCmd((byte) 0x90).setData(open);
            for (int i = 0; i <= 20; i++) {
                ApduResponse r = sam.transceive(apdu);
                if (r == null) {
                    errorCode = -3;
                    return null;
                }
                if (r.status() != 0 || r.cmd() == (byte) 0xFF) {
                    errorCode = -5;
                    return null;
                }
                if (r.cmd() == (byte) 0xF2 || r.cmd() == (byte) 0xF4) {
                    boolean encrypted = r.cmd() == (byte) 0xF4 || managerInfo.authorise();
                    return encrypted ? new SessionCipher().decrypt(r.data(), CryptoUtil.toBytes(managerInfo.key())) : r.data();
                }
                byte[] answer = r.cmd() == (byte) 0xA5 ? reader.readInfo(r.data()) : reader.authId(r.data());
                if (answer == null) {
                    errorCode = -6;
                    return null;
                }
                apdu = new ApduResponse().setCmd(r.cmd()).setData(answer);
            }
            errorCode = -5;
            return null;
        } finally {
            sam.disconnect();
        }
    }

    void parseIdentity(byte[] data) {
        IdentityCardZ card = SamRelay.parse(data);
        card.resCode = 0;
        reader.readIDSuccess(card);
    }
}
