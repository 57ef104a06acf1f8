package com.syrirex.yishu;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.dycardidauth.bluetooth.BluetoothChatService;
import com.lanvovel.idcard.ReadCardTcpDataService;

/**
 * The Yishu reader screen: connects the Bluetooth reader chosen in the device list, keeps the
 * three decoding server addresses (SetServerIPActivity, preferences "yishu" ip1..ip3), and relays
 * between the reader and the first server that answers (ReadCardTcpDataService; the relay writes
 * the server's bytes to the reader through bluetoothService and the file name the server names
 * into recvfilename).
 */
public class interfaceActivity extends Activity {
    public static BluetoothChatService bluetoothService;
    public static String recvfilename;
    static final int SERVER_PORT = 8018;
    private TextView status;
    private ReadCardTcpDataService relay;

    /** Logs the first count bytes of data as hex. */
    public static void printHexString(byte[] data, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < Math.min(count, data.length); i++) sb.append(String.format("%02X ", data[i] & 0xff));
        Log.d("yishu", sb.toString());
    }

    private final Handler readerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) status.setText(msg.arg1 == 3 ? "读卡器已连接" : msg.arg1 == 4 ? "读卡器连接已断开" : "正在连接读卡器...");
            else if (msg.obj instanceof byte[] && relay != null) relay.sent((byte[]) msg.obj, ((byte[]) msg.obj).length);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("亿数读卡");
        status = new TextView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button("选择设备", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(interfaceActivity.this, DeviceListActivity.class), 1);
            }
        }));
        root.addView(button("服务器设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(interfaceActivity.this, SetServerIPActivity.class));
            }
        }));
        root.addView(button("读卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRelay();
            }
        }));
        root.addView(status);
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && BluetoothAdapter.getDefaultAdapter() != null) {
            if (bluetoothService != null) bluetoothService.stop();
            bluetoothService = new BluetoothChatService(this, readerHandler);
            bluetoothService.connect(BluetoothAdapter.getDefaultAdapter()
                    .getRemoteDevice(data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS)));
        }
    }

    /** Connects the relay to the first configured server that accepts. */
    void startRelay() {
        if (bluetoothService == null) {
            status.setText("请先选择读卡设备");
            return;
        }
        status.setText("正在连接服务器...");
        new Thread() {
            @Override
            public void run() {
                relay = new ReadCardTcpDataService(interfaceActivity.this);
                for (String key : new String[]{"ip1", "ip2", "ip3"}) {
                    String ip = getSharedPreferences("yishu", MODE_PRIVATE).getString(key, "");
                    if (ip.length() > 0 && relay.connect(ip, SERVER_PORT) == 0) {
                        relay.revthread();
                        return;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        status.setText("无法连接服务器，请检查服务器设置");
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (relay != null) relay.stop();
        if (bluetoothService != null) bluetoothService.stop();
        bluetoothService = null;
        super.onDestroy();
    }
}
