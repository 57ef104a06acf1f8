/*
 * Reads an identity card through either a Bluetooth reader, picked in a device dialog and
 * remembered in shared preferences, or a USB/OTG reader, and hands the card fields back to the
 * caller as intent extras. Reads run on worker threads that post to one main-thread Handler. The
 * Handler re-enables the controls, reformats the birth and validity dates, attaches the photo and
 * finishes with RESULT_OK. Failures and the OTG and permission checks show up as toasts instead.
 * The destroyed flag, set in onDestroy, stops both the Bluetooth read thread and the Handler from
 * acting on a torn-down screen.
 */
package com.syrirex.huashi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.cmcc.nativepackage.IDCard;
import com.cmcc.nativepackage.UsbIDCard;
import com.crm.wdsoft.activity.common.BasicActivity;
import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.Set;

public class IDCardIdentityActivity extends BasicActivity {
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private ProgressDialog progressDialog;
    /**
     * Made visible by setControlsEnabled(false) when a read starts, and hidden again when any
     * Handler message arrives.
     */
    private View progressView;

    /**
     * The five buttons below are always enabled, disabled and recoloured together by
     * setControlsEnabled.
     */
    private View selectDeviceButton;
    private Dialog deviceDialog;
    private View dialogView;
    private View bluetoothReadButton;
    private View usbReadButton;
    private View checkOtgButton;
    private View permissionButton;

    /**
     * Message what codes handled by the Handler: 1xx for the OTG check, 2xx for USB permission,
     * 3xx for USB open and 4xx for USB read; the Bluetooth read result uses 0.
     */
    private final int MSG_DEVICE_CONNECTED = 101;
    private final int MSG_NO_DEVICE_CONNECTED = 102;

    private final int MSG_USB_PERMISSION_GRANTED = 201;
    private final int MSG_USB_PERMISSION_DENIED = 202;
    private final int MSG_USB_OPENED = 301;
    private final int MSG_USB_OPEN_FAILED = 302;
    private final int MSG_USB_READ_SUCCESS = 401;
    private final int MSG_USB_READ_FAILED = 402;

    /**
     * Both lists hold "name\naddress" strings, because deviceClickListener cuts the address off
     * the end of the tapped entry.
     */
    private ArrayAdapter<String> pairedDevicesAdapter;
    private ArrayAdapter<String> newDevicesAdapter;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Bluetooth reader address, loaded on create from the "huashi" preferences under "macaddress"
     * and replaced when a device is tapped; while it is empty, the Bluetooth read button refuses
     * to start.
     */
    private String macAddress;

    /**
     * Written on the main thread in onDestroy and read by IdCardReadThread and the Handler, so
     * results that arrive late are dropped.
     */
    private boolean destroyed;

