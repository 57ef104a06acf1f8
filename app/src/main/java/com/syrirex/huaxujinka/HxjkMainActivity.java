/*
 * Drives one card read over BleController through a BleConnector that this screen shares with the
 * BLE callbacks. onCreate starts a 10 s scan, and connectToDevice begins the GATT link for
 * connector.device. The read button runs readCard on a new thread, which sends each command
 * through exchange and polls the connector's receive fields. Results reach the screen as messages
 * to uiHandler on the main thread. A result either finishes the activity or shows the error and
 * re-enables the button.
 */
package com.syrirex.huaxujinka;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.View;

import com.app.jaf.util.UiUtils;

import java.util.Arrays;

/**
 * Reads a card with the Huaxu BLE reader ("HX-BLE" or "ID-BLE"): scans, connects, then sends the
 * SAM commands find card (20 01), select card (20 02) and read (30 01); the card packet becomes
 * the id* extras (IdCardParser.parseIdInfo), with its photo (IdCardParser.decodePhoto) as PNG bytes
 * under idphoto, returned with RESULT_OK.
 */
public class HxjkMainActivity extends Activity {
    static final byte[] FIND = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00, 0x03, 0x20, 0x01, 0x22};
    static final byte[] SELECT = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00, 0x03, 0x20, 0x02, 0x21};
    static final byte[] READ = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00, 0x03, 0x30, 0x01, 0x32};
    /**
     * Holds the scan, connection and receive state shared by BleController's callbacks and
     * readCard's thread.
     */
    final BleConnector connector = new BleConnector();
    private TextView log;
    private Button readButton;

    /** 10003 scan timeout, 1 card read (obj the extras), 2 read failed (obj the text). */
    public final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10003) {
                appendText("未找到读卡设备\n");
            } else if (msg.what == 1) {
                // msg.obj is the Intent built by readCard; finishing ends the screen, so success
                // never re-enables the button.
                setResult(RESULT_OK, (Intent) msg.obj);
                finish();
            } else if (msg.what == 2) {
                appendText(msg.obj + "\n");
                // Only failures re-enable the button that onClick disabled.
                readButton.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("华旭蓝牙读卡");
        log = new TextView(this);
        readButton = new Button(this);
        readButton.setText("读卡");
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot start a second read thread while one is polling
                // the shared receive state.
                readButton.setEnabled(false);
                // readCard can block for about 9 s (three exchanges of up to 3 s each), so it runs
                // off the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        readCard();
                    }
                }.start();
            }
        });
        ScrollView scroll = new ScrollView(this);
        scroll.addView(log);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(readButton);
        root.addView(scroll);
        setContentView(root);
        connector.setActivity(this);
        connector.bleScanner = new BleController(this, connector);
        // Scans for 10000 ms; false means the adapter is missing or off, which is what the message
        // below asks the user to fix.
        connector.scanning = connector.bleScanner.startLeScan(10000);
        appendText(connector.scanning ? "正在扫描设备...\n" : "请打开蓝牙\n");
    }

    public void appendText(final String text) {
        // Posts to the UI thread so callers on any thread can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log.append(text);
            }
        });
    }

    public void connectToDevice() {
        connector.bleScanner.connect(connector.device);
        // connected only records that a connection was requested; readCard also checks ready
        // before sending.
        connector.connected = true;
        appendText("正在连接 " + connector.device.getAddress() + "\n");
    }

    /** Sends a command and waits up to 3 s for the whole answer packet; null when none comes. */
    byte[] exchange(byte[] command) throws InterruptedException {
        // Receive state is reset before writing so an answer left from the previous command is not
        // taken for this one.
        connector.recvOffset = 0;
        connector.packetLength = 0;
        connector.dataReady = false;
        if (!connector.bleScanner.write(command)) return null;
        // 300 polls of 10 ms give the 3 s limit; an interrupt ends the wait with
        // InterruptedException.
        for (int i = 0; i < 300 && !connector.dataReady; i++) Thread.sleep(10);
        // Copies only the recvOffset bytes received, so the result is as long as the packet
        // actually read.
        return connector.dataReady ? Arrays.copyOf(connector.recvBuffer, connector.recvOffset) : null;
    }

    void readCard() {
        try {
            // Both checks are needed: connected is set as soon as connect is called, ready only
            // once discovery has found a writable characteristic.
            if (!connector.connected || !connector.bleScanner.ready) {
                uiHandler.obtainMessage(2, "读卡设备未连接").sendToTarget();
                return;
            }
            byte[] ack = exchange(FIND);
            // The length check runs before isPacketAck, so a packet shorter than 10 bytes fails
            // here without being inspected.
            if (ack == null || ack.length < 10 || !IdCardParser.isPacketAck(ack)) {
                uiHandler.obtainMessage(2, "未找到身份证，请将身份证放在读卡器上").sendToTarget();
                return;
            }
            exchange(SELECT);
            byte[] card = exchange(READ);
            // parseIdInfo runs only on a packet of at least 10 bytes that isIdInfoPacket accepts;
            // otherwise extras stays null and the read is reported as failed.
            Intent extras = card != null && card.length >= 10 && IdCardParser.isIdInfoPacket(card)
                    ? IdCardParser.parseIdInfo(card) : null;
            // The photo is optional: when decodePhoto gives null the card text is still returned,
            // just without idphoto.
            Bitmap photo = extras == null ? null : IdCardParser.decodePhoto(card);
            if (photo != null) extras.putExtra("idphoto", UiUtils.toPngBytes(photo));
            if (extras == null) uiHandler.obtainMessage(2, "读卡失败，请重试").sendToTarget();
            else uiHandler.obtainMessage(1, extras).sendToTarget();
        } catch (InterruptedException e) {
            // An interrupted sleep in exchange lands here and re-enables the button through
            // message 2.
            uiHandler.obtainMessage(2, "读卡中断").sendToTarget();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a scan that may still be running and releases the GATT connection before the
        // activity goes.
        if (connector.bleScanner != null) {
            connector.bleScanner.stopLeScan();
            connector.bleScanner.close();
        }
        super.onDestroy();
    }
}
