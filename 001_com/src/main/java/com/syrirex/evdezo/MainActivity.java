package com.syrirex.evdezo;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URI;

import app.framework.base.net.ServerConfig;
import device.ht30x.HT303Reader;
import device.ht30x.IDCardInfo;

/**
 * Reads a card with the HT30x reader: over Bluetooth (SPP, the device chosen in the device list)
 * or, when a card touches the phone, over the phone's NFC; the decoding server is the host of the
 * app's setting on the reader's port 8885. The card is returned as the id* extras with RESULT_OK.
 */
public class MainActivity extends Activity {
    static final int SPP = 10, NFC = 30;
    private HT303Reader reader;
    private TextView status;

    /** 1 card read (obj the card), 2 failure (obj the text). */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setResult(RESULT_OK, ((IDCardInfo) msg.obj).toIntent());
                finish();
            } else if (msg.what == 2) {
                status.setText(String.valueOf(msg.obj));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("HT30x读卡");
        status = new TextView(this);
        status.setText("请选择读卡设备，或将身份证贴近手机背面");
        Button choose = new Button(this);
        choose.setText("选择设备");
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, DeviceListActivity.class), 1);
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(choose);
        root.addView(status);
        setContentView(root);
        reader = HT303Reader.getIstance(this, new Handler());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            read(SPP, data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) != null) read(NFC, intent);
    }

    private void read(final int transport, final Object device) {
        status.setText("正在读卡...");
        new Thread() {
            @Override
            public void run() {
                reader.RegisteReader(transport);
                reader.SetServer(URI.create(ServerConfig.getBaseUrl()).getHost(), 8885);
                if (reader.ConnectReader(device) != 10000005) {
                    handler.obtainMessage(2, "连接读卡设备失败").sendToTarget();
                    return;
                }
                IDCardInfo card = reader.ReadIDCardInfo();
                if (card == null) handler.obtainMessage(2, "读卡失败，请重试").sendToTarget();
                else handler.obtainMessage(1, card).sendToTarget();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        reader.UnRegisteReader();
        super.onDestroy();
    }
}
