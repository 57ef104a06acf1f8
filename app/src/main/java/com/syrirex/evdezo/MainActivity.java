package com.syrirex.evdezo;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
 * Reads a card with the HT30x reader: over Bluetooth (the device chosen in the device list: BLE
 * for a Bluetooth LE device, else SPP), over USB (OTG) or the phone's serial port (their buttons),
 * or, when a card touches the phone, over the phone's NFC; the decoding server is the host of the
 * app's setting on port app.ht30x.port (the reader's 8885 by default). The card is returned as the
 * id* extras with RESULT_OK.
 */
public class MainActivity extends Activity {
    static final int SPP = 10, BLE = 20, NFC = 30, OTG = 40, SERIAL = 50;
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
        root.addView(transportButton("OTG读卡", OTG));
        root.addView(transportButton("串口读卡", SERIAL));
        root.addView(status);
        setContentView(root);
        reader = HT303Reader.getIstance(this, new Handler());
    }

    private Button transportButton(String text, final int transport) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                read(transport, "");
            }
        });
        return button;
    }

    /** A card touching the phone comes to this screen while it is shown (onNewIntent). */
    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) nfc.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE), null, null);
    }

    @Override
    protected void onPause() {
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) nfc.disableForegroundDispatch(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String address = data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
            int type = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getType();
            read(type == BluetoothDevice.DEVICE_TYPE_LE ? BLE : SPP, address);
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
                reader.SetServer(URI.create(ServerConfig.getBaseUrl()).getHost(), Integer.getInteger("app.ht30x.port", 8885));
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
