package app.idcard.ui;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;
import util.DrawableFactory;

/**
 * Switches to the waiting state and resets the enclosing container's background to the blue
 * gradient.
 */
public final class BluetoothReadView$1 implements android.view.View.OnClickListener {

    final BluetoothReadView this$0;

    public BluetoothReadView$1(BluetoothReadView bluetoothreadview) {
        this$0 = bluetoothreadview;
    }

    @Override
    public final void onClick(View view) {
        EventTrace.onClickEvent(view);
        this$0.showWaiting();
        // Two parents up from the search view, the same as in showSearch.
        View view1 = (View) this$0.getSearchView().getParent().getParent();
        DrawableFactory.setViewBackground(view1, DrawableFactory.createBlueGradient());
    }
}
