/*
 * Editor action listener for the search field: for action id 3 it hides the soft keyboard using
 * the focused view's window token, calls loadListData and consumes the event. Any other action
 * returns false.
 */
package com.solnevia.channelassistant_sdk;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class RechargeQueryView$6 implements TextView.OnEditorActionListener {
    final RechargeQueryView this$0;

    RechargeQueryView$6(RechargeQueryView this$0) {
        this.this$0 = this$0;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 3) {
            ((InputMethodManager) this.this$0.edtSearch.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.this$0.getActivity().getCurrentFocus().getWindowToken(), 2);
            this.this$0.loadListData();
            return true;
        }
        return false;
    }
}
