/*
 * Click handler for a quantity plus button. It records the click with EventTrace, then asks its
 * QuantityAdapter to raise the count in the bound EditText by one, up to the given limit.
 */
package com.jalnovia.app.mvp.adapter;

import android.view.View;
import android.widget.EditText;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class IncreaseClickListener implements View.OnClickListener {
    private final QuantityAdapter adapter;
    private final EditText editText;
    /**
     * Upper bound for the count: text already at or above it is set to the limit itself.
     * QuantityAdapter passes 1000000.
     */
    private final long limit;

    IncreaseClickListener(QuantityAdapter adapter, EditText editText, long limit) {
        this.adapter = adapter;
        this.editText = editText;
        this.limit = limit;
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        adapter.increase(editText, limit, view);
    }

}
