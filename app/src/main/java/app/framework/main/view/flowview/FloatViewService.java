/*
 * Owns the floating view for the service's lifetime: onCreate creates and attaches it, onDestroy
 * destroys it, and bound clients reach this instance through LocalBinder.
 */
package app.framework.main.view.flowview;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class FloatViewService extends Service {

	private FloatView floatView;

	public class LocalBinder extends Binder {
		public FloatViewService getService(){
			return FloatViewService.this;
		}
	}


    public void showFloatView() {
        if (floatView != null) {
            floatView.show();
        }
    }

    public void hideFloatView() {
        if (floatView != null) {
            floatView.destroy();
        }
        // Cleared so that later showFloatView calls do nothing.
        floatView = null;
    }

    
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

	@Override
	public void onCreate() {
		super.onCreate();
		floatView = new FloatView(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hideFloatView();
	}
}