    /**
     * Created without a Looper while the activity is constructed, so it is bound to the main
     * thread and may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // After teardown, messages are ignored so no toast, setResult or view change hits a
            // destroyed activity.
            if (destroyed) {
                return;
            }

            // Runs for every message, including status messages from the OTG and permission
            // buttons that never disabled the controls.
            setControlsEnabled(true);

            switch (msg.what) {
                // Bluetooth result from IdCardReadThread: arg1 is the reader status, where 0 means
                // success, obj is the info array, and the photo buffer sits in the data bundle.
                case 0: {
                    int readState = msg.arg1;
                    String[] info = (String[]) msg.obj;
                    if (readState == 0) {
                        // Indexes map to extras as 0 idname, 1 idsex, 2 idnation, 3 idborn, 4
                        // idaddress, 5 idcardno, 6 idpolice and 7 idtime.
                        String name = info[0].trim();
                        // Strips the year, month and day characters and spaces, so "1990年01月02日"
                        // becomes "19900102"; the next lines need at least 8 characters to give
                        // "1990-01-02".
                        String born = info[3].replaceAll("年", "").replaceAll("月", "").replaceAll("日", "").replaceAll(" ", "");
                        StringBuffer strBu = new StringBuffer();
                        strBu.append(born.substring(0, 4)).append("-").append(born.substring(4, 6)).append("-").append(born.subSequence(6, 8));
                        born = strBu.toString();
                        // Drops spaces and hyphens, so "20100101 - 20200101" becomes
                        // "2010010120200101".
                        String validDate = info[7].trim().replaceAll(" ", "").replaceAll("-", "");
                        Intent result = new Intent();
                        result.putExtra("idname", name);
                        result.putExtra("idsex", info[1]);
                        result.putExtra("idnation", info[2]);
                        result.putExtra("idborn", born);
                        result.putExtra("idaddress", info[4]);
                        result.putExtra("idcardno", info[5]);
                        result.putExtra("idpolice", info[6]);
                        result.putExtra("idtime", validDate);
                        // The photo buffer is the full 200000-byte array the read thread
                        // allocated; putPhoto decides whether it holds an image.
                        putPhoto(result, msg.getData().getByteArray("photo"));
                        setResult(RESULT_OK, result);
                        // Returns the extras to the caller; nothing after this point reuses the
                        // screen.
                        finish();


                    } else {
                        // Asks the user to lift the card and put it back before reading again.
                        Toast.makeText(IDCardIdentityActivity.this, "获取失败  (如果连续读取，请将二代证拿起来再放下)", Toast.LENGTH_LONG).show();
                    }
                    progressView.setVisibility(View.INVISIBLE);

                    // IdCardReadThread opens the Bluetooth reader but never closes it, so it is
                    // closed here after every attempt, whether it succeeded or failed.
                    IDCard.closeIDCard();
                    break;
                }
                case MSG_DEVICE_CONNECTED:
                    Toast.makeText(IDCardIdentityActivity.this, "已有设备连接到手机", Toast.LENGTH_LONG).show();
                    break;
                case MSG_NO_DEVICE_CONNECTED:
                    Toast.makeText(IDCardIdentityActivity.this, "没有设备连接到手机", Toast.LENGTH_LONG).show();
                    break;
                case MSG_USB_PERMISSION_GRANTED:
                    Toast.makeText(IDCardIdentityActivity.this, "获取USB权限成功", Toast.LENGTH_LONG).show();
                    break;
                case MSG_USB_PERMISSION_DENIED:
                    Toast.makeText(IDCardIdentityActivity.this, "获取USB权限失败", Toast.LENGTH_LONG).show();
                    break;
                case MSG_USB_OPENED:
                    Toast.makeText(IDCardIdentityActivity.this, "打开USB二代证成功", Toast.LENGTH_LONG).show();
                    break;
                case MSG_USB_OPEN_FAILED:
                    Toast.makeText(IDCardIdentityActivity.this, "打开USB二代证失败", Toast.LENGTH_LONG).show();
                    break;
                // Same field layout and date reformatting as case 0, but the info array and the
                // photo both come from the data bundle, under "info" and "photo".
                case MSG_USB_READ_SUCCESS: {
                    Toast.makeText(IDCardIdentityActivity.this, "读取USB二代证成功", Toast.LENGTH_LONG).show();
                    Bundle bundle = msg.getData();
                    String[] infoList = bundle.getStringArray("info");

                    String name = infoList[0].trim();
                    String born = infoList[3].replaceAll("年", "").replaceAll("月", "").replaceAll("日", "").replaceAll(" ", "");
                    StringBuffer strBu = new StringBuffer();
                    strBu.append(born.substring(0, 4)).append("-").append(born.substring(4, 6)).append("-").append(born.subSequence(6, 8));
                    born = strBu.toString();
                    String validDate = infoList[7].trim().replaceAll(" ", "").replaceAll("-", "");
                    Intent result = new Intent();
                    result.putExtra("idname", name);
                    result.putExtra("idsex", infoList[1]);
                    result.putExtra("idnation", infoList[2]);
                    result.putExtra("idborn", born);
                    result.putExtra("idaddress", infoList[4]);
                    result.putExtra("idcardno", infoList[5]);
                    result.putExtra("idpolice", infoList[6]);
                    result.putExtra("idtime", validDate);
                    putPhoto(result, bundle.getByteArray("photo"));
                    setResult(RESULT_OK, result);
                    finish();
                    break;
                }
                case MSG_USB_READ_FAILED:
                    // arg1 carries the non-zero status returned by UsbIDCard.getIdCardInfo, shown
                    // to help tell failures apart.
                    Toast.makeText(IDCardIdentityActivity.this, "读取USB二代证失败 : " + msg.arg1, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loaded before anything else in onCreate, so the native code is present before any reader
        // call.
        System.loadLibrary("CMCC_BLUETOOTH_IDCARD");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.au);

        // Same preference file and key that deviceClickListener writes, so the last chosen reader
        // survives restarts.
        SharedPreferences sp = getSharedPreferences("huashi", Context.MODE_PRIVATE);
        macAddress = sp.getString("macaddress", "");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在识别，请稍候...");
        progressView = findViewById(R.id.jn);

        selectDeviceButton = findViewById(R.id.jo);
        selectDeviceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // deviceDialog is built by initDeviceDialog at the end of onCreate, before any
                // click can be delivered.
                deviceDialog.show();
            }
        });

        bluetoothReadButton = findViewById(R.id.jp);
        bluetoothReadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Without a chosen address there is nothing to open, so no thread starts and the
                // controls stay enabled.
                if (macAddress == null || "".equals(macAddress)) {
                    Toast.makeText(IDCardIdentityActivity.this, "请先选定一个蓝牙设备", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Controls stay disabled until the read thread's message reaches the Handler.
                setControlsEnabled(false);

                // Card type 2 is passed straight to IDCard.openIDCard together with macAddress.
                new IdCardReadThread(2).start();
            }
        });

        usbReadButton = findViewById(R.id.js);
        usbReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                setControlsEnabled(false);

                // USB read off the main thread: open, initialise, fill a 10-slot info array and a
                // 200000-byte photo buffer, then post success or failure and close.
                new Thread(new Runnable() {
                    public void run() {
                        int portType = 1;
                        int openState = UsbIDCard.openIDCard(portType, "", "");
                        // Status 0 means the reader opened; any other value only posts
                        // MSG_USB_OPEN_FAILED and skips the read and the close.
                        if (openState == 0) {
                            // 打开成功  开始从解码模块获取相片信息
                            UsbIDCard.initialIDCard();

                            String[] info = new String[10];

                            byte[] outPhotoData = new byte[200000];

                            // A non-zero readState is forwarded in arg1 so the toast can show it.
                            int readState = UsbIDCard.getIdCardInfo(info, outPhotoData);

                            // 解析完毕，返回主interface
                            if (readState == 0) {
                                Message msg = new Message();
                                msg.what = MSG_USB_READ_SUCCESS;
                                Bundle bundle = new Bundle();
                                bundle.putStringArray("info", info);
                                bundle.putByteArray("photo", outPhotoData);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = MSG_USB_READ_FAILED;
                                msg.arg1 = readState;
                                handler.sendMessage(msg);
                            }
                            // Reached only after a successful open, and it runs whether or not the
                            // read succeeded.
                            UsbIDCard.closeIDCard();
                        } else {
                            handler.sendEmptyMessage(MSG_USB_OPEN_FAILED);
                        }
                    }
                }).start();
            }
        });

        // Runs during onCreate, so UsbIDCard holds a context before any USB button can be clicked.
        UsbIDCard.setContext(this);

        checkOtgButton = findViewById(R.id.jq);
        checkOtgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                // Called on the main thread; 0 means a device is attached. The result goes through
                // the Handler, which also re-enables the controls.
                int ret = UsbIDCard.isOTGDevice();
                Log.d("ListDataActivity", "OTG : " + (ret == 0 ? "True" : "False"));
                if (ret == 0) {
                    Log.d("ListDataActivity", "get OTGDevice success.");
                    handler.sendEmptyMessage(MSG_DEVICE_CONNECTED);
                } else {
                    Log.d("ListDataActivity", "get OTGDevice  false.");
                    handler.sendEmptyMessage(MSG_NO_DEVICE_CONNECTED);
                }
            }
        });

        permissionButton = findViewById(R.id.jr);
        permissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                // The permission request runs on a worker thread and reports back only through the
                // Handler; 0 means granted.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int ret = UsbIDCard.getDevicePermission();
                        if (ret == 0) {
                            Log.d("ListDataActivity", "get Device Permission success.");
                            handler.sendEmptyMessage(MSG_USB_PERMISSION_GRANTED);
                        } else {
                            Log.d("ListDataActivity", "get Device Permission false.");
                            handler.sendEmptyMessage(MSG_USB_PERMISSION_DENIED);
                        }
                    }
                }).start();
            }
        });

        // Registers discoveryReceiver, which onDestroy unregisters.
        initDeviceDialog();
    }

    /**
     * Builds the device dialog with a paired list and a discovered list, both sharing
     * deviceClickListener. It registers discoveryReceiver for found and finished actions and fills
     * the paired list from bonded devices, or with a placeholder when there are none.
     */
    private void initDeviceDialog() {


        deviceDialog = new Dialog(this);
        dialogView = getLayoutInflater().inflate(R.layout.d2, null);
        deviceDialog.setTitle("请选择连接的蓝牙设备");
        deviceDialog.setContentView(dialogView);

        Button scanButton = (Button) dialogView.findViewById(R.id.t9);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                startDiscovery();
                // Hidden after starting a scan, so the dialog offers it only once.
                v.setVisibility(View.GONE);
            }
        });

        pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.d4);
        newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.d4);

        // Find and set up the ListView for paired devices
        ListView pairedListView = (ListView) dialogView.findViewById(R.id.t6);
        pairedListView.setAdapter(pairedDevicesAdapter);
        pairedListView.setOnItemClickListener(deviceClickListener);

        // Find and set up the ListView for newly discovered devices
        ListView newDevicesListView = (ListView) dialogView.findViewById(R.id.t8);
        newDevicesListView.setAdapter(newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(deviceClickListener);

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // One receiver serves both actions; onReceive tells them apart by the intent action.
        registerReceiver(discoveryReceiver, filter);

        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoveryReceiver, filter);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        // The paired list gets either one entry per bonded device or a single placeholder;
        // deviceClickListener ignores entries without a ':'.
        if (pairedDevices.size() > 0) {
            dialogView.findViewById(R.id.t5).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
            String noDevices = getResources().getText(R.string.z_).toString();
            pairedDevicesAdapter.add(noDevices);
        }
    }


    /**
     * Disabling shows progressView and greys all five buttons; enabling reverses both.
     */
    private void setControlsEnabled(boolean enabled) {
        if (enabled) {
            progressView.setVisibility(View.INVISIBLE);

            selectDeviceButton.setEnabled(true);
            bluetoothReadButton.setEnabled(true);
            usbReadButton.setEnabled(true);
            checkOtgButton.setEnabled(true);
            permissionButton.setEnabled(true);

            selectDeviceButton.setBackgroundColor(getResources().getColor(R.color.cf));
            bluetoothReadButton.setBackgroundColor(getResources().getColor(R.color.cf));
            usbReadButton.setBackgroundColor(getResources().getColor(R.color.cf));
            checkOtgButton.setBackgroundColor(getResources().getColor(R.color.cf));
            permissionButton.setBackgroundColor(getResources().getColor(R.color.cf));
        } else {
            progressView.setVisibility(View.VISIBLE);

            selectDeviceButton.setEnabled(false);
            bluetoothReadButton.setEnabled(false);
            usbReadButton.setEnabled(false);
            checkOtgButton.setEnabled(false);
            permissionButton.setEnabled(false);

            selectDeviceButton.setBackgroundColor(getResources().getColor(R.color.da));
            bluetoothReadButton.setBackgroundColor(getResources().getColor(R.color.da));
            usbReadButton.setBackgroundColor(getResources().getColor(R.color.da));
            checkOtgButton.setBackgroundColor(getResources().getColor(R.color.da));
            permissionButton.setBackgroundColor(getResources().getColor(R.color.da));
        }
    }

    /** The photo the reader decoded into its buffer, as PNG bytes under idphoto; none when the buffer holds no image. */
    private static void putPhoto(Intent result, byte[] photoData) {
        Bitmap photo = BitmapFactoryInstrumentation.decodeByteArray(photoData, 0, photoData.length);
        if (photo != null) result.putExtra("idphoto", UiUtils.toPngBytes(photo));
    }

    /**
     * Results arrive in discoveryReceiver; the view made visible here stays shown after the scan.
     */
    private void startDiscovery() {
        Log.d("ListDataActivity", "doDiscovery()");

        setProgressBarIndeterminateVisibility(true);
        dialogView.findViewById(R.id.t7).setVisibility(View.VISIBLE);

        // A scan already running is cancelled first, so startDiscovery always begins a fresh one.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }


    private AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // Stops any scan as soon as an entry is tapped, even one that is then ignored.
            bluetoothAdapter.cancelDiscovery();
            String info = ((TextView) v).getText().toString();
            // For "Reader\n00:11:22:33:44:55" the last 17 characters are "00:11:22:33:44:55";
            // empty entries, and entries with no ':' such as placeholders without one, return
            // without closing the dialog.
            if (info == null || "".equals(info) || !info.contains(":")) {
                return;
            }

            // The device address is the last 17 characters of the list entry
            String address = info.substring(info.length() - 17);

            macAddress = address;

            SharedPreferences sp = getSharedPreferences("huashi", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("macaddress", macAddress);

            // commit writes synchronously, so the address is stored before the dialog closes.
            editor.commit();

            deviceDialog.dismiss();
        }
    };

    /**
     * Found devices that are not bonded go to the discovered list, since bonded ones are already
     * in the paired list. When discovery finishes, it hides the title-bar progress, sets the title
     * and adds a placeholder if nothing was found.
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                }
                // When discovery is finished, change the Activity title
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(R.string.a42);
                if (newDevicesAdapter.getCount() == 0) {
                    String noDevices = getResources().getText(R.string.z9).toString();
                    newDevicesAdapter.add(noDevices);
                }
            }
        }
    };


    @Override
    protected void onDestroy() {

        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        // Undoes the registration made in initDeviceDialog.
        unregisterReceiver(discoveryReceiver);

        // Set before closing the reader, so a read thread that returns afterwards does not post
        // its result.
        destroyed = true;
        // Closes the Bluetooth reader on exit as well, covering a read still in flight.
        IDCard.closeIDCard();
        super.onDestroy();
    }

    /**
     * Bluetooth read: opens IDCard with the card type and the current macAddress, reads, and posts
     * what 0 with the status in arg1, the info array in obj and the photo buffer in the bundle.
     * Closing is left to the Handler's case 0 and to onDestroy.
     */
    private class IdCardReadThread extends Thread {

        private int cardType = 0;

        public IdCardReadThread(int cardType) {
            this.cardType = cardType;
        }

        public void run() {
            // The instance is not kept; every later call is static.
            new IDCard();

            IDCard.openIDCard(cardType, macAddress, "");

            IDCard.initialIDCard();

            String[] info = new String[10];

            byte[] outPhotoData = new byte[200000];

            int readState = IDCard.getIdCardInfo(info, outPhotoData);

            // Checked again here so that no message is built at all once the activity is
            // destroyed; the Handler still filters late arrivals.
            if (!destroyed) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = readState;
                msg.obj = info;
                Bundle bundle = new Bundle();
                bundle.putByteArray("photo", outPhotoData);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }
}
