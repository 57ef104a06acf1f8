package com.jalnovia.cm10085;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.jalnovia.app.start.StartTestBase;
import com.jalnovia.cm10085.nfc.BluetoothActivity;
import com.renletro.apdu.ApduResponse;
import com.renletro.cipher.SessionCipher;
import com.renletro.codec.CryptoUtil;
import com.syrirex.device.IdCardHelper;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderRig;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 17 job 1 (IdCardHelper's copy of the picker) and issue 18 jobs 1 and 2: the online
 * real-name check picked, the Bluetooth reader chosen, found and read through the SAM server on
 * this machine, the card shown and submitted, and the id* extras the caller gets from it.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineRealNameTest extends StartTestBase {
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

    /** The picker of IdCardHelper on a screen's fragment, the online entry chosen: SMRZInitActivity on request 100. */
    Activity pickOnline(FragmentActivity host, Fragment fragment) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IdCardHelper.showDeviceDialog(fragment);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        button(root, host.getString(R.string.readers_online)).performClick();
        clickText(host, host.getString(R.string.bc));
        ShadowActivity.IntentForResult asked = shadowOf(host).peekNextStartedActivityForResult();
        assertEquals(100, asked.requestCode & 0xffff);
        return follow(host, SMRZInitActivity.class.getName()).get();
    }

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

    @Test
    public void bluetoothReadThroughTheSamServerIsVerifiedAndReturned() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "reader").commitNow();
        Activity init = pickOnline(host, fragment);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(device).setName("SR-BT");
        BluetoothActivity reader = bluetoothReader(init, device);

        try (ServerSocket sam = samServer(0)) {
            readerAnswers(device);
            button(reader.page.getWaitingView(), "开始读取身份证").performClick();
            waitFor(() -> find(reader.getWindow().getDecorView(), "提交验证") != null);
        }
        clickText(reader, "提交验证");
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        shadowOf(init).receiveResult(readerIntent, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(init).getResultCode());

        Intent extras = com.syrirex.smrz.IdCardHelper.parseIdCardResult(shadowOf(init).getResultIntent());
        Activity carrier = Robolectric.buildActivity(Activity.class).get();
        carrier.setResult(Activity.RESULT_OK, extras);
        ReaderCard.assertRead(carrier);
        assertEquals(3, extras.getByteArrayExtra("idphoto").length);
    }

    @Test
    public void refusedServerLoginShowsItsError() throws Exception {
        Activity init = launch(SMRZInitActivity.class.getName(), new Intent().putExtra("transactionId", "T-7")).get();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(device).setName("SR-BT");
        BluetoothActivity reader = bluetoothReader(init, device);
        TextView error = (TextView) reader.page.getErrorView().findViewById(app.idcard.ui.ReadStatusView.ERROR_TEXT_ID);
        try (ServerSocket sam = samServer(2)) {
            readerAnswers(device);
            button(reader.page.getWaitingView(), "开始读取身份证").performClick();
            waitFor(() -> error.isShown());
        }
        assertEquals("服务器连接失败", error.getText().toString());
    }
}
