/*
 * Long-running service that owns the single shared push TCP client and drives it through intent
 * actions delivered to onStartCommand. Those actions cover start, stop, register, send a message,
 * heartbeat, reconnect, receipts, read marks, starting the heartbeat alarm and unbinding the
 * account. getClient lazily creates the client under LOCK, routes incoming messages to
 * PushMessageProcessor after a duplicate check, and starts it; later calls only refresh its info.
 * A repeating alarm re-delivers the heartbeat action, and a screen-on broadcast sends an extra
 * heartbeat. The service also binds to DaemonService and restarts it when that binding drops,
 * mirroring DaemonService.
 */
package com.melvirex.common.tcp.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.aidl.IProcessService;
import com.melvirex.common.apns.PushMessageProcessor;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.dao.MessageOperateApi;
import com.melvirex.common.model.MessageModel;
import com.melvirex.common.service.DaemonService;
import com.melvirex.common.util.DataUtil;
import com.melvirex.sled.model.BaseMessageModel;
import com.melvirex.sled.model.JPushInfoModel;
import com.melvirex.sled.tcp.push.send.MessageReadSendPackage;
import com.melvirex.sled.tcp.push.send.ReceiveReceiptSendPackage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类是消息服务类<br>
 * 主要功能：启动或停止定时任务、发送消息、接收消息、发送与确认心跳<br>
 * <p>
 */
public class MessageService extends Service {

    /**
     * 心跳间隔：10秒<br>
     */
    public static final long CHECK_INTERVAL = 10000;

    /**
     * 使用client对象进行发送消息等操作
     */
    protected static PushMessageClient client;

    /**
     * Monitor guarding creation of the shared client and the setup and cancel of the heartbeat
     * alarm. It is static so that the static getClient and every service instance share it.
     */
    protected static final Object LOCK = new Object();

    /**
     * 推送信息<br>
     */
    protected static JPushInfoModel info = JPushInfoModel.getInstance();

    /**
     * Binder returned from onBind; it answers getCID from the shared static info model.
     */
    private MessageBinder binder;
    private MessageConnection conn;
    private IProcessService processService;

    /**
     * 接收亮屏信号并发送心跳，接收网络变化信号<br>
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents or actions are ignored before any equals call.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();

            Log.d("TCP", "action: " + action);

            if (action.equals(Intent.ACTION_SCREEN_ON)) {// 收到亮屏广播
                Log.d("TCP", "receive action Intent.ACTION_SCREEN_ON");
                // Screen-on only triggers a heartbeat when a client already exists; it never
                // creates one.
                if (client != null) {
                    client.sendHeartbeat();
                }
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {// 网络变动广播

                // This local info shadows the static JPushInfoModel field. The connectivity result
                // is only logged and does not reconnect the client.
                NetworkInfo info = intent
                        .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                boolean hasConnectivity = info != null && info.isConnected();
                Log.d("TCP", "hasConnectivity: " + hasConnectivity);
            }
        }
    };

    /**
     * 获取推送消息客户端<br>
     *
     * @return 返回消息客户端
     */
    public static PushMessageClient getClient() {

        // The whole check-and-create runs under LOCK, so concurrent callers cannot build two
        // clients or start one twice.
        synchronized (LOCK) {

            if (client == null) {
                client = new PushMessageClient();
                // The processor is fetched once from the application context and captured by the
                // listener below.
                final PushMessageProcessor processor = PushMessageProcessor.getInstance(
                        DataUtil.instance.getApplicationContext());
                client.setOnReceiveOneMessageListener(new PushMessageClient.OnReceiveOneMessageListener() {

                    @Override
                    public void receiveOffLineMessageEnd(boolean agree) {
                        // The end of the offline batch clears the processor's offline-receiving
                        // flag; the agree value is not used.
                        processor.setRecievingOffLineMsg(false);
                    }

                    @Override
                    public void receiveOneMessage(BaseMessageModel model) {

                        // The cast relies on the model being a MessageModel; any other subtype
                        // would throw ClassCastException here.
                        MessageModel msg = (MessageModel) model;

                        if (msg != null) {
                            /*
                             * 判断该消息是否存在，如果存在，则不处理直接返回
                             */
                            if (MessageOperateApi.isMsgExist(msg.getMsgId())) {
                                return;
                            }

                            processor.process(msg);
                        }

                    }
                });

                // Info is set before start() so the client has the current push details when it
                // starts.
                client.setInfo(info);

                client.start();

            } else {
                // An existing client only receives the newest info; it is not restarted or
                // reconnected here.
                client.setInfo(info);
            }
        }

        return client;
    }

