/*
 * Click handler owned by RechargeQueryView: after reporting to EventTrace it calls JumpFragment(1)
 * on the host activity, which must be a WorkActivity or the cast fails.
 */
package com.solnevia.channelassistant_sdk;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

class RechargeQueryView$1 implements View.OnClickListener {
    final RechargeQueryView this$0;

    RechargeQueryView$1(RechargeQueryView this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        ((WorkActivity) this.this$0.getActivity()).JumpFragment(1);
    }
}
