package com.syrirex.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Lists the paired Bluetooth devices and, after the scan button, the ones found; returns the one
 * tapped as EXTRA_DEVICE_ADDRESS ("name\naddress" entries, the address is the last 17 characters).
 * Each reader package has its own subclass that gives the scan button's listener.
 */
public abstract class DeviceListActivity extends Activity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    protected ArrayAdapter<String> devices;
    private BluetoothAdapter adapter;

    /** The scan button's listener: starts doDiscovery and hides the button. */
    protected abstract View.OnClickListener scanListener();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String entry = device.getName() + "\n" + device.getAddress();
                if (device.getBondState() != BluetoothDevice.BOND_BONDED && devices.getPosition(entry) < 0) devices.add(entry);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                setTitle("选择设备");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        setTitle("选择设备");
        adapter = BluetoothAdapter.getDefaultAdapter();
        devices = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        if (adapter != null) {
            for (BluetoothDevice d : adapter.getBondedDevices()) devices.add(d.getName() + "\n" + d.getAddress());
        }
        ListView list = new ListView(this);
        list.setAdapter(devices);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) adapter.cancelDiscovery();
                String entry = devices.getItem(position);
                if (entry.length() < 17) return;
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, entry.substring(entry.length() - 17)));
                finish();
            }
        });
        Button scan = new Button(this);
        scan.setText("扫描设备");
        scan.setOnClickListener(scanListener());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(scan);
        setContentView(root);
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(receiver, filter);
    }

    public void doDiscovery() {
        if (adapter == null) return;
        setTitle("正在扫描...");
        if (adapter.isDiscovering()) adapter.cancelDiscovery();
        adapter.startDiscovery();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) adapter.cancelDiscovery();
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
