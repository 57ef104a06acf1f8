/*
 * Fragment base that registers each instance on ActivityStack and HermesEventBus in onCreate and
 * undoes both in onDestroy, so the two calls must stay paired. It also offers a dialog builder on
 * the host activity and a background-thread Marker subscriber for subclasses to override.
 */
package app.framework.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.framework.main.view.dialog.AlertDialogBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

import app.framework.base.bean2.Marker;
import com.app.jaf.activity.ActivityStack;
import com.app.jaf.activity.AppFragment;

public class BaseFragment2 extends AppFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance()
                .push(this);
        HermesEventBus.getDefault()
                .register(this);
    }

    public AlertDialogBuilder getDialogManager() {
        return AlertDialogBuilder.reset().setContext(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAppEvent(Marker msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance()
                .remove(this);
        HermesEventBus.getDefault()
                .unregister(this);
    }

}
