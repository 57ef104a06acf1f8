package app.idcard.ui;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * Finishes the hosting activity, which closes the Bluetooth read screen.
 */
public final class BluetoothReadView$7 implements android.view.View.OnClickListener {

    final BluetoothReadView this$0;

    public BluetoothReadView$7(BluetoothReadView bluetoothreadview) {
        this$0 = bluetoothreadview;
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        this$0.activity.finish();
    }
}
