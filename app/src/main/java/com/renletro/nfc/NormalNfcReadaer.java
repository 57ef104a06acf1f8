package com.renletro.nfc;

import android.nfc.tech.NfcB;

import java.io.IOException;

/** The card on the phone's NFC (NfcB). The flag is -1 when the card answered the select test with only a status word. */
public class NormalNfcReadaer {
    private final NfcB nfcB;
    int flag;

    public NormalNfcReadaer(NfcB nfcB) {
        this.nfcB = nfcB;
    }

    public byte[] transceive(byte[] command) throws IOException {
        return nfcB.transceive(command);
    }

    public void changeFlagByTest(int flag) {
        this.flag = flag;
    }
}
