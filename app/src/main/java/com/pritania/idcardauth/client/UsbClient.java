/*
 * Runs an ID card read as a relay between a USB reader and a server. After the USB permission
 * grant, the device is opened and asked for an FID block, and that block and each later device
 * reply are sent over a PlainSocket. Server frames with command bytes 0x04 and 0x06 are passed
 * back to the device, until the server's final frame is parsed into an IDCard for
 * ReadResult.onSuccess. Each step ends by sending a message code to a Handler on one background
 * HandlerThread, whose callback starts the next step. Failed later exchanges queue
 * CODE_RESET_DEVICE and CODE_RETYR for up to three attempts, while permission, socket and detach
 * failures end the read through onFail. The constructor registers a broadcast receiver and starts
 * the thread, and stopRead releases both.
 */
package com.pritania.idcardauth.client;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import com.pritania.idcardauth.IDCard;
import com.pritania.idcardauth.ReadResult;
import com.pritania.idcardauth.Utils.ByteUtils;
import com.pritania.idcardauth.Utils.CryptoUtils;
import com.pritania.idcardauth.Utils.LogUtils;
import com.pritania.idcardauth.transport.UsbTransport;
import com.pritania.idcardauth.socket.PlainSocket;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class UsbClient {
    /**
     * The same action string builds the PendingIntent passed to requestPermission and the
     * IntentFilter of usbReceiver, so the permission result comes back to usbReceiver; changing
     * one without the other loses the grant.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Handler 消息码
     */
    private static final int CODE_FID_SUCCESS = 102;
    private static final int CODE_FID_FAIL = 103;
    private static final int CODE_SOCKET_SUCCESS = 104;
    private static final int CODE_SOCKET_FAIL = 105;
    private static final int CODE_EXTERNAL_AUTH = 106;
    private static final int CODE_SOCKET = 107;
    private static final int CODE_GET_EXTERNAL_FAIL = 108;
    /**
     * CODE_RESET_DEVICE is always queued right before CODE_RETYR, and since both go to the same
     * single-threaded queue the reset write reaches the device before the reopen.
     */
    private static final int CODE_RESET_DEVICE = 109;
    private static final int CODE_SEND_EXTERNAL_RES = 110;
    private static final int CODE_INTERNAL_AUTH = 111;
    private static final int CODE_GET_INTERNAL_FAIL = 112;
    private static final int CODE_SEND_INTERNAL_RES = 113;
    private static final int CODE_INTERNAL_FAIL = 114;
    private static final int CODE_SEND_INTERNAL_SUCCESS = 115;
    private static final int CODE_THIRD_FAIL = 116;
    private static final int CODE_SEND_THIRD_PIC = 117;
    private static final int CODE_READY_CLOSE = 118;
    /**
     * CODE_RETYR both counts and starts an attempt: each one increments retryCount and reopens the
     * device, which restarts the whole exchange from the FID query.
     */
    private static final int CODE_RETYR = 119;
    private static final int CODE_THIRD_OVERTIME = 120;
    private static final int CODE_MESSAGE = 167;

    /**
     * socket 客户端
     */
    private PlainSocket socketClient;
    /**
     * usb 操作
     */
    private UsbTransport usbTransport;
    /**
     * Bound to handlerThread's looper, so every protocol step, including the blocking USB and
     * socket reads and the polling runnables, runs one at a time on that background thread and
     * never on the UI thread.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * 外部认证成功后第二包数据
     */
    private byte[] secondPacket;
    /**
     * 外部认证成功后第三包数据
     */
    private byte[] thirdPacket;
    /**
     * Called from both the handler thread and the main thread. Failure codes in this class: 100
     * permission denied, 101 FID query failed or stale data could not be cleared, 102 attempts
     * exhausted, 103 server unreachable or no first reply, 104 device could not be opened or was
     * detached, 105 no matching device found.
     */
    private ReadResult readResult;
    /**
     * First 80 bytes of the device's FID reply; sent to the server as the first message after each
     * socket connect.
     */
    private byte[] fidInfo;
    /**
     * Last frame returned by PlainSocket.receive, or null; it is cleared before each socket send
     * so a polling runnable only acts on the reply to that send, and the 0x04 and 0x06 frames are
     * forwarded to the device while the final 0x0a frame is parsed into the card.
     */
    private byte[] response;
    /**
     * Number of CODE_RETYR messages handled since the last reset; zeroed when permission is
     * granted and when the server acknowledges the photo packet.
     */
    private int retryCount = 0;
    /**
     * Set true on permission grant and false when a started read finishes or fails; read from
     * outside only through isReading.
     */
    private boolean reading = false;

    private Context context;
    private PendingIntent permissionIntent;
    private final UsbManager usbManager;

    public boolean isReading() {
        return reading;
    }

    /**
     * Registers usbReceiver and starts the worker thread at once, so every instance holds a
     * registered receiver and a live thread until stopRead is called; vendorId and productId are
     * passed only to UsbTransport.
     */
    public UsbClient(Activity activity, int vendorId, int productId, ReadResult readResult) {
        this.usbTransport = new UsbTransport(activity, productId, vendorId);
        this.readResult = readResult;
        this.context = activity;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);//usb权限变动
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(usbReceiver, filter);
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        // The handler must exist before startRead, because findUsbDevice posts to it and
        // usbReceiver sends CODE_RETYR through it.
        initHandler();
    }

    /**
     * 开始读取证件信息，同一时间只能有一次读取操作
     */
    public void startRead() {

        // Only requests permission: the read itself starts in usbReceiver when the grant arrives,
        // and a missing device is reported asynchronously.
        findUsbDevice();
    }

    /**
     * 终止读取操作，注销USB广播并关闭设备及socket
     */
    public void stopRead() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is already
        // unregistered, so call this once per instance; the thread is created only in the
        // constructor, so a stopped instance cannot read again.
        context.unregisterReceiver(usbReceiver);
        usbTransport.close();
        if (socketClient != null) {
            socketClient.disconnect();
        }
        // quitSafely still handles messages that are already due, then stops the looper and drops
        // delayed ones such as pending poll runnables.
        handlerThread.quitSafely();
        handlerThread = null;
    }

    /**
     * 描述： 连接usb设备
     **/
    private void deviceConnect() {
        // Runs on the handler thread for each CODE_RETYR; a failed open is reported as 104, the
        // same code as a detach, and is not retried.
        if (usbTransport.open()) {
            //usb 连接成功
            queryFidInfo();
        } else {
            reading = false;
            readResult.onFail(104);
        }
    }

    /**
     * 查询USB 设备是否可读
     */
    private void findUsbDevice() {
        // Every attached device with the matching IDs gets its own permission request, and each
        // grant broadcast resets retryCount and sends CODE_RETYR.
        Collection<UsbDevice> deviceList = usbManager.getDeviceList().values();
        Iterator<UsbDevice> iterator = deviceList.iterator();
        LogUtils.d("正在查找设备");
        boolean found = false;
        while (iterator.hasNext()) {
            UsbDevice device = iterator.next();
            // Fixed product and vendor IDs; usbReceiver checks the same pair when a device is
            // detached.
            if (device.getProductId() == 16706 && device.getVendorId() == 1155) {
                LogUtils.d("查找设备成功");
                found = true;
                usbManager.requestPermission(device, permissionIntent);
            }
        }
        if (!found) {
            // The failure callback therefore runs on the handler thread.
            handler.post(() -> readResult.onFail(105)); // 不在startRead里同步回调：界面在它之后才关掉读卡按钮
        }
    }

    /**
     * Registered without a scheduler Handler, so onReceive runs on the main thread while the
     * protocol runs on the handler thread; both write reading and retryCount.
     */
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice != null) {
                    // Only the reader's own detach ends a read; for any other device the product
                    // ID and vendor ID are concatenated in decimal, e.g. product 100 and vendor 7
                    // give "1007".
                    if (usbDevice.getProductId() == 16706 && usbDevice.getVendorId() == 1155) {
                        reading = false;
                        readResult.onFail(104);
                    } else {
                        //其他设备，不处理
                        readResult.onMessage("" + usbDevice.getProductId() + "" + usbDevice.getVendorId());
                    }
                } else {
                    // A detach broadcast without a device extra is treated as the reader being
                    // removed.
                    reading = false;
                    readResult.onFail(104);
                }
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // A missing EXTRA_PERMISSION_GRANTED reads as false, so it is handled like a
                // denial and reported as 100; a grant that carries no device does nothing.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null) {
                        LogUtils.d("");
                        reading = true;
                        // Zeroing retryCount here makes the CODE_RETYR below the first attempt,
                        // with retryCount becoming 1.
                        retryCount = 0;
                        //开始查询连接USB
                        handler.sendEmptyMessage(CODE_RETYR);
                    }
                } else {
                    LogUtils.d("");
                    Toast.makeText(UsbClient.this.context, "", Toast.LENGTH_SHORT).show();
                    readResult.onFail(100);
                }
            }
        }
    };


    /**
     * 查询 fid 信息
     */
    private void queryFidInfo() {
        // An empty payload makes sendToDevice write the single byte 0x01.
        byte[] data = sendToDevice(new byte[]{});
        // Read with the frame layout PlainSocket.receive checks, the first four bytes are header
        // 0x7f, command 3 and a two-byte length of 75, so the frame is 75 + 5 = 80 bytes, which is
        // what is copied into fidInfo; the rest of the at least 120-byte reply is dropped.
        if (data.length >= 120 && data[0] == 0x7f && data[1] == 3 && data[2] == 0 && data[3] == 75) {
            readResult.onMessage("");
            this.fidInfo = new byte[80];
            System.arraycopy(data, 0, fidInfo, 0, fidInfo.length);
            LogUtils.d("");
            // Success leads through CODE_FID_SUCCESS and CODE_SOCKET to connectSocket; failure
            // goes to the drain-and-retry branch.
            handler.sendEmptyMessage(CODE_FID_SUCCESS);
        } else {
            readResult.onMessage("");
            handler.sendEmptyMessage(CODE_FID_FAIL);
        }
    }

    /**
     * 连接socket,并请求 外部认证密文数据
     */
    private void connectSocket() {
        LogUtils.d("");
        if (socketClient == null) {
            // Created once per client and reused by later attempts; the host is the host part of
            // ServerConfig's base URL and the port comes from the system property app.dy.port, or
            // 6510 when it is unset or not an integer.
            socketClient = new PlainSocket(java.net.URI.create(app.framework.base.net.ServerConfig.getBaseUrl()).getHost(), Integer.getInteger("app.dy.port", 6510));
        }
        // Every attempt calls connect again, and PlainSocket.connect opens a new Socket each time.
        boolean connected = socketClient.connect();
        if (connected) {
            handler.sendEmptyMessage(CODE_SOCKET_SUCCESS);
        } else {
            // Unlike device errors, a failed connect ends the read at once with 103 and is not
            // retried.
            reading = false;
            readResult.onFail(103);
        }
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        handlerThread = new HandlerThread("readIdCard");
        handlerThread.start();
        // messageCallback handles every message; Runnables posted with post or postDelayed run on
        // their own and bypass it.
        handler = new Handler(handlerThread.getLooper(), messageCallback);
    }

    /**
     * 解析证件数据并回调结果
     */
    private void sendIdCardResultToDevice() {

        // The final server frame must hold 274 + 1024 = 1298 bytes: 256 bytes of card text at
        // offset 18, ending at 274, then 1024 bytes of encrypted photo; a shorter frame goes to
        // CODE_THIRD_OVERTIME, which resets the device and retries.
        if (response == null || response.length < 274 + 1024) {
            handler.sendEmptyMessage(CODE_THIRD_OVERTIME);
            return;
        }
        byte[] data = new byte[256];
        // Byte ranges inside data, end exclusive: name 0-30, sex code 30-32, nation code 32-36,
        // birth date 36-52, address 52-122, ID code 122-158, regorg 158-188, validity 188-256.
        System.arraycopy(response, 18, data, 0, data.length);
        IDCard idCard = new IDCard();
        idCard.setName(ByteUtils.bytesToUnicodeString(data, 0, 30).trim());
        idCard.setSexCode(ByteUtils.bytesToUnicodeString(data, 30, 32).trim());
        idCard.setNationCode(ByteUtils.bytesToUnicodeString(data, 32, 36).trim());
        String birthDate = ByteUtils.bytesToUnicodeString(data, 36, 52).trim();
        // Turns yyyyMMdd into yyyy-MM-dd, e.g. "19900102" becomes "1990-01-02"; substring needs at
        // least 8 characters after trim.
        birthDate = birthDate.substring(0, 4) + "-" + birthDate.substring(4, 6) + "-" + birthDate.substring(6, 8);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Only ParseException is caught, and only logged: fields set before the failing parse keep
        // their values, later dates in this block stay unset, and the card is still reported as a
        // success.
        try {
            idCard.setBirthDate(sdf.parse(birthDate));
            String validtyPeriodAll = ByteUtils.bytesToUnicodeString(data, 188, data.length).trim();
            String startDate = validtyPeriodAll.substring(0, 4) + "-" + validtyPeriodAll.substring(4, 6) + "-" + validtyPeriodAll.substring(6, 8);
            idCard.setStartDate(sdf.parse(startDate));
            // The validity text is an 8-character start date followed by an end date, e.g.
            // "2015010120350101" gives 2015-01-01 and 2035-01-01; a blank end is stored as new
            // Date(Long.MAX_VALUE), the latest representable date.
            String endDate = validtyPeriodAll.substring(8);
            if (!endDate.trim().equals("")) {
                endDate = endDate.substring(0, 4) + "-" + endDate.substring(4, 6) + "-" + endDate.substring(6, 8);
                idCard.setEndDate(sdf.parse(endDate));
            } else {
                idCard.setEndDate(new Date(Long.MAX_VALUE));
            }
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        idCard.setAddress(ByteUtils.bytesToUnicodeString(data, 52, 122).trim());
        idCard.setIdCode(ByteUtils.bytesToUnicodeString(data, 122, 158).trim());
        idCard.setRegorg(ByteUtils.bytesToUnicodeString(data, 158, 188).trim());
        byte[] imgCode = new byte[1024];
        System.arraycopy(response, 274, imgCode, 0, imgCode.length);
        // The 1024 photo bytes are decrypted with CryptoUtils.appKey, turned into a string by
        // ByteUtils.bytesToString and decoded into a bitmap.
        idCard.setPicImage(ByteUtils.decodeBitmap(ByteUtils.bytesToString(CryptoUtils.decrypt(CryptoUtils.appKey, imgCode))));

        byte[] code = new byte[]{};
        // The device is written to and closed before the callback, so the USB link is already
        // released when onSuccess runs.
        usbTransport.write(code);
        usbTransport.close();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // reading is cleared only after onSuccess returns, so isReading is still true inside the
        // callback.
        readResult.onSuccess(idCard);
        reading = false;
    }


    /**
     * 发送内部认证结果给设备
     */
    private void sendInAuthResultToDevice() {
        // Forwards the server's 0x04 frame to the device; a reply of at least 40 + 20 = 60 bytes
        // counts as valid, and only its first 40 bytes go back to the server through
        // CODE_SEND_EXTERNAL_RES.
        byte[] data = sendToDevice(response);
        if (data.length < 40 + 20) {
            // A short reply resets the device and retries instead of failing.
            handler.sendEmptyMessage(CODE_GET_EXTERNAL_FAIL);
        } else {
            byte[] data2 = new byte[40];
            System.arraycopy(data, 0, data2, 0, data2.length);
            Message message = new Message();
            message.what = CODE_SEND_EXTERNAL_RES;
            message.obj = data2;
            handler.sendMessage(message);
        }
    }

    /**
     * 发送外部认证结果给设备
     */
    private void sendOutAuthResultToDevice() {
        // Forwards the server's 0x06 frame to the device; a reply of at least 540 bytes goes whole
        // to the server through CODE_SEND_INTERNAL_RES, otherwise the device is reset and the read
        // retried.
        byte[] data = sendToDevice(response);
        if (data.length < 540) {
            handler.sendEmptyMessage(CODE_GET_INTERNAL_FAIL);
        } else {
            Message message = new Message();
            message.what = CODE_SEND_INTERNAL_RES;
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    /**
     * 发送数据给usb 设备
     *
     * @param data 发送的数据
     * @return 返回的响应信息
     */
    private byte[] sendToDevice(byte[] data) {
        // Every device write is the payload prefixed with 0x01, e.g. {0x7f, 0x04} is written as
        // {0x01, 0x7f, 0x04}; the reply is one blocking read on the handler thread, and callers
        // judge it only by its length and leading bytes.
        byte[] code = new byte[data.length + 1];
        code[0] = 0x01;
        System.arraycopy(data, 0, code, 1, data.length);
        LogUtils.e("发送数据到设备：" + ByteUtils.bytesToString(code));
        usbTransport.write(code);
        byte[] result = usbTransport.read();
        LogUtils.e("接收到设备应答：" + ByteUtils.bytesToString(result));
        return result;
    }

    /**
     * Returns true for every code it knows and false otherwise, letting the Handler fall back to
     * its own handleMessage.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case CODE_MESSAGE:
                    readResult.onMessage("");
                    return true;
                case CODE_FID_SUCCESS:
                    //连接socket 服务器
                    LogUtils.d("");
                    handler.sendEmptyMessage(CODE_SOCKET);
                    return true;
                case CODE_FID_FAIL:
                    // CODE_RETYR has already incremented retryCount, so a failed FID query on
                    // attempt 1 or 2 drains and retries, while one on attempt 3 fails with 101.
                    if (retryCount <= 2) {
                        //清理设备中残留的数据后重新连接设备
                        LogUtils.d("开始清理冗余");
                        // Drains stale data: reads until a reply is empty or starts with 0,
                        // sleeping 10 ms between reads, and gives up with 101 after 1000 ms.
                        byte[] redundant = usbTransport.read();
                        long clearStartTime = System.currentTimeMillis();
                        while (redundant.length > 0 && redundant[0] != 0) {
                            if (System.currentTimeMillis() - clearStartTime > 1000) {
                                LogUtils.d("清理冗余超时结束");
                                reading = false;
                                usbTransport.close();
                                readResult.onFail(101);
                                return true;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            redundant = usbTransport.read();
                        }
                        LogUtils.e("");
                        handler.sendEmptyMessage(CODE_RETYR);
                    } else {
                        reading = false;
                        usbTransport.close();
                        readResult.onFail(101);
                    }
                    return true;
                case CODE_SOCKET:
                    LogUtils.d("");
                    connectSocket();
                    return true;
                case CODE_SOCKET_SUCCESS:
                    readResult.onMessage("SOCKET 连接成功,发送fid:" + ByteUtils.bytesToString(fidInfo));
                    response = null;
                    socketClient.send(fidInfo);
                    // Each poll step is one blocking receive of up to the socket's 3-second read
                    // timeout, and the runnable re-posts itself every 5 ms until a frame with
                    // command byte 0x04 arrives or 3000 ms have passed since the send; the time is
                    // checked only after a receive, so the wait can exceed 3 s.
                    final long startReadTime = new Date().getTime();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            response = socketClient.receive();
                            if (response != null && response[1] == 0x04) {
                                // removeCallbacks drops any copy of this runnable still queued
                                // before moving to the next step; the other two polls do the same.
                                handler.removeCallbacks(this);
                                handler.sendEmptyMessage(CODE_EXTERNAL_AUTH);
                            } else if (response != null && response[1] == 0x0c) {
                                readResult.onMessage("");
                                if (new Date().getTime() - startReadTime < 3000) {
                                    handler.postDelayed(this, 5);
                                } else {
                                    handler.removeCallbacks(this);
                                    handler.sendEmptyMessage(CODE_SOCKET_FAIL);
                                }
                            } else {
                                if (new Date().getTime() - startReadTime < 3000) {
                                    handler.postDelayed(this, 5);
                                } else {
                                    handler.removeCallbacks(this);
                                    handler.sendEmptyMessage(CODE_SOCKET_FAIL);
                                }
                            }
                        }
                    });
                    return true;
                case CODE_SOCKET_FAIL:
                    reading = false;
                    // The socket is disconnected but socketClient is kept, so the next read
                    // reconnects the same object.
                    socketClient.disconnect();
                    readResult.onFail(103);
                    return true;
                case CODE_EXTERNAL_AUTH:
                    sendInAuthResultToDevice();
                    return true;
                case CODE_GET_EXTERNAL_FAIL:
                    handler.sendEmptyMessage(CODE_RESET_DEVICE);
                    handler.sendEmptyMessage(CODE_RETYR);
                    return true;
                case CODE_RESET_DEVICE:
                    // This write bypasses sendToDevice, so it carries no 0x01 prefix.
                    usbTransport.write(new byte[]{});
                    return true;
                case CODE_SEND_EXTERNAL_RES:
                    byte[] data = (byte[]) msg.obj;
                    // This poll waits only 700 ms for command byte 0x06 and on timeout resets and
                    // retries instead of reporting a failure.
                    response = null;
                    socketClient.send(data);
                    final long startReadTime2 = new Date().getTime();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            response = socketClient.receive();
                            if (response != null && response[1] == 0x06) {
                                handler.removeCallbacks(this);
                                handler.sendEmptyMessage(CODE_INTERNAL_AUTH);
                            } else {
                                if (new Date().getTime() - startReadTime2 < 700) {
                                    handler.postDelayed(this, 5);
                                } else {
                                    handler.removeCallbacks(this);
                                    handler.sendEmptyMessage(CODE_RESET_DEVICE);
                                    handler.sendEmptyMessage(CODE_RETYR);
                                }
                            }
                        }
                    });
                    return true;
                case CODE_INTERNAL_AUTH:
                    readResult.onMessage("外部认证成功");
                    sendOutAuthResultToDevice();
                    return true;
                case CODE_GET_INTERNAL_FAIL:
                    handler.sendEmptyMessage(CODE_RESET_DEVICE);
                    handler.sendEmptyMessage(CODE_RETYR);
                    return true;
                case CODE_SEND_INTERNAL_RES:
                    byte[] data2 = (byte[]) msg.obj;
                    response = null;
                    socketClient.send(data2);
                    secondPacket = null;
                    // The next USB packet is read right after sending, without waiting for a
                    // server reply, and must be at least 1040 bytes to be kept as secondPacket.
                    byte[] packet = usbTransport.read();
                    if (packet.length < 1040) {
                        handler.sendEmptyMessage(CODE_INTERNAL_FAIL);
                    } else {
                        secondPacket = packet;
                        handler.sendEmptyMessage(CODE_SEND_INTERNAL_SUCCESS);
                    }
                    return true;
                case CODE_SEND_INTERNAL_SUCCESS:
                    response = null;
                    socketClient.send(secondPacket);
                    thirdPacket = null;
                    // The third packet is read the same way and also needs at least 1040 bytes;
                    // shorter packets lead to reset and retry.
                    thirdPacket = usbTransport.read();
                    if (thirdPacket.length < 1040) {
                        handler.sendEmptyMessage(CODE_THIRD_FAIL);
                    } else {
                        handler.sendEmptyMessage(CODE_SEND_THIRD_PIC);
                    }
                    return true;
                case CODE_INTERNAL_FAIL:
                    handler.sendEmptyMessage(CODE_RESET_DEVICE);
                    handler.sendEmptyMessage(CODE_RETYR);
                    return true;
                case CODE_THIRD_FAIL:
                    readResult.onMessage("未接收到第三包数据");
                    handler.sendEmptyMessage(CODE_RESET_DEVICE);
                    handler.sendEmptyMessage(CODE_RETYR);
                    return true;
                case CODE_SEND_THIRD_PIC:
                    //发送图片
                    response = null;
                    socketClient.send(thirdPacket);
                    long startReadTime3 = new Date().getTime();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            response = socketClient.receive();
                            // Polls every 20 ms for up to 2000 ms for command byte 10; that frame
                            // stays in response for sendIdCardResultToDevice, and retryCount
                            // restarts at 0.
                            if (response != null && response[1] == 10) {
                                handler.removeCallbacks(this);
                                retryCount = 0;
                                handler.sendEmptyMessage(CODE_READY_CLOSE);
                            } else {
                                if (new Date().getTime() - startReadTime3 < 2000) {
                                    handler.postDelayed(this, 20);
                                } else {
                                    handler.removeCallbacks(this);
                                    handler.sendEmptyMessage(CODE_THIRD_OVERTIME);
                                }
                            }
                        }
                    });
                    return true;
                case CODE_THIRD_OVERTIME:
                    readResult.onMessage("");
                    handler.sendEmptyMessage(CODE_RESET_DEVICE);
                    try {
                        // The sleep blocks this thread, so the queued reset is handled only after
                        // it ends and is followed right away by the retry.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    handler.sendEmptyMessage(CODE_RETYR);
                    return true;
                case CODE_READY_CLOSE:
                    sendIdCardResultToDevice();
                    return true;
                case CODE_RETYR:
                    retryCount++;
                    // retryCount values 1, 2 and 3 open the device, so a read gets at most three
                    // attempts; the fourth CODE_RETYR fails with 102.
                    if (retryCount < 4) {
                        deviceConnect();
                    } else {
                        reading = false;
                        readResult.onFail(102);
                    }
                    return true;
            }
            return false;
        }
    };


}
