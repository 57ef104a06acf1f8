/*
 * Click handler that reports to EventTrace, empties edtSearch and hides clearImg; it does not
 * itself change phone.
 */
package com.solnevia.channelassistant_sdk;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

class RechargeQueryView$7 implements View.OnClickListener {
    final RechargeQueryView this$0;

    RechargeQueryView$7(RechargeQueryView this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        this.this$0.edtSearch.setText("");
        this.this$0.clearImg.setVisibility(4);
    }
}
