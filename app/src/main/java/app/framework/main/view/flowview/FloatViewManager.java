/*
 * Process-wide singleton that forwards show requests to a FloatViewService once a binder
 * connection has delivered it.
 */
package app.framework.main.view.flowview;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.jaf.activity.AppActivity;

/**
 * 浮动view管理类
 */
public class FloatViewManager {

    private FloatViewService service;
    private AppActivity activity;

    public static FloatViewManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final FloatViewManager INSTANCE = new FloatViewManager();
    }

    public void showFloatView() {
        // Does nothing until the connection has supplied the service, or after it disconnects.
        if (service != null) {
            service.showFloatView();
        }
    }

    public void unbind() {
        if (activity != null) {
            activity.unbindService(connection);
        }
    }
    
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Works only with a LocalBinder, meaning a service in this process; the view is shown
            // as soon as the service connects.
            service = ((FloatViewService.LocalBinder) binder).getService();
            showFloatView();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

}
