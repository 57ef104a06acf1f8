/*
 * Handles the plus button of a quantity row. The click is first reported to EventTrace, then
 * CardQuantityAdapter.increment is called with the row's EditText and the upper limit captured at
 * bind time.
 */
package com.jalnovia.app.mvp.adapter;

import android.view.View;
import android.widget.EditText;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class QuantityIncrementListener implements View.OnClickListener {
    private final CardQuantityAdapter owner;
    private final EditText editText;
    private final long maxValue;

    QuantityIncrementListener(CardQuantityAdapter owner, EditText editText, long maxValue) {
        this.owner = owner;
        this.editText = editText;
        this.maxValue = maxValue;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        owner.increment(editText, maxValue, v);
    }
}