    /**
     * 启动消息服务心跳定时器<br>
     */
    private void startHeartBeatAlarm() {
        synchronized (LOCK) {
            Intent intent = new Intent();
            intent.setClass(this, MessageService.class);
            intent.setAction("com.link.jmt.action.APNS_HEARTBEAT_SERVICE");
            intent.setPackage(AppGlobal.packageName);
            // Same component, action, package and request code 0 as in stopHeartBeatAlarm, so both
            // build a matching PendingIntent and cancel can find this alarm.
            PendingIntent pi = PendingIntent.getService(this, 0, intent, 0);

            AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            // Wakes the device starting now and repeats every CHECK_INTERVAL (10000 ms),
            // delivering the heartbeat action to onStartCommand. For example, an alarm set at time
            // T fires around T, T+10 s, T+20 s.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), CHECK_INTERVAL, pi);
        }
    }

    /**
     * 停止消息服务心跳定时器<br>
     */
    private void stopHeartBeatAlarm() {
        synchronized (LOCK) {
            Intent intent = new Intent();
            intent.setClass(this, MessageService.class);
            intent.setAction("com.link.jmt.action.APNS_HEARTBEAT_SERVICE");
            intent.setPackage(AppGlobal.packageName);
            // Extras play no part in PendingIntent matching, so this intent identifies the same
            // alarm that startHeartBeatAlarm registered.
            PendingIntent pi = PendingIntent.getService(this, 0, intent, 0);

            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(pi);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null until onCreate has run, which Android does before calling onBind.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 监听屏幕点亮的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // 网络变化广播
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 开启广播
        registerReceiver(broadcastReceiver, filter);

        binder = new MessageBinder();
        if (conn == null) {
            conn = new MessageConnection();
        }
        // With BIND_IMPORTANT and no BIND_AUTO_CREATE, this bind only connects while DaemonService
        // is already running.
        bindService(new Intent(this, DaemonService.class), conn, BIND_IMPORTANT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 解绑定屏幕点亮的广播
        unregisterReceiver(broadcastReceiver);
        // Cancelling the repeating alarm stops it from starting the service again after
        // destruction.
        stopHeartBeatAlarm();

        if (null != client) {
            // The static field is cleared so the next getClient builds and starts a fresh client.
            client.stopRun();
            client = null;
        }
    }

    /**
     * 发送消息或开始任务
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent arrives when the system restarts this sticky service; nothing is done, and
        // the service stays sticky.
        if (intent == null || intent.getAction() == null) {
            return Service.START_STICKY;
        }

        String action = intent.getAction();

        if (action == null) {
            return Service.START_STICKY;
        }

        Log.d("TCP", "service recieve action: " + action);

        if (action.equals("com.link.jmt.action.APNS_STOP_SERVICE")) {
            Log.d("TCP", "action stop service");

            if (null != client) {
                client.stopRun();
                client = null;
            }

            // The client is already stopped and nulled, so onDestroy only unregisters the receiver
            // and cancels the alarm.
            stopSelf();

        } else if (action.equals("com.link.jmt.action.HTTP_REGISTER_SERVICE")) {

            //提供给跨进程调用
            if (intent.getStringExtra("USERID") != null) {
                // A USERID extra overrides the global user id before registering; without it, the
                // previous value is kept.
                AppGlobal.userId = intent.getStringExtra("USERID");
            }

            // Registration runs on its own thread. On success it sends APNS_START_SERVICE back
            // here carrying the new info.
            RegisterService.doRegister();

        } else if (action.equals("com.link.jmt.action.APNS_KEEP_ALIVE_SERVICE")) {
            // 保活信号，不做处理

        } else if (action.equals("com.link.jmt.action.APNS_START_SERVICE")) {
            // A non-null info replaces the shared static model before getClient. A first call then
            // starts the client with it, and later calls hand it to the existing client.
            JPushInfoModel startInfo = (JPushInfoModel) intent.getSerializableExtra("info");
            if (startInfo != null) {
                info = startInfo;
                getClient();
            } else {
                Log.i("TCP", "MessageService info is null");
            }
        } else if (action.equals("com.link.jmt.action.APNS_SEND_MSG")) {
            if (null != client) {
                MessageModel msg = intent.getParcelableExtra("msg");
                Log.d("TCP", "发送消息：" + msg);
                client.sendMessage(msg);
            } else {
                // With no client, this message is not sent. Registration is requested instead, and
                // its success leads to a start action that creates the client.
                doRegisterAgain();
            }
        } else if (action.equals("com.link.jmt.action.APNS_HEARTBEAT_SERVICE")) {
            if (null != client) {
                // Heartbeat alarm ticks land here. With no client, each tick re-requests
                // registration, so a missing client is rebuilt after a later tick.
                client.sendHeartbeat();
            } else {
                doRegisterAgain();
            }
        } else if (action.equals("com.link.jmt.action.APNS_RECONNECT_SERVICE")) {
            // 服务重新连接网络
            if (null != client) {
                client.reconnect();
            }
        } else if (action.equals("com.link.jmt.action.APNS_SEND_RPNTF_SERVICE")) {  // 发送消息已收到通知广播
            if (null != client) {

                String msgId = intent.getStringExtra("msgId");

                // msgId is wrapped as JSON, for example {"msgId":"42"}, and sent as a receipt
                // package. A null msgId makes put remove the key, giving {}.
                JSONObject jRet = new JSONObject();
                try {
                    jRet.put("msgId", msgId);
                } catch (JSONException e) {
                    Log.e("TCP", "获取JSONObject对象处问题！！！！！");
                }

                JSONObject data = jRet;

                ReceiveReceiptSendPackage msp = new ReceiveReceiptSendPackage(data.toString()); // build message send package

                client.sendPackage(msp);
            } else {
                doRegisterAgain();
            }
        } else if (action.equals("com.link.jmt.action.APNS_READED_ONE_MSG_SERVICE")) {  // 更新消息已读状态通知广播
            if (null != client) {

                String msgId = intent.getStringExtra("msgId");

                JSONObject jRet = new JSONObject();
                try {
                    jRet.put("msgId", msgId);
                } catch (JSONException e) {
                    Log.e("TCP", "获取JSONObject对象处问题！！！！！");
                }

                JSONObject data = jRet;

                // Same JSON shape as the receipt branch, but wrapped as a read-status package.
                MessageReadSendPackage msp = new MessageReadSendPackage(data.toString()); // build message send package

                client.sendPackage(msp);
            } else {
                doRegisterAgain();
            }
        } else if (action.equals("com.link.jmt.action.START_HEARTBEAT_SERVICE")) {
            // 启动心跳
            startHeartBeatAlarm();
        } else if (action.equals("com.link.jmt.action.APNS_UNBIND_ACCOUNT_SERVICE")) {// 解绑账号
            // Unbinding happens only when a client exists and AppGlobal reports a successful user
            // binding; otherwise the action is ignored.
            if (null != client && AppGlobal.isBingUserSuccess) {
                client.unbindUserDevice();
            }
        }
        // Returning START_STICKY asks the system to recreate the service, with a null intent,
        // after its process is killed.
        return Service.START_STICKY;
    }


    private void doRegisterAgain() {
        // Requests registration by action string, limited to the app's own package, instead of
        // calling RegisterService.doRegister directly.
        Intent intent = new Intent("com.link.jmt.action.HTTP_REGISTER_SERVICE");
        intent.setPackage(DataUtil.instance.getApplicationContext().getPackageName());
        startService(intent);
    }




    /**
     * Watches the DaemonService binding. On disconnect it starts DaemonService explicitly and
     * rebinds, since the bind flags alone do not create the service.
     */
    class MessageConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            processService = IProcessService.ProcessServiceStub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Intent intent = new Intent(MessageService.this, DaemonService.class);
            intent.setPackage(AppGlobal.packageName);
            startService(intent);
            bindService(new Intent(MessageService.this, DaemonService.class),
                    conn, BIND_IMPORTANT);
        }
    }

    class MessageBinder extends IProcessService.ProcessServiceStub {

        @Override
        public String getCID() throws RemoteException {
            // Reads from the static shared info, so the CID reflects the latest APNS_START_SERVICE
            // payload; DaemonService's getCID forwards to this.
            return info.getCid();
        }

        @Override
        public String getServiceName() throws RemoteException {
            return MessageService.class.getSimpleName();
        }
    }

}
