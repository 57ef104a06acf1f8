package com.syrirex.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.UUID;

/**
 * What the reader tests share beside their card: a reader's server on this machine (decoding or
 * relay server, on a free port that a system property names to the app) and the device list of
 * a reader screen.
 */
public final class ReaderRig {
    /** What the server does with one connection of the phone. */
    public interface Conversation {
        void serve(Socket s) throws Exception;
    }

    private ReaderRig() {
    }

    /** The server on a free port, set as the named property; each connection served on its own thread and closed after. */
    public static ServerSocket server(String portProperty, Conversation conversation) throws IOException {
        ServerSocket server = new ServerSocket(0);
        System.setProperty(portProperty, String.valueOf(server.getLocalPort()));
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    Thread one = new Thread(() -> {
                        try (Socket c = s) {
                            conversation.serve(c);
                        } catch (Exception e) {
                            // the phone closed the connection
                        }
                    });
                    one.setDaemon(true);
                    one.start();
                }
            } catch (IOException e) {
                // the test closed the server
            }
        });
        t.setDaemon(true);
        t.start();
        return server;
    }

    /** The list of a device list screen. */
    public static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * The reader's GATT service offered on the link: a characteristic the phone writes and one that
     * notifies (with its notification descriptor), which is returned.
     */
    public static BluetoothGattCharacteristic gattService(BluetoothGatt gatt, UUID service, String write, String notify) {
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic in = new BluetoothGattCharacteristic(UUID.fromString(write),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic out = new BluetoothGattCharacteristic(UUID.fromString(notify),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        out.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(in);
        s.addCharacteristic(out);
        shadowOf(gatt).addDiscoverableService(s);
        return out;
    }
}
