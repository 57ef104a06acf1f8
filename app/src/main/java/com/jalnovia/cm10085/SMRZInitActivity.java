package com.jalnovia.cm10085;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnovia.cm10085.nfc.BluetoothActivity;
import com.jalnovia.cm10085.nfc.NfcActivity;
import com.jalnovia.cm10085.nfc.OtgActivity;

import app.idcard.ui.ReaderSelectDialog;

/**
 * Entry of the online real-name SDK. Started for result with the caller's username, password,
 * transactionId, channelId, appKey and signature; lets the user choose the read way, starts the
 * chosen reader screen with the same extras and passes its result ("result", "idCard") back. At
 * the start the SDK asks the server for the caller's notices.
 */
public class SMRZInitActivity extends Activity implements ReaderSelectDialog.ConfirmListener {
    public static SMRZInitActivity instance;
    static final Class[] READERS = {NfcActivity.class, BluetoothActivity.class, OtgActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Sdk.init(this);
        Sdk.lastResult = null;
        Sdk.loadNotices(getIntent());
        new ReaderSelectDialog(this, this).show();
    }

    @Override
    public void onConfirm() {
        int type = Sdk.getReaderType();
        Intent intent = new Intent(this, READERS[type >= 0 && type < 3 ? type : 2]);
        intent.putExtras(getIntent());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("result")) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
