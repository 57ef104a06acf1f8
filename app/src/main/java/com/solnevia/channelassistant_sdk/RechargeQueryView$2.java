/*
 * Click handler that opens RechargeQueryView's time popup and rotates timeImg up, using the view's
 * shared dismiss flag to decide whether to turn it.
 */
package com.solnevia.channelassistant_sdk;

import android.view.View;

import com.solnevia.channelassistant_sdk.util.AnimationUtils;
import com.taltavik.agent.android.instrumentation.EventTrace;

class RechargeQueryView$2 implements View.OnClickListener {
    final RechargeQueryView this$0;

    RechargeQueryView$2(RechargeQueryView this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        this.this$0.showTimePopWindowDialog();
        if (this.this$0.dismiss) {
            AnimationUtils.upRotateAnimation(this.this$0.timeImg);
        }
        // The arrow turns only when dismiss was true, so a second click while the flag is cleared
        // does not rotate it again.
        this.this$0.dismiss = false;
    }
}
