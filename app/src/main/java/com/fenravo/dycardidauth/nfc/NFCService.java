package com.fenravo.dycardidauth.nfc;

import android.app.Activity;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Handler;

import com.fenravo.dycardidauth.utils.LogUtils;

/**
 * The phone's NFC as the card channel: connects the NfcB tag of the activity's intent and sends
 * each command to it, posting the reply bytes to the handler (what = ReadCard.MESSAGE_TYPE).
 */
public class NFCService {
    private final Activity activity;
    private final Handler handler;
    private NfcB nfcB;

    public NFCService(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public boolean connectCard() {
        try {
            Tag tag = activity.getIntent().getParcelableExtra("android.nfc.extra.TAG");
            if (tag == null) return false;
            close();
            nfcB = NfcB.get(tag);
            if (nfcB == null) return false;
            nfcB.connect();
            return nfcB.isConnected();
        } catch (Exception e) {
            LogUtils.e("NFC connect: " + e.getMessage());
            return false;
        }
    }

    public void dispatch(byte[] command) {
        byte[] reply = null;
        try {
            reply = nfcB.transceive(command);
        } catch (Exception e) {
            LogUtils.e("NFC transceive: " + e.getMessage());
        }
        handler.obtainMessage(ReadCard.MESSAGE_TYPE, reply).sendToTarget();
    }

    public void close() {
        try {
            if (nfcB != null) nfcB.close();
        } catch (Exception e) {
            LogUtils.e("NFC close: " + e.getMessage());
        }
        nfcB = null;
    }
}
