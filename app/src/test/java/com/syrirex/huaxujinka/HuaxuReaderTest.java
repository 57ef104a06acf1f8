package com.syrirex.huaxujinka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.syrirex.device.ReaderCard;
import com.syrirex.device.ReaderRig;
import com.syrirex.device.ReaderTest;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** The Huaxu BLE reader ("HX-BLE") found by the scan, connected and read, with the card's photo. */
@RunWith(RobolectricTestRunner.class)
public class HuaxuReaderTest extends ReaderTest {
    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    /** A reader answer: AA AA AA 96 69, length, status (3 bytes), body. */
    static byte[] packet(int s3, byte[] body) {
        byte[] p = new byte[10 + body.length + 1];
        p[0] = p[1] = p[2] = (byte) 0xAA;
        p[3] = (byte) 0x96;
        p[4] = 0x69;
        int len = p.length - 7;
        p[5] = (byte) (len >> 8);
        p[6] = (byte) len;
        p[9] = (byte) s3;
        System.arraycopy(body, 0, p, 10, body.length);
        return p;
    }

    /**
     * The card packet: text, photo and fingerprint lengths, text from offset 16 (name, sex, nation, birth, address, number,
     * office, validity), photo, then 150 bytes of fingerprint: its length 0x05A0 has a low byte of 0x80 or more.
     */
    static byte[] cardPacket(int status) {
        byte[] body = new byte[6 + 256 + 1024 + 150];
        body[0] = 1; // text length 256
        body[2] = 4; // photo length 1024
        body[5] = (byte) 150; // fingerprint length
        System.arraycopy(ReaderCard.text(), 0, body, 6, 256);
        System.arraycopy(ReaderCard.PHOTO, 0, body, 6 + 256, 1024);
        return packet(status, body);
    }

    /** The reader at the other end of the GATT link: answers each command the phone writes (the card with this status). */
    static void answer(BluetoothGatt gatt, BluetoothGattCharacteristic notify, boolean cardOnReader, int cardStatus) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        Thread t = new Thread(() -> {
            byte[] last = null;
            try {
                while (true) {
                    byte[] cmd = shadow.getLatestWrittenBytes();
                    if (cmd == null || cmd == last || cmd.length < 10) { // not a command (the notification switch)
                        Thread.sleep(5);
                        continue;
                    }
                    last = cmd;
                    byte[] reply = cmd[7] == 0x20 && cmd[8] == 0x01 ? packet(cardOnReader ? 0x9F : 0x80, new byte[4])
                            : cmd[7] == 0x20 ? packet(0x90, new byte[8]) : cardPacket(cardStatus);
                    for (int i = 0; i < reply.length; i += 20) { // BLE notifications of 20 bytes
                        if (i == 1280) Thread.sleep(200); // a pause before the photo ends: a packet taken as whole too soon lacks it
                        notify.setValue(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
                        shadow.getGattCallback().onCharacteristicChanged(gatt, notify);
                    }
                }
            } catch (InterruptedException e) {
                // the test is over
            }
        });
        t.setDaemon(true);
        t.start();
    }

    HxjkMainActivity connected(Activity read, boolean cardOnReader, int cardStatus) throws InterruptedException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        HxjkMainActivity reader = (HxjkMainActivity) (read == null ? launch(HxjkMainActivity.class.getName(), new Intent())
                : picked(read, R.string.readers_huaxu)).get();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:77");
        shadowOf(device).setName("HX-BLE");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
        java.util.List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1); // this screen's link
        BluetoothGattCharacteristic notify = ReaderRig.gattService(gatt, SERVICE,
                "0000ffe1-0000-1000-8000-00805f9b34fb", "0000ffe2-0000-1000-8000-00805f9b34fb");
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        answer(gatt, notify, cardOnReader, cardStatus);
        return reader;
    }

    static String log(Activity a) {
        View scroll = ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        return ((TextView) ((ViewGroup) scroll).getChildAt(0)).getText().toString();
    }

    @Test
    public void cardOnTheBleReaderIsRead() throws Exception {
        Activity read = cardScreen();
        HxjkMainActivity reader = connected(read, true, 0x90);
        clickText(reader, "读卡");
        waitFor(reader::isFinishing);
        handedBack(read, reader);
        assertEquals("1988年03月17日", shadowOf(reader).getResultIntent().getStringExtra("idborn"));
    }

    @Test
    public void noReaderNoCardOrABadCardPacketIsSaid() throws Exception {
        Activity alone = launch(HxjkMainActivity.class.getName(), new Intent()).get();
        clickText(alone, "读卡");
        waitFor(() -> log(alone).contains("读卡设备未连接"));
        assertEquals(true, log(alone).contains("读卡设备未连接"));

        HxjkMainActivity reader = connected(null, false, 0x90);
        clickText(reader, "读卡");
        waitFor(() -> log(reader).contains("未找到身份证"));
        assertFalse(reader.isFinishing());
        assertEquals(true, log(reader).contains("未找到身份证，请将身份证放在读卡器上"));

        HxjkMainActivity bad = connected(null, true, 0x91); // the card packet's status not 00 00 90
        clickText(bad, "读卡");
        waitFor(() -> log(bad).contains("读卡失败，请重试"));
        assertFalse(bad.isFinishing());
        assertEquals(true, log(bad).contains("读卡失败，请重试"));
    }
}
