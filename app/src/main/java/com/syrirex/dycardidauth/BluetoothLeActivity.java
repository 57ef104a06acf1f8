/*
 * Scans for one BLE card reader by name, connects to it, and turns its notifications into ID card
 * reads that are shown on screen and returned to the caller as a result Intent. initBluetooth sets
 * everything up: it enables the adapter, installs the BleManager callbacks, the buttons and a
 * broadcast receiver, then starts scanning once the adapter is on. A scan hit stops scanning and
 * connects; service discovery calls handleServices, which enables notifications on the matched
 * characteristics and, after a one-second timer, writes a fixed command. Notification chunks are
 * joined until they end in 0D 0A and handed to ClientRead, while progress, error and card messages
 * arrive as broadcasts on a fixed action and are handled by MessageReceiver. A card read is held
 * until its photo broadcast arrives; the photo is then decoded off the UI thread, the result is
 * set, and closeAndExit tears the connection down.
 */
package com.syrirex.dycardidauth;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.app.R;
import com.fenravo.dycardidauth.IDCfengduan;
import com.fenravo.dycardidauth.bluetoothle.ClientRead;
import com.fenravo.dycardidauth.bluetoothle.ReadCard;
import com.fenravo.dycardidauth.bluetoothle.Utils;
import com.fenravo.dycardidauth.utils.LogUtils;
import com.fenravo.dycardidauth.utils.MessageInterface;
import com.fenravo.dycardidauth.utils.PromptMessage;
import com.fenravo.dycardidauth.utils.RequestUtil;
import com.fenravo.dycardidauth.utils.SecureHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothLeActivity extends AppCompatActivity implements MessageInterface {
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set from the matched scan result just before connecting, so it holds the address of the last
     * device this activity tried to connect to.
     */
    public String deviceAddress;
    private boolean scanning;
    /**
     * Filled from the info text of the type 11 broadcast; it is only logged.
     */
    String deviceName = "";

    /**
     * Static so the callbacks and BleSharedState share one manager; initBluetooth replaces it each
     * time the activity is created.
     */
    private static BleManager bleManager;
    /**
     * These are compared with BluetoothGattCharacteristic.getUuid().toString(), which is
     * lowercase, so the constants must stay lowercase to match.
     */
    public static String keyDataUuid = "0000ffe1-0000-1000-8000-00805f9b34fb";
    public static String char1Uuid = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String char2Uuid = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static String char3Uuid = "0000fff3-0000-1000-8000-00805f9b34fb";
    public static String char4Uuid = "0000fff4-0000-1000-8000-00805f9b34fb";
    public static String char5Uuid = "0000fff5-0000-1000-8000-00805f9b34fb";
    public static String char6Uuid = "0000fff6-0000-1000-8000-00805f9b34fb";
    public static String char7Uuid = "0000fff7-0000-1000-8000-00805f9b34fb";
    public static String heartRateUuid = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String temperatureUuid = "00002a1c-0000-1000-8000-00805f9b34fb";
    static BluetoothGattCharacteristic defaultCharacteristic = null;
    /**
     * Holds the char6 characteristic found in handleServices; writeBytes sends nothing while it is
     * still null, so no command can reach the device before service discovery finishes.
     */
    static BluetoothGattCharacteristic writeCharacteristic = null;
    static BluetoothGattCharacteristic heartRateCharacteristic = null;
    static BluetoothGattCharacteristic keyDataCharacteristic = null;
    static BluetoothGattCharacteristic temperatureCharacteristic = null;

    private TextView cardInfoView;
    ImageView photoView;
    private TextView statusView;
    private TextView tipView;
    private Button connectButton;
    private Button readCardButton;
    private Button clearButton;

    private ProgressDialog progressDialog;

    private MessageReceiver messageReceiver;

    private BroadcastReceiver stateReceiver;

    /**
     * Created once in initBluetooth; it parses the joined notification frames and starts card
     * reads, and the card handlers in MessageReceiver read its results.
     */
    ClientRead clientRead;

    //ProgressDialog的按键监听，不拦截返回键
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            return false;
        }
    };

    /**
     * When the device's services are discovered, passes the manager's service list to
     * handleServices. BleSharedState.bleManager is the same instance stored in bleManager by
     * initBluetooth.
     */
    private BleManager.ConnectionCallback connectionCallback = new BleManager.ConnectionCallback() {

        @Override
        public void onServiceDiscover(BluetoothGatt gatt) {
            handleServices(BleSharedState.bleManager.getSupportedGattServices());
        }
    };

    private BleManager.CharacteristicCallback characteristicCallback = new BleManager.CharacteristicCallback() {
        // Survives across notifications, so a frame split over several chunks is rebuilt; it is
        // emptied only when a complete frame is handed on.
        ArrayList<Byte> buffer = new ArrayList<Byte>();

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                      BluetoothGattCharacteristic characteristic) {

            byte[] tmp = characteristic.getValue();

            // Each chunk is appended before the end check. For example, chunks ending in 0D and
            // then a lone 0A still form one frame, because the last two buffered bytes are tested
            // rather than the chunk itself.
            for (int i = 0; i < tmp.length; i++) {
                buffer.add(tmp[i]);
            }
            // 收到以 0D 0A 结尾的完整数据后再交给读卡处理
            if (buffer.size() >= 2
                    && buffer.get(buffer.size() - 2) == 0x0D
                    && buffer.get(buffer.size() - 1) == 0x0A) {
                byte[] tmpBytes = new byte[buffer.size()];
                for (int i = 0; i < buffer.size(); i++) {
                    tmpBytes[i] = buffer.get(i);
                }
                buffer.clear();

                // Passes the whole frame, 0D 0A ending included, to ClientRead as a ReadCard
                // message.
                clientRead.handlerMessage(ReadCard.MESSAGE_TYPE, tmpBytes);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                      BluetoothGattCharacteristic characteristic, int status) {
            // Read results are only logged; card data arrives through notifications in
            // onCharacteristicChanged instead.
            Log.e("DeviceScanActivity", "onCharRead "
                    + gatt.getDevice().getName() + " read "
                    + characteristic.getUuid().toString() + " -> "
                    + Utils.bytesToHexString(characteristic.getValue()));
        }

    };

    // Device scan callback.
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onLeScan(final BluetoothDevice device,
                             final int rssi, final byte[] scanRecord) {
            // Copies the callback into BleSharedState each time a result arrives, so other code
            // can stop this scan with the same callback object.
            BleSharedState.scanCallback = scanCallback;
            // Scan results come in off the UI thread; the name check, the connect and the toast
            // are moved onto the UI thread so they run one at a time and may touch the UI.
            BluetoothLeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String dn = device.getName();
                    if (dn != null) {
                        // Only a device advertising exactly this name triggers a connection;
                        // unnamed devices and other names are ignored and the scan keeps running.
                        if (dn.equals("DY-H816")) {
                            if (scanning) {
                                // Scanning is stopped before connecting, using the scanning flag
                                // so stopLeScan is called only while a scan is running.
                                bluetoothAdapter.stopLeScan(scanCallback);
                                scanning = false;
                            }
                            Log.i("DeviceScanActivity",
                                    "mBluetoothAdapter.enable");
                            deviceAddress = device.getAddress();
                            boolean bRet = bleManager.connect(deviceAddress);
                            Log.i("DeviceScanActivity", "connect bRet = " + bRet);

                            Toast toast = Toast
                                    .makeText(
                                            BluetoothLeActivity.this.getApplicationContext(),
                                            "正在连接设备并获取服务中", 1 * 1000);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }
                    }
                }
            });
            Log.i("DeviceScanActivity", "rssi = " + rssi);
            Log.i("DeviceScanActivity", "mac = " + device.getAddress()); // mac
            Log.i("DeviceScanActivity", "scanRecord.length = "
                    + scanRecord.length); // 广播包的长度
        }
    };

    /**
     * 遍历出服务的特征
     *
     * @param gattServices
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void handleServices(List<BluetoothGattService> gattServices) {
        // A null list means there is nothing to inspect, so no notifications are enabled and no
        // command is scheduled.
        if (gattServices == null)
            return;

        for (BluetoothGattService gattService : gattServices) {
            Log.e("DeviceScanActivity",
                    "-->service type:"
                            + Utils.getServiceType(gattService.getType()));
            Log.e("DeviceScanActivity", "-->includedServices size:"
                    + gattService.getIncludedServices().size());
            Log.e("DeviceScanActivity",
                    "-->service uuid:" + gattService.getUuid());

            List<BluetoothGattCharacteristic> gattCharacteristics = gattService
                    .getCharacteristics();
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                Log.e("DeviceScanActivity", "---->char uuid:"
                        + gattCharacteristic.getUuid());

                int permission = gattCharacteristic.getPermissions();
                Log.e("DeviceScanActivity",
                        "---->char permission:"
                                + Utils.getCharPermission(permission));

                int property = gattCharacteristic.getProperties();
                Log.e("DeviceScanActivity",
                        "---->char property:"
                                + Utils.getCharPropertie(property));

                // The cached value is usually empty this soon after discovery, so a value is
                // logged only when one is present.
                byte[] data = gattCharacteristic.getValue();
                if (data != null && data.length > 0) {
                    Log.e("DeviceScanActivity", "---->char value:"
                            + new String(data));
                }

                // Each matched characteristic is stored in a static field and notifications are
                // switched on for it. char6 serves both as the notification source and as the
                // write target used by writeBytes.
                if (gattCharacteristic.getUuid().toString()
                        .equals(BluetoothLeActivity.char6Uuid)) {
                    writeCharacteristic = gattCharacteristic;
                    bleManager.setCharacteristicNotification(writeCharacteristic, true);
                    Log.i("DeviceScanActivity", "+++++++++UUID_CHAR6");
                }
                if (gattCharacteristic.getUuid().toString()
                        .equals(BluetoothLeActivity.heartRateUuid)) {
                    heartRateCharacteristic = gattCharacteristic;
                    bleManager.setCharacteristicNotification(heartRateCharacteristic, true);
                    Log.i("DeviceScanActivity", "+++++++++UUID_HERATRATE");
                }
                if (gattCharacteristic.getUuid().toString()
                        .equals(BluetoothLeActivity.keyDataUuid)) {
                    keyDataCharacteristic = gattCharacteristic;
                    bleManager.setCharacteristicNotification(keyDataCharacteristic, true);
                    Log.i("DeviceScanActivity", "+++++++++UUID_KEY_DATA");
                }
                if (gattCharacteristic.getUuid().toString()
                        .equals(BluetoothLeActivity.temperatureUuid)) {
                    temperatureCharacteristic = gattCharacteristic;
                    bleManager.setCharacteristicNotification(temperatureCharacteristic, true);
                    Log.i("DeviceScanActivity", "+++++++++UUID_TEMPERATURE");
                }

                List<BluetoothGattDescriptor> descriptors = gattCharacteristic
                        .getDescriptors();
                // Descriptors are only logged; none of them is written here.
                for (BluetoothGattDescriptor descriptor : descriptors) {
                    Log.e("DeviceScanActivity",
                            "-------->desc uuid:" + descriptor.getUuid());
                    int descPermission = descriptor.getPermissions();
                    Log.e("DeviceScanActivity", "-------->desc permission:"
                            + Utils.getDescPermission(descPermission));

                    byte[] desData = descriptor.getValue();
                    if (desData != null && desData.length > 0) {
                        Log.e("DeviceScanActivity",
                                "-------->desc value:" + new String(desData));
                    }
                }
            }
        }
        // 延时1秒后向设备发送指令并更新连接状态
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The command is delayed one second after discovery; the timer cancels itself when
                // it fires, so it runs only once. The outer thread only schedules the timer, whose
                // own thread does the work.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        timer.cancel();

                        // The fixed command ends in 0D 0A, the same ending the notification
                        // handler waits for on incoming frames.
                        byte[] buf = hexToBytes("53 43 0D 0A");
                        writeBytes(buf);

                        // The status text is set green by hand on the UI thread, because this code
                        // runs on the timer thread.
                        BluetoothLeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                statusView.setTextColor(Color.GREEN);
                                statusView.setText("设备状态:已连接");
                            }
                        });
                    }
                }, 1000);
            }
        }).start();

    }

    /**
     * Keeps the scanning flag in step with the adapter so the scan callback knows whether a scan
     * is still running. invalidateOptionsMenu asks the framework to rebuild the options menu.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void setScanning(boolean enable) {
        if (enable) {
            scanning = true;
            bluetoothAdapter.startLeScan(scanCallback);
        } else {
            scanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        invalidateOptionsMenu();
    }

    private void initBluetooth() {
        // 初始化蓝牙适配器。
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // Published through BleSharedState before the null check, so the shared copy is also null
        // on a device without Bluetooth.
        BleSharedState.bluetoothAdapter = bluetoothAdapter;

        // 检查设备是否支持蓝牙。
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "你的手机不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            Log.i("DeviceScanActivity", "mBluetoothAdapter = "
                    + bluetoothAdapter);
            // enable() returns before the radio is on, which is why scanning later waits for
            // STATE_ON when isEnabled() is still false.
            bluetoothAdapter.enable();
            Log.i("DeviceScanActivity", "mBluetoothAdapter.enable");

            bleManager = new BleManager(this);
            BleSharedState.bleManager = bleManager;
            // If BleManager cannot initialize, the activity finishes before any view, button or
            // receiver is set up.
            if (!bleManager.initialize()) {
                Log.e("DeviceScanActivity", "Unable to initialize Bluetooth");
                finish();
                return;
            }
            Log.i("DeviceScanActivity", "mBLE = e" + bleManager);

            // 发现BLE终端的Service时回调
            bleManager.setConnectionCallback(connectionCallback);
            // 设备发送过来数据，APP接收到数据，通过该回调接收
            Log.i("", "发现BLE终端的Service回调");
            bleManager.setCharacteristicCallback(characteristicCallback);

            // All views are looked up here, so onCreate must call setContentView before
            // initBluetooth.
            cardInfoView = (TextView) findViewById(R.id.k0);
            photoView = (ImageView) findViewById(R.id.k1);

            statusView = (TextView) findViewById(R.id.jz);
            // The status view is shared through BleSharedState so setStatus and other code can
            // change it from outside this method.
            BleSharedState.statusView = statusView;

            tipView = (TextView) findViewById(R.id.k5);

            connectButton = (Button) findViewById(R.id.k2);
            readCardButton = (Button) findViewById(R.id.k3);
            clearButton = (Button) findViewById(R.id.k4);

            statusView.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.VISIBLE);
            readCardButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);

            connectButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 平台通用点击接口
                    EventTrace.onClickEvent(v);
                    // Rescanning is allowed only while the shared connection state is 1; the
                    // manager is closed first so the new scan starts from a fresh connection.
                    if (BleSharedState.connectionState == 1) { // 断开状态
                        bleManager.close(); // 重置连接,重新扫描连接
                        setScanning(true);
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "当前已连接，请断开后再重新搜索", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            readCardButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 平台通用点击接口
                    EventTrace.onClickEvent(v);

                    if (BleSharedState.connectionState == 0) { // 已连接状态
                        // The start time is stamped here and used to work out the elapsed time
                        // when the card arrives or the read times out.
                        readStartTime = new Date();
                        clientRead.readCardMessage();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "当前设备已断开，请点击重新连接", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            clearButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 平台通用点击接口
                    EventTrace.onClickEvent(v);
                    clearDisplay();
                }
            });

            // One dialog is reused for every progress message; MessageReceiver shows it, sets its
            // message and dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("提示");
            progressDialog.setOnKeyListener(keyListener);

            messageReceiver = new MessageReceiver();
            try {
                IntentFilter filter = new IntentFilter(
                        "com.fenravo.dycardidauth.notication.bluetoothle");
                // The receiver only gets broadcasts on this action from senders holding the
                // package-scoped permission; a null handler means onReceive runs on the main
                // thread. Any registration failure is swallowed.
                this.registerReceiver(messageReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            } catch (Exception ex) {
            }

            // 要注册的客户商户号信息
            String ClientInfo = "nfc,server,YOUR_MERCHANT_ID,V3.0";
            // The client info string is logged in plain text before it is passed to
            // SecureHelper.Encrypt.
            Log.e("data", ClientInfo);

            SecureHelper.Encrypt(ClientInfo);

            // The server host is taken from the shared ServerConfig base URL, and the port from
            // the system property app.dy.port, defaulting to 6510 when it is not set.
            RequestUtil.SeverIP = java.net.URI.create(app.framework.base.net.ServerConfig.getBaseUrl()).getHost();
            RequestUtil.SeverIP_Port = String.valueOf(Integer.getInteger("app.dy.port", 6510));

            // ClientRead is built only when none exists yet, and clientReadFlag is raised to 1;
            // closeAndExit sets it back to 0.
            if (clientRead == null) {
                clientRead = new ClientRead(this, this, this);
                BleSharedState.clientReadFlag = 1;
            }

            // If the adapter is already on, scanning starts at once; otherwise scanning starts
            // from a one-shot receiver when the adapter reaches STATE_ON.
            if (bluetoothAdapter.isEnabled()) {
                setScanning(true);
            } else {
                // 蓝牙开启完成后再开始扫描
                stateReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                                BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                            // The receiver unregisters itself and clears the field, so onDestroy
                            // does not try to unregister it a second time.
                            unregisterReceiver(this);
                            stateReceiver = null;
                            setScanning(true);
                        }
                    }
                };
                registerReceiver(stateReceiver, new IntentFilter(
                        BluetoothAdapter.ACTION_STATE_CHANGED));
            }
        }
    }

    /**
     * MessageInterface entry point: bytes handed in by other code go out through writeBytes, so
     * they are dropped while the write characteristic is unknown.
     */
    @Override
    public void WirteMessage(byte[] buf) {
        writeBytes(buf);
    }

    /**
     * Null means no read is being timed; the read button, a type 13 reading message, or nothing at
     * all may set it, and each end case clears it.
     */
    private Date readStartTime = null;
    /** The card read (type 25), returned once its photo (type 26) is decoded. */
    private Intent pendingResult;

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            final String info = intent.getStringExtra("info");

            // Every broadcast except progress (13) and card data (25) closes an open progress
            // dialog, so the dialog stays up from a progress message until the card's photo or an
            // error arrives.
            if (type != 13 && type != 25
                    && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            switch (type) {
                case 13:
                    Log.i("GENERAL_MSG", info);
                    progressDialog.setMessage(info);
                    String title = intent.getStringExtra("title");
                    // A non-empty title replaces the dialog title; an empty one keeps the title
                    // set earlier.
                    if (title.length() > 0) {
                        progressDialog.setTitle(title);
                    }
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                    // The reading prompt clears the old card from the screen and starts timing,
                    // unless the read button already set the start time.
                    if (info != null
                            && info.contains(PromptMessage.readingCardId)) {
                        clearDisplay();
                        if (readStartTime == null) {
                            readStartTime = new Date();
                        }
                    }
                    break;

                case 16:
                    Log.i("ERROR_MSG", info);
                    Toast.makeText(BluetoothLeActivity.this, info,
                            Toast.LENGTH_LONG).show();
                    // Only the timeout error is logged to the file, as "cardId,fail,ms,"; other
                    // errors just show a toast.
                    if (info != null && info.contains(PromptMessage.readCardOverTime)) {
                        if (readStartTime != null) {
                            long mss = new Date().getTime()
                                    - readStartTime.getTime();
                            Log.e("fail 耗时：" + mss, "读卡失败");
                            appendLog(clientRead.Card_ID + ",fail," + mss + ",");
                        }
                        readStartTime = null;
                    }
                    break;

                case 18:
                    Log.i("NOCARD_MSG", info);
                    Toast.makeText(BluetoothLeActivity.this, info,
                            Toast.LENGTH_LONG).show();
                    readStartTime = null;
                    break;

                case 25:
                    IDCfengduan tmp = clientRead.getCardInfo();

                    // Three formats are used: dotted for the screen, the Chinese date form for
                    // idborn, and plain yyyyMMdd for idtime, where the start and end dates are
                    // joined with no separator into 16 digits.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy.MM.dd");
                    SimpleDateFormat birthFormat = new SimpleDateFormat(
                            "yyyy年MM月dd日");
                    SimpleDateFormat validityFormat = new SimpleDateFormat(
                            "yyyyMMdd");
                    cardInfoView
                            .setText("\n姓名:"
                                    + tmp.get_Name()
                                    + "\n性别:"
                                    + tmp.get_Sex_CName()
                                    + "\n民族:"
                                    + tmp.get_NATION_CName()
                                    + "\n出生:"
                                    + dateFormat.format(tmp.get_BIRTH())
                                    + "\n住址:"
                                    + tmp.get_ADDRESS()
                                    + "\n身份证号码:"
                                    + tmp.get_IDC()
                                    + "\n签发机关:"
                                    + tmp.get_REGORG()
                                    + "\n有效期限:"
                                    + dateFormat.format(tmp.get_STARTDATE())
                                    + "-"
                                    + dateFormat.format(tmp.get_ENDDATE()));

                    // When no start time was recorded, the subtraction throws; the catch then
                    // skips the elapsed-time line and the log entry, and finally clears the start
                    // time in both cases.
                    try {
                        long mss = new Date().getTime()
                                - readStartTime.getTime();
                        cardInfoView.setText(cardInfoView.getText() + "\n耗时:"
                                + mss);
                        Log.e("ok 耗时：" + mss, tmp.get_Name() + tmp.get_CardID());
                        // Successful reads go to the file as "cardId,ok,ms,name".
                        appendLog(tmp.get_CardID() + ",ok," + mss + ","
                                + tmp.get_Name());
                    } catch (Exception ex) {

                    } finally {
                        readStartTime = null;
                    }

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("idname", tmp.get_Name());
                    resultIntent.putExtra("idsex", tmp.get_Sex_CName());
                    resultIntent.putExtra("idnation", tmp.get_NATION_CName());
                    resultIntent.putExtra("idborn", birthFormat.format(tmp.get_BIRTH()));
                    resultIntent.putExtra("idaddress", tmp.get_ADDRESS());
                    resultIntent.putExtra("idcardno", tmp.get_IDC());
                    resultIntent.putExtra("idpolice", tmp.get_REGORG());
                    resultIntent.putExtra("idtime", validityFormat.format(tmp.get_STARTDATE())
                            + validityFormat.format(tmp.get_ENDDATE()));
                    // The photo follows as type 26; the result is returned with it.
                    pendingResult = resultIntent;
                    break;

                case 11:
                    // The connected message sends the same fixed command as handleServices and
                    // updates the status text without changing its color.
                    deviceName = info;
                    Log.e("Blue", "已连接NFC设备[" + deviceName + "]");

                    byte[] buf = hexToBytes("53 43 0D 0A");
                    writeBytes(buf);
                    statusView.setText("设备状态:已连接");
                    break;

                case 26:
                    // The card's encoded photo (MessageType.CARDID_PHOTO): decoded by the decoding
                    // server, it is returned as idphoto with the card read before it.
                    final byte[] photo = intent.getByteArrayExtra("bytes");
                    // The pending result is taken and cleared first, so a photo with no card
                    // before it, or a second photo, returns nothing; the card is also dropped if
                    // the photo bytes are missing.
                    final Intent result = pendingResult;
                    pendingResult = null;
                    if (result == null || photo == null) break;
                    // Decryption and Base64 decoding run in the background; onPostExecute runs on
                    // the UI thread, where it sets the result and closes the activity.
                    new AsyncTask<Void, Void, byte[]>() {
                        @Override
                        protected byte[] doInBackground(Void... none) {
                            String image = com.pritania.idcardauth.Utils.ByteUtils.bytesToString(
                                    com.pritania.idcardauth.Utils.CryptoUtils.decrypt(com.pritania.idcardauth.Utils.CryptoUtils.appKey, photo));
                            return android.util.Base64.decode(image, android.util.Base64.DEFAULT);
                        }

                        @Override
                        protected void onPostExecute(byte[] image) {
                            // The photo is attached only when decoding produced bytes; the result
                            // is returned with RESULT_OK either way.
                            if (image.length > 0) result.putExtra("idphoto", image);
                            BluetoothLeActivity.this.setResult(RESULT_OK, result);
                            closeAndExit();
                        }
                    }.execute();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Clears both the text and the photo so a new read never shows together with the previous
     * card.
     */
    private void clearDisplay() {
        cardInfoView.setText("");
        photoView.setImageBitmap(null);
    }

    /**
     * Tokens must be separated by single spaces and written in hex. For example "1F FF" gives {31,
     * -1}, because 255 is cast to a signed byte; a doubled space leaves an empty token and
     * Integer.parseInt throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        String[] hexStrings = hex.split(" ");
        byte[] bytes = new byte[hexStrings.length];
        for (int i = 0; i < hexStrings.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexStrings[i], 16);
        }
        return bytes;
    }

    /**
     * The color is chosen by exact text: red for the disconnected text, blue for the connecting
     * text, and green for anything else. It is safe to call from any thread because the change
     * runs on the UI thread.
     */
    public void setStatus(final String txt) {
        BluetoothLeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (txt.equals("设备状态:已断开")) {
                    BleSharedState.statusView.setTextColor(Color.RED);
                } else if (txt.equals("设备状态:连接中")) {
                    BleSharedState.statusView.setTextColor(Color.BLUE);
                } else {
                    BleSharedState.statusView.setTextColor(Color.GREEN);
                }
                BleSharedState.statusView.setText(txt);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeBytes(byte[] b) {
        try {
            if (writeCharacteristic != null) {
                writeCharacteristic.setValue(b);
                bleManager.writeCharacteristic(writeCharacteristic);
            }
        } catch (Exception ex) {
            LogUtils.e("blewrite", ex.getMessage());
        }
    }

    private void closeAndExit() {
        // moveTaskToBack(false) hides the task only when this activity is its root; teardown
        // continues either way.
        this.moveTaskToBack(false);
        try {
            // Unregistering here makes the later attempt in onDestroy throw, which is caught and
            // ignored there.
            unregisterReceiver(messageReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Scanning stops before the manager disconnects and closes, so no scan result can start a
        // new connection during teardown.
        setScanning(false);
        bleManager.disconnect();
        bleManager.close();

        BleSharedState.clientReadFlag = 0;
        finish();
    }

    public void appendLog(String msg) {

        // Entries go to a fixed path on shared storage; mkdir makes only the last directory, so
        // the parent must already exist.
        String filePath = "/sdcard/ReadCardLog/";
        String fileName = "readcard.txt";
        String strFile = filePath + fileName;

        // 判断SD卡是否可用
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(filePath);
            File readme = new File(strFile);
            try {
                if (!file.exists()) {
                    // 若指定文件的指定路径不存在,则创建该路径
                    Log.d("TestFile", "Create the path:" + filePath);
                    file.mkdir();
                }
                if (!readme.exists()) {
                    Log.d("TestFile", "Create the file:" + fileName);
                    readme.createNewFile();
                }

                // The file is opened in append mode and every entry ends with CRLF, so the log
                // grows one CSV line per read.
                FileOutputStream outputStream = new FileOutputStream(readme,
                        true);
                msg += "\r\n";
                try {
                    outputStream.write(msg.getBytes());
                } finally {
                    outputStream.close();
                }

            } catch (Exception e) {
                // Any failure to write is shown to the user as a centered toast with the exception
                // message; the read itself is not affected.
                Toast toast = Toast.makeText(getApplicationContext(),
                        "写入日志文件出现异常，请检查SD卡(" + e.getMessage() + ")", 1 * 1000);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                e.printStackTrace();
            }
        } else {
            Log.d("TestFile", "SD card is not avaiable/writeable right now.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initBluetooth, which looks up the views.
        setContentView(R.layout.aw);
        Log.i("搜索页", "搜索页");
        // 初始化蓝牙设置
        initBluetooth();

    }

    @Override
    protected void onDestroy() {
        // The message receiver may already be gone after closeAndExit, so the exception from
        // unregistering it again is ignored.
        try {
            unregisterReceiver(messageReceiver);
        } catch (Exception ex) {
        }
        // Non-null only when the adapter never reached STATE_ON, so the pending one-shot receiver
        // is removed here.
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always tears down the Bluetooth connection before the key is passed on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeAndExit();
        }

        return super.onKeyDown(keyCode, event);
    }
}
