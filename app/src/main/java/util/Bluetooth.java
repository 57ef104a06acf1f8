/*
 * Relays Bluetooth broadcasts to the stored Handler as numbered messages: what 0 for a found
 * device, 1 when discovery finishes, 2 when the adapter turns on and 3 when it turns off. The
 * constructor does not set the receiver field, so callers create and register it.
 */
package util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class Bluetooth {
    Handler handler;
    public Activity activity;

    public Bluetooth(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }


    public final class BluetoothBroadcastReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The payload is "name(address)". If getName returns null, string concatenation
                // gives "null(address)".
                handler.sendMessage(handler.obtainMessage(0, device.getName() + "(" + device.getAddress() + ")"));

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

                handler.sendEmptyMessage(1);

            } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {

                handler.sendEmptyMessage(2);

            } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {

                handler.sendEmptyMessage(3);

            }
        }

    }
    public BluetoothBroadcastReceiver receiver;
}
