/*
 * Text watcher for RechargeQueryView's search field: while text is present it shows clearImg and
 * copies edtSearch's text into phone; when the text is empty it hides clearImg.
 */
package com.solnevia.channelassistant_sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class RechargeQueryView$5 implements TextWatcher {
    final RechargeQueryView this$0;

    RechargeQueryView$5(RechargeQueryView this$0) {
        this.this$0 = this$0;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.this$0.clearImg.setVisibility(0);
            this.this$0.phone = this.this$0.edtSearch.getText().toString();
            // The regg check runs only at exactly 11 characters, so shorter or longer input is
            // stored without a toast. Emptying the field leaves phone at its last non-empty value.
            if (s.length() == 11 && !this.this$0.phone.matches(this.this$0.regg)) {
                Toast.makeText(this.this$0.getActivity(), "请输入正确的手机号码", 1).show();
                return;
            }
            return;
        }
        this.this$0.clearImg.setVisibility(4);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
