/*
 * Click handler owned by CorrectFragment: it reports the click to EventTrace, then calls
 * JumpFragment(2) on the host activity, which must be a WorkActivity or the cast fails.
 */
package com.solnevia.channelassistant_sdk;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

class CorrectFragment$1 implements View.OnClickListener {
    final CorrectFragment this$0;

    CorrectFragment$1(CorrectFragment this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        ((WorkActivity) this.this$0.getActivity()).JumpFragment(2);
    }
}
