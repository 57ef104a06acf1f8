/*
 * Companion service that binds to MessageService and relays its CID through the IProcessService
 * interface, forming one half of a mutual-binding pair. onCreate builds the binder and the
 * connection object. Each start command binds to MessageService. Both onDestroy and a lost
 * connection start MessageService and rebind it, so the two services keep bringing each other
 * back. The processService field is filled only once the connection reports it, so getCID returns
 * null until then.
 */
package com.melvirex.common.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.aidl.IProcessService;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.tcp.push.MessageService;

public class DaemonService extends Service {

    private IProcessService processService;
    private DaemonBinder binder;
    private DaemonConnection conn;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DaemonBinder();
        if (conn == null) {
            conn = new DaemonConnection();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(DaemonService.this, MessageService.class);
        intent.setPackage(AppGlobal.packageName);
        startService(intent);
        bindService(new Intent(DaemonService.this, MessageService.class), conn, this.BIND_IMPORTANT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        bindService(new Intent(DaemonService.this, MessageService.class), conn, this.BIND_IMPORTANT);
        // The system does not recreate this service by itself after its process is killed.
        return START_NOT_STICKY;
    }

    /**
     * 实现Binder类，实现aidl
     */
    class DaemonBinder extends IProcessService.ProcessServiceStub {
        @Override
        public String getServiceName() throws RemoteException {
            return DaemonService.class.getSimpleName();
        }

        @Override
        public String getCID() throws RemoteException {
            // Guard keeps the remote call off a null proxy before MessageService has connected.
            if (processService == null) {
                return null; // 消息服务尚未连上，还没有cid
            }
            Log.i("cid","DaemonService:" + processService.getCID());
            return processService.getCID();

        }
    }

    /**
     * 监听MessageService是否挂掉
     */
    class DaemonConnection implements ServiceConnection{

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            processService = IProcessService.ProcessServiceStub.asInterface(service);
            Log.i("Info","DaemonService:连接消息服务成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A dropped binding means MessageService went away. It is started explicitly before
            // rebinding because the bind call uses BIND_IMPORTANT without BIND_AUTO_CREATE, which
            // would not create the service on its own.
            Intent intent = new Intent(DaemonService.this, MessageService.class);
            intent.setPackage(AppGlobal.packageName);
            startService(intent);
            bindService(new Intent(DaemonService.this, MessageService.class),
                    conn, BIND_IMPORTANT);
        }
    }
}
