/*
 * Click handler for a quantity minus button. It records the click with EventTrace, then asks its
 * QuantityAdapter to lower the count in the bound EditText by one, not below 1.
 */
package com.jalnovia.app.mvp.adapter;

import android.view.View;
import android.widget.EditText;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class DecreaseClickListener implements View.OnClickListener {
    private final QuantityAdapter adapter;
    private final EditText editText;
    /**
     * Passed through to adjustQuantity as the maximum. That method checks the maximum only for
     * positive steps, so it does not change a decrease.
     */
    private final long limit;

    DecreaseClickListener(QuantityAdapter adapter, EditText editText, long limit) {
        this.adapter = adapter;
        this.editText = editText;
        this.limit = limit;
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        adapter.decrease(editText, limit, view);
    }

}
