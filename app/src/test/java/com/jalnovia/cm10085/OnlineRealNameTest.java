package com.jalnovia.cm10085;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.framework.base.util.PreferenceStore;

import com.google.gson.JsonObject;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.R;
import com.jalnovia.cm10085.nfc.BluetoothActivity;
import com.renletro.apdu.ApduResponse;
import com.renletro.cipher.SessionCipher;
import com.renletro.codec.CryptoUtil;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderRig;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

/**
 * The online real-name check picked on the card screen (IdCardHelper's picker), the Bluetooth
 * reader chosen, found and read through the SAM server on this machine, the card shown and
 * submitted, and the card screen showing it; each read's end (card or error) reported to the
 * SDK's server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineRealNameTest extends OnlineTestBase {
    static final String KEY = "YOUR_ACCESS_KEY"; // the access key the code holds as a placeholder

    /** The card as the SAM server sends it: text at 3, photo length at 260, photo, 3 bytes, DN. */
    static byte[] cardData(byte[] photo) {
        byte[] data = new byte[262 + photo.length + 3 + 16];
        System.arraycopy(ReaderCard.text(), 0, data, 3, 256);
        data[260] = (byte) photo.length;
        data[261] = (byte) (photo.length >> 8);
        System.arraycopy(photo, 0, data, 262, photo.length);
        return data;
    }

    /** As in a new start of the app: no reader manager state left by an earlier read. */
    static void freshReaderManager() {
        com.renletro.reader.ReaderManagerService.getManager().setManagerInfo(null).setServers(null);
    }

    /** The SAM server: login answered with loginStatus, then one A4 step, then the card. */
    static ServerSocket samServer(int loginStatus) throws Exception {
        return samServer(loginStatus, new byte[]{1, 2, 3});
    }

    static ServerSocket samServer(int loginStatus, byte[] photo) throws Exception {
        freshReaderManager();
        return ReaderRig.server("app.sam.port", s -> {
            DataInputStream in = new DataInputStream(s.getInputStream());
            ApduResponse.read(in);
            s.getOutputStream().write(new ApduResponse().setCmd((byte) 0x01).setStatus((byte) loginStatus).raw());
            if (loginStatus != 0) return;
            ApduResponse.read(in);
            s.getOutputStream().write(new ApduResponse().setCmd((byte) 0xA4).setData((byte) 0x88).raw());
            ApduResponse.read(in);
            byte[] card = new SessionCipher().encrypt(cardData(photo), CryptoUtil.toBytes(KEY));
            s.getOutputStream().write(new ApduResponse().setCmd((byte) 0xF4).setData(card).raw());
        });
    }

    /** The Bluetooth reader: answers each frame the phone sends with the card's 90 00. */
    static void readerAnswers(BluetoothDevice device) throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        Thread t = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(shadow.getOutputStreamSink());
                while (true) {
                    ApduResponse f = ApduResponse.read(in);
                    shadow.getInputStreamFeeder().write(new ApduResponse().setCmd(f.cmd()).setData((byte) 0x90, (byte) 0).raw());
                }
            } catch (Exception ignored) {
                // the phone closed the link
            }
        });
        t.setDaemon(true);
        t.start();
    }

    static View button(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text);
        return v;
    }

    Intent readerIntent;

    /** In SMRZInitActivity: the Bluetooth reader of the third vendor; then the reader found by a scan and picked. */
    BluetoothActivity bluetoothReader(Activity init, BluetoothDevice device) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.findViewWithTag(10012).performClick();
        button(root, "森锐").performClick();
        button(root, "确定").performClick();
        readerIntent = shadowOf(init).peekNextStartedActivity();
        BluetoothActivity reader = (BluetoothActivity) follow(init, BluetoothActivity.class.getName()).get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
        ListView list = (ListView) ((android.view.ViewGroup) reader.page.getSearchView()).getChildAt(2);
        list.performItemClick(reader.adapter.getView(0, null, list), 0, 0);
        idle();
        assertEquals("配对设备：SR-BT(00:11:22:33:44:66)",
                ((TextView) reader.page.getWaitingView().findViewById(app.idcard.ui.BluetoothReadView.pairedTextId)).getText().toString());
        return reader;
    }

    /** A Bluetooth reader named SR-BT, switched on. */
    static BluetoothDevice device() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(device).setName("SR-BT");
        return device;
    }

    /** The read's end as the SDK's server kept it. */
    JsonObject reported() throws InterruptedException {
        waitFor(() -> feedback().size() > 0);
        assertEquals(1, feedback().size());
        JsonObject record = feedback().get(0).getAsJsonObject();
        assertEquals("1", record.get("NfcWay").getAsString()); // Bluetooth reader
        assertEquals("2", record.get("NfcVendor").getAsString()); // 森锐
        assertEquals(readerIntent.getStringExtra("transactionId"), record.get("transactionID").getAsString());
        return record;
    }

    @Test
    public void bluetoothReadThroughTheSamServerIsVerifiedAndReturned() throws Exception {
        SMRZInitActivity init = online();
        BluetoothDevice device = device();
        BluetoothActivity reader = bluetoothReader(init, device);

        try (ServerSocket sam = samServer(0)) {
            readerAnswers(device);
            button(reader.page.getWaitingView(), "开始读取身份证").performClick();
            waitFor(() -> find(reader.getWindow().getDecorView(), "提交验证") != null);
        }
        JsonObject record = reported();
        assertEquals("true", record.get("ifSuccess").getAsString());
        assertEquals(ReaderCard.NUMBER, record.get("CUST_CERT_NO").getAsString());

        clickText(reader, "提交验证");
        shadowOf(init).receiveResult(readerIntent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(init).getResultCode());
        returned(read, init);
        waitFor(() -> ReaderCard.NAME.equals(text(read, R.id.aju)));
        assertEquals(ReaderCard.NUMBER, text(read, R.id.ajv));
        assertEquals(ReaderCard.ADDRESS, text(read, R.id.ajw));
        IdCard kept = (IdCard) PreferenceStore.getInstance().get("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        assertEquals(3, kept.photo.length); // the card's avatar as the SDK returned it
    }

    @Test
    public void refusedServerLoginShowsItsError() throws Exception {
        BluetoothDevice device = device();
        BluetoothActivity reader = bluetoothReader(online(), device);
        TextView error = (TextView) reader.page.getErrorView().findViewById(app.idcard.ui.ReadStatusView.ERROR_TEXT_ID);
        try (ServerSocket sam = samServer(2)) {
            readerAnswers(device);
            button(reader.page.getWaitingView(), "开始读取身份证").performClick();
            waitFor(() -> error.isShown());
        }
        assertEquals("服务器连接失败", error.getText().toString());
        JsonObject record = reported();
        assertEquals("false", record.get("ifSuccess").getAsString());
        assertEquals("服务器连接失败", record.get("errorInfo").getAsString());
    }

    @Test
    public void aReaderThatStopsAnsweringEndsTheReadWithItsError() throws Exception {
        BluetoothActivity reader = bluetoothReader(online(), device());
        TextView error = (TextView) reader.page.getErrorView().findViewById(app.idcard.ui.ReadStatusView.ERROR_TEXT_ID);
        try (ServerSocket sam = samServer(0)) {
            button(reader.page.getWaitingView(), "开始读取身份证").performClick(); // the reader is on but answers nothing
            for (int i = 0; i < 4 && !error.isShown(); i++) waitFor(error::isShown); // the read gives up after 15 s
        }
        assertEquals("与身份证数据交互出错", error.getText().toString());
    }
}
