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
import com.lanvovel.idcard.TcpDataService;
import com.renletro.codec.IdentityParser;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

/**
 * The Yishu reader screen: connects the Bluetooth reader chosen in the device list, keeps the
 * three decoding server addresses (SetServerIPActivity, preferences "yishu" ip1..ip3; port 8018 or
 * the system property app.yishu.port), and relays between the reader and the first server that
 * answers (ReadCardTcpDataService; the relay writes the server's bytes to the reader through
 * bluetoothService and the file name the server names into recvfilename). The decoded card is then
 * fetched by that name from the same server (TcpDataService; a request is the type, 1 text or
 * 2 photo, and the name in 64 bytes): the card's 256-byte text and its photo (a BMP), returned as
 * the id* extras with RESULT_OK.
 */
public class interfaceActivity extends Activity {
    public static BluetoothChatService bluetoothService;
    public static String recvfilename;
    static final int SERVER_PORT = 8018;
    private TextView status;
    private volatile ReadCardTcpDataService relay;
    /** When the reader last answered (or the read began): the read fails after 3 s of silence. */
    private volatile long lastAnswer;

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
            else if (msg.obj instanceof byte[]) {
                ReadCardTcpDataService link = relay;
                lastAnswer = System.currentTimeMillis();
                if (link != null) link.sent((byte[]) msg.obj, ((byte[]) msg.obj).length);
            }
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
                ReadCardTcpDataService link = new ReadCardTcpDataService(interfaceActivity.this);
                int port = Integer.getInteger("app.yishu.port", SERVER_PORT);
                for (String key : new String[]{"ip1", "ip2", "ip3"}) {
                    String ip = getSharedPreferences("yishu", MODE_PRIVATE).getString(key, "");
                    if (ip.length() > 0 && link.connect(ip, port) == 1) {
                        recvfilename = null;
                        lastAnswer = System.currentTimeMillis();
                        relay = link;
                        link.revthread();
                        final Intent card = readCard(ip, port);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (card == null) {
                                    status.setText("读卡失败，请重试");
                                    return;
                                }
                                setResult(RESULT_OK, card);
                                finish();
                            }
                        });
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

    /** Waits for the server to name the decoded card, then fetches its text and photo; null when the read failed. */
    private Intent readCard(String ip, int port) {
        try {
            while (recvfilename == null && System.currentTimeMillis() - lastAnswer < 3000) Thread.sleep(20);
            ReadCardTcpDataService link = relay;
            relay = null;
            link.stop();
            String name = recvfilename == null ? null : recvfilename.trim();
            byte[] text = new byte[256];
            TcpDataService files = new TcpDataService(this);
            boolean got = name != null && files.connect(ip, port) == 1 && files.sent(request(1, name), 65) == 0
                    && files.receivebackint(text, 256) == 256;
            files.stop();
            if (!got) return null;
            Map<String, String> f = IdentityParser.parse(text, null);
            String born = f.get("ID_BIRTHDAY");
            Intent card = new Intent().putExtra("idname", f.get("ID_NAME")).putExtra("idsex", f.get("ID_GENDER_NAME"))
                    .putExtra("idnation", f.get("ID_NATION_NAME")).putExtra("idaddress", f.get("ID_ADDRESS"))
                    .putExtra("idborn", born.substring(0, 4) + "年" + born.substring(4, 6) + "月" + born.substring(6) + "日")
                    .putExtra("idcardno", f.get("ID_NUMBER")).putExtra("idpolice", f.get("ID_ASSIGN_ORG"))
                    .putExtra("idtime", f.get("ID_VALID_FROM") + f.get("ID_VALID_TO"));
            TcpDataService photo = new TcpDataService(this);
            try {
            if (photo.connect(ip, port) == 1 && photo.sent(request(2, name), 65) == 0) {
                photo.revbmpthread(2);
                while (photo.readbmpflag == 0) Thread.sleep(20);
                byte[] bmp = photo.byterecvbmp;
                // A BMP names its own size, little-endian at bytes 2..5.
                int size = (bmp[2] & 0xff) | (bmp[3] & 0xff) << 8 | (bmp[4] & 0xff) << 16 | (bmp[5] & 0xff) << 24;
                if (bmp[0] == 'B' && bmp[1] == 'M' && size > 0 && size <= bmp.length) card.putExtra("idphoto", Arrays.copyOf(bmp, size));
            }
            } finally {
                photo.stop();
            }
            return card;
        } catch (Exception e) {
            Log.e("yishu", "read: " + e);
            return null;
        }
    }

    private static byte[] request(int type, String name) {
        byte[] r = new byte[65];
        r[0] = (byte) type;
        byte[] n = name.getBytes(Charset.forName("UTF-8"));
        System.arraycopy(n, 0, r, 1, Math.min(64, n.length));
        return r;
    }

    @Override
    protected void onDestroy() {
        ReadCardTcpDataService link = relay;
        if (link != null) link.stop();
        if (bluetoothService != null) bluetoothService.stop();
        bluetoothService = null;
        super.onDestroy();
    }
}
