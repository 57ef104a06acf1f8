/*
 * Click handler owned by RechargeFragment that reports the click to EventTrace and then finishes
 * the fragment's host activity.
 */
package com.solnevia.channelassistant_sdk;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

class RechargeFragment$1 implements View.OnClickListener {
    final RechargeFragment this$0;

    RechargeFragment$1(RechargeFragment this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        this.this$0.getActivity().finish();
    }
}
