package com.renletro.nfc;

import java.io.IOException;

/** Card commands over the phone's NFC: find the card, then pass the SAM server's commands on. */
public class Reader {
    private static final byte[] FIND_CARD = {0x05, 0x00, 0x00};
    private int failCode;

    public byte[] openId(NormalNfcReadaer nfc) throws IOException {
        return answer(nfc.transceive(FIND_CARD), -8);
    }

    public byte[] authId(NormalNfcReadaer nfc, byte[] command) throws IOException {
        return answer(nfc.transceive(command), -6);
    }

    public byte[] readInfo(NormalNfcReadaer nfc, byte[] command) throws IOException {
        return answer(nfc.transceive(command), -6);
    }

    private byte[] answer(byte[] reply, int code) {
        failCode = reply == null || reply.length == 0 ? code : 0;
        return failCode == 0 ? reply : null;
    }

    public int getFailCode() {
        return failCode;
    }
}
